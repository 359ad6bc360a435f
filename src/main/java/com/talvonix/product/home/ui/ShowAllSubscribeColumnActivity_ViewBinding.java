/*
 * Wires ShowAllSubscribeColumnActivity to its layout. The constructor looks up the grid and the
 * search layout by id in a source view and stores them in the activity's fields. It also sends
 * debounced clicks on the search layout to the activity's OnClick. unbind reverses this once,
 * nulling those fields and detaching the listener; a second call throws IllegalStateException.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class ShowAllSubscribeColumnActivity_ViewBinding implements Unbinder {
  private ShowAllSubscribeColumnActivity target;

  private View view7f09008a;

  /**
   * Uses the window's decor view as the lookup root, so the activity's content view must already
   * be set, or the required lookups below throw.
   */
  public ShowAllSubscribeColumnActivity_ViewBinding(ShowAllSubscribeColumnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ShowAllSubscribeColumnActivity_ViewBinding(final ShowAllSubscribeColumnActivity target,
      View source) {
    this.target = target;

    View view;
    target.gridView = Utils.findRequiredViewAsType(source, R.id.showallcolumn_gv, "field 'gridView'", GridView.class);
    view = Utils.findRequiredView(source, R.id.addsubscribe_search, "field 'searchLayout' and method 'OnClick'");
    target.searchLayout = Utils.castView(view, R.id.addsubscribe_search, "field 'searchLayout'", LinearLayout.class);
    // Kept so that unbind can still remove the click listener from this exact view after the
    // target's fields have been nulled.
    view7f09008a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShowAllSubscribeColumnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.searchLayout = null;

    view7f09008a.setOnClickListener(null);
    view7f09008a = null;
  }
}
