/*
 * Overrides only measuring, so the view takes the full size its parent's measure specs allow
 * instead of the size android.widget.VideoView derives from the video.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * VideoView that fills the whole space its parent gives it (splash and cover videos), instead of
 * keeping the video's aspect ratio.
 */
public class VideoView extends android.widget.VideoView {

    public VideoView(Context context) {
        super(context);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VideoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With 0 as the default, an EXACTLY or AT_MOST spec yields its full size, and an
        // UNSPECIFIED spec yields 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
