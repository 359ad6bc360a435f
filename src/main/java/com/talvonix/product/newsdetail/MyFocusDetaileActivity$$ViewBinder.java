/*
 * Binds the four annotated view fields of MyFocusDetaileActivity with ButterKnife. bind looks up
 * each view by its layout ID in source and casts it into the matching field of the target. unbind
 * sets the same four fields back to null, so the activity stops holding those views.
 */
package com.talvonix.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class MyFocusDetaileActivity$$ViewBinder<T extends com.talvonix.product.newsdetail.MyFocusDetaileActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView needs the ID to exist in source, and the quoted field description is used
    // in the error when it is absent; castView then converts the view to the field's declared
    // type.
    view = finder.findRequiredView(source, R.id.my_focus_detaile_listview, "field 'authorListview'");
    target.authorListview = finder.castView(view, R.id.my_focus_detaile_listview, "field 'authorListview'");
    view = finder.findRequiredView(source, R.id.myfocus_detaile_progress, "field 'myfocus_detaile_progress'");
    target.myfocus_detaile_progress = finder.castView(view, R.id.myfocus_detaile_progress, "field 'myfocus_detaile_progress'");
    view = finder.findRequiredView(source, R.id.text_focus_detaile_noresult, "field 'text_focus_detaile_noresult'");
    target.text_focus_detaile_noresult = finder.castView(view, R.id.text_focus_detaile_noresult, "field 'text_focus_detaile_noresult'");
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'title_view_title'");
    target.title_view_title = finder.castView(view, R.id.tv_home_title, "field 'title_view_title'");
  }

  @Override public void unbind(T target) {
    target.authorListview = null;
    target.myfocus_detaile_progress = null;
    target.text_focus_detaile_noresult = null;
    target.title_view_title = null;
  }
}
