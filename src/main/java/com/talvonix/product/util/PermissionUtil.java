/*
 * Asks for storage access before a download when write access is missing. The result reaches the
 * Activity's onRequestPermissionsResult under request code 1.
 */
package com.talvonix.product.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;

/**
 * The storage permission downloads need.
 */
public class PermissionUtil {

    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static final String[] PERMISSIONS_STORAGE = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Asks for storage read/write when not granted. */
    public static void verifyStoragePermissions(Activity activity) {
        if (activity == null) {
            return;
        }
        // Only the write grant is checked; when it is missing, read and write are both requested
        // together.
        int permission = ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }
}
