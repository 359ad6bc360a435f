/*
 * Subclasses the platform MediaController with only the context constructor and adds no behavior
 * of its own.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.widget.MediaController;

/**
 * The play/pause/seek bar of the plain video page (the platform MediaController).
 */
public class MyMediaController extends MediaController {

    public MyMediaController(Context context) {
        super(context);
    }
}
