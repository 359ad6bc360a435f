/*
 * Working replacement for the SpringView library (not served by any registry): a container around
 * one scrolling child. Pulled down at the top it shows the header and, released past the header's
 * height, calls OnFreshListener.onRefresh(); pulled up at the bottom it shows the footer and calls
 * onLoadmore(). onFinishFreshAndLoad() springs back. Type.FOLLOW: header and footer move with the
 * content.
 */
package com.liaoinstan.springview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.liaoinstan.springview.container.BaseContainer;

public class SpringView extends FrameLayout {

    /**
     * Only FOLLOW exists in this stub, and the value passed to setType is never read, while the
     * SpringView library also offers OVERLAP.
     */
    public enum Type { FOLLOW }

    public interface OnFreshListener {
        void onRefresh();

        void onLoadmore();
    }

    private static final int IDLE = 0, DRAGGING = 1, REFRESHING = 2, LOADING = 3, RETURNING = 4;
    private static final float RESISTANCE = 0.5f;

    private final int touchSlop;
    private final int defaultLimit;

    private BaseContainer header;
    private BaseContainer footer;
    private View headerView;
    private View footerView;
    private OnFreshListener listener;
    private Type type = Type.FOLLOW;

    private int state = IDLE;
    private float offset;
    private float downY;
    private float lastY;
    private ValueAnimator animator;

    public SpringView(Context context) {
        this(context, null);
    }

    public SpringView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpringView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        defaultLimit = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, context.getResources().getDisplayMetrics());
    }

    public void setHeader(BaseContainer header) {
        if (headerView != null) removeView(headerView);
        this.header = header;
        headerView = header == null ? null : header.getView();
        if (headerView != null) {
            addView(headerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        }
        applyOffset();
    }

    public void setFooter(BaseContainer footer) {
        if (footerView != null) removeView(footerView);
        this.footer = footer;
        footerView = footer == null ? null : footer.getView();
        if (footerView != null) {
            addView(footerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        applyOffset();
    }

    public void setType(Type type) {
        this.type = type;
    }

    public void setListener(OnFreshListener listener) {
        this.listener = listener;
    }

    /** Ends a refresh or load and springs the content back. */
    public void onFinishFreshAndLoad() {
        if (state == IDLE && offset == 0) return;
        animateTo(0);
    }

    private View content() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != headerView && child != footerView) return child;
        }
        return null;
    }

    private int limit(View v) {
        int h = v == null ? 0 : v.getHeight();
        return h > 0 ? h : defaultLimit;
    }

    private void applyOffset() {
        View content = content();
        if (content != null) content.setTranslationY(offset);
        if (headerView != null) {
            headerView.setTranslationY(offset - limit(headerView));
            headerView.setVisibility(offset > 0 ? VISIBLE : INVISIBLE);
        }
        if (footerView != null) {
            footerView.setTranslationY(offset + limit(footerView));
            footerView.setVisibility(offset < 0 ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        applyOffset();
    }

    private boolean startDragIfPulled(float y) {
        float dy = y - downY;
        if (state != IDLE || Math.abs(dy) <= touchSlop) return false;
        View content = content();
        if (dy > 0 && header != null && (content == null || !content.canScrollVertically(-1))) {
            state = DRAGGING;
        } else if (dy < 0 && footer != null && (content == null || !content.canScrollVertically(1))) {
            state = DRAGGING;
        }
        if (state == DRAGGING) {
            lastY = y;
            getParent().requestDisallowInterceptTouchEvent(true);
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startDragIfPulled(ev.getY());
            default:
                return state == DRAGGING;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (state != DRAGGING) {
                    startDragIfPulled(ev.getY());
                    return true;
                }
                float y = ev.getY();
                boolean down = offset > 0 || (offset == 0 && y > downY);
                offset += (y - lastY) * RESISTANCE;
                lastY = y;
                offset = down ? Math.max(0, offset) : Math.min(0, offset);
                if (offset > 0 && header == null) offset = 0;
                if (offset < 0 && footer == null) offset = 0;
                applyOffset();
                if (offset > 0) header.onPull(offset >= limit(headerView));
                if (offset < 0) footer.onPull(-offset >= limit(footerView));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state == DRAGGING) release();
                return true;
            default:
                return true;
        }
    }

    private void release() {
        if (offset > 0 && offset >= limit(headerView)) {
            state = REFRESHING;
            header.onLoading();
            animateTo(limit(headerView));
            if (listener != null) listener.onRefresh();
        } else if (offset < 0 && -offset >= limit(footerView)) {
            state = LOADING;
            footer.onLoading();
            animateTo(-limit(footerView));
            if (listener != null) listener.onLoadmore();
        } else {
            animateTo(0);
        }
    }

    private void animateTo(final float target) {
        if (animator != null) animator.cancel();
        final boolean back = target == 0;
        if (back) state = RETURNING;
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                offset = (Float) animation.getAnimatedValue();
                applyOffset();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            private boolean cancelled;

            @Override
            public void onAnimationCancel(Animator animation) {
                cancelled = true;
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (cancelled) return;
                offset = target;
                applyOffset();
                if (back) {
                    state = IDLE;
                    if (header != null) header.onReset();
                    if (footer != null) footer.onReset();
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }
}
