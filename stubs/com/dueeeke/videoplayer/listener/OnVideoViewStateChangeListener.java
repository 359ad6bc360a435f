// Stand-in for the DKPlayer video player library (not available here): hears the video view's
// window state (normal/full screen) and play state (-1 error, 0 idle, 2 prepared, 3 playing,
// 4 paused, 5 completed).
package com.dueeeke.videoplayer.listener;

public interface OnVideoViewStateChangeListener {

    void onPlayerStateChanged(int playerState);

    void onPlayStateChanged(int playState);
}
