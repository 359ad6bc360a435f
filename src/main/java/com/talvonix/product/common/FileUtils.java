/*
 * Helpers that resolve, write, read and size the app's files. getFile turns a storage code, a
 * folder and a name into a path under the internal or external files dir, and the write methods
 * fill such paths from bytes or streams through copyToFile. Unzip unpacks the template zip that
 * write2SDFromInput saved. Fonts always go to a fixed folder under the internal files dir. Streams
 * given to the write and read helpers are closed by them, so callers must not reuse them.
 */
package com.talvonix.product.common;

import android.content.Context;
import android.graphics.Bitmap;

import com.talvonix.product.ReaderApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * The app's local files: cached JSON and templates under the files dir ("phone" storage), e.g.
 * files/FounderReader/localClientTemplate/, downloaded fonts and template zips, and size helpers.
 */
public class FileUtils {

    /** Files under the app's internal files dir. */
    public static final int STORE_PLACE_PHONE = 0;
    /** Files under the app's external files dir. */
    public static final int STORE_PLACE_SDCARD = 1;

    /**
     * Every path these helpers build sits under this folder of the chosen storage, except when
     * getFile is given no folder.
     */
    private static final String ROOT_DIR = "FounderReader";
    private static final String TEMPLATE_DIR = ROOT_DIR + File.separator + "localClientTemplate";

    /** Where cached data goes: the internal files dir, which the template and detail screens read. */
    public static int getStorePlace() {
        return STORE_PLACE_PHONE;
    }

    private static Context ctx(Context context) {
        // A null context falls back to the application instance from ReaderApplication, so the
        // helpers work without a screen's context.
        return context != null ? context : ReaderApplication.getInstace();
    }

    private static File root(Context context, int storePlace) {
        Context c = ctx(context);
        File dir = null;
        if (storePlace == STORE_PLACE_SDCARD) {
            // getExternalFilesDir returns null when external storage is not available, and then
            // the internal files dir is used instead.
            dir = c.getExternalFilesDir(null);
        }
        return dir != null ? dir : c.getFilesDir();
    }

    /** The file dir/name of that storage (not created). */
    public static File getFile(Context context, String dir, String name, int storePlace) {
        // A null or empty folder puts the file straight in the storage root; for example, dir "a"
        // and name "b.json" on the phone give filesDir/a/b.json.
        File parent = dir == null || dir.length() == 0 ? root(context, storePlace) : new File(root(context, storePlace), dir);
        return new File(parent, name);
    }

    public static boolean isFileExist(Context context, String dir, String name, int storePlace) {
        return getFile(context, dir, name, storePlace).exists();
    }

    /** Writes the bytes to dir/name (folders created); false when it fails. */
    public static boolean writeFile(Context context, String dir, String name, byte[] data, int storePlace) {
        if (data == null) {
            return false;
        }
        File file = getFile(context, dir, name, storePlace);
        // Creates missing folders first; if that fails, opening the stream throws and the method
        // returns false.
        file.getParentFile().mkdirs();
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            out.write(data);
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            close(out);
        }
    }

    /** Writes the stream to dir/name (folders created); false when it fails. */
    public static boolean writeFile(Context context, String dir, String name, InputStream in, int storePlace) {
        if (in == null) {
            return false;
        }
        File file = getFile(context, dir, name, storePlace);
        file.getParentFile().mkdirs();
        // copyToFile closes the stream whatever the outcome and deletes a partly written file on
        // failure.
        return copyToFile(in, file);
    }

    /** Folder of downloaded fonts, ending with a separator. */
    public static String getFontPath() {
        File dir = new File(ReaderApplication.getInstace().getFilesDir(), ROOT_DIR + File.separator + "fonts");
        // The folder is created on every call, so the returned path is usable at once, and callers
        // can append a file name directly.
        dir.mkdirs();
        return dir.getAbsolutePath() + File.separator;
    }

    /** Saves a downloaded font into the font folder; null when it fails. */
    public static File writeFileSDFromInput(String fileName, InputStream in) {
        // An existing font of the same name is overwritten, because FileOutputStream truncates the
        // file.
        File file = new File(getFontPath() + fileName);
        return copyToFile(in, file) ? file : null;
    }

    /** Saves a downloaded template zip as FounderReader/fileName; null when it fails. */
    public static File write2SDFromInput(String fileName, InputStream in) {
        // Always written to the internal files dir, which is where Unzip looks for
        // localTemplate.zip.
        File file = getFile(null, ROOT_DIR, fileName, STORE_PLACE_PHONE);
        file.getParentFile().mkdirs();
        return copyToFile(in, file) ? file : null;
    }

    /**
     * Unpacks the downloaded template zip (FounderReader/localTemplate.zip) into
     * FounderReader/localClientTemplate of that storage. type says which template (0 = the content
     * template); the stream argument is not read. Returns the number of files unpacked, -1 on failure.
     */
    public static int Unzip(Context context, int storePlace, int type, InputStream unused) {
        // The zip is always read from phone storage while the output goes to the storage given, so
        // the two locations may differ.
        File zip = getFile(context, ROOT_DIR, "localTemplate.zip", STORE_PLACE_PHONE);
        File outDir = getFile(context, ROOT_DIR, "localClientTemplate", storePlace);
        if (!zip.exists()) {
            return -1;
        }
        outDir.mkdirs();
        int count = 0;
        ZipInputStream in = null;
        try {
            // The trailing separator makes the prefix test exact, so a target under a sibling
            // folder whose name only begins the same way, such as localClientTemplate2, does not
            // pass.
            String outCanonical = outDir.getCanonicalPath() + File.separator;
            in = new ZipInputStream(new FileInputStream(zip));
            ZipEntry entry;
            byte[] buffer = new byte[8192];
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(outDir, entry.getName());
                // An entry that resolves outside the output folder, for example one whose name
                // contains "../", ends the unpack with -1, and files already written stay.
                if (!target.getCanonicalPath().startsWith(outCanonical)) {
                    return -1;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                OutputStream out = new FileOutputStream(target);
                try {
                    int len;
                    // ZipInputStream.read returns -1 at the end of the current entry, so this loop
                    // copies exactly one entry, and the buffer is reused for all entries.
                    while ((len = in.read(buffer)) != -1) {
                        out.write(buffer, 0, len);
                    }
                } finally {
                    close(out);
                }
                // Only files are counted; for example, a zip holding "css/", "css/a.css" and
                // "index.html" returns 2.
                count++;
            }
            return count;
        } catch (IOException e) {
            e.printStackTrace();
            return -1;
        } finally {
            // This close also runs on the early -1 return inside the loop.
            close(in);
        }
    }

    /** Reads the whole stream (and closes it); null when it can't be read. */
    public static byte[] toBytes(InputStream in) {
        if (in == null) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        try {
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return out.toByteArray();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            // The input is closed even after a successful read, so the caller's stream cannot be
            // read again.
            close(in);
        }
    }

    /** The stream's text as UTF-8; null when it can't be read. */
    public static String inputStreamToString(InputStream in) {
        byte[] bytes = toBytes(in);
        if (bytes == null) {
            return null;
        }
        try {
            // Decoding by charset name can throw UnsupportedEncodingException, which is an
            // IOException, hence the catch.
            return new String(bytes, "UTF-8");
        } catch (IOException e) {
            return null;
        }
    }

    /** The file's text as UTF-8; null when it can't be read. */
    public static String readJS(File file) {
        try {
            // A missing file makes FileInputStream throw FileNotFoundException, which is caught
            // here and gives null.
            return inputStreamToString(new FileInputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Bytes taken by a file or by everything under a folder. */
    public static long getFilesAndFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null when the folder cannot be read, and such a folder counts as 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFilesAndFolderSize(child);
            }
        }
        return size;
    }

    /** A byte count as text: B, KB, MB or GB with two decimals, e.g. "1.50MB". */
    public static String getFileSize(long size) {
        // The decimal mark follows the default locale; for example, 1023 gives "1023B", 1536 gives
        // "1.50KB" and 1572864 gives "1.50MB".
        DecimalFormat df = new DecimalFormat("0.00");
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / 1024.0 / 1024.0) + "MB";
        }
        return df.format(size / 1024.0 / 1024.0 / 1024.0) + "GB";
    }

    /** The file name's extension in lower case, without the dot; "" when there is none. */
    public static String getFileFormat(String fileName) {
        if (fileName == null) {
            return "";
        }
        int dot = fileName.lastIndexOf('.');
        int slash = fileName.lastIndexOf('/');
        // The dot must come after the last slash, so "a.b/c" gives ""; ".bashrc" gives "bashrc",
        // "file." gives "" and "A.TXT" gives "txt".
        return dot > slash && dot >= 0 ? fileName.substring(dot + 1).toLowerCase() : "";
    }

    /** Saves a photo for a post; see the album FileUtils. */
    public static String saveBitToSD(Bitmap bitmap, String fileName) {
        return com.talvonix.product.util.multiplechoicealbun.util.FileUtils.saveBitToSD(bitmap, fileName);
    }

    private static boolean copyToFile(InputStream in, File file) {
        if (in == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            // Removes the partial file, so a failed copy leaves nothing behind.
            file.delete();
            return false;
        } finally {
            close(out);
            // Both streams are closed in every case, including the input the caller supplied.
            close(in);
        }
    }

    private static void close(java.io.Closeable c) {
        if (c != null) {
            try {
                // Close failures are ignored, so cleanup never changes the result already chosen.
                c.close();
            } catch (IOException ignored) {
            }
        }
    }
}
