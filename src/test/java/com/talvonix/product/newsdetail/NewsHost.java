package com.talvonix.product.newsdetail;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.talvonix.product.R;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.welcome.ui.SplashActivity;

import java.util.HashMap;

import org.robolectric.Robolectric;

/** Steps the news, comment and search tests share: the app's start, the sign-in, a list screen's click. */
public final class NewsHost {
    private NewsHost() {
    }

    /** The app's singletons that hold a cache of the files dir: a fresh process starts without them. */
    private static final String[] SINGLETONS = {"welcome.model.WelcomeService", "core.network.service.BaseService",
            "newsdetail.model.NewsDetailService", "newsdetail.model.FocusReporterDetailService", "newsdetail.model.VideoDetailService",
            "newsdetail.model.LivingDetailService", "search.model.SearchService", "memberCenter.model.MemberCenterService",
            "memberCenter.model.PersonnalInfoService", "home.model.NewsListService", "campaign.model.NewsActivityService",
            "question.model.QuestionService", "book.presenter.BookService", "sharesdk.ShareSDKUtils"};

    /** Starts the app from its launcher (as a fresh process) and lets the splash load the site config. */
    public static void startApp() throws Exception {
        AppHost.server();
        com.talvonix.product.ReaderApplication.isLogins = false;
        for (String name : SINGLETONS) {
            setStatic(Class.forName("com.talvonix.product." + name), "instance", null);
        }
        // click guards of the last run: ButterKnife's re-enable and the fast-click times
        setStatic(butterknife.internal.DebouncingOnClickListener.class, "enabled", true);
        setStatic(com.talvonix.product.digital.utils.ViewUtil.class, "lastClickTime", 0L);
        setStatic(com.talvonix.product.util.ColumnUtils.class, "lastClickTime", 0L);
        // the device's id, as a phone has one
        android.provider.Settings.System.putString(AppHost.app().getContentResolver(),
                android.provider.Settings.System.ANDROID_ID, "a1b2c3d4e5f60718");
        Activity splash = AppHost.launch(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(AppHost.app(), SplashActivity.class));
        AppHost.run(2500);
        // the shelf tables HomeActivity creates when it starts
        com.talvonix.product.shelf.ShelvesDataManager.detectAndCreateBookTable(splash);
    }

    private static void setStatic(Class<?> cls, String field, Object value) throws Exception {
        java.lang.reflect.Field f = cls.getDeclaredField(field);
        f.setAccessible(true);
        f.set(null, value);
    }

    /** Signs in on the login screen with a seeded reader's phone and password. */
    public static void signIn() throws Exception {
        Activity login = AppHost.launch(new Intent(AppHost.app(), NewLoginActivity2.class));
        ((EditText) login.findViewById(R.id.edt_login_phone)).setText("reader@example.com");
        ((EditText) login.findViewById(R.id.edt_login_password)).setText("123456");
        login.findViewById(R.id.btn_login).performClick();
        for (int i = 0; i < 30 && !com.talvonix.product.ReaderApplication.isLogins; i++) {
            AppHost.run(100);
        }
        if (!com.talvonix.product.ReaderApplication.isLogins)
            throw new AssertionError("sign-in failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Signs in on the book side's login screen (account and password), which the book screens check. */
    public static void signInBooks() throws Exception {
        Activity login = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.memberCenter.ui.LoginActivity.class));
        AppHost.run(300);
        ((EditText) login.findViewById(R.id.et_email)).setText("13800000000");
        ((EditText) login.findViewById(R.id.et_password)).setText("123456");
        login.findViewById(R.id.ibtn_log_in).performClick();
        for (int i = 0; i < 30 && !(Boolean) com.talvonix.product.appuntils.MySharePreferencesUtils.getParam(login, "isLogin", false); i++) {
            AppHost.run(100);
        }
        if (!(Boolean) com.talvonix.product.appuntils.MySharePreferencesUtils.getParam(login, "isLogin", false))
            throw new AssertionError("book sign-in failed: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** A list screen (plain activity) that items are clicked from. */
    public static Activity listScreen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    public static Intent nextFrom(Activity a) {
        return shadowOf(a).getNextStartedActivity();
    }

    public static HashMap<String, String> item(String... kv) {
        HashMap<String, String> item = new HashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) item.put(kv[i], kv[i + 1]);
        return item;
    }

    public static <T> T find(View v, Class<T> cls) {
        if (cls.isInstance(v)) return cls.cast(v);
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T t = find(g.getChildAt(i), cls);
                if (t != null) return t;
            }
        }
        return null;
    }
}
