/*
 * Drives a profile-picture flow through system activities started from a Fragment: the camera or
 * the gallery supplies an image, the system crop activity turns it into a square PNG, and the crop
 * result is decoded into a Bitmap and handed to an upLoadImg callback as a file. All state lives
 * in static fields, so btnOpenCamera or btnOpenPhotos must run first to set fileName and the
 * camera/album mode, and the Fragment must forward each activity result to getPhotoUri. The
 * request code decides the step: a capture or pick result starts cropPhoto, and the crop result
 * ends the flow. A second flow started before the first finishes overwrites the shared fields.
 */
package com.talvonix.product.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentUris;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.utils.Utill;

import java.io.File;

/**
 * 头像Main类
 */
public class SysPhotoUntils2{
    //相册及相机启动回调
    public static final int REQUEST_PICK_IMAGE = 1;
    private static final int REQUEST_CAPTURE = 2;
    //裁剪回调
    public static final int REQUEST_PICTURE_CUT = 3;

    /**
     * Set by the two btn methods and read only when the crop returns, to choose whether the Bitmap
     * is read through imageUri or from the icon cache file.
     */
    private static boolean isClickCamera = false;
    /**
     * Camera flow: Uri of the file the camera writes into. Album flow: Uri returned by the picker.
     * cropPhoto uses it as the crop input either way.
     */
    public static Uri imageUri;
    public static String imagePath; //用于调用系统裁剪功能的真实文件地址
    /**
     * File created for the camera's full-size output; its Uri is what imageUri holds in the camera
     * flow.
     */
    private static File photoFile;
    /**
     * Last decoded crop result; it is reset only when a crop result arrives, so other request
     * codes return whatever the previous crop left here.
     */
    private static Bitmap bitmap;
    /**
     * Icon file name shared by the crop output and by the cache path that is decoded and uploaded
     * at the end.
     */
    private static String fileName;

    /**
     * 点击拍照按钮
     */
    public static void btnOpenCamera(Fragment fragment, String name) {
        SysPhotoUntils2.fileName = name;
        openCamera(fragment, name);
        // The Intent is only sent here and the result arrives later in getPhotoUri, so the flag is
        // already true when it is read.
        isClickCamera = true;
    }

    /**
     * * 点击相册按钮
     */
    public static void btnOpenPhotos(Fragment fragment,String name) {

        SysPhotoUntils2.fileName = name;
        // name is passed through but openPhotos does not read it; the fileName stored above is
        // what cropPhoto and getPhotoUri use later.
        openPhotos(fragment,name);
        isClickCamera = false;
    }

    /**
     * 用于启动系统相机的intent
     *
     * @param fragment
     */
    public static void openCamera(Fragment fragment, String name) {
        //如果需要拍照并原图的话，就需要创建文件保存原图了
        photoFile = new FileStorage().createIconFile(name);

        if (Build.VERSION.SDK_INT >= 24) {
            imageUri = FileProvider.getUriForFile(fragment.getContext(), "com.tider.android.worker.fileprovider", photoFile);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }

        Intent intent2 = new Intent();
        if (Build.VERSION.SDK_INT >= 24) {
            //看源码可知：FLAG_GRANT_READ_URI_PERMISSION = Intent.FLAG_GRANT_READ_URI_PERMISSION，即1
            //7.0以后，系统要求授权给过路人临时共享文件
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        intent2.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // EXTRA_OUTPUT makes the camera save the full-size image to imageUri instead of returning
        // only a small thumbnail in the result Intent.
        intent2.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        // The result comes back with REQUEST_CAPTURE, which getPhotoUri turns into a crop.
        fragment.startActivityForResult(intent2, REQUEST_CAPTURE);
    }

    /**
     * 用于启动系统相册的intent
     * @param fragment
     */
    public static void openPhotos(Fragment fragment, String name) {
        Intent intent1 = new Intent(Intent.ACTION_PICK);
        // Picks from the external image store; the chosen item's Uri comes back as the result
        // Intent's data.
        intent1.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        fragment.startActivityForResult(intent1, REQUEST_PICK_IMAGE);
    }

    /**
     * 用于启动系统裁剪的intent
     * @param fragment
     */
    private static void cropPhoto(Fragment fragment) {
        // Crop output target: an icon file named by fileName, passed as a file Uri; getPhotoUri
        // later reads and uploads this same name under the icon cache folder.
        Uri USER_HEADER_URI = Uri.fromFile(new FileStorage().createIconFile(fileName));

        // startActivityForResult throws ActivityNotFoundException if no installed activity handles
        // this action.
        Intent intent3 = new Intent("com.android.camera.action.CROP");
        if (Build.VERSION.SDK_INT >= 24) {
            intent3.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // crop为true是设置在开启的intent中设置显示的view可以剪裁
        intent3.setDataAndType(imageUri, "image/*");
        intent3.putExtra("crop", "true");

        // aspectX aspectY 是宽高的比例，这里设置正方形
        intent3.putExtra("aspectX", 1);
        intent3.putExtra("aspectY", 1);

        // scale是设置是否保留比例
        intent3.putExtra("scale", true);

        // return-data=true传递的为缩略图
        intent3.putExtra("return-data", true);

        // Together with the 1:1 aspect, asks for a 320 by 320 pixel result.
        intent3.putExtra("outputX", 320);
        intent3.putExtra("outputY", 320);

        //照片保存的路径值
        intent3.putExtra("output", USER_HEADER_URI);
        //输出格式为PNG
        intent3.putExtra("outputFormat", Bitmap.CompressFormat.PNG.toString());

        intent3.putExtra("noFaceDetection", false);
        // The crop result returns with REQUEST_PICTURE_CUT, the last step in getPhotoUri.
        fragment.startActivityForResult(intent3, REQUEST_PICTURE_CUT);
    }

    /**
     * 4.4及以上使用的裁剪方法
     * @param data
     * @param fragment
     */
    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void handleImageOnKitKat(Intent data, Fragment fragment) {
        // Cleared first so a Uri that matches none of the branches below leaves null rather than
        // the previous pick's path.
        imagePath = null;
        // The picked Uri replaces imageUri, which is what cropPhoto reads as its input; imagePath
        // is only resolved alongside it.
        imageUri = data.getData();
        // Document Uris from the media or downloads providers, plain content Uris and file Uris
        // each resolve a path; document Uris from any other authority leave imagePath null.
        if (DocumentsContract.isDocumentUri(fragment.getContext(), imageUri)) {
            //如果是document类型的Uri,则通过document id处理
            String docId = DocumentsContract.getDocumentId(imageUri);
            // Media document ids have the form type:id, e.g. "image:42" splits to "42", giving the
            // selection "_id=42" against the external images table.
            if ("com.android.providers.media.documents".equals(imageUri.getAuthority())) {
                String id = docId.split(":")[1];
                //解析出数字格式的id
                String selection = MediaStore.Images.Media._ID + "=" + id;
                imagePath = getImagePath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, fragment.getActivity());
            } else if ("com.android.downloads.documents".equals(imageUri.getAuthority())) {
                // Long.valueOf throws NumberFormatException if this docId is not numeric; such ids leave imagePath null.
                try {
                    Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), Long.valueOf(docId));
                    imagePath = getImagePath(contentUri, null, fragment.getActivity());
                } catch (NumberFormatException e) {
                    imagePath = null;
                }
            }
        } else if ("content".equalsIgnoreCase(imageUri.getScheme())) {
            //如果是content类型的Uri,则使用普通方式处理
            imagePath = getImagePath(imageUri, null, fragment.getActivity());
        } else if ("file".equalsIgnoreCase(imageUri.getScheme())) {
            //如果是file类型的Uri,直接获取图片路径即可
            imagePath = imageUri.getPath();
        }
        //裁剪
        cropPhoto(fragment);
    }

    /**
     * 4.4以下使用的裁剪方法
     * @param data
     * @param fragment
     */
    private static void handleImageBeforeKitKat(Intent data, Fragment fragment) {
        // Before SDK 19 the picker returns a content Uri that can be queried directly.
        imageUri = data.getData();
        imagePath = getImagePath(imageUri, null, fragment.getActivity());
        //裁剪
        cropPhoto(fragment);
    }

    /**
     * 查询图片的真实地址
     * @param uri
     * @param selection
     * @param activity
     * @return
     */
    private static String getImagePath(Uri uri, String selection, Activity activity) {
        // Returns the DATA column of the first row, or null when the query gives no cursor or no
        // rows.
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, null, selection, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }

    /**
     * 获取头像Uri
     * @param requestCode
     * @param resultCode
     * @param data
     * @param fragment
     * @return
     */
    public static Bitmap getPhotoUri(int requestCode, int resultCode,
                                     Intent data, Fragment fragment,upLoadImg img) {
        Log.e("tag--","-=-=>"+requestCode);
        // The resultCode is checked only for capture and crop results; a pick is handled whenever
        // data is non-null.
        switch (requestCode) {
            case REQUEST_PICK_IMAGE: // 调用Gallery返回的
                // Document Uris exist from SDK 19, so newer systems go through the
                // DocumentsContract checks.
                if (Build.VERSION.SDK_INT >= 19) {
                    if (data != null) {
                        handleImageOnKitKat(data, fragment);
                    }
                } else {
                    if (data != null) {
                        handleImageBeforeKitKat(data, fragment);
                    }
                }
                break;
            case REQUEST_CAPTURE: // 调用Camera返回的
                if (resultCode == Activity.RESULT_OK) {
                    // Crops the full-size file the camera wrote to imageUri.
                    cropPhoto(fragment);
                }
                break;
            case REQUEST_PICTURE_CUT: // 取得裁剪后的图片
                // Cleared so a cancelled or failed crop returns null.
                bitmap = null;
                if (resultCode != Activity.RESULT_OK) {
                    break;
                }
                try {
                    // Camera flow reads back through imageUri. Album flow decodes the crop
                    // output file.
                    if(isClickCamera){
                        if (imageUri != null) {
                            bitmap = BitmapFactory
                                    .decodeStream(fragment.getActivity().getContentResolver()
                                            .openInputStream(imageUri));
                        }
                    }else{
                        if(imageUri != null){
                            // The album flow reads the crop output from the icon cache folder;
                            // imageUri only gates this read.
                            bitmap = BitmapFactory.decodeFile(Utill.getAppDataPath(ReaderApplication.getInstace())+"/cache/icon/"+fileName);

                        }
                    }

                    // The upload runs in both flows once nothing above has thrown, using the cache
                    // path built from fileName, even if the decode produced null.
                    File target =new File(Utill.getAppDataPath(ReaderApplication.getInstace())+"/cache/icon/"+fileName);
                    img.startUpload(target);  //开始上传
                } catch (Exception e) {
                    // A failure before the decode leaves bitmap null and skips the upload; a
                    // failure inside startUpload keeps the decoded bitmap.
                    e.printStackTrace();
                    Log.i("tag", "没有选择照片");
                }
                break;
            default:
                break;
        }
        return bitmap;
    }
    /**
     * Receives the cropped icon file once for each crop result that reaches the upload line in
     * getPhotoUri.
     */
    public  interface upLoadImg{
        void startUpload(File files);
    }


}
