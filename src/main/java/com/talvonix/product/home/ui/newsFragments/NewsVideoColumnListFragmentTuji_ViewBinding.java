/*
 * Binds a NewsVideoColumnListFragmentTuji through the column-list binding, then adds nodata and
 * replaces titleName; unbind nulls those two and then calls the parent unbind.
 */
package com.talvonix.product.home.ui.newsFragments;

import android.view.View;
import android.widget.TextView;

import butterknife.internal.Utils;

import com.talvonix.product.R;

public class NewsVideoColumnListFragmentTuji_ViewBinding extends NewsColumnListFragment_ViewBinding {
    private NewsVideoColumnListFragmentTuji target;

    public NewsVideoColumnListFragmentTuji_ViewBinding(NewsVideoColumnListFragmentTuji target, View source) {
        super(target, source);
        this.target = target;

        // Overwrites the titleName that the parent bound to tv_home_title with the view at
        // myquiz_prepare_ll, because this assignment runs after super(); the layout still needs
        // both ids.
        target.titleName = Utils.findRequiredViewAsType(source, R.id.myquiz_prepare_ll, "field 'titleName'", TextView.class);
        target.nodata = Utils.findRequiredView(source, R.id.nodata, "field 'nodata'");
    }

    @Override
    public void unbind() {
        NewsVideoColumnListFragmentTuji target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titleName = null;
        target.nodata = null;

        super.unbind();
    }
}
