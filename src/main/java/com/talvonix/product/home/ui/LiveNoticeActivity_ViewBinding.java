/*
 * Binds the LiveNoticeActivity's back button, notice list and title, and routes back-button taps
 * through a debouncing listener to the activity's onClick. unbind clears those fields and the
 * listener once.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

public class LiveNoticeActivity_ViewBinding implements Unbinder {
  private LiveNoticeActivity target;

  private View backBtnView;

  public LiveNoticeActivity_ViewBinding(LiveNoticeActivity target) {
    // Defaults the root to the decor view, so the layout must already be set on the window.
    this(target, target.getWindow().getDecorView());
  }

  public LiveNoticeActivity_ViewBinding(final LiveNoticeActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
    // btn_back is held as a FrameLayout; castView throws if the layout puts another type under
    // that id.
    target.backBtn = Utils.castView(view, R.id.btn_back, "field 'backBtn'", FrameLayout.class);
    backBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.liveListView = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'liveListView'", ListViewOfNews.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title_view_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    LiveNoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.backBtn = null;
    target.liveListView = null;
    target.title = null;

    // backBtnView keeps its own reference because target.backBtn was nulled above. Removing the
    // listener frees the captured target.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
