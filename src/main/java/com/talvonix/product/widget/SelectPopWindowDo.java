/*
 * Shows a full-width action bar pinned to the bottom of the screen with delete, detail, list and
 * share buttons. Each button passes its own fixed label to the caller's onItemClick, so a single
 * callback handles all four by comparing labels. The caller builds it with an Activity context,
 * then calls show and dissMiss and checks isShow. show also sets the static isEdit flag, which is
 * shared by every instance of this class.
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
 * 从底部弹出
 */

public class SelectPopWindowDo {
    private PopupWindow popupWindow;
    private Context context;
    private onItemClick onItemClick;
    private View view;


    public SelectPopWindowDo(Context context, onItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;

        // Casting to Activity is required for the window and window-service lookups, so any other
        // context type fails here.
        Activity activity = (Activity) context;
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        activity.getWindow().setAttributes(lp);
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        // The display width in pixels is used as the popup width so the bar covers the full screen
        // width.
        int dialogWidth = metrics.widthPixels;
        // The layout is inflated without a parent, so its size is given explicitly below before it
        // is set as content.
        view = LayoutInflater.from(context).inflate(R.layout.select_pop_bottom, null);
        final TextView tv_delete = (TextView) view.findViewById(R.id.tv_delet);
        final TextView tv_detail = (TextView) view.findViewById(R.id.tv_detail);
        final TextView tv_dan = (TextView) view.findViewById(R.id.tv_dan);
        final TextView tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each of the four buttons sends one of the labels "删除", "详情", "书单" or "分享", and
                // callers tell the actions apart by these strings.
                onItemClick.OnClick("删除");
            }
        });
        tv_detail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.OnClick("详情");
            }
        });
        tv_dan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.OnClick("书单");
            }
        });
        tv_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick.OnClick("分享");
            }
        });
        popupWindow = new PopupWindow(context);

        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow.setContentView(view);
        popupWindow.setWidth(dialogWidth);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The popup neither takes focus nor closes on outside touches, so it stays up until
        // dissMiss is called.
        popupWindow.setFocusable(false);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {

            }
        });


    }

    /**
     * Because it is static, this flag is shared by every instance and stays true after dissMiss
     * unless other code resets it.
     */
    public static boolean isEdit = false;

    public void show() {
        // isEdit is set before the popup appears, so it reads true even if showing then fails.
        isEdit = true;
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);

    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void dissMiss() {
        popupWindow.dismiss();
    }

    /**
     * Single callback for all four buttons, whose OnClick receives the label of the button tapped.
     */
    public interface onItemClick {

        public void OnClick(String text);
    }
}
