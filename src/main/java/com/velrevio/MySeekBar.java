/*
 * Seek bar that draws its own progress as a whole-number percentage in bold blue text, centred
 * near the thumb. The constructors chain down to the three-argument form, which sizes the thumb as
 * 30dp converted to pixels and sets up the paint. onDraw lets the standard bar draw first, then
 * overlays the text.
 */
package com.velrevio;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatSeekBar;
import android.text.TextPaint;
import android.util.AttributeSet;

public class MySeekBar extends AppCompatSeekBar {

    //文字画笔
    private TextPaint mTextPaint;
    //起始位置
    private int mSeekBarMin = 0;
    //thumb的尺寸
    private int mThumbSize;

    public MySeekBar(Context context) {
        this(context, null);
    }

    public MySeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public MySeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mThumbSize = transform(30);
        mTextPaint = new TextPaint();
        mTextPaint.setColor(Color.parseColor("#05b8f5"));
        // TextPaint sizes are in raw pixels, so this is 30px, while the thumb size is converted
        // from dp.
        mTextPaint.setTextSize(30);
        mTextPaint.setTypeface(Typeface.DEFAULT_BOLD);
        mTextPaint.setTextAlign(Paint.Align.CENTER);

    }
    //dp转换为像素
    public int transform(int dp) {
        // The value is multiplied by display density and truncated, so 30dp at density 2.0 gives
        // 60px.
        float scale = getContext().getApplicationContext().getResources().getDisplayMetrics().density;
        return (int) (dp * scale);
    }



    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float percent = (float) getProgress() / (float) getMax();
        // The percentage is truncated, so progress 2 of max 3 shows "66%".
        String text = String.valueOf((int) (percent * 100)) + "%";
        Rect rect = new Rect();
        mTextPaint.getTextBounds(text, 0, text.length(), rect);
        int mBarWidth = getWidth() - getPaddingLeft() - getPaddingRight() + getThumbOffset()+getThumbOffset();
        // The x offset mThumbSize*(0.5f-percent) moves the text from half a thumb right at 0% to
        // half a thumb left at 100%. For example, at 50% the term is 0 and the text sits at
        // mid-bar plus paddingLeft minus the thumb offset. The y value is the vertical centre plus
        // half the text height, which roughly centres the baseline.
        canvas.drawText(text,percent*mBarWidth +(getPaddingLeft() - getThumbOffset())+mThumbSize*(0.5f-percent),getHeight()/2.0f+rect.height()*1.0f/2,mTextPaint);
    }

    public void setMix(int mix){
        mSeekBarMin =mix;
    }

}
