/*
 * Connects the music player view to PlaybackService. subscribe binds the service and pushes the
 * saved play mode to the view. The ServiceConnection then hands the connected service to the view,
 * or tells the view the service went away. unsubscribe unbinds and clears the context and view, so
 * later calls have neither to work with.
 */
package com.talvonix.product.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.talvonix.product.player.PlayMode;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;

import rx.subscriptions.CompositeSubscription;

public class MusicPlayerPresenter implements MusicPlayerContract.Presenter {

    private Context mContext;
    private MusicPlayerContract.View mView;
    private CompositeSubscription mSubscriptions;
    private PlaybackService mPlaybackService;
    /**
     * Records that bindService was called, which guards against calling unbindService twice.
     */
    private boolean mIsServiceBound;

    /**
     * These callbacks arrive on the main thread after bindService returns, and only this object
     * sets mPlaybackService.
     */
    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            mView.onPlaybackServiceBound(mPlaybackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mPlaybackService = null;
            mView.onPlaybackServiceUnbound();
        }
    };


    public MusicPlayerPresenter(Context context, MusicPlayerContract.View view) {
        mContext = context;
        mView = view;
        mSubscriptions = new CompositeSubscription();
        // The presenter registers itself during construction, so the view has it before subscribe
        // is called.
        mView.setPresenter(this);
    }

    @Override
    public void subscribe() {
        bindPlaybackService();

        retrieveLastPlayMode();

        // onServiceConnected runs later, so on a first subscribe mPlaybackService is still null
        // and the view learns of the song through onPlaybackServiceBound instead.
        if (mPlaybackService != null && mPlaybackService.isPlaying()) {
            mView.onSongUpdated(mPlaybackService.getPlayingSong());
        }
    }

    @Override
    public void unsubscribe() {
        // Unbinds before mContext is cleared, because unbindService needs the context.
        unbindPlaybackService();

        mContext = null;
        mView = null;
        mSubscriptions.clear();
    }

    @Override
    public void setSongAsFavorite(Song song, boolean isFavorite) {

    }

    @Override
    public void retrieveLastPlayMode() {
        PlayMode playMode = PreferenceManager.lastPlayMode(mContext);
        mView.updatePlayMode(playMode);
    }

    @Override
    public void bindPlaybackService() {
        Intent intent = new Intent(mContext, PlaybackService.class);
        mContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);

        // Set when the bind is requested rather than when it connects, so unbinding still happens
        // if the connection never arrives.
        mIsServiceBound = true;
    }

    @Override
    public void unbindPlaybackService() {
        if (mIsServiceBound) {
            mContext.unbindService(mConnection);

            mIsServiceBound = false;
        }
    }
}
