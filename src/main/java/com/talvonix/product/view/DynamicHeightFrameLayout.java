/*
 * A FrameLayout whose height is its width times a ratio. The default ratio of 1 makes it square. A
 * ratio of 0 or below falls back to normal measuring, and setHeightRatio requests a new layout
 * only when the value actually changes.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class DynamicHeightFrameLayout extends FrameLayout {

    public DynamicHeightFrameLayout(Context context,AttributeSet attrs){
        super(context, attrs);
    }
    
    public DynamicHeightFrameLayout(Context context){
        super(context);
    }
    
    private double mHeightRatio = 1.00;
    
    public void setHeightRatio(double ratio){
        if(ratio != mHeightRatio){
            mHeightRatio = ratio;
            requestLayout();
        }
    }
    
    public double getHeightRatio(){
        return mHeightRatio;
    }
    
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if( mHeightRatio > 0.0 ){
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Both dimensions are forced EXACTLY, and the product is truncated. For example, width
            // 301 with ratio 0.5 gives height 150.
            int height = (int) (width * mHeightRatio);
            super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }else{
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
