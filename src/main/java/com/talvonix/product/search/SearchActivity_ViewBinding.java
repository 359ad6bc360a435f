/*
 * Wires the search screen's views into fields of a SearchActivity and routes two of them,
 * tv_cancle and del_search_history, to the activity's single onClick method. The constructor looks
 * up every view by id under a source view and casts each one to its field's type. It also keeps
 * the two clickable views so unbind can detach their listeners later. unbind nulls every field and
 * listener and may run only once per binding. Because every lookup is required, the binding must
 * be built after the layout holding all these ids is in place.
 */
package com.talvonix.product.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.liaoinstan.springview.widget.SpringView;
import com.talvonix.product.R;
import com.talvonix.product.widget.EditText_Clear;

/**
 * Holds the activity whose fields get filled; it becomes null after unbind, which is how a
 * repeated unbind is detected.
 */
public class SearchActivity_ViewBinding implements Unbinder {
    private com.talvonix.product.search.SearchActivity target;

    /**
     * Kept only so unbind can still reach these two views to clear their click listeners, since
     * the activity's own fields are nulled before that happens.
     */
    private View viewTvCancle;
    private View viewDelSearchHistory;

    /**
     * Uses the window's decor view as the root, so ids are searched across the whole activity
     * window; setContentView has to have run first or the required lookups fail.
     */
    public SearchActivity_ViewBinding(com.talvonix.product.search.SearchActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public SearchActivity_ViewBinding(final com.talvonix.product.search.SearchActivity target, View source) {
        this.target = target;

        View view;
        // A required, typed lookup: if the id is absent or the view is not an EditText_Clear,
        // ButterKnife throws IllegalStateException quoting the field text, and the fields after it
        // stay unassigned.
        target.etSearchKeyword = Utils.findRequiredViewAsType(source, R.id.et_search_keyword, "field 'etSearchKeyword'", EditText_Clear.class);
        // Found as a plain View first, so the same reference can be cast into the field, kept for
        // unbind and given a listener.
        view = Utils.findRequiredView(source, R.id.tv_cancle, "field 'tvCancle' and method 'onClick'");
        target.tvCancle = Utils.castView(view, R.id.tv_cancle, "field 'tvCancle'", TextView.class);
        viewTvCancle = view;
        // Both clickable views call the same onClick with the clicked view, so the activity has to
        // tell them apart, for example by id; the debouncing listener drops further clicks on any
        // debounced view until its posted re-enable runs on the main thread.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.searchHint = Utils.findRequiredViewAsType(source, R.id.searchHint, "field 'searchHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.del_search_history, "field 'delSearchHistory' and method 'onClick'");
        target.delSearchHistory = Utils.castView(view, R.id.del_search_history, "field 'delSearchHistory'", ImageView.class);
        viewDelSearchHistory = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.hisList = Utils.findRequiredViewAsType(source, R.id.his_list, "field 'hisList'", RecyclerView.class);
        target.hotList = Utils.findRequiredViewAsType(source, R.id.hot_list, "field 'hotList'", RecyclerView.class);
        target.lnHis = Utils.findRequiredViewAsType(source, R.id.ln_his, "field 'lnHis'", LinearLayout.class);
        target.searchList = Utils.findRequiredViewAsType(source, R.id.search_list, "field 'searchList'", RecyclerView.class);
        target.searchListRe = Utils.findRequiredViewAsType(source, R.id.search_listre, "field 'searchListRe'", RecyclerView.class);
        target.lnSearch = Utils.findRequiredViewAsType(source, R.id.ln_search, "field 'lnSearch'", LinearLayout.class);
        target.ln_hot = Utils.findRequiredViewAsType(source, R.id.ln_hot, "field 'ln_hot'", LinearLayout.class);
        target.ln_his_search = Utils.findRequiredViewAsType(source, R.id.ln_his_search, "field 'ln_his_search'", LinearLayout.class);
        target.tv_nodata = Utils.findRequiredViewAsType(source, R.id.tv_nodata, "field 'tv_nodata'", TextView.class);
        target.springView = Utils.findRequiredViewAsType(source, R.id.springview, "field 'springView'", SpringView.class);
        target.springviewRe = Utils.findRequiredViewAsType(source, R.id.springviewRe, "field 'springviewRe'", SpringView.class);
        target.fl_his = Utils.findRequiredViewAsType(source, R.id.fl_his, "field 'fl_his'", FrameLayout.class);
        target.fl_search = Utils.findRequiredViewAsType(source, R.id.fl_search, "field 'fl_search'", FrameLayout.class);
        target.searchTypeList = Utils.findRequiredViewAsType(source, R.id.searchType, "field 'searchTypeList'", Spinner.class);
    }

    @Override
    public void unbind() {
        com.talvonix.product.search.SearchActivity target = this.target;
        // A second unbind finds target already null and throws, because the first call clears it
        // before touching any field.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.etSearchKeyword = null;
        target.tvCancle = null;
        target.searchHint = null;
        target.delSearchHistory = null;
        target.hisList = null;
        target.hotList = null;
        target.lnHis = null;
        target.searchList = null;
        target.searchListRe = null;
        target.lnSearch = null;
        target.ln_hot = null;
        target.ln_his_search = null;
        target.tv_nodata = null;
        target.springView = null;
        target.springviewRe = null;
        target.fl_his = null;
        target.fl_search = null;
        target.searchTypeList = null;

        // Removing the listeners drops the anonymous listeners' hold on the activity through the
        // captured final target.
        viewTvCancle.setOnClickListener(null);
        viewTvCancle = null;
        viewDelSearchHistory.setOnClickListener(null);
        viewDelSearchHistory = null;
    }
}
