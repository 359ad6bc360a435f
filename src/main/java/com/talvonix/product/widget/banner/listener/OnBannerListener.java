/*
 * Single callback that Banner calls from a page's click listener.
 */
package com.talvonix.product.widget.banner.listener;

/**
 * Tap on a banner page; position is the index in the images given to Banner.setImages.
 */
public interface OnBannerListener {
    void OnBannerClick(int position);
}
