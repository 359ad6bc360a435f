/*
 * Removes files and folders recursively. delFolder and delAllFile call each other: one empties a
 * folder, and the other then removes the emptied folder.
 */
package com.talvonix.product.core.utils;

import java.io.File;

/**
 * Deleting downloaded books and files.
 */
public class FileUtils {

    /** Deletes the folder and everything in it. */
    public static void delFolder(String folderPath) {
        if (folderPath == null) {
            return;
        }
        delAllFile(folderPath);
        // The folder itself goes last, because File.delete fails on a directory that still has
        // entries.
        new File(folderPath).delete();
    }

    /** Deletes everything inside the folder (sub-folders included), or the file itself when path is a file. */
    public static boolean delAllFile(String path) {
        if (path == null) {
            return false;
        }
        File file = new File(path);
        if (!file.exists()) {
            return false;
        }
        if (file.isFile()) {
            return file.delete();
        }
        // The result is true once the folder had at least one entry, whether or not each delete
        // succeeded; an empty folder gives false.
        boolean deleted = false;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                if (child.isDirectory()) {
                    delFolder(child.getAbsolutePath());
                } else {
                    child.delete();
                }
                deleted = true;
            }
        }
        return deleted;
    }
}
