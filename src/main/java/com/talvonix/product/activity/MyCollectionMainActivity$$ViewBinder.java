/*
 * Connects MyCollectionMainActivity's list, back button, pull-to-refresh container and empty-text
 * view to the layout by id, casting each to its field type. Back-button clicks go through a
 * debouncing listener to the target's onClick. unbind clears the four fields that bind set. Each
 * lookup is required, so a layout missing any of these ids makes bind fail.
 */
package com.talvonix.product.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class MyCollectionMainActivity$$ViewBinder<T extends MyCollectionMainActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.rec_collection, "field 'rec_collection'");
        target.rec_collection = finder.castView(view, R.id.rec_collection, "field 'rec_collection'");
        // This view alone gets a click listener, because iv_back is the only view with an @OnClick
        // handler on the target.
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.springview, "field 'springview'");
        target.springview = finder.castView(view, R.id.springview, "field 'springview'");
        view = finder.findRequiredView(source, R.id.tv_empty, "field 'tv_empty'");
        target.tv_empty = finder.castView(view, R.id.tv_empty, "field 'tv_empty'");
    }

    @Override
    public void unbind(T target) {
        target.rec_collection = null;
        target.iv_back = null;
        target.springview = null;
        target.tv_empty = null;
    }
}
