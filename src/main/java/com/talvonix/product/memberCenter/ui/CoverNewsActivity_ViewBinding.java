/*
 * Binds the image, the video view and the web-view container of this screen, plus a back button
 * whose click goes to onClick, and reverses all of it on unbind. Only the back view gets a
 * listener, so it is the only view tracked in a field for removal.
 */
package com.talvonix.product.memberCenter.ui;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;
import com.talvonix.product.view.VideoView;

public class CoverNewsActivity_ViewBinding implements Unbinder {
    private CoverNewsActivity target;

    private View backClickView;

    public CoverNewsActivity_ViewBinding(CoverNewsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CoverNewsActivity_ViewBinding(final CoverNewsActivity target, View source) {
        this.target = target;

        target.imageView = Utils.findRequiredViewAsType(source, R.id.covernews_image, "field 'imageView'", ImageView.class);
        // VideoView here is the app's own view class, not the platform one, so the cast checks
        // against that type.
        target.videoView = Utils.findRequiredViewAsType(source, R.id.covernews_video, "field 'videoView'", VideoView.class);
        target.webViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.covernews_webview, "field 'webViewFrameLayout'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.covernews_back, "field 'back' and method 'onClick'");
        target.back = Utils.castView(view, R.id.covernews_back, "field 'back'", ImageView.class);
        backClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        CoverNewsActivity target = this.target;
        // Fails on a second call, because target is nulled just below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imageView = null;
        target.videoView = null;
        target.webViewFrameLayout = null;
        target.back = null;

        // Done through backClickView after the fields are nulled, since target.back was just set
        // to null.
        backClickView.setOnClickListener(null);
        backClickView = null;
    }
}
