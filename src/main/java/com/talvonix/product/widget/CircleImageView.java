/*
 * Draws a bitmap drawable through a BitmapShader into a rounded rectangle that fills the view,
 * using half the view's width and height as the corner radii. A square view therefore shows a
 * circle and any other shape shows an ellipse. Drawables that are not BitmapDrawable, and
 * BitmapDrawables with no bitmap, fall back to normal ImageView drawing.
 */
package com.talvonix.product.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/*
* 自定义drawable为圆形
* */
@SuppressLint("AppCompatCustomView")
public class CircleImageView extends ImageView {
    private float xRadius = 10;// x方向的弧度
    private float yRadius = 10;// y方向的弧度
    private Paint paint = new Paint();// 画笔

    public CircleImageView(Context context) {
        super(context);
    }

    public CircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getxRadius() {
        return xRadius;
    }

    public void setxRadius(float xRadius) {
        this.xRadius = xRadius;
    }

    public float getyRadius() {
        return yRadius;
    }

    public void setyRadius(float yRadius) {
        this.yRadius = yRadius;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        if (getDrawable() instanceof BitmapDrawable) {
            BitmapDrawable bd = (BitmapDrawable) getDrawable();
            if (bd.getBitmap() != null) {
                // CLAMP repeats the edge pixels if the mapped bitmap does not cover the whole
                // view.
                BitmapShader bShader = new BitmapShader(bd.getBitmap(),
                        Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                RectF rectImage = new RectF(0, 0, getWidth(), getHeight());
                int bdWidth = bd.getBitmap().getWidth();
                int bdHeight = bd.getBitmap().getHeight();
                // The width to height ratio picks the shorter side of the bitmap.
                float t = (float) bdWidth / (float) bdHeight;
                // 取图片较短边的正方形区域
                RectF rectSrc;
                // The source square is the shorter side taken from the top-left corner, not the
                // center. A 400x300 bitmap gives the square from (0,0) to (300,300), so the
                // rightmost 100 pixels are cut off.
                if (t > 1) {
                    rectSrc = new RectF(0, 0, bdHeight, bdHeight);
                } else {
                    rectSrc = new RectF(0, 0, bdWidth, bdWidth);
                }
                Matrix matrix = canvas.getMatrix();
                // CENTER scales the square evenly to fit inside the view and centers it. In a
                // 150x150 view, the 300-pixel square is scaled by 0.5.
                matrix.setRectToRect(rectSrc, rectImage, Matrix.ScaleToFit.CENTER);
                bShader.setLocalMatrix(matrix);
                paint.setAntiAlias(true);
                paint.setShader(bShader);
                // Integer division: a 101-pixel-wide view gets an x radius of 50.
                canvas.drawRoundRect(rectImage, getWidth() / 2, getHeight() / 2, paint);
            }
        } else {
            super.onDraw(canvas);
        }
    }
}
