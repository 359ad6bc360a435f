package com.talvonix.product.memberCenter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ColumnUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowToast;

/** Test helpers of the member area: the app started, a reader signed in as the login screen leaves it, waiting and reading. */
final class Member {
    static final String USER = "13800000000";
    static final String PASSWORD = "123456";

    private Member() {
    }

    /** The app started from its launcher as a new process, its config (server addresses) loaded. */
    static void startApp() throws Exception {
        com.talvonix.product.host.Started.fromLauncher();
    }

    /** Signs in as LoginFragment does on a code-0 answer: prefs (ColumnUtils.saveUser, isLogin) and the cached Account. */
    static Account signInWith(String json) throws Exception {
        ColumnUtils.saveUser(AppHost.app(), new Gson().fromJson(json, UserInfoBean.class));
        MySharePreferencesUtils.setParam(AppHost.app(), "isLogin", true);
        Account account = Account.objectFromData(json);
        ACache.get(AppHost.app()).put("login_siteID_" + ReaderApplication.siteid, new Gson().toJson(account));
        ReaderApplication.isLogins = true;
        return account;
    }

    /** The SMS / e-mail / captcha code the back end handed out for a target. */
    static String sent(String target) {
        try {
            return AppHost.server().sentCode(target);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The query string the app's last request to a path carried in its address ("" when none, null when no request came). */
    static String query(String path) throws Exception {
        return AppHost.server().lastQuery(path);
    }

    static String get(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL("http://127.0.0.1:" + AppHost.PORT + "/" + path).openConnection();
        try (InputStream in = c.getInputStream()) {
            return new String(in.readAllBytes(), "UTF-8");
        }
    }

    /** Lets the main looper and background threads run until the condition holds (or the time is up). */
    static boolean until(BooleanSupplier done, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (done.getAsBoolean()) {
                return true;
            }
            Thread.sleep(20);
        }
        return done.getAsBoolean();
    }

    /** Waits until a toast with this text was shown. */
    static boolean toast(String text, long millis) throws Exception {
        return until(() -> ShadowToast.showedToast(text), millis);
    }

    static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The next activity the app asked to start, without consuming the ones after it. */
    static Intent nextStarted(long millis) throws Exception {
        Intent[] next = new Intent[1];
        until(() -> (next[0] = shadowOf(AppHost.app()).getNextStartedActivity()) != null, millis);
        return next[0];
    }

    /** Forgets the activities started so far. */
    static void drain() {
        while (shadowOf(AppHost.app()).getNextStartedActivity() != null) {
        }
    }

    /** The address the first WebView on the screen last loaded. */
    static String webUrl(Activity a) {
        android.webkit.WebView w = com.talvonix.product.newsdetail.NewsHost.find(a.getWindow().getDecorView(), android.webkit.WebView.class);
        return w == null ? null : shadowOf(w).getLastLoadedUrl();
    }

    /** A layout pass of the screen's window, as the device's next frame would do (Robolectric skips it for some windows). */
    static void layout(Activity a) {
        View d = a.getWindow().getDecorView();
        int w = d.getWidth() > 0 ? d.getWidth() : 320, h = d.getHeight() > 0 ? d.getHeight() : 470;
        d.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        d.layout(0, 0, w, h);
    }

    /**
     * A column's tab as Home builds it: ColumnUtils.getMainFragment for a column of the style, added to
     * the tab container of a host screen (Home itself belongs to the home area).
     */
    static Activity columnTab(int style, String name) {
        org.robolectric.android.controller.ActivityController<android.support.v7.app.AppCompatActivity> c =
                org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class);
        android.support.v7.app.AppCompatActivity host = c.get();
        host.setTheme(com.talvonix.product.R.style.AppTheme);
        c.create();
        android.widget.FrameLayout box = new android.widget.FrameLayout(host);
        box.setId(com.talvonix.product.R.id.container);
        host.setContentView(box);
        com.talvonix.product.bean.Column column = new com.talvonix.product.bean.Column();
        column.setColumnStyle(style);
        column.setColumnName(name);
        android.support.v4.app.FragmentTransaction ft = host.getSupportFragmentManager().beginTransaction();
        ColumnUtils.getMainFragment(host, column, ft);
        ft.commit();
        c.start().resume().visible();
        return host;
    }

    /** All texts on screen, joined. */
    static String screen(Activity a) {
        return String.join(" | ", AppHost.texts(a));
    }

    static com.google.gson.JsonObject row(String list, String key, String value) {
        try {
            for (com.google.gson.JsonElement e : AppHost.server().state(list)) {
                com.google.gson.JsonObject o = e.getAsJsonObject();
                if (o.has(key) && !o.get(key).isJsonNull() && value.equals(o.get(key).getAsString())) return o;
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        return null;
    }

    /** Types into a field, which takes typing only if it is an editor (the keyboard opens for it). */
    static void type(Activity a, int id, String text) {
        TextView field = a.findViewById(id);
        if (!field.onCheckIsTextEditor()) throw new AssertionError(field + " takes no typing");
        field.setText(text);
    }

    /** A value of a list of settings: scrolled into the window, in the row of its label, right of the label. */
    static View beside(Activity a, String label, int id) {
        View v = a.findViewById(id), name = com.talvonix.product.host.Screen.text(a.getWindow().getDecorView(), label);
        if (name == null) throw new AssertionError("no label " + label + " on " + screen(a));
        com.talvonix.product.host.Screen.scrolledTo(v);
        com.talvonix.product.host.Screen.inWindow(v);
        View row = (View) name.getParent();
        int[] r = new int[2], at = new int[2];
        row.getLocationInWindow(r);
        v.getLocationInWindow(at);
        int mid = at[1] + v.getHeight() / 2;
        if (mid < r[1] || mid > r[1] + row.getHeight() || at[0] + v.getWidth() <= r[0] + name.getRight())
            throw new AssertionError(label + "'s row at y " + r[1] + "+" + row.getHeight() + ", its value at " + at[0] + "," + at[1]);
        return v;
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        try {
            // ButterKnife's debouncer is static: a tap that ended with an earlier test's looper leaves it off
            java.lang.reflect.Field f = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            f.setAccessible(true);
            f.setBoolean(null, true);
            // ColumnUtils.isFastClick drops a tap within 1 s of the last one: the user's last tap was long ago
            java.lang.reflect.Field last = ColumnUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        v.performClick();
        // ButterKnife drops a second click until the main looper has run once
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A new process (AppHost.freshStart); -Dmember.log=true prints the app's log. */
    static void fresh() throws Exception {
        if (Boolean.getBoolean("member.log")) org.robolectric.shadows.ShadowLog.stream = System.out;
        AppHost.freshStart();
    }

    /** A new reader signed up by phone code on the back end (no password yet); returns the phone number. */
    static String newPhoneReader(boolean signIn) throws Exception {
        String phone = "135" + String.format("%08d", (System.nanoTime() / 1000) % 100000000);
        get("publishplatform/api/ucenter/sendValidCodeOnlyToken?phone=" + phone);
        String json = get("publishplatform/api/ucenter/loginPhoneToken?userName=" + phone + "&validCode=" + sent(phone));
        if (signIn) signInWith(json);
        return phone;
    }

    static String field(Object o, String name) throws Exception {
        java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return String.valueOf(f.get(o));
    }

    /** Taps the list row (of a RecyclerView or a ListView) that shows this text. */
    static void tapRow(Activity a, String text) throws Exception {
        View v = itemWithText(a.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof android.support.v7.widget.RecyclerView) && !(v.getParent() instanceof android.widget.AdapterView))
            v = (View) v.getParent();
        v.performClick();
    }

    static View itemWithText(View v, String text) {
        return SettingsTest.itemWithText(v, text);
    }

    /** The picture code the server handed out for the screen's token, once the screen's image loading has settled. */
    static String captcha(String token) throws Exception {
        String[] seen = {null};
        long[] since = {0};
        until(() -> {
            String now = sent("captcha:" + token);
            if (now == null || !now.equals(seen[0])) {
                seen[0] = now;
                since[0] = System.currentTimeMillis();
                return false;
            }
            return System.currentTimeMillis() - since[0] > 700;
        }, 15000);
        return seen[0];
    }
}
