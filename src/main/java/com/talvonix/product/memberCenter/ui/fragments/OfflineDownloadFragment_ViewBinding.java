/*
 * Fills the progress bar, list, text view and layout fields of an OfflineDownloadFragment from its
 * root view, and nulls the same four fields on unbind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class OfflineDownloadFragment_ViewBinding implements Unbinder {
    private OfflineDownloadFragment target;

    public OfflineDownloadFragment_ViewBinding(OfflineDownloadFragment target, View source) {
        this.target = target;

        // All four lookups run in order, and the first one that finds no view or a view of the
        // wrong type throws, leaving the later fields unassigned.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'progressBar'", MaterialProgressBar.class);
        target.listView = Utils.findRequiredViewAsType(source, R.id.offline_list, "field 'listView'", ListView.class);
        target.downToast = Utils.findRequiredViewAsType(source, R.id.download_toast, "field 'downToast'", TextView.class);
        target.tipLayout = Utils.findRequiredViewAsType(source, R.id.tip_layout, "field 'tipLayout'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        OfflineDownloadFragment target = this.target;
        // A cleared binding throws here, so each binding instance can be unbound only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progressBar = null;
        target.listView = null;
        target.downToast = null;
        target.tipLayout = null;
    }
}
