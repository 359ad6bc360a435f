/*
 * Fills the four view fields of a reading-record row holder and clears them again. bind looks up
 * each id in the source view, requires it to exist, and casts it to the field's type. unbind nulls
 * the same four fields so the holder drops its view references.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class MyReadRecordListFragment$ReadRecordAdapter$ViewHolder$$ViewBinder<T extends MyReadRecordListFragment.ReadRecordAdapter.ViewHolder>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // A missing id makes findRequiredView throw, and the quoted field name goes into the error
        // message.
        target.titleView = finder.castView((View) finder.findRequiredView(source, R.id.news_item_title, "field 'titleView'"), R.id.news_item_title, "field 'titleView'");
        target.timeView = finder.castView((View) finder.findRequiredView(source, R.id.publish_time, "field 'timeView'"), R.id.publish_time, "field 'timeView'");
        target.source = finder.castView((View) finder.findRequiredView(source, R.id.source, "field 'source'"), R.id.source, "field 'source'");
        target.image = finder.castView((View) finder.findRequiredView(source, R.id.news_item_image, "field 'image'"), R.id.news_item_image, "field 'image'");
    }

    @Override
    public void unbind(T target) {
        target.titleView = null;
        target.timeView = null;
        target.source = null;
        target.image = null;
    }
}
