// Stand-in for the iFlytek text-to-speech engine (not available here): the engine cannot start on
// this machine, so start-up reports an error code to the InitListener and startSpeaking returns that
// error code without speaking.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class SpeechSynthesizer {
    /** Error code: the speech engine could not be started. */
    public static final int ERROR_ENGINE_NOT_AVAILABLE = 21001;

    private SpeechSynthesizer() {
    }

    /**
     * This stub always reports the failure code, unlike the iFlytek SDK, which reports 0 once its
     * engine has started.
     */
    public static SpeechSynthesizer createSynthesizer(Context context, final InitListener listener) {
        if (listener != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onInit(ERROR_ENGINE_NOT_AVAILABLE);
                }
            });
        }
        return new SpeechSynthesizer();
    }

    /**
     * This stub ignores the key and value, while the iFlytek SDK stores the setting.
     */
    public boolean setParameter(String key, String value) {
        return true;
    }

    /** Returns ERROR_ENGINE_NOT_AVAILABLE; the listener hears nothing. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        return ERROR_ENGINE_NOT_AVAILABLE;
    }

    public void stopSpeaking() {
    }

    public void pauseSpeaking() {
    }

    public void resumeSpeaking() {
    }

    public boolean destroy() {
        return true;
    }
}
