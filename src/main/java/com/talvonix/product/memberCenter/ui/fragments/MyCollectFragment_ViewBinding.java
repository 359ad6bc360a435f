/*
 * Fills the text view and list fields of a MyCollectFragment from its root view and nulls both on
 * unbind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class MyCollectFragment_ViewBinding implements Unbinder {
    private MyCollectFragment target;

    public MyCollectFragment_ViewBinding(MyCollectFragment target, View source) {
        this.target = target;

        target.tvNoMycollect = Utils.findRequiredViewAsType(source, R.id.tv_no_mycollect, "field 'tvNoMycollect'", TextView.class);
        target.lvMyCollect = Utils.findRequiredViewAsType(source, R.id.lv_my_collect, "field 'lvMyCollect'", ListView.class);
    }

    @Override
    public void unbind() {
        MyCollectFragment target = this.target;
        // The null check makes unbind usable only once: the line below clears target, so a repeat
        // call throws IllegalStateException with the message shown.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoMycollect = null;
        target.lvMyCollect = null;
    }
}
