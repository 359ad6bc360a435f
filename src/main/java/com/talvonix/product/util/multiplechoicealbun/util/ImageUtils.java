/*
 * Decodes a picture from a content Uri in two passes: the first reads only its bounds, and the
 * second decodes at a power-of-two sample size chosen from those bounds, so a large photo is never
 * loaded at full size.
 */
package com.talvonix.product.util.multiplechoicealbun.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.InputStream;

/**
 * Loads pictures by Uri at a bounded size.
 */
public class ImageUtils {

    /** The picture at uri, sampled down to about maxWidth x maxHeight; null when it can't be read. */
    public static Bitmap getUriBitmap(Context context, Uri uri, int maxWidth, int maxHeight) {
        if (context == null || uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            // The stream is opened a second time below because the bounds pass has already
            // consumed this one.
            InputStream in = context.getContentResolver().openInputStream(uri);
            BitmapFactory.decodeStream(in, null, options);
            if (in != null) in.close();
            int sample = 1;
            // The sample doubles while halving again still leaves both sides at or above the
            // limits: a 4000x3000 picture with limits 1000x1000 stops at 2 and decodes to about
            // 2000x1500.
            while (options.outWidth / (sample * 2) >= maxWidth && options.outHeight / (sample * 2) >= maxHeight) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            in = context.getContentResolver().openInputStream(uri);
            Bitmap bitmap = BitmapFactory.decodeStream(in, null, options);
            if (in != null) in.close();
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
