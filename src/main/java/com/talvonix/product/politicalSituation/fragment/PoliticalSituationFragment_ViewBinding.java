/*
 * ButterKnife view binder for PoliticalSituationFragment. The constructor looks up four views in
 * the given root and assigns them to the fragment's fields, and unbind clears those fields again.
 * Each lookup is required, so a layout lacking one of these ids fails the constructor instead of
 * leaving a field null.
 */
package com.talvonix.product.politicalSituation.fragment;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class PoliticalSituationFragment_ViewBinding implements Unbinder {
  private PoliticalSituationFragment target;

  public PoliticalSituationFragment_ViewBinding(PoliticalSituationFragment target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.polits_newslist, "field 'listView'", ListViewOfNews.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.polits_progress, "field 'progressView'", MaterialProgressBar.class);
    target.homeTopRightBtn = Utils.findRequiredViewAsType(source, R.id.home_top_right, "field 'homeTopRightBtn'", ImageView.class);
    // Unlike the three lines above, this lookup has no type argument, so tvTitle receives the
    // plain View with no cast check.
    target.tvTitle = Utils.findRequiredView(source, R.id.tv_home_title, "field 'tvTitle'");
  }

  @Override
  public void unbind() {
    PoliticalSituationFragment target = this.target;
    // A second unbind call finds target already null and throws, so the binding can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
    target.progressView = null;
    target.homeTopRightBtn = null;
    target.tvTitle = null;
  }
}
