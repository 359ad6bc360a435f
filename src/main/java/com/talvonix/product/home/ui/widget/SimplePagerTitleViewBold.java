/*
 * Pager tab title that shows the selected tab bold in its selected color and every other tab at
 * normal weight in its normal color.
 */
package com.talvonix.product.home.ui.widget;

import android.content.Context;
import android.graphics.Typeface;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**首页顶部签名title字体加粗*/
public class SimplePagerTitleViewBold extends SimplePagerTitleView {
    public SimplePagerTitleViewBold(Context context) {
        super(context);
    }
    @Override
    public void onSelected(int index, int totalCount) {
        setTextColor(mSelectedColor);
        // defaultFromStyle returns the platform default typeface in that style, so any custom font
        // set on the title is replaced on each selection change.
        setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }
    @Override
    public void onDeselected(int index, int totalCount) {
        setTextColor(mNormalColor);
        setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
    }
}
