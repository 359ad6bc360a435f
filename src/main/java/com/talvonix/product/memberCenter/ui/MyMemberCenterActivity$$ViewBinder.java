/*
 * Connects the activity's four annotated view fields to views in its layout. bind looks each id up
 * through the ButterKnife finder and casts the view into the target's field. unbind clears the
 * same four fields, so the activity keeps no view references after unbinding.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class MyMemberCenterActivity$$ViewBinder<T extends com.talvonix.product.memberCenter.ui.MyMemberCenterActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception when the id is absent rather than returning null,
    // and the quoted field name is the label used in that failure message.
    view = finder.findRequiredView(source, R.id.tv_home_title, "field 'tvHomeTitle'");
    target.tvHomeTitle = finder.castView(view, R.id.tv_home_title, "field 'tvHomeTitle'");
    view = finder.findRequiredView(source, R.id.view_btn_left, "field 'bactT'");
    target.bactT = finder.castView(view, R.id.view_btn_left, "field 'bactT'");
    view = finder.findRequiredView(source, R.id.collectionHint, "field 'collectionHint'");
    target.collectionHint = finder.castView(view, R.id.collectionHint, "field 'collectionHint'");
    view = finder.findRequiredView(source, R.id.clearBtn, "field 'clearBtn'");
    target.clearBtn = finder.castView(view, R.id.clearBtn, "field 'clearBtn'");
  }

  @Override public void unbind(T target) {
    target.tvHomeTitle = null;
    target.bactT = null;
    target.collectionHint = null;
    target.clearBtn = null;
  }
}
