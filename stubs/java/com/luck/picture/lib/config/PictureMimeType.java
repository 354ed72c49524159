package com.luck.picture.lib.config;

/** Replacement for the picture selector's media kinds; only images are chosen. */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
