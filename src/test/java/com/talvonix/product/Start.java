/*
 * A Robolectric entry point that walks the app's launch sequence and passes every launched
 * activity to show, which waits, prints the visible texts and saves a numbered screenshot. After
 * the launcher activity, AppHost.run keeps returning the next started intent, and each one is
 * launched until none with a component comes. After that, an optional activity named by a system
 * property is opened with string extras and followed in the same way.
 */
package com.talvonix.product;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.host.AppHost;
import com.talvonix.product.welcome.ui.SplashActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The program's start (README): brings up the back end, starts the launcher activity and lets the
 * launch flow run; prints each screen's visible texts and saves a PNG of it under target/screens.
 * With -Dstart.activity=CLASS [-Dstart.extras=key=value;key=value] it then opens that screen the way
 * the system would. Not part of the test suite (surefire runs *Test classes).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * A counter shared by every show call, so the printed headers and screenshot file names are
     * numbered 1, 2, 3 in launch order.
     */
    private int screens;

    @Test
    public void start() throws Exception {
        AppHost.server();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppHost.app(), SplashActivity.class);
        show(AppHost.launch(intent));
        Intent next;
        // start.wait sets how many milliseconds each step waits for the next intent, 15000 by
        // default; a null intent or one with no component ends the flow.
        while ((next = AppHost.run(Long.getLong("start.wait", 15000))) != null && next.getComponent() != null) {
            show(AppHost.launch(next));
        }
        String target = System.getProperty("start.activity", "");
        if (!target.isEmpty()) {
            Intent open = new Intent().setClassName(AppHost.app(), target).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Example: start.extras=bookId=7002;mode=1 adds bookId as 7002 and mode as 1. A pair
            // with no '=' or a leading '=' is skipped, and only the first '=' splits, so a value
            // may contain more of them.
            for (String pair : System.getProperty("start.extras", "").split(";")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    open.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
                }
            }
            show(AppHost.launch(open));
            // Screens after the target wait only 5000 ms for each next intent.
            while ((next = AppHost.run(5000)) != null && next.getComponent() != null) {
                show(AppHost.launch(next));
            }
        }
    }

    private Activity show(Activity activity) throws Exception {
        // Lets the new screen settle for up to 3000 ms before it is read; any intent returned here
        // is ignored.
        AppHost.run(3000);
        String name = activity.getClass().getSimpleName();
        System.out.println("== screen " + (++screens) + ": " + name);
        for (String text : AppHost.texts(activity)) {
            System.out.println("   " + text);
        }
        // The number prefix keeps file names unique even when the same activity appears more than
        // once.
        File png = AppHost.screenshot(activity, new File("target/screens/" + screens + "-" + name + ".png"));
        System.out.println("   (picture: " + png + ")");
        return activity;
    }
}
