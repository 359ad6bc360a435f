/*
 * Shows a news column's web page in a WebView inside a fragment and answers the page's file-upload
 * requests with album pictures, album videos or a camera shot. getBundleExtras builds the page URL
 * from the column, adding the user name when someone is logged in, and the page is loaded the
 * first time the fragment becomes visible. When the page asks for a file, NewsWebChromeClient
 * stores the page's callback and opens MyPopupWindw; the chosen button starts an album or camera
 * activity, and onActivityResult turns that activity's result into file URIs for the stored
 * callback. A stored callback is answered with URIs, or with null through clearUploadMessage, and
 * the field is then cleared. NewsWebViewClient sends custom URL schemes to native screens, and the
 * static helpers resolve, shrink and save images.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.WebViewBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.newsdetail.H5Activity;
import com.talvonix.product.util.IntentUtil;
import com.talvonix.product.util.PermisionUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.multiplechoicealbun.AlbumActivity;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;
import com.talvonix.product.util.multiplechoicealbun.util.ImageUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class NewsWebViewFragment extends WebViewBaseFragment {

    @Bind(R.id.fl_news_webview)
    FrameLayout flNewsWebview;
    @Bind(R.id.pro_newslist)
    MaterialProgressBar proNewslist;

    /**
     * Column link URL, with a userName parameter appended when logged in; loaded once in
     * onFirstUserVisible.
     */
    private String m_url;

    private Column currentColumn = null;
    private String theParentColumnName = "";
    protected int theParentColumnId = 0;
    private static final String TYPE_PICTURE = "picture";
    private static final String TYPE_VIDEO = "video";
    /**
     * Callback handed in by onShowFileChooser; it is given URIs or null and then set to null, so
     * the next chooser request starts fresh.
     */
    public ValueCallback<Uri[]> mUploadCallBackAboveL;
    /**
     * Single-URI form of the upload callback, read only by the pre-Lollipop branches below.
     */
    private ValueCallback<Uri> mUploadCallBack;
    /**
     * Taken from the album result's "mediaType" extra, or set to TYPE_PICTURE for a camera shot.
     */
    String mediaType = "";
    private ArrayList<String> inComingDataList = new ArrayList<>();
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    private Uri cameraUri;
    String mCameraFilePath = "";

    /**
     * Must match the 200 case in onActivityResult, where album results are handled.
     */
    int REQUEST_CODE_FILE_CHOOSER = 200;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "column" extra is required: getLinkUrl is called on it with no null check.
        currentColumn = (Column) extras.getSerializable("column");
        theParentColumnId = extras.containsKey("theParentColumnID")?extras.getInt("theParentColumnID"):0;
        m_url = currentColumn.getLinkUrl();
        if (!StringUtils.isEmpty(m_url) && ReaderApplication.isLogins) {
            try {
                Account mAccount = ReaderApplication.getInstace().getAccountInfo();
                if (mAccount!=null && mAccount.getMember()!=null) {
                    mAccount.getMember().getUserId();
                    if (m_url.contains("?")) {
                        m_url = m_url + "&userName="+mAccount.getMember().getUserName();
                    } else {
                        m_url = m_url + "?userName="+mAccount.getMember().getUserName();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        theParentColumnName = currentColumn.getColumnName();
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_webview_fragment;
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showLoading() {
        proNewslist.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        proNewslist.setVisibility(View.GONE);
    }

    @Override
    public void showException(String msg) {

    }

    @Override
    protected void onFirstUserVisible() {
        // Only the first visibility loads the page; onUserVisible does nothing, so coming back to
        // the fragment keeps the page as it was.
        webView.loadUrl(m_url);
    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void initViewsAndEvents() {
        // webView is inherited; both clients are set on it before it is attached to flNewsWebview
        // and before any URL is loaded.
        super.initViewsAndEvents();
        webView.setWebViewClient(new NewsWebViewClient());
        webView.setWebChromeClient(new NewsWebChromeClient());
        flNewsWebview.addView(webView);
    }

    private void showFileChooser() {
        // The popup's constructor already shows it, so building an instance is enough to open the
        // chooser.
        new MyPopupWindw(mContext).setOutsideTouchable(true);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        // Results with request code 5000 are ignored here and leave any stored callback untouched.
        if (requestCode == 5000) {
            return;
        }

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // 选择本地方式
                case 200:
                    // AlbumActivity returns its choice in the extras: "mediaType" picks the branch
                    // and "dataList" holds the file paths.
                    Bundle bundle = intent.getExtras();
                    mediaType = bundle.getString("mediaType");
                    // 照片
                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            Uri[] imagePaths = new Uri[inComingDataList.size()];
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                // 将String 转换为uri
                                imagePaths[i] = Uri.fromFile(new File(inComingDataList.get(i)));
                            }

                            // From Lollipop the callback takes all URIs, before it only the first.
                            // The early return skips the clearing after the switch; that clearing
                            // only runs when no callback took the value.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (mUploadCallBackAboveL != null) {
                                    mUploadCallBackAboveL.onReceiveValue(imagePaths);
                                    mUploadCallBackAboveL = null;
                                    return;
                                }
                            } else {
                                if (mUploadCallBack != null) {
                                    mUploadCallBack.onReceiveValue(imagePaths[0]);
                                    mUploadCallBack = null;
                                    return;
                                }
                            }
                        }
                    }
                    // 视频
                    else if (TYPE_VIDEO.equals(mediaType)) {
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            // As with pictures, all chosen videos go in one call (before Lollipop
                            // only the first), since the callback takes one value. The callback is
                            // cleared only after the switch.
                            Uri[] videoPaths = new Uri[inComingDataList.size()];
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                videoPaths[i] = Uri.fromFile(new File(inComingDataList.get(i)));
                            }
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                if (mUploadCallBackAboveL != null) {
                                    mUploadCallBackAboveL.onReceiveValue(videoPaths);
                                }
                            } else {
                                if (mUploadCallBack != null && videoPaths.length > 0) {
                                    mUploadCallBack.onReceiveValue(videoPaths[0]);
                                }
                            }
                        }
                    }
                    break;
                case 100:
                    // Without camera permission it only requests it and returns, so the stored
                    // callback keeps waiting.
                    if (!PermisionUtils.isHasCameraPession(getActivity())) {// 6.0没有相机权限时弹框提示请求
                        PermisionUtils.requestPersion(getActivity());
                        return;
                    }
                    mediaType = TYPE_PICTURE;
                    // If external storage is not mounted it returns without answering the page.
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    // Reads the shot back through the file URI kept in cameraUri, passing 400 by
                    // 400 to ImageUtils.getUriBitmap, and saves it again under a name built from
                    // the current time in milliseconds.
                    Bitmap bitmap = ImageUtils.getUriBitmap(getActivity(), cameraUri, 400, 400);
                    String path = FileUtils.saveBitToSD(bitmap, System.currentTimeMillis() + ".jpg");
                    Uri uri = Uri.fromFile(new File(path));
                    if (Build.VERSION.SDK_INT >= 21) {
                        if (mUploadCallBackAboveL != null&&uri!=null) {
                            mUploadCallBackAboveL.onReceiveValue(new Uri[]{uri});
                            mUploadCallBackAboveL = null;
                            return;
                        }
                    } else {
                        if (mUploadCallBack != null&&uri!=null) {
                            mUploadCallBack.onReceiveValue(uri);
                            mUploadCallBack = null;
                            return;
                        }

                    }
                    break;
            }
            // 清空类变量
            mUploadCallBackAboveL = null;
            mUploadCallBack = null;
            // 清空webview的回调数据
            clearUploadMessage();
        } else {
            // 清空webview的回调数据
            clearUploadMessage();
        }
    }

    /**
     * Full-screen popup shown over the bottom of webView as soon as it is constructed, offering
     * album picture, album video, camera and two buttons that cancel.
     */
    public class MyPopupWindw extends PopupWindow {

        public MyPopupWindw(Context mContext) {
            View view = View.inflate(mContext, R.layout.see_select_images_popupwindow, null);
            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(true);
            this.setContentView(view);
            this.showAtLocation(webView, Gravity.BOTTOM, 0, 0);
            this.update();
            // Touching outside or Back dismisses the chooser too: the page is answered with null, as
            // by the cancel buttons. A button that starts a pick drops this first, as its result answers.
            this.setOnDismissListener(new OnDismissListener() {
                @Override
                public void onDismiss() {
                    clearUploadMessage();
                }
            });
            Button btnphoto = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btnvideo = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btncamera = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btncancel = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btndismiss = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            btnphoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Album picks are gated on the camera permission check too; AlbumActivity
                    // returns through request code 200 with "picture" as whoCalled.
                    if(PermisionUtils.isHasCameraPession(getActivity())) {
                        Intent intent = new Intent(mContext, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityType", "BaoLiaoActivity");
                        bundle.putString("whoCalled", "picture");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
                        setOnDismissListener(null);
                        dismiss();
                    }else{
                        PermisionUtils.requestPersion(getActivity());
                    }

                }

                ;
            });
            btnvideo.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same flow as the picture button, but whoCalled is "video", so the result
                    // takes the video branch of onActivityResult.
                    if(PermisionUtils.isHasCameraPession(getActivity())) {
                        Intent intent = new Intent(mContext, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityType", "BaoLiaoActivity");
                        bundle.putString("whoCalled", "video");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, REQUEST_CODE_FILE_CHOOSER);
                        setOnDismissListener(null);
                        dismiss();
                    }else{
                        PermisionUtils.requestPersion(getActivity());
                    }

                }

                ;
            });
            btncamera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent3 = new Intent("android.media.action.IMAGE_CAPTURE");
                        if (PermisionUtils.isHasCameraPession(getActivity())) {
                        // An earlier temp.jpg is deleted so the capture writes a fresh file; if
                        // none exists, its parent folders are created first.
                        File imagePathDir = new File(Environment.getExternalStorageDirectory() + "/southerndaily/images/" + "temp.jpg");
                        if (!imagePathDir.exists()) {
                            imagePathDir.getParentFile().mkdirs();
                        }else if(imagePathDir.exists()){
                            imagePathDir.delete();
                        }
                        File file = new File(Environment.getExternalStorageDirectory() + "/southerndaily/images/" + "temp.jpg");
                        if (Build.VERSION.SDK_INT >= 24) {
                            Uri u = FileProvider.getUriForFile(getActivity(), "com.tider.android.worker.fileProvider", file);
                            cameraUri = Uri.fromFile(imagePathDir);
                            intent3.putExtra(MediaStore.EXTRA_OUTPUT, u);
                        } else {
                            cameraUri = Uri.fromFile(imagePathDir);
                            intent3.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                        }
                        // Request code 100 brings the result to the camera branch of
                        // onActivityResult.
                        startActivityForResult(intent3, 100);
                        setOnDismissListener(null);
                        dismiss();
                    }else {
                        PermisionUtils.requestPersion(getActivity());
                    }

                }
            });
            btncancel.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    // Both close buttons answer the page with null before closing; dismiss then
                    // runs the listener, whose clearUploadMessage finds nothing left to answer.
                    clearUploadMessage();
                    dismiss();
                }
            });
            btndismiss.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    clearUploadMessage();
                    dismiss();
                }
            });
        }
    }

    /**
     * Shows the progress bar when a page starts, and turns app-specific URL schemes into native
     * actions instead of loading them.
     */
    private class NewsWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            proNewslist.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http and https URLs load in the WebView (false). Every other URL returns true, so
            // the WebView never loads it, whether or not one of the schemes below matched.
            if (url.startsWith("http:") || url.startsWith("https:")) {
                return false;
            } else if (url.startsWith("opennewwebview")) {
                // Drops the first 17 characters and reads the rest as "&"-separated key=value
                // pairs: the last pair's value, URL-decoded, becomes the title, and the whole rest
                // is passed on as "url". For example, "a=1&title=Big%20News" gives the title "Big
                // News".
                url = url.substring(17);
                Bundle bundle = new Bundle();
                bundle.putString("url", url);
                String[] params = url.split("&");
                bundle.putString("title", Uri.decode(params[params.length - 1].split("=")[1]));
                Intent intent = new Intent(getActivity(), H5Activity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (url.startsWith("openbookdetail")) {
                url = url.substring(17);
                // After the same 17-character cut, the first pair's value is the resource id and
                // the second's, parsed as an integer, the article type; e.g. "id=42&type=3" gives
                // "42" and 3. Fewer than two pairs, or a non-numeric type, throws.
                String[] params = url.split("&");
                IntentBean mIntentBean = new IntentBean();
                mIntentBean.setResourceId(params[0].split("=")[1]);
                mIntentBean.setArticleType(Integer.valueOf(params[1].split("=")[1]));
                IntentUtil.showResourceActivity(getActivity(), mIntentBean);
            } else if (url.startsWith("goBack://")) {
                getActivity().finish();
            } else if (url.startsWith("login")) {
                Intent intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(intent);
            }
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

    }

    public static String getFilePath(final Context context, final Uri uri) {
        if (uri == null) {
            return null;
        }
        String data = null;
        String scheme = uri.getScheme();
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Content URIs are looked up in the media DATA column; an empty cursor, a missing
            // column or any other scheme leaves the result null.
            Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    private class NewsWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // 100 means the load is complete. The null checks cover progress events arriving after
            // unbind has cleared proNewslist.
            if (newProgress == 100) {
                if (proNewslist != null) {
                    proNewslist.setVisibility(View.GONE);
                }
            } else {
                if (proNewslist != null) {
                    proNewslist.setVisibility(View.VISIBLE);
                }
            }
        }

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            // Stores the callback for onActivityResult or clearUploadMessage to answer; returning
            // true tells the WebView this callback will be invoked.
            mUploadCallBackAboveL = filePathCallback;
            // 选择图像视频
            showFileChooser();
            return true;
        }
    }

    /**
     * 清空webview的回调
     */
    private void clearUploadMessage() {
        // A null answer tells the page nothing was chosen, and nulling each field keeps that
        // callback from being answered twice.
        if (mUploadCallBackAboveL != null) {
            mUploadCallBackAboveL.onReceiveValue(null);
            mUploadCallBackAboveL = null;
        }
        if (mUploadCallBack != null) {
            mUploadCallBack.onReceiveValue(null);
            mUploadCallBack = null;
        }
    }

    public static Bitmap getCompressBitmap(String filePath, float pixelW, float pixelH, int maxBit) {
        Bitmap bitmap = null;
        // 获取这个图片的宽和高
        BitmapFactory.Options options = new BitmapFactory.Options();
        // 当options.inJustDecodeBounds设为true时，不会加载图片仅获取图片尺寸信息；而当options.inJustDecodeBounds设为false（默认值）时，
        // 表示不仅要获取图片尺寸信息而且还要加载图片
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only outWidth and outHeight are filled, so the full image
        // is not loaded just to measure it.
        bitmap = BitmapFactory.decodeFile(filePath, options); // 此时返回bitmap为null
        //缩放后的宽高
        //options.inSampleSize表示缩略图大小为原始图片大小的几分之一
        options.inJustDecodeBounds = false;
        int oldWidth = options.outWidth;
        int oldHeight = options.outHeight;
        // Each side's shrink factor is truncated to an integer and the larger one is used, so both
        // sides fit the target. For example, a 4000x2000 image with an 800x800 target gives 5 and
        // 2, so the sample size is 5; a factor of 0 or 1 means no down-sampling.
        int mW = (int) (oldWidth / pixelW);
        int mH = (int) (oldHeight / pixelH);
        int size = mW < mH ? mH : mW;
        options.inSampleSize = size <= 1 ? 1 : size;
        // 得到合适的缩略图额
        bitmap = BitmapFactory.decodeFile(filePath, options);
        // The sampled bitmap is then reduced in file size to at most maxBit kilobytes by
        // compressImage.
        bitmap = compressImage(bitmap, maxBit);
        return bitmap;
    }

    public static Bitmap compressImage(Bitmap image, int maxBit) {
        Bitmap bitmap = null;
        int options = 100;
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        image.compress(Bitmap.CompressFormat.JPEG, options, baos);//质量压缩到baos中。options=100,表示不压缩

        // Quality drops by 10 per pass until the size in whole kilobytes is no more than maxBit.
        // Integer division lets up to 1023 extra bytes pass: with maxBit 100, a 103,000-byte
        // result counts as 100 and stops the loop.
        while (baos.toByteArray().length / 1024 > maxBit) {//循环判断如果压缩后图片是否大于maxBit,大于继续压缩

            baos.reset();//重置baos即清空baos
            options -= 10;//每次图片质量就降低10%
            image.compress(Bitmap.CompressFormat.JPEG, options, baos);
        }
        // The result is decoded from the final JPEG bytes, so the returned bitmap carries the
        // quality loss, not the byte size.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());//把压缩后的数据baos存放到ByteArrayInputSteam中
        bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }

    public static boolean saveBitmapToFile(Bitmap bmp, String filename) {
        boolean isSuccess = false;
        File file = new File(filename);
        file.deleteOnExit();
        // Missing parent folders are created so the output stream can open the file.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        BufferedOutputStream bufferedOutputStream;
        try {
            bufferedOutputStream = new BufferedOutputStream(
                    new FileOutputStream(file));
            // 判断是否为png结尾
            if (filename.toLowerCase().endsWith(".png")) {
                isSuccess = bmp.compress(Bitmap.CompressFormat.PNG, 100,
                        bufferedOutputStream);
            } else {
                isSuccess = bmp.compress(Bitmap.CompressFormat.JPEG, 100,
                        bufferedOutputStream);

            }

            bufferedOutputStream.flush();
            bufferedOutputStream.close();
        } catch (IOException e) {
            // An IOException returns false; a false result from compress itself is passed through
            // the same way.
            isSuccess = false;
        }
        return isSuccess;
    }
}
