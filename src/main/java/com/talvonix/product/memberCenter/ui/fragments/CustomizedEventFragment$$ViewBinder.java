/*
 * Assigns CustomizedEventFragment's expandable list from the view with id fragment_event_ell in
 * the source, failing if that view is absent, and clears the field on unbind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class CustomizedEventFragment$$ViewBinder<T extends CustomizedEventFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.fragment_event_ell = finder.castView(finder.findRequiredView(source, R.id.fragment_event_ell, "field 'fragment_event_ell'"), R.id.fragment_event_ell, "field 'fragment_event_ell'");
  }

  @Override
  public void unbind(T target) {
    target.fragment_event_ell = null;
  }
}
