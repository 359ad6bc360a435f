/*
 * Builds a bottom popup offering five timer choices: 10, 20, 30, 60 and 120. Tapping a row passes
 * that number to the callback and then dismisses the popup. The constructor dims the host activity
 * window to half alpha, and the dismiss listener restores it, so dimming lasts from construction
 * until dismissal. The context must be an Activity because it is cast. The callback must be
 * non-null, since each row calls it without a check.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvonix.product.R;
import com.talvonix.product.util.DensityUtil;

public class TimerPopupWindows {

    private Context context;
    private PopupWindow popupWindow;
    private View view;
    /**
     * The row listeners capture the constructor parameter of the same name rather than this field.
     * Both refer to the same object.
     */
    private onItemClick onItemClick;

    public interface onItemClick {
        void OnClick(int Time);
    }



    public TimerPopupWindows(final Context context, onItemClick onItemClick) {
        this.context = context;
        this.onItemClick = onItemClick;


        // The cast throws ClassCastException for a non-Activity context. The window is dimmed
        // here, before show is ever called.
        Activity activity = (Activity) context;
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The full screen width in pixels becomes the popup width.
        int width = outMetrics.widthPixels;



        view = LayoutInflater.from(context).inflate(R.layout.timer_popupwindows, null);

        // Each of these rows must exist in timer_popupwindows, or the setOnClickListener calls
        // below throw NullPointerException.
        LinearLayout ln_10 = (LinearLayout) view.findViewById(R.id.ln_10);
        LinearLayout ln_20 = (LinearLayout) view.findViewById(R.id.ln_20);
        LinearLayout ln_30 = (LinearLayout) view.findViewById(R.id.ln_30);
        LinearLayout ln_60 = (LinearLayout) view.findViewById(R.id.ln_60);
        LinearLayout ln_120 = (LinearLayout) view.findViewById(R.id.ln_120);


        // Each row sends its fixed number; no unit is attached here. The callback runs before
        // dismissal, so it sees the popup still showing.
        ln_10.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.OnClick(10);
                dissMiss();

            }
        });
        ln_20.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.OnClick(20);
                dissMiss();
            }
        });
        ln_30.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.OnClick(30);
                dissMiss();
            }
        });
        ln_60.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.OnClick(60);
                dissMiss();
            }
        });
        ln_120.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onItemClick.OnClick(120);
                dissMiss();
            }
        });


        popupWindow = new PopupWindow(context);


        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupWindow.setContentView(view);

        popupWindow.setWidth(width);
        // The height is fixed at 300dp converted to pixels.
        popupWindow.setHeight(DensityUtil.dip2px(context, 300));

        // A non-null background lets outside touches and the back key dismiss the popup on older
        // platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // Restores full opacity through the same attributes object that was dimmed in the
                // constructor.
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        // view acts only as a window token. The popup is pinned to the bottom edge with zero
        // offsets.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void dissMiss() {
        // Dismissal triggers the listener above, which undims the activity.
        popupWindow.dismiss();
    }
}
