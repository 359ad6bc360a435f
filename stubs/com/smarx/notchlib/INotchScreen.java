/*
 * Working replacement for the NotchLib library (not served by any registry): the answer to "does
 * this screen have a notch (display cutout)", with the cutout areas.
 */
package com.smarx.notchlib;

import android.graphics.Rect;

import java.util.List;

public interface INotchScreen {

    interface NotchScreenCallback {
        void onResult(NotchScreenInfo notchScreenInfo);
    }

    class NotchScreenInfo {
        public boolean hasNotch;
        public List<Rect> notchRects;
    }
}
