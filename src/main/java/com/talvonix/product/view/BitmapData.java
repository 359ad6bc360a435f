/*
 * Pairs an ImageView with a Bitmap, but only the bitmap is written to a Parcel, so an object
 * rebuilt by CREATOR always has a null imageView.
 */
package com.talvonix.product.view;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;

/**
 * A decoded bitmap and the ImageView it is meant for, handed through a Handler message bundle
 * (same process, so the bundle keeps the object itself).
 */
public class BitmapData implements Parcelable {
    public ImageView imageView;
    public Bitmap bitmap;

    public BitmapData(ImageView imageView, Bitmap bitmap) {
        this.imageView = imageView;
        this.bitmap = bitmap;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The imageView is left out because an ImageView is not Parcelable; a receiver that needs
        // it must get the original object from a bundle that was never parceled.
        dest.writeParcelable(bitmap, flags);
    }

    public static final Creator<BitmapData> CREATOR = new Creator<BitmapData>() {
        @Override
        public BitmapData createFromParcel(Parcel in) {
            return new BitmapData(null, (Bitmap) in.readParcelable(Bitmap.class.getClassLoader()));
        }

        @Override
        public BitmapData[] newArray(int size) {
            return new BitmapData[size];
        }
    };
}
