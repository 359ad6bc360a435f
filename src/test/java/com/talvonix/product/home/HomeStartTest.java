/*
 * Drives the app's start paths under Robolectric through AppHost. Each test makes sure the local
 * back end is up, launches an activity from an intent, and lets time pass with AppHost.run until
 * the app starts its next activity. It then checks the returned intent and what the window shows.
 * Preferences written before launch ("isFirst" and the "helpMsg" install time) choose which path
 * splash takes. Every wait is a loop capped at a fixed number of run calls, so a slow load fails
 * an assertion instead of hanging.
 */
package com.talvonix.product.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;

import com.talvonix.product.R;
import com.talvonix.product.activity.HelpActivity;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.home.ui.HomeActivity;
import com.talvonix.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.welcome.ui.SplashActivity;
import com.talvonix.product.welcome.ui.SplashStartActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The start job: from the launcher through the first-run guide to Home with the back end's columns as tabs. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeStartTest {

    /**
     * The first test follows the launcher path from the guide into Home; its second half stops the
     * back end and starts it again to exercise Home's failure text and retry.
     */
    @Test
    public void launcherShowsGuideThenHomeWithTabsFromTheColumns() throws Exception {
        // server() starts the back end only on its first call in the JVM, so calling it here just
        // makes sure splash's config request has something to reach.
        AppHost.server();
        // An ACTION_MAIN intent with the LAUNCHER category, as a launcher sends it, so splash sees
        // the same start a person's tap gives it.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppHost.app(), SplashActivity.class);
        Activity splash = AppHost.launch(launch);
        ViewPager guide = splash.findViewById(R.id.viewpager_launcher);
        // Waits up to 50 × 100 ms for the adapter to be set once the config arrives; each run must
        // return null, because any activity started while waiting means splash left the guide too
        // early.
        for (int i = 0; i < 50 && guide.getAdapter() == null; i++) {
            assertEquals(null, AppHost.run(100));
        }
        // the seed's config carries three guide pages
        assertEquals(3, guide.getAdapter().getCount());
        // the guide fills the window, its three dots side by side and 开始 on it
        AppHost.run(200);
        View window = splash.getWindow().getDecorView();
        com.talvonix.product.host.Screen.inside(guide, window);
        // With the w360dp-h640dp-xhdpi qualifiers the screen is 720×1280 px, so the guide must be
        // taller than half the decor view's height, not squeezed into a strip; the height is the
        // failure message.
        assertTrue(guide.getHeight() + "", guide.getHeight() > window.getHeight() / 2);
        ViewGroup dots = splash.findViewById(R.id.dot);
        int[] first = new int[2];
        int[] last = new int[2];
        // Window x positions of the first and third dot: the third lying further right shows the
        // dots are laid out in a row rather than stacked.
        dots.getChildAt(0).getLocationInWindow(first);
        dots.getChildAt(2).getLocationInWindow(last);
        com.talvonix.product.host.Screen.inside(dots.getChildAt(2), window);
        assertTrue(first[0] + " " + last[0], last[0] > first[0]);
        com.talvonix.product.host.Screen.inside(splash.findViewById(R.id.startButton), window);
        // the ad's picture lies under the guide: a tap where it is starts nothing
        View ad = splash.findViewById(R.id.ivSpash);
        // Reuses the first array for the ad's position; the tap below aims at the centre of the ad
        // view.
        ad.getLocationInWindow(first);
        long t = android.os.SystemClock.uptimeMillis();
        float x = first[0] + ad.getWidth() / 2f;
        float y = first[1] + ad.getHeight() / 2f;
        // A down and an up at one point, 50 ms apart, form a tap; dispatching through the activity
        // lets whichever view lies on top at that point receive it.
        splash.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        splash.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        // Null means no activity started within 300 ms, so the tap never reached the ad.
        assertNull(AppHost.run(300));

        splash.findViewById(R.id.startButton).performClick();
        Intent next = AppHost.run(1000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // Splash finishes itself when it hands over, so back from Home does not return to it.
        assertTrue(splash.isFinishing());

        // the back end is down as Home asks for its columns: Home says so, and a tap on that retries once it is up
        AppHost.server().stop();
        // Home is launched while the back end is stopped, so its first request for columns fails.
        HomeActivity home = (HomeActivity) AppHost.launch(next);
        AppHost.run(1500);
        assertTrue(AppHost.texts(home).toString(), AppHost.texts(home).contains("加载失败，点击重试"));
        // A back end is started on the same port before the retry tap, so the retried request
        // succeeds.
        server.BackEnd.start(AppHost.PORT);
        com.talvonix.product.host.Screen.tap(home, "加载失败，点击重试");
        GridView tabs = home.findViewById(R.id.gv_home_bottom);
        // Polls until the retried request fills the tab adapter, capped at 50 steps.
        for (int i = 0; i < 50 && tabs.getAdapter().getCount() == 0; i++) {
            AppHost.run(100);
        }
        // the main (4003) columns, in server order
        assertEquals(5, tabs.getAdapter().getCount());
        // As many grid columns as tabs, so the bar is a single row.
        assertEquals(5, tabs.getNumColumns());
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("推荐", "新闻", "数字报", "问吧", "我的")));
        // tab 1 (新闻, style 0) is shown as a channel pager of its sub-columns
        Fragment tab = home.getSupportFragmentManager().findFragmentByTag("200");
        assertTrue(String.valueOf(tab), tab instanceof NewsViewPagerFragment);
        assertTrue(tab.isVisible());
        assertNull(home.getSupportFragmentManager().findFragmentByTag("100"));
        // its sub-tabs come with the sub-columns' answer
        for (int i = 0; i < 50 && !AppHost.texts(home).containsAll(Arrays.asList("要闻", "视频")); i++) {
            AppHost.run(100);
        }
        texts = AppHost.texts(home);
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("要闻", "视频")));
        // Home's top is the 头条 bar with its search box: no empty band above it
        View bar = (View) com.talvonix.product.host.Screen.text(home.getWindow().getDecorView(), "头条").getParent();
        // A y of 0 in window coordinates means the bar's parent starts at the very top edge.
        assertEquals(0, com.talvonix.product.host.Screen.inWindow(bar)[1]);
    }

    /** Once tags are picked the guide is over: the config's timed picture ad shows; skip leads to the tutorial, then Home. */
    @Test
    public void laterLaunchShowsTheAdThenSkipOrTapEntersHome() throws Exception {
        AppHost.server();
        // With "isFirst" set to true, splash shows the ad with its countdown instead of the guide.
        MySharePreferencesUtils.setParam(AppHost.app(), "isFirst", true);
        Activity splash = AppHost.launch(new Intent(AppHost.app(), SplashActivity.class));
        Button skip = splash.findViewById(R.id.btnSplashSkip);
        // Waits until the skip button shows a countdown such as "跳过 3" or "跳过3" (one digit,
        // optional space); null from each run proves splash did not hand over during the wait.
        for (int i = 0; i < 30 && !skip.getText().toString().matches("跳过 ?\\d"); i++) {
            assertNull(AppHost.run(100));
        }
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ivSpash).getVisibility());
        assertTrue(skip.getText().toString(), skip.getText().toString().matches("跳过 ?\\d"));
        // the ad fills the window with its skip button; the guide's 开始 is not on it
        com.talvonix.product.host.Screen.inside(splash.findViewById(R.id.ivSpash), splash.getWindow().getDecorView());
        com.talvonix.product.host.Screen.inside(skip, splash.getWindow().getDecorView());
        // isShown is false when the button or any ancestor is not visible.
        assertFalse(splash.findViewById(R.id.startButton).isShown());
        skip.performClick();
        // first start of this install: the tutorial comes before Home; its finish button enters Home
        Intent next = AppHost.run(1000);
        assertEquals(HelpActivity.class.getName(), next.getComponent().getClassName());
        Activity help = AppHost.launch(next);
        // its pages fill the window; on the last one the counter and 确定 show
        ViewPager pages = help.findViewById(R.id.pager);
        // Index 2 is the last of the three pages, matching the "3/3" counter checked below; the
        // 300 ms run lets the page settle before the bounds checks.
        pages.setCurrentItem(2);
        AppHost.run(300);
        View window = help.getWindow().getDecorView();
        com.talvonix.product.host.Screen.inside(pages, window);
        assertTrue(pages.getHeight() + "", pages.getHeight() > window.getHeight() / 2);
        assertTrue(((android.widget.TextView) help.findViewById(R.id.hint)).getText().toString().equals("3/3"));
        com.talvonix.product.host.Screen.inside(help.findViewById(R.id.hint), window);
        com.talvonix.product.host.Screen.inside(help.findViewById(R.id.imgbutton_help_finish), window);
        help.findViewById(R.id.imgbutton_help_finish).performClick();
        next = AppHost.run(1000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(help.isFinishing());
    }

    /** A tap on the ad, whose config carries an article, enters Home, which opens that article. */
    @Test
    public void tappingTheAdOpensItsArticleFromHome() throws Exception {
        AppHost.server();
        MySharePreferencesUtils.setParam(AppHost.app(), "isFirst", true);
        // tutorial already seen for this install
        AppHost.app().getSharedPreferences("helpMsg", 0).edit().putLong("last_installed_time", Long.MAX_VALUE).commit();
        Activity splash = AppHost.launch(new Intent(AppHost.app(), SplashActivity.class));
        Button skip = splash.findViewById(R.id.btnSplashSkip);
        for (int i = 0; i < 30 && !skip.getText().toString().matches("跳过 ?\\d"); i++) {
            assertNull(AppHost.run(100));
        }
        // A tap on the ad itself, not on skip, is what sets the article extra checked below.
        splash.findViewById(R.id.ivSpash).performClick();
        Intent next = AppHost.run(1000);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        // This extra is what makes Home open the ad's article once it starts.
        assertTrue(next.getBooleanExtra("isHasAdArticalContent", false));
        // Home is launched from that intent; the first activity it starts within a second must be
        // the article.
        AppHost.launch(next);
        Intent article = AppHost.run(1000);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        // The id and title must match the article the seed's ad config carries.
        assertEquals(10001, article.getIntExtra("theNewsID", 0));
        assertEquals("新城区规划公示", article.getStringExtra("theTitle"));
    }

    /** The static welcome pager (nothing in the app starts it) shows the cached config's guide pages; start enters Home. */
    @Test
    public void welcomePagerFromTheCachedConfigEntersHome() throws Exception {
        AppHost.server();
        Activity splash = AppHost.launch(new Intent(AppHost.app(), SplashActivity.class));
        ViewPager guide = splash.findViewById(R.id.viewpager_launcher);
        // Running splash until its guide adapter is set is what fetches the config and leaves it
        // cached for the welcome pager.
        for (int i = 0; i < 50 && guide.getAdapter() == null; i++) {
            AppHost.run(100);
        }
        // Launched afterwards, the welcome pager builds its pages from that cache; the 500 ms run
        // lets it do so.
        Activity welcome = AppHost.launch(new Intent(AppHost.app(), SplashStartActivity.class));
        AppHost.run(500);
        assertEquals(3, ((ViewPager) welcome.findViewById(R.id.viewpager_launcher)).getAdapter().getCount());
        welcome.findViewById(R.id.startButton).performClick();
        Intent next = AppHost.run(500);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The welcome pager opened before any config is cached (a new install) still offers 开始, which enters Home. */
    @Test
    public void welcomePagerWithoutACachedConfigEntersHome() throws Exception {
        AppHost.server();
        Activity welcome = AppHost.launch(new Intent(AppHost.app(), SplashStartActivity.class));
        AppHost.run(300);
        // With no cached config the adapter is empty, yet the start button is still there and
        // enters Home.
        assertEquals(0, ((ViewPager) welcome.findViewById(R.id.viewpager_launcher)).getAdapter().getCount());
        welcome.findViewById(R.id.startButton).performClick();
        Intent next = AppHost.run(500);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
    }
}
