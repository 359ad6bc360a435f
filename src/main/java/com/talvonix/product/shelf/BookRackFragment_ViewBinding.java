/*
 * Attaches a BookRackFragment's title bar, tab indicator and view pager to its fields from a given
 * root view, and nulls them on a single unbind call.
 */
package com.talvonix.product.shelf;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class BookRackFragment_ViewBinding implements Unbinder {
    private BookRackFragment target;

    /**
     * Takes the fragment's root view rather than a window; all three ids must exist under it with
     * the listed types, or ButterKnife throws IllegalStateException.
     */
    public BookRackFragment_ViewBinding(BookRackFragment target, View source) {
        this.target = target;

        target.titlebar = Utils.findRequiredViewAsType(source, R.id.titlelin, "field 'titlebar'", LinearLayout.class);
        target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", MagicIndicator.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.book_view_pager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        BookRackFragment target = this.target;
        // Throws on a repeated unbind, since target is cleared on the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.titlebar = null;
        target.magicIndicator = null;
        target.viewpager = null;
    }
}
