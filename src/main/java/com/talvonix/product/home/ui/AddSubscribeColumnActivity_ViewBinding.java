/*
 * Binds the add-subscribe-column screen: finds each required view by id, casts it, assigns it to
 * the activity's field, and wires the back button, search button and clear button to the
 * activity's single OnClick method, which must tell them apart by the clicked view. Lookups run in
 * field order and stop at the first missing or wrongly typed view with an IllegalStateException.
 * The three clickable views are also kept in private fields so unbind can detach their listeners
 * after nulling every activity field; unbind throws on a second call.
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
import com.talvonix.product.widget.TypefaceEditText;

public class AddSubscribeColumnActivity_ViewBinding implements Unbinder {
  private AddSubscribeColumnActivity target;

  /**
   * backView, searchButtonView and clearButtonView exist only for unbind; each holds the same
   * object as the matching activity field.
   */
  private View backView;

  private View searchButtonView;

  private View clearButtonView;

  public AddSubscribeColumnActivity_ViewBinding(AddSubscribeColumnActivity target) {
    // The activity's content view must already be set, since ids are searched under the window's
    // decor view.
    this(target, target.getWindow().getDecorView());
  }

  public AddSubscribeColumnActivity_ViewBinding(final AddSubscribeColumnActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string is what the exception message reports when btn_left is absent, naming
    // both the field and the handler that needed it.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'back' and method 'OnClick'");
    target.back = Utils.castView(view, R.id.btn_left, "field 'back'", FrameLayout.class);
    backView = view;
    // All three listeners share one static debounce flag, so a tap on back and one on search in
    // the same frame yield only the first OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.searchLayout = Utils.findRequiredViewAsType(source, R.id.addsubscribe_search, "field 'searchLayout'", LinearLayout.class);
    target.showDataLayout = Utils.findRequiredViewAsType(source, R.id.addsubscribe_data, "field 'showDataLayout'", LinearLayout.class);
    target.searchShowData = Utils.findRequiredViewAsType(source, R.id.search_show, "field 'searchShowData'", FrameLayout.class);
    target.showDataProgress = Utils.findRequiredViewAsType(source, R.id.addsubscribe_progressbar, "field 'showDataProgress'", NfProgressBar.class);
    target.leftListView = Utils.findRequiredViewAsType(source, R.id.addsubscribe_newslist1, "field 'leftListView'", ListView.class);
    target.rightListView = Utils.findRequiredViewAsType(source, R.id.addsubscribe_newslist2, "field 'rightListView'", ListView.class);
    target.rightProgressBar = Utils.findRequiredViewAsType(source, R.id.addsubscribe_right_progressbar, "field 'rightProgressBar'", NfProgressBar.class);
    // etKeyWord must be a TypefaceEditText in this layout; any other class fails the cast at bind
    // time.
    target.etKeyWord = Utils.findRequiredViewAsType(source, R.id.et_searchcolumn_keyword, "field 'etKeyWord'", TypefaceEditText.class);
    view = Utils.findRequiredView(source, R.id.bt_searchcolumn_searchbt, "field 'searchImageView' and method 'OnClick'");
    target.searchImageView = Utils.castView(view, R.id.bt_searchcolumn_searchbt, "field 'searchImageView'", ImageView.class);
    searchButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_searchcolumn_clearbt, "field 'searchClear' and method 'OnClick'");
    target.searchClear = Utils.castView(view, R.id.bt_searchcolumn_clearbt, "field 'searchClear'", ImageView.class);
    clearButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.searchListView = Utils.findRequiredViewAsType(source, R.id.lv_searchcolumn_searchresult, "field 'searchListView'", ListViewOfNews.class);
    target.llSearchNoResult = Utils.findRequiredViewAsType(source, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'", LinearLayout.class);
    target.llSearchLoading = Utils.findRequiredViewAsType(source, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AddSubscribeColumnActivity target = this.target;
    // A null target means unbind already ran; throwing makes the double call visible instead of
    // letting it pass silently.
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

    // Listeners are cleared after the fields because these private references stay valid even
    // though the activity's fields are now null.
    backView.setOnClickListener(null);
    backView = null;
    searchButtonView.setOnClickListener(null);
    searchButtonView = null;
    clearButtonView.setOnClickListener(null);
    clearButtonView = null;
  }
}
