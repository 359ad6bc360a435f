/*
 * Assigns the expandable list of CustomizedEventFragmentXz from id fragment_event_ell in the
 * source, failing when that view is absent, and sets the field back to null on unbind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class CustomizedEventFragmentXz$$ViewBinder<T extends CustomizedEventFragmentXz> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, T xz, Object source) {
    xz.fragment_event_ell = finder.castView(finder.findRequiredView(source, R.id.fragment_event_ell, "field 'fragment_event_ell'"), R.id.fragment_event_ell, "field 'fragment_event_ell'");
  }

  @Override
  public void unbind(T xz) {
    xz.fragment_event_ell = null;
  }
}
