/*
 * Fills seven view fields of a SearchNewsActivity from ids under a source view and clears them
 * again on unbind. No click listeners are set, so del_search_history is bound only as a field, and
 * unbind has nothing to reset but fields.
 */
package com.talvonix.product.search.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

public class SearchNewsActivity_ViewBinding implements Unbinder {
    private com.talvonix.product.search.ui.SearchNewsActivity target;

    public SearchNewsActivity_ViewBinding(com.talvonix.product.search.ui.SearchNewsActivity target) {
        // Searches the activity window's decor view, so the content layout must already be set
        // when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public SearchNewsActivity_ViewBinding(com.talvonix.product.search.ui.SearchNewsActivity target, View source) {
        this.target = target;

        // Each lookup is required and typed: a missing id, or a view that is not the listed class,
        // makes ButterKnife throw IllegalStateException naming the quoted field, leaving later
        // fields unset.
        target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", TypefaceEditText.class);
        target.lvSearchSearchresult = Utils.findRequiredViewAsType(source, R.id.lv_search_searchresult, "field 'lvSearchSearchresult'", ListViewOfNews.class);
        target.tvNoData = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tvNoData'", TextView.class);
        target.llSearchLoadingMask = Utils.findRequiredViewAsType(source, R.id.ll_search_loading_mask, "field 'llSearchLoadingMask'", LinearLayout.class);
        target.delSearchHistory = Utils.findRequiredViewAsType(source, R.id.del_search_history, "field 'delSearchHistory'", ImageView.class);
        target.searchHistoryLv = Utils.findRequiredViewAsType(source, R.id.search_history_lv, "field 'searchHistoryLv'", ListView.class);
        target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
    }

    @Override
    public void unbind() {
        com.talvonix.product.search.ui.SearchNewsActivity target = this.target;
        // Throws on a second call, since target is cleared before the fields are.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchKeyword = null;
        target.lvSearchSearchresult = null;
        target.tvNoData = null;
        target.llSearchLoadingMask = null;
        target.delSearchHistory = null;
        target.searchHistoryLv = null;
        target.searchHint = null;
    }
}
