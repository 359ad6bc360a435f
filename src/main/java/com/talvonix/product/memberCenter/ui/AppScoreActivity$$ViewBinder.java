/*
 * Binds AppScoreActivity's four fields to their views and routes taps on the close and apply
 * buttons to the activity's onClick. bind finds each required view by id and casts it into the
 * target field. For the two buttons it also sets a DebouncingOnClickListener, which ignores taps
 * that arrive in quick succession. unbind clears all four fields.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.widget.TypefaceButton;

public class AppScoreActivity$$ViewBinder<T extends AppScoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Both buttons share one handler, which tells them apart by view id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onClick'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_home_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.eventDesc, "field 'eventDesc'");
    target.eventDesc = finder.castView(view, R.id.eventDesc, "field 'eventDesc'");
  }

  @Override public void unbind(T target) {
    target.closeBtn = null;
    target.btnLogin = null;
    target.title = null;
    target.eventDesc = null;
  }
}
