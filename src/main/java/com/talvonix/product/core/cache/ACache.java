/*
 * Persists strings, lists and Serializable objects to disk with an optional expiry. The public put
 * and get methods all go through the synchronized write and read, and both map a key to a file
 * through fileFor. write stores the expiry long first and the value second, and read must consume
 * them in that order. get(File) shares one instance per directory, while get(Context) hands out
 * the single app-wide instance once the application context is set.
 */
package com.talvonix.product.core.cache;

import android.content.Context;

import com.talvonix.product.ReaderApplication;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Disk cache keyed by string. Each entry is one file under the app's cache dir ("ACache"), named
 * by the MD5 of its key and holding its expiry time (0 = never) and the serialized value (a String,
 * a list or any Serializable). An expired entry reads as absent and is deleted.
 */
public class ACache {

    /** Key prefix of a book's cached detail, play list and video data (key + bookId + suffix). */
    public static final String BOOK_DETALL = "book_detail_";
    /** Key prefix of the "liked" flags (key + userName + objectId + type, value "1"). */
    public static final String DIANZANSIGN = "dianzan_sign_";

    /**
     * One instance per absolute directory path, so callers asking for the same folder share an
     * instance and its lock.
     */
    private static final Map<String, ACache> INSTANCES = new HashMap<>();

    /** The app-wide cache: its directory is the running application's, looked up at each use. */
    private static final ACache APP = new ACache(null);

    private final File cacheDir;

    private ACache(File cacheDir) {
        this.cacheDir = cacheDir;
    }

    public static ACache get(Context ctx) {
        // Once ReaderApplication.applicationContext is set, ctx is ignored and the app-wide
        // instance is returned.
        if (ReaderApplication.applicationContext != null) {
            return APP;
        }
        return get(new File(ctx.getApplicationContext() != null ? ctx.getApplicationContext().getCacheDir() : ctx.getCacheDir(), "ACache"));
    }

    public static synchronized ACache get(File cacheDir) {
        String path = cacheDir.getAbsolutePath();
        ACache cache = INSTANCES.get(path);
        if (cache == null) {
            cache = new ACache(cacheDir);
            INSTANCES.put(path, cache);
        }
        return cache;
    }

    private File fileFor(String key) {
        // For the app-wide instance, the directory is resolved on every call, and the folder is
        // created before each access if it is missing.
        File cacheDir = this.cacheDir != null ? this.cacheDir
                : new File(ReaderApplication.applicationContext.getCacheDir(), "ACache");
        if (!cacheDir.exists()) {
            cacheDir.mkdirs();
        }
        try {
            // The file name is the MD5 digest in lowercase hex, 32 characters long; masking with
            // 0xff turns a byte of -1 into "ff" instead of a sign-extended value.
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return new File(cacheDir, sb.toString());
        } catch (Exception e) {
            // If the digest cannot be computed, the key's hashCode in decimal names the file
            // instead.
            return new File(cacheDir, String.valueOf(key.hashCode()));
        }
    }

    private synchronized void write(String key, Object value, long expiresAt) {
        if (key == null) {
            return;
        }
        // Storing null deletes the entry.
        if (value == null) {
            remove(key);
            return;
        }
        ObjectOutputStream out = null;
        try {
            out = new ObjectOutputStream(new FileOutputStream(fileFor(key)));
            out.writeLong(expiresAt);
            out.writeObject(value);
        } catch (Exception e) {
            e.printStackTrace();
            // On any failure the partly written file is deleted, so a truncated entry is never
            // read back.
            remove(key);
        } finally {
            try {
                if (out != null) out.close();
            } catch (Exception ignored) {
            }
        }
    }

    private synchronized Object read(String key) {
        if (key == null) {
            return null;
        }
        File file = fileFor(key);
        if (!file.exists()) {
            return null;
        }
        ObjectInputStream in = null;
        try {
            in = new ObjectInputStream(new FileInputStream(file));
            long expiresAt = in.readLong();
            // An expiry of 0 or less never expires; otherwise the entry is stale once the clock
            // passes it.
            if (expiresAt > 0 && System.currentTimeMillis() > expiresAt) {
                // The stream is closed and cleared before the delete, so the finally block does
                // not close it a second time.
                in.close();
                in = null;
                file.delete();
                return null;
            }
            return in.readObject();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                if (in != null) in.close();
            } catch (Exception ignored) {
            }
        }
    }

    public void put(String key, String value) {
        write(key, value, 0);
    }

    /** Stores the value for saveTime seconds. */
    public void put(String key, String value, int saveTime) {
        // Seconds become milliseconds in long arithmetic, so a large saveTime cannot overflow int.
        // saveTime 60 stores now + 60000 ms, and saveTime 0 expires after the current millisecond.
        write(key, value, System.currentTimeMillis() + saveTime * 1000L);
    }

    public void put(String key, Serializable value) {
        write(key, value, 0);
    }

    public void put(String key, JSONObject value) {
        // The JSON is kept as its text, so getAsString and getAsJSONObject can read it, while
        // getAsObject returns null for it.
        write(key, value == null ? null : value.toString(), 0);
    }

    /** Stores a copy of the list; its elements must be Serializable. */
    public void putList(String key, List<?> list) {
        // Copying into an ArrayList gives a Serializable container, whatever the list's own class.
        // A non-serializable element makes the write fail, and the entry is then removed.
        write(key, list == null ? null : new ArrayList<>(list), 0);
    }

    /** The stored value, whatever its type; null when absent or expired. */
    public Object get(String key) throws FileNotFoundException {
        return read(key);
    }

    public String getAsString(String key) {
        Object o = read(key);
        return o instanceof String ? (String) o : null;
    }

    /** A stored object; text stored with put(key, String) is not an object and reads as null. */
    public Object getAsObject(String key) {
        Object o = read(key);
        return o instanceof String ? null : o;
    }

    public JSONObject getAsJSONObject(String key) {
        // Only entries stored as text can be parsed; a parse failure also reads as null.
        String s = getAsString(key);
        if (s == null) {
            return null;
        }
        try {
            return new JSONObject(s);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    @SuppressWarnings("rawtypes")
    public List getAsList(String key) {
        Object o = read(key);
        // Any other stored type reads as null.
        return o instanceof List ? (List) o : null;
    }

    public synchronized boolean remove(String key) {
        // False when the key is null or no file existed to delete.
        return key != null && fileFor(key).delete();
    }
}
