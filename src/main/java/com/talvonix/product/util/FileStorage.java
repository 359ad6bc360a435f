/*
 * Hands out new, empty files in two cache folders under the app data path and creates the folders
 * when needed. Both folder paths are fixed when the object is built. Each request deletes any old
 * file of the same name first, so earlier content under that name is always lost.
 */
package com.talvonix.product.util;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.utils.Utill;

import java.io.File;
import java.io.IOException;

/**
 * Files for photos under the app's data folder: avatars in cache/icon, cropped and downloaded
 * images in cache/crop.
 */
public class FileStorage {

    private final File iconDir;
    private final File cropDir;

    public FileStorage() {
        String root = Utill.getAppDataPath(ReaderApplication.getInstace());
        iconDir = new File(root + "/cache/icon");
        cropDir = new File(root + "/cache/crop");
    }

    /** An (empty, new) file of that name in cache/icon. */
    public File createIconFile(String name) {
        return create(iconDir, name);
    }

    /** An (empty, new) file of that name in cache/crop. */
    public File createCropFile(String name) {
        return create(cropDir, name);
    }

    private File create(File dir, String name) {
        if (!dir.exists()) {
            // The result of mkdirs is not checked. If it fails, createNewFile throws and the path
            // is still returned.
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try {
            if (file.exists()) {
                // Deleting first turns a reused name into a new, empty file.
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            // On failure the stack trace is printed and the File is returned anyway, so the caller
            // may get a path that does not exist.
            e.printStackTrace();
        }
        return file;
    }
}
