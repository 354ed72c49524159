package com.luck.picture.lib.config;

/** Replacement for the picture selector's constants: single choice, and the request code its result comes back under. */
public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int CHOOSE_REQUEST = 188;
}
