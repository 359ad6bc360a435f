/*
 * Shows a feedback form with text, optional attached pictures or videos and an optional phone
 * number or email, and posts it to the server. The submit button runs onClick, which calls submit;
 * submit validates through submitCheck and then either posts the form at once or asks the
 * presenter to upload the media first, in which case upLoadImagesResult builds and posts the form.
 * mDataList backs the attachment grid and ends with a "camera_default" add tile while it holds
 * fewer than 9 entries. Tapping that tile opens MyPopupWindw. Camera, album and delete results
 * return through onActivityResult with request codes 100, 200 and 300, and those results rebuild
 * the grid.
 */
package com.talvonix.product.memberCenter.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.presenter.BaoliaoPresenterIml;
import com.talvonix.product.home.view.BaoliaoView;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.multiplechoicealbun.AlbumActivity;
import com.talvonix.product.util.multiplechoicealbun.ImageDelActivity;
import com.talvonix.product.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;
import com.talvonix.product.util.multiplechoicealbun.util.ImageUtils;
import com.talvonix.product.widget.MyGridView;
import com.talvonix.product.widget.TypefaceEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 意见反馈
 */

public class FeedBackActivity extends BaseActivity implements BaoliaoView {
    /**
     * Anchor view for MyPopupWindw, which is shown at the bottom of it.
     */
    @Bind(R.id.feedback_view)//view
            LinearLayout feedback_view;

    @Bind(R.id.edt_feedback_content)//输入的内容
    TypefaceEditText edtFeedbackContent;

    @Bind(R.id.tv_feedback_wordnum)//下方的计数
    TextView tvFeedbackWordnum;

    @Bind(R.id.feedback_grideview_images)//图片展示Gridview
    MyGridView grideviewImages;

    @Bind(R.id.title_submit)//标题栏上的提交
    TextView btnFeedbackCommit;

    @Bind(R.id.feedback_phone_email)//手机号或邮箱地址
    TextView phoneAndEmail;

    /**
     * The adapter is replaced by a new instance on each list change in onActivityResult, and the
     * newest one gets notifyDataSetChanged at the end of that method.
     */
    private GridImageAdapter gridImageAdapter;
    /**
     * Filled in submit and sent as the "userOtherID" form value.
     */
    private String phoneIMEI;//手机唯一标识符（IMEI）,用来区分用户
    private String userId;//用户ID
    private String userName;
    /**
     * True from just before the post until its callback. While it is true, the back key and the up
     * button show a toast instead of leaving the screen.
     */
    private boolean isupload = false;//默认是没在提交中
    /**
     * contentStr and phoneAndEmailStr are captured in submit and read again in upLoadImagesResult
     * after the asynchronous upload, so submit must set them before it calls the presenter.
     */
    private String contentStr;
    private String phoneAndEmailStr;

    /**
     * Paths of the picked media, optionally followed by the "camera_default" add tile. The grid
     * adapter reads this same list.
     */
    private ArrayList<String> mDataList = new ArrayList<String>();
    /**
     * Thumbnail paths that line up by index with mDataList when mediaType is video. The delete
     * screen shows an entry from this list instead of the video path.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<String>();//视频缩略图地址list
    private ArrayList<String> mDataListName = new ArrayList<String>();
    private ArrayList<String> inComingDataList = new ArrayList<String>();
    /**
     * Set in onClick before submit runs. It is cleared when validation fails and in both post
     * callbacks, so only one submission runs at a time.
     */
    private boolean isSubmitting = false;//表示按钮提交是否已经被点击过了

    /**
     * Set when the camera is launched and read in the request-100 result to load the captured
     * photo.
     */
    private Uri cameraUri;

    private BaoliaoPresenterIml baoliaoPresenterIml;
    /**
     * Null until the first media result arrives, then "picture" or "video". It decides which path
     * the delete screen receives and is passed to the upload.
     */
    private String mediaType;// 选择图片或者视频事的类型
    private static final String TYPE_PICTURE = "picture";
    private static final String TYPE_VIDEO = "video";

    /**
     * Server-side URLs of the uploaded media, filled in upLoadImagesResult and sent with the form.
     */
    private ArrayList<String> imageUrls = new ArrayList<>();// 上传图片服务器的List

    /**
     * Full-screen chooser that shows itself at the bottom of feedback_view as soon as it is built.
     * Each action button starts an activity for a result and dismisses the popup; compile and
     * cancel only dismiss it.
     */
    public class MyPopupWindw extends PopupWindow {
        public MyPopupWindw(final Context mContext) {
            View view = View.inflate(mContext, R.layout.see_select_images_popupwindow, null);

            setWidth(RelativeLayout.LayoutParams.MATCH_PARENT);
            setHeight(RelativeLayout.LayoutParams.MATCH_PARENT);
            // A focusable popup takes key and touch input, which lets the outside-touch setting on
            // the next line dismiss it.
            setFocusable(true);
            setOutsideTouchable(true);// 设置点击其他区域popupwindow消失
            setContentView(view);
            showAtLocation(feedback_view, Gravity.BOTTOM, 0, 0);
            update();
            Button btnSelectImages = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btnSelectVideos = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btnTakephoto = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btnCompile = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btnCancel = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);

            //图片视频二选一
            if (mediaType != null && !mediaType.equals("")) {
                // With pictures already attached, the video option is hidden so that only one
                // media kind is picked.
                if (TYPE_PICTURE.equals(mediaType) && mDataList.size() > 1) {
                    btnSelectVideos.setVisibility(View.GONE);
                }
            }
            btnSelectVideos.setVisibility(View.GONE);

            btnSelectImages.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current selection without the add tile so the album can start
                    // from it. The album's result comes back as request 200.
                    Intent intent = new Intent(mContext, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putStringArrayList("dataList", getIntentArrayList(mDataList));
                    bundle.putString("activityType", "BaoLiaoActivity");
                    bundle.putString("whoCalled", TYPE_PICTURE);
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                    dismiss();
                }
            });

            btnSelectVideos.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video picker is started only when mDataList is not empty.
                    if (mDataList.size() > 0) {
                        Intent intent = new Intent(mContext, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityType", "BaoLiaoActivity");
                        bundle.putString("whoCalled", TYPE_VIDEO);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                        dismiss();
                    }
                }
            });

            btnTakephoto.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The camera writes to a fixed temp.jpg. An existing file is deleted first,
                    // and a missing parent folder is created. cameraUri is kept so the request-100
                    // result can read the photo.
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    File file = new File(Environment.getExternalStorageDirectory() + "/newsapp/images/temp.jpg");
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                    } else if (file.exists()) {
                        file.delete();
                    }
                    cameraUri = Uri.fromFile(file);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, 100);
                    dismiss();
                }
            });

            btnCompile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                }
            });

            btnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        /**
         * Copies every entry that does not contain "default". For example, ["/a.jpg",
         * "camera_default"] becomes ["/a.jpg"].
         */
        private ArrayList<String> getIntentArrayList(ArrayList<String> arrayList) {
            ArrayList<String> strArr = new ArrayList<>();

            for (int i = 0; i < arrayList.size(); i++) {
                String entry = arrayList.get(i);
                if (!entry.contains("default")) {
                    strArr.add(entry);
                }
            }

            return strArr;
        }
    }

    @Override
    protected void initView() {
        btnFeedbackCommit.setVisibility(View.VISIBLE);
        // The presenter is given this activity as its BaoliaoView, so finished uploads come back
        // through upLoadImagesResult.
        baoliaoPresenterIml=new BaoliaoPresenterIml(FeedBackActivity.this);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        //添加入口照片
        if (mDataList.size() < 9)
            mDataList.add("camera_default");

        gridImageAdapter = new GridImageAdapter(mContext, mDataList);
        grideviewImages.setAdapter(gridImageAdapter);
        grideviewImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap opens the chooser only when it hits the last entry, that entry is the add
                // tile and the list does not hold 10 items. For example, with 3 photos plus the
                // tile (size 4), position 3 opens the popup and position 0 opens the delete
                // screen.
                if (mDataList.get(position).contains("default") && position == mDataList.size() - 1
                        && mDataList.size() - 1 != 9) {//显示拍照
                    // The constructor shows the popup itself, so creating the object is enough to
                    // display it.
                    MyPopupWindw pop = new MyPopupWindw(mContext);
                    pop.setOutsideTouchable(true);//设置点击其他区域popupwindow消失
                } else {//删除照片列表中的图片
                    // The delete screen receives the position and mediaType and returns both as
                    // request 300.
                    Intent intent = new Intent(mContext, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    Log.e("AAA", "AAA----deleteiamgepath:" + mDataList.get(position));
                    if (TYPE_PICTURE.equals(mediaType)) {
                        intent.putExtra("path", mDataList.get(position));
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        intent.putExtra("path", videoThumbnails.get(position));
                    }
                    startActivityForResult(intent, 300);
                }
            }
        });

        edtFeedbackContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // The counter shows the untrimmed length and turns red above 1000. submitCheck
                // applies the same 1000 limit to the trimmed text, so 1001 characters that include
                // leading spaces can still pass validation.
                tvFeedbackWordnum.setText(editable.length() + "");
                if (editable.length() > 1000) {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvFeedbackWordnum.setTextColor(Color.parseColor("#999999"));
                }
            }
        });

    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "意见反馈";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected void getBundleExtras(Bundle bundle) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.feedback_activity;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String s) {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void submitBaoliaoResilt(String string) {

    }

    /**
     * Called by the presenter after the upload finishes. It builds the same form as submit's
     * text-only branch from the values captured in submit, then posts it together with the
     * returned URLs. A null or empty list posts without image URLs.
     */
    @Override
    public void upLoadImagesResult(ArrayList<String> arrayList) {
        imageUrls.clear();

        HashMap<String, String> valueMap = new HashMap<String, String>();
        valueMap.put("siteID", String.valueOf(ReaderApplication.siteid));
        valueMap.put("rootID", "0");
        valueMap.put("content", contentStr);
        valueMap.put("userID", userId);
        valueMap.put("userName", userName);
        valueMap.put("userOtherID", phoneIMEI);
        valueMap.put("longitude", "" + readApp.locationUtil.getLongitude());
        valueMap.put("latitude", "" + readApp.locationUtil.getLatitude());
        valueMap.put("location", "" + readApp.locationUtil.getLocationStr());
        // A non-blank contact that is neither a phone number nor an email would add no phone or
        // email key, but submitCheck rejects such input before this point.
        if (!StringUtils.isBlank(phoneAndEmailStr)) {
            if (VertifyUtils.IsMobileFormat(phoneAndEmailStr)) {
                valueMap.put("phone", phoneAndEmailStr);
                valueMap.put("email", "");
            } else if (VertifyUtils.EmailFormat(phoneAndEmailStr)) {
                valueMap.put("phone", "");
                valueMap.put("email", phoneAndEmailStr);
            }
        } else {
            valueMap.put("phone", "");
            valueMap.put("email", "");
        }

        if (arrayList != null && arrayList.size() > 0)
            imageUrls.addAll(arrayList);

        // Set before posting so that leaving the screen stays blocked until a callback clears it.
        isupload = true;
        postSubmitFeedback(getFeedBackUrl(), valueMap, imageUrls);
    }

    private void HideInput(View edit){
        //隐藏软键盘
        InputMethodManager imm=(InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(edit.getWindowToken(), 0);
    }

    /**
     * 意见反馈提交地址
     */
    private String getFeedBackUrl() {
        // The post target is the column server base followed by "feed".
        return readApp.columnServer + "feed";
    }

    public static String getIMEI(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getDeviceId();
    }

    /**
     * Both callbacks clear the two flags and re-enable the button. On success the screen closes
     * with a toast only when the response body is exactly "true"; any other body leaves the form
     * open with no message.
     */
    private void postSubmitFeedback(final String url, HashMap<String, String> value,
                                    ArrayList<String> imageUrls) {
        BaseService.getInstance().customPostFeed(url, value, imageUrls, new CallBackListener<String>() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(String result) {
                isupload = false;
                isSubmitting = false;
                btnFeedbackCommit.setClickable(true);
                Log.i(TAG_LOG, TAG_LOG + "-postSubmitFeedback-onSuccess-" + result);
                if (result != null && result.equals("true")) {
                    ToastUtils.showShort(mContext, getResources().getString(R.string.ask_submint_success));
                    FeedBackActivity.this.finish();
                }
            }

            @Override
            public void onFail(String result) {
                ToastUtils.showShort(mContext, "提交失败，请稍后重试");
                Log.i(TAG_LOG, TAG_LOG + "-postSubmitFeedback-onFail-" + result);
                isupload = false;
                isSubmitting = false;
                btnFeedbackCommit.setClickable(true);
            }
        });
    }


    @OnClick({R.id.title_submit})
    public void onClick(View v) {
        // While isSubmitting is true, a further tap only shows a toast. Otherwise the flag is set
        // and the button disabled before submit, and either validation failure or a post callback
        // undoes both.
        switch (v.getId()) {
            case R.id.title_submit:
                if (isSubmitting) {
                    ToastUtils.showShort(mContext, "正在提交请稍等");
                } else {
                    isSubmitting = true;
                    btnFeedbackCommit.setClickable(false);
                    submit();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 提交内容
     */
    private void submit() {
        // Both values are trimmed, so text that is only whitespace counts as blank in submitCheck.
        contentStr = edtFeedbackContent.getText().toString().trim();
        phoneAndEmailStr = phoneAndEmail.getText().toString().trim();
        // A missing account posts as anonymous, with user id "0" and the default nickname.
        if (account != null) {
            userId = account.getMember().getUid();
            userName = account.getMember().getNickname();
        } else {
            userId = "0";
            userName = "手机用户";
        }
        phoneIMEI = VertifyUtils.getIMEI(mContext);

        // On failure, submitCheck has already reset the submit guard, so nothing further is needed
        // here.
        if (submitCheck()) {
            HideInput(edtFeedbackContent);

            //判断集合中是否含有入口照片及去除操作
            ArrayList<String> mediaPaths = new ArrayList<String>(mDataList);
            for (int i = 0; i < mediaPaths.size(); i++) {
                // The placeholder is removed from a copy, so it is not uploaded as a file and the
                // grid's backing list keeps its add tile if the submission fails.
                if (mediaPaths.get(i).contains("camera_default")) {
                    mediaPaths.remove(i);
                }
            }

            // If media is attached, the post waits for the presenter to call upLoadImagesResult.
            // Otherwise the form is posted straight away.
            if (mediaPaths != null && mediaPaths.size() > 0) {//有图片
                baoliaoPresenterIml.upLoadImages(mediaPaths, readApp.deviceId, mediaType);
            } else {

                HashMap<String, String> valueMap = new HashMap<String, String>();
                valueMap.put("siteID", String.valueOf(ReaderApplication.siteid));
                valueMap.put("rootID", "0");
                valueMap.put("content", contentStr);
                valueMap.put("userID", userId);
                valueMap.put("userName", userName);
                valueMap.put("userOtherID", phoneIMEI);
                valueMap.put("longitude", "" + readApp.locationUtil.getLongitude());
                valueMap.put("latitude", "" + readApp.locationUtil.getLatitude());
                valueMap.put("location", "" + readApp.locationUtil.getLocationStr());
                if (!StringUtils.isBlank(phoneAndEmailStr)) {
                    if (VertifyUtils.IsMobileFormat(phoneAndEmailStr)) {
                        valueMap.put("phone", phoneAndEmailStr);
                        valueMap.put("email", "");
                    } else if (VertifyUtils.EmailFormat(phoneAndEmailStr)) {
                        valueMap.put("phone", "");
                        valueMap.put("email", phoneAndEmailStr);
                    }
                } else {
                    valueMap.put("phone", "");
                    valueMap.put("email", "");
                }

                isupload = true;
                postSubmitFeedback(getFeedBackUrl(), valueMap, imageUrls);
            }
        }
    }

    /**
     * 判断提交内容
     */
    private boolean submitCheck() {
        // The checks run in order: blank content, more than 1000 trimmed characters, then a
        // non-blank contact that matches neither phone nor email format. Each failure undoes what
        // onClick set before showing its message.
        if (StringUtils.isBlank(contentStr)) {
            Toast.makeText(mContext, "请输入意见内容", Toast.LENGTH_LONG).show();
            isSubmitting = false;
            btnFeedbackCommit.setClickable(true);
            return false;
        } else if (contentStr.length() > 1000) {
            Toast.makeText(mContext, "意见内容最多输入1000字", Toast.LENGTH_LONG).show();
            isSubmitting = false;
            btnFeedbackCommit.setClickable(true);
            return false;
        } else if (!StringUtils.isBlank(phoneAndEmailStr) && !VertifyUtils.IsMobileFormat(phoneAndEmailStr) && !VertifyUtils.EmailFormat(phoneAndEmailStr)) {
            Toast.makeText(mContext, "请输入正确的手机号或邮箱地址", Toast.LENGTH_LONG).show();
            isSubmitting = false;
            btnFeedbackCommit.setClickable(true);
            return false;
        } else {
            return true;
        }
    }

    //监听点击事件
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        super.onOptionsItemSelected(item);

        // Handles the up button like onBackPressed. Every item returns true, whether or not it was
        // handled.
        if(item.getItemId() == android.R.id.home){//返回键按钮
            if (isupload) {
                ToastUtils.showShort(mContext, "正在提交，请稍后");
            } else if (!edtFeedbackContent.getText().toString().equals("")) {
                cancelAction();

            } else {
                finish();
            }

            return true;
        }

        return true;
    }

    @Override
    public void onBackPressed() {
        // While uploading, leaving is refused. Non-empty text asks for confirmation, but
        // attachments alone do not, so a form with only pictures closes at once.
        if (isupload) {
            ToastUtils.showShort(mContext, "正在提交，请稍后");
        } else if (!edtFeedbackContent.getText().toString().equals("")) {
            cancelAction();
        } else {
            finish();
        }
    }

    /**
     * 弹出dialog选择
     */
    private void cancelAction() {
        // Only the positive button has a callback, and it finishes the activity. The negative
        // button just closes the dialog and keeps the form.
        new MaterialDialog.Builder(this)
                .content("放弃此次编辑?")
                .positiveText("确定")
                .negativeText("取消")
                .onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        finish();
                    }
                })
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results change the lists, but the notifyDataSetChanged at the end also
        // runs for cancelled results.
        if (resultCode == RESULT_OK) {
            File fe;
            switch (requestCode) {
                case 100: //表示调用摄像头返回的值
                    mediaType = TYPE_PICTURE;//表示为一个图片
                    // Without mounted external storage the method returns early, after mediaType
                    // has already been set to picture and before the grid is refreshed.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        return;
                    }
                    // The photo is loaded at a 400 by 400 bound and saved under the current
                    // milliseconds plus ".jpg". Each capture gets its own file even though the
                    // camera reuses temp.jpg.
                    Bitmap bmRotator = ImageUtils.getUriBitmap(mContext, cameraUri, 400, 400);
                    String iamgePath = FileUtils.saveBitToSD(bmRotator, System.currentTimeMillis() + ".jpg");//保存进sdcard

                    // The add tile is kept as the last element, so removing the last element once
                    // it is found drops the tile before the new photo is appended.
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).contains("camera_default")) {
                            mDataList.remove(mDataList.size() - 1);
                        }
                    }
                    mDataList.add(iamgePath);
                    mDataListName.add("CameraName.jpg");

                    // The tile is appended again only below 9 entries. For example, 8 photos get a
                    // 9th tile, while 9 photos get none.
                    if (mDataList.size() < 9) {
                        mDataList.add("camera_default");
                        mDataListName.add("camera_default");
                    }

                    gridImageAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
                    grideviewImages.setAdapter(gridImageAdapter);

                    break;
                case 200:
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    // A picture result replaces the whole list with the album's selection instead
                    // of adding to it.
                    if (TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");//多选list
                        if (inComingDataList != null) {
                            mDataList.clear();

                            String entry;
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                entry = inComingDataList.get(i);
                                mDataList.add(entry);
                                fe = new File(entry);
                                mDataListName.add(fe.getName());
                            }
                            if (mDataList.size() < 9) {
                                mDataList.add("camera_default");
                                mDataListName.add("camera_default");
                            }

                            gridImageAdapter = new GridImageAdapter(mContext, mDataList);
                            grideviewImages.setAdapter(gridImageAdapter);
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        // A video result replaces both the path list and the thumbnail list. The
                        // add tile is appended to each one only if it is missing and the list is
                        // below 9, which keeps their indices aligned for the delete screen.
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");// 多选list
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");//多选list
                        if (inComingDataList != null) {
                            mDataList.clear();

                            String entry;
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                entry = inComingDataList.get(i);
                                mDataList.add(entry);
                                fe = new File(entry);
                                mDataListName.add(fe.getName());
                            }
                            if (mDataList.size() < 9) {
                                if (!mDataList.contains("camera_default"))
                                    mDataList.add(mDataList.size(), "camera_default");
                            }

                            if (videoThumbnails.size() < 9) {
                                if (!videoThumbnails.contains("camera_default"))
                                    videoThumbnails.add(videoThumbnails.size(), "camera_default");
                            }

                            gridImageAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
                            grideviewImages.setAdapter(gridImageAdapter);
                        }
                    }

                    break;
                case 300://删除图片后回调
                    // The position and type come back from the delete screen. This local mediaType
                    // hides the field of the same name.
                    int position = data.getIntExtra("position", -1);
                    String mediaType = data.getStringExtra("mediaType");
                    // A picture deletion removes one entry and restores the add tile. A video
                    // deletion clears everything and leaves only the tile.
                    if (mediaType.equals(TYPE_PICTURE)) {
                        mDataList.remove(position);//删除指定位置的图片
                        if (mDataList.size() < 9) {
                            if (!mDataList.contains("camera_default"))
                                mDataList.add(mDataList.size(), "camera_default");
                        }
                    } else if (mediaType.equals(TYPE_VIDEO)) {
                        mDataList.clear();
                        mDataList.add("camera_default");
                    }

                    // The grid is rebuilt with the single-list adapter, without the video
                    // thumbnails.
                    gridImageAdapter = new GridImageAdapter(mContext, mDataList);
                    grideviewImages.setAdapter(gridImageAdapter);
                    break;
            }
        }
        gridImageAdapter.notifyDataSetChanged();
    }
}
