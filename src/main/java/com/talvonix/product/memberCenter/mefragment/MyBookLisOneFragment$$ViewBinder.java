/*
 * Connects MyBookLisOneFragment to its inflated layout. bind looks up the list, the create button
 * and the pull-to-refresh container by id, stores them in the target's fields and sends button
 * clicks to the target's onClick. unbind clears those fields again.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class MyBookLisOneFragment$$ViewBinder<T extends  MyBookLisOneFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        view = (View) finder.findRequiredView(source, R.id.bt_creat, "field 'bt_creat' and method 'onClick'");
        target.bt_creat = (Button) finder.castView(view, R.id.bt_creat, "field 'bt_creat'");
        // Clicks go through ButterKnife's debouncing listener, which ignores repeat clicks that
        // arrive in quick succession.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.springview, "field 'springview'");
        target.springview = (SpringView) finder.castView(view, R.id.springview, "field 'springview'");
    }

    /**
     * Called once the views are gone, so the fragment no longer holds references to the old view
     * tree.
     */
    public void unbind(T target) {
        target.recyclerView = null;
        target.bt_creat = null;
        target.springview = null;
    }
}
