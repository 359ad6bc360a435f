/*
 * Connects a CustomizedNewsFragmentXz to the expandable list in its layout: the constructor
 * assigns fragment_news_ell, and unbind sets it back to null.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class CustomizedNewsFragmentXz_ViewBinding implements Unbinder {
    private CustomizedNewsFragmentXz target;

    public CustomizedNewsFragmentXz_ViewBinding(CustomizedNewsFragmentXz target, View source) {
        this.target = target;

        target.fragment_news_ell = Utils.findRequiredViewAsType(source, R.id.fragment_news_ell, "field 'fragment_news_ell'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        CustomizedNewsFragmentXz target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled before the fragment field is cleared, so any later unbind call hits the null
        // check above and throws.
        this.target = null;

        target.fragment_news_ell = null;
    }
}
