/*
 * Connects MyBookListThreeFragment to its layout. bind finds the list and the pull-to-refresh
 * container by id and stores them in the target's fields, and unbind sets both back to null.
 */
package com.talvonix.product.memberCenter.mefragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;

public class MyBookListThreeFragment$$ViewBinder<T extends  MyBookListThreeFragment> implements ButterKnife.ViewBinder<T> {
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        View view = (View) finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
        target.recyclerView = (RecyclerView) finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
        // findRequiredView fails with the quoted description if the layout has no view with this
        // id.
        view = (View) finder.findRequiredView(source, R.id.springview, "field 'springview'");
        target.springview = (SpringView) finder.castView(view, R.id.springview, "field 'springview'");
    }

    public void unbind(T target) {
        target.recyclerView = null;
        target.springview = null;
    }
}
