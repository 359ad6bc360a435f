/*
 * Looks up the subscribe-column screen's views in a view tree, stores them on the activity's
 * fields, and routes clicks on the search layout to the activity's OnClick. The one-argument
 * constructor uses the window's decor view as that tree, so it must run after the content view is
 * set. A missing id, or a view of the wrong class, makes ButterKnife's Utils throw an
 * IllegalStateException whose message quotes the description string of that field. unbind undoes
 * the fields and the listener, and may be called only once per binding.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceTextView;

public class AddRightSubscribeColumnActivity_ViewBinding implements Unbinder {
  /**
   * Set only between binding and unbind; null afterwards marks the binding as cleared.
   */
  private AddRightSubscribeColumnActivity target;

  /**
   * Kept so unbind can detach the listener; only searchLayout gets a click handler here, and back
   * is bound without one.
   */
  private View searchLayoutView;

  public AddRightSubscribeColumnActivity_ViewBinding(AddRightSubscribeColumnActivity target) {
    // The decor view is the root of the whole window, so every id below is searched across the
    // activity's full layout.
    this(target, target.getWindow().getDecorView());
  }

  public AddRightSubscribeColumnActivity_ViewBinding(final AddRightSubscribeColumnActivity target,
      View source) {
    this.target = target;

    View view;
    target.back = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'back'", FrameLayout.class);
    // Fetched untyped first because the same view both fills a field and receives the listener;
    // castView then checks that it is a LinearLayout.
    view = Utils.findRequiredView(source, R.id.addsubscribe_search, "field 'searchLayout' and method 'OnClick'");
    target.searchLayout = Utils.castView(view, R.id.addsubscribe_search, "field 'searchLayout'", LinearLayout.class);
    searchLayoutView = view;
    // DebouncingOnClickListener uses one static flag shared by all such listeners, so further
    // debounced clicks in the same main-thread pass are dropped and a double tap calls OnClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.showDataLayout = Utils.findRequiredViewAsType(source, R.id.addsubscribe_data, "field 'showDataLayout'", LinearLayout.class);
    target.searchShowData = Utils.findRequiredViewAsType(source, R.id.search_show, "field 'searchShowData'", FrameLayout.class);
    target.showDataProgress = Utils.findRequiredViewAsType(source, R.id.addsubscribe_progressbar, "field 'showDataProgress'", NfProgressBar.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.addsubscribe_newslist1, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.addsubscribe_newslist2, "field 'rightListView'", ListView.class);
    target.rightProgressBar = Utils.findRequiredViewAsType(source, R.id.addsubscribe_right_progressbar, "field 'rightProgressBar'", NfProgressBar.class);
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_searchcolumn_keyword, "field 'etKeyWord'", TypefaceTextView.class);
    target.searchImageView = Utils.findRequiredViewAsType(source, R.id.bt_searchcolumn_searchbt, "field 'searchImageView'", ImageView.class);
    target.searchClear = Utils.findRequiredViewAsType(source, R.id.bt_searchcolumn_clearbt, "field 'searchClear'", ImageView.class);
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.lv_searchcolumn_searchresult, "field 'searchListView'", ListViewOfNews.class);
    target.llSearchNoResult = Utils.findRequiredViewAsType(source, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'", LinearLayout.class);
    target.llSearchLoading = Utils.findRequiredViewAsType(source, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddRightSubscribeColumnActivity target = this.target;
    // Clearing this.target before anything else makes a second unbind fail here rather than null
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.searchLayout = null;
    target.showDataLayout = null;
    target.searchShowData = null;
    target.showDataProgress = null;
    target.leftListView = null;
    target.rightListView = null;
    target.rightProgressBar = null;
    target.etKeyWord = null;
    target.searchImageView = null;
    target.searchClear = null;
    target.searchListView = null;
    target.llSearchNoResult = null;
    target.llSearchLoading = null;

    // Removing the listener drops the anonymous class's captured reference to the activity, so the
    // view no longer keeps it reachable.
    searchLayoutView.setOnClickListener(null);
    searchLayoutView = null;
  }
}
