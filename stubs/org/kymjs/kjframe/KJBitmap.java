/*
 * Working replacement for the KJFrame library (not served by any registry): shows an image from a
 * url in a view, loading it through Glide (as the picture of an ImageView, else as the background).
 */
package org.kymjs.kjframe;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public class KJBitmap {

    private KJBitmap() {
    }

    public static KJBitmap create() {
        return new KJBitmap();
    }

    public void display(final View view, String url) {
        if (view == null || url == null) return;
        if (view instanceof ImageView) {
            Glide.with(view.getContext()).load(url).into((ImageView) view);
        } else {
            Glide.with(view.getContext()).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    view.setBackground(new BitmapDrawable(view.getResources(), resource));
                }
            });
        }
    }
}
