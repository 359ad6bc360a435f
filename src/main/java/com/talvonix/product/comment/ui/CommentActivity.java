/*
 * Hosts the comment screen: a comment list fragment is placed in its container with the launch
 * extras, and a bottom-sheet comment input is opened either from a button or right after start
 * when the extras ask for input. Whether opening the input needs a signed-in account depends on
 * the site config's discuss setting, read in initView; without an account and without that
 * setting, the user is told to log in and sent to a login screen instead. From onCreate to
 * onDestroy the activity is registered on the default EventBus and closes itself when a
 * ReplyAdapter is posted. Loading shows the progress bar, and the error callbacks do nothing.
 */
package com.talvonix.product.comment.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.CommentBaseActivity;
import com.talvonix.product.comment.adapter.ReplyAdapter;
import com.talvonix.product.comment.presenter.CommitCommentPresenterIml;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.welcome.beans.ConfigResponse;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CommentActivity extends CommentBaseActivity {
    @Bind(R.id.comment_back)
    LinearLayout mBack;
    private Bundle commitBundle;
    private Bundle intentBundle;
    /**
     * When true, the comment sheet opens without checking for an account; it stays false unless
     * the site config turns it on.
     */
    private boolean showAnonymous = false;

    @Bind(R.id.img_btn_comment)
    View imgBtnComment;

    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;

    @Bind(R.id.comment_list_back)
    View back;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The registration is balanced by the unregister in onDestroy; finishSelf is the
        // subscriber method EventBus needs to find on this class.
        EventBus.getDefault().register(this);
    }

    @OnClick({R.id.comment_back,R.id.img_btn_comment,R.id.comment_list_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.comment_back:
                finish();
                break;
            case R.id.comment_list_back:
                finish();
                break;
            case R.id.img_btn_comment:
                // The account is fetched again on every tap, so a login completed after the screen
                // opened is picked up.
                account = getAccountInfo();
                if(showAnonymous){
                    // false selects the sheet's plain-comment mode; the list fragment passes true
                    // when replying to a specific comment.
                    showCommentComit(false);
                    mMyBottomSheetDialog.show();
                }else {
                    if (account != null) {
                        showCommentComit(false);
                        mMyBottomSheetDialog.show();
                    }else{
                        // Without an account and without anonymous commenting, the sheet is not
                        // shown; a toast asks the user to log in, and the login screen opens.
                        ToastUtils.showShort(mContext, "请先登录");
                        startActivity(new Intent(mContext, NewLoginActivity.class));
                    }
                }
                break;
        }
    }

    // ------------------------------------BaseView
    // showLoading-------------------------------------
    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        contentInitProgressbar.setVisibility(View.GONE);
    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showException(String msg) {

    }

    // ------------------------------------BaseActivity-----------------------------------------------
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.comment_activity;
    }

    @Override
    protected void getCommentBundleExtras(Bundle extras) {
        // Both fields refer to the same extras object: one is handed to the fragment and the other
        // is read in initData.
        intentBundle = extras;
        commitBundle = extras;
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
    protected void initView() {
        FragmentManager fm = getSupportFragmentManager();
        Fragment mFragment = fm.findFragmentById(R.id.comment_fragment_container);
        // After the activity is recreated, the FragmentManager restores the fragment, so a new
        // list is added only when the container is empty, which avoids a duplicate.
        if (mFragment == null) {
            mFragment = new CommentListFragment();
            // The fragment reads newsid, type, source and the other keys from these same extras.
            mFragment.setArguments(intentBundle);
            fm.beginTransaction().add(R.id.comment_fragment_container, mFragment).commit();
        }
        commitCommentPresenterIml = new CommitCommentPresenterIml(this,readApp);
        // With no site config or no discuss section, showAnonymous keeps its false default and
        // commenting requires an account.
        if(readApp.siteConfig !=null){
            ConfigResponse.Discuss discuss = readApp.siteConfig.getDiscuss();
            if(discuss != null){
                showAnonymous = discuss.isShowAnonymous();
            }
        }
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
        // commitBundle is set only by getCommentBundleExtras, and this call needs it to be
        // non-null. A missing isInput key counts as false, so the sheet is not opened
        // automatically.
        boolean isInput = commitBundle.getBoolean("isInput",false);
          if(isInput){
              if(showAnonymous){
                  showCommentComit(false);
                  mMyBottomSheetDialog.show();
              }else{
                  if (account != null) {
                      showCommentComit(false);
                      mMyBottomSheetDialog.show();
                  }else{
                      ToastUtils.showShort(mContext, "请先登录");
                      // This path sends the user to NewLoginActivity2, whereas the button path
                      // opens NewLoginActivity.
                      startActivity(new Intent(mContext, NewLoginActivity2.class));
                  }
              }
          }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finishSelf(ReplyAdapter event) {
        finish();
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    private class MyCountDownTimer extends CountDownTimer {
        public MyCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
        }
    }

}
