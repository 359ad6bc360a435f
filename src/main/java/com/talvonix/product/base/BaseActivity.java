/*
 * Extends the app's base activity with toolbar setup, account loading, app-level session timing
 * and gesture handling. setContentView wires the toolbar and the optional back button once the
 * layout is bound. onResume reloads the cached account and starts a session when this instance is
 * not yet active; onStop ends the session only after the whole app has left the foreground, adding
 * the elapsed time to a per-day total. Every touch passes through dispatchTouchEvent to a fling
 * detector that calls overridable flingTo hooks, and ZoomTypeListener turns two-finger pinches
 * into font size steps through two empty hooks that subclasses fill in.
 */
package com.talvonix.product.base;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.format.Time;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.TaskSubmitUtil;

import java.util.List;

public abstract class BaseActivity extends BaseAppCompatActivity {
    private ActivityManager manager;
    private ActivityManager.RunningTaskInfo cinfo;
    private List<ActivityManager.RunningTaskInfo> runningTasks;
    private ComponentName component;
    /**
     * 当前是否在前台活动
     */
    private boolean isActive;
    /**
     * Refreshed from the cache on every onResume; it is null when nothing is stored.
     */
    public Account account = null;
    public ACache mCache = ACache.get(ReaderApplication.applicationContext);
    private SharedPreferences timeStatisticsSp;
    /**
     * Set by startTiming when a session begins and read by stopTiming to measure that session.
     */
    private long startTimeMillis;
    /**
     * Set once the 20-minute browse task has been submitted from this instance, so stopTiming
     * submits it at most once per activity object.
     */
    private boolean isTwenty;

    /**
     * When true, setContentView shows the up arrow, the back icon and the tv_home_title view, so
     * the layout must contain tv_home_title.
     */
    protected abstract boolean ActivityIsBackUp();

    protected abstract String ActivityTitle();

    public Toolbar mToolbar;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Looks up the top activity of the front task only to log its class name.
        manager = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
        runningTasks = manager.getRunningTasks(1);
        cinfo = runningTasks.get(0);
        component = cinfo.topActivity;
        Log.d("LogUtils", "当前是：" + component.getClassName());
        // The superclass has already bound the layout here, so this lookup sees the inflated
        // views; a layout without R.id.toolbar leaves mToolbar null and keeps the default action
        // bar.
        mToolbar = ButterKnife.findById(this, R.id.toolbar);
        if (mToolbar != null) {
            setSupportActionBar(mToolbar);
            // Hides the action bar's own title; the title text goes to tv_home_title below.
            getSupportActionBar().setDisplayShowTitleEnabled(false);
        }
        if (ActivityIsBackUp()) {
            ActionBar actionbar = getSupportActionBar();
            actionbar.setDisplayHomeAsUpEnabled(true);
            actionbar.setHomeAsUpIndicator(R.drawable.new_title_imagebtn_back);
            TextView tv_home_title = (TextView) ButterKnife.findById(this, R.id.tv_home_title);
            tv_home_title.setVisibility(View.VISIBLE);
            // A null or empty title leaves whatever text the layout gives tv_home_title.
            if (ActivityTitle() != null && !ActivityTitle().equals("")) {
                tv_home_title.setText(ActivityTitle());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //返回键点击监听事件
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the activity; the item is still passed to super and its result
            // is returned.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Refreshed on each resume so a login or logout made on another screen is seen here; the
        // result can be null.
        account = getAccountInfo();
        super.onResume();
        appActivityResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        appActivityStop();
    }

    public void updateAccountInfo(String account) {
        // Stores the raw account string per site under the same key that getAccountInfo and
        // BaseFragment read.
        mCache.put("login_siteID_" + ReaderApplication.siteid, account);
    }

    /**
     * 获取保存的账号信息
     */
    public Account getAccountInfo() {
        String str_account = mCache.getAsString("login_siteID_" + ReaderApplication.siteid);
        Log.i(TAG_LOG, TAG_LOG + "-getAccountInfo-" + str_account);
        // A missing or blank entry means no logged-in account and is returned as null.
        if (str_account == null || str_account.trim().equals("")) {
            return null;
        }
        return Account.objectFromData(str_account);
    }

    public boolean isPause;

    public void appActivityResume() {
        // isActive belongs to this instance, so the first resume of each activity object starts a
        // session and submits the init event; later resumes do so only after appActivityStop has
        // cleared the flag.
        if (!isActive) {
            isActive = true;
            startTiming();
            EventSubmitUtil.getInstance(readApp).submitAppInitEvent();
        }
    }

    public void appActivityStop() {
        boolean isForeground;
        try {
            // Runs in onStop; if another activity of the app is now in the foreground, the session
            // continues and nothing is recorded.
            isForeground = isAppOnForeground();
            if (!isForeground) {
                isActive = false;
                stopTiming();
                EventSubmitUtil.getInstance(readApp).submitAppCloseEvent();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public boolean isAppOnForeground() {
        try {
            // Returns a list of application processes that are running on the
            // device
            ActivityManager activityManager = (ActivityManager) getApplicationContext()
                    .getSystemService(ACTIVITY_SERVICE);
            String packageName = getApplicationContext().getPackageName();
            List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                    .getRunningAppProcesses();
            // With no process list the app counts as background; an exception below counts as
            // foreground, so a failed check never ends a session.
            if (appProcesses == null)
                return false;
            for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
                // The name of the process that this object is associated
                // with.
                if (appProcess.processName.equals(packageName)
                        && appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            return true;
        }
        return false;
    }

    private void startTiming() {
        startTimeMillis = System.currentTimeMillis();
    }

    private void stopTiming() {
        long currentTimeMillis = System.currentTimeMillis();
        if (timeStatisticsSp == null) {
            timeStatisticsSp = getSharedPreferences("timeStatistics", MODE_PRIVATE);
        }
        Time time = new Time("GMT+8");
        time.setToNow();
        int dayOfYear = time.yearDay;
        long duration = 0;
        // The total is kept per day of the year: on the same day the stored duration is added to,
        // and on a new day the day is saved and the count restarts from zero.
        if (dayOfYear == timeStatisticsSp.getInt("dayOfYear", -1)) {
            duration = timeStatisticsSp.getLong("duration", 0);
        } else {
            timeStatisticsSp.edit().putInt("dayOfYear", dayOfYear).apply();
        }
        // Example: 15 minutes stored today plus a 6-minute session gives 21 minutes, which passes
        // the 20-minute check below.
        duration = currentTimeMillis - startTimeMillis + duration;
        timeStatisticsSp.edit().putLong("duration", duration).apply();
        // 浏览时长任务  停留20分钟
        if (ReaderApplication.isLogins && duration > 20 * 1000 * 60 && !isTwenty) {
            isTwenty = true;
            readApp.taskSubmitUtil.submitTask(this, TaskSubmitUtil.TaskType.BROWSE_NEWS_TIME);
        }
    }

    // 调整字体放大缩小
    // 手势
    private GestureDetector mGestureDetector;
    protected int selecterSize = 0;
    protected int contentSize;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created after super.onCreate, which has already run the init hooks.
        mGestureDetector = new GestureDetector(this,
                new MySimpleOnGestureListener());
    }

    public boolean isGeture = true;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Every touch reaches the detector first, but its result is ignored and the event is
        // always dispatched normally.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);

    }
    private class MySimpleOnGestureListener extends GestureDetector.SimpleOnGestureListener {
        private static final float FLING_MIN_DISTANCE = 100f;
        private static final float FLING_MIN_VELOCITY = 100f;

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY)
        {
            // isGeture lets a subclass switch fling handling off.
            if (!isGeture) {
                return false;
            }
            float x = Math.abs(e1.getRawX() - e2.getRawX());
            float y = Math.abs(e1.getRawY() - e2.getRawY());
            Log.d("onFling", velocityX + "  " + velocityY);
            // 向右手势
            if (e2.getRawX() - e1.getRawX() > FLING_MIN_DISTANCE
                    && x > y * 2
                    && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                return flingToRight(e1.getRawX(), e1.getRawY());

                // 向左手势
            } else if (e1.getRawX() - e2.getRawX() > FLING_MIN_DISTANCE
                    && x > y * 2
                    && Math.abs(velocityX) > FLING_MIN_VELOCITY) {
                return flingToLeft(e1.getRawX(), e1.getRawY());

                // 向上手势
            } else if (e1.getRawY() - e2.getRawY() > FLING_MIN_DISTANCE
                    && y > x * 2
                    && Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                return flingToTop(e1.getRawX(), e1.getRawY());

                // 向下手势
            } else if (e2.getRawY() - e1.getRawY() > FLING_MIN_DISTANCE
                    && y > x * 2
                    && Math.abs(velocityY) > FLING_MIN_VELOCITY) {
                return flingToBottom(e1.getRawX(), e1.getRawY());
            }

            // Flings that fit no direction fall back to the default result.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }
    /**
     * Called with +5 or -5 on each pinch step; empty here, so subclasses apply the change.
     */
    protected void changeDefaultFontSize(int i) {
    }

    /**
     * Called with the current contentSize after every multi-finger move; empty here.
     */
    protected void saveContentFontSize(int i) {

    }
    // 用户向右滑动的事件
    public boolean flingToRight(float x, float y) {
        // A right fling closes the screen with a slide animation by default; the other directions
        // do nothing and return false.
        finish();
        overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        return true;
    }

    // 用户向左滑动的事件
    public boolean flingToLeft(float x, float y) {
        return false;
    }

    // 用户向上滑动的事件
    public boolean flingToTop(float x, float y) {
        return false;
    }

    // 用户向下滑动的事件
    public boolean flingToBottom(float x, float y) {
        return false;
    }

    /**
     * Distance between the first two pointers; callers only reach it with at least two fingers
     * down.
     */
    private float spacing(MotionEvent event) {

        float x = event.getX(0) - event.getX(1);

        float y = event.getY(0) - event.getY(1);

        return (float) Math.sqrt(x * x + y * y);

    }

    /**
     * Attach to a view to turn pinches into font size steps kept in contentSize.
     */
    public class ZoomTypeListener implements View.OnTouchListener {
        float oldDist;
        /**
         * Counts fingers down: 1 on the first touch, plus or minus 1 for each extra finger, and 0
         * on release.
         */
        int mode = 0;
        /**
         * True from a second finger going down until all fingers lift; one-finger moves return it,
         * so the view keeps consuming the rest of a pinch.
         */
        boolean touch;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_DOWN:
                    mode = 1;
                    break;
                case MotionEvent.ACTION_UP:
                    touch = false;
                    mode = 0;
                    break;
                case MotionEvent.ACTION_POINTER_UP:
                    mode -= 1;
                    break;
                case MotionEvent.ACTION_POINTER_DOWN:
                    // 按下第二个手指的时候，获取两点之间的距离
                    oldDist = spacing(event);
                    touch = true;
                    mode += 1;
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (mode <= 1)
                        return touch;
                    float newDist = spacing(event);
                    // Each spread of over 100 px since the last step raises contentSize by 5 and
                    // resets the baseline, until contentSize reaches 10. Example: oldDist 200 and
                    // newDist 320 give 120 > 100, so contentSize goes from 0 to 5.
                    if (newDist - oldDist > 100f) {
                        oldDist = newDist;
                        if (contentSize < 10) {
                            contentSize += 5;
                            changeDefaultFontSize(5);
                        }
                    }
                    // Pinching in by over 100 px lowers it by 5 while it is above -5, so from 0
                    // the size stays among -5, 0, 5 and 10.
                    if (oldDist - newDist > 100f) {
                        oldDist = newDist;
                        if (contentSize > -5) {
                            contentSize -= 5;
                            changeDefaultFontSize(-5);
                        }
                    }
                    saveContentFontSize(contentSize);
                    return true;
            }
            // Other actions, including down and up, are not consumed.
            return false;
        }
    }
}
