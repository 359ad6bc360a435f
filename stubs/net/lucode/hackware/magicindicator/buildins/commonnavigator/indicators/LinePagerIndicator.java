/*
 * Working replacement for the MagicIndicator library (not served by any registry): a line (or
 * rounded bar) under the selected tab title that slides with the pager. Modes: MODE_MATCH_EDGE (as
 * wide as the title view), MODE_WRAP_CONTENT (as wide as the title text), MODE_EXACTLY (lineWidth,
 * centred).
 */
package net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;

public class LinePagerIndicator extends View implements IPagerIndicator {

    public static final int MODE_MATCH_EDGE = 0;
    public static final int MODE_WRAP_CONTENT = 1;
    public static final int MODE_EXACTLY = 2;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private final ArgbEvaluator mArgb = new ArgbEvaluator();
    private int mMode = MODE_MATCH_EDGE;
    private float mLineHeight;
    private float mLineWidth;
    private float mYOffset;
    private float mRoundRadius;
    private Integer[] mColors = {0xFF000000};
    private LinearLayout mTitles;
    private int mPosition;
    private float mOffset;

    public LinePagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
        mLineHeight = UIUtil.dip2px(context, 3);
        mLineWidth = UIUtil.dip2px(context, 10);
    }

    public void setMode(int mode) {
        mMode = mode;
        invalidate();
    }

    public void setLineHeight(float lineHeight) {
        mLineHeight = lineHeight;
        invalidate();
    }

    public void setLineWidth(float lineWidth) {
        mLineWidth = lineWidth;
        invalidate();
    }

    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
        invalidate();
    }

    public void setRoundRadius(float roundRadius) {
        mRoundRadius = roundRadius;
        invalidate();
    }

    public void setColors(Integer... colors) {
        if (colors != null && colors.length > 0) mColors = colors;
        invalidate();
    }

    @Override
    public void onTitlesProvided(LinearLayout titleContainer) {
        mTitles = titleContainer;
        invalidate();
    }

    /** Left and right edges of the line under title i. */
    private float[] edges(int i) {
        View v = mTitles.getChildAt(i);
        float left = v.getLeft();
        float right = v.getRight();
        if (mMode == MODE_EXACTLY) {
            float c = (left + right) / 2f;
            return new float[]{c - mLineWidth / 2f, c + mLineWidth / 2f};
        }
        if (mMode == MODE_WRAP_CONTENT && v instanceof TextView) {
            TextView tv = (TextView) v;
            float w = tv.getPaint().measureText(String.valueOf(tv.getText()));
            float c = (left + right) / 2f;
            return new float[]{c - w / 2f, c + w / 2f};
        }
        return new float[]{left, right};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int n = mTitles == null ? 0 : mTitles.getChildCount();
        if (n == 0) return;
        int pos = Math.max(0, Math.min(mPosition, n - 1));
        int next = Math.min(pos + 1, n - 1);
        float[] a = edges(pos);
        float[] b = edges(next);
        float f = next == pos ? 0 : mOffset;
        float left = a[0] + (b[0] - a[0]) * f;
        float right = a[1] + (b[1] - a[1]) * f;
        int color = mColors[pos % mColors.length];
        if (mColors.length > 1 && next != pos) {
            color = (Integer) mArgb.evaluate(f, color, mColors[next % mColors.length]);
        }
        mPaint.setColor(color);
        float bottom = getHeight() - mYOffset;
        mRect.set(left, bottom - mLineHeight, right, bottom);
        canvas.drawRoundRect(mRect, mRoundRadius, mRoundRadius, mPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        mPosition = position;
        mOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        if (mOffset == 0) {
            mPosition = position;
            invalidate();
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
