/*
 * Shows one question with its header details, a follow button, and two QAListFragment answer lists
 * (hottest and newest). A TabLayout and a MagicIndicator strip both switch between the two lists
 * on the same ViewPager. initView and initData both read questionBean, which getBundleExtras sets
 * from the "questionBean" extra, so it must be set before either runs. Tapping the comment view
 * opens a bottom sheet whose ViewHolder handles text entry and photo picking. Comments are
 * submitted through QuestionAskPresenterIml, follows and unfollows go through QuestionService, and
 * answer counts arrive over EventBus while the activity is registered, from initView until
 * onDestroy.
 */
package com.talvonix.product.question.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.comment.ui.MyBottomSheetDialog;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.model.QuestionService;
import com.talvonix.product.question.presenter.QuestionAskPresenterIml;
import com.talvonix.product.question.presenter.QuestionListPresenterImpl;
import com.talvonix.product.question.view.QuestionDetailView;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.multiplechoicealbun.AlbumActivity;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;
import com.talvonix.product.util.multiplechoicealbun.util.ImageUtils;
import com.talvonix.product.view.ExpandableTextView;
import com.talvonix.product.widget.FollowButton;
import com.talvonix.product.widget.TypefaceButton;
import com.talvonix.product.widget.TypefaceEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ClipPagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 提问
 */

public class QuestionDetailActivity extends BaseActivity implements QuestionDetailView {

    private static final String TAG = "QuestionDetailActivity";

    /**
     * Assigned only in getBundleExtras. shareShow checks it for null; the other readers
     * dereference it directly.
     */
    private QuestionListBean questionBean;

    @Bind(R.id.tablayout)
    TabLayout mTablayout;

    @Bind(R.id.question_viewPager)
    ViewPager mViewPager;

    @Bind(R.id.backdrop)
    ImageView mBgImageView;

    @Bind(R.id.question_title)
    TextView mQuestionTitle;

    @Bind(R.id.question_follow)
    FollowButton question_follow;

    @Bind(R.id.question_user_name)
    TextView getmQuestionUserName;

    @Bind(R.id.expand_text_view)
    ExpandableTextView mQuestionUserDescribe;

    @Bind(R.id.question_user_photo)
    ImageView mQuestionUserPhoto;

    @Bind(R.id.img_btn_comment_publish)
    View comment;

    @Bind(R.id.magic_indicator)
    MagicIndicator magicIndicator;

    @Bind(R.id.ask_count)
    TextView askCountTextView;

    @Bind(R.id.follow_count)
    TextView followCountTextview;

    @Bind(R.id.anwser_count)
    TextView anwserCountTextView;

    @Bind(R.id.status)
    TextView statusTextView;

    @Bind(R.id.question_type)
    TextView mQuestionType;
    @Bind(R.id.question_time)
    TextView mQuestionTime;



    /**
     * Created lazily by showLoading; hideLoading dismisses it but keeps the reference.
     */
    private MaterialDialog progresslDialog;
    /**
     * Replaced on every showCommentComit. The left button and isCommitCommentSucess dismiss
     * whichever sheet was opened last.
     */
    public MyBottomSheetDialog.Builder mMyBottomSheetDialog;
    /**
     * Holds the views of the newest comment sheet; onActivityResult draws picked photos into it.
     */
    private ViewHolder viewHolder;
    /**
     * Read by index in getPageTitle, so it needs at least one entry per fragment in mFagments;
     * both hold two.
     */
    private CharSequence[] mTitles;
    private List<Fragment> mFagments;
    /**
     * Set when the camera is launched and read back for request code 100; it always points at the
     * same temp.jpg, so each capture replaces the previous one.
     */
    private Uri cameraUri;
    /**
     * Path of the image currently shown in the comment sheet, from the camera (request 100) or the
     * album (request 200).
     */
    private String photoPath;

    /**
     * Created in initData, not initView; commitComment uses it, so it depends on initData having
     * run.
     */
    private QuestionAskPresenterIml presenter;


    @Override
    protected int getContentViewLayoutID() {
        return R.layout.question_detail_activity;
    }

    @Override
    protected void initView() {
        Log.i(TAG, "initView");
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Pairs with the unregister in onDestroy; refreashAnwserCount receives events only in
        // between.
        EventBus.getDefault().register(this);

        CollapsingToolbarLayout collapsingToolbarLayout = (CollapsingToolbarLayout) findViewById(R.id.collapsing_toolbar);
        // An empty title leaves the collapsing toolbar without text; the question title goes to
        // mQuestionTitle instead.
        collapsingToolbarLayout.setTitle("");

        // Index 0 labels the hot list and index 1 the newest list, matching the order setFagment
        // adds them.
        mTitles = new String[]{"最热", "最新"};
        mTablayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.theme_color));
        mTablayout.setTabTextColors(getResources().getColor(R.color.newslist_title_isread), getResources().getColor(R.color.text_color_333));

        // Every toolbar menu item opens the share sheet; returning false reports the click as not
        // consumed.
        mToolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                shareShow();
                return false;
            }
        });

        // Must be built before the adapter and the navigator below, because both read its size.
        mFagments = setFagment();

        adapter = new QuestionDetailPagerAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(adapter);
        // setupWithViewPager creates the tabs from the adapter's page titles, that is, from
        // mTitles.
        mTablayout.setupWithViewPager(mViewPager);

        comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               // A closed question refuses comments before login is even checked. An open one
               // needs readApp.isLogins, otherwise the login screen opens instead of the sheet.
               if(questionBean.isQuestionClosed()){
                   ToastUtils.showShort(mContext,"提问已关闭，下次早点来哟~");
               }else{

                   if (readApp.isLogins) {
                       showCommentComit();
                   }else{
                       Intent intent = new Intent(QuestionDetailActivity.this,NewLoginActivity.class);
                       QuestionDetailActivity.this.startActivity(intent);
                   }

               }
            }
        });

        // Runs after the adapter is set because the navigator's getTitleView reads titles from
        // adapter.
        initMagicIndicator();
    }

    /**
     * Builds a second, pill-shaped tab strip over the same pager: one clipping title per fragment
     * and a rounded line that fills the strip's height.
     */
    private void initMagicIndicator() {
        magicIndicator.setBackgroundResource(R.drawable.round_indicator_bg);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 when the list is missing, so the navigator draws no titles instead of
                // failing.
                return mFagments == null ? 0 : mFagments.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                // Taken from the pager adapter, so this strip and the TabLayout show the same
                // labels.
                clipPagerTitleView.setText(adapter.getPageTitle(index).toString());
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.theme_color));
                // The clip colour is used where the indicator covers the text, so the selected
                // title reads white on the theme-coloured pill.
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setTextSize(UIUtil.dip2px(context, 13));
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is final per title, so each title moves the pager to its own page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return clipPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = UIUtil.dip2px(context, 24);
                float borderWidth = UIUtil.dip2px(context, 1);
                // For example, on a density-2 screen the strip is 48px and the border 2px, so the
                // line is 48 − 2·2 = 44px tall. It is offset by 2px, which leaves a border-width
                // gap above and below it.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setYOffset(borderWidth);
                indicator.setRoundRadius(UIUtil.dip2px(context, 2));
                indicator.setColors(getResources().getColor(R.color.theme_color));
                return indicator;
            }
        });

        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection callbacks to the indicator, so the pill
        // follows swipes as well as title taps.
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }


    /**
     * Both pages are QAListFragment and differ only in the "mode" argument. Both receive the
     * question's file id as "newsId". The list order is the page order.
     */
    private List<Fragment> setFagment() {

        List<Fragment> list = new ArrayList<>();

        Fragment hotFragment = new QAListFragment(); //最热
        Bundle hotBundle = new Bundle();
        hotBundle.putSerializable("mode", QAListFragment.QUESTION_LIST_HOT_MODE);
        hotBundle.putSerializable("newsId", questionBean.getFileId());
        hotFragment.setArguments(hotBundle);

        Fragment lastFragment = new QAListFragment();//最新
        Bundle lastBundle = new Bundle();
        lastBundle.putSerializable("mode", QAListFragment.QUESTION_LIST_NEW_MODE);
        lastBundle.putSerializable("newsId", questionBean.getFileId());
        lastFragment.setArguments(lastBundle);

        // The hot list comes first; flingToRight treats index 0 as the page from which a right
        // fling closes the screen.
        list.add(hotFragment);
        list.add(lastFragment);

        return list;
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.question_detail, menu);
        return true;
    }


    /**
     * Serves pages from the activity's mFagments and titles from mTitles. FragmentPagerAdapter
     * reuses fragments already held by the FragmentManager and calls getItem only for pages it
     * does not yet have.
     */
    private class QuestionDetailPagerAdapter extends FragmentPagerAdapter {

        public QuestionDetailPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // There is no null guard here; mFagments is assigned before setAdapter is called.
            return mFagments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFagments.get(position);
        }
    }


    /**
     * Assigned in initView and also read by the navigator's title views.
     */
    private QuestionDetailPagerAdapter adapter;


    @Override
    protected void initData() {

        Log.i(TAG, "initData");

        mQuestionTitle.setText(questionBean.getTitle());

        // Keeps only the first 16 characters. For example, a 19-character "yyyy-MM-dd HH:mm:ss"
        // value becomes "yyyy-MM-dd HH:mm". Empty or shorter values are shown unchanged.
        if(!TextUtils.isEmpty(questionBean.getPubtime())&&questionBean.getPubtime().length()>16){
            String time = questionBean.getPubtime().substring(0,16);
            mQuestionTime.setText(time);
        }else{
            mQuestionTime.setText(questionBean.getPubtime());
        }


        mQuestionType.setText(questionBean.getGroup());
        // A logged-out tap opens the login screen instead of sending a follow request.
        question_follow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (readApp.isLogins) {
                    followQuestion((FollowButton) v);
                }else{
                    Intent intent = new Intent(QuestionDetailActivity.this,NewLoginActivity.class);
                    QuestionDetailActivity.this.startActivity(intent);
                }

            }
        });
        askCountTextView.setText(questionBean.getQuestionCounts());

        presenter = new QuestionAskPresenterIml(this);

        // The status text depends only on isQuestionClosed, the same flag the comment button
        // checks.
        String statusStr = questionBean.isQuestionClosed()?"已结束":"提问进行中";
        statusTextView.setText(statusStr);
        //判断是否已关注
        if(QuestionListPresenterImpl.isFollow(questionBean.getFileId())){
            // State 2 marks the button as followed; followQuestion reads it back to decide between
            // follow and unfollow.
            question_follow.setState(2);
        }
        // When isSetOpen is on, the image loads only while isConnWIFI is set; otherwise the
        // placeholder is set directly. When isSetOpen is off, the image always loads. A blank URL
        // skips all of this, because this if has no braces and covers the whole if-else below.
        if (!StringUtils.isBlank(questionBean.getFirstImageUrl()))
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(this).load(questionBean.getFirstImageUrl()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(mBgImageView);
                } else {
                    mBgImageView.setImageResource(R.drawable.list_image_default_big);
                }
            } else {
                Glide.with(this).load(questionBean.getFirstImageUrl()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(mBgImageView);
            }
        // Same network rule for the answerer photo, with the userphoto drawable as placeholder.
        if (!StringUtils.isBlank(questionBean.getAnswererPicUrl())) {
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(this).load(questionBean.getAnswererPicUrl()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(mQuestionUserPhoto);
                } else {
                    mQuestionUserPhoto.setImageResource(R.drawable.userphoto);
                }
            } else {
                Glide.with(this).load(questionBean.getAnswererPicUrl()).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(mQuestionUserPhoto);
            }

        }
        mQuestionUserDescribe.setText(questionBean.getContent());
        getmQuestionUserName.setText(questionBean.getAnswerer());
        followCountTextview.setText("--"+questionBean.getAttentions()+"关注--");
    }

    /**
     * 关注提问
     */
    private void followQuestion(final FollowButton view) {

        //获取当前状态
        final int state = view.getState();
        // The state saved before the request picks the branch in onSuccess: 0 means follow,
        // anything else means unfollow. onStart puts the button in state 1 while the request is
        // pending. A failure, or any result other than "true", restores the saved state.
        CallBackListener callBack = new CallBackListener<String>() {

            @Override
            public void onStart() {

                view.setState(1);
            }

            @Override
            public void onSuccess(String result) {
                //关注
                if (state == 0){
                    if (result.equals("true")) {
                        // The local follow record changes first, then FollowQuestion is posted for
                        // EventBus subscribers; both branches post the same event type.
                        QuestionListPresenterImpl.setFollow(questionBean, true);
                        EventBus.getDefault().post(new MessageEvent.FollowQuestion(questionBean,""));
                        view.setState(2);
                    }else{
                        view.setState(state);
                    }
                }else{
                    //取消关注
                    if (result.equals("true")) {
                        QuestionListPresenterImpl.setFollow(questionBean, false);
                        EventBus.getDefault().post(new MessageEvent.FollowQuestion(questionBean,""));
                        view.setState(0);
                    }else{
                        view.setState(state);
                    }
                }
            }

            @Override
            public void onFail(String e) {
                view.setState(state);
            }

        };


        // Fixed values go along with the request: type "3", zero coordinates and an empty
        // location. The user fields come from account, which onResume refreshes.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("siteID", readApp.siteid + "");
        map.put("id", questionBean.getFileId() + "");
        map.put("type", "3");
        map.put("longitude", "0");//经度
        map.put("latitude", "0");//维度
        map.put("location", "");//位置
        map.put("userID", account.getMember().getUserId());
        String userName = account.getMember().getNickname();
        map.put("userName", userName);
        map.put("device", readApp.deviceId);

        //取消关注
        if(view.getState()==2){
            // Sent only when the button shows 2. State 0 sends followQuestion instead, and any
            // other state, such as the 1 set by onStart, sends nothing.
            QuestionService.getInstance().cancleFollowQuestion(this.readApp.columnServer, map, callBack);
        }else if(view.getState()==0){
            QuestionService.getInstance().followQuestion(this.readApp.columnServer, map, callBack);

        }

    }


    /**
     * 分享
     */
    public void shareShow() {

        if (questionBean != null) {
            // The link is the share base joined to the file id by "/"; for example, base "B" and
            // id 42 give "B/42".
            String url = readApp.subjectShare + "/" + questionBean.getFileId();
            String title = questionBean.getTitle();
            String newsContext = questionBean.getContent();
            String imgUrl = questionBean.getFirstImageUrl();
            ShareSDKUtils.getInstance(this).showShare(title, newsContext, "", imgUrl, url, null);
        }
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        Log.i(TAG, "getBundleExtras");
        // Reads the key that the static startActivity helper writes.
        questionBean = (QuestionListBean) extras.getSerializable("questionBean");
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }


    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a login finished in NewLoginActivity is seen on return.
        // followQuestion and commitComment both use it.
        account = getAccountInfo();
    }


    @Override
    public void showLoading() {
        if (progresslDialog == null){
            // Indeterminate, and not closed by outside touches; it is built only when no dialog
            // exists yet.
            progresslDialog = new MaterialDialog.Builder(mContext).content("提交中……").canceledOnTouchOutside(false).progress(true, 0).show();
        }
    }

    @Override
    public void hideLoading() {
        if (progresslDialog != null){
            progresslDialog.dismiss();
        }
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

    /**
     * Closes the sheet and the progress dialog on success and on failure alike, after the matching
     * toast.
     */
    public void isCommitCommentSucess(boolean registSucess) {
        if (registSucess) {
            ToastUtils.showShort(mContext,getResources().getString(R.string.question_ask_success));
        }else
        {
            ToastUtils.showShort(mContext,getResources().getString(R.string.question_ask_fail));
        }
        mMyBottomSheetDialog.dismiss();
        hideLoading();
    }


    /**
     * 显示评论框
     */
    private void showCommentComit() {
        // A fresh layout and holder are built each time, so text or a photo from an earlier sheet
        // does not carry over. The camera and gallery icons start hidden.
        LinearLayout view = (LinearLayout) LayoutInflater.from(QuestionDetailActivity.this).inflate(R.layout.layout_bottom_sheet_dialog, null);
        viewHolder = new ViewHolder(view);
        viewHolder.commitCamera.setVisibility(View.GONE);
        viewHolder.commitGallery.setVisibility(View.GONE);
        mMyBottomSheetDialog = new MyBottomSheetDialog.Builder(mContext, view, viewHolder.bottom_sheet_dialog_layout);
        mMyBottomSheetDialog.show();

    }

    /**
     * An inner class, so its handlers reach the activity's dialog, presenter and
     * startActivityForResult. Results come back to the activity's onActivityResult, not to the
     * holder.
     */
    public class ViewHolder{
        @Bind(R.id.bottom_sheet_dialog_layout)
        LinearLayout bottom_sheet_dialog_layout;

        @Bind(R.id.comment_btn_left)
        Button commentBtnLeft;

        @Bind(R.id.comment_title_text)
        TextView commentTitleText;

        @Bind(R.id.comment_btn_right)
        TypefaceButton commentBtnRight;

        @Bind(R.id.comment_init_edit)
        TypefaceEditText commentInitEdit;

        @Bind(R.id.commit_photo)
        ImageView commitPhoto;

        @Bind(R.id.commite_photo_remove)
        ImageButton commitePhotoRemove;

        @Bind(R.id.commit_camera)
        ImageView commitCamera;

        @Bind(R.id.commit_gallery)
        ImageView commitGallery;

        @Bind(R.id.photo_layout)
        LinearLayout photoLayout;

        ViewHolder(View view) {
            // Fills the fields from view and attaches onClick to the seven listed ids.
            ButterKnife.bind(this, view);
        }


        @OnClick({R.id.comment_btn_left, R.id.comment_title_text, R.id.comment_btn_right, R.id.comment_init_edit, R.id.commit_photo, R.id.commit_gallery, R.id.commit_camera})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.comment_btn_left:
                    mMyBottomSheetDialog.dismiss();
                    break;
                case R.id.comment_btn_right:
                    // Only trimmed, non-empty text is sent, and it is the trimmed text that goes
                    // to commitComment.
                    if (!commentInitEdit.getText().toString().trim().equals("")) {
                        commitComment(commentInitEdit.getText().toString().trim());
                    }else {
                        ToastUtils.showShort(mContext, "不能发表空评论!");
                    }
                    break;

                case R.id.commit_camera:
                    Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // A fixed file under external storage. If the file is absent, its parent
                    // folders are created; if it exists, it is deleted so the camera writes a new
                    // one.
                    File file = new File(Environment.getExternalStorageDirectory() + "/southerndaily/images/" + "temp.jpg");
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                    } else if (file.exists()) {
                        file.delete();
                    }
                    cameraUri = Uri.fromFile(file);
                    openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    // Request code 100 pairs with the camera case in onActivityResult.
                    startActivityForResult(openCameraIntent, 100);
                    break;

                case R.id.commit_photo:
                case R.id.commit_gallery:
                    Intent photoIntent = new Intent(QuestionDetailActivity.this, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    ArrayList<String> list = new ArrayList<String>();
                    bundle.putStringArrayList("dataList", list);
                    bundle.putString("activityType", "CommentBaseActivity");
                    bundle.putString("whoCalled", "picture");
                    // The album starts with an empty selection and a limit of one image; its
                    // result returns under request code 200.
                    bundle.putInt("max", 1);
                    photoIntent.putExtras(bundle);
                    startActivityForResult(photoIntent, 200);
                    break;

            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK is handled; a cancelled pick leaves the sheet unchanged.
        if (resultCode == RESULT_OK) {
            Log.e("Baoliao", "BBB-requestCode:" + requestCode);
            switch (requestCode) {
                case 100:
                    // Skipped unless external storage is mounted. The capture is decoded at up to
                    // 400×400, saved under a millisecond-timestamp name, and shown in the sheet.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Log.e("AAA", "AAA-camera-time-0:" + System.currentTimeMillis());
                        //协助提交图片
                        Bitmap bitmap = ImageUtils.getUriBitmap(this, cameraUri, 400, 400);
                        photoPath = FileUtils.saveBitToSD(bitmap, System.currentTimeMillis() + ".jpg");
                        Glide.with(mContext).load("file://" + photoPath).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.newscontent_default).into(viewHolder.commitPhoto);
                        viewHolder.photoLayout.setVisibility(View.VISIBLE);
                    }
                    break;
                case 200:
                    ArrayList<String> inComingDataList = (ArrayList<String>) data.getExtras().getSerializable("dataList");
                    Log.e("AAA", "AAAA---baoliao--inComingDataList:" + (inComingDataList == null ? null : inComingDataList.size()));
                    if (inComingDataList != null) {
                        // Only the first entry is used, which matches the limit of one set when
                        // the album was opened.
                        photoPath = inComingDataList.get(0);
                        //协助提交图片
                        Glide.with(mContext).load("file://"+photoPath).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.newscontent_default).into(viewHolder.commitPhoto);
                        viewHolder.photoLayout.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }
    }

    private void commitComment(String content) {

        if (account!=null) {
            // Length is counted in Java chars after trimming; for example, 141 chars shows a toast
            // and sends nothing.
            if (content.length()>140) {
                ToastUtils.showShort(mContext,"评论字数不能超过140个字符");
                return;
            }

            // The presenter builds the request from the account, the text, the file id, the device
            // id and the question title.
            HashMap<String, String> map = presenter.getQuestionMap(account, content, questionBean.getFileId()+"", readApp.deviceId,questionBean.getTitle());
            presenter.commintComment(map);
        }else {
            // With no account, the login screen opens instead of sending.
            startActivity(new Intent(this, NewLoginActivity.class));
        }
    }


    /**
     * Closes the screen only on page 0 and returns true; on the other page it returns false and
     * does nothing.
     */
    @Override
    public boolean flingToRight(float velocityX, float velocityY) {
       Log.d("flingToLeft","= "+mViewPager.getCurrentItem());
        if(mViewPager.getCurrentItem()==0){
            this.finish();
            overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
            return true;
        }
        return false;
    }


    /**
     * Packs the bean under "questionBean", the key that getBundleExtras reads back with
     * getSerializable.
     */
    public static void startActivity(Context mContext, QuestionListBean detailBean) {
        Intent mIntent = new Intent(mContext, QuestionDetailActivity.class);
        mIntent.putExtra("questionBean", detailBean);
        mContext.startActivity(mIntent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void refreashAnwserCount(MessageEvent.AnwserCountEvent event) {
        int count = event.count;
        // Concatenating with "" passes a String; setText(int) would treat the count as a string
        // resource id.
        anwserCountTextView.setText(""+count);
    }



}
