/*
 * Connects the views of an inflated layout to the fields of a NewslistSpecialFragment and wires
 * its click handlers. bind looks up each required view by resource id and casts it into the
 * matching field. For three of those views it also attaches a click listener that calls back into
 * the fragment. unbind sets those fields back to null, so code in the fragment must not use them
 * before bind or after unbind.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;

import com.talvonix.product.R;

/**
 * Generic over the fragment type so the same binder also serves subclasses; it writes
 * package-private fields and calls package-private methods, which is why it lives in the
 * fragment's package.
 */
public class NewslistSpecialFragment$$ViewBinder<T extends com.talvonix.product.home.ui.newsFragments.NewslistSpecialFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * source is the root view given to ButterKnife.bind. The single local view is reused for every
   * lookup. Lookups run in declaration order, and the first missing id stops binding with an
   * exception.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is absent from source, using the quoted description in
    // the message. castView then casts to the field's declared type.
    view = finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'");
    target.tvNoData = finder.castView(view, R.id.tv_no_data, "field 'tvNoData'");
    view = finder.findRequiredView(source, R.id.tv_net_error, "field 'tvNetError'");
    target.tvNetError = finder.castView(view, R.id.tv_net_error, "field 'tvNetError'");
    view = finder.findRequiredView(source, R.id.ll_net_error, "field 'llNetError'");
    target.llNetError = finder.castView(view, R.id.ll_net_error, "field 'llNetError'");
    view = finder.findRequiredView(source, R.id.play_gif, "field 'play_gif'");
    target.play_gif = finder.castView(view, R.id.play_gif, "field 'play_gif'");
    view = finder.findRequiredView(source, R.id.ll_error, "field 'llError'");
    target.llError = finder.castView(view, R.id.ll_error, "field 'llError'");
    view = finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'");
    target.rlNoData = finder.castView(view, R.id.rl_no_data, "field 'rlNoData'");
    view = finder.findRequiredView(source, R.id.image_search, "field 'imageSearch'");
    target.imageSearch = finder.castView(view, R.id.image_search, "field 'imageSearch'");
    view = finder.findRequiredView(source, R.id.et_search_keyword, "field 'etSearchKeyword'");
    target.etSearchKeyword = finder.castView(view, R.id.et_search_keyword, "field 'etSearchKeyword'");
    view = finder.findRequiredView(source, R.id.image_st, "field 'imageSt' and method 'onClick'");
    target.imageSt = finder.castView(view, R.id.image_st, "field 'imageSt'");
    // The debouncing listener drops a repeated click that arrives before the previous one has
    // finished dispatching. This guards the handler against double taps.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.image_saoyao, "field 'imageSaoyao'");
    target.imageSaoyao = finder.castView(view, R.id.image_saoyao, "field 'imageSaoyao'");
    view = finder.findRequiredView(source, R.id.re_home_column_left, "field 'reHomeColumnLeft'");
    target.reHomeColumnLeft = finder.castView(view, R.id.re_home_column_left, "field 'reHomeColumnLeft'");
    view = finder.findRequiredView(source, R.id.home_column_left_reddoc, "field 'homeColumnLeftReddoc'");
    target.homeColumnLeftReddoc = finder.castView(view, R.id.home_column_left_reddoc, "field 'homeColumnLeftReddoc'");
    view = finder.findRequiredView(source, R.id.home_column_left_layout, "field 'homeColumnLeftLayout'");
    target.homeColumnLeftLayout = finder.castView(view, R.id.home_column_left_layout, "field 'homeColumnLeftLayout'");
    view = finder.findRequiredView(source, R.id.newlist_ry, "field 'newlistRy'");
    target.newlistRy = finder.castView(view, R.id.newlist_ry, "field 'newlistRy'");
    view = finder.findRequiredView(source, R.id.sv_newlist, "field 'svNewlist'");
    target.svNewlist = finder.castView(view, R.id.sv_newlist, "field 'svNewlist'");
    // This view gets both a field and a listener. The listener forwards to mulitOnclick, which
    // opens the search screen.
    view = finder.findRequiredView(source, R.id.ln_search, "field 'ln_search' and method 'mulitOnclick'");
    target.ln_search = finder.castView(view, R.id.ln_search, "field 'ln_search'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.mulitOnclick(p0);
        }
      });
    // The scan view has no field, only a listener, so it is never cleared in unbind.
    view = finder.findRequiredView(source, R.id.scan, "method 'scan'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.scan();
        }
      });
  }

  /**
   * Only fields are cleared here. Listeners stay attached to the views, which are released with
   * the view hierarchy.
   */
  @Override public void unbind(T target) {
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
  }
}
