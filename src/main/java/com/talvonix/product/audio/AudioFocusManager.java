/*
 * Requests short-lived music audio focus and turns focus changes into app broadcasts.
 * requestTheAudioFocus gets the AudioManager and builds one focus listener the first time it runs,
 * then asks for AUDIOFOCUS_GAIN_TRANSIENT on the music stream. Losing focus pauses the
 * AudioListener and broadcasts ACTION_STOP_SERVICE, while gaining it broadcasts
 * ACTION_PLAY_TOGGLE. releaseTheAudioFocus gives focus back with that same listener, so it only
 * acts after a request.
 */
package com.talvonix.product.audio;

import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Build;
import android.util.Log;

import com.talvonix.product.ReaderApplication;

public class AudioFocusManager  {

    private static final String ACTION_PLAY_TOGGLE = "com.talvonix.product.ACTION.PLAY_TOGGLE";
    public static final String ACTION_STOP_SERVICE = "com.talvonix.product.ACTION.STOP_SERVICE";
    private AudioManager mAudioManager;
    private AudioManager.OnAudioFocusChangeListener mAudioFocusChangeListener;


    public int requestTheAudioFocus(final AudioListener audioListener) {
        // Before FROYO no focus is requested, and 0 matches AUDIOFOCUS_REQUEST_FAILED.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.FROYO)
            return 0;

        if (mAudioManager == null) {
            mAudioManager =(AudioManager) ReaderApplication.getInstace().getSystemService(Context.AUDIO_SERVICE);
        }
        // The listener is built on the first call only, so it keeps calling the AudioListener
        // passed then, and later calls reuse it.
        if (mAudioFocusChangeListener == null) {
            mAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
                public void onAudioFocusChange(int focusChange) {
                    Log.e("tag-=-===>", "--->" + focusChange);

                    switch (focusChange) {
                        // Every kind of loss, including one that allows ducking, is handled the
                        // same way: pause, then broadcast STOP_SERVICE with no extras.
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_LOSS:
                            audioListener.pause();
                            ReaderApplication.getInstace().sendBroadcast(new Intent(ACTION_STOP_SERVICE));
                            break;

                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT:
                        case AudioManager.AUDIOFOCUS_GAIN_TRANSIENT_MAY_DUCK:
                        case AudioManager.AUDIOFOCUS_GAIN:
                            Log.e("tag","开始执行");

                            ReaderApplication.getInstace().sendBroadcast(new Intent(ACTION_PLAY_TOGGLE));

                            break;

                        default:
                            break;
                    }
                }
            };
        }

        // Returns AudioManager's answer, either AUDIOFOCUS_REQUEST_GRANTED or
        // AUDIOFOCUS_REQUEST_FAILED.
        return mAudioManager.requestAudioFocus(mAudioFocusChangeListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
    }

    public void releaseTheAudioFocus() {
        // Abandoning focus needs the same listener object that was registered, which is why it is
        // kept in a field.
        if (mAudioManager != null && mAudioFocusChangeListener != null) {
            mAudioManager.abandonAudioFocus(mAudioFocusChangeListener);
        }
    }

    public interface AudioListener {
        void pause();

        void start();
    }
}
