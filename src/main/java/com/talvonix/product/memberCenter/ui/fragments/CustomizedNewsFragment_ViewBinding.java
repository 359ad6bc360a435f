/*
 * Assigns the news expandable list from a CustomizedNewsFragment's view tree to the fragment, and
 * removes that reference on unbind so the fragment no longer holds the view.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class CustomizedNewsFragment_ViewBinding implements Unbinder {
    private CustomizedNewsFragment target;

    public CustomizedNewsFragment_ViewBinding(CustomizedNewsFragment target, View source) {
        this.target = target;

        // The description string appears only in the failure message, when the lookup does not
        // succeed.
        target.fragment_news_ell = Utils.findRequiredViewAsType(source, R.id.fragment_news_ell, "field 'fragment_news_ell'", ExpandableListView.class);
    }

    @Override
    public void unbind() {
        CustomizedNewsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.fragment_news_ell = null;
    }
}
