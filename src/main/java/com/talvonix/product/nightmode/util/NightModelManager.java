/*
 * Keeps one app-wide day/night flag, loaded from preferences by init and pushed to AppCompat as
 * the default night mode. Screens join through attach, which also sets their own local mode so
 * they open in the current theme, and leave through detach. applyNightModel and applyDayModel
 * change the flag only when it differs, then update the default mode and recreate every joined
 * screen plus the caller.
 */
package com.talvonix.product.nightmode.util;

import android.app.Activity;
import android.content.Context;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.app.AppCompatDelegate;

import java.util.ArrayList;
import java.util.List;

/**
 * Day/night theme of the app's screens. The choice is the "nightState" flag of the
 * "NightModeMsg" preferences (written by the settings screens); screens attached here take the
 * current mode when they are created and are recreated when the mode changes.
 */
public class NightModelManager {

    /**
     * Created lazily in the synchronized getInstance, so one manager and one flag serve the whole
     * process.
     */
    private static NightModelManager instance;
    /**
     * A screen stays here until detach removes it; attach never adds the same screen twice.
     */
    private final List<Activity> attached = new ArrayList<>();
    private boolean night;

    private NightModelManager() {
    }

    public static synchronized NightModelManager getInstance() {
        if (instance == null) {
            instance = new NightModelManager();
        }
        return instance;
    }

    /** Reads the saved mode at app start. */
    public void init(Context context) {
        night = context.getSharedPreferences("NightModeMsg", Context.MODE_PRIVATE).getBoolean("nightState", false);
        AppCompatDelegate.setDefaultNightMode(mode());
    }

    private int mode() {
        return night ? AppCompatDelegate.MODE_NIGHT_YES : AppCompatDelegate.MODE_NIGHT_NO;
    }

    /** Call before the screen's super.onCreate. */
    public void attach(AppCompatActivity activity) {
        // Setting the local mode before super.onCreate lets the delegate build the screen in the
        // right theme from the start.
        activity.getDelegate().setLocalNightMode(mode());
        if (!attached.contains(activity)) {
            attached.add(activity);
        }
    }

    public void detach(AppCompatActivity activity) {
        attached.remove(activity);
    }

    public void applyNightModel(Activity activity) {
        apply(true, activity);
    }

    public void applyDayModel(Activity activity) {
        apply(false, activity);
    }

    private void apply(boolean toNight, Activity activity) {
        // Returns early when the mode already matches, so asking twice for the same mode recreates
        // nothing.
        if (night == toNight) {
            return;
        }
        night = toNight;
        AppCompatDelegate.setDefaultNightMode(mode());
        // The loop runs over a fixed copy, so a screen that detaches or attaches while being
        // recreated does not disturb it. The caller is added even if it never attached, and
        // finishing screens are skipped.
        List<Activity> screens = new ArrayList<>(attached);
        if (activity != null && !screens.contains(activity)) {
            screens.add(activity);
        }
        for (Activity screen : screens) {
            if (!screen.isFinishing()) {
                screen.recreate();
            }
        }
    }
}
