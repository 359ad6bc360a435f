/*
 * Stores the expandable list found by id in the given root view on a CustomizedEventFragment, and
 * clears it again on unbind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class CustomizedEventFragment_ViewBinding implements Unbinder {
    private CustomizedEventFragment target;

    public CustomizedEventFragment_ViewBinding(CustomizedEventFragment target, View source) {
        this.target = target;

        // If the id is absent from source or the view is not an ExpandableListView, the lookup
        // fails with a message naming this field.
        target.fragment_event_ell = Utils.findRequiredViewAsType(source, R.id.fragment_event_ell, "field 'fragment_event_ell'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        CustomizedEventFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment_event_ell = null;
    }
}
