package com.telteza.st8.oc8;

/**
 * Build constants.
 */
public final class BuildConfig {
    /** The app's version name, as in the manifest. */
    public static final String VERSION_NAME = "1.0.0";
}
