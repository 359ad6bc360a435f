/*
 * Loads the picture at a path from the intent, downsampled by powers of two to bound memory, and
 * shows it. On confirm it cuts the centred square, saves it under a timestamped .jpg name and
 * returns the saved path. If the picture can't be read, the screen ends with RESULT_CANCELED; if
 * saving fails, the screen stays open so the user can try again or cancel.
 */
package com.talvonix.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;

/**
 * Crops the picture at "picturePath" for an avatar: shows it and, on confirm, saves its centred
 * square and answers RESULT_OK with the saved file's path as "clip_img". Cancel answers
 * RESULT_CANCELED.
 */
public class SelectPictureActivity extends BaseActivity {

    private Bitmap picture;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_picture_activity);
        String path = getIntent().getStringExtra("picturePath");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // With inJustDecodeBounds set, only the size is read into options, so the loop below can
        // choose a sample size without decoding any pixels.
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        // Doubles the sample while both halved sides stay at least 800. A 4000x3000 image stops at
        // 2 and decodes to 2000x1500, because 3000 / 4 = 750 is below 800.
        while (options.outWidth / (sample * 2) >= 800 && options.outHeight / (sample * 2) >= 800) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        picture = path == null ? null : BitmapFactory.decodeFile(path, options);
        if (picture == null) {
            ToastUtils.showShort(this, "图片读取失败");
            setResult(Activity.RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.select_picture_image)).setImageBitmap(picture);
        findViewById(R.id.select_picture_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        findViewById(R.id.select_picture_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
    }

    private void crop() {
        int size = Math.min(picture.getWidth(), picture.getHeight());
        // The offsets centre the square: a 2000x1500 bitmap gives a size of 1500, an x offset of
        // (2000 - 1500) / 2 = 250, and a y offset of 0.
        Bitmap square = Bitmap.createBitmap(picture, (picture.getWidth() - size) / 2, (picture.getHeight() - size) / 2, size, size);
        String clipPath = FileUtils.saveBitToSD(square, "clip_" + System.currentTimeMillis() + ".jpg");
        if (clipPath == null) {
            ToastUtils.showShort(this, "图片保存失败");
            return;
        }
        Intent data = new Intent();
        data.putExtra("clip_img", clipPath);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
