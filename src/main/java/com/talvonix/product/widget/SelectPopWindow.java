/*
 * Shows a full-width bar pinned to the top of the screen, with a select-all action, a title and a
 * right-hand action. Only the select-all and right-hand views get listeners, and each passes a
 * fixed label to the caller's onItemClick. The caller builds it with an Activity context, then
 * calls show and dissMiss and updates the three texts through the setters. The popup takes no
 * focus and ignores outside touches, so it stays up until dissMiss is called.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonix.product.R;

/**
 * 顶部弹出 全选
 */

public class SelectPopWindow {
    private PopupWindow popupWindow;
    private Context context;
    private TextView tv_all, tv_select, tv_statu;
    private onItemClick onItemClick;
    private View view;

    public SelectPopWindow(Context context, onItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;
        // The context is cast to Activity to reach the window and the window service, so a
        // non-Activity context throws here.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(lp);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // The screen width in pixels becomes the popup width, which makes the bar span the whole
        // display.
        int dialogWidth = metrics.widthPixels;
        // The view is inflated with no parent, so its layout params are set by hand before it
        // becomes the popup content.
        view = LayoutInflater.from(context).inflate(R.layout.select_popwindow_top, null);
        tv_all = (TextView) view.findViewById(R.id.tv_all);
        tv_select = (TextView) view.findViewById(R.id.tv_select);
        tv_statu = (TextView) view.findViewById(R.id.tv_statu);
        tv_statu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback receives the literal label "取消" whatever text setRight has put on
                // this view, so callers should match on the label, not on the displayed text.
                onItemClick.OnClick("取消");
            }
        });
        tv_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label "全选" stays the same even after setTextAll changes the visible text,
                // for example to switch between selecting and clearing all.
                onItemClick.OnClick("全选");
            }
        });

        popupWindow = new PopupWindow(context);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow.setContentView(view);

        popupWindow.setWidth(dialogWidth);

        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Without focus, key events such as back stay with the activity and do not close the
        // popup.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });
    }

    public void show() {
        popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);
    }

    /**
     * 是否显示
     *
     * @return true 显示  False 影藏
     */
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * Dismissing a popup that is not showing is allowed by PopupWindow, so callers may check
     * isShow first or call this directly.
     */
    public void dissMiss() {
        popupWindow.dismiss();

    }

    public void setTextAll(String text) {
        tv_all.setText(text);

    }

    public void setTextTitle(String text) {
        tv_select.setText(text);
    }

    public void setRight(String text) {
        tv_statu.setText(text);

    }

    /**
     * Callback for the two tappable actions; OnClick receives either "取消" or "全选".
     */
    public interface onItemClick {
        public void OnClick(String text);
    }
}
