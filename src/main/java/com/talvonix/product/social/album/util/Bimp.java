package com.talvonix.product.social.album.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;

/**
 * The images picked for the post being written, shared by the form, the album and the gallery.
 * max counts how many of them the form's grid has taken in.
 */
public class Bimp {
    /** At most this many images go with a post. */
    public static final int MAX_COUNT = 9;
    public static int max = 0;
    public static ArrayList<ImageItem> tempSelectBitmap = new ArrayList<ImageItem>();

    public static void clean() {
        tempSelectBitmap.clear();
        max = 0;
    }

    /**
     * Decodes an image file scaled down by powers of two until neither side exceeds 1000 pixels;
     * null when the file can't be decoded.
     */
    public static Bitmap revitionImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (options.outWidth / sample > 1000 || options.outHeight / sample > 1000) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(path, options);
    }
}
