package com.telteza.st8.oc8.bean;

/**
 * The custom power mode, stored as JSON under "createMode".
 */
public class CreateModeInfo {
    public int brightness;
    /** Screen-off timeout in milliseconds. */
    public int screenTimeout = 30 * 1000;
    public boolean bluetooth;
    /** Settings.System.SOUND_EFFECTS_ENABLED, 1 or 0. */
    public int soundEffects;
    /** Settings.System.HAPTIC_FEEDBACK_ENABLED, 1 or 0. */
    public int hapticFeedback;
    /** Ringer on vibrate instead of sound. */
    public boolean vibrate;
    public int volume;
    public String networkType;
    public String deviceModel;
    public String appVersion;
}
