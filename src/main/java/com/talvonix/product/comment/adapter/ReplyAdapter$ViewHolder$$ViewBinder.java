/*
 * Binds the fields of a ReplyAdapter.ViewHolder to the child views of a reply row and clears them
 * again. Each id is looked up with findRequiredView, so the reply layout must contain all eleven
 * views. Each view is cast to its field's type, except new_divider and jubaoBtn, which are plain
 * View fields. Unlike the TopHolder binder, it binds no article image, title, back link or image
 * grid, but it does bind new_divider.
 */
package com.talvonix.product.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class ReplyAdapter$ViewHolder$$ViewBinder<T extends ReplyAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The first nine ids match those of the header row, so both holders expose the author,
        // time, praise and content views under the same field names.
        view = finder.findRequiredView(source, R.id.newcomment_user_photo, "field 'userPhoto'");
        target.userPhoto = finder.castView(view, R.id.newcomment_user_photo, "field 'userPhoto'");
        view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'userName'");
        target.userName = finder.castView(view, R.id.text_newcomment_author, "field 'userName'");
        view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'time'");
        target.time = finder.castView(view, R.id.text_newcomment_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'commentTime'");
        target.commentTime = finder.castView(view, R.id.newcomment_great_count, "field 'commentTime'");
        view = finder.findRequiredView(source, R.id.comment_prise_fl, "field 'priseBtn'");
        target.priseBtn = finder.castView(view, R.id.comment_prise_fl, "field 'priseBtn'");
        view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'greatView'");
        target.greatView = finder.castView(view, R.id.newcomment_great_image, "field 'greatView'");
        view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'greatCancleView'");
        target.greatCancleView = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'greatCancleView'");
        view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'commentContent'");
        target.commentContent = finder.castView(view, R.id.text_newcomment_content, "field 'commentContent'");
        view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'newDianzan'");
        target.newDianzan = finder.castView(view, R.id.dianzan_tv, "field 'newDianzan'");
        view = finder.findRequiredView(source, R.id.new_divider, "field 'new_divider'");
        target.new_divider = view;
        view = finder.findRequiredView(source, R.id.more_jubao, "field 'jubaoBtn'");
        target.jubaoBtn = view;
    }

    /**
     * Nulls exactly the eleven fields that bind assigned, in the same order.
     */
    @Override public void unbind(T target) {
        target.userPhoto = null;
        target.userName = null;
        target.time = null;
        target.commentTime = null;
        target.priseBtn = null;
        target.greatView = null;
        target.greatCancleView = null;
        target.commentContent = null;
        target.newDianzan = null;
        target.new_divider = null;
        target.jubaoBtn = null;
    }
}
