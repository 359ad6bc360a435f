/*
 * Runs a form where the user enters a title, content and phone number, attaches up to nine
 * pictures or a video, and posts them with location and account details. The grid shows mDataList,
 * whose last entry is a "camera_default" placeholder while fewer than nine items are held. Tapping
 * the placeholder opens a popup that starts the album picker (request 200) or the camera (request
 * 100); tapping any other tile opens ImageDelActivity (request 300). onActivityResult rebuilds the
 * lists and adapter from those results, and instance state saves the same lists. submit validates
 * the fields, strips placeholders, builds name/value pairs and hands them to SubmitTask, which
 * uploads off the main thread while isupload blocks the back key.
 */
package com.talvonix.product.home.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.multiplechoicealbun.AlbumActivity;
import com.talvonix.product.util.multiplechoicealbun.ImageDelActivity;
import com.talvonix.product.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;
import com.talvonix.product.util.multiplechoicealbun.util.ImageUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class InteractionSubmitActivity extends BaseActivity {
    /**
     * These are the values of mediaType. They decide whether ImageDelActivity receives a picture
     * path or a video thumbnail, and which album-result branch runs.
     */
    private static final String TYPE_PICTURE = "picture";
    private static final String TYPE_VIDEO = "video";

    @Bind(R.id.interaction_submit_gridview)
    GridView vGridView;
    @Bind(R.id.interaction_submit_title)
    TextView title_text;
    @Bind(R.id.interaction_submit_content)
    TextView content_text;
    @Bind(R.id.title_submit)
    TextView submitBtn;
    @Bind(R.id.interaction_submit_phone)
    TextView phone_text;
    @Bind(R.id.askgov_layout)
    ViewGroup parentView;
    @Bind(R.id.interaction_submit_location)
    TextView location_text;

    /**
     * Set from the "column" extra in getBundleExtras. ActivityTitle, initData, submit and
     * submitCheck all dereference it, so that extra must be present.
     */
    Column currentColumn;

    /**
     * File Uri handed to the camera as EXTRA_OUTPUT. It is kept in a field and saved in instance
     * state because the request 100 result is read back from this file, and the activity may be
     * recreated meanwhile.
     */
    private  Uri cameraUri;
    /**
     * Receives upload progress messages from ReaderHelper during submit. cancelAction removes any
     * pending ones before finishing.
     */
    private UpateHandle upateHandle;
    private String phoneIMEIStr;
    /**
     * Trimmed field text captured by submit just before validation. submitCheck may overwrite
     * titleStr.
     */
    private String titleStr,contentStr,phoneStr;

    @Override
    protected String ActivityTitle() {
        return currentColumn.getColumnName();
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.interaction_submit;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {
        // Created before anything can submit, since SubmitTask passes it into the upload call.
        upateHandle = new UpateHandle(this);
        // mDataList is still empty here. initData fills it and then calls notifyDataSetChanged on
        // this adapter.
        mAdapter = new GridImageAdapter(mContext, mDataList);
        vGridView.setAdapter(mAdapter);
        submitBtn.setVisibility(View.VISIBLE);
        initListener();
    }

    @Override
    protected void initData() {
        // getExtras() must be non-null. "path" is optional and, when present, becomes the first
        // grid item.
        String path = getIntent().getExtras().getString("path");
        // The user fields stay null when no account is returned, and are then sent as null values
        // on submit.
        accountInfo = getAccountInfo();
        if (accountInfo != null) {
            userId = accountInfo.getMember().getUid();
            userName = accountInfo.getMember().getUserName();
            userImageUrl = accountInfo.getMember().getHead();
        }

        if (path != null) {
            mDataList.add(path);
        }
        // At most one path was added, so the size is 0 or 1 and the placeholder is appended,
        // giving e.g. [path, "camera_default"].
        if (mDataList.size() < 9){
            mDataList.add("camera_default");
        }
        mAdapter.notifyDataSetChanged();

        // Without a location helper, locationStr stays null and the label shows that no location
        // was found. A blank string from the helper leaves the label unchanged.
        if (readApp.locationUtil != null){
            locationStr = readApp.locationUtil.getLocationStr();
            if (!StringUtils.isBlank(locationStr)){
                location_text.setText(locationStr);
            }

        }else {
            location_text.setText("获取不到位置");
        }

        // Style index 5001 shows only content and media. submitCheck then builds the title from
        // the content.
        if (currentColumn.getColumnStyleIndex() == 5001) {
            title_text.setVisibility(View.GONE);
            location_text.setVisibility(View.GONE);
            phone_text.setVisibility(View.GONE);
            content_text.setHint("亲，发个消息吧…");
        }

    }

    @Override
    protected void initListener() {
        // Asks the parent not to intercept touches while a finger is down on the field, so the
        // field can scroll its own text inside the surrounding scroll container. Returning false
        // lets the TextView still handle the event itself.
        title_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disallow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Allow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }else if(event.getAction()==MotionEvent.ACTION_CANCEL){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        // Same touch handling as the title field, applied to the content field.
        content_text.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // Disallow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Allow ScrollView to intercept touch events.
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }else if(event.getAction()==MotionEvent.ACTION_CANCEL){
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                }
                return false;
            }
        });

        vGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Hides the keyboard first so it does not cover the popup or the next screen.
                HideInput(vGridView);
                //如果是点击加号，且未满9张，弹出选择框
                if (((mDataList.get(position)).contains("default")) && position == mDataList.size() - 1
                        && mDataList.size() - 1 != 9) {
                    // The popup shows itself from its constructor, so creating it is enough to
                    // open it. For example, with [a.jpg, b.jpg, "camera_default"], a tap at
                    // position 2 lands here.
                    new MyPopupWindw(mContext, parentView).setOutsideTouchable(true);
                } else { //如果是点击图片
                    // Any other tile goes to the delete viewer. For example, tapping position 1 of
                    // [a.jpg, b.jpg, "camera_default"] sends position 1 and path b.jpg.
                    Intent intent = new Intent(mContext, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType",mediaType);
                    Log.e("AAA","AAA----deleteiamgepath:"+mDataList.get(position));

                    if (TYPE_PICTURE.equals(mediaType)) {
                        intent.putExtra("path", mDataList.get(position));
                    }else if(TYPE_VIDEO.equals(mediaType)){
                        // In video mode the path comes from videoThumbnails at the same index, so
                        // that list must be at least as long as the tapped position.
                        intent.putExtra("path", videoThumbnails.get(position));
                    }
                    // Request 300 is handled in onActivityResult by removing the entry at the
                    // returned position.
                    startActivityForResult(intent, 300);
                }
            }
        });
        submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        });

        // submit disables the button while a task runs, and onPostExecute re-enables it after
        // either outcome.
        submitBtn.setClickable(true);
    }
    //弹出去加号Pop
    public class MyPopupWindw extends PopupWindow{

        /**
         * Builds and immediately shows a full-screen popup at the bottom of the given view, then
         * wires its buttons. btn_2 and btn_4 start hidden, leaving album (btn_1), camera (btn_3)
         * and btn_5, which only dismisses.
         */
        public MyPopupWindw(Context context,View view){
            View popView=View.inflate(context, R.layout.see_select_images_popupwindow,null);
            LinearLayout ll_popup=(LinearLayout)popView.findViewById(R.id.see_select_images_popupwindow_ll);
            ll_popup.startAnimation(AnimationUtils.loadAnimation(context, R.anim.push_bottom_in2));

            setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            setFocusable(true);
            setOutsideTouchable(false);
            setContentView(popView);
            // Shown before the buttons are looked up. Listeners attached afterwards still apply,
            // because the buttons are already inside the displayed content view.
            showAtLocation(view, Gravity.BOTTOM,0, 0);
            update();
            Button btn_1=(Button)popView.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btn_2=(Button)popView.findViewById(R.id.see_select_images_popupwindow_btn_2);
            btn_2.setVisibility(View.GONE);
            Button btn_3=(Button)popView.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btn_4=(Button)popView.findViewById(R.id.see_select_images_popupwindow_btn_4);
            btn_4.setVisibility(View.GONE);
            Button btn_5=(Button)popView.findViewById(R.id.see_select_images_popupwindow_btn_5);

            if (mediaType !=null && !mediaType.equals("")){
                //图片
                if (TYPE_PICTURE.equals(mediaType) && mDataList.size() > 1) {
                    btn_2.setVisibility(View.GONE);
                }
            }
            btn_1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the current list without the placeholder so the picker can show what
                    // is already chosen. The choice returns as request 200.
                    Intent it = new Intent(InteractionSubmitActivity.this,AlbumActivity.class);
                    Bundle pictureBundle = new Bundle();
                    pictureBundle.putStringArrayList("dataList",getIntentArrayList(mDataList));
                    pictureBundle.putString("activityType","InteractionSubmitActivity");
                    pictureBundle.putString("whoCalled","picture");
                    it.putExtras(pictureBundle);
                    startActivityForResult(it, 200);
                    dismiss();
                }
            });
            btn_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mDataList.size() > 0) {
                        // Starts AlbumActivity in video mode under request 200. The returned
                        // mediaType tells this result apart from a picture result.
                        Intent it = new Intent(InteractionSubmitActivity.this,AlbumActivity.class);
                        Bundle videoBundle = new Bundle();
                        videoBundle.putString("activityType","AskGovSubmitActivity");
                        videoBundle.putString("whoCalled","video");
                        it.putExtras(videoBundle);
                        startActivityForResult(it, 200);
                        dismiss();
                    }
                }
            });
            btn_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent it=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to a fixed temp.jpg under external storage. An old copy is
                    // deleted, or the folders are created when none exists, so each capture starts
                    // from a fresh file.
                    File file = new File(Environment.getExternalStorageDirectory()+ File.separator+"southerndaily"+File.separator+"images"+File.separator+ "temp.jpg");
                    if(file.exists()){
                        file.delete();
                    }else{
                        file.getParentFile().mkdirs();
                    }
                    // Stored before the camera starts, because request 100 reads the picture back
                    // from this Uri rather than from the result Intent.
                    cameraUri = Uri.fromFile(file);
                    it.putExtra(MediaStore.EXTRA_OUTPUT,cameraUri);
                    startActivityForResult(it, 100);
                    dismiss();
                }
            });
            btn_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btn_5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }
    }
    @Override
    protected void getBundleExtras(Bundle extras) {
        // Called with the launch extras; the Serializable "column" sets currentColumn, which the
        // other steps need non-null.
        currentColumn = (Column) extras.getSerializable("column");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Non-OK results, such as a cancelled picker, skip every branch, but the adapter is still
        // refreshed at the end.
        if (resultCode == RESULT_OK) {
            Log.e("Baoliao", "BBB-requestCode:" + requestCode);
            switch (requestCode) {
                case 100:
                    // The camera result sets picture mode, then returns early when external
                    // storage is not mounted, leaving the list unchanged.
                    mediaType = TYPE_PICTURE;
                    if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
                        return;
                    }

                    Log.e("AAA","AAA-camera-time-0:"+System.currentTimeMillis());
                    // Decodes the captured file at a reduced size bounded by 400 and 400, then
                    // saves it under a name made from the current milliseconds. The saved path is
                    // what enters the list.
                    Bitmap bitmap = ImageUtils.getUriBitmap(this,cameraUri,400,400);
                    String cameraImagePath= FileUtils.saveBitToSD(bitmap,System.currentTimeMillis()+".jpg");
                    Log.e("AAA","AAA-camera-time-1:"+System.currentTimeMillis());

                    Log.e("AAA","AAA-camera-cameraImagePath:"+cameraImagePath);

                    Log.e("AAA","AAA-camera-mDataList-0:"+mDataList.size());
                    // Each time an entry containing "camera_default" is found, the last element is
                    // removed. Since the placeholder is kept last, this drops it before the photo
                    // is appended.
                    for (int i = 0;i < mDataList.size();i++){
                        if(mDataList.get(i).contains("camera_default")) {
                            mDataList.remove(mDataList.size() - 1);
                        }
                    }
                    Log.e("AAA","AAA-camera-mDataList-1:"+mDataList.size());


                    // For example, [a.jpg, "camera_default"] becomes [a.jpg, photo,
                    // "camera_default"]. The name list gets a fixed file name for the photo.
                    mDataList.add(cameraImagePath);
                    mDataListName.add("CameraName.jpg");
                    if (mDataList.size() < 9) {
                        mDataList.add("camera_default");
                        mDataListName.add("camera_default");
                    }
                    // A new adapter is built with the thumbnails as well, instead of notifying the
                    // old one.
                    mAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
                    vGridView.setAdapter(mAdapter);
                    break;
                case 200:
                    // Album result: data must carry extras, and the returned mediaType selects the
                    // branch.
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");

                    Log.e("AAA","AAA-album-poro:"+mediaType);
                    if (TYPE_PICTURE.equals(mediaType)){
                        // A picture selection replaces the whole list rather than appending to it,
                        // because the picker received the current list and returns the full
                        // choice. Names are taken from each path's file name.
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        Log.e("AAA","AAAA---baoliao--inComingDataList:"+(inComingDataList != null ? inComingDataList.size() : 0));
                        if (inComingDataList != null) {
                            mDataList.clear();
                            mDataListName.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String incomingPath = inComingDataList.get(i);
                                mDataList.add(incomingPath);
                                mDataListName.add(new File(incomingPath).getName());
                            }
                            // For example, 3 chosen pictures give 4 entries including the
                            // placeholder, while 9 chosen give no placeholder and so no add tile.
                            if (mDataList.size() < 9) {
                                mDataList.add("camera_default");
                                mDataListName.add("camera_default");
                            }
                            mAdapter = new GridImageAdapter(mContext, mDataList);
                            vGridView.setAdapter(mAdapter);
                        }
                    }else  if (TYPE_VIDEO.equals(mediaType)){
                        // Video mode also replaces the list with the returned paths, but adds no
                        // placeholder, so no add tile shows while a video is attached.
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mDataList.clear();
                            mDataListName.clear();
                            for (int i = 0; i < inComingDataList.size(); i++) {
                                String incomingPath = inComingDataList.get(i);
                                mDataList.add(incomingPath);
                                mDataListName.add(new File(incomingPath).getName());
                            }
                            mAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
                            vGridView.setAdapter(mAdapter);
                        }
                    }
                    break;
                case 300:
                    // ImageDelActivity returns the index and media type of the item to delete.
                    // Picture mode removes that index from both lists, while video mode resets
                    // everything to just the placeholder.
                    int position = data.getIntExtra("position", -1);
                    String deletemediatype = data.getStringExtra("mediaType");
                    if (deletemediatype.equals(TYPE_PICTURE)) {
                        mDataList.remove(position);
                        if (position >= 0 && position < mDataListName.size()) {
                            mDataListName.remove(position);
                        }
                        Log.e("AAA","AAA-remove-image-1->"+mDataList.size());
                        // Restores the add tile after a deletion. For example, nine pictures with
                        // no placeholder become eight pictures plus "camera_default".
                        if (mDataList.size() < 9 && !mDataList.contains("camera_default")) {
                            mDataList.add(mDataList.size(), "camera_default");
                        }
                    }else if (deletemediatype.equals(TYPE_VIDEO)) {
                        mDataList.clear();
                        mDataListName.clear();
                        mDataList.add("camera_default");
                    }
                    mAdapter = new GridImageAdapter(mContext, mDataList);
                    vGridView.setAdapter(mAdapter);
                    break;
            }
        }
        // Runs for every result, including cancelled ones, on whichever adapter is current.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        Log.d("SeeLiveSubmitActivity", "onSaveInstanceState");
        bundle.putParcelable("cameraUri", cameraUri);
        bundle.putString("mediaType", mediaType);
        bundle.putStringArrayList("mDataList", mDataList);
        bundle.putStringArrayList("mDataListName", mDataListName);
        bundle.putStringArrayList("videoThumbnails", videoThumbnails);
    }

    @Override
    protected void onRestoreInstanceState(Bundle bundle) {
        // Restores into the existing list objects, then rebuilds the adapter. Lists absent from
        // the bundle keep their current content.
        super.onRestoreInstanceState(bundle);
        cameraUri = bundle.getParcelable("cameraUri");
        mediaType = bundle.getString("mediaType");
        ArrayList<String> savedData = bundle.getStringArrayList("mDataList");
        if (savedData != null) {
            mDataList.clear();
            mDataList.addAll(savedData);
        }
        ArrayList<String> savedNames = bundle.getStringArrayList("mDataListName");
        if (savedNames != null) {
            mDataListName.clear();
            mDataListName.addAll(savedNames);
        }
        ArrayList<String> savedThumbnails = bundle.getStringArrayList("videoThumbnails");
        if (savedThumbnails != null) {
            videoThumbnails = savedThumbnails;
        }
        mAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
        vGridView.setAdapter(mAdapter);
    }

    @Override
    public void onBackPressed() {
        // While an upload runs, back only shows a toast. Otherwise cancelAction may ask for
        // confirmation before closing.
        if (!isupload) {
            cancelAction();
        } else {
            Toast.makeText(mContext, "正在提交", Toast.LENGTH_SHORT).show();
        }
    }

    private void submit() {
        // Order matters: read the fields, validate with submitCheck (which may rewrite titleStr),
        // strip placeholders, then build the parameters.
        HideInput(vGridView);
        titleStr = title_text.getText().toString().trim();
        contentStr = content_text.getText().toString().trim();
        phoneStr = phone_text.getText().toString().trim();
        phoneIMEIStr = VertifyUtils.getIMEI(mContext);
        //**********组装参数***************
        if (submitCheck()) {
            Log.e("AAA","AAA-mDataList-size-0:"+mDataList.size());
            Log.e("AAA","AAA-mDataListName-size-0:"+mDataListName.size());
            // Removes placeholder entries from both lists so only real media paths and names reach
            // the upload. mDataList and mDataListName are passed to subBLInfo3 side by side.
            for (int i = 0;i<mDataList.size();i++){
                if (mDataList.get(i).contains("camera_default")) {
                    mDataList.remove(i);
                }
            }

            for (int i = 0;i<mDataListName.size();i++){
                if (mDataListName.get(i).contains("camera_default")) {
                    mDataListName.remove(i);
                }
            }
            Log.e("AAA","AAA-mDataList-size-1:"+mDataList.size());
            Log.e("AAA","AAA-mDataListName-size-1:"+mDataListName.size());


            ArrayList<NameValuePair> data = new ArrayList<NameValuePair>();
            // Every value is sent as a string. Longitude and latitude are added only when a
            // location helper exists.
            String siteID = String.valueOf(ReaderApplication.siteid);
            data.add(new BasicNameValuePair("siteID", siteID));
            data.add(new BasicNameValuePair("userID", userId));
            data.add(new BasicNameValuePair("userName", userName));
            data.add(new BasicNameValuePair("userIcon", userImageUrl));
            data.add(new BasicNameValuePair("content", contentStr));
            data.add(new BasicNameValuePair("title", titleStr));
            data.add(new BasicNameValuePair("regionName", currentColumn.getColumnName()));
            data.add(new BasicNameValuePair("regionId", currentColumn.getColumnStyle()));
            data.add(new BasicNameValuePair("location", locationStr));
            if (readApp.locationUtil != null){
                String longitude= readApp.locationUtil.getLongitude()+"";
                data.add(new BasicNameValuePair("longitude", longitude));
                String latitude= readApp.locationUtil.getLatitude()+"";
                data.add(new BasicNameValuePair("latitude", latitude));
            }

            data.add(new BasicNameValuePair("device", phoneIMEIStr));

            // groupId is taken from the application by style index, and stays null for any index
            // other than 5001 or 5002.
            String groupId = null;
            if (5001 == currentColumn.getColumnStyleIndex()) {
                groupId = readApp.paikeGroupId;
            }else if (5002 == currentColumn.getColumnStyleIndex()){
                groupId = readApp.baoliaoGroupId;
            }

            data.add(new BasicNameValuePair("groupId", groupId));
            data.add(new BasicNameValuePair("phone", phoneStr));

            // Set before the task starts so that back presses and repeated taps are blocked until
            // onPostExecute resets them.
            isupload = true;
            submitBtn.setClickable(false);

            new SubmitTask().execute(data);
        }
    }

    /**
     * Runs the upload off the main thread behind a progress dialog. On success it finishes the
     * activity; otherwise it re-enables the form so the user can retry.
     */
    private class SubmitTask extends AsyncTask<ArrayList<NameValuePair>, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            showMdDialog("提交中");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(ArrayList<NameValuePair>... params) {

            // Returns the upload's success flag. The lists are read on the background thread while
            // isupload and the disabled button lock the form.
            return ReaderHelper.subBLInfo3(mediaType, upateHandle,readApp.columnServer,readApp.columnServer, params[0], mDataList, mDataListName, phoneIMEIStr, "" + ReaderApplication.siteid,"saveQa",userId);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dimissMdDialog();
            if (result) {
                isupload = false;
                Toast.makeText(mContext, R.string.feedback_submit_success, Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(mContext, "提交失败", Toast.LENGTH_LONG).show();
            }

            // These resets run after both outcomes, restoring the button label and re-enabling the
            // inputs.
            isupload = false;
            submitBtn.setClickable(true);
            submitBtn.setClickable(true);
            content_text.setEnabled(true);
            vGridView.setEnabled(true);
            phone_text.setEnabled(true);
            submitBtn.setText("提交");
        }
    }

    private void HideInput(View v) {
        // Uses the given view's window token, so any view attached to this window works.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(v.getWindowToken(), 0);

    }

    private void cancelAction() {
        // Asks for confirmation only when the content field has text; an empty form closes
        // directly.
        if (!(content_text.getText().toString().trim()).equals("")) {
            LinearLayout popCancelLinear = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.baoliao_cancel_alert, null);
            final Dialog dialog = new AlertDialog.Builder(this).create();
            dialog.show();
            dialog.setCancelable(true);
            dialog.getWindow().setContentView(popCancelLinear);

            Button ok = (Button) popCancelLinear.findViewById(R.id.btn_ok);
            Button cancel = (Button) popCancelLinear.findViewById(R.id.btn_cancel);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Confirming drops queued progress messages and releases the lists before
                    // finishing.
                    upateHandle.removeMessages(1);
                    mDataList = null;
                    inComingDataList = null;
                    finish();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    dialog.cancel();
                }
            });
        } else {
            finish();
        }

    }

    private boolean submitCheck() {
        // A title is required only for style 5002. Content is required for every style.
        if (currentColumn.getColumnStyleIndex() == 5002) {
            if (StringUtils.isBlank(titleStr)){
                Toast.makeText(mContext, "请输入标题", Toast.LENGTH_LONG).show();
                return false;
            }
        }

        if (StringUtils.isBlank(contentStr)) {
            Toast.makeText(mContext, "请输入内容", Toast.LENGTH_LONG).show();
            return false;
        }else {
            // 5001 has no title field, so the title is taken from the content
            if (currentColumn.getColumnStyleIndex() == 5001) {
                // Cuts the title to at most 299 characters. Content of 1000 characters gives
                // characters 0 to 298, while content of 12 characters is used whole.
                titleStr = contentStr.substring(0, Math.min(contentStr.length(),299));
            }
        }
        return true;
    }

    /**
     * Replaced on most results, because onActivityResult and onRestoreInstanceState build new
     * adapters rather than updating this one.
     */
    private GridImageAdapter mAdapter;

    /**
     * 去掉加号后的List
     * @param arrayList
     * @return
     */
    private ArrayList<String> getIntentArrayList(ArrayList<String> arrayList){
        // Keeps entries not containing "default". For example, [a.jpg, b.jpg, "camera_default"]
        // gives [a.jpg, b.jpg], and the source list is not modified.
        ArrayList<String> dataList = new ArrayList<>();
        for (String string:arrayList) {
            if (!string.contains("default")){
                dataList.add(string);
            }
        }
        return dataList;
    }
    /**
     * Grid contents: media paths followed by a "camera_default" placeholder while there are fewer
     * than nine. The adapter, the click handler and the upload all read this list.
     */
    public ArrayList<String> mDataList = new ArrayList<>();
    /**
     * File names kept parallel to mDataList, index for index. They are sent along with the paths
     * on upload.
     */
    private ArrayList<String> mDataListName = new ArrayList<>();
    /**
     * Video thumbnail paths from the album, read by index when opening the delete viewer in video
     * mode.
     */
    public ArrayList<String> videoThumbnails = new ArrayList<>();
    /**
     * The last list returned by the album picker, copied into mDataList.
     */
    public ArrayList<String> inComingDataList = new ArrayList<>();
    /**
     * Null until a camera or album result arrives or state is restored; after that it holds
     * TYPE_PICTURE or TYPE_VIDEO.
     */
    private String mediaType;
    /**
     * True from submit until the task completes.
     */
    private boolean isupload;
    private String userId, userName, userImageUrl,locationStr;
    private Account accountInfo;

    class UpateHandle extends Handler {
        WeakReference<InteractionSubmitActivity> mActivity;

        UpateHandle(InteractionSubmitActivity activity) {
            mActivity = new WeakReference<InteractionSubmitActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Only messages with what == 1 are handled; their "uploadProgress" value is logged.
            if (msg.what == 1) {
                Bundle b = msg.getData();
                int fileProgress = b.getInt("uploadProgress");
                Log.e("AAA","AAA-progress:"+fileProgress);
            }
        }
    }

    private MaterialDialog materialDialog;


    private void showMdDialog(String content) {

        // Builds and shows a dialog only when none exists, so repeated calls don't stack dialogs.
        // It ignores outside touches, and progress(true, 0) gives an indeterminate spinner.
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(this).content(content).canceledOnTouchOutside(false).
                    progress(true, 0).show();
        }
    }

    private void dimissMdDialog() {
        if (materialDialog != null && materialDialog.isShowing()) {
            materialDialog.dismiss();
            // Cleared so the next showMdDialog builds a fresh dialog.
            materialDialog = null;
        }
    }

    @Override
    protected void onDestroy() {

        // Dismisses a dialog still open when the activity is destroyed, for example during an
        // upload, before the base teardown runs.
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }

        super.onDestroy();
    }
}
