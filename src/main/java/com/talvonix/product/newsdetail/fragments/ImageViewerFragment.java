/*
 * Shows one image from a news detail full screen with zoom, with a spinner and a percentage text
 * while it loads. The image entity arrives serialized in the fragment's arguments through
 * getBundleExtras. onResume hands its URL to Glide, and the Glide callback replaces the spinner
 * and text with the bitmap. A tap on the image asks the hosting activity to hide its button bar. A
 * progress listener formats download percentages into the text view, and onDestroy detaches that
 * listener from GlideProgressListener.
 */
package com.talvonix.product.newsdetail.fragments;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.core.glide.GlideProgressListener;
import com.talvonix.product.core.glide.ProgressListener;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.bean.DetailResponse;

import java.text.NumberFormat;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImageViewerFragment extends BaseFragment {

    private static final String TAG = ImageViewerFragment.class.getName();
    private static final String IMG_ENTITY = "imgEntity";
    private static final String IMG_TITLW = "imgTitle";


    @Bind(R.id.img_detail_imageview)
    PhotoView imgDetailImageview;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    @Bind(R.id.tv_detail_progress)
    TextView tvDetailProgress;


    /**
     * Set only in getBundleExtras, and onResume reads its URL, so the arguments must hold it under
     * IMG_ENTITY before the fragment resumes.
     */
    private DetailResponse.ImagesEntity.ImagearrayEntity imgEntity;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.image_view_fragment;
    }

    @Override
    public void showLoading() {
        contentInitProgressbar.setVisibility(View.VISIBLE);

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showException(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onFirstUserVisible() {

    }

    @Override
    protected void onUserVisible() {

    }

    @Override
    protected void onUserInvisible() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        // With null extras the entity stays null.
        if (extras != null) {
            imgEntity = (DetailResponse.ImagesEntity.ImagearrayEntity) extras.getSerializable(IMG_ENTITY);
        }
    }

    @Override
    protected void initViewsAndEvents() {
        // The cast assumes the host is ImageViewActivity; with any other host a tap throws
        // ClassCastException.
        imgDetailImageview.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float v, float v2) {
                ((ImageViewActivity) activity).setButtonBarInvisible();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so each return to the fragment starts a fresh load into the same
        // PhotoView.
        Glide.with(this)
                .load(imgEntity.getImageUrl())
                .asBitmap()
                .into(new BitmapImageViewTarget(imgDetailImageview) {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // The superclass sets the bitmap on the wrapped view. The spinner and
                        // percentage text are hidden only after the bitmap has arrived.
                        super.onResourceReady(resource, glideAnimation);
                        imgDetailImageview.setImageBitmap(resource);
                        contentInitProgressbar.setVisibility(View.GONE);
                        tvDetailProgress.setVisibility(View.GONE);
                    }

                });

    }

    ProgressListener listener = new ProgressListener() {
        @Override
        public void update(long bytesRead, long contentLength, boolean done) {
            // The percent formatter multiplies by 100, so 512 of 1024 bytes gives 0.5, which is
            // formatted as "50%".
            NumberFormat percentInstance = NumberFormat.getPercentInstance();
            percentInstance.setMinimumFractionDigits(0);
            final String progressStr = "" + percentInstance.format((double) bytesRead / contentLength);
            if (tvDetailProgress != null) {
                // The update may arrive off the main thread, so the text is set through post. The
                // second null check covers the view being unbound between posting and running.
                tvDetailProgress.post(new Runnable() {
                    @Override
                    public void run() {
                        if (tvDetailProgress!=null){

                            tvDetailProgress.setText(progressStr);
                        }
                    }
                });
            }

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the listener so GlideProgressListener no longer holds this fragment's listener
        // after destruction.
        GlideProgressListener.removeGlideProgressListener(listener);
    }
}
