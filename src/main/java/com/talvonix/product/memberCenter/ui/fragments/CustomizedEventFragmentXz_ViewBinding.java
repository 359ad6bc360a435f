/*
 * Looks up the expandable list in a CustomizedEventFragmentXz layout and stores it on the
 * fragment, and unbind later clears that field.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class CustomizedEventFragmentXz_ViewBinding implements Unbinder {
    private CustomizedEventFragmentXz target;

    public CustomizedEventFragmentXz_ViewBinding(CustomizedEventFragmentXz target, View source) {
        this.target = target;

        target.fragment_event_ell = Utils.findRequiredViewAsType(source, R.id.fragment_event_ell, "field 'fragment_event_ell'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        CustomizedEventFragmentXz target = this.target;
        // A second unbind finds target already null and throws, because the first call nulled it
        // before clearing the field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment_event_ell = null;
    }
}
