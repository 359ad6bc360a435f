/*
 * Plays one video whose URL arrives in the launch extras, and loops it once it is ready.
 * getBundleExtras stores the parsed Uri, which initView later hands to the bound VideoView, so
 * initView depends on the extras having been read first. A custom media controller is anchored to
 * a text view built in code and wired both ways with the VideoView. The loading layout stays
 * visible until the player reports it is prepared. Playback is paused in onPause and stopped in
 * onDestroy.
 */
package com.talvonix.product.activity;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.view.MyMediaController;

public class VideoViewActivity extends BaseActivity {
    @Bind(R.id.show_video_view)
    VideoView showVideoView;
    @Bind(R.id.layout_loading_video)
    LinearLayout layoutLoadingVideo;
    private MyMediaController mController;
    private Uri uri;

    @Override
    protected void getBundleExtras(Bundle extras) {
        // The "url" string extra becomes the Uri that initView passes to setVideoURI.
        uri = Uri.parse(extras.getString("url"));//视频路径
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.video_view_activity;
    }

    @Override
    protected String ActivityTitle() {
        return "视频播放";
    }

    @Override
    protected void initView() {
        //----- 控制器锚点视图-----

        TextView textView = new TextView(mContext);
        // This text view is not attached to any parent here; it only gives the controller a view
        // to position itself against.
        textView.setBackgroundResource(R.color.white);
        textView.setText("video");
        textView.setTextColor(getResources().getColor(R.color.gray));
        FrameLayout.LayoutParams layoutParams1 = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        textView.setLayoutParams(layoutParams1);
        mController = new MyMediaController(this);
        mController.setAnchorView(textView);

        //---设置视频控制器
        showVideoView.setVideoURI(uri);
        // The VideoView shows and hides the controller, and the controller in turn drives play,
        // pause and seek through the VideoView given as its player.
        showVideoView.setMediaController(mController);
        mController.setMediaPlayer(showVideoView);
        // Focus lets key events reach the VideoView and its controller.
        showVideoView.requestFocus();
        /**
         * 视频播放器加载事件
         */
        showVideoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer player) {
                // Start and looping happen only after preparation, so calling them before this
                // point is avoided.
                player.start();
                player.setLooping(true);
                // Hiding the loading layout here means it covers the whole buffering wait.
                layoutLoadingVideo.setVisibility(View.GONE);
            }
        });

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A down touch is only logged, and returning false reports every touch as unhandled.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            Log.i(TAG_LOG, "触摸屏幕");

        }
        return false;
    }

    @Override
    public void onPause() {
        Log.d(TAG_LOG, "onPause");
        // Pausing before the superclass call halts playback as soon as the activity leaves the
        // foreground.
        showVideoView.pause();
        super.onPause();
    }

    @Override
    public void onDestroy() {
        Log.d(TAG_LOG, "onDestroy");
        super.onDestroy();
        // stopPlayback releases the player so it does not keep running after the activity is gone.
        showVideoView.stopPlayback();
        showVideoView.destroyDrawingCache();
    }
}
