/*
 * ButterKnife view binder for QAListFragment. It finds three required views in the source root and
 * assigns them to the fragment; unbind nulls them. A missing id makes the constructor throw.
 */
package com.talvonix.product.question.ui;

import android.view.View;

import android.support.v7.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class QAListFragment_ViewBinding implements Unbinder {
  private QAListFragment target;

  public QAListFragment_ViewBinding(QAListFragment target, View source) {
    this.target = target;

    // The progress views are bound as plain View with no type check; only the list is cast to
    // RecyclerView.
    target.progressBar = Utils.findRequiredView(source, R.id.pro_newslist, "field 'progressBar'");
    target.progressView = Utils.findRequiredView(source, R.id.progress_view, "field 'progressView'");
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.question_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    QAListFragment target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.progressView = null;
    target.recyclerView = null;
  }
}
