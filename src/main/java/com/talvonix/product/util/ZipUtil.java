/*
 * Streams each entry of a zip file into the output folder, creating the folders it needs on the
 * way. It rejects any entry whose resolved path falls outside that folder. Every entry's data is
 * copied through one shared 8 KB buffer.
 */
package com.talvonix.product.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unpacks zip archives (downloaded books).
 */
public class ZipUtil {

    /** Unpacks the zip file into outPathString, keeping its folders. Entries escaping the folder are refused. */
    public static void UnZipFolder(String zipFileString, String outPathString) throws Exception {
        File outDir = new File(outPathString);
        outDir.mkdirs();
        // The trailing separator makes the prefix test exact: with out as "/data/out/", an entry
        // resolving to "/data/out2/x" is rejected instead of matching "/data/out".
        String outCanonical = outDir.getCanonicalPath() + File.separator;
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFileString));
        try {
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = inZip.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // An entry like "../x" resolves above the folder and stops the unpacking with an
                // IOException; entries already written stay on disk.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // Archives may list a file without a directory entry for its folder, so the
                // parents are created for each file.
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    // ZipInputStream.read returns -1 at the end of the current entry, so this copy
                    // writes exactly one entry's data.
                    copy(inZip, out, buffer);
                } finally {
                    out.close();
                }
            }
        } finally {
            inZip.close();
        }
    }

    private static void copy(InputStream in, OutputStream out, byte[] buffer) throws IOException {
        int len;
        while ((len = in.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
    }
}
