/*
 * Reads the saved play mode from the private "music_player" shared preferences, turning the stored
 * enum name back into a PlayMode.
 */
package com.talvonix.product.audio;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvonix.product.player.PlayMode;

/**
 * Player preferences.
 */
public class PreferenceManager {
    private static final String PREFS_NAME = "music_player";
    private static final String KEY_PLAY_MODE = "playMode";

    /**
     * The play mode last chosen, LIST when none was saved.
     */
    public static PlayMode lastPlayMode(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        String name = sp.getString(KEY_PLAY_MODE, null);
        if (name != null) {
            try {
                // valueOf is case-sensitive and throws IllegalArgumentException when no PlayMode
                // constant has exactly this name; the catch lets such a value fall through to
                // LIST.
                return PlayMode.valueOf(name);
            } catch (IllegalArgumentException e) {
                // an unknown name falls back to the default
            }
        }
        return PlayMode.LIST;
    }
}
