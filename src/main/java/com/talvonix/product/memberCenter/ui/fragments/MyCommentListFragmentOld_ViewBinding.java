/*
 * Looks up a text view, a ListViewOfNews and a MaterialProgressBar in a MyCommentListFragmentOld
 * layout, assigns them to the fragment, and clears all three on unbind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyCommentListFragmentOld_ViewBinding implements Unbinder {
    private MyCommentListFragmentOld target;

    public MyCommentListFragmentOld_ViewBinding(MyCommentListFragmentOld target, View source) {
        this.target = target;

        target.tvMycommentNo = Utils.findRequiredViewAsType(source, R.id.tv_mycomment_no, "field 'tvMycommentNo'", TextView.class);
        // The list is cast to the ListViewOfNews widget type, so a plain ListView under this id
        // would fail the lookup.
        target.lvMemberCenterMycomment = Utils.findRequiredViewAsType(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMycomment'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    }

    @Override
    public void unbind() {
        MyCommentListFragmentOld target = this.target;
        // Throws on a second unbind, since the first one nulls target before clearing the three
        // fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMycommentNo = null;
        target.lvMemberCenterMycomment = null;
        target.contentInitProgressbar = null;
    }
}
