/*
 * Runs the avatar flow as a chain of startActivityForResult calls: camera or gallery, then the
 * system crop screen, then the upload callback. btnOpenCamera or btnOpenPhotos starts it and
 * records the file name. The Activity must send every onActivityResult into getPhotoUri, which
 * advances the chain according to the request code. Only one flow can run at a time, because the
 * name and the source image are held in static fields between the calls.
 */
package com.talvonix.product.util;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.utils.Utill;

import java.io.File;

/**
 * Avatar photo for screens (the Activity counterpart of SysPhotoUntils2): take a picture or pick
 * one, crop it square into cache/icon/&lt;name&gt;, then hand that file to the upload callback.
 */
public class SysPhotoUntils {
    public static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE = 2;
    public static final int REQUEST_PICTURE_CUT = 3;

    /**
     * The source for the crop screen: the camera's output file or the picked gallery URI; set by
     * each step before cropPhoto reads it.
     */
    private static Uri imageUri;
    /**
     * Set when a flow starts; until then getPhotoUri ignores every result.
     */
    private static String fileName;

    /** Starts the camera; the picture is written to cache/icon/name. */
    public static void btnOpenCamera(Activity activity, String name) {
        fileName = name;
        File photoFile = new FileStorage().createIconFile(name);
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the camera app must get a content URI from the FileProvider; a file URI
            // passed to another app there throws FileUriExposedException.
            imageUri = FileProvider.getUriForFile(activity, "com.tider.android.worker.fileprovider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (Build.VERSION.SDK_INT >= 24) {
            // The grant lets the camera app write the picture through the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        activity.startActivityForResult(intent, REQUEST_CAPTURE);
    }

    /** Opens the gallery to pick a picture. */
    public static void btnOpenPhotos(Activity activity, String name) {
        fileName = name;
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    private static void cropPhoto(Activity activity) {
        // The crop result goes into the same icon file the camera wrote, replacing the uncropped
        // picture.
        Uri output = Uri.fromFile(new FileStorage().createIconFile(fileName));
        Intent intent = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent.setDataAndType(imageUri, "image/*");
        intent.putExtra("crop", "true");
        // A 1:1 aspect ratio with a 320 × 320 output gives a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("scale", true);
        intent.putExtra("outputX", 320);
        intent.putExtra("outputY", 320);
        // With return-data false the cropped picture is only written to EXTRA_OUTPUT and does not
        // come back as a Bitmap in the result Intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());
        // Without a crop screen on the device the chain stops here and the callback is never
        // called.
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, REQUEST_PICTURE_CUT);
        } else {
            Log.i("SysPhotoUntils", "no crop screen on this device");
        }
    }

    /**
     * Handles the camera, gallery and crop results: a picked or taken picture goes to the crop
     * screen; the crop result's file is handed to img. Cancelled steps do nothing.
     */
    public static void getPhotoUri(int requestCode, int resultCode, Intent data, Activity activity, upLoadImg img) {
        if (resultCode != Activity.RESULT_OK || fileName == null) {
            return;
        }
        switch (requestCode) {
            case REQUEST_PICK_IMAGE:
                if (data != null && data.getData() != null) {
                    // A gallery pick replaces imageUri, so the crop works on the picked picture
                    // and not on an older camera file.
                    imageUri = data.getData();
                    cropPhoto(activity);
                }
                break;
            case REQUEST_CAPTURE:
                // The camera result carries no data when EXTRA_OUTPUT was given; the picture is
                // already at imageUri.
                cropPhoto(activity);
                break;
            case REQUEST_PICTURE_CUT:
                // The path is built again here instead of being kept from cropPhoto, so it has to
                // point to the same file FileStorage.createIconFile made for fileName.
                File target = new File(Utill.getAppDataPath(ReaderApplication.getInstace()) + "/cache/icon/" + fileName);
                // A missing or zero-length file means the crop wrote nothing, and the upload is
                // skipped.
                if (target.exists() && target.length() > 0) {
                    img.startUpload(target);
                }
                break;
            default:
                break;
        }
    }

    /** Receives the cropped picture to upload. */
    public interface upLoadImg {
        /**
         * Called with the cropped PNG file; reading and uploading it is the caller's job.
         */
        void startUpload(File file);
    }
}
