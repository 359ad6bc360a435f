/*
 * Adds one TextView to StandardVideoController as a back control. It stays GONE until
 * showTitleAndBack() reveals it and raises it above the other controls. A tap calls onBackPressed
 * when the construction context is an Activity and does nothing otherwise.
 */
package com.talvonix.product.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dueeeke.videocontroller.StandardVideoController;

/**
 * Controls of the video page: the standard controls plus a back button at the top left that
 * showTitleAndBack() shows; a tap on it is the activity's back press.
 */
public class MyVideoController extends StandardVideoController {
    private final TextView backView;

    public MyVideoController(final Context context) {
        super(context);
        // 12dp of padding enlarges the touch area around the single character.
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        backView = new TextView(context);
        backView.setText("\u2190");
        backView.setTextSize(20);
        backView.setTextColor(Color.WHITE);
        backView.setPadding(pad, pad, pad, pad);
        backView.setVisibility(View.GONE);
        backView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (context instanceof Activity) {
                    ((Activity) context).onBackPressed();
                }
            }
        });
        addView(backView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START));
    }

    public void showTitleAndBack() {
        backView.setVisibility(View.VISIBLE);
        // bringToFront moves the view to the end of the child order, so it draws over the controls
        // added after it and gets touches before them.
        backView.bringToFront();
    }
}
