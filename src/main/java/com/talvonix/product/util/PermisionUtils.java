/*
 * Works out which of the camera, read-storage and write-storage permissions are still missing and
 * asks the system for just those in one dialog. The answer comes back to the Activity's
 * onRequestPermissionsResult under REQUEST_CODE_PERMISSIONS, so that is the code a caller must
 * match. A separate check tests only the camera grant, so a caller can test it before opening the
 * camera. A null Activity makes both methods do nothing or return false.
 */
package com.talvonix.product.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Run-time permissions for the camera and storage (photos for posts and reports).
 */
public class PermisionUtils {

    /**
     * Public so the calling Activity can tell this request's result apart from its other
     * permission requests.
     */
    public static final int REQUEST_CODE_PERMISSIONS = 1001;

    private static final String[] PERMISSIONS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /** Asks for the camera and storage permissions not granted yet. */
    public static void requestPersion(Activity activity) {
        if (activity == null) {
            return;
        }
        List<String> missing = new ArrayList<>();
        // Checking each permission one at a time means one already granted is never asked for
        // again.
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        // When everything is already granted no dialog appears and onRequestPermissionsResult is
        // not called at all.
        if (!missing.isEmpty()) {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE_PERMISSIONS);
        }
    }

    /** True when the camera permission is granted. */
    public static boolean isHasCameraPession(Activity activity) {
        return activity != null
                && ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }
}
