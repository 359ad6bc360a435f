/*
 * Binds the title TextView of QuestionColumnListActivity to R.id.tv_home_title, failing when it is
 * missing, and clears it in unbind.
 */
package com.talvonix.product.question.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class QuestionColumnListActivity$$ViewBinder<T extends com.talvonix.product.question.ui.QuestionColumnListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
  }

  @Override public void unbind(T target) {
    target.tvHomeTitle = null;
  }
}
