/*
 * Helpers that turn a list tap into a started intent. listScreen builds a plain, fully set-up
 * activity to click from, and item builds the row map the click reads. nextFrom takes the intent
 * that the click started, and find walks a view tree for the first view of a type.
 */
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

    /**
     * Takes the intent off the shadow's queue, so a second call returns the next started activity,
     * or null when none is left.
     */
    public static Intent nextFrom(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    /**
     * Pairs up keys and values. An odd count drops the last key, so item("a","1","b") gives {a=1},
     * and a repeated key keeps its later value.
     */
    public static HashMap<String, String> item(String... kv) {
        HashMap<String, String> item = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) item.put(kv[i], kv[i + 1]);
        return item;
    }

    /**
     * Searches depth-first and checks v itself first, so a matching root is returned; returns null
     * when nothing in the tree matches.
     */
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
