/*
 * Subclasses decide how an entry becomes an image; Banner calls displayImage once for each page it
 * creates, passing that page's entry.
 */
package com.talvonix.product.widget.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Loads one banner image (a URL or any object the caller's loader understands) into its page.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
