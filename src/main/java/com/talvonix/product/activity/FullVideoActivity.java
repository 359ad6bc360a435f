/*
 * Plays one video in landscape full screen, starting at an offset taken from the intent. Closing,
 * switching page type, reaching the end and pressing back all go through finishWithPosition. That
 * method reads the player's current position, sets it as a RESULT_OK extra, and only then closes
 * the player and finishes.
 */
package com.talvonix.product.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.widget.listvideo.MediaHelp;
import com.talvonix.product.widget.listvideo.VideoSuperPlayer;

/**
 * Full-screen (landscape) playback of an inline list video: plays "video" from "position" (ms)
 * and, when left, answers RESULT_OK with the "position" reached so the list can continue there.
 */
public class FullVideoActivity extends BaseActivity {

    private VideoSuperPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.full_video_activity);
        player = (VideoSuperPlayer) findViewById(R.id.full_video_player);
        String url = getIntent().getStringExtra("video");
        // Defaults to 0, so a missing extra starts playback from the beginning.
        int position = getIntent().getIntExtra("position", 0);
        player.setVideoPlayCallback(new VideoSuperPlayer.VideoPlayCallbackImpl() {
            @Override
            public void onCloseVideo() {
                finishWithPosition();
            }

            @Override
            public void onSwitchPageType() {
                finishWithPosition();
            }

            @Override
            public void onPlayFinish() {
                finishWithPosition();
            }
        });
        // Without a url nothing plays, but leaving still answers RESULT_OK through
        // finishWithPosition.
        if (url != null) {
            player.loadAndPlay(MediaHelp.getInstance(), url, position, true);
        }
    }

    @Override
    public void onBackPressed() {
        // super is not called, so the result set in finishWithPosition stands instead of the
        // default back-press cancel.
        finishWithPosition();
    }

    private void finishWithPosition() {
        Intent data = new Intent();
        data.putExtra("position", player.getCurrentPosition());
        setResult(Activity.RESULT_OK, data);
        player.close();
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Playback is paused and resumed with the activity lifecycle through MediaHelp's static
        // methods, not through the player field.
        MediaHelp.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MediaHelp.resume();
    }
}
