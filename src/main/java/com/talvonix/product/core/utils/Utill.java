/*
 * Resolves the folder for app data and formats byte counts as megabytes.
 */
package com.talvonix.product.core.utils;

import android.content.Context;

import java.io.File;
import java.text.DecimalFormat;

/**
 * App storage paths and size formatting.
 */
public class Utill {

    /**
     * The app's data folder (downloads, covers, photos): the app-specific external files dir when
     * there is one, else the internal files dir. No trailing separator.
     */
    public static String getAppDataPath(Context context) {
        File dir = context.getExternalFilesDir(null);
        // getExternalFilesDir returns null when shared storage is not available, and internal
        // storage is used then.
        if (dir == null) {
            dir = context.getFilesDir();
        }
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /** A byte count (decimal text) as megabytes, e.g. "1.50M"; "0.00M" for text that is no number. */
    public static String parseSize2M(String size) {
        double bytes;
        try {
            bytes = Double.parseDouble(size.trim());
        } catch (Exception e) {
            bytes = 0;
        }
        // Bytes are divided by 1024 twice and rounded to two places: "1572864" gives "1.50M", and
        // null or unparsable text gives "0.00M".
        return new DecimalFormat("0.00").format(bytes / 1024 / 1024) + "M";
    }
}
