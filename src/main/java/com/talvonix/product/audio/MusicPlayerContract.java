/*
 * Pairs the player screen's View callbacks with its Presenter. The presenter handles favourites,
 * the last play mode and service binding, and reports the bound PlaybackService, song changes and
 * toggle states back through View.
 */
package com.talvonix.product.audio;

import com.talvonix.product.player.PlayMode;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;

/**
 * The player screen and its presenter, which binds the playback service.
 */
public interface MusicPlayerContract {

    interface View extends BaseView<Presenter> {
        void handleError(Throwable error);

        void onPlaybackServiceBound(PlaybackService service);

        void onPlaybackServiceUnbound();

        void onSongSetAsFavorite(Song song);

        void onSongUpdated(Song song);

        void updatePlayMode(PlayMode playMode);

        void updatePlayToggle(boolean isPlaying);

        void updateFavoriteToggle(boolean isFavorite);

        void setImageView(String url);

        /**
         * Progress of the playing song in ms.
         */
        default void onProgessChanged(int progress) {
        }
    }

    interface Presenter extends BasePresenter {
        void setSongAsFavorite(Song song, boolean isFavorite);

        void retrieveLastPlayMode();

        void bindPlaybackService();

        void unbindPlaybackService();
    }
}
