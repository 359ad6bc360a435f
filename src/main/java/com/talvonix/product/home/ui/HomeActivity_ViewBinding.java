/*
 * Finds the home screen's error panel, fragment container, help image, bottom grid and the parts
 * of its search results overlay, storing each on the activity. Lookups go through ButterKnife's
 * Utils, which casts each view to the declared class and throws an IllegalStateException quoting
 * the field name when an id is absent or the class differs. No listeners are set, so unbind only
 * nulls the fields, and it throws if called a second time.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  public HomeActivity_ViewBinding(HomeActivity target) {
    // Using the decor view means ids are resolved across the whole window, not only inside the
    // content frame.
    this(target, target.getWindow().getDecorView());
  }

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    target.layoutError = Utils.findRequiredViewAsType(source, R.id.layout_error, "field 'layoutError'", LinearLayout.class);
    // The field is layoutContainer but the id looked up is container; renaming that id in the
    // layout breaks this binding at run time.
    target.layoutContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'layoutContainer'", FrameLayout.class);
    target.help_image = Utils.findRequiredViewAsType(source, R.id.help_image, "field 'help_image'", ImageView.class);
    target.bottomGridView = Utils.findRequiredViewAsType(source, R.id.gv_home_bottom, "field 'bottomGridView'", GridView.class);
    target.ll_search_list = Utils.findRequiredViewAsType(source, R.id.ll_search_list, "field 'll_search_list'", FrameLayout.class);
    target.xz_home_search_list = Utils.findRequiredViewAsType(source, R.id.xz_home_search_list, "field 'xz_home_search_list'", ListView.class);
    target.xz_home_search_search = Utils.findRequiredViewAsType(source, R.id.xz_home_search_search, "field 'xz_home_search_search'", LinearLayout.class);
    target.xz_home_search_more = Utils.findRequiredViewAsType(source, R.id.xz_home_search_more, "field 'xz_home_search_more'", TextView.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that a repeated unbind hits the null check above.
    this.target = null;

    target.layoutError = null;
    target.layoutContainer = null;
    target.help_image = null;
    target.bottomGridView = null;
    target.ll_search_list = null;
    target.xz_home_search_list = null;
    target.xz_home_search_search = null;
    target.xz_home_search_more = null;
  }
}
