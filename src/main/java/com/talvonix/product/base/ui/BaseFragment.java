/*
 * Fragment counterpart of BaseActivity, with the same launch, fragment-swap, loading-dialog,
 * two-button-dialog and state-panel helpers. Views come from the fragment's root view, and
 * navigation goes through getActivity(). onAttach stores the context and builds the token prefix,
 * so helpers that use mContext or TOKEN need the fragment attached first. initErrorAndLoading must
 * receive the inflated view before any show or hide method runs. It also takes the GIF from
 * gifImageView, so that showLoading starts the animation and the other state methods stop it.
 */
package com.talvonix.product.base.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.util.SPUtils;
import com.talvonix.product.util.ui.SLDialog;
import com.talvonix.product.util.ui.SLDialogClickListener;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

public class BaseFragment extends Fragment {

    protected Context mContext;
    /**
     * Static, so it holds the simple class name of whichever fragment subclass attached most
     * recently.
     */
    protected static String TAG_LOG;
    protected String TOKEN;

    public RelativeLayout rl_no_data;
    private LinearLayout ll_error;
    private LinearLayout ll_net_error;
    private TextView tv_no_data;
    private MaterialDialog materialDialog;
    private GifDrawable gifDrawable;
    /**
     * Opened from the application context at construction, so it does not depend on the fragment
     * being attached.
     */
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);

    protected Dialog dialog;


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.mContext = context;
        // Same "?token=" prefix as in BaseActivity, built once per attach.
        TOKEN = "?token=" + SPUtils.getToken(mContext);
        TAG_LOG = getClass().getSimpleName();
    }

    protected void readyGo(Class<?> clazz) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivity(intent);
    }

    protected void readyGo(Class<?> clazz, Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivity(intent);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode) {
        Intent intent = new Intent(getActivity(), clazz);
        startActivityForResult(intent, requestCode);
    }

    protected void readyGoForResult(Class<?> clazz, int requestCode,
                                    Bundle bundle) {
        Intent intent = new Intent(getActivity(), clazz);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * Uses getFragmentManager(), the manager this fragment belongs to, and commit(). Unlike
     * commitAllowingStateLoss in the activity, commit() throws if it runs after the host has saved
     * its state.
     */
    protected void skip2Fragment(int layoutId, Fragment skFragment) {
        getFragmentManager().beginTransaction().replace(layoutId, skFragment).addToBackStack(null).commit();
    }

    protected void skip2FragmentWithoutBS(int layoutId, Fragment skFragment) {
        getFragmentManager().beginTransaction().replace(layoutId, skFragment).commit();
    }
    /**
     * The back stack entry is named tag, so it can later be popped by that name.
     */
    public void skip2FragmentWithTag(int layoutId, Fragment skFragment, String tag) {
        getFragmentManager().beginTransaction().replace(layoutId, skFragment).addToBackStack(tag).commit();
    }

    /**
     * Each call builds a new dialog and overwrites the field, so only the newest one is reachable
     * by hideDialog. The background is R.color.theme_color_day instead of transparent.
     */
    public void showDialog() {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window dialogWindow2 = dialog.getWindow();
        dialogWindow2.setBackgroundDrawable(new ColorDrawable(getActivity().getResources().getColor(R.color.theme_color_day)));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.loading, null);
        dialog.setContentView(view);
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * Same loading dialog, but with a fully transparent background (zero alpha).
     */
    public void showDialog(String str) {
        dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setBackgroundDrawable(new ColorDrawable(0xffffff));

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCanceledOnTouchOutside(false);
        View view = View.inflate(mContext, R.layout.loading, null);
        dialog.setContentView(view);
        dialog.show();

    }

    public interface OnErrorListener {
        void onClick();
    }

    /**
     * Dismisses only if the dialog is showing. Before any dialog exists, the null dereference is
     * caught and ignored.
     */
    public void hideDialog() {
        try {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Builds and shows a dialog only when none exists; while one exists, calls do nothing, even
     * with a new message.
     */
    public void showMdDialog(String message) {
        if (materialDialog == null) {
            materialDialog = new MaterialDialog.Builder(mContext)
                    .content(message)
                    .canceledOnTouchOutside(false)
                    .progress(true, 0).show();
        }
    }

    /**
     * Clearing the field lets the next showMdDialog build a fresh dialog with its own message.
     */
    public void hideMdDialog() {
        if (materialDialog != null) {
            materialDialog.dismiss();
            materialDialog = null;
        }
    }

    /**
     * view is the fragment's inflated root. gifImageView must hold a GifDrawable, or the cast
     * fails.
     */
    protected void initErrorAndLoading(View view, final OnErrorListener listener) {
        ll_error = (LinearLayout) view.findViewById(R.id.ll_error);
        GifImageView gif = (GifImageView) view.findViewById(R.id.gifImageView);
        gifDrawable = (GifDrawable) gif.getDrawable();
        rl_no_data = (RelativeLayout) view.findViewById(R.id.rl_no_data);
        tv_no_data = (TextView) view.findViewById(R.id.tv_no_data);
        ll_net_error = (LinearLayout) view.findViewById(R.id.ll_net_error);

        // A tap on the network-error view switches to ll_error and calls listener one second
        // later. The GIF is not started by this path.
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

    protected void showError() {

        rl_no_data.setVisibility(View.VISIBLE);
        ll_net_error.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        if (gifDrawable != null) gifDrawable.stop();
    }

    protected void showNoData() {

        rl_no_data.setVisibility(View.VISIBLE);
        ll_net_error.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.VISIBLE);
        ll_error.setVisibility(View.GONE);
        if (gifDrawable != null) gifDrawable.stop();
    }

    protected void showNoData(String content, int imgId) {

        rl_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(mContext, imgId), null, null);
        tv_no_data.setText(content);
        ll_net_error.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        if (gifDrawable != null) gifDrawable.stop();
    }

    /**
     * This is the only state method that starts the GIF; the others stop it, so the animation runs
     * while loading is shown.
     */
    protected void showLoading() {
        rl_no_data.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        ll_net_error.setVisibility(View.GONE);
        ll_error.setVisibility(View.VISIBLE);
        if (gifDrawable != null) gifDrawable.start();
    }

    protected void hideErrorAndLoading() {
        rl_no_data.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);
        ll_net_error.setVisibility(View.GONE);
        ll_error.setVisibility(View.GONE);
        if (gifDrawable != null) gifDrawable.stop();
    }

    protected boolean notLogin() {
        if (SPUtils.getBoolean(mContext, "not_log_in", false)) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * Same as the activity version: leftListener sits behind the positive label and rightListener
     * behind the negative one, each after dismissing the dialog.
     */
    protected void showDialogTwo(Context context, String content, String title, String positiveB, String negativeB, final View.OnClickListener leftListener, final View.OnClickListener rightListener) {
        final SLDialog adialog = new SLDialog(context, R.style.TransparentDialog);
        adialog.setCanceledOnTouchOutside(false);
        adialog.setContent(content);
        adialog.setTitle(title);
        adialog.setCancelable(false);
        adialog.setSLDialogClickListener(new
                SLDialogClickListener() {
                    @Override
                    public void rightButtonClick(View v) {
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adialog.dismiss();
                                rightListener.onClick(view);
                            }
                        });
                    }

                    @Override
                    public void leftButtonClick(View v) {
                        v.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                adialog.dismiss();
                                leftListener.onClick(view);
                            }
                        });
                    }
                });
        if (null != leftListener) {
            adialog.setPositiveButton((positiveB == null || TextUtils.isEmpty(positiveB)) ? "确定" : positiveB);
        }
        if (null != rightListener) {
            adialog.setNegativeButton((negativeB == null || TextUtils.isEmpty(negativeB)) ? "取消" : negativeB);
        }
        adialog.show();
    }

    /**
     * Writes nothing to outState and does not call super.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    public void setUserName(String setName) {
    }
}
