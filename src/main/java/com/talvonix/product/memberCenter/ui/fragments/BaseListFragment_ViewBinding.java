/*
 * Binds the views of a BaseListFragment's layout to the fragment's fields and later clears them,
 * so the fragment can drop its view references when its view goes away. The constructor fills the
 * fields from the given root view, and unbind nulls them and can be called only once.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class BaseListFragment_ViewBinding implements Unbinder {
    private BaseListFragment target;

    public BaseListFragment_ViewBinding(BaseListFragment target, View source) {
        this.target = target;

        target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.newslist_fragment, "field 'newsListFragment'", ListViewOfNews.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
        target.text = Utils.findRequiredViewAsType(source, R.id.myquiz_prepare_ll, "field 'text'", TextView.class);
        // Looked up without a cast, so the field receives a plain View, though a missing id still
        // fails with a message naming the field.
        target.title_bar_layout = Utils.findRequiredView(source, R.id.title_bar_layout, "field 'title_bar_layout'");
    }

    @Override
    public void unbind() {
        BaseListFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.newsListFragment = null;
        target.proNewslist = null;
        target.text = null;
        target.title_bar_layout = null;
    }
}
