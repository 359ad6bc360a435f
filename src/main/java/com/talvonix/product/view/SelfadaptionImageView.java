/*
 * Image view whose height is derived from its measured width: height = width / ratio. The ratio
 * starts at 1, then takes the string resource value if it parses, then the XML attribute at index
 * 0. setRatio replaces it at runtime.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ImageView;

import com.talvonix.product.R;

/**
 * 类描述：让该imageview的高由宽和设定的比率决定<br>
 */
public class SelfadaptionImageView extends ImageView {

    private final static String TAG = "SelfadaptionImageView";

    /**
     * 宽高比，高 = 宽 / ratio，1表示高等于宽，也就是正方形
     */
    private float ratio = 1f;

    public SelfadaptionImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setCustomAttributes(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int mWidth = MeasureSpec.getSize(widthMeasureSpec);

        // Example: a width of 300 with ratio 2 gives a height of 150. The parent's height spec is
        // ignored.
        int mHeight = (int) (mWidth / ratio);

        setMeasuredDimension(mWidth, mHeight);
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
        // A string resource that fails to parse leaves ratio at 1 and is only logged. The
        // attribute at index 0, when present, wins over both.
        ratio = attributes.getFloat(0, ratio);
    }

    /**
     * 代码中设置宽高比，高 = 宽 / ratio，ratio=2即表示高等于宽的一半
     *
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        // requestLayout is needed because the ratio feeds onMeasure; invalidate then redraws at
        // the new size.
        requestLayout();
        invalidate();
    }

}
