/*
 * Two static helpers over zip4j. unZip checks that the file is a zip archive, applies the password
 * only when the archive is encrypted and one is given, creates the destination and extracts
 * everything. zip builds a new archive from a folder's direct children. Any mimetype file is
 * written first with no compression, and every other child is deflated at normal level.
 */
package com.velrevio;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.exception.ZipException;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import java.io.File;

/**
 * Unpacks an encrypted book archive and packs a folder as an EPUB.
 */
public class EnZipUtil {

    /**
     * Extracts the archive into destDir, with the password when it is encrypted.
     */
    public static void unZip(String zipPath, String destDir, String password) throws ZipException {
        ZipFile zipFile = new ZipFile(zipPath);
        if (!zipFile.isValidZipFile()) {
            throw new ZipException("not a zip file: " + zipPath);
        }
        // An unencrypted archive ignores any password it is given.
        if (zipFile.isEncrypted() && password != null) {
            zipFile.setPassword(password);
        }
        File dest = new File(destDir);
        // Missing parent folders are created along with the destination.
        if (!dest.exists()) {
            dest.mkdirs();
        }
        zipFile.extractAll(destDir);
    }

    /**
     * Packs the contents of srcDir (not the folder itself) into zipPath, replacing it. A
     * "mimetype" file goes first and uncompressed, as EPUB readers expect.
     */
    public static void zip(String srcDir, String zipPath) throws ZipException {
        File src = new File(srcDir);
        File[] children = src.listFiles();
        // listFiles returns null when srcDir does not exist or is not a directory, and that case
        // becomes a ZipException.
        if (children == null) {
            throw new ZipException("not a folder: " + srcDir);
        }
        File target = new File(zipPath);
        // Deleted first so the archive is built from scratch and not added to an old file at the
        // same path.
        if (target.exists()) {
            target.delete();
        }
        ZipFile zipFile = new ZipFile(target);
        File mimetype = new File(src, "mimetype");
        // Order matters: this entry has to be written before the loop below so that it is the
        // first entry in the archive.
        if (mimetype.isFile()) {
            ZipParameters stored = new ZipParameters();
            stored.setCompressionMethod(Zip4jConstants.COMP_STORE);
            zipFile.addFile(mimetype, stored);
        }
        ZipParameters deflate = new ZipParameters();
        deflate.setCompressionMethod(Zip4jConstants.COMP_DEFLATE);
        deflate.setCompressionLevel(Zip4jConstants.DEFLATE_LEVEL_NORMAL);
        for (File child : children) {
            // Skips the mimetype file added above, so it goes in only once; the File comparison
            // works because both objects are built from the same folder and name.
            if (child.equals(mimetype)) {
                continue;
            }
            // Folders are added with their contents, using the same deflate settings as plain
            // files.
            if (child.isDirectory()) {
                zipFile.addFolder(child, deflate);
            } else {
                zipFile.addFile(child, deflate);
            }
        }
    }
}
