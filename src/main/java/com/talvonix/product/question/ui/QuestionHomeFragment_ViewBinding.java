/*
 * ButterKnife view binder that assigns QuestionHomeFragment's container from the layout and nulls
 * it on unbind.
 */
package com.talvonix.product.question.ui;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class QuestionHomeFragment_ViewBinding implements Unbinder {
  private QuestionHomeFragment target;

  public QuestionHomeFragment_ViewBinding(QuestionHomeFragment target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.question_home_container, "field 'container'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    QuestionHomeFragment target = this.target;
    // Throws when unbind runs a second time, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
  }
}
