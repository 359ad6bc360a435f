/*
 * Shows one picture chosen for a post, full screen, loaded with Glide. Deleting removes nothing
 * here; it only returns the same "position" and "mediaType", and the caller removes that item from
 * its own list.
 */
package com.talvonix.product.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;

/**
 * Preview of one chosen picture (or a video's thumbnail) of a post: "path", its grid "position"
 * and "mediaType". Delete answers RESULT_OK with the same "position" and "mediaType"; back answers
 * RESULT_CANCELED.
 */
public class ImageDelActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.image_del_activity);
        // -1 when the caller sent no position; it is echoed back unchanged on delete.
        final int position = getIntent().getIntExtra("position", -1);
        final String mediaType = getIntent().getStringExtra("mediaType");
        String path = getIntent().getStringExtra("path");
        ImageView image = (ImageView) findViewById(R.id.image_del_image);
        if (path != null) {
            Glide.with(this).load(path.startsWith("/") ? "file://" + path : path).into(image);
        }
        findViewById(R.id.image_del_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.image_del_delete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller has to match the returned position against its own list before
                // removing anything, since the position is all it gets back.
                Intent data = new Intent();
                data.putExtra("position", position);
                data.putExtra("mediaType", mediaType);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
        });
    }
}
