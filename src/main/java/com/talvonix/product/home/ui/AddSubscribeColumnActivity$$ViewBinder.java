/*
 * Looks up each view of an AddSubscribeColumnActivity by resource id, casts it to the type of the
 * matching activity field and stores it there. It also hooks the back, search and clear views to
 * the activity's OnClick handler. bind must run after the activity's layout is in place, because
 * every lookup goes through the Finder against source. unbind later clears the same fourteen
 * fields so the activity no longer holds the views.
 */
package com.talvonix.product.home.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

/**
 * Declared for T extends AddSubscribeColumnActivity, so the same binder also fills the fields of
 * any subclass of the activity.
 */
public class AddSubscribeColumnActivity$$ViewBinder<T extends AddSubscribeColumnActivity>
        implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error instead of returning null when the id is absent
        // from the layout. The description string only feeds that error message, naming both the
        // field and the click method that depend on this view.
        view = (View) finder.findRequiredView(source, R.id.btn_left, "field 'back' and method 'OnClick'");
        // If the layout holds a widget of another class under this id, binding fails at this cast
        // rather than at the field's first use.
        target.back = (FrameLayout) finder.castView(view, R.id.btn_left, "field 'back'");
        // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
        // calls OnClick once. All three listeners forward the clicked view, so OnClick can switch
        // on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // Views without click handling are found and cast in a single expression. The id and field
        // name appear twice because the lookup and the cast each report their own error.
        target.searchLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addsubscribe_search, "field 'searchLayout'"), R.id.addsubscribe_search, "field 'searchLayout'");
        target.showDataLayout = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.addsubscribe_data, "field 'showDataLayout'"), R.id.addsubscribe_data, "field 'showDataLayout'");
        target.searchShowData = (FrameLayout) finder.castView((View) finder.findRequiredView(source, R.id.search_show, "field 'searchShowData'"), R.id.search_show, "field 'searchShowData'");
        target.showDataProgress = (NfProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.addsubscribe_progressbar, "field 'showDataProgress'"), R.id.addsubscribe_progressbar, "field 'showDataProgress'");
        target.leftListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.addsubscribe_newslist1, "field 'leftListView'"), R.id.addsubscribe_newslist1, "field 'leftListView'");
        target.rightListView = (ListView) finder.castView((View) finder.findRequiredView(source, R.id.addsubscribe_newslist2, "field 'rightListView'"), R.id.addsubscribe_newslist2, "field 'rightListView'");
        target.rightProgressBar = (NfProgressBar) finder.castView((View) finder.findRequiredView(source, R.id.addsubscribe_right_progressbar, "field 'rightProgressBar'"), R.id.addsubscribe_right_progressbar, "field 'rightProgressBar'");
        target.etKeyWord = (TypefaceEditText) finder.castView((View) finder.findRequiredView(source, R.id.et_searchcolumn_keyword, "field 'etKeyWord'"), R.id.et_searchcolumn_keyword, "field 'etKeyWord'");
        // The shared view variable is reused for each clickable view, so the listener is set on
        // the same instance that went into the field.
        view = (View) finder.findRequiredView(source, R.id.bt_searchcolumn_searchbt, "field 'searchImageView' and method 'OnClick'");
        target.searchImageView = (ImageView) finder.castView(view, R.id.bt_searchcolumn_searchbt, "field 'searchImageView'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.bt_searchcolumn_clearbt, "field 'searchClear' and method 'OnClick'");
        target.searchClear = (ImageView) finder.castView(view, R.id.bt_searchcolumn_clearbt, "field 'searchClear'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.searchListView = (ListViewOfNews) finder.castView((View) finder.findRequiredView(source, R.id.lv_searchcolumn_searchresult, "field 'searchListView'"), R.id.lv_searchcolumn_searchresult, "field 'searchListView'");
        target.llSearchNoResult = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'"), R.id.ll_searchcolumn_no_result, "field 'llSearchNoResult'");
        target.llSearchLoading = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'"), R.id.ll_searchcolumn_loading_mask, "field 'llSearchLoading'");
    }

    @Override
    public void unbind(T target) {
        target.back = null;
        target.searchLayout = null;
        target.showDataLayout = null;
        target.searchShowData = null;
        target.showDataProgress = null;
        target.leftListView = null;
        target.rightListView = null;
        target.rightProgressBar = null;
        target.etKeyWord = null;
        target.searchImageView = null;
        target.searchClear = null;
        target.searchListView = null;
        target.llSearchNoResult = null;
        target.llSearchLoading = null;
    }
}
