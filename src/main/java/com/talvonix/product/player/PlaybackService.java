/*
 * Runs as an Android Service that owns the shared Player singleton, hands itself to bound clients
 * through LocalBinder, and forwards every IPlayback call to that Player. It also registers itself
 * as a Player callback. Each status change, track switch or completion then rebuilds an ongoing
 * media notification built from custom RemoteViews, whose buttons send action Intents back to
 * onStartCommand. Broadcasts with the same action strings reach MyReceiver, and a sticky EventBus
 * event can pause playback. While the service lives, a Handler loop credits two minutes of
 * listening time to bookId at each two-minute tick when the player is playing.
 */
package com.talvonix.product.player;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.NotificationTarget;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.audio.PlayAudioActivity;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.util.CompassUtil;

import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlaybackService extends Service implements IPlayback, IPlayback.Callback{
    private static final String ACTION_STOP_SERVICE = "com.talvonix.product.ACTION.STOP_SERVICE";
    private static final String ACTION_PLAY_TOGGLE = "com.talvonix.product.ACTION.PLAY_TOGGLE";
    private static final String ACTION_PLAY_LAST = "com.talvonix.product.ACTION.PLAY_LAST";
    private static final String ACTION_PLAY_NEXT = "com.talvonix.product.ACTION.PLAY_NEXT";
    /**
     * The notification's toggle button sends this action. Unlike ACTION_PLAY_TOGGLE, its branch in
     * onStartCommand records the pause as user-made.
     */
    private static final String ACTION_NOTIFACTIONPLAY_TOGGLE = "com.talvonix.product.ACTION.NOTIFATION_PLAY_TOGGLE";
    private static final int NOTIFICATION_ID = 1;
    private String CHANNEL_ONE_NAME = "TALVONIX";
    /**
     * This is the shared instance from Player.getInstance(). The service keeps no playback state
     * of its own apart from the fields below.
     */
    private Player mPlayer;
    private RemoteViews mContentViewBig, mContentViewSmall;
    private Notification notification;
    private NotificationManager manager;
    private MyReceiver myReceiver;
    //定时停止ID
    private String timerId;
    private String bookId;
    private int isCloud;
    //是否是用户自己暂停播放
    private boolean selfPause = false;

    public String getBookId() {
        return bookId;
    }

    public void setBookId(String bookId) {
        this.bookId = bookId;
    }

    public void setIsCloud(int isCloud) {
        this.isCloud = isCloud;
    }

    /**
     * Logs the reason and starts a new listening session in CompassUtil. The method is static, so
     * callers need no service instance.
     */
    public static void makeNewSession(String reason) {
        Log.d("PlaybackService", "new listening session: " + reason);
        CompassUtil.makeNewSession();
    }

    public String getTimerId() {
        return timerId;
    }

    public void setTimerId(String timerId) {
        this.timerId = timerId;
    }

    public boolean isSelfPause() {
        return selfPause;
    }

    /**
     * Outside code can set this flag directly. Inside this class selfPause is only ever set to
     * true, never cleared.
     */
    public void setSelfPause(boolean selfPause) {
        this.selfPause = selfPause;
    }

    public class LocalBinder extends Binder {
        /**
         * Clients bound in the same process call this to get the service object and then use its
         * methods directly.
         */
        public PlaybackService getService() {
            return PlaybackService.this;
        }
    }

    private final Binder mBinder = new LocalBinder();

    @Override
    public void onCreate() {
        super.onCreate();
        mPlayer = Player.getInstance();
        // Registering the service as a callback is what makes Player events redraw the
        // notification through the four callback methods below.
        mPlayer.registerCallback(this);
        myReceiver = new MyReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(ACTION_STOP_SERVICE);
        intentFilter.addAction(ACTION_PLAY_TOGGLE);
        intentFilter.addAction(ACTION_NOTIFACTIONPLAY_TOGGLE);
        // The receiver listens for the stop and toggle action strings, but as broadcasts rather
        // than as service Intents. ACTION_PLAY_NEXT and ACTION_PLAY_LAST are not registered here.
        registerReceiver(myReceiver, intentFilter);
        EventBus.getDefault().register(this);
        // 播放中每两分钟记录一次收听时长
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // The service credits 2 * 60 * 1000 = 120000 ms to bookId only if the player is
                // playing at the moment of the tick. The time actually played since the last tick
                // is not measured.
                if (mPlayer.isPlaying()) {
                    CompassUtil.addToRead(bookId, 2 * 60 * 1000L);
                }
                // The runnable reposts itself on every tick, so the loop continues until onDestroy
                // empties the Handler's queue.
                mHandler.postDelayed(this, 2 * 60 * 1000L);
            }
        };
        mHandler.postDelayed(runnable, 2 * 60 * 1000L);
    }

    /**
     * The field initializer runs during construction, before onCreate posts to it, and services
     * are constructed on the main thread. The Handler is therefore bound to the main looper, and
     * the listening loop runs there.
     */
    Handler mHandler = new Handler();

    public class MyReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Log.e("tag", intent.getAction());
            String action = intent.getAction();
            // For both toggle broadcasts, the receiver only resumes playback, and only when
            // nothing is playing and the pause was not user-made. It never pauses on a toggle.
            if (ACTION_PLAY_TOGGLE.equals(action)) {
                if (!isPlaying() && !selfPause) {
                    play();
                }
            }
            if (ACTION_NOTIFACTIONPLAY_TOGGLE.equals(action)) {
                if (!isPlaying() && !selfPause) {
                    play();
                }
            }
            // A stop broadcast only pauses the player. The notification and the callback
            // registration stay in place, unlike in the stop branch of onStartCommand.
            if (ACTION_STOP_SERVICE.equals(action)) {
                mPlayer.pause();
            }
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            String action = intent.getAction();
            Log.e("tag onStartCommand ","tag===>"+action);
            // When playing, this branch pauses without setting selfPause. When stopped, it resumes
            // only if selfPause is already true; otherwise it does nothing.
            if (ACTION_PLAY_TOGGLE.equals(action)) {
                // 播放与暂停切换
                if (isPlaying()) {
                    pause();
                } else if (selfPause) {
                    play();
                }
            } else if(ACTION_NOTIFACTIONPLAY_TOGGLE.equals(action)){
                // A tap while playing records the pause as user-made before pausing. The next tap,
                // with isPlaying false and selfPause true, resumes playback.
                if (isPlaying()) {
                    selfPause = true;
                    pause();
                } else if (selfPause) {
                    play();
                }
            } else if (ACTION_PLAY_NEXT.equals(action)) {
                playNext();
            } else if (ACTION_PLAY_LAST.equals(action)) {
                playLast();
            } else if (ACTION_STOP_SERVICE.equals(action)) {
                Log.e("--->", "收到定时的通知了");
                // The stop path pauses if needed and cancels the notification by id 1, which
                // equals NOTIFICATION_ID. It then detaches this service from Player callbacks so
                // later events no longer repost the notification. manager stays null until
                // showNotification first runs, hence the check.
                if (isPlaying()) {
                    pause();
                }
                if (manager!=null){
                    manager.cancel(1);
                }
                stopForeground(true);
                unregisterCallback(this);
            }
        }
        // START_STICKY asks the system to recreate the service after it is killed. The recreated
        // call may deliver a null Intent, which the null check above skips.
        return START_STICKY;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }


    @Override
    public boolean stopService(Intent name) {
        // Tears down the callback, receiver and EventBus registrations made in onCreate.
        // myReceiver is set to null so that onDestroy skips unregistering it a second time.
        stopForeground(true);
        unregisterCallback(this);
        unregisterReceiver(myReceiver);
        myReceiver = null;
        EventBus.getDefault().unregister(this);
        return super.stopService(name);
    }


    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Removing every message and callback from the Handler stops the listening-time loop.
        mHandler.removeCallbacksAndMessages(null);
        releasePlayer();
        if (myReceiver != null) {
            unregisterReceiver(myReceiver);
        }
        super.onDestroy();

    }

    /**
     * Because the subscription is sticky, a pause event posted before this service registered is
     * still delivered on registration. Only the command string pause acts; any other command is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onPasuse(MessageEvent.MediaMessageEvent pasuse) {
        if (pasuse.command.equals("pause")) {
            if (mPlayer != null) {
                mPlayer.pause();
            }
        }
    }

    @Override
    public void setPlayList(PlayList list) {
        mPlayer.setPlayList(list);
    }

    /**
     * This is not part of IPlayback. It gives bound clients the Player's current list.
     */
    public PlayList getPlayList() {
        return mPlayer.getmPlayList();
    }

    @Override
    public boolean play() {
        Log.e("tag", "-=-=-=-=========>开始播放");
        return mPlayer.play();
    }

    @Override
    public boolean play(PlayList list) {
        return mPlayer.play(list);
    }

    @Override
    public boolean play(PlayList list, int index) {
        return mPlayer.play(list, index);
    }

    @Override
    public boolean play(PlayList list, int index, long position) {
        return mPlayer.play(list, index, position);
    }

    @Override
    public boolean play(Song song) {
        return mPlayer.play(song);
    }

    @Override
    public boolean playLast() {
        return mPlayer.playLast();
    }

    @Override
    public boolean playNext() {
        return mPlayer.playNext();
    }

    @Override
    public boolean pause() {
        return mPlayer.pause();
    }

    @Override
    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    @Override
    public boolean isPause() {
        return mPlayer.isPause();
    }

    @Override
    public int getProgress() {
        return mPlayer.getProgress();
    }

    @Override
    public boolean isLocal() {
        return mPlayer.isLocal();
    }

    @Override
    public Song getPlayingSong() {
        return mPlayer.getPlayingSong();
    }

    @Override
    public int getCurrentSongDuration() {
        return mPlayer.getCurrentSongDuration();
    }

    @Override
    public String setImgView(String url) {
        return mPlayer.setImgView(url);
    }

    @Override
    public boolean seekTo(int progress) {
        return mPlayer.seekTo(progress);
    }

    @Override
    public void setCurrentProgress(int progress) {
        mPlayer.setCurrentProgress(progress);
    }

    @Override
    public void setPlayMode(PlayMode mode) {
        mPlayer.setPlayMode(mode);
    }

    @Override
    public void unregisterCallback(Callback callback) {
        mPlayer.unregisterCallback(callback);
    }

    @Override
    public void registerCallback(Callback callback) {
        mPlayer.registerCallback(callback);
    }

    @Override
    public void removeCallbacks() {
        mPlayer.removeCallbacks();
    }

    @Override
    public void releasePlayer() {
        mPlayer.releasePlayer();
        super.onDestroy();
    }

    @Override
    public String getToast() {
        return mPlayer.getToast();
    }

    @Override
    public void onSwitchLast(@Nullable Song last) {
        showNotification();
    }

    @Override
    public void onSwitchNext(@Nullable Song next) {
        showNotification();
    }

    // 列表播放完
    @Override
    public void onComplete(@Nullable Song next) {
        showNotification();
    }

    @Override
    public void onPlayStatusChanged(boolean isPlaying) {
        showNotification();
    }

    @SuppressLint("RestrictedApi")
    private void showNotification() {
        ACache aCache = ACache.get(ReaderApplication.applicationContext);
        // Player must already hold a list here, because the list is dereferenced right away and
        // cached below.
        PlayList list = mPlayer.getmPlayList();
        list.getPlayingIndex();
        Intent intent = new Intent(this, PlayAudioActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A time-seeded random request code keeps each content PendingIntent apart.
        // FLAG_CANCEL_CURRENT cancels any matching existing one before the new one is created.
        Random rand = new Random(System.currentTimeMillis());
        int num = rand.nextInt();
        Bundle bundle = new Bundle();
        // The cache key is built from ACache.BOOK_DETALL, bookId and playlist. The Intent extras
        // carry type 1 and the same bookId, so the bookId links the opened screen to the cached
        // list.
        aCache.put(ACache.BOOK_DETALL + bookId + "playlist", list);
        bundle.putInt("type", 1);
        bundle.putString("bookId", bookId);
        intent.putExtras(bundle);
        PendingIntent contentIntent = PendingIntent.getActivity(this, num, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Clearing both views forces the getters to build fresh RemoteViews and reattach the
        // button intents on this rebuild.
        mContentViewSmall = null;
        mContentViewBig = null;
        NotificationCompat.Builder builder;
        // From Android O on, a notification needs a channel. The dynamic channel is created on
        // every rebuild, and creating an existing channel again does not duplicate it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("dynamic", "Primary Channel", NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(notificationChannel);
            builder = new NotificationCompat.Builder(this, "dynamic");
        } else {
            builder = new NotificationCompat.Builder(this);
        }
        builder.setSmallIcon(R.drawable.logo)
                .setWhen(System.currentTimeMillis())
                .setContentIntent(contentIntent)
                .setCustomContentView(getSmallContentView())
                .setCustomBigContentView(getBigContentView())
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setOngoing(true)
                .setAutoCancel(true)
                .build();
        // The notification is stored before updateImg runs, because NotificationTarget needs this
        // Notification to repost it once the album art arrives.
        notification = builder.build();
        // The getters now return the cached views, which are no longer null. The image targets
        // therefore point at the same RemoteViews objects that were passed to the builder.
        updateImg(getSmallContentView());
        updateImg(getBigContentView());
        // The notification is posted under NOTIFICATION_ID, so each rebuild replaces the previous
        // one instead of adding another.
        manager.notify(NOTIFICATION_ID, builder.build());
    }

    /**
     * 收起时的通知栏视图
     */
    private RemoteViews getSmallContentView() {
        // The RemoteViews are created and wired to their button intents once per notification
        // rebuild; later calls only refresh the text and the toggle icon.
        if (mContentViewSmall == null) {
            mContentViewSmall = new RemoteViews(getPackageName() , R.layout.remote_view_music_player_small);
            setUpRemoteView(mContentViewSmall);
        }
        updateRemoteViews(mContentViewSmall);
        return mContentViewSmall;
    }

    /**
     * 展开时的通知栏视图
     */
    private RemoteViews getBigContentView() {
        if (mContentViewBig == null) {
            mContentViewBig = new RemoteViews(getPackageName() , R.layout.remote_view_music_player);
            setUpRemoteView(mContentViewBig);
        }
        updateRemoteViews(mContentViewBig);
        return mContentViewBig;
    }

    /**
     * Sets the fixed icons and binds each button to a service PendingIntent. Taps therefore arrive
     * in onStartCommand, not in MyReceiver.
     */
    private void setUpRemoteView(RemoteViews remoteView) {
        remoteView.setImageViewResource(R.id.image_view_close, R.drawable.ic_remote_view_close);
        remoteView.setImageViewResource(R.id.image_view_play_last, R.drawable.ic_remote_view_play_last);
        remoteView.setImageViewResource(R.id.image_view_play_next, R.drawable.ic_remote_view_play_next);
        remoteView.setOnClickPendingIntent(R.id.button_close, getPendingIntent(ACTION_STOP_SERVICE));
        remoteView.setOnClickPendingIntent(R.id.button_play_last, getPendingIntent(ACTION_PLAY_LAST));
        remoteView.setOnClickPendingIntent(R.id.button_play_next, getPendingIntent(ACTION_PLAY_NEXT));
        remoteView.setOnClickPendingIntent(R.id.button_play_toggle, getPendingIntent(ACTION_NOTIFACTIONPLAY_TOGGLE));
    }

    /**
     * With no current song, the name and artist texts keep their previous values. The toggle icon
     * is refreshed on every call: pause while playing, play otherwise.
     */
    private void updateRemoteViews(RemoteViews remoteView) {
        Song song = mPlayer.getPlayingSong();
        if (song != null) {
            remoteView.setTextViewText(R.id.text_view_name, song.getDisplayName());
            remoteView.setTextViewText(R.id.text_view_artist, song.getArtist());
        }
        remoteView.setImageViewResource(R.id.image_view_play_toggle, isPlaying() ? R.drawable.ic_remote_view_pause : R.drawable.ic_remote_view_play);
    }
    private void updateImg(RemoteViews remoteViews) {
        // Glide loads the album image into image_view_album and, when it is ready, reposts the
        // stored notification under NOTIFICATION_ID. The logo shows until then. No load starts
        // without a current song.
        NotificationTarget notificationTarget = new NotificationTarget(this, remoteViews, R.id.image_view_album, notification, NOTIFICATION_ID);
        Song song = mPlayer.getPlayingSong();
        if (song != null)
            Glide.with(this)
                    .load(song.getAlbum()).asBitmap()
                    .placeholder(R.drawable.logo)
                    .into(notificationTarget);
    }

    private PendingIntent getPendingIntent(String action) {
        // Every button uses request code 0 and flags 0. The PendingIntents still stay distinct,
        // because their Intents carry different actions and action is part of Intent matching.
        return PendingIntent.getService(this, 0, new Intent(action).setClass(this, PlaybackService.class), 0);
    }

    /**
     * This and the three methods below are thin pass-throughs to Player's stop settings and song
     * name. Their behaviour is defined in Player.
     */
    public void setStop(String path) {
        mPlayer.setStopIndex(path);
    }

    public void setIsStop(boolean isStop) {
        mPlayer.isStop(isStop);
    }

    public boolean getStop() {
        return mPlayer.getStop();
    }

    public String getSongName() {
        return mPlayer.getSongName();
    }
}
