/*
 * Builds in code a row of a play button, a time label that takes the spare width, and two text
 * buttons. Clicks are passed to the MediaControlImpl set by setMediaControl and are ignored until
 * one is set. The owner pushes state back through setPlayState and setTime.
 */
package com.talvonix.product.widget.listvideo;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Control bar of a VideoSuperPlayer: play/pause, elapsed/total time, full screen and close.
 */
public class VideoMediaController extends LinearLayout {
    /**
     * State the player is in: PLAY means playing, so the button shows the pause icon.
     */
    public enum PlayState {
        PLAY, PAUSE
    }

    /**
     * Package-private, so the owner in this package receives the button clicks through it.
     */
    interface MediaControlImpl {
        void onPlayTurn();

        void onPageTurn();

        void onClose();
    }

    private final ImageView playButton;
    private final TextView timeText;
    private MediaControlImpl controlImpl;

    public VideoMediaController(Context context) {
        this(context, null);
    }

    public VideoMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // A see-through black strip keeps the white text readable over the video.
        setBackgroundColor(0x88000000);
        int pad = (int) (8 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad / 2, pad, pad / 2);
        playButton = new ImageView(context);
        // Starts with the play icon, the state before playback begins.
        playButton.setImageResource(android.R.drawable.ic_media_play);
        playButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlImpl != null) {
                    controlImpl.onPlayTurn();
                }
            }
        });
        addView(playButton);
        timeText = new TextView(context);
        timeText.setTextColor(Color.WHITE);
        timeText.setPadding(pad, 0, pad, 0);
        // Weight 1 with zero width makes the label take the space left over, pushing the two
        // buttons to the right end.
        addView(timeText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        addView(textButton(context, "全屏", pad, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlImpl != null) {
                    controlImpl.onPageTurn();
                }
            }
        }));
        addView(textButton(context, "关闭", pad, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (controlImpl != null) {
                    controlImpl.onClose();
                }
            }
        }));
    }

    private static TextView textButton(Context context, String text, int pad, OnClickListener l) {
        TextView b = new TextView(context);
        b.setText(text);
        b.setTextColor(Color.WHITE);
        b.setPadding(pad, 0, pad, 0);
        b.setOnClickListener(l);
        return b;
    }

    void setMediaControl(MediaControlImpl controlImpl) {
        this.controlImpl = controlImpl;
    }

    public void setPlayState(PlayState state) {
        // The icon shows what a tap would do: pause while playing, play otherwise.
        playButton.setImageResource(state == PlayState.PLAY ? android.R.drawable.ic_media_pause
                : android.R.drawable.ic_media_play);
    }

    void setTime(int positionMs, int durationMs) {
        timeText.setText(format(positionMs) + " / " + format(durationMs));
    }

    private static String format(int ms) {
        // Negative times count as 0 and milliseconds are dropped, so 125900 shows 02:05. Minutes
        // are not capped at 59, so 3725000 shows 62:05.
        int s = Math.max(ms, 0) / 1000;
        // Locale.US keeps ASCII digits whatever the device language.
        return String.format(java.util.Locale.US, "%02d:%02d", s / 60, s % 60);
    }
}
