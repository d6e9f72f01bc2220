package battery.saver.app.core.event;

/**
 * Asks the home page to redraw its battery card.
 */
public class RefreshEvent {
}
