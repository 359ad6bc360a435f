/*
 * Builds one TextView per marquee item for the MarqueeFactory base class, rendering the item's
 * text as HTML markup instead of showing it as plain text.
 */
package com.talvonix.product.home.ui.widget;

import android.content.Context;
import android.text.Html;
import android.widget.TextView;

import com.gongwen.marqueen.MarqueeFactory;

//item的布局样式
public class SimpleMFT<E extends CharSequence> extends MarqueeFactory<TextView, E> {
    public SimpleMFT(Context mContext) {
        super(mContext);
    }

    @Override
    public TextView generateMarqueeItemView(E data) {
        TextView mView = new TextView(mContext);
        mView.setText(Html.fromHtml((String) data));
        return mView;
    }
}
