/*
 * Turns the support Fragment lifecycle into first-visible, visible and invisible callbacks for
 * subclasses. Three signals feed them: setUserVisibleHint from a ViewPager, onHiddenChanged from
 * show/hide transactions, and onResume/onPause. The first two check isPrepared, which is set in
 * onActivityCreated, so no callback fires before the activity exists. isFirstVisibleDone separates
 * the first showing from later ones, and onUserInvisible is only sent after a first showing.
 */
package com.talvonix.product.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments with lazy loading. Order: getBundleExtras (in onCreate, never with a
 * null bundle), the layout of getContentViewLayoutID, ButterKnife binding and initViewsAndEvents
 * (in onViewCreated). Then onFirstUserVisible runs once, when the fragment is first both created
 * and visible to the user (at once outside a ViewPager, on selection inside one); later
 * onUserVisible / onUserInvisible follow the pager selection, hide/show and resume/pause.
 */
public abstract class BaseLazyFragment extends Fragment {

    /** Static, so it holds the class name of the fragment attached most recently. */
    protected static String TAG_LOG = null;

    protected Context mContext = null;

    /**
     * Set in onAttach from getActivity(); null before the fragment is attached.
     */
    public Activity activity = null;

    private boolean isPrepared = false;
    private boolean isFirstVisibleDone = false;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        activity = getActivity();
        TAG_LOG = this.getClass().getSimpleName();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle extras = getArguments();
        if (extras != null) { // a host may set the fragment's fields instead (ChannelActivity)
            getBundleExtras(extras);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A zero layout id falls back to the default Fragment view, which is null, so
        // onViewCreated and the binding in it do not run.
        if (getContentViewLayoutID() != 0) {
            return inflater.inflate(getContentViewLayoutID(), container, false);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding comes before initViewsAndEvents, so the subclass's @Bind fields are already
        // filled when it runs.
        ButterKnife.bind(this, view);
        initViewsAndEvents();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setUserVisibleHint can arrive before this point, because a ViewPager sets it before the
        // fragment is attached. The flag gates that early call, and the check below catches a
        // fragment that was already visible when it became ready.
        isPrepared = true;
        if (getUserVisibleHint() && !isHidden()) {
            dispatchFirstVisible();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Before onActivityCreated the hint is only stored by the superclass; onActivityCreated
        // reads it back.
        if (!isPrepared) {
            return;
        }
        if (isVisibleToUser) {
            if (!isFirstVisibleDone) {
                dispatchFirstVisible();
            } else {
                onUserVisible();
            }
        } else if (isFirstVisibleDone) {
            onUserInvisible();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!isPrepared) {
            return;
        }
        // Showing counts only when the pager also marks this page visible; hiding counts only
        // after a first showing.
        if (!hidden && getUserVisibleHint()) {
            if (!isFirstVisibleDone) {
                dispatchFirstVisible();
            } else {
                onUserVisible();
            }
        } else if (hidden && isFirstVisibleDone) {
            onUserInvisible();
        }
    }

    private boolean resumedOnce = false;

    @Override
    public void onResume() {
        super.onResume();
        // The first onResume comes after onActivityCreated has already dispatched the first
        // showing, so it is skipped to avoid an onUserVisible right after onFirstUserVisible.
        if (!resumedOnce) {
            resumedOnce = true;
            return;
        }
        if (isFirstVisibleDone && getUserVisibleHint() && !isHidden()) {
            onUserVisible();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Uses the same conditions as onResume, so pause and resume calls pair up; for example, an
        // unselected pager page gets neither.
        if (isFirstVisibleDone && getUserVisibleHint() && !isHidden()) {
            onUserInvisible();
        }
    }

    /** The manager of the fragments placed inside this fragment's own views (child fragments). */
    protected FragmentManager getSupportFragmentManager() {
        return getChildFragmentManager();
    }

    /**
     * The flag is set before the callback, so a visibility change triggered inside
     * onFirstUserVisible is treated as a later one.
     */
    private void dispatchFirstVisible() {
        isFirstVisibleDone = true;
        onFirstUserVisible();
    }

    /** The layout this fragment shows; 0 when the subclass makes its view itself. */
    protected abstract int getContentViewLayoutID();

    /** The fragment's arguments (an empty bundle when none were set). */
    protected abstract void getBundleExtras(Bundle extras);

    /** Runs once the view exists and is bound. */
    protected abstract void initViewsAndEvents();

    /** Runs once, the first time the fragment is visible: start loading here. */
    protected abstract void onFirstUserVisible();

    /**
     * Called on each later showing: pager selection, show after hide, or resume.
     */
    protected abstract void onUserVisible();

    /**
     * Called when a page that was shown is unselected, hidden or paused.
     */
    protected abstract void onUserInvisible();
}
