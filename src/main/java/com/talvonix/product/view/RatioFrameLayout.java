/*
 * Sizes itself and its children to a fixed width-to-height ratio: the width comes from the
 * parent's spec and the height is that width divided by the ratio. The ratio is set once in the
 * constructor, first from a string resource and then replaced by the XML attribute if one is
 * given.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import com.talvonix.product.R;

public class RatioFrameLayout extends FrameLayout {

    // xml中配置的宽高比
    private float ratio = 1.33f;

    private final static String TAG = "RatioFrameLayout";

    public RatioFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // Example: a width of 400 with the default 1.33 gives 400 / 1.33 = 300.75, which is
        // truncated to 300. The parent's height spec is ignored.
        int height = (int) (width / ratio);
        setMeasuredDimension(width, height);
        // Children get EXACTLY specs, so each one is measured to the full computed box whatever
        // its own layout params say.
        int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);
    }

    /**
     * 获取xml中自定义的宽高比
     * @param context
     * @param attributeSet
     */
    private void setCustomAttributes(Context context, AttributeSet attributeSet) {
        TypedArray attributes = context.obtainStyledAttributes(attributeSet, R.styleable.SelfAdaptImageview);
        String tempAspectRatio = getResources().getString(R.string.thumbnailAspectRatio);
        try {
            ratio = Float.valueOf(tempAspectRatio);
        } catch (Exception e) {
            Log.i(TAG, "当前配置的默认宽高比不正确，无法转换为浮点数");
        }
        // If the resource string does not parse, ratio keeps 1.33 and the problem is only logged.
        // Index 0 of the styleable array then overrides whichever value survived.
        ratio = attributes.getFloat(0, ratio);
    }

}
