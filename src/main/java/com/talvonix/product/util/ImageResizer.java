/*
 * Picks a power-of-two BitmapFactory sample size from the outWidth and outHeight of a bounds-only
 * decode.
 */
package com.talvonix.product.util;

import android.graphics.BitmapFactory;

/**
 * Bitmap decode sizing.
 */
public class ImageResizer {

    /** The largest power of two sample size that keeps both sides at least the requested size. */
    public static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        final int height = options.outHeight;
        final int width = options.outWidth;
        int inSampleSize = 1;
        // A zero or negative target means no downsampling.
        if (reqWidth <= 0 || reqHeight <= 0) {
            return inSampleSize;
        }
        if (height > reqHeight || width > reqWidth) {
            final int halfHeight = height / 2;
            final int halfWidth = width / 2;
            // Example: a 4000x3000 image with a 1000x750 target has halves of 2000 and 1500. Sizes
            // 1 and 2 pass, but 4 would leave 375 < 750, so the result is 4 and the image decodes
            // to exactly 1000x750.
            while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                inSampleSize *= 2;
            }
        }
        return inSampleSize;
    }
}
