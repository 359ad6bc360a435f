/*
 * Binds a MyQuestionListFragment to its layout: a text view, a ListViewOfNews and a
 * MaterialProgressBar are found by id and stored in its fields, then cleared on unbind.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.ListViewOfNews;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class MyQuestionListFragment_ViewBinding implements Unbinder {
    private MyQuestionListFragment target;

    public MyQuestionListFragment_ViewBinding(MyQuestionListFragment target, View source) {
        this.target = target;

        target.tvMycommentNo = Utils.findRequiredViewAsType(source, R.id.tv_mycomment_no, "field 'tvMycommentNo'", TextView.class);
        // The list is looked up by the id lv_member_center_mycomment and stored in
        // lvMemberCenterMyQuestion, so the layout must define that id with a ListViewOfNews.
        target.lvMemberCenterMyQuestion = Utils.findRequiredViewAsType(source, R.id.lv_member_center_mycomment, "field 'lvMemberCenterMyQuestion'", ListViewOfNews.class);
        target.contentInitProgressbar = Utils.findRequiredViewAsType(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'", MaterialProgressBar.class);
    }

    @Override
    public void unbind() {
        MyQuestionListFragment target = this.target;
        // Guards against a repeat unbind, which would otherwise null the fields again without
        // notice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvMycommentNo = null;
        target.lvMemberCenterMyQuestion = null;
        target.contentInitProgressbar = null;
    }
}
