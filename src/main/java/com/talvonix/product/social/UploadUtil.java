package com.talvonix.product.social;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads an image as multipart/form-data. Blocking: call it off the main thread.
 */
public class UploadUtil {
    private static final String TAG = "UploadUtil";
    private static final OkHttpClient CLIENT = new OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    /**
     * Sends the image in the part fileKey, named folderName_&lt;time&gt;.fileType, with the fields
     * "folder" (folderName) and "fileType".
     *
     * @return the reply body ({status, filePath} for the moments upload), or null when the upload
     * failed
     */
    public static String toUploadImage(InputStream image, String fileKey, String requestURL,
                                       String fileType, String folderName) {
        try {
            byte[] bytes = readAll(image);
            String fileName = folderName + "_" + System.currentTimeMillis() + "." + fileType;
            RequestBody body = new MultipartBody.Builder()
                    .setType(MultipartBody.FORM)
                    .addFormDataPart("folder", folderName)
                    .addFormDataPart("fileType", fileType)
                    .addFormDataPart(fileKey, fileName,
                            RequestBody.create(MediaType.parse("image/" + fileType), bytes))
                    .build();
            Request request = new Request.Builder().url(requestURL).post(body).build();
            try (Response response = CLIENT.newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    Log.e(TAG, "upload failed: " + response.code());
                    return null;
                }
                return response.body().string();
            }
        } catch (IOException | IllegalArgumentException e) {
            Log.e(TAG, "upload failed", e);
            return null;
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } finally {
            in.close();
        }
    }
}
