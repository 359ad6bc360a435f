/*
 * Looks up eight views (a title, a view pager, two pairs of text views and two layouts) and
 * assigns them to the activity's fields; unbind nulls the same eight fields. No listeners are set
 * in this class, so click handling for any of these views, including view_btn_left, is not set up
 * here.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.TypefaceTextViewInCircle;

public class CustomizedActivity_ViewBinding implements Unbinder {
    private CustomizedActivity target;

    public CustomizedActivity_ViewBinding(CustomizedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CustomizedActivity_ViewBinding(CustomizedActivity target, View source) {
        this.target = target;

        // Each lookup throws if its ID is missing or the view is not of the given type, so the
        // layout must contain all eight IDs with compatible classes.
        target.tv_home_title = Utils.findRequiredViewAsType(source, R.id.tv_home_title, "field 'tv_home_title'", TypefaceTextViewInCircle.class);
        target.customized_vp = Utils.findRequiredViewAsType(source, R.id.customized_vp, "field 'customized_vp'", ViewPager.class);
        target.tv_customized_news = Utils.findRequiredViewAsType(source, R.id.tv_customized_news, "field 'tv_customized_news'", TextView.class);
        target.tv_customized_event = Utils.findRequiredViewAsType(source, R.id.tv_customized_event, "field 'tv_customized_event'", TextView.class);
        target.tv_customized_news_heng = Utils.findRequiredViewAsType(source, R.id.tv_customized_news_heng, "field 'tv_customized_news_heng'", TextView.class);
        target.tv_customized_event_heng = Utils.findRequiredViewAsType(source, R.id.tv_customized_event_heng, "field 'tv_customized_event_heng'", TextView.class);
        target.view_btn_left = Utils.findRequiredViewAsType(source, R.id.view_btn_left, "field 'view_btn_left'", LinearLayout.class);
        target.guanzhuwomenLayout = Utils.findRequiredViewAsType(source, R.id.guanzhuwomen, "field 'guanzhuwomenLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CustomizedActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // target is cleared first, so a repeat call hits the exception above instead of nulling
        // the fields again.
        this.target = null;

        target.tv_home_title = null;
        target.customized_vp = null;
        target.tv_customized_news = null;
        target.tv_customized_event = null;
        target.tv_customized_news_heng = null;
        target.tv_customized_event_heng = null;
        target.view_btn_left = null;
        // Every field set in the constructor is nulled here; a newly bound view needs a matching
        // line in both places.
        target.guanzhuwomenLayout = null;
    }
}
