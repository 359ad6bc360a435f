/*
 * Binds three required views from the inflated layout onto the fragment's fields: the comment
 * list, the initial-load progress bar and the empty-data text. bind runs on attach and unbind
 * clears the same fields so the fragment stops holding the views.
 */
package com.talvonix.product.newsdetail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class LiveCommentListFragment$$ViewBinder<T extends LiveCommentListFragment> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails on a missing id, and castView fails on a type mismatch, so a
        // layout change surfaces at bind time rather than as a null later.
        view = finder.findRequiredView(source, R.id.comment_list, "field 'lvCommentList'");
        target.lvCommentList = (ListViewOfNews) finder.castView(view, R.id.comment_list, "field 'lvCommentList'");
        view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        target.contentInitProgressbar = (MaterialProgressBar) finder.castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
        view = finder.findRequiredView(source, R.id.tv_no_data, "field 'nodataTextView'");
        target.nodataTextView = (TextView) finder.castView(view, R.id.tv_no_data, "field 'nodataTextView'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the three fields that bind set.
        target.lvCommentList = null;
        target.contentInitProgressbar = null;
        target.nodataTextView = null;
    }
}
