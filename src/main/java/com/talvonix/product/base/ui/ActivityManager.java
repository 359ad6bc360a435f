/*
 * Keeps a shared static list of activities. removeActivity drops one, and callers add to the list
 * directly.
 */
package com.talvonix.product.base.ui;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens built on base.ui.BaseActivity (added on create, removed on destroy).
 */
public class ActivityManager {

    public static List<Activity> activitys = new ArrayList<>();

    public static void removeActivity(Activity activity) {
        activitys.remove(activity);
    }
}
