package com.telteza.st8.oc8.bean;

/**
 * Posted when ads are switched off for this user; unlocked false changes nothing.
 */
public class AdFreeEvent {
    public final boolean unlocked;

    public AdFreeEvent(boolean unlocked) {
        this.unlocked = unlocked;
    }
}
