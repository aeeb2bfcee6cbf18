package com.teltatra.couplephotosuit.activity;

/**
 * Drops the working bitmaps that the screens share through static fields.
 */
public class CacheCleaner {

    public static void clear() {
        SuitActivity.pendingBitmap = null;
        SuitActivity.collageBitmap = null;
        PhotoEditActivity.croppedBitmap = null;
    }
}
