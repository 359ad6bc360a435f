/*
 * Connects SwitchLocationActivity to its layout: bind looks up six views in source through the
 * finder, casts them to the declared field types and stores them on target, and routes clicks on
 * the submit view to target.OnClick. unbind nulls the same six fields so the activity no longer
 * holds its view references.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.NfProgressBar;

public class SwitchLocationActivity$$ViewBinder<T extends SwitchLocationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description instead of returning null when the id is
    // missing, so every field set here is non-null once bind returns.
    view = finder.findRequiredView(source, R.id.img_right_submit, "field 'okSubmit' and method 'OnClick'");
    target.okSubmit = view;
    // The debouncing listener ignores further clicks until it re-enables itself on the main
    // thread, so a quick double tap calls OnClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClick(clickedView);
      }
    });
    // castView checks the found view against the field's type and reports the same description if
    // they do not match.
    target.progressBar = (NfProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.switchloc_progressbar, "field 'progressBar'"), R.id.switchloc_progressbar, "field 'progressBar'");
    target.listViewLeft = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.switchloc_newslist1, "field 'listViewLeft'"), R.id.switchloc_newslist1, "field 'listViewLeft'");
    target.listViewRight = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.switchloc_newslist2, "field 'listViewRight'"), R.id.switchloc_newslist2, "field 'listViewRight'");
    target.rightProgressBar = (NfProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.switchloc_right_progressbar, "field 'rightProgressBar'"), R.id.switchloc_right_progressbar, "field 'rightProgressBar'");
    target.showData = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.switchloc_showdata, "field 'showData'"), R.id.switchloc_showdata, "field 'showData'");
  }

  @Override public void unbind(T target) {
    target.okSubmit = null;
    target.progressBar = null;
    target.listViewLeft = null;
    target.listViewRight = null;
    target.rightProgressBar = null;
    target.showData = null;
  }
}
