// Stand-in for the Aliyun player SDK (not available here): holds the buffer-position listener type.
package com.aliyun.player;

public abstract class ApasaraExternalPlayer {

    public interface OnBufferPositionUpdateListener {
        void onBufferPositionUpdate(long position);
    }
}
