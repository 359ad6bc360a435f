/*
 * Measures how much memory a cached drawable's bitmap uses. A null drawable or a null bitmap
 * counts as 0.
 */
package com.talvonix.product.util;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * Memory-cache helpers for bitmaps.
 */
public class ImageCache {

    /** The bytes the drawable's bitmap takes in memory. */
    public static int getBitmapSize(BitmapDrawable value) {
        Bitmap bitmap = value == null ? null : value.getBitmap();
        if (bitmap == null) {
            return 0;
        }
        // getAllocationByteCount counts the whole allocation, which can exceed width * height *
        // bytes per pixel when the bitmap reuses a larger buffer.
        return bitmap.getAllocationByteCount();
    }
}
