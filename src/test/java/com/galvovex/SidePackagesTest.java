/*
 * Robolectric tests that drive small widgets and helpers through their public calls inside a real
 * activity. They cover a lazy view pager over text slides, a fragment's inflated layout, an
 * empty-state placeholder that refreshes on tap, and the data controller that an Application
 * registers with the Mob SDK at startup.
 */
package com.galvovex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galvovex.xingzhou.home.ui.fragment.BlankFragment2;
import com.galvovex.xingzhou.zmd.adapter.LViewPagerAdapter;
import com.galvovex.xingzhou.zmd.view.LazyViewPager;
import com.handmark.pulltorefresh.dot.DynamicSize;
import com.handmark.pulltorefresh.dot.LayoutUtils;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicBoolean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The side packages' public calls, made the way a caller makes them. */
@RunWith(RobolectricTestRunner.class)
public class SidePackagesTest {
    @Test
    public void textSlidesPageThroughTheirTexts() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        LazyViewPager pager = new LazyViewPager(host);
        pager.setId(0x7f7f0001);
        host.setContentView(pager);
        pager.setAdapter(new LViewPagerAdapter(host, Arrays.asList("城市快讯", "读书节开幕", "地铁通车")));
        // Runs pending main-thread work so the pager creates its pages before their texts are
        // looked up.
        ShadowLooper.idleMainLooper();
        assertEquals(3, pager.getAdapter().getCount());
        assertNotNull(Screen.text(pager, "城市快讯"));
        // Passing false skips the scroll animation, so page 2 is selected at once; the looper is
        // drained again before the check.
        pager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertNotNull(Screen.text(pager, "地铁通车"));
    }

    @Test
    public void blankFragmentShowsItsLayout() {
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        FrameLayout box = new FrameLayout(host);
        // The container needs this id because the transaction below adds the fragment into it by
        // id.
        box.setId(0x7f7f0002);
        host.setContentView(box);
        BlankFragment2 f = new BlankFragment2();
        // commitNow runs the transaction synchronously, so the fragment's view exists when the
        // assertion runs.
        host.getSupportFragmentManager().beginTransaction().add(0x7f7f0002, f).commitNow();
        assertTrue(f.getView() instanceof LinearLayout);
    }

    @Test
    public void placeholderIsFormattedForTheScreenAndRefreshesOnTap() {
        // Prepares the test application first; the returned value is not used.
        AppHost.app();
        FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
        LinearLayout holder = new LinearLayout(host);
        TextView text = new TextView(host);
        ImageView image = new ImageView(host);
        // Both children start at 10 by 10 pixels, so any resizing of the image by the helper can
        // be detected.
        holder.addView(image, new LinearLayout.LayoutParams(10, 10));
        holder.addView(text, new LinearLayout.LayoutParams(10, 10));
        AtomicBoolean refreshed = new AtomicBoolean();
        // The helper has to find the text and image inside holder, set the message, size them for
        // the screen and make a tap on holder call the lambda.
        LayoutUtils.formatEmptyPlaceholder(host, holder, "暂无数据", v -> refreshed.set(true));
        assertEquals("暂无数据", text.getText().toString());
        // getTextSize returns pixels as a float, so it is cast to int to compare with the expected
        // small content font size.
        assertEquals(DynamicSize.getContentFontSizeSmall(host), (int) text.getTextSize());
        assertTrue(image.getLayoutParams().width > 10);
        holder.performClick();
        assertTrue(refreshed.get());
    }

    /** Started the way the system starts an Application named in a manifest. */
    @Test
    @org.robolectric.annotation.Config(application = com.example.electronic_employee_bookstore.MainApplication.class)
    public void mobPrivacyApplicationOptsTheSdkOutOfEveryDataKind() throws Exception {
        // Reflection reads the private static field that the Application filled during startup;
        // get takes null because the field is static.
        java.lang.reflect.Field f = com.mob.MobSDK.class.getDeclaredField("customController");
        f.setAccessible(true);
        com.mob.MobCustomController c = (com.mob.MobCustomController) f.get(null);
        // All six data kinds must report disabled, compared in this fixed order.
        assertEquals(Arrays.asList(false, false, false, false, false, false), Arrays.asList(c.isAppListDataEnable(),
                c.isCellLocationDataEnable(), c.isLocationDataEnable(), c.isPhoneStateDataEnable(), c.isAndroidIdEnable(), c.isWifiDataEnable()));
    }
}
