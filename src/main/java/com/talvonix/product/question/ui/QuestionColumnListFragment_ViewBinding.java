/*
 * ButterKnife view binder for QuestionColumnListFragment. The constructor fills five view fields
 * from the source root and routes clicks on the add button to the fragment's OnClick. Unbind
 * clears the fields and detaches that click listener.
 */
package com.talvonix.product.question.ui;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class QuestionColumnListFragment_ViewBinding implements Unbinder {
  private QuestionColumnListFragment target;

  /**
   * Kept so unbind can remove the click listener after the target's own addBtn field has been
   * nulled.
   */
  private View addBtnView;

  public QuestionColumnListFragment_ViewBinding(final QuestionColumnListFragment target,
      View source) {
    this.target = target;

    target.titleTextview = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'titleTextview'", TextView.class);
    target.titleBar = Utils.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.newsListFragment = Utils.findRequiredViewAsType(source, R.id.newslist_fragment, "field 'newsListFragment'", ListViewOfNews.class);
    target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);
    // The description string names both the field and the method, and it appears in the error if
    // the id is missing.
    View view = Utils.findRequiredView(source, R.id.add_btn, "field 'addBtn' and method 'OnClick'");
    target.addBtn = Utils.castView(view, R.id.add_btn, "field 'addBtn'", FloatingActionButton.class);
    addBtnView = view;
    // ButterKnife's debouncing listener drops a second click arriving before the first has been
    // handled on the main thread. Only the first of rapid clicks reaches OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    QuestionColumnListFragment target = this.target;
    // Throws if the bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextview = null;
    target.titleBar = null;
    target.newsListFragment = null;
    target.proNewslist = null;
    target.addBtn = null;

    // Removing the listener drops the anonymous class's reference to the fragment.
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
