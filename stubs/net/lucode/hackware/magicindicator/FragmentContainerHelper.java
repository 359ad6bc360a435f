/*
 * Working replacement for the MagicIndicator library (not served by any registry): drives
 * MagicIndicators without a ViewPager; handlePageSelected(index) animates them from the current
 * tab to index with the given duration and interpolator.
 */
package net.lucode.hackware.magicindicator;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FragmentContainerHelper {

    private static final int SCROLL_STATE_IDLE = 0;
    private static final int SCROLL_STATE_SETTLING = 2;

    private final List<MagicIndicator> mIndicators = new ArrayList<>();
    private Interpolator mInterpolator = new AccelerateDecelerateInterpolator();
    private int mDuration = 150;
    private int mLastIndex;
    private ValueAnimator mAnimator;

    public FragmentContainerHelper(MagicIndicator... indicators) {
        mIndicators.addAll(Arrays.asList(indicators));
    }

    public void setInterpolator(Interpolator interpolator) {
        mInterpolator = interpolator == null ? new AccelerateDecelerateInterpolator() : interpolator;
    }

    public void setDuration(int duration) {
        mDuration = duration;
    }

    public void handlePageSelected(final int selectedIndex) {
        if (selectedIndex == mLastIndex) return;
        if (mAnimator != null) mAnimator.cancel();
        final int from = mLastIndex;
        mLastIndex = selectedIndex;
        for (MagicIndicator m : mIndicators) {
            m.onPageScrollStateChanged(SCROLL_STATE_SETTLING);
            m.onPageSelected(selectedIndex);
        }
        mAnimator = ValueAnimator.ofFloat(from, selectedIndex);
        mAnimator.setInterpolator(mInterpolator);
        mAnimator.setDuration(mDuration);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                int position = (int) Math.floor(value);
                float offset = value - position;
                for (MagicIndicator m : mIndicators) {
                    m.onPageScrolled(position, offset, 0);
                }
            }
        });
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                for (MagicIndicator m : mIndicators) {
                    m.onPageScrolled(selectedIndex, 0, 0);
                    m.onPageScrollStateChanged(SCROLL_STATE_IDLE);
                }
            }
        });
        mAnimator.start();
    }
}
