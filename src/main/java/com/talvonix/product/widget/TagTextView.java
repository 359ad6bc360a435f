/*
 * A text view whose setType call picks a color resource and applies it to both the text and a
 * Paint, choosing stroke or fill style per type constant. Until setType is called, type stays
 * TYPE_NORMAL but no color has been applied.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.util.AttributeSet;

import com.talvonix.product.R;

public class TagTextView extends TypefaceTextViewInCircle {
    /**
     * These are the tag type constants passed to setType. Unknown values are stored in type but
     * change nothing else.
     */
    public final static int TYPE_NORMAL = 200;
    public final static int TYPE_AD = 101;
    public final static int TYPE_THEME_COLOR = 102;
    public final static int TYPE_GRAY = 103;
    public final static int TYPE_WHITE_TEXT = 104;
    private int type = TYPE_NORMAL;

    private Context mContext;
    private int color;
    private int roundRadius = 10;//圆角
    private int strokeWidth = 1;
    Paint paint;


    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        paint = new Paint();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        super.onDraw(canvas);

    }


    /**
     * Converts dp to pixels, rounding by adding 0.5 before truncation. For example, 10dp at
     * density 1.5 gives 15.5, which becomes 15. 10dp at density 2.75 gives 28.
     */
    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public void setType(int type) {
        this.type = type;
        // Only the TYPE_NORMAL branch checks mContext for null. The other branches read it
        // directly; the constructor always sets it.
        switch (type) {
            case TYPE_NORMAL:
                if (mContext != null) {
                    color = mContext.getResources().getColor(R.color.tagColor);
                    paint.setColor(color);
                    paint.setStyle(Style.STROKE);
                    this.setTextColor(color);
                }
                break;
            case TYPE_AD:
                color = mContext.getResources().getColor(R.color.adTagColor);

                paint.setColor(color);
                paint.setStyle(Style.STROKE);
                this.setTextColor(color);

                break;
            case TYPE_THEME_COLOR:
                color = mContext.getResources().getColor(R.color.theme_color);
                paint.setColor(color);
                paint.setStyle(Style.STROKE);
                this.setTextColor(color);

                break;
            case TYPE_GRAY:
                // TYPE_GRAY uses the same adTagColor resource as TYPE_AD.
                color = mContext.getResources().getColor(R.color.adTagColor);
                paint.setColor(color);
                paint.setStyle(Style.STROKE);
                this.setTextColor(color);
                break;

            case TYPE_WHITE_TEXT:
                color = mContext.getResources().getColor(R.color.theme_color);
                paint.setColor(color);
                // FILL style with white text, unlike the other branches, which use the same color
                // for outline and text.
                paint.setStyle(Style.FILL);
                this.setTextColor(mContext.getResources().getColor(R.color.white));
                break;
            default:
                break;
        }

    }

}
