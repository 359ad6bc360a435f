/*
 * Connects each field of a ReplyAdapter.TopHolder to a child view of the header row it is given,
 * and clears those fields again. bind looks up each id through the ButterKnife Finder with
 * findRequiredView, so the row layout must contain every one of these views. It then casts each
 * view to the field's declared type, except jubaoBtn and backToArticle, which are plain View
 * fields and are stored without a cast. unbind nulls the same fourteen fields so the holder no
 * longer references the row's views.
 */
package com.talvonix.product.comment.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.talvonix.product.R;

public class ReplyAdapter$TopHolder$$ViewBinder<T extends ReplyAdapter.TopHolder> implements ButterKnife.ViewBinder<T> {
    /**
     * The description string passed with each id names the target field, so a missing or wrongly
     * typed view is reported against that field.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.newcomment_user_photo, "field 'userPhoto'");
        target.userPhoto = finder.castView(view, R.id.newcomment_user_photo, "field 'userPhoto'");
        view = finder.findRequiredView(source, R.id.text_newcomment_author, "field 'userName'");
        target.userName = finder.castView(view, R.id.text_newcomment_author, "field 'userName'");
        view = finder.findRequiredView(source, R.id.text_newcomment_time, "field 'time'");
        target.time = finder.castView(view, R.id.text_newcomment_time, "field 'time'");
        // The view with id newcomment_great_count is stored in the field commentTime, and
        // ReplyAdapter writes the praise count into it.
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
        // No castView call here because jubaoBtn is declared as View, so the found view is
        // assigned as it is.
        view = finder.findRequiredView(source, R.id.more_jubao, "field 'jubaoBtn'");
        target.jubaoBtn = view;
        view = finder.findRequiredView(source, R.id.news_content_img, "field 'newsImg'");
        target.newsImg = finder.castView(view, R.id.news_content_img, "field 'newsImg'");
        view = finder.findRequiredView(source, R.id.news_content_title, "field 'newsTitle'");
        target.newsTitle = finder.castView(view, R.id.news_content_title, "field 'newsTitle'");
        view = finder.findRequiredView(source, R.id.back_to_article, "field 'backToArticle'");
        target.backToArticle = view;
        view = finder.findRequiredView(source, R.id.comment_img_grid, "field 'imgGrid'");
        target.imgGrid = finder.castView(view, R.id.comment_img_grid, "field 'imgGrid'");
    }

    /**
     * Must clear every field that bind sets; a field added to bind but left out here would keep
     * holding its view after unbinding.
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
        target.jubaoBtn = null;
        target.newsImg = null;
        target.newsTitle = null;
        target.backToArticle = null;
        target.imgGrid = null;
    }
}
