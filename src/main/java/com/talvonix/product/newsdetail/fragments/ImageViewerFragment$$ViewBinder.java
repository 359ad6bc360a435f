/*
 * Binds the three view fields of ImageViewerFragment to their layout views by ID, and later clears
 * them, in the Butter Knife binder pattern. bind looks up each view as required, casts it to the
 * field's type and assigns it. unbind sets the same three fields back to null so the fragment
 * stops holding the views.
 */
package com.talvonix.product.newsdetail.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;

public class ImageViewerFragment$$ViewBinder<T extends com.talvonix.product.newsdetail.fragments.ImageViewerFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is what Butter Knife reports in its error if the ID is not found or
    // the cast fails.
    view = finder.findRequiredView(source, R.id.img_detail_imageview, "field 'imgDetailImageview'");
    target.imgDetailImageview = finder.<PhotoView>castView(view, R.id.img_detail_imageview, "field 'imgDetailImageview'");
    view = finder.findRequiredView(source, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    target.contentInitProgressbar = finder.<MaterialProgressBar>castView(view, R.id.content_init_progressbar, "field 'contentInitProgressbar'");
    view = finder.findRequiredView(source, R.id.tv_detail_progress, "field 'tvDetailProgress'");
    target.tvDetailProgress = finder.<TextView>castView(view, R.id.tv_detail_progress, "field 'tvDetailProgress'");
  }

  @Override public void unbind(T target) {
    target.imgDetailImageview = null;
    target.contentInitProgressbar = null;
    target.tvDetailProgress = null;
  }
}
