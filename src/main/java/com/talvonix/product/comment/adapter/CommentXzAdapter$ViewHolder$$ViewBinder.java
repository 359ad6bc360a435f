/*
 * Finds each view of one comment row by its resource id, casts it to the matching
 * CommentXzAdapter.ViewHolder field's type and stores it there, and unbind later sets those same
 * fields back to null. bind and unbind cover the same fifteen fields, so a field added to the
 * holder needs a line in both methods. ButterKnife.bind in the holder's constructor dispatches to
 * this binder, so the lookups run once per inflated row, not on every getView call.
 */
package com.talvonix.product.comment.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.view.NonScrollListView;

/**
 * The type parameter is bounded by CommentXzAdapter.ViewHolder, so the same binder also fills any
 * subclass of the holder through the inherited fields.
 */
public class CommentXzAdapter$ViewHolder$$ViewBinder<T extends CommentXzAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // One local is reused for every lookup; each value is only held until the cast result is
        // stored on the target.
        View view;
        // findRequiredView throws if the id is absent from the row layout, and the quoted field
        // description goes into that error text, so a missing view fails at bind time rather than
        // as a later null in getView.
        view = finder.findRequiredView(source, R.id.fl_comment_head, "field 'flCommentHead'");
        // castView casts to the type of the field being assigned, here FrameLayout, and reports a
        // mismatch using the same field description.
        target.flCommentHead = finder.castView(view, R.id.fl_comment_head, "field 'flCommentHead'");
        view = finder.findRequiredView(source, R.id.comment_list_header, "field 'commentListHeader'");
        target.commentListHeader = finder.castView(view, R.id.comment_list_header, "field 'commentListHeader'");
        view = finder.findRequiredView(source, R.id.newcomment_user_photo, "field 'newcommentUserPhoto'");
        target.newcommentUserPhoto = finder.castView(view, R.id.newcomment_user_photo, "field 'newcommentUserPhoto'");
        view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        target.textNewcommentAuthor = finder.castView(view, R.id.text_newcomment_author, "field 'textNewcommentAuthor'");
        view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        target.textNewcommentTime = finder.castView(view, R.id.text_newcomment_time, "field 'textNewcommentTime'");
        view = finder.findRequiredView(source, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        target.newcommentGreatImage = finder.castView(view, R.id.newcomment_great_image, "field 'newcommentGreatImage'");
        view = finder.findRequiredView(source, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        target.newcommentGreatCancleImage = finder.castView(view, R.id.newcomment_great_cancle_image, "field 'newcommentGreatCancleImage'");
        view = finder.findRequiredView(source, R.id.comment_prise_fl, "field 'commentPriseFl'");
        target.commentPriseFl = finder.castView(view, R.id.comment_prise_fl, "field 'commentPriseFl'");
        view = finder.findRequiredView(source, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        target.newcommentGreatCount = finder.castView(view, R.id.newcomment_great_count, "field 'newcommentGreatCount'");
        view = finder.findRequiredView(source, R.id.dianzan_tv, "field 'dianzanTv'");
        target.dianzanTv = finder.castView(view, R.id.dianzan_tv, "field 'dianzanTv'");
        view = finder.findRequiredView(source, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        target.textNewcommentContent = finder.castView(view, R.id.text_newcomment_content, "field 'textNewcommentContent'");
        view = finder.findRequiredView(source, R.id.reply_lv, "field 'replyLv'");
        target.replyLv = finder.castView(view, R.id.reply_lv, "field 'replyLv'");
        view = finder.findRequiredView(source, R.id.more_reply_text, "field 'moreReplyText'");
        target.moreReplyText = finder.castView(view, R.id.more_reply_text, "field 'moreReplyText'");
        // The field names differ from the ids here (imgGrid for comment_img_grid, reply for
        // text_reply), so the description strings follow the field names, not the ids.
        view = finder.findRequiredView(source, R.id.comment_img_grid, "field 'imgGrid'");
        target.imgGrid = finder.castView(view, R.id.comment_img_grid, "field 'imgGrid'");
        view = finder.findRequiredView(source, R.id.text_reply, "field 'reply'");
        target.reply = finder.castView(view, R.id.text_reply, "field 'reply'");
    }

    @Override
    public void unbind(T target) {
        // Clearing every reference releases the row's views from the holder; after this, any
        // holder field read gives null, which the adapter's praise callback partly guards against
        // by checking newcommentGreatCount.
        target.flCommentHead = null;
        target.commentListHeader = null;
        target.newcommentUserPhoto = null;
        target.textNewcommentAuthor = null;
        target.textNewcommentTime = null;
        target.newcommentGreatImage = null;
        target.newcommentGreatCancleImage = null;
        target.commentPriseFl = null;
        target.newcommentGreatCount = null;
        target.dianzanTv = null;
        target.textNewcommentContent = null;
        target.replyLv = null;
        target.moreReplyText = null;
        target.imgGrid = null;
        target.reply = null;
    }
}
