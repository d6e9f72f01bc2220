package lib.power.saver.app.bean;

/**
 * Posted when a mode is applied outside the mode screen; mode as saved under "powerMode".
 */
public class ModeChangedEvent {
    public final int mode;

    public ModeChangedEvent(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }
}
