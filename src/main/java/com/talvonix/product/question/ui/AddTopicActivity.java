/*
 * Screen for composing and posting a topic: a title, a body, an optional category picked in the
 * spinner, and media attachments. mDataList and mDataListName are parallel lists of attachment
 * paths and names. While they hold fewer than nine entries, a "camera_default" placeholder is kept
 * at the end. getIntentArrayList strips that placeholder before the lists go to the album screen
 * or the upload. The popup starts the album (request 200) or the camera (request 100), and
 * onActivityResult rebuilds the lists from what comes back. submit checks the input and the login,
 * then uploads on an AsyncTask, with the submit button disabled until the task ends.
 */
package com.talvonix.product.question.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.util.multiplechoicealbun.AlbumActivity;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;
import com.talvonix.product.util.multiplechoicealbun.util.ImageUtils;
import com.talvonix.product.view.nicespinner.NiceSpinner;
import com.talvonix.product.widget.TypefaceEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;

/**
 * 发表话题
 */
public class AddTopicActivity extends BaseActivity {
    /**
     * Media type stored for camera results, and sent as the upload type when no media type has
     * been set yet.
     */
    private static final String TYPE_PICTURE = "picture";
    @Bind(R.id.view_btn_left)
    LinearLayout mBack;
    @Bind(R.id.view_submit)
    LinearLayout mSubmit;
    @Bind(R.id.edt_topic)
    TypefaceEditText eTitle;
    @Bind(R.id.edt_content)
    TypefaceEditText eDetail;
    @Bind(R.id.btn_add_pic)
    ImageView addPic;

    @Bind(R.id.activity_add_topic)
    LinearLayout parentView;
    @Bind(R.id.type_spinner)
    NiceSpinner spinner;
    /**
     * Spinner entries; index 0 is the "choose a category (optional)" prompt, which submit turns
     * into an empty group.
     */
    LinkedList<String> data = new LinkedList<>(
            Arrays.asList("请选择分类(可选)", "话题", "其他", "社会"));
    /**
     * Attachment paths, kept index-aligned with mDataListName; either may end with the
     * "camera_default" placeholder.
     */
    public ArrayList<String> mDataList = new ArrayList<>(); //Camera Image List
    public ArrayList<String> mDataListName = new ArrayList<>();//Camera ImageName List
    /**
     * Last list returned by the album screen in request 200; its entries replace both attachment
     * lists.
     */
    public ArrayList<String> inComingDataList = new ArrayList<String>();
    /**
     * Set by the camera button just before the capture starts, and read in request 100 to load the
     * photo taken.
     */
    private Uri cameraUri;// 相机拍照URI
    /**
     * Null until a camera or album result arrives; it decides whether the popup hides the video
     * button and which type submit sends.
     */
    private String mediaType;


    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_add_topic;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // Both lists start as just the placeholder, so mDataList.size() > 1 means at least one
        // real attachment exists.
        spinner.attachDataSource(data);
        mDataList.add("camera_default");
        mDataListName.add("camera_default");
    }

    /**
     * The binder attaches this method to all three views, so the switch on the view id picks the
     * action.
     */
    @OnClick({R.id.view_btn_left, R.id.view_submit, R.id.btn_add_pic})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.view_btn_left: {
                finish();
                break;
            }
            case R.id.view_submit: {
                submit();
                break;
            }
            case R.id.btn_add_pic: {//显示Pop窗口
                // The popup shows itself inside its constructor, so creating it is enough to
                // display it.
                MyPopupWindw menuWindow = new MyPopupWindw(this, parentView);
                menuWindow.setOutsideTouchable(true);
                break;
            }
        }
    }

    /**
     * Copies every entry whose text contains "default" anywhere, not only the exact placeholder,
     * leaving it out; e.g. ["/a.jpg", "camera_default"] gives ["/a.jpg"].
     */
    private ArrayList<String> getIntentArrayList(ArrayList<String> list) {
        ArrayList<String> newList = new ArrayList<>();
        for (String str : list) {
            if (!str.contains("default")) {
                newList.add(str);
            }
        }

        return newList;
    }

    /**
     * 处理拍照回调问题
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results fall through, so the attachment lists stay as they were.
        if (resultCode == RESULT_OK) {
            Log.e("Baoliao", "BBB-requestCode:" + requestCode);
            switch (requestCode) {
                case 100: {//相机
                    mediaType = TYPE_PICTURE;
                    // mediaType is already set to picture when this returns early, even though no
                    // photo is added.
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {//检查存储卡是否可用
                        return;
                    }
                    Log.e("AAA", "AAA-camera-time-0:" + System.currentTimeMillis());
                    // The photo is read from cameraUri with 400 passed as both size limits, then
                    // saved under a name made from the current time in milliseconds plus ".jpg".
                    int imageMaxSize = 400;
                    String cameraImagePath = FileUtils.saveBitToSD(ImageUtils.getUriBitmap(this, cameraUri, imageMaxSize, imageMaxSize), System.currentTimeMillis() + ".jpg");
                    Log.e("AAA", "AAA-camera-time-1:" + System.currentTimeMillis());
                    Log.e("AAA", "AAA-camera-cameraImagePath:" + cameraImagePath);
                    Log.e("AAA", "AAA-camera-mDataList-0:" + mDataList.size());
                    //remove old camera default pic， then add camera pic ，then add default pic to array as final
                    for (int i = 0; i < mDataList.size(); i++) {
                        // Each match removes the last element, not element i; e.g. ["/a.jpg",
                        // "camera_default"] loses its last entry at i = 1, and the loop then ends
                        // at size 1.
                        if (mDataList.get(i).contains("camera_default")) {
                            mDataList.remove(mDataList.size() - 1);
                        }
                    }
                    // remove(Object) drops only the first "camera_default" from the name list.
                    mDataListName.remove("camera_default");
                    Log.e("AAA", "AAA-camera-mDataList-1:" + mDataList.size());
                    // Every camera photo gets the same name, "CameraName.jpg". The placeholder
                    // comes back only below nine entries; with eight real photos plus this one,
                    // none is added.
                    mDataList.add(cameraImagePath);//add photo path
                    mDataListName.add("CameraName.jpg");
                    if (mDataList.size() < 9) {
                        mDataList.add("camera_default");//add defaultImage
                        mDataListName.add("camera_default");//add defaultImageName
                    }
                    break;
                }

                // Request 200 comes from the album for both the picture and video buttons. A
                // picture or video result replaces mDataList entirely.
                case 200://已选择好的上传list数据
                    // Picture and video picks both return on request 200; the returned "mediaType"
                    // tells them apart.
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");//返回统一类型
                    Log.e("AAA", "AAA-album-poro:" + mediaType);
                    // Other media types only update mediaType and leave the lists unchanged.
                    if (TYPE_PICTURE.equals(mediaType) || "video".equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");//返回的上传list,相册等通过list返回
                        Log.e("AAA", "AAAA---baoliao--inComingDataList:" + (inComingDataList == null ? null : inComingDataList.size()));
                        //新的选择返回的resultList直接replace所有老的mDatalist，list包含添加键，所以也必须replace老的Datalist
                        if (inComingDataList != null) {
                            // Both lists are rebuilt together. Each name is the last path segment,
                            // e.g. "/sdcard/x/a.jpg" gives "a.jpg".
                            mDataList.clear();
                            mDataListName.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String image = inComingDataList.get(i);
                                mDataList.add(image);
                                String ImageName = new File(image).getName();
                                mDataListName.add(ImageName);
                            }

                            // For example, three returned paths give four entries, with the
                            // placeholder last; nine paths give nine entries and no placeholder.
                            if (mDataList.size() < 9) {
                                mDataList.add("camera_default");//add defaultImage
                                mDataListName.add("camera_default");//add defaultImage
                            }
                        }
                    }
                    break;
                case 300:
                    // Request 300 returns the index and media type of an attachment to remove;
                    // only picture removals are handled.
                    int imgPosition = data.getIntExtra("position", -1);
                    String type = data.getStringExtra("mediaType");
                    if (type.equals(TYPE_PICTURE)) {
                        mDataList.remove(imgPosition);
                        mDataListName.remove(imgPosition);
                        Log.e("AAA", "AAA-remove-image-1->" + mDataList.size());
                        // The placeholder is added back to the end of mDataList only when it is
                        // missing and fewer than nine entries remain.
                        if (mDataList.size() < 9) {
                            if (!mDataList.contains("camera_default")) {
                                mDataList.add(mDataList.size(), "camera_default");
                            }

                        }
                    }
                    break;
            }
        }
    }


    /**
     * 选择图片弹出框
     */
    public class MyPopupWindw extends PopupWindow {
        /**
         * Inflates the picker, starts its slide-in animation, shows it full screen anchored at the
         * bottom of parent, then wires the five buttons.
         */
        public MyPopupWindw(Context context, View parent) {
            View view = View.inflate(context, R.layout.see_select_images_popupwindow, null);
            LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.see_select_images_popupwindow_ll);//获取布局
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in2);//显示动画
            linearLayout.startAnimation(animation);

            setWidth(LayoutParams.MATCH_PARENT);
            setHeight(LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setOutsideTouchable(false);//点击其它地方是否退出
            setContentView(view);

            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
            update();
            Button btn_pic = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btn_video = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btn_camera = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button cancle1 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button cancle2 = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            // Once a picture result exists and mDataList holds more than the placeholder, e.g.
            // ["/a.jpg", "camera_default"], the video option is hidden.
            if ((mediaType != null && !mediaType.equals("")) && (TYPE_PICTURE.equals(mediaType))) { //pic
                if (mDataList.size() > 1)
                    btn_video.setVisibility(View.GONE);
            }

            //alubum
            btn_pic.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AddTopicActivity.this, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    // The album gets the current real picks without the placeholder, and its
                    // answer on request 200 replaces both lists.
                    bundle.putStringArrayList("dataList", getIntentArrayList(mDataList));//传list到子页面
                    bundle.putString("activityType", "AskGovSubmitActivity");
                    bundle.putString("whoCalled", "picture");//图片
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                    dismiss();
                }
            });

            btn_video.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDataList.size() > 0) {
                        Intent intent = new Intent(AddTopicActivity.this, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityType", "AskGovSubmitActivity");
                        bundle.putString("whoCalled", "video");//视频
                        intent.putExtras(bundle);
                        // "whoCalled" set to "video" tells the album which mode to open; the
                        // result still arrives on request 200.
                        startActivityForResult(intent, 200);
                        dismiss();
                    }

                }
            });

            //photo
            btn_camera.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent1 = new Intent("android.media.action.IMAGE_CAPTURE");
                    // Capture always targets the same temp.jpg: the parent folders are created
                    // when the file is absent, and a leftover file is deleted so the camera writes
                    // a fresh one.
                    File imageFile = new File(Environment.getExternalStorageDirectory() + "/southerndaily/images/" + "temp" + ".jpg");
                    if (!imageFile.exists()) {
                        File file = imageFile.getParentFile();
                        file.mkdirs();
                    } else if (imageFile.exists()) {
                        imageFile.delete();
                    }

                    // Kept in the field because the request 100 result carries no path and the
                    // handler reads this URI.
                    cameraUri = Uri.fromFile(imageFile);
                    intent1.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent1, 100);//获取Code为100
                    dismiss();
                }
            });

            // Both cancel buttons only close the popup.
            cancle1.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });


            cancle2.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }

    /**
     * Checks the trimmed title, then the content, showing a toast and stopping at the first empty
     * one. With no account it opens the login screen without posting.
     */
    private void submit() {
        String topic = eTitle.getText().toString().trim();
        String content = eDetail.getText().toString().trim();
        if (topic.length() == 0) {
            ToastUtils.showShort(this, "请输入话题");
            return;
        }
        if (content.length() == 0) {
            ToastUtils.showShort(this, "请输入内容");
            return;
        }
        Account accountInfo = getAccountInfo();
        if (accountInfo == null) {
            startActivity(new Intent(this, NewLoginActivity.class));
            return;
        }
        final String userId = accountInfo.getMember().getUserId();
        // Placeholders are stripped so that only real files and their names are uploaded, in
        // matching order.
        final ArrayList<String> files = getIntentArrayList(mDataList);
        final ArrayList<String> names = getIntentArrayList(mDataListName);
        final ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
        params.add(new BasicNameValuePair("userName", accountInfo.getMember().getNickname()));
        params.add(new BasicNameValuePair("title", topic));
        params.add(new BasicNameValuePair("content", content));
        // Sends an empty group while the spinner still shows the prompt at index 0; otherwise it
        // sends the chosen label.
        params.add(new BasicNameValuePair("group", spinner.getText().toString().equals(data.get(0)) ? "" : spinner.getText().toString()));
        final String device = VertifyUtils.getIMEI(this);
        params.add(new BasicNameValuePair("device", device));
        // Created here on the main thread and passed to ReaderHelper with the upload work.
        final Handler handler = new Handler();
        // Disabled before the task starts and re-enabled in onPostExecute whatever the result, so
        // a second tap cannot start a parallel upload.
        mSubmit.setClickable(false);
        new AsyncTask<Void, Void, Boolean>() {
            @Override
            protected Boolean doInBackground(Void... voids) {
                // A null mediaType is sent as picture; readApp.columnServer is passed for both
                // server arguments.
                return ReaderHelper.subBLInfo3(mediaType == null ? TYPE_PICTURE : mediaType, handler, readApp.columnServer,
                        readApp.columnServer, params, files, names, device, ReaderApplication.siteid + "", "saveQa", userId);
            }

            @Override
            protected void onPostExecute(Boolean result) {
                mSubmit.setClickable(true);
                // On success the screen closes; on failure it stays open with the input kept so
                // the user can retry.
                if (result) {
                    ToastUtils.showShort(AddTopicActivity.this, "发表成功");
                    finish();
                } else {
                    ToastUtils.showShort(AddTopicActivity.this, "发表失败");
                }
            }
        }.execute();
    }
}
