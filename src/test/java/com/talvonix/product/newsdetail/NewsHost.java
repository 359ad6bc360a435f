package com.talvonix.product.newsdetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

import org.robolectric.Robolectric;

/** Steps the news, comment and search tests share: a list screen's click and finding its views. */
public final class NewsHost {
    private NewsHost() {
    }

    /** A list screen (plain activity) that items are clicked from. */
    public static Activity listScreen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static Intent nextFrom(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static HashMap<String, String> item(String... kv) {
        HashMap<String, String> item = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) item.put(kv[i], kv[i + 1]);
        return item;
    }

    /** The view as a person meets it: shown, of some size and inside its window; its {left, top, right, bottom} there. */
    public static int[] shown(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int[] box = {at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()};
        View window = v.getRootView();
        if (!v.isShown() || box[2] <= box[0] || box[3] <= box[1] || box[0] < 0 || box[1] < 0 || box[2] > window.getWidth() || box[3] > window.getHeight())
            throw new AssertionError(v.getResources().getResourceEntryName(v.getId() == View.NO_ID ? android.R.id.empty : v.getId())
                    + " shown=" + v.isShown() + " at " + java.util.Arrays.toString(box) + " in " + window.getWidth() + "x" + window.getHeight());
        return box;
    }

    public static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
