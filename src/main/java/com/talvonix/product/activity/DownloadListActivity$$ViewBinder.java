/*
 * Connects DownloadListActivity's fields to the views in its layout: the title bar, the empty and
 * error panels, the select-all row, the tabs, the pager, the download button and the
 * selected-count text. bind resolves each id in source, casts the view to the field's type and
 * assigns it on target. ln_all and btn_video_download_now also forward clicks to target.onClick,
 * where the view id picks the action. unbind sets each of the seventeen fields back to null,
 * mirroring bind.
 */
package com.talvonix.product.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

import pl.droidsonroids.gif.GifImageView;

public class DownloadListActivity$$ViewBinder<T extends DownloadListActivity> implements ButterKnife.ViewBinder<T> {

  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view holds the found view only for the two entries that also get a click listener, so the
    // same View is both cast into the field and given the listener.
    View view;
    target.ibBack = finder.castView(finder.findRequiredView(source, R.id.ib_back, "field 'ibBack'"), R.id.ib_back, "field 'ibBack'");
    target.tvBaseTitle = finder.castView(finder.findRequiredView(source, R.id.tv_base_title, "field 'tvBaseTitle'"), R.id.tv_base_title, "field 'tvBaseTitle'");
    target.tvBaseTitleRight = finder.castView(finder.findRequiredView(source, R.id.tv_base_title_right, "field 'tvBaseTitleRight'"), R.id.tv_base_title_right, "field 'tvBaseTitleRight'");
    target.rlGuideTitle = finder.castView(finder.findRequiredView(source, R.id.rl_guide_title, "field 'rlGuideTitle'"), R.id.rl_guide_title, "field 'rlGuideTitle'");
    target.tvNoData = finder.castView(finder.findRequiredView(source, R.id.tv_no_data, "field 'tvNoData'"), R.id.tv_no_data, "field 'tvNoData'");
    target.tvNetError = finder.castView(finder.findRequiredView(source, R.id.tv_net_error, "field 'tvNetError'"), R.id.tv_net_error, "field 'tvNetError'");
    target.llNetError = finder.castView(finder.findRequiredView(source, R.id.ll_net_error, "field 'llNetError'"), R.id.ll_net_error, "field 'llNetError'");
    target.gifImageView = finder.castView(finder.findRequiredView(source, R.id.gifImageView, "field 'gifImageView'"), R.id.gifImageView, "field 'gifImageView'");
    target.llError = finder.castView(finder.findRequiredView(source, R.id.ll_error, "field 'llError'"), R.id.ll_error, "field 'llError'");
    target.rlNoData = finder.castView(finder.findRequiredView(source, R.id.rl_no_data, "field 'rlNoData'"), R.id.rl_no_data, "field 'rlNoData'");
    // The click goes to the select-all row, not to check_all; onClick then toggles the checkbox by
    // hand.
    view = finder.findRequiredView(source, R.id.ln_all, "field 'ln_all' and method 'onClick'");
    target.ln_all = finder.castView(view, R.id.ln_all, "field 'ln_all'");
    // Both listeners share one onClick on target, so any new clickable view needs a matching case
    // in that method's switch.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.check_all = finder.castView(finder.findRequiredView(source, R.id.check_all, "field 'check_all'"), R.id.check_all, "field 'check_all'");
    target.tv_all = finder.castView(finder.findRequiredView(source, R.id.tv_all, "field 'tv_all'"), R.id.tv_all, "field 'tv_all'");
    target.tablayout = finder.castView(finder.findRequiredView(source, R.id.tablayout, "field 'tablayout'"), R.id.tablayout, "field 'tablayout'");
    target.viewPager = finder.castView(finder.findRequiredView(source, R.id.viewPager, "field 'viewPager'"), R.id.viewPager, "field 'viewPager'");
    // This view is cast to the field's declared type, TextView, so the layout element must be
    // compatible with it.
    view = finder.findRequiredView(source, R.id.btn_video_download_now, "field 'btn_video_download_now' and method 'onClick'");
    target.btn_video_download_now = finder.castView(view, R.id.btn_video_download_now, "field 'btn_video_download_now'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      // Debouncing keeps a quick double tap from running onClick twice, which would otherwise
      // queue the download loop twice.
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tv_sum = finder.castView(finder.findRequiredView(source, R.id.tv_sum, "field 'tv_sum'"), R.id.tv_sum, "field 'tv_sum'");
  }

  @Override
  public void unbind(T target) {
    target.ibBack = null;
    target.tvBaseTitle = null;
    target.tvBaseTitleRight = null;
    target.rlGuideTitle = null;
    target.tvNoData = null;
    target.tvNetError = null;
    target.llNetError = null;
    target.gifImageView = null;
    target.llError = null;
    target.rlNoData = null;
    target.ln_all = null;
    target.check_all = null;
    target.tv_all = null;
    target.tablayout = null;
    target.viewPager = null;
    target.btn_video_download_now = null;
    target.tv_sum = null;
  }
}
