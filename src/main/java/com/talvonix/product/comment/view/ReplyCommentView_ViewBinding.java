/*
 * Looks up the view with id reply_comment_list inside a source view and stores it as
 * ReplyCommentView's replyCommentList field, then clears that field on unbind.
 */
package com.talvonix.product.comment.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.widget.MyListView;

public class ReplyCommentView_ViewBinding implements Unbinder {
    private ReplyCommentView target;

    public ReplyCommentView_ViewBinding(ReplyCommentView target) {
        // The one-argument form passes the target itself as the source, so the list is searched
        // for inside the ReplyCommentView's own hierarchy.
        this(target, target);
    }

    public ReplyCommentView_ViewBinding(ReplyCommentView target, View source) {
        this.target = target;

        target.replyCommentList = Utils.findRequiredViewAsType(source, R.id.reply_comment_list, "field 'replyCommentList'", MyListView.class);
    }

    @Override
    public void unbind() {
        ReplyCommentView target = this.target;
        // Unbinding twice throws here, because the first call set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.replyCommentList = null;
    }
}
