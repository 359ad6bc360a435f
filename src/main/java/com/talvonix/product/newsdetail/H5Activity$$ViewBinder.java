/*
 * Wires H5Activity's views after inflation: bind looks up the back button, title text and fragment
 * container by id, stores them in the target's fields, and routes clicks on the back and home
 * buttons to target.onClick; unbind clears the stored fields.
 */
package com.talvonix.product.newsdetail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class H5Activity$$ViewBinder<T extends H5Activity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back = finder.castView(view, R.id.iv_back, "field 'iv_back'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.titleTextView = finder.castView((View) finder.findRequiredView(source, R.id.tv_book_name, "field 'titleTextView'"), R.id.tv_book_name, "field 'titleTextView'");
        target.fragment_container = finder.castView((View) finder.findRequiredView(source, R.id.fragment_container, "field 'fragment_container'"), R.id.fragment_container, "field 'fragment_container'");
        // The home button gets a click handler but no field, so it is looked up only to attach the
        // listener and is not touched in unbind.
        view = finder.findRequiredView(source, R.id.iv_home, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are nulled; the listeners set in bind stay on the views.
        target.iv_back = null;
        target.titleTextView = null;
        target.fragment_container = null;
    }
}
