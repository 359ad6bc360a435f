/*
 * Working replacement for the MarqueeView library (not served by any registry): told which marquee
 * item (view, data, position) was tapped.
 */
package com.gongwen.marqueen.util;

import android.view.View;

public interface OnItemClickListener<V extends View, E> {
    void onItemClickListener(V mView, E mData, int mPosition);
}
