/*
 * Working replacement for the SpringView library (not served by any registry): base of the header
 * and footer shown by SpringView while it is pulled, released past its limit, and loading.
 */
package com.liaoinstan.springview.container;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public abstract class BaseContainer {

    private final Context context;
    private final boolean showText;
    private LinearLayout view;
    private TextView textView;

    protected BaseContainer(Context context, boolean showText) {
        this.context = context;
        this.showText = showText;
    }

    protected abstract String pullText();

    protected abstract String releaseText();

    protected abstract String loadingText();

    /** The view SpringView adds above (header) or below (footer) its content. */
    public View getView() {
        if (view == null) {
            int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
            view = new LinearLayout(context);
            view.setOrientation(LinearLayout.HORIZONTAL);
            view.setGravity(Gravity.CENTER);
            view.setPadding(pad, pad, pad, pad);
            ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            view.addView(progressBar);
            textView = new TextView(context);
            textView.setPadding(pad, 0, 0, 0);
            textView.setText(pullText());
            textView.setVisibility(showText ? View.VISIBLE : View.GONE);
            view.addView(textView);
        }
        return view;
    }

    /** Called while dragging; pastLimit tells whether a release now would start loading. */
    public void onPull(boolean pastLimit) {
        if (textView != null) textView.setText(pastLimit ? releaseText() : pullText());
    }

    public void onLoading() {
        if (textView != null) textView.setText(loadingText());
    }

    public void onReset() {
        if (textView != null) textView.setText(pullText());
    }
}
