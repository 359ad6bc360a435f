/*
 * Binds DetailVideoActivity's view fields to views in its layout by resource id, and sends clicks
 * on seven of those views to target.onClick. bind looks up each id through the Finder with
 * findRequiredView and casts it with castView when the field's type is narrower than View. The
 * string passed with each lookup names the field or method that needs the view, for the error
 * raised when the view is absent. unbind only nulls the fields, so the click listeners stay on the
 * views.
 */
package com.talvonix.product.newsdetail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.talvonix.product.R;

/**
 * T is bounded to DetailVideoActivity so the generated code can assign its fields directly, which
 * requires those fields to be non-private.
 */
public class DetailVideoActivity$$ViewBinder<T extends com.talvonix.product.newsdetail.DetailVideoActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent, so every id here must exist in the layout;
        // castView then narrows the found View to the field's declared type.
        view = finder.findRequiredView(source, R.id.video_videoview, "field 'vVideoView'");
        target.vVideoView = finder.castView(view, R.id.video_videoview, "field 'vVideoView'");
        view = finder.findRequiredView(source, R.id.video_progress, "field 'mProgressView'");
        // The field is declared as a plain View, so no cast step is needed.
        target.mProgressView = view;
        view = finder.findRequiredView(source, R.id.video_list, "field 'mListView'");
        target.mListView = finder.castView(view, R.id.video_list, "field 'mListView'");
        view = finder.findRequiredView(source, R.id.img_btn_detail_share, "field 'shareBtn' and method 'onClick'");
        target.shareBtn = view;
        // The DebouncingOnClickListener suppresses rapid repeat clicks before doClick runs, and
        // doClick forwards the clicked view so onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect, "field 'collectBtn' and method 'onClick'");
        target.collectBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_collect_cancle, "field 'collectCancleBtn' and method 'onClick'");
        target.collectCancleBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_comment_publish, "field 'commontBtn' and method 'onClick'");
        target.commontBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_detail_speak, "field 'speakCommontBtn' and method 'onClick'");
        target.speakCommontBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.img_btn_commont_viewer, "field 'imgBtnCommontViewer' and method 'onClick'");
        target.imgBtnCommontViewer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The praise views are bound as fields only and get no click listener here.
        view = finder.findRequiredView(source, R.id.img_detail_praise, "field 'praiseBtn'");
        target.praiseBtn = view;
        view = finder.findRequiredView(source, R.id.img_detail_praise_cancle, "field 'praiseCancleBtn'");
        target.praiseCancleBtn = view;
        view = finder.findRequiredView(source, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        target.praiseNumTV = finder.castView(view, R.id.tv_detail_praise_num, "field 'praiseNumTV'");
        view = finder.findRequiredView(source, R.id.layout_detail_bottom, "field 'layoutBottom'");
        target.layoutBottom = finder.castView(view, R.id.layout_detail_bottom, "field 'layoutBottom'");
        view = finder.findRequiredView(source, R.id.content_view_audio, "field 'frame_audio'");
        target.frame_audio = finder.castView(view, R.id.content_view_audio, "field 'frame_audio'");
        view = finder.findRequiredView(source, R.id.tv_detailed_comment_num, "field 'commentNumText'");
        target.commentNumText = finder.castView(view, R.id.tv_detailed_comment_num, "field 'commentNumText'");
        view = finder.findRequiredView(source, R.id.comment_list_layout, "field 'commentListLayout'");
        target.commentListLayout = finder.castView(view, R.id.comment_list_layout, "field 'commentListLayout'");
        view = finder.findRequiredView(source, R.id.video_detail_time, "field 'time'");
        target.time = finder.castView(view, R.id.video_detail_time, "field 'time'");
        view = finder.findRequiredView(source, R.id.video_detail_title, "field 'title'");
        target.title = finder.castView(view, R.id.video_detail_title, "field 'title'");
        view = finder.findRequiredView(source, R.id.video_detail_read, "field 'readCount'");
        target.readCount = finder.castView(view, R.id.video_detail_read, "field 'readCount'");
        // The back view has a method binding but no field, so unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.lldetail_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Clears the 19 fields that bind assigned, in the same order, so the target no longer
        // holds the views after unbinding.
        target.vVideoView = null;
        target.mProgressView = null;
        target.mListView = null;
        target.shareBtn = null;
        target.collectBtn = null;
        target.collectCancleBtn = null;
        target.commontBtn = null;
        target.speakCommontBtn = null;
        target.imgBtnCommontViewer = null;
        target.praiseBtn = null;
        target.praiseCancleBtn = null;
        target.praiseNumTV = null;
        target.layoutBottom = null;
        target.frame_audio = null;
        target.commentNumText = null;
        target.commentListLayout = null;
        target.time = null;
        target.title = null;
        target.readCount = null;
    }
}
