/*
 * Builds keyframe-driven property animations that make a view wobble, scale or jiggle sideways.
 * The two public factories return animators without starting them, so callers decide when to
 * start. The private helper builds a similar scale-and-rotate effect from parameters and starts it
 * at once. Every animation ends on a keyframe holding the rest values, scale 1 and rotation or
 * translation 0, so the view finishes where it began.
 */
package com.talvonix.product.widget;

import android.animation.Animator;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;

public class AnimatorUtil {

    /**
     * Uses the default extent of 1, giving a rotation of plus or minus 3 degrees.
     */
    public static ObjectAnimator sway(View view) {
        return sway(view, 1f);
    }

    public static ObjectAnimator sway(View view, float extent) {
        // Keyframes sit at tenths of the animation, so over the 1000 ms duration each step is 100
        // ms.
        final float duration = .1f;
        // Horizontal and vertical scale move together. They drop to 0.9 by 100 ms, hold until 200
        // ms, rise to 1.1 by 300 ms, hold until 900 ms, then return to 1 at the end.
        PropertyValuesHolder frame0 = PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(duration, 0.9f),
                Keyframe.ofFloat(2 * duration, 0.9f),
                Keyframe.ofFloat(3 * duration, 1.1f),
                Keyframe.ofFloat(4 * duration, 1.1f),
                Keyframe.ofFloat(5 * duration, 1.1f),
                Keyframe.ofFloat(6 * duration, 1.1f),
                Keyframe.ofFloat(7 * duration, 1.1f),
                Keyframe.ofFloat(8 * duration, 1.1f),
                Keyframe.ofFloat(9 * duration, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        PropertyValuesHolder frame1 = PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                Keyframe.ofFloat(0f, 1f),
                Keyframe.ofFloat(duration, 0.9f),
                Keyframe.ofFloat(2 * duration, 0.9f),
                Keyframe.ofFloat(3 * duration, 1.1f),
                Keyframe.ofFloat(4 * duration, 1.1f),
                Keyframe.ofFloat(5 * duration, 1.1f),
                Keyframe.ofFloat(6 * duration, 1.1f),
                Keyframe.ofFloat(7 * duration, 1.1f),
                Keyframe.ofFloat(8 * duration, 1.1f),
                Keyframe.ofFloat(9 * duration, 1.1f),
                Keyframe.ofFloat(1f, 1f));
        // Rotation holds at -3 times extent from 100 to 300 ms, then alternates sign every 100 ms
        // until 900 ms. An extent of 2 swings between -6 and 6 degrees.
        PropertyValuesHolder rotate = PropertyValuesHolder.ofKeyframe(View.ROTATION,
                Keyframe.ofFloat(0f, 0),
                Keyframe.ofFloat(duration, -3f * extent),
                Keyframe.ofFloat(2 * duration, -3f * extent),
                Keyframe.ofFloat(3 * duration, -3f * extent),
                Keyframe.ofFloat(4 * duration, 3f * extent),
                Keyframe.ofFloat(5 * duration, -3f * extent),
                Keyframe.ofFloat(6 * duration, 3f * extent),
                Keyframe.ofFloat(7 * duration, -3f * extent),
                Keyframe.ofFloat(8 * duration, 3f * extent),
                Keyframe.ofFloat(9 * duration, -3f * extent),
                Keyframe.ofFloat(1f, 0));
        // All three holders drive one animator, so scale and rotation run in lockstep on the same
        // view.
        return ObjectAnimator
                .ofPropertyValuesHolder(view, frame0, frame1, rotate).setDuration(1000);
    }

    public static ObjectAnimator shake(View view) {
        // Translation swings between -16 and 16 pixels. After the first keyframe at 10 percent,
        // each swing takes 16 percent of 750 ms, which is 120 ms.
        PropertyValuesHolder t = PropertyValuesHolder.ofKeyframe(View.TRANSLATION_X,
                Keyframe.ofFloat(0f, 0f),
                Keyframe.ofFloat(.10f, -16),
                Keyframe.ofFloat(.26f, 16),
                Keyframe.ofFloat(.42f, -16),
                Keyframe.ofFloat(.58f, 16),
                Keyframe.ofFloat(.74f, -16),
                Keyframe.ofFloat(.90f, 16),
                Keyframe.ofFloat(1f, 0f));
        Animator animator = ObjectAnimator.ofPropertyValuesHolder(view, t).setDuration(750);
        // The cast holds because ofPropertyValuesHolder creates an ObjectAnimator.
        return (ObjectAnimator) animator;
    }

    /**
     * Unlike the public factories, this starts the animation itself. The duration is in
     * milliseconds.
     */
    private void startShakeByProperty(View view, float scaleSmall, float scaleLarge, float shakeDegrees, long duration) {

        // Scale dips to scaleSmall at a quarter of the run, rises to scaleLarge at half, holds it
        // until three quarters, then returns to 1.
        PropertyValuesHolder pvhScaleX =
                PropertyValuesHolder.ofKeyframe(View.SCALE_X,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(.25f, scaleSmall),
                        Keyframe.ofFloat(.5f, scaleLarge),
                        Keyframe.ofFloat(.75f, scaleLarge),
                        Keyframe.ofFloat(1f, 1f));

        PropertyValuesHolder pvhScaleY =
                PropertyValuesHolder.ofKeyframe(View.SCALE_Y,
                        Keyframe.ofFloat(0f, 1f),
                        Keyframe.ofFloat(.25f, scaleSmall),
                        Keyframe.ofFloat(.5f, scaleLarge),
                        Keyframe.ofFloat(.75f, scaleLarge),
                        Keyframe.ofFloat(1f, 1f));

        final float d = shakeDegrees;
        // Rotation alternates between -d and d every tenth of the run. With shakeDegrees 5 and a
        // duration of 1000, the view flips between -5 and 5 degrees every 100 ms.
        PropertyValuesHolder pvhRotation =
                PropertyValuesHolder.ofKeyframe(View.ROTATION,
                        Keyframe.ofFloat(0, 0),
                        Keyframe.ofFloat(.1f, -d),
                        Keyframe.ofFloat(.2f, d),
                        Keyframe.ofFloat(.3f, -d),
                        Keyframe.ofFloat(.4f, d),
                        Keyframe.ofFloat(.5f, -d),
                        Keyframe.ofFloat(.6f, d),
                        Keyframe.ofFloat(.7f, -d),
                        Keyframe.ofFloat(.8f, d),
                        Keyframe.ofFloat(.9f, -d),
                        Keyframe.ofFloat(1, 0));

        ObjectAnimator animshake = ObjectAnimator.ofPropertyValuesHolder(view, pvhScaleX, pvhScaleY,
                pvhRotation).setDuration(duration);
        animshake.start();
    }
}
