/*
 * Base for the app's activities whose onCreate fixes the startup order every screen follows.
 * Navigation hiding and the night mode attach happen before super.onCreate. Then the extras are
 * handed over, the layout is set and bound with ButterKnife, the activity is registered with
 * BaseAppManager, and initView, initData and initListener run in that order. finish and onDestroy
 * both unregister it, and onDestroy also detaches night mode.
 */
package com.talvonix.product.base;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.nightmode.util.NightModelManager;

public abstract class BaseAppCompatActivity extends AppCompatActivity {

    /**
     * Activity跳转模式
     */
    public enum TransitionMode {
        LEFT, RIGHT, TOP, BOTTOM, SCALE, FADE
    }

    public ReaderApplication readApp = null;
    protected Context mContext = null;

    /**
     * set the class-title and TAG_LOG
     */
    protected static String TAG_LOG;

    protected abstract boolean isHideNavigation();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (isHideNavigation()) {
            hideNavigationBar();
        }
        NightModelManager.getInstance().attach(this);
        super.onCreate(savedInstanceState);

        Bundle bundle = getIntent().getExtras();
        // Subclasses never get null: a missing extras bundle becomes an empty one.
        getBundleExtras(bundle == null ? new Bundle() : bundle);
        mContext = this;
        if (readApp == null){
            readApp = (ReaderApplication) getApplication();
        }
        // TAG_LOG is static, so every activity sees the class name of the most recently created
        // one.
        TAG_LOG = this.getClass().getSimpleName();
        // A subclass returning 0 aborts creation with an exception.
        if (getContentViewLayoutID() != 0) {
            setContentView(getContentViewLayoutID());
        } else {
            throw new IllegalArgumentException("You must return a right contentView layout resource Id");
        }

        // Registered here and removed in finish() or onDestroy(). The init hooks run after this, with views
        // already bound.
        BaseAppManager.getInstance().addActivity(this);

		// 分别进行初始化和设置监听

        initView();
		initData();
		initListener();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Any override that calls super first sees bound views afterwards.
        ButterKnife.bind(this); // 绑定ButterKnife
    }

    protected abstract int getContentViewLayoutID();

    protected abstract void getBundleExtras(Bundle extras);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    @Override
    public void finish() {
        super.finish();
        // Removal happens here and again in onDestroy, which covers activities destroyed without
        // finish.
        BaseAppManager.getInstance().removeActivity(this);
    }

    protected ReaderApplication getBaseApplication() {
        if (readApp == null)
            return (ReaderApplication) getApplication();
        return readApp;
    }

    public void hideNavigationBar() {
        int flag = 0x00000707;// SYSTEM_UI_FLAG_LOW_PROFILE | SYSTEM_UI_FLAG_HIDE_NAVIGATION | SYSTEM_UI_FLAG_FULLSCREEN |
        // SYSTEM_UI_FLAG_LAYOUT_STABLE | SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            flag = 0x00001706;// View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN |
            // View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
            // View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
        }
        getWindow().getDecorView().setSystemUiVisibility(flag);
    }

    @Override
    protected void onDestroy() {
        NightModelManager.getInstance().detach(this);
        BaseAppManager.getInstance().removeActivity(this);
        super.onDestroy();
    }
}
