/*
 * Builds a full-width popup pinned to the bottom of the screen that shows a caller-supplied
 * adapter in a four-column grid, and dims the host activity while it exists. The constructor does
 * all the setup. It lowers the activity window's alpha to half, inflates the layout, wires the
 * close row to dismiss, and attaches the grid. The dismiss listener puts the alpha back to full.
 * After construction, callers use show, isShow and dissMiss. The context must be an Activity,
 * because both the constructor and the dismiss listener cast it.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.talvonix.product.R;
import com.talvonix.product.bean.BookCount;
import com.talvonix.product.util.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;

/**
 * Description:精选作品分类
 */

public class SelectedWorksWindows {

    private Context context;
    private PopupWindow popupWindow;

    private View view;
    private onItemClick onItemClick;


    private CommonAdapter<BookCount> adapter;

    public interface onItemClick {
        void OnClick(String arculCode);
    }


    public SelectedWorksWindows(final Context context, onItemClick onItemClick, CommonAdapter<BookCount> adapter) {
        this.context = context;
        this.onItemClick = onItemClick;
        this.adapter = adapter;


        // The cast throws ClassCastException for a non-Activity context. Dimming is applied here
        // at construction, not in show.
        Activity activity = (Activity) context;
        android.view.WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        DisplayMetrics outMetrics = new DisplayMetrics();
        WindowManager manager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        manager.getDefaultDisplay().getMetrics(outMetrics);
        // The screen width in pixels becomes the popup width further down.
        int width = outMetrics.widthPixels;

        view = LayoutInflater.from(context).inflate(R.layout.selecedwordswindows_layout, null);

        LinearLayout linearLayout = (LinearLayout) view.findViewById(R.id.ln_close);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dissMiss();

            }
        });


        RecyclerView rec_works = (RecyclerView) view.findViewById(R.id.rec_works);
        rec_works.setLayoutManager(new GridLayoutManager(context,4));
        rec_works.setAdapter(adapter);

        popupWindow = new PopupWindow(context);


        // WRAP_CONTENT has little effect because the popup height below is fixed.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        popupWindow.setContentView(view);
        popupWindow.setWidth(width);
        // The popup height is fixed at 300dp converted to pixels, whatever the grid holds.
        popupWindow.setHeight(DensityUtil.dip2px(context, 300));

        // A non-null background drawable is what lets outside touches and the back key dismiss a
        // PopupWindow on older platform versions.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // lp is the same attributes object fetched in the constructor, so setting its
                // alpha to 1 restores full opacity.
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        // view only serves as a token to find the window. Gravity.BOTTOM with zero offsets pins
        // the popup to the bottom edge.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public boolean isShow() {
        return popupWindow.isShowing();
    }

    public void dissMiss() {
        // Dismissing fires the dismiss listener, which undims the activity.
        popupWindow.dismiss();
    }
}
