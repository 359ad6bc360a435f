/*
 * Writes a Bitmap as a JPEG at quality 90 into the photo folder under the app data path, creating
 * the folder when it is missing and overwriting any file of the same name.
 */
package com.talvonix.product.util.multiplechoicealbun.util;

import android.graphics.Bitmap;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.utils.Utill;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Saves photos for posts under the app's data folder (photo/).
 */
public class FileUtils {

    /** Writes the bitmap as JPEG to photo/fileName and returns its path; null when there is no bitmap or it can't be written. */
    public static String saveBitToSD(Bitmap bitmap, String fileName) {
        if (bitmap == null || fileName == null) {
            return null;
        }
        File dir = new File(Utill.getAppDataPath(ReaderApplication.getInstace()), "photo");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // If mkdirs failed, opening the stream throws FileNotFoundException, which is an
        // IOException, so the method returns null.
        File file = new File(dir, fileName);
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file);
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.flush();
            return file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
