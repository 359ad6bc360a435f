/*
 * A text button whose label and selected flag follow a stored state. init puts every new button in
 * state 0, and callers move it between states with setState and read it back with getState.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Follow button of the question pages. State 0: not followed, 1: request running, 2: followed.
 */
public class FollowButton extends TextView {
    private int state;

    public FollowButton(Context context) {
        super(context);
        init();
    }

    public FollowButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FollowButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        setGravity(Gravity.CENTER);
        setState(0);
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
        // Any value other than 1 or 2, negatives included, shows the state-0 label, though the raw
        // value is still stored.
        switch (state) {
            case 1:
                setText("...");
                break;
            case 2:
                setText("已关注");
                break;
            default:
                setText("+关注");
                break;
        }
        // The button is selected only in state 2, so a selector background or colour list can
        // style the followed look.
        setSelected(state == 2);
    }
}
