/*
 * Extends the column-list binding for a NewsVideoColumnListFragmentTopic, adding a nodata view and
 * rebinding titleName; its unbind clears these two before the parent clears the rest.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvonix.product.R;

public class NewsVideoColumnListFragmentTopic_ViewBinding extends NewsColumnListFragment_ViewBinding {
    private NewsVideoColumnListFragmentTopic target;

    public NewsVideoColumnListFragmentTopic_ViewBinding(NewsVideoColumnListFragmentTopic target, View source) {
        super(target, source);
        this.target = target;

        // Runs after super() has set titleName from tv_home_title, so this myquiz_prepare_ll
        // TextView replaces it; the parent's lookup must still succeed first.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.myquiz_prepare_ll, "field 'titleName'", TextView.class);
        target.nodata = Utils.findRequiredView(source, R.id.nodata, "field 'nodata'");
    }

    @Override
    public void unbind() {
        NewsVideoColumnListFragmentTopic target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.nodata = null;

        super.unbind();
    }
}
