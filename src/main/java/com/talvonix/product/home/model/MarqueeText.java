/*
 * Displays a single-line text whose setContent writes white text and sets the view's width to the
 * sum of its characters' widths, each rounded up to a whole pixel.
 */
package com.talvonix.product.home.model;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class MarqueeText extends AppCompatTextView {
    private static final String TAG = "自定义tv";

    public MarqueeText(Context context) {
        super(context);
        // 设置成单行
        setSingleLine(true);
    }

    public MarqueeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 设置成单行
        setSingleLine(true);
    }

    public MarqueeText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 设置成单行
        setSingleLine(true);
    }


    /**
     * 设置文字颜色还有宽度用的方法
     */
    public void setContent(String content) {
        // The view needs a parent before this call, because the width is written into its existing
        // layout params.
        super.setText(content);
        this.setTextColor(Color.WHITE);
        // 获取字体长度
        int textWidth = getTextWidth(getPaint(), content);
        // 获取原始参数 去掉设置Params会莫名的没有参数了
        ViewGroup.LayoutParams cp = this.getLayoutParams();
        cp.width = textWidth;
        setLayoutParams(cp);
    }

    /**
     * 获取字符串长度
     *
     * @param paint
     * @param str
     * @return
     */
    private int getTextWidth(Paint paint, String str) {
        // Each character's width is rounded up before summing: widths 7.2, 7.2 and 3.5 give 8 + 8
        // + 4 = 20. Null or empty text gives 0.
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (int j = 0; j < len; j++) {
                iRet += (int) Math.ceil(widths[j]);
            }
        }
        return iRet;
    }
}
