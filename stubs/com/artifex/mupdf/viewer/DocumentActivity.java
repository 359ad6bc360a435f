// Stand-in for the MuPDF document viewer (the PDF renderer is not available here): the screen starts
// and shows a plain text saying the document cannot be rendered here, with the file it was given.
package com.artifex.mupdf.viewer;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

public class DocumentActivity extends Activity {
    /** The path of the document to show, set by the caller before starting this screen. */
    public static String filePath;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri data = getIntent() == null ? null : getIntent().getData();
        String file = data != null && data.getPath() != null ? data.getPath() : filePath;
        TextView text = new TextView(this);
        text.setGravity(Gravity.CENTER);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        text.setPadding(pad, pad, pad, pad);
        text.setText("PDF documents cannot be rendered on this device."
                + (file == null ? "" : "\n" + file));
        setContentView(text);
    }
}
