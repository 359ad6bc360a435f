/*
 * Wires the eight annotated view fields of CustomizedActivity. bind finds each id in the source
 * view and casts it to the field's declared type, and unbind sets all of them back to null. Field
 * names follow the activity's fields, which do not always match the ids.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class CustomizedActivity$$ViewBinder<T extends CustomizedActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView throws if an id is absent, so every listed id must exist in
        // activity_customized, or bind fails at the first missing one.
        target.tv_home_title = finder.castView((View) finder.findRequiredView(source, R.id.tv_home_title, "field 'tv_home_title'"), R.id.tv_home_title, "field 'tv_home_title'");
        target.customized_vp = finder.castView((View) finder.findRequiredView(source, R.id.customized_vp, "field 'customized_vp'"), R.id.customized_vp, "field 'customized_vp'");
        target.tv_customized_news = finder.castView((View) finder.findRequiredView(source, R.id.tv_customized_news, "field 'tv_customized_news'"), R.id.tv_customized_news, "field 'tv_customized_news'");
        target.tv_customized_event = finder.castView((View) finder.findRequiredView(source, R.id.tv_customized_event, "field 'tv_customized_event'"), R.id.tv_customized_event, "field 'tv_customized_event'");
        target.tv_customized_news_heng = finder.castView((View) finder.findRequiredView(source, R.id.tv_customized_news_heng, "field 'tv_customized_news_heng'"), R.id.tv_customized_news_heng, "field 'tv_customized_news_heng'");
        target.tv_customized_event_heng = finder.castView((View) finder.findRequiredView(source, R.id.tv_customized_event_heng, "field 'tv_customized_event_heng'"), R.id.tv_customized_event_heng, "field 'tv_customized_event_heng'");
        target.view_btn_left = finder.castView((View) finder.findRequiredView(source, R.id.view_btn_left, "field 'view_btn_left'"), R.id.view_btn_left, "field 'view_btn_left'");
        // The only pair whose field name differs from its id: the view with id guanzhuwomen goes
        // into guanzhuwomenLayout, so renaming either side must keep this pair in step.
        target.guanzhuwomenLayout = finder.castView((View) finder.findRequiredView(source, R.id.guanzhuwomen, "field 'guanzhuwomenLayout'"), R.id.guanzhuwomen, "field 'guanzhuwomenLayout'");
    }

    /**
     * Clears the same fields that bind set, so no views are held after unbinding.
     */
    @Override public void unbind(T target) {
        target.tv_home_title = null;
        target.customized_vp = null;
        target.tv_customized_news = null;
        target.tv_customized_event = null;
        target.tv_customized_news_heng = null;
        target.tv_customized_event_heng = null;
        target.view_btn_left = null;
        target.guanzhuwomenLayout = null;
    }
}
