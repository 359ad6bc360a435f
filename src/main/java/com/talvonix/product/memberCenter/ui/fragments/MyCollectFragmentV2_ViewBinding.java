/*
 * Attaches a MyCollectFragmentV2 to its layout by looking up a text view, a list and a progress
 * bar in the given root view, and detaches all three on unbind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyCollectFragmentV2_ViewBinding implements Unbinder {
    private MyCollectFragmentV2 target;

    public MyCollectFragmentV2_ViewBinding(MyCollectFragmentV2 target, View source) {
        this.target = target;

        // Each lookup throws with this field's name in the message if the id is missing or the
        // view has another type, so a layout lacking any of the three cannot be bound.
        target.tvNoMycollect = Utils.findRequiredViewAsType(source, R.id.tv_no_mycollect, "field 'tvNoMycollect'", TextView.class);
        target.lvMyCollect = Utils.findRequiredViewAsType(source, R.id.lv_my_collect, "field 'lvMyCollect'", ListView.class);
        target.proNewslist = Utils.findRequiredViewAsType(source, R.id.pro_newslist, "field 'proNewslist'", MaterialProgressBar.class);

    }

    @Override
    public void unbind() {
        MyCollectFragmentV2 target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvNoMycollect = null;
        target.lvMyCollect = null;
        target.proNewslist = null;

    }
}
