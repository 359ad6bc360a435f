/*
 * Keeps a singleton list of open activities that callers add and remove, and can finish all of
 * them at once; every method synchronizes on the one instance.
 */
package com.talvonix.product.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open screens built on BaseAppCompatActivity, so the app can close them all on exit.
 */
public class BaseAppManager {

    private static BaseAppManager instance;
    private final List<Activity> activities = new ArrayList<>();

    private BaseAppManager() {
    }

    public static synchronized BaseAppManager getInstance() {
        if (instance == null) {
            instance = new BaseAppManager();
        }
        return instance;
    }

    public synchronized void addActivity(Activity activity) {
        // Null and an activity already in the list are ignored, so each activity appears at most
        // once.
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /** Finishes every registered screen and forgets them. */
    public synchronized void clear() {
        // Works on a copy and empties the list first, so the loop never iterates the list that add
        // or remove change.
        List<Activity> open = new ArrayList<>(activities);
        activities.clear();
        for (Activity activity : open) {
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }
}
