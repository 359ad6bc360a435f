// Stand-in for the DKPlayer video player library (not available here): the standard on-screen
// controls of the video view; an empty overlay, as nothing can be played here.
package com.dueeeke.videocontroller;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * An empty FrameLayout in this stub, without the DKPlayer library's playback controls.
 */
public class StandardVideoController extends FrameLayout {

    public StandardVideoController(Context context) {
        super(context);
    }

    public StandardVideoController(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
