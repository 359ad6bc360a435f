/*
 * Holds one lazily created NotchTools and sets an activity's window so that its content is drawn
 * beneath a transparent status bar.
 */
package com.talvonix.product.util.notchtools;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Full-screen layouts on screens with and without a notch.
 */
public class NotchTools {

    private static NotchTools fullScreenTools;

    public static synchronized NotchTools getFullScreenTools() {
        if (fullScreenTools == null) {
            fullScreenTools = new NotchTools();
        }
        return fullScreenTools;
    }

    /** Lays the content out under a transparent status bar, which stays visible. */
    public void fullScreenUseStatus(Activity activity) {
        Window window = activity.getWindow();
        // Translucent status is cleared and bar backgrounds are enabled because the status bar
        // color set below takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS on and
        // FLAG_TRANSLUCENT_STATUS off.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // LAYOUT_FULLSCREEN extends the layout under the status bar, and LAYOUT_STABLE keeps the
        // reported insets steady.
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        if (Build.VERSION.SDK_INT >= 21) {
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
