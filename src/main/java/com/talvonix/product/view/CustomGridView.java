/*
 * A GridView that caps its measured height at a pixel limit read from index 0 of its styleable
 * attributes. When the parent offers more height than the cap, the height spec is rebuilt with the
 * cap and the same mode before normal GridView measuring runs. The context-only constructor leaves
 * the cap at 0, which turns capping off.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.GridView;

import com.talvonix.product.R;

public class CustomGridView extends GridView {

    private int maxHeightCustom = 0;
    
    public CustomGridView(Context context) {
        super(context);
    }

    public CustomGridView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        if(attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.customGridView);
            // When the attribute is absent, Integer.MAX_VALUE is used; it is positive but never
            // smaller than a spec size, so no cap ever applies.
            maxHeightCustom = arr.getDimensionPixelSize(0, Integer.MAX_VALUE);
            arr.recycle();
        } else {
            maxHeightCustom = 0;
        }
        Log.i("AAA", "CustomGridView-0");
    }

    public CustomGridView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        if(attrs != null) {
            TypedArray arr = getContext().obtainStyledAttributes(attrs, R.styleable.customGridView);
            maxHeightCustom = arr.getDimensionPixelSize(0, Integer.MAX_VALUE);
            arr.recycle();
        } else {
            maxHeightCustom = 0;
        }
        Log.i("AAA", "CustomGridView-1:" + maxHeightCustom);
    }
    
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = MeasureSpec.getSize(heightMeasureSpec);
        // Example: cap 300 with an offered size of 800 becomes 300 in the same mode. A spec size
        // of 0, as an UNSPECIFIED spec may carry, is left as is.
        if(maxHeightCustom > 0 && maxHeightCustom < maxHeight) {
            int mode = MeasureSpec.getMode(heightMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeightCustom, mode);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    

}
