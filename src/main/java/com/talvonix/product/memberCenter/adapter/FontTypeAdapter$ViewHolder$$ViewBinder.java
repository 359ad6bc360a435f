/*
 * ButterKnife binder for FontTypeAdapter.ViewHolder: bind looks up the holder's three TextViews by
 * id in the row view, and unbind clears them.
 */
package com.talvonix.product.memberCenter.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class FontTypeAdapter$ViewHolder$$ViewBinder<T extends FontTypeAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * Each field is fetched as a required view and cast to TextView. The quoted field name goes
     * into the error raised when an id is missing or has the wrong type.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.type_name, "field 'name'");
    target.name = (TextView) finder.castView(view, R.id.type_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.type_size, "field 'size'");
    target.size = (TextView) finder.castView(view, R.id.type_size, "field 'size'");
    view = finder.findRequiredView(source, R.id.type_status, "field 'status'");
    target.status = (TextView) finder.castView(view, R.id.type_status, "field 'status'");
    }

    @Override public void unbind(T target) {
    target.name = null;
    target.size = null;
    target.status = null;
    }
}
