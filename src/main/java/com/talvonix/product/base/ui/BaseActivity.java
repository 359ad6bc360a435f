/*
 * Base activity that subclasses extend for shared screen plumbing. It adds itself to
 * ActivityManager.activitys on create and removes itself on destroy, builds a token query-string
 * prefix from SPUtils, and offers helpers to launch activities and swap fragments. It also drives
 * a title bar and a panel of state views (loading, no-data, network error) that it finds by fixed
 * ids in the subclass layout. initTitle must run after the layout is set. One of the two
 * initErrorAndLoading variants must run before the matching show and hide methods, because those
 * view fields start out null. It manages three kinds of dialog: a plain loading Dialog, a
 * MaterialDialog progress dialog and a two-button SLDialog.
 */
package com.talvonix.product.base.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.util.DensityUtil;
import com.talvonix.product.util.SPUtils;
import com.talvonix.product.util.ui.SLDialog;
import com.talvonix.product.util.ui.SLDialogClickListener;

public class BaseActivity extends AppCompatActivity {

    protected Context mContext;
    /**
     * Fetched when the instance is constructed, before onCreate runs.
     */
    protected ReaderApplication readApp = ReaderApplication.getInstace();
    protected String TOKEN;

    protected TextView tv_base_title;
    protected ImageButton ib_back;
    private LinearLayout ll_error;
    private LinearLayout ll_net_error;
    private RelativeLayout rl_no_data;
    /**
     * Holds the same view id as rl_no_data, cast to ConstraintLayout. Only initErrorAndLoadingCon
     * sets it, and only the *Con methods read it.
     */
    private ConstraintLayout rl_no_data1;
    private TextView tv_no_data;
    protected TextView tv_base_title_right;
    private MaterialDialog materialDialog;


    /**
     * Only the most recent loading dialog is kept here, and hideDialog dismisses only that one.
     */
    public Dialog dialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Built once as a query-string suffix: a stored token "abc" gives "?token=abc". A token
        // saved later is not seen until the activity is created again.
        TOKEN = "?token=" + SPUtils.getToken(BaseActivity.this);
        // Paired with removeActivity in onDestroy, so the list holds each activity of this type
        // that is created and not yet destroyed, provided subclasses call super.
        ActivityManager.activitys.add(this);
    }

    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
    }

    /**
     * A null bundle is allowed and launches the activity with no extras.
     */
    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(this, clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * finish() follows startActivity, so this screen leaves the back stack and Back from the new
     * screen does not return here.
     */
    protected void readyGoThenKill(Class<?> clazz) {
        Intent intent = new Intent(this, clazz);
        startActivity(intent);
        this.finish();
    }

    protected void readyGoThenKill(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(this, clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
        this.finish();
    }

    /**
     * The target activity receives url in its extras under the key "url".
     */
    protected void GoH5(String url, Class<?> clazz) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        readyGo(clazz, bundle);
    }

    /**
     * Replaces whatever fragment sits in layoutId and pushes the change onto the back stack, so
     * Back restores the previous fragment. commitAllowingStateLoss lets the commit run even after
     * state is saved, but the change can then be lost if the activity is restored.
     */
    public void skip2Fragment(int layoutId, Fragment skFragment) {
        getSupportFragmentManager().beginTransaction().replace(layoutId, skFragment).addToBackStack(null).commitAllowingStateLoss();
    }

    /**
     * Same replace, but kept off the back stack, so Back does not undo it.
     */
    protected void skip2FragmentWithoutBS(int layoutId, Fragment skFragment) {
        getSupportFragmentManager().beginTransaction().replace(layoutId, skFragment).commitAllowingStateLoss();
    }

    /**
     * Any dialog still showing is dismissed first, because the field is about to be overwritten
     * and hideDialog could no longer reach the old one.
     */
    public void showDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        // 0xffffff has zero alpha, so the window background is fully transparent and only the
        // loading layout is visible.
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.loading, null);
        dialog.setContentView(view);
        // Skipped while the activity is finishing, so that no dialog window is attached to a
        // screen that is going away.
        if (!isFinishing())
            dialog.show();
    }

    /**
     * Builds the same loading dialog as showDialog(), with the same dismiss-first step.
     */
    public void showDialog(String str) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.loading, null);
        dialog.setContentView(view);
        if (!isFinishing())
            dialog.show();
    }

    /**
     * If no dialog was ever shown, the field is null. The resulting exception, like any thrown by
     * dismiss, is swallowed, so callers may call this at any time.
     */
    public void hideDialog() {
        try {
            dialog.dismiss();
        } catch (Exception e) {
        }
    }

    /**
     * Call after setContentView, since the views are looked up by id in the current layout. Back
     * runs onBackPressed. A null or empty rightTitle hides the right text; otherwise the text
     * shows rightTitle and gets clickListener.
     */
    protected void initTitle(String title, String rightTitle, View.OnClickListener clickListener) {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        tv_base_title.setText(title);
        tv_base_title_right = (TextView) findViewById(R.id.tv_base_title_right);
        if (TextUtils.isEmpty(rightTitle)) {
            tv_base_title_right.setVisibility(View.GONE);
        } else {
            tv_base_title_right.setVisibility(View.VISIBLE);
            tv_base_title_right.setText(rightTitle);
            tv_base_title_right.setOnClickListener(clickListener);
        }
    }

    /**
     * Same as the other initTitle, except the back button runs lClickListener instead of
     * onBackPressed, so the caller can replace the default back behaviour.
     */
    public void initTitle(String title, String rightTitle, View.OnClickListener rClickListener, View.OnClickListener lClickListener) {
        ib_back = (ImageButton) findViewById(R.id.ib_back);
        ib_back.setOnClickListener(lClickListener);
        tv_base_title = (TextView) findViewById(R.id.tv_base_title);
        tv_base_title.setText(title);
        tv_base_title_right = (TextView) findViewById(R.id.tv_base_title_right);
        if (TextUtils.isEmpty(rightTitle)) {
            tv_base_title_right.setVisibility(View.GONE);
        } else {
            tv_base_title_right.setVisibility(View.VISIBLE);
            tv_base_title_right.setText(rightTitle);
            tv_base_title_right.setOnClickListener(rClickListener);
        }
    }

    /**
     * Wires the retry view for layouts whose rl_no_data is a RelativeLayout. It must run before
     * showError, showNoData, showLoading or hideErrorAndLoading, which dereference the fields set
     * here.
     */
    protected void initErrorAndLoading(final OnErrorListener listener) {
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        rl_no_data = (RelativeLayout) findViewById(R.id.rl_no_data);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        ll_net_error = (LinearLayout) findViewById(R.id.ll_net_error);

        // A tap on the network-error view switches to ll_error, the view showLoading shows, and
        // calls listener one second later. The Handler is created on the UI thread that delivers
        // the click, so the callback runs there too.
        ll_net_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_no_data.setVisibility(View.GONE);
                ll_net_error.setVisibility(View.GONE);
                ll_error.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }, 1000);

            }
        });
    }
    /**
     * Same wiring for layouts where rl_no_data is a ConstraintLayout. It fills rl_no_data1 instead
     * of rl_no_data, so only the *Con show and hide methods may follow it. The lint suppression
     * covers the cast of that id.
     */
    @SuppressLint("WrongViewCast")
    protected void initErrorAndLoadingCon(final OnErrorListener listener) {
        ll_error = (LinearLayout) findViewById(R.id.ll_error);
        rl_no_data1 = (ConstraintLayout) findViewById(R.id.rl_no_data);
        tv_no_data = (TextView) findViewById(R.id.tv_no_data);
        ll_net_error = (LinearLayout) findViewById(R.id.ll_net_error);

        ll_net_error.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tv_no_data.setVisibility(View.GONE);
                ll_net_error.setVisibility(View.GONE);
                ll_error.setVisibility(View.VISIBLE);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listener.onClick();
                    }
                }, 1000);

            }
        });
    }

    /**
     * Each show method sets all four views so that one state shows inside the container; here it
     * is the network-error view.
     */
    protected void showError() {

        rl_no_data.setVisibility(View.VISIBLE);
        ll_net_error.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
    }

    protected void showErrorCon() {

        rl_no_data1.setVisibility(View.VISIBLE);
        ll_net_error.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
    }

    protected void showNoData() {

        rl_no_data.setVisibility(View.VISIBLE);
        ll_net_error.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.GONE);
    }

    protected void showNoDataCon() {

        rl_no_data1.setVisibility(View.VISIBLE);
        ll_net_error.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.GONE);

    }

    /**
     * Custom no-data state: imgId is drawn above the text with 25dp between them, which
     * DensityUtil converts to pixels for the screen density.
     */
    protected void showNoData(String content, int imgId) {

        rl_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, imgId), null, null);
        tv_no_data.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 25));
        tv_no_data.setText(content);
        ll_error.setVisibility(View.GONE);
        ll_net_error.setVisibility(View.GONE);
    }

    /**
     * Unlike showNoData(String, int), this sets no drawable padding.
     */
    protected void showNoDataCon(String content, int imgId) {

        rl_no_data1.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, imgId), null, null);
        tv_no_data.setText(content);
        ll_error.setVisibility(View.GONE);
        ll_net_error.setVisibility(View.GONE);
    }

    protected void showLoading() {
        rl_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        ll_net_error.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
    }

    protected void showLoadingCon() {
        rl_no_data1.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        ll_net_error.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
    }

    /**
     * Inside the SLDialog callbacks, the view v gets its own click handler. The left one dismisses
     * the dialog and calls positiveButtonClickListener; the right one dismisses it and calls
     * negativeButtonClickListener.
     */
    protected void showDialogTwo(Context context, String content, String title, String positiveB, String negativeB, final View.OnClickListener positiveButtonClickListener, final View.OnClickListener negativeButtonClickListener) {
        final SLDialog adialog = new SLDialog(context, R.style.TransparentDialog);
        adialog.setCanceledOnTouchOutside(false);
        adialog.setContent(content);
        adialog.setTitle(title);
        // Neither an outside touch nor Back closes the dialog, so it ends only through a button.
        adialog.setCancelable(false);
        adialog.setSLDialogClickListener(new
                                                 SLDialogClickListener() {
                                                     @Override
                                                     public void rightButtonClick(View v) {
                                                         v.setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View view) {
                                                                 adialog.dismiss();
                                                                 negativeButtonClickListener.onClick(view);
                                                             }
                                                         });
                                                     }

                                                     @Override
                                                     public void leftButtonClick(View v) {
                                                         v.setOnClickListener(new View.OnClickListener() {
                                                             @Override
                                                             public void onClick(View view) {
                                                                 adialog.dismiss();
                                                                 positiveButtonClickListener.onClick(view);
                                                             }
                                                         });
                                                     }
                                                 });
        // A button gets a label only when its listener is non-null. A null or empty label falls
        // back to a built-in default text.
        if (null != positiveButtonClickListener) {
            adialog.setPositiveButton((positiveB == null || TextUtils.isEmpty(positiveB)) ? "确定" : positiveB);
        }
        if (null != negativeButtonClickListener) {
            adialog.setNegativeButton((negativeB == null || TextUtils.isEmpty(negativeB)) ? "取消" : negativeB);
        }
        if (!isFinishing())
            adialog.show();
    }

    /**
     * Collapses the whole state panel, so the subclass's own content is what remains visible.
     */
    protected void hideErrorAndLoading() {
        rl_no_data.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        ll_net_error.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
    }

    protected void hideErrorAndLoadingCon() {
        rl_no_data1.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        ll_net_error.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * True only when the stored flag "not_log_in" is true; a missing flag counts as false.
     */
    protected boolean notLogin() {
        if (SPUtils.getBoolean(mContext, "not_log_in", false)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Builds and shows the progress dialog on the first call only. Later calls reshow the same
     * instance, which keeps the first message because message is applied only when the dialog is
     * built.
     */
    public void showMdDialog(String message) {
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(mContext)
                    .content(message)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0).show();
        } else if (!materialDialog.isShowing() && !isFinishing()) {
            materialDialog.show();
        }
    }

    /**
     * Dismisses the dialog but keeps the instance, so showMdDialog reuses it.
     */
    public void hideMdDialog() {
        if (materialDialog != null)
            materialDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in onCreate.
        ActivityManager.removeActivity(this);
    }

    /**
     * Callback for the retry tap wired by initErrorAndLoading; it fires one second after the tap.
     */
    public interface OnErrorListener {
        void onClick();
    }
}
