/*
 * Counts how many caches and how many displayed views hold this drawable, and recycles the bitmap
 * when both counts drop to zero. Each setIsDisplayed or setIsCached call with true must later be
 * balanced by the same call with false; an unbalanced false drives a count below zero, which
 * checkState still treats as released.
 */
package com.talvonix.product.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

/**
 * A BitmapDrawable that recycles its bitmap once it is neither cached nor displayed.
 */
public class RecyclingBitmapDrawable extends BitmapDrawable {

    private int cacheRefCount = 0;
    private int displayRefCount = 0;
    /**
     * Stays false until the drawable has been shown once, so a bitmap that was cached and dropped
     * but never displayed is not recycled.
     */
    private boolean hasBeenDisplayed;

    public RecyclingBitmapDrawable(Resources res, Bitmap bitmap) {
        super(res, bitmap);
    }

    public void setIsDisplayed(boolean isDisplayed) {
        synchronized (this) {
            if (isDisplayed) {
                displayRefCount++;
                hasBeenDisplayed = true;
            } else {
                displayRefCount--;
            }
        }
        // Runs after the counter lock is released; checkState locks the same object again, so it
        // sees the updated counts.
        checkState();
    }

    public void setIsCached(boolean isCached) {
        synchronized (this) {
            if (isCached) {
                cacheRefCount++;
            } else {
                cacheRefCount--;
            }
        }
        checkState();
    }

    private synchronized void checkState() {
        // Example: cached once and displayed once gives counts 1 and 1; after
        // setIsDisplayed(false) and then setIsCached(false) both are 0, and the second call
        // recycles the bitmap.
        if (cacheRefCount <= 0 && displayRefCount <= 0 && hasBeenDisplayed) {
            Bitmap bitmap = getBitmap();
            // The isRecycled check means a second release, or a bitmap recycled elsewhere, is not
            // recycled twice.
            if (bitmap != null && !bitmap.isRecycled()) {
                bitmap.recycle();
            }
        }
    }
}
