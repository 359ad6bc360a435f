/*
 * ButterKnife binder for FontTypeActivity. bind looks up four required views in the given source,
 * casts each one to its field's type and stores it in the matching package-visible field of the
 * target. It also wires the back button to the activity's onClick, and unbind nulls the same
 * fields.
 */
package com.talvonix.product.memberCenter.ui;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

public class FontTypeActivity$$ViewBinder<T extends FontTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_back, "field 'backBtn' and method 'onClick'");
    target.backBtn = finder.castView(view, R.id.btn_back, "field 'backBtn'");
    // Clicks pass through ButterKnife's debouncing listener before reaching onClick, so rapid
    // repeated taps on the back button collapse into one.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
          View p0
      ) {
        target.onClick(p0);
      }
    });
    target.typeListView = finder.castView(finder.findRequiredView(source, R.id.font_type_recycler, "field 'typeListView'"), R.id.font_type_recycler, "field 'typeListView'");
    target.title = finder.castView(finder.findRequiredView(source, R.id.title_view_title, "field 'title'"), R.id.title_view_title, "field 'title'");
    target.AppAwareHeader = finder.castView(finder.findRequiredView(source, R.id.AppAwareHeader, "field 'AppAwareHeader'"), R.id.AppAwareHeader, "field 'AppAwareHeader'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields that bind assigned.
    target.backBtn = null;
    target.typeListView = null;
    target.title = null;
    target.AppAwareHeader = null;
  }
}
