/*
 * Image helpers that decode a file, re-encode it as JPEG under a size target, shrink it to a tenth
 * and blur it in software. zoomImg feeds blur for backgrounds. Shrinking first matters because
 * blur reads every pixel about a hundred times, so a tenth of the size cuts that work a
 * hundredfold.
 */
package com.talvonix.product.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Bitmap helpers: loading a local file, shrinking, JPEG compression and blurring.
 */
public class BitmapUtil {

    /** The image at path, or null when there is none. */
    public static Bitmap getBitmapFromFile(Context context, String path) {
        // The existence check returns null for a missing path without calling the decoder.
        if (path == null || !new File(path).exists()) {
            return null;
        }
        return BitmapFactory.decodeFile(path);
    }

    /** Re-encodes the image as JPEG, lowering quality until it is under 100 KB. */
    public static Bitmap compressImage(Bitmap image) {
        if (image == null) {
            return null;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        // The size is compared in whole KB, so anything under 101 KB passes. Quality steps down
        // 100, 90 and so on to 10, for at most ten encodes. If quality 10 is still too large, that
        // result is returned anyway.
        while (baos.toByteArray().length / 1024 > 100 && quality > 10) {
            baos.reset();
            quality -= 10;
            image.compress(Bitmap.CompressFormat.JPEG, quality, baos);
        }
        // Decoding the JPEG bytes gives a bitmap that carries the compression loss at the same
        // pixel size as the input.
        return BitmapFactory.decodeStream(new ByteArrayInputStream(baos.toByteArray()));
    }

    /** A copy scaled to a tenth of the size (at least 1x1), the input for a background blur. */
    public static Bitmap zoomImg(Bitmap bm) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        float scale = 0.1f;
        Matrix matrix = new Matrix();
        // Math.max keeps each side at least one pixel. A 1000x600 image becomes 100x60, while a
        // 5-pixel width uses 1/5 instead of 0.1 and ends at 1 pixel rather than 0.
        matrix.postScale(Math.max(scale, 1f / width), Math.max(scale, 1f / height));
        // The filter flag set to true smooths the result while scaling instead of picking nearest
        // pixels.
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    /**
     * A box blur (radius 8, three passes). With canReuseInBitmap the input bitmap itself is
     * blurred when mutable; otherwise a copy is.
     */
    public static Bitmap blur(Bitmap sentBitmap, boolean canReuseInBitmap) {
        // An immutable input, or any input when reuse is not allowed, is copied as mutable
        // ARGB_8888 so setPixels can write to it.
        Bitmap bitmap = (canReuseInBitmap && sentBitmap.isMutable()) ? sentBitmap
                : sentBitmap.copy(Bitmap.Config.ARGB_8888, true);
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pix = new int[w * h];
        bitmap.getPixels(pix, 0, w, 0, 0, w, h);
        int radius = 8;
        // Each round runs a row pass and then a column pass, and three rounds of a box blur give a
        // smooth, nearly Gaussian falloff.
        for (int pass = 0; pass < 3; pass++) {
            boxBlur(pix, w, h, radius, true);
            boxBlur(pix, w, h, radius, false);
        }
        bitmap.setPixels(pix, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * Replaces each pixel with the per-channel mean of the window up to radius pixels either side
     * along its row (horizontal) or column, then writes that finished line back into pix.
     */
    private static void boxBlur(int[] pix, int w, int h, int radius, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        // The out buffer holds one line's results, so every average in that line reads only values
        // that are not yet blurred in this pass.
        int[] out = new int[len];
        for (int line = 0; line < lines; line++) {
            for (int i = 0; i < len; i++) {
                int a = 0, r = 0, g = 0, b = 0, n = 0;
                // At the edges the window is clipped and n shrinks. With radius 8, pixel 0
                // averages 9 values and a middle pixel averages 17.
                for (int k = Math.max(0, i - radius); k <= Math.min(len - 1, i + radius); k++) {
                    int c = pix[horizontal ? line * w + k : k * w + line];
                    a += (c >>> 24) & 0xff;
                    r += (c >> 16) & 0xff;
                    g += (c >> 8) & 0xff;
                    b += c & 0xff;
                    n++;
                }
                // The sums can't overflow because each is at most 17 * 255. Integer division
                // truncates each mean downward.
                out[i] = ((a / n) << 24) | ((r / n) << 16) | ((g / n) << 8) | (b / n);
            }
            for (int i = 0; i < len; i++) {
                pix[horizontal ? line * w + i : i * w + line] = out[i];
            }
        }
    }
}
