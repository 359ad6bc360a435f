/*
 * Binds the SearchSubscribeColumnActivity's search screen: the keyword field, the search and clear
 * buttons, the result list, the no-result panel and the loading mask. Taps on both buttons go
 * through debouncing listeners to the activity's OnClick method, which receives the tapped view to
 * tell them apart. The binder keeps its own references to the two buttons, so unbind can detach
 * their listeners after nulling the activity's fields. It throws on a second unbind.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

public class SearchSubscribeColumnActivity_ViewBinding implements Unbinder {
  private SearchSubscribeColumnActivity target;

  private View searchBtnView;

  private View clearBtnView;

  public SearchSubscribeColumnActivity_ViewBinding(SearchSubscribeColumnActivity target) {
    // Passes the decor view as the root, so it must run after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  public SearchSubscribeColumnActivity_ViewBinding(final SearchSubscribeColumnActivity target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bt_searchcolumn_searchbt, "field 'ImgSearchBtn' and method 'OnClick'");
    target.ImgSearchBtn = Utils.castView(view, R.id.bt_searchcolumn_searchbt, "field 'ImgSearchBtn'", ImageView.class);
    searchBtnView = view;
    // A tap that comes before the shared debounce reset is posted back is dropped, so a quick
    // double tap on search runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_searchcolumn_keyword, "field 'etKeyWord'", TypefaceEditText.class);
    // The clear button is bound after etKeyWord. Each lookup is independent, so this order only
    // affects which missing id is reported first.
    view = Utils.findRequiredView(source, R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn' and method 'OnClick'");
    target.imgClearBtn = Utils.castView(view, R.id.bt_searchcolumn_clearbt, "field 'imgClearBtn'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.lvSearchResult = Utils.findRequiredViewAsType(source, R.id.lv_searchcolumn_searchresult, "field 'lvSearchResult'", ListViewOfNews.class);
    target.llSearchNoResult = Utils.findRequiredViewAsType(source, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'", LinearLayout.class);
    target.llSearchLoading = Utils.findRequiredViewAsType(source, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SearchSubscribeColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImgSearchBtn = null;
    target.etKeyWord = null;
    target.imgClearBtn = null;
    target.lvSearchResult = null;
    target.llSearchNoResult = null;
    target.llSearchLoading = null;

    searchBtnView.setOnClickListener(null);
    searchBtnView = null;
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
  }
}
