/*
 * Binds SwitchLocationActivity's submit button, two list views, two progress bars and a data
 * container from a source view into the activity's fields. Debounced clicks on the submit button
 * go to the activity's OnClick. Each lookup is required, so a missing id or a view of the wrong
 * class stops construction with an exception. unbind clears every bound field and the click
 * listener, and it may run only once.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.NfProgressBar;

public class SwitchLocationActivity_ViewBinding implements Unbinder {
  private SwitchLocationActivity target;

  /**
   * Holds the submit view apart from target.okSubmit, so its listener can still be removed in
   * unbind after that field is cleared.
   */
  private View view7f090502;

  public SwitchLocationActivity_ViewBinding(SwitchLocationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SwitchLocationActivity_ViewBinding(final SwitchLocationActivity target, View source) {
    this.target = target;

    View view;
    // okSubmit is kept as a plain View, so findRequiredView is used with no cast check, unlike the
    // typed lookups that follow.
    view = Utils.findRequiredView(source, R.id.img_right_submit, "field 'okSubmit' and method 'OnClick'");
    target.okSubmit = view;
    view7f090502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.switchloc_progressbar, "field 'progressBar'", NfProgressBar.class);
    target.listViewLeft = Utils.findRequiredViewAsType(source, R.id.switchloc_newslist1, "field 'listViewLeft'", ListView.class);
    target.listViewRight = Utils.findRequiredViewAsType(source, R.id.switchloc_newslist2, "field 'listViewRight'", ListView.class);
    target.rightProgressBar = Utils.findRequiredViewAsType(source, R.id.switchloc_right_progressbar, "field 'rightProgressBar'", NfProgressBar.class);
    target.showData = Utils.findRequiredViewAsType(source, R.id.switchloc_showdata, "field 'showData'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    SwitchLocationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields, so a repeated call fails the null check above and
    // throws rather than clearing twice.
    this.target = null;

    target.okSubmit = null;
    target.progressBar = null;
    target.listViewLeft = null;
    target.listViewRight = null;
    target.rightProgressBar = null;
    target.showData = null;

    view7f090502.setOnClickListener(null);
    view7f090502 = null;
  }
}
