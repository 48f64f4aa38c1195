package com.calravo.chuchutui;

/**
 * Build constants, as the Android build would generate them (debug build).
 */
public final class BuildConfig {
    public static final boolean DEBUG = true;
}
