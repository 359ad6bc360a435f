/*
 * Opens a fixed screen saying scanning is unavailable and closes it when its back control is
 * tapped; the caller always gets RESULT_CANCELED, because no scan ever takes place.
 */
package com.talvonix.product.zxing;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;

/**
 * The QR-code scan screen. No camera scanner is available in this build, so the screen says it
 * can't scan and answers RESULT_CANCELED (no scan result) when left.
 */
public class MipcaActivityCapture extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mipca_activity_capture);
        // Set before anything else, so the caller sees a cancel however the activity ends: the
        // back control, the system back key or any other finish.
        setResult(Activity.RESULT_CANCELED);
        TextView message = (TextView) findViewById(R.id.capture_message);
        // The null checks let the screen still open with a layout that lacks the message or back
        // view, and the result stays canceled either way.
        if (message != null) {
            message.setText("无法使用相机，不能扫描");
        }
        View back = findViewById(R.id.capture_back);
        if (back != null) {
            back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }
}
