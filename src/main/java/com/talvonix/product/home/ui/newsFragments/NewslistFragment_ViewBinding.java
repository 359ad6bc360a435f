/*
 * Connects the views in NewslistFragment's layout to its fields, wires three click targets to its
 * handlers, and undoes all of it in unbind. The constructor looks up each id in the inflated
 * source view. findRequiredView and findRequiredViewAsType throw if an id is missing or has the
 * wrong type, so the layout must contain every id listed. The image_st, ln_search and scan views
 * are held only so that unbind can remove their listeners.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

import pl.droidsonroids.gif.GifImageView;

public class NewslistFragment_ViewBinding implements Unbinder {
  private NewslistFragment target;

  /**
   * These three view fields exist only so that unbind can detach the click listeners; scan has no
   * matching field in the fragment.
   */
  private View imageStView;

  private View lnSearchView;

  private View scanView;

  public NewslistFragment_ViewBinding(final NewslistFragment target, View source) {
    this.target = target;

    View view;
    target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
    target.tvNetError = Utils.findRequiredViewAsType(source, R.id.tv_net_error, "field 'tvNetError'", TextView.class);
    target.llNetError = Utils.findRequiredViewAsType(source, R.id.ll_net_error, "field 'llNetError'", LinearLayout.class);
    target.play_gif = Utils.findRequiredViewAsType(source, R.id.play_gif, "field 'play_gif'", GifImageView.class);
    target.llError = Utils.findRequiredViewAsType(source, R.id.ll_error, "field 'llError'", LinearLayout.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rlNoData'", RelativeLayout.class);
    target.imageSearch = Utils.findRequiredViewAsType(source, R.id.image_search, "field 'imageSearch'", ImageView.class);
    target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", TextView.class);
    // A view that is both a field and a click target is found once as a plain View, cast for the
    // field, and kept for its listener.
    view = Utils.findRequiredView(source, R.id.image_st, "field 'imageSt' and method 'onClick'");
    target.imageSt = Utils.castView(view, R.id.image_st, "field 'imageSt'", ImageView.class);
    imageStView = view;
    // The debounced listener drops a click that arrives while an earlier debounced click is still
    // pending, so rapid repeat taps call onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imageSaoyao = Utils.findRequiredViewAsType(source, R.id.image_saoyao, "field 'imageSaoyao'", ImageView.class);
    target.reHomeColumnLeft = Utils.findRequiredViewAsType(source, R.id.re_home_column_left, "field 'reHomeColumnLeft'", RelativeLayout.class);
    target.homeColumnLeftReddoc = Utils.findRequiredViewAsType(source, R.id.home_column_left_reddoc, "field 'homeColumnLeftReddoc'", ImageView.class);
    target.homeColumnLeftLayout = Utils.findRequiredViewAsType(source, R.id.home_column_left_layout, "field 'homeColumnLeftLayout'", LinearLayout.class);
    target.newlistRy = Utils.findRequiredViewAsType(source, R.id.newlist_ry, "field 'newlistRy'", RecyclerView.class);
    target.svNewlist = Utils.findRequiredViewAsType(source, R.id.sv_newlist, "field 'svNewlist'", SpringView.class);
    view = Utils.findRequiredView(source, R.id.ln_search, "field 'ln_search' and method 'mulitOnclick'");
    target.ln_search = Utils.castView(view, R.id.ln_search, "field 'ln_search'", LinearLayout.class);
    lnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mulitOnclick(p0);
      }
    });
    // scan binds only a method, so the view is held just in scanView, and a click calls the
    // no-argument scan().
    view = Utils.findRequiredView(source, R.id.scan, "method 'scan'");
    scanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.scan();
      }
    });
  }

  @Override
  public void unbind() {
    NewslistFragment target = this.target;
    // A second call to unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNoData = null;
    target.tvNetError = null;
    target.llNetError = null;
    target.play_gif = null;
    target.llError = null;
    target.rlNoData = null;
    target.imageSearch = null;
    target.etSearchKeyword = null;
    target.imageSt = null;
    target.imageSaoyao = null;
    target.reHomeColumnLeft = null;
    target.homeColumnLeftReddoc = null;
    target.homeColumnLeftLayout = null;
    target.newlistRy = null;
    target.svNewlist = null;
    target.ln_search = null;

    // The listeners are removed so that these views stop holding the anonymous listener classes,
    // and through them the fragment.
    imageStView.setOnClickListener(null);
    imageStView = null;
    lnSearchView.setOnClickListener(null);
    lnSearchView = null;
    scanView.setOnClickListener(null);
    scanView = null;
  }
}
