/*
 * Connects each field of LiveCommentAdapter.ViewHolder to its view in an inflated comment row, and
 * later releases those views. ButterKnife.bind, called from the ViewHolder constructor, ends up in
 * bind here. Each field is found by resource id in the source row, cast to the field's declared
 * type and stored on the holder. unbind clears the same thirteen fields, so both methods must stay
 * in step with the @Bind annotations and with the ids the row layout provides.
 */
package com.talvonix.product.newsdetail.adapter;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

/**
 * T may be the holder itself or any subclass of it, so one binder serves both.
 */
public class LiveCommentAdapter$ViewHolder$$ViewBinder<T extends LiveCommentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView raises an error naming the quoted field when the id is absent from the
        // row, so a layout missing any of these ids cannot be bound. castView fails in the same
        // way when the view has the wrong type, for example if comment_list_item_head were a
        // TextView.
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_head, "field 'header'");
        target.header = (ImageView) finder.castView(view, R.id.comment_list_item_head, "field 'header'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_original_head, "field 'originalHeader'");
        target.originalHeader = (ImageView) finder.castView(view, R.id.comment_list_item_original_head, "field 'originalHeader'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_time_icon, "field 'timeIcon'");
        target.timeIcon = (ImageView) finder.castView(view, R.id.comment_list_item_time_icon, "field 'timeIcon'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_name, "field 'name'");
        target.name = (TextView) finder.castView(view, R.id.comment_list_item_name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_original_name, "field 'originalName'");
        target.originalName = (TextView) finder.castView(view, R.id.comment_list_item_original_name, "field 'originalName'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_comment_time, "field 'timeView'");
        target.timeView = (TextView) finder.castView(view, R.id.comment_list_item_comment_time, "field 'timeView'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_original_time, "field 'originalTime'");
        target.originalTime = (TextView) finder.castView(view, R.id.comment_list_item_original_time, "field 'originalTime'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_comment_date, "field 'dateView'");
        target.dateView = (TextView) finder.castView(view, R.id.comment_list_item_comment_date, "field 'dateView'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_content, "field 'content'");
        target.content = (TextView) finder.castView(view, R.id.comment_list_item_content, "field 'content'");
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_original_content, "field 'originalContent'");
        target.originalContent = (TextView) finder.castView(view, R.id.comment_list_item_original_content, "field 'originalContent'");

        // originalLayout is declared as a plain View, so the found view is stored without a
        // castView step, and the layout may use any container type for the parent-comment block.
        view = (View) finder.findRequiredView(source, R.id.comment_list_item_original_layout, "field 'originalLayout'");
        target.originalLayout = view;
        view = (View) finder.findRequiredView(source, R.id.comment_img_grid, "field 'imgGrid'");
        target.imgGrid = (GridView) finder.castView(view, R.id.comment_img_grid, "field 'imgGrid'");
        view = (View) finder.findRequiredView(source, R.id.comment_original_img_grid, "field 'originalImgGrid'");
        target.originalImgGrid = (GridView) finder.castView(view, R.id.comment_original_img_grid, "field 'originalImgGrid'");
    }

    @Override
    public void unbind(T target) {
        // Nulling every field drops the holder's references to the row's views. A holder used
        // after unbind throws NullPointerException on any view call.
        target.header = null;
        target.originalHeader = null;
        target.timeIcon = null;
        target.name = null;
        target.originalName = null;
        target.timeView = null;
        target.originalTime = null;
        target.dateView = null;
        target.content = null;
        target.originalContent = null;
        target.originalLayout = null;
        target.imgGrid = null;
        target.originalImgGrid = null;
    }
}
