package com.talvonix.product.social.album.util;

import android.graphics.Bitmap;

import java.io.Serializable;

/**
 * An image picked for a post: a file on the device (imagePath, with its bitmap decoded on first
 * use) or an image already on the server (url).
 */
public class ImageItem implements Serializable {
    public String imageId;
    public String imagePath;
    public String url;
    public boolean isSelected = false;
    private transient Bitmap bitmap;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public Bitmap getBitmap() {
        if (bitmap == null && imagePath != null) {
            bitmap = Bimp.revitionImageSize(imagePath);
        }
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
