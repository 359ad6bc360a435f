/*
 * Drives a tip-submission form: a category chosen by radio buttons, content, contact name and
 * phone, a terms checkbox, and a grid of attached pictures or a video picked through a popup.
 * mDataList is the shared list behind the grid. It holds real media paths plus a trailing
 * "camera_default" entry that the grid treats as its add button while fewer than nine entries
 * exist. onActivityResult rebuilds that list from camera (100), album (200) and delete (300)
 * results. submit snapshots the fields, validates them, strips the add entry, shows a progress
 * dialog and hands the parameters and paths to the presenter. The presenter's callback
 * submitBaoliaoResilt hides the dialog, resets the form on success and restores the add entry.
 */
package com.talvonix.product.home.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.home.presenter.BaoliaoPresenterIml;
import com.talvonix.product.home.view.BaoliaoView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.SoftInputManager;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.multiplechoicealbun.AlbumActivity;
import com.talvonix.product.util.multiplechoicealbun.ImageDelActivity;
import com.talvonix.product.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;
import com.talvonix.product.util.multiplechoicealbun.util.ImageUtils;
import com.talvonix.product.widget.MyGridView;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;
import com.talvonix.product.widget.TypefaceTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements BaoliaoView so the presenter created in initViewsAndEvents can report back through
 * submitBaoliaoResilt. The other view callbacks have empty bodies.
 */
public class HomeBaoliaoFragment extends BaseFragment implements BaoliaoView {
    @Bind(R.id.title_bar_layout)
    View titleBar;
    @Bind(R.id.tv_home_title)
    TextView titleName;
    /**
     * Set from the "showTitle" extra and read once in onCreateView, so it only has an effect if
     * getBundleExtras has already run by then.
     */
    private boolean showTitleBar;

    @Bind(R.id.radio_btn01_bl)
    RadioButton radioBtn01Bl;
    @Bind(R.id.radio_btn02_bl)
    RadioButton radioBtn02Bl;
    @Bind(R.id.radio_btn03_bl)
    RadioButton radioBtn03Bl;
    @Bind(R.id.rg_top_type_bl)
    RadioGroup rgTopTypeBl;
    @Bind(R.id.et_baoliao_content)
    TypefaceEditText etBaoliaoContent;
    @Bind(R.id.grideview_images_bl)
    MyGridView grideviewImagesBl;
    @Bind(R.id.et_baoliao_name)
    TypefaceEditText etBaoliaoName;
    @Bind(R.id.et_baoliao_phone)
    TypefaceEditText etBaoliaoPhone;
    @Bind(R.id.cb_agreement)
    CheckBox cbAgreement;
    @Bind(R.id.tv_agreement)
    TypefaceTextView tvAgreement;
    @Bind(R.id.btn_commit_bl)
    TypefaceButton btnCommitBl;

    private GridImageAdapter gridImageAdapter;
    /**
     * Grid items in display order, also handed to the presenter as the upload list. Any entry
     * containing "default" is treated as the add placeholder, both by the item click and by
     * getIntentArrayList.
     */
    private ArrayList<String> mDataList = new ArrayList<>();
    /**
     * Thumbnail paths for video mode. The grid click reads them at the same position as mDataList,
     * so both lists keep their placeholder at the end.
     */
    private ArrayList<String> videoThumbnails = new ArrayList<>();
    /**
     * File Uri given to the camera as EXTRA_OUTPUT in request 100 and decoded again when that
     * result arrives.
     */
    private Uri cameraUri;
    /**
     * File names appended alongside mDataList entries. In this class the list is only added to and
     * logged.
     */
    private ArrayList<String> mDataListName = new ArrayList<>();
    private ArrayList<String> inComingDataList = new ArrayList<>();
    private BaoliaoPresenterIml baoliaoPresenterIml;
    private SoftInputManager softInputManager;
    private boolean isupload = false;
    /**
     * Non-null only while the progress dialog exists. showMdDialog reuses it and dimissMdDialog
     * nulls it.
     */
    private MaterialDialog materialDialog;
    private TextView agreementText;
    private String userId;
    private String userPhone;
    private String userName;
    /**
     * Snapshots taken by submit from the text fields. submitCheck and getBaoliaoInfo read these
     * copies, not the views, so submit must refresh them first.
     */
    private String contentStr,nameStr,phoneStr,topicStr;
    private boolean isAgree;

    /**
     * Current category label. It starts empty and becomes types[0] in initViewsAndEvents;
     * submitCheck rejects it while blank.
     */
    private String type = "";
    /**
     * onCheckedChanged maps the three radio buttons to indexes 0 to 2.
     */
    private String[] types = {"线索", "投诉", "举报", "求助"};
    /**
     * Stays null until the first camera or album result, and is sent with every submit.
     */
    private String mediaType;//判断mediatype 图片，视频

    private static final String TYPE_PICTURE = "picture";
    private static final String TYPE_VIDEO = "video";
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //初始化
        View view = inflater.inflate(getContentViewLayoutID(), container, false);
        // Must run before the titleBar and titleName accesses below, which would otherwise still
        // be null.
        ButterKnife.bind(this, view);

        if (showTitleBar) {
            titleBar.setVisibility(View.VISIBLE);
            titleName.setText("民意通");
        } else {
            titleBar.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // A missing key yields false, which hides the title bar.
        showTitleBar = extras.getBoolean("showTitle", false);

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.home_baoliao_fragment;
    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void initViewsAndEvents() {

        // The presenter keeps this view as its callback target until onDetach calls detachView.
        baoliaoPresenterIml = new BaoliaoPresenterIml(this);
        baoliaoPresenterIml.initialized();

        //获取用户信息
        Account account = getAccount();

        // With no account or no member, both values stay null and the isBlank checks below leave
        // the fields empty.
        if (account != null && account.getMember() != null) {
            userName = account.getMember().getUserName();
            userPhone = account.getMember().getPhone();
        }

        if (!StringUtils.isBlank(userName)) {
            etBaoliaoName.setText(userName);
        }

        if (!StringUtils.isBlank(userPhone)) {
            etBaoliaoPhone.setText(userPhone);
        }

        // The default selection is set before the listener is attached, so type is assigned by
        // hand here rather than through onCheckedChanged.
        radioBtn01Bl.setChecked(true);
        type = types[0];

        rgTopTypeBl.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                // An id matching none of the cases leaves type at its previous value.
                switch (checkedId) {

                    case R.id.radio_btn01_bl:
                        type = types[0];
                        break;
                    case R.id.radio_btn02_bl:
                        type = types[1];
                        break;
                    case R.id.radio_btn03_bl:
                        type = types[2];
                        break;
                }
            }
        });

        tvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the terms page in LinkWebViewActivity. The flags are passed as the strings
                // "false", except isScore, which is a boolean.
                Intent intent = new Intent(mContext, LinkWebViewActivity.class);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isScore", false);
                bundle.putString("URL",
                        "http://appif.newsportal.example/app/Terms.html");
                bundle.putString("title", "用户使用协议");
                bundle.putString("bottomBar", "false");
                bundle.putString("isHasShare", "false");
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // isAgree mirrors the checkbox from here on and starts true to match its checked state.
        cbAgreement.setChecked(true);
        isAgree = true;
        cbAgreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                isAgree = b;
            }
        });

        // Adds the add button item. On a fresh empty list this gives a grid of one item.
        if (mDataList.size() < 9) {
            mDataList.add("camera_default");
        }
        softInputManager = SoftInputManager.from(etBaoliaoContent);
        // The adapter receives the mDataList reference itself, so in-place edits appear after
        // notifyDataSetChanged. onActivityResult replaces the adapter instead.
        gridImageAdapter = new GridImageAdapter(mContext,mDataList);

        grideviewImagesBl.setAdapter(gridImageAdapter);
        grideviewImagesBl.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Example: three photos plus the add item gives size 4. Tapping position 3 opens
                // the popup, while positions 0 to 2 open the viewer.
                if (mDataList.get(position).contains("default") && position == (mDataList.size() - 1) && mDataList.size()-1 != 9) {//点击的是+号图片,就开启popupwindow选择图片或者照相
                    // The popup displays itself from its constructor, so creating it is enough to
                    // show it.
                    MyPopupWindw popupwindw = new MyPopupWindw(mContext);
                    popupwindw.setOutsideTouchable(true);
                } else {//开启查看图片的页面
                    Intent intent = new Intent(mContext, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType", mediaType);
                    Log.e("AAA", "AAA----deleteiamgepath:" + mDataList.get(position));
                    // When mediaType is neither type, for example still null, no "path" extra is
                    // added.
                    if (TYPE_PICTURE.equals(mediaType)) {
                        intent.putExtra("path", mDataList.get(position));
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        intent.putExtra("path", videoThumbnails.get(position));
                    }
                    // The viewer's answer is handled by case 300 in onActivityResult.
                    startActivityForResult(intent, 300);
                }
            }
        });

        btnCommitBl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });


    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    private boolean submitCheck() {
        // Checks run in order, and the first failure shows its toast and returns. A blank phone
        // reports the missing-phone message, because the format check comes last.
        if (StringUtils.isBlank(type)) {
            ToastUtils.showShort(mContext, "请选择报料类型");
            return false;
        }
        if (StringUtils.isBlank(contentStr)) {
            ToastUtils.showShort(mContext, "请输入报料内容");
            return false;
        }
        if (StringUtils.isBlank(nameStr)) {
            ToastUtils.showShort(mContext, "请输入联系人姓名");
            return false;
        }
        if (StringUtils.isBlank(phoneStr)) {
            ToastUtils.showShort(mContext, "请输入联系电话");
            return false;
        }
        if (!isAgree) {
            ToastUtils.showShort(mContext, "请勾选同意服务条款");
            return false;
        }

        if (!VertifyUtils.IsMobileFormat(phoneStr)) {
            ToastUtils.showShort(mContext, "手机号码格式不正确，请重新输入");
            return false;
        }
        return true;
    }

    private  void submit() {
        contentStr = etBaoliaoContent.getText().toString().trim();
        nameStr = etBaoliaoName.getText().toString().trim();
        phoneStr = etBaoliaoPhone.getText().toString().trim();
        // The topic is "【type】" followed by the content. Example: 60 content characters plus the
        // 4-character prefix gives 64, cut to the first 49, keeping 45 content characters. Exactly
        // 50 content characters gives an uncut 54-character topic.
        if (contentStr.length() > 50){//如果大于50字
            topicStr = "【"+type+"】"+ contentStr;
            topicStr = topicStr.substring(0, 49);
        }else{
            topicStr = "【"+type+"】"+ contentStr;
        }
        // The keyboard is hidden whether or not validation passes.
        softInputManager.hide();
        if (!submitCheck()) {
            return;
        }

        // Drops the add entry so that only real paths reach the presenter. submitBaoliaoResilt
        // puts it back afterwards.
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).contains("camera_default")) {
                mDataList.remove(i);
            }
        }
        Log.e("AAA", "AAA-mDataList-size-1:" + mDataList.size());
        Log.e("AAA", "AAA-mDataListName-size-1:" + mDataListName.size());
        String stream = "正在提交，请稍后...";
        // If a dialog already exists, showMdDialog keeps it and ignores this message.
        showMdDialog(stream);
        // The file list argument is mDataList itself, so the presenter sees the same list the grid
        // uses.
        baoliaoPresenterIml.submitBaoliao(getBaoliaoInfo(),getBaoliaoFialMap(),String.valueOf(ReaderApplication.getInstace().deviceId),mediaType);

    }

    private HashMap getBaoliaoInfo() {
        // siteID comes from the application's static siteid. The user id is fixed at "0", and the
        // device id goes in userOtherID.
        HashMap params = new HashMap();
        params.put("siteID", String.valueOf(ReaderApplication.siteid));
        params.put("rootID", "0");
        params.put("topic", topicStr);
        params.put("content", contentStr);
        params.put("contactNo", phoneStr);
        params.put("userID", "0");
        params.put("userName", nameStr);
        params.put("userID", "0");
        params.put("userOtherID",ReaderApplication.getInstace().deviceId);
        return params;
    }

    /**
     * Returns the field itself, so later edits to mDataList show through the returned list.
     */
    private ArrayList<String> getBaoliaoFialMap() {
        Loger.i(TAG_LOG, TAG_LOG+"-getBaoliaoFialMap-"+mDataList.toString());
        return mDataList;
    }

    @Override
    public void submitBaoliaoResilt(String result) {
        Loger.i(TAG_LOG, TAG_LOG+"-submitBaoliaoResilt-"+result);
        dimissMdDialog();
        // Only the exact string "true" counts as success. Null or any other text shows the failure
        // toast and leaves the form filled.
        if (result != null && result.equals("true")) {
            String tip = getResources().getString(R.string.baoliao_submint_success);
            ToastUtils.showShort(mContext,tip);
            clearData();
        }else{
            ToastUtils.showShort(mContext,"提交失败");
        }
        // Runs on success and on failure to restore the add item removed by submit. Example: after
        // success clearData leaves size 0, so the placeholder is added; after a failure with three
        // photos, the list grows to four.
        if (mDataList.size() < 9 && !mDataList.contains("camera_default")) {
            mDataList.add("camera_default");
        }
        // The thumbnail list also gets a trailing placeholder, keeping its positions aligned with
        // mDataList.
        if (videoThumbnails.size() < 9 && !videoThumbnails.contains("camera_default")) {
            videoThumbnails.add(videoThumbnails.size(), "camera_default");
        }
        gridImageAdapter.notifyDataSetChanged();

    }

    @Override
    public void upLoadImagesResult(ArrayList<String> value) {

    }

    /**
     * Resets the category, agreement, media lists and content. The contact name and phone fields
     * keep their text.
     */
    private void clearData() {
        radioBtn01Bl.setChecked(true);
        type = types[0];
        cbAgreement.setChecked(true);
        isAgree = true;
        mDataList.clear();
        videoThumbnails.clear();
        etBaoliaoContent.setText("");
        // setData hands the emptied lists to the current adapter before it redraws.
        gridImageAdapter.setData(mDataList,videoThumbnails);
        gridImageAdapter.notifyDataSetChanged();

    }

    private void showMdDialog(String stream) {
        if (materialDialog == null) {
            // progress(true, 0) builds an indeterminate spinner, and show() returns the built
            // dialog so it can be kept in the field.
            materialDialog = new MaterialDialog.Builder(mContext)
                    .content(stream)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0)
                    .show();
        }
    }

    private void dimissMdDialog() {
        if (null != materialDialog && materialDialog.isShowing()) {
            materialDialog.dismiss();
            // Nulling the field lets the next showMdDialog build a fresh dialog with its own
            // message.
            materialDialog = null;
        }
    }
    /**
     * An inner class, so its listeners reach the fragment's lists, mediaType and cameraUri. Its
     * startActivityForResult calls are the fragment's, so results arrive in this fragment's
     * onActivityResult.
     */
    public class MyPopupWindw extends PopupWindow{
        public MyPopupWindw(Context mContext){
            View view = View.inflate(mContext,R.layout.see_select_images_popupwindow,null);
            // The popup fills the screen. btn_cover_map acts as a backdrop whose click dismisses
            // it.
            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

            setFocusable(true);
            setOutsideTouchable(true);
            setContentView(view);

            // PopupWindow has no getView, so this resolves to the fragment's root view, which
            // anchors the popup at the bottom.
            showAtLocation(getView(), Gravity.BOTTOM, 0, 0);
            update();

            Button btn_image_select = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btn_video_select = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btn_take_photo = (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btn_cancel= (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btn_cover_map= (Button) view.findViewById(R.id.see_select_images_popupwindow_btn_5);

            // A size above 1 means at least one real item besides the add entry. Picture mode then
            // hides the video button and video mode hides the camera button, while the album
            // button stays in both.
            if (mediaType != null && !mediaType.equals("")) {
                if (TYPE_PICTURE.equals(mediaType)) {
                    if (mDataList.size() > 1) {
                        btn_video_select.setVisibility(View.GONE);
                    }
                } else if (TYPE_VIDEO.equals(mediaType)) {
                    if (mDataList.size() > 1) {
                        btn_take_photo.setVisibility(View.GONE);
                    }
                }
            }

            //图库
            btn_image_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(activity, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    // Passes only the current real paths, with every placeholder entry removed.
                    bundle.putStringArrayList("dataList",  getIntentArrayList(mDataList));
                    bundle.putString("activityType","BaoLiaoActivity"); // 标识来自报料界面
                    bundle.putString("whoCalled","picture");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                    MyPopupWindw.this.dismiss();

                }
            });
            //视频
            btn_video_select.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The video album is started only when mDataList is non-empty, and no dataList
                    // is passed for it.
                    if (mDataList.size()>0){
                        Intent intent = new Intent(activity, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityType","BaoLiaoActivity"); // 标识来自报料界面
                        bundle.putString("whoCalled","video");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                        MyPopupWindw.this.dismiss();
                    }

                }
            });

            //拍照
            btn_take_photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intentc = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // Uses one fixed temp file. A missing parent directory is created, and an
                    // existing file is deleted so the camera writes a new one.
                    File file = new File(Environment.getExternalStorageDirectory() + "/newsapp/images/temp.jpg");
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                    }else {
                        if (file.exists()){
                            file.delete();
                        }
                    }
                    cameraUri = Uri.fromFile(file);
                    intentc.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    // The camera result returns as request 100, where cameraUri is decoded.
                    startActivityForResult(intentc, 100);
                    MyPopupWindw.this.dismiss();
                }
            });

            //取消
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPopupWindw.this.dismiss();
                }
            });
            //遮罩点击dismiss
            btn_cover_map.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    MyPopupWindw.this.dismiss();
                }
            });

        }
    }

    // 去掉占位的默认项，只保留真实路径
    private ArrayList<String> getIntentArrayList(ArrayList<String> dataList) {
        ArrayList<String> arrayList = new ArrayList<>();
        for (String str:dataList){
            // The test is contains, not equals, so any path containing "default" is dropped as
            // well. The order of the remaining entries is kept.
            if (!str.contains("default")){
                arrayList.add(str);
            }
        }
        return arrayList;
    }
    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the presenter's reference to this view after the base class detach.
        baoliaoPresenterIml.detachView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //重写用户返回的图片集合
        if (resultCode == Activity.RESULT_OK) {
            // Results other than RESULT_OK skip every case, but the notify at the end still runs.
            switch (requestCode) {//100是拍照，200是图库，300是删除
                case 100://拍照
                    // Camera results always switch the grid to picture mode.
                    mediaType = TYPE_PICTURE;
                    if (!Environment.getExternalStorageState().equals(
                            Environment.MEDIA_MOUNTED)) {
                        // Without mounted external storage the method returns here, and the final
                        // notifyDataSetChanged is skipped.
                        return;
                    }
                    // Decodes the captured photo using the 400 by 400 bounds, then saves a copy
                    // named by the current time. The returned path is what enters the grid.
                    Bitmap bitmap = ImageUtils.getUriBitmap(activity, cameraUri, 400, 400);
                    String imagePath = FileUtils.saveBitToSD(bitmap, System.currentTimeMillis() + ".jpg");
                    // Whenever a placeholder is found, the last element is removed. Example: [a,
                    // b, placeholder] finds it at index 2, removes the last element and leaves [a,
                    // b].
                    for (int i = 0; i < mDataList.size(); i++) {
                        if (mDataList.get(i).contains("camera_default")) {
                            mDataList.remove(mDataList.size() - 1);
                        }
                    }
                    //将拍照结果加入列表
                    mDataList.add(imagePath);
                    mDataListName.add("CameraName.jpg");
                    // Example: eight real photos gain a placeholder for nine entries; a ninth real
                    // photo gets none, so the add button disappears.
                    if (mDataList.size() < 9) {
                        mDataList.add("camera_default");
                        mDataListName.add("camera_default");
                    }
                    // A new adapter that includes the thumbnails replaces the old one. The notify
                    // at the end of the method goes to this new adapter.
                    gridImageAdapter = new GridImageAdapter(mContext, mDataList,videoThumbnails);
                    grideviewImagesBl.setAdapter(gridImageAdapter);
                    break;

                case 200://选择图片／视频的。
                    Bundle bundle = data.getExtras();
                    // The album's reported type replaces the current mediaType before the branch
                    // below.
                    mediaType = bundle.getString("mediaType");
                    if (TYPE_PICTURE.equals(mediaType)) {
                        // mDataList is cleared and refilled from the album's list, so that list
                        // decides every picture that stays.
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mDataList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                mDataList.add(path);
                                File file = new File(path);
                                String fileName = file.getName();
                                mDataListName.add(fileName);
                            }
                            // The add entry returns only while fewer than nine pictures are
                            // selected.
                            if (mDataList.size() < 9) {
                                mDataList.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            gridImageAdapter = new GridImageAdapter(mContext, mDataList);
                            grideviewImagesBl.setAdapter(gridImageAdapter);
                        }
                    } else if (TYPE_VIDEO.equals(mediaType)) {
                        // The thumbnail list is replaced outright by the album's list, and both
                        // lists then receive a trailing placeholder.
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mDataList.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String path = inComingDataList.get(i);
                                mDataList.add(path);
                                File file = new File(path);
                                String fileName = file.getName();
                                mDataListName.add(fileName);
                            }

                            // The contains check stops a second placeholder from being appended.
                            if (mDataList.size() < 9 && !mDataList.contains("camera_default")) {
                                mDataList.add(mDataList.size(), "camera_default");
                            }
                            if (videoThumbnails.size() < 9 && !videoThumbnails.contains("camera_default")) {
                                videoThumbnails.add(videoThumbnails.size(), "camera_default");
                            }
                            gridImageAdapter = new GridImageAdapter(mContext, mDataList,videoThumbnails);
                            grideviewImagesBl.setAdapter(gridImageAdapter);
                        }
                    }
                    break;
                case 300:
                    // Position and mediaType come back from ImageDelActivity. A missing position
                    // yields -1.
                    int position = data.getIntExtra("position", -1);
                    String mTempMediaType = data.getStringExtra("mediaType");
                    if (mTempMediaType.equals(TYPE_PICTURE)) {
                        // Example: nine photos with no add entry, delete one to get eight, and the
                        // add entry is appended, giving nine items again.
                        mDataList.remove(position);
                        if (mDataList.size()<9 && !mDataList.contains("camera_default")) {
                            mDataList.add(mDataList.size(), "camera_default");
                        }
                    } else if (mTempMediaType.equals(TYPE_VIDEO)) {
                        // Deleting in video mode empties mDataList down to the add entry alone.
                        // videoThumbnails keeps its contents.
                        mDataList.clear();
                        mDataList.add("camera_default");
                    }
                    gridImageAdapter = new GridImageAdapter(mContext, mDataList);
                    grideviewImagesBl.setAdapter(gridImageAdapter);
                    break;
            }
        }
        // Runs after every result, acting on whichever adapter is current at that point.
        gridImageAdapter.notifyDataSetChanged();
    }
}
