/*
 * Connects each field of ActivityAdapter.ActivityViewHolder to its view inside a row layout, and
 * disconnects them again. bind looks up every id in the source view and casts the result to the
 * field's declared type. unbind sets the same thirteen fields to null so the holder stops
 * referring to the row's views.
 */
package com.talvonix.product.campaign.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class ActivityAdapter$ActivityViewHolder$$ViewBinder<T extends ActivityAdapter.ActivityViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws when an id is absent from the source, so the row layout must contain
   * every id listed here; the quoted text names the field in that error message.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.news_item_title, "field 'titleView'");
    target.titleView = finder.castView(view, R.id.news_item_title, "field 'titleView'");
    view = finder.findRequiredView(source, R.id.heart_count, "field 'heartCountTV'");
    target.heartCountTV = finder.castView(view, R.id.heart_count, "field 'heartCountTV'");
    view = finder.findRequiredView(source, R.id.heart_img, "field 'heartImageViwe'");
    target.heartImageViwe = finder.castView(view, R.id.heart_img, "field 'heartImageViwe'");
    view = finder.findRequiredView(source, R.id.news_item_image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.news_item_image, "field 'imageView'");
    // persionCount is bound to R.id.time and stratTime to R.id.target_prise, so a change to either
    // must follow the id rather than the field name.
    view = finder.findRequiredView(source, R.id.time, "field 'persionCount'");
    target.persionCount = finder.castView(view, R.id.time, "field 'persionCount'");
    view = finder.findRequiredView(source, R.id.tv_newsitem_tag, "field 'tagView'");
    target.tagView = finder.castView(view, R.id.tv_newsitem_tag, "field 'tagView'");
    view = finder.findRequiredView(source, R.id.target_prise, "field 'stratTime'");
    target.stratTime = finder.castView(view, R.id.target_prise, "field 'stratTime'");
    // heart_layout and showName are declared as plain View, so they are assigned without a cast.
    view = finder.findRequiredView(source, R.id.heart_layout, "field 'heart_layout'");
    target.heart_layout = view;
    view = finder.findRequiredView(source, R.id.activity_great_count, "field 'praiseCount'");
    target.praiseCount = finder.castView(view, R.id.activity_great_count, "field 'praiseCount'");
    view = finder.findRequiredView(source, R.id.zan_layout, "field 'praiseLayout'");
    target.praiseLayout = finder.castView(view, R.id.zan_layout, "field 'praiseLayout'");
    view = finder.findRequiredView(source, R.id.activity_great_image, "field 'newcommentGreatImage'");
    target.newcommentGreatImage = finder.castView(view, R.id.activity_great_image, "field 'newcommentGreatImage'");
    view = finder.findRequiredView(source, R.id.activity_great_cancle_image, "field 'newcommentGreatCancleImage'");
    target.newcommentGreatCancleImage = finder.castView(view, R.id.activity_great_cancle_image, "field 'newcommentGreatCancleImage'");
    view = finder.findRequiredView(source, R.id.show_name, "field 'showName'");
    target.showName = view;
  }

  /**
   * Clears every field that bind assigned, in the same order, leaving the holder with no view
   * references until it is bound again.
   */
  @Override public void unbind(T target) {
    target.titleView = null;
    target.heartCountTV = null;
    target.heartImageViwe = null;
    target.imageView = null;
    target.persionCount = null;
    target.tagView = null;
    target.stratTime = null;
    target.heart_layout = null;
    target.praiseCount = null;
    target.praiseLayout = null;
    target.newcommentGreatImage = null;
    target.newcommentGreatCancleImage = null;
    target.showName = null;
  }
}
