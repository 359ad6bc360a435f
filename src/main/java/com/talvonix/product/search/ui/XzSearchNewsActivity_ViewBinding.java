/*
 * Binds nine views of an XzSearchNewsActivity into its fields and sends clicks on the search and
 * clear image buttons to the activity's single onClick method. The constructor resolves each id
 * under the source view, casts it to the field type and remembers the two clickable views. unbind
 * later nulls all nine fields, then removes the listeners through those remembered references.
 * search_cancle and del_search_history are bound only as fields here, with no listener.
 */
package com.talvonix.product.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

public class XzSearchNewsActivity_ViewBinding implements Unbinder {
    private XzSearchNewsActivity target;

    /**
     * References kept past field clearing, so unbind can still reach the two views whose listeners
     * it removes.
     */
    private View viewBtSearchSearchbt;
    private View viewBtSearchClearbt;

    public XzSearchNewsActivity_ViewBinding(XzSearchNewsActivity target) {
        // Roots the search at the window's decor view, which only holds these ids once the content
        // layout has been set.
        this(target, target.getWindow().getDecorView());
    }

    public XzSearchNewsActivity_ViewBinding(final XzSearchNewsActivity target, View source) {
        this.target = target;

        View view;
        // A failed lookup here throws IllegalStateException before any other field is assigned,
        // since the search button is resolved first.
        view = Utils.findRequiredView(source, R.id.bt_search_searchbt, "field 'btSearchSearchbt' and method 'onClick'");
        target.btSearchSearchbt = Utils.castView(view, R.id.bt_search_searchbt, "field 'btSearchSearchbt'", ImageView.class);
        viewBtSearchSearchbt = view;
        // The listener captures the final target, so the activity stays reachable from this view
        // until unbind clears the listener; clicks arriving before the debounce re-enable runs are
        // dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", TypefaceEditText.class);
        view = Utils.findRequiredView(source, R.id.bt_search_clearbt, "field 'btSearchClearbt' and method 'onClick'");
        target.btSearchClearbt = Utils.castView(view, R.id.bt_search_clearbt, "field 'btSearchClearbt'", ImageView.class);
        viewBtSearchClearbt = view;
        // Both buttons forward to the same onClick with the clicked view, so the activity has to
        // tell search from clear itself, for example by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.lvSearchSearchresult = Utils.findRequiredViewAsType(source, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'", ListViewOfNews.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.llSearchLoadingMask = Utils.findRequiredViewAsType(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'", LinearLayout.class);
        // Bound without a listener, so a tap on it is not handled through this class.
        target.searchCancle = Utils.findRequiredViewAsType(source, R.id.search_cancle, "field 'searchCancle'", TextView.class);
        target.delSearchHistory = Utils.findRequiredViewAsType(source, R.id.del_search_history, "field 'delSearchHistory'", ImageView.class);
        target.searchHistoryLv = Utils.findRequiredViewAsType(source, R.id.search_history_lv, "field 'searchHistoryLv'", ListView.class);
    }

    @Override
    public void unbind() {
        XzSearchNewsActivity target = this.target;
        // Guards against a double unbind: after the first call target is null and this throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.btSearchSearchbt = null;
        target.etSearchKeyword = null;
        target.btSearchClearbt = null;
        target.lvSearchSearchresult = null;
        target.tvNoData = null;
        target.llSearchLoadingMask = null;
        target.searchCancle = null;
        target.delSearchHistory = null;
        target.searchHistoryLv = null;

        // Runs after the fields are nulled, which is why the separately kept view references are
        // needed.
        viewBtSearchSearchbt.setOnClickListener(null);
        viewBtSearchSearchbt = null;
        viewBtSearchClearbt.setOnClickListener(null);
        viewBtSearchClearbt = null;
    }
}
