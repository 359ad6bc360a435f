/*
 * Draws a horizontal scale of text-size options: each entry from addData becomes a tick on the
 * middle line, labelled in its own size, and a thumb bitmap marks the selected tick. Each onDraw
 * pass records every tick's position in tempMap. onTouchEvent tests a lifted finger against those
 * stored positions, tells the listener a one-based index and moves the selection.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.talvonix.product.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TextSizeView extends View {
    private Context mContext;
    private Paint mPaint;
    private int mWidth;
    private int mHeight;
    private Bitmap bitmap;
    private ArrayList<TextSetBean> mList;
    //刻度点击判定的半径范围
    private float region_diff = 50f;
    /**
     * Zero-based index of the tick under the thumb; the first tick is selected initially.
     */
    private int curPos = 0;
    private PosOnclickable listener;
    /**
     * Tick index mapped to its last drawn centre point, rewritten on every draw.
     */
    private Map<Integer, TextSetBean> tempMap = new HashMap<>();

    public TextSizeView(Context context) {
        this(context, null);
    }

    public TextSizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TextSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    private void init() {
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.text_size_thumb);
        mList = new ArrayList<>();
        mPaint = new Paint();
        mPaint.setColor(Color.BLACK);
        mPaint.setDither(true);
        mPaint.setAntiAlias(true);
    }



    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        mWidth = w;
        mHeight = h;
        super.onSizeChanged(w, h, oldw, oldh);
    }

    /**
     * Tick spacing splits the width minus two thumb widths into size-1 gaps. Example: width 1000,
     * a 50 px wide thumb and 5 items give (1000 - 100) / 4 = 225.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        //这个view要求至少传入2个数据
        int sp = (mWidth - bitmap.getWidth() * 2) / (mList.size() - 1);
        // The first tick sits half a thumb width in, so a thumb centred on it stays inside the
        // view. Labels start at a quarter of the thumb height, and all of them share a baseline 80
        // px above the top of the centred thumb.
        int left = bitmap.getWidth() / 2;
        int left_text = bitmap.getHeight() / 4;
        int text_top = (mHeight - bitmap.getHeight()) / 2 - 80;

        // The loop runs size-1 times, drawing one segment and its left tick per pass. The last
        // tick has no segment after it, so it is drawn inside the final pass, where i == size-2.
        for (int i = 0; i < mList.size() - 1; i++) {
            TextSetBean bean = mList.get(i);
            int textSize = bean.getmTextSize();
            mPaint.setTextSize(sp2px(mContext.getResources(), textSize));
            canvas.drawLine(left, mHeight / 2, left + sp, mHeight / 2, mPaint);
            canvas.drawLine(left, mHeight / 2, left, mHeight / 2 - 20, mPaint);
            // These stored positions are what the touch hit test reads.
            updateBean(i, left, mHeight / 2);
            canvas.drawText(bean.getmTextName(), left_text, text_top, mPaint);
            left_text = left_text + sp;
            if (curPos == i)
                canvas.drawBitmap(bitmap, left - bitmap.getWidth() / 2, (mHeight - bitmap.getHeight()) / 2, mPaint);
            if (i == mList.size() - 2) {
                //最后一个刻度
                TextSetBean beanEnd = mList.get(i + 1);
                int textSizeEnd = beanEnd.getmTextSize();
                mPaint.setTextSize(sp2px(mContext.getResources(), textSizeEnd));
                String endTextName = beanEnd.getmTextName();
                // End labels of two or more characters are shifted left by half the thumb height.
                float leftStart = endTextName.length() >= 2 ? left_text - bitmap.getHeight() / 2 : left_text;
                canvas.drawText(beanEnd.getmTextName(), leftStart, text_top, mPaint);
                canvas.drawLine(left + sp, mHeight / 2, left + sp, mHeight / 2 - 20, mPaint);
                updateBean(i + 1, left + sp, mHeight / 2);
                if (curPos == i + 1)
                    canvas.drawBitmap(bitmap, (left + sp) - bitmap.getWidth() / 2, (mHeight - bitmap.getHeight()) / 2, mPaint);
            }
            left = left + sp;
        }
        super.onDraw(canvas);
    }

    private void updateBean(int position, int x, int y) {
        TextSetBean setBean;
        PointF pointF = new PointF();
        pointF.x = x;
        pointF.y = y;
        setBean = new TextSetBean(pointF, position);
        tempMap.put(position, setBean);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                if (mList != null && mList.size() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        // The first tick whose hit square contains the lift point wins, so
                        // overlapping areas resolve to the lower index.
                        TextSetBean setBean = tempMap.get(i);
                        if (isPointChoice(setBean.getmPointF(), event.getX(), event.getY())) {
                            int position = tempMap.get(i).getmPostion();
                            if (listener != null) {
                                // The listener gets a one-based position while curPos stays
                                // zero-based: tapping the third tick reports 3 and sets curPos to
                                // 2.
                                listener.ClickPosition(position + 1);
                            }
                            setScale(position);
                            break;
                        }
                    }
                }
                break;
        }
        // Returning true for every action keeps the gesture with this view, so ACTION_UP arrives
        // here.
        return true;
    }

    public void addData(List<TextSetBean> liss) {
        // New entries are appended to the existing ones; an empty list leaves the view unchanged.
        if (mList != null && liss.size() > 0) {
            mList.addAll(liss);
            invalidate();
        }
    }

    //判断当前触摸点是不是在创建的点范围内
    private boolean isPointChoice(PointF pointF, float x, float y) {
        RectF rect = new RectF();
        rect.set(pointF.x - region_diff, pointF.y - region_diff, pointF.x + region_diff, pointF.y + region_diff);
        return rect.contains(x, y);
    }

    public static float sp2px(Resources resources, float sp) {
        // Converts sp to pixels through scaledDensity: 16 sp at a scaledDensity of 2 gives 32 px.
        final float scale = resources.getDisplayMetrics().scaledDensity;
        return sp * scale;
    }


    public void setScale(int pos) {
        // Moves the thumb without notifying the listener; pos is zero-based.
        curPos = pos;
        invalidate();
    }

    public interface PosOnclickable {
        void ClickPosition(int set);
    }

    public void setPositionClick(PosOnclickable listener) {
        this.listener = listener;
    }

}
