/*
 * Reports the full height of all its rows by measuring against an AT_MOST bound of about 2^29
 * pixels. An enclosing scroll container can then scroll the whole list. The width spec passes
 * through unchanged.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 在ScrollView中 解决listview只显示一条的问题
 */
public class NonScrollListView extends ListView {
	/*
	需求是：ScrollView中嵌套ListView
	
	导致的问题：只显示第一条
	
	那么这里，必须要自定义一个ListView，重新定义了onMeasure方法，
	以AT_MOST模式和很大的尺寸测量高度，使ListView展开显示全部条目。
	*/
    public NonScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 即 2^29-1，作为AT_MOST模式下的最大高度
        int mExpandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // Prints the spec on every measure pass.
        System.out.println("mExpandSpec   "+mExpandSpec);
        super.onMeasure(widthMeasureSpec, mExpandSpec);
    }
}
