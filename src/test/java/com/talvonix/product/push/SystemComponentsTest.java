/*
 * Exercises the app's push, network and storage components under Robolectric and checks the
 * activities, services, toasts, flags and stored rows that result. The components are driven by
 * broadcasts or by calling a receiver directly. Helpers build a push "notification opened"
 * broadcast, fake the foreground task through the shadow ActivityManager, and deliver a broadcast
 * by idling the main looper and then taking the next started activity. Outcomes differ with the
 * package on top: the launcher leads to the splash screen and the app leads to the target screen,
 * so front() is set before each delivery that depends on it. LauncherBadges is a fake content
 * provider that records the last badge request in a static field, which the badge test reads and
 * resets.
 */
package com.talvonix.product.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.newsdetail.H5Activity;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.newsdetail.model.CollectProviderManager;
import com.talvonix.product.newsdetail.model.PriseProviderManager;
import com.talvonix.product.question.ui.AddTopicActivity;
import com.talvonix.product.receiver.ConnectionChangeReceiver;
import com.talvonix.product.welcome.ui.SplashActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SystemComponentsTest {
    private static Intent opened(int type, String target) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(AppHost.app().getPackageName())
                .putExtra("cn.jpush.android.MESSAGE", "新消息")
                .putExtra("cn.jpush.android.EXTRA", "{\"type\":" + type + ",\"target\":" + target + "}");
    }

    /**
     * Replaces the shadow task list with one task whose top activity belongs to pkg, so any
     * foreground check sees that package; the class name pkg + ".Top" only has to be a valid
     * component.
     */
    private static void front(String pkg) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new ComponentName(pkg, pkg + ".Top");
        shadowOf((ActivityManager) AppHost.app().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    /**
     * Idling the main looper lets the receiver's posted work run before the started activity is
     * read. getNextStartedActivity pops one recorded start and returns null when none exists, so
     * each delivery consumes its own result in order.
     */
    private static Intent deliver(Intent broadcast) {
        AppHost.app().sendBroadcast(broadcast);
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AppHost.app()).getNextStartedActivity();
    }

    /**
     * With the launcher on top, an opened notification starts the splash screen, carrying the type
     * and the target as the data extra; with the app on top, it opens the target directly. Type 2
     * sends a URL string to the web page, and type 26 sends an object whose url and name become
     * the url and title extras.
     */
    @Test
    public void openedJPushNotificationStartsTheAppOrOpensItsTargetWhenInFront() throws Exception {
        AppHost.server();
        front("com.android.launcher");
        Intent start = deliver(opened(2, "\"http://127.0.0.1:18080/web/page.html\""));
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(2, start.getIntExtra("type", 0));
        assertTrue(start.getStringExtra("data").contains("page.html"));

        front(AppHost.app().getPackageName());
        Intent page = deliver(opened(2, "\"http://127.0.0.1:18080/web/page.html\""));
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").contains("page.html"));
        assertTrue(AppHost.texts(AppHost.launch(page)).contains("好的")); // the receiver's title heads the page

        // Here the target is a JSON object rather than a quoted string, and its url and name
        // arrive unchanged as the url and title extras.
        Intent campaign = deliver(opened(26, "{\"id\":\"4001\",\"name\":\"城市读书节\",\"url\":\"http://127.0.0.1:18080/web/activity/4001.html\"}"));
        assertEquals(H5Activity.class.getName(), campaign.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/activity/4001.html", campaign.getStringExtra("url"));
        assertEquals("城市读书节", campaign.getStringExtra("title"));

        // A type the receiver does not route starts nothing, so deliver returns null.
        assertNull(deliver(opened(9, "{\"id\":\"1\"}")));
    }

    /** A magazine's notification opened with the app in front opens the magazine and puts it on the shelf. */
    @Test
    public void openedMagazineNotificationPutsTheMagazineOnTheShelf() throws Exception {
        AppHost.server();
        com.talvonix.product.book.Books.shelfTables();
        // the reader has scanned this magazine's code, so it may be read
        com.talvonix.product.core.cache.ACache.get(AppHost.app()).put("scan7007", "1");
        front(AppHost.app().getPackageName());
        Intent magazine = deliver(opened(5, "{\"id\":\"7007\",\"name\":\"科学月刊 2024年第5期\",\"code\":\"kxyk202405\"}"));
        assertEquals(com.talvonix.product.newsdetail.ReadWebViewActivity.class.getName(), magazine.getComponent().getClassName());
        // The shelf entry appears asynchronously after the activity starts, so this polls for up
        // to 30 rounds of AppHost.run(100) and stops as soon as getBookByID finds id 7007.
        for (int i = 0; i < 30 && com.talvonix.product.shelf.ShelvesDataManager.getBookByID(AppHost.app(), "7007") == null; i++) AppHost.run(100);
        assertEquals("科学月刊 2024年第5期", com.talvonix.product.shelf.ShelvesDataManager.getBookByID(AppHost.app(), "7007").mName);
    }

    /** A notification of a magazine the server no longer has opens its page and leaves the shelf as it was. */
    @Test
    public void openedNotificationOfAMagazineTheServerLacksLeavesTheShelf() throws Exception {
        AppHost.server();
        com.talvonix.product.book.Books.shelfTables();
        // The scan flag is set for 7999 exactly as for 7007 above, so the id the server lacks is
        // what changes the outcome.
        com.talvonix.product.core.cache.ACache.get(AppHost.app()).put("scan7999", "1");
        front(AppHost.app().getPackageName());
        Intent magazine = deliver(opened(5, "{\"id\":\"7999\",\"name\":\"旧刊\",\"code\":\"jk7999\"}"));
        assertEquals(com.talvonix.product.newsdetail.ReadWebViewActivity.class.getName(), magazine.getComponent().getClassName());
        // A fixed wait takes the place of polling, since the assertion is that nothing appears and
        // there is no condition to stop on early.
        AppHost.run(1500);
        assertNull(com.talvonix.product.shelf.ShelvesDataManager.getBookByID(AppHost.app(), "7999"));
    }

    /**
     * Each broadcast follows a change to the active network, and the receiver's result is read
     * from the application's appConfigBean flags and the latest toast.
     */
    @Test
    public void connectionChangesSetTheNetworkFlagsAndWarn() throws Exception {
        ReaderApplication app = (ReaderApplication) AppHost.app();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        ConnectionChangeReceiver receiver = new ConnectionChangeReceiver();
        // Registered at runtime on the application for the connectivity action, so each send below
        // reaches this instance.
        app.registerReceiver(receiver, new android.content.IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED));
        // The intent has no extras, so the different outcomes can only come from the active
        // network info set just before each send.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(app.appConfigBean.isNetWorkAvailable);
        assertFalse(app.appConfigBean.isConnWIFI);
        assertEquals("您使用的是数据连接请注意您的流量", ShadowToast.getTextOfLatestToast());

        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        // Only the Wi-Fi flag is checked after switching to Wi-Fi; no toast text is asserted for
        // this case.
        assertTrue(app.appConfigBean.isConnWIFI);

        // A null active network models having no connection at all, which clears the availability
        // flag.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(app.appConfigBean.isNetWorkAvailable);
        assertEquals("已断开网络", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void providersKeepReadStatusLikesAndCollections() throws Exception {
        AppHost.server();
        // The launched screen serves as the Activity argument that ReadStatusHelper's calls take.
        Activity screen = AppHost.launch(new Intent(AppHost.app(), AddTopicActivity.class));
        assertFalse(ReadStatusHelper.isRead(screen, AppHost.app(), 4001));
        ReadStatusHelper.newsRead(screen, AppHost.app(), 4001);
        ReadStatusHelper.newsRead(screen, AppHost.app(), 4003);
        assertTrue(ReadStatusHelper.isRead(screen, AppHost.app(), 4001));
        assertTrue(ReadStatusHelper.isRead(screen, AppHost.app(), 4003));
        // An id that was never marked reads as unread, so 4002 between the two saved ids stays
        // false.
        assertFalse(ReadStatusHelper.isRead(screen, AppHost.app(), 4002));

        PriseProviderManager likes = PriseProviderManager.getInstance();
        likes.saveNews("7001");
        likes.saveNews("7003");
        assertTrue(likes.selectOneNews("7001"));
        assertTrue(likes.selectOneNews("7003"));
        assertFalse(likes.selectOneNews("7002"));

        CollectProviderManager collect = CollectProviderManager.getInstance();
        collect.saveNews("城市更新", "", "8101", "201", "0");
        // The second saveNews overload takes a trailing boolean; both overloads must make their id
        // selectable.
        collect.saveNews("绿道规划", "", "8102", "201", "0", true);
        assertTrue(collect.selectOneNews("8101"));
        assertTrue(collect.selectOneNews("8102"));
        collect.deleteNews("8101");
        assertFalse(collect.selectOneNews("8101"));
        // the address the collections page reads
        Cursor c = AppHost.app().getContentResolver().query(
                Uri.parse("content://com.talvonix.zhonghong.provider.collectprovider/collectlib"), null, null, null, null);
        // Only rows with COLLECT_NEWSID 8102 are counted, so other rows in the table do not
        // matter. A result of exactly 1 shows that the delete of 8101 left 8102 alone and that the
        // row was stored once.
        int n = 0;
        while (c.moveToNext()) {
            n += "8102".equals(c.getString(c.getColumnIndex("COLLECT_NEWSID"))) ? 1 : 0;
        }
        c.close();
        assertEquals(1, n);
    }

    /** A MobPush notification carrying the given pushData, as the push SDK hands it to the receiver. */
    private static com.mob.pushsdk.MobPushNotifyMessage mobMessage(String pushData) throws Exception {
        // The pushData extra is placed by writing the private extrasMap field reflectively; if the
        // class has no such field, getDeclaredField throws NoSuchFieldException and the test
        // fails.
        com.mob.pushsdk.MobPushNotifyMessage msg = new com.mob.pushsdk.MobPushNotifyMessage();
        java.util.HashMap<String, String> extras = new java.util.HashMap<>();
        extras.put("pushData", pushData);
        java.lang.reflect.Field f = msg.getClass().getDeclaredField("extrasMap");
        f.setAccessible(true);
        f.set(msg, extras);
        return msg;
    }

    /**
     * One message object is opened twice, first with the launcher on top and then with the app on
     * top. The receiver is called directly rather than through a broadcast, so the looper is idled
     * by hand before the started activity is read.
     */
    @Test
    public void openedMobPushNotificationStartsTheAppOrOpensItsTarget() throws Exception {
        AppHost.server();
        com.mob.pushsdk.MobPushNotifyMessage msg = mobMessage("{\"type\":26,\"target\":{\"id\":\"4003\",\"name\":\"老照片征集\",\"url\":\"http://127.0.0.1:18080/web/activity/4003.html\"}}");

        front("com.android.launcher");
        new TalvonixMobPushReceiver().onNotifyMessageOpenedReceive(AppHost.app(), msg);
        shadowOf(Looper.getMainLooper()).idle();
        Intent start = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        assertEquals(26, start.getIntExtra("type", 0));

        front(AppHost.app().getPackageName());
        new TalvonixMobPushReceiver().onNotifyMessageOpenedReceive(AppHost.app(), msg);
        shadowOf(Looper.getMainLooper()).idle();
        Intent page = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("老照片征集", page.getStringExtra("title"));
    }

    /**
     * Both push paths must hand a string target to the page unchanged; assertEquals here is
     * stricter than the contains checks in the first test.
     */
    @Test
    public void openedNotificationsWithAWebAddressOpenThatAddressAsSent() throws Exception {
        AppHost.server();
        front(AppHost.app().getPackageName());
        Intent jpush = deliver(opened(2, "\"http://127.0.0.1:18080/web/page.html\""));
        assertEquals("http://127.0.0.1:18080/web/page.html", jpush.getStringExtra("url"));

        // The app is still in front, so the MobPush path opens the web page directly as well.
        new TalvonixMobPushReceiver().onNotifyMessageOpenedReceive(AppHost.app(),
                mobMessage("{\"type\":2,\"target\":\"http://127.0.0.1:18080/web/page.html\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        Intent mob = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), mob.getComponent().getClassName());
        assertEquals("http://127.0.0.1:18080/web/page.html", mob.getStringExtra("url"));
    }

    /** The launcher's badge store, as a Huawei launcher serves it. */
    public static final class LauncherBadges extends android.content.ContentProvider {
        /**
         * Holds the extras of the latest change_badge call. It is static so the test can read it
         * without a handle on the instance that setupContentProvider creates.
         */
        static android.os.Bundle last;

        @Override
        public android.os.Bundle call(String method, String arg, android.os.Bundle extras) {
            // Any other method is ignored, and the caller always gets a null result bundle.
            if ("change_badge".equals(method)) {
                last = extras;
            }
            return null;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A custom message and then a notification each set the badge count to 1, so the count does
     * not add up to 2 across the two deliveries. The test also checks the badge broadcast and that
     * the service and receiver are declared.
     */
    @Test
    public void receivedJPushNotificationSetsTheLauncherBadgeToOne() throws Exception {
        AppHost.server();
        // Registers the fake under the authority the badge code calls, so its call() receives the
        // change_badge request.
        org.robolectric.Robolectric.setupContentProvider(LauncherBadges.class, "com.huawei.android.launcher.settings");
        String pkg = AppHost.app().getPackageName();
        // a custom message: the badge goes through the launcher the phone runs (a Huawei one here)
        android.content.pm.ResolveInfo launcher = new android.content.pm.ResolveInfo();
        launcher.activityInfo = new android.content.pm.ActivityInfo();
        launcher.activityInfo.packageName = "com.huawei.android.launcher";
        launcher.activityInfo.name = "com.huawei.android.launcher.Launcher";
        // Makes the home-intent lookup resolve to that launcher package, which decides the route
        // the badge takes, as the comment above says.
        shadowOf(AppHost.app().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME), launcher);
        deliver(new Intent("cn.jpush.android.intent.MESSAGE_RECEIVED").setPackage(pkg).putExtra("cn.jpush.android.MESSAGE", "新消息"));
        assertEquals(1, LauncherBadges.last.getInt("badgenumber"));
        // Cleared so the next assertion shows that the notification made a fresh call and is not
        // reading the extras left by the message.
        LauncherBadges.last = null;
        deliver(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").setPackage(pkg)
                .putExtra("cn.jpush.android.NOTIFICATION_ID", 7).putExtra("cn.jpush.android.MESSAGE", "新消息"));
        assertEquals(1, LauncherBadges.last.getInt("badgenumber"));
        assertEquals(pkg, LauncherBadges.last.getString("package"));
        Intent badge = null;
        // Keeps the last matching broadcast, since both deliveries may send one. If none matches,
        // badge stays null and the getIntExtra below throws NullPointerException.
        for (Intent i : shadowOf(AppHost.app()).getBroadcastIntents()) {
            if ("launcher.action.CHANGE_APPLICATION_NOTIFICATION_NUM".equals(i.getAction())) {
                badge = i;
            }
        }
        assertEquals(1, badge.getIntExtra("notificationNum", 0));
        assertEquals(SplashActivity.class.getName(), badge.getStringExtra("className"));
        // the push SDK's service hook and the getui receiver are declared for the SDKs to reach
        android.content.pm.PackageManager pm = AppHost.app().getPackageManager();
        // getServiceInfo and getReceiverInfo throw NameNotFoundException for undeclared
        // components, so these lines fail unless the manifest lists both.
        assertEquals(PushService.class.getName(), pm.getServiceInfo(new ComponentName(AppHost.app(), PushService.class), 0).name);
        assertEquals(GexinMsgReceiver.class.getName(), pm.getReceiverInfo(new ComponentName(AppHost.app(), GexinMsgReceiver.class), 0).name);
    }

    /**
     * Opening the article starts NewsDetailService, which answers START_NOT_STICKY. The service is
     * not stopped while the activity lives and is stopped once it is destroyed.
     */
    @Test
    public void anOpenArticleKeepsItsServiceStartedUntilItCloses() throws Exception {
        AppHost.server();
        AppHost.bindable(com.talvonix.product.player.PlaybackService.class);
        front(AppHost.app().getPackageName());
        Intent open = new Intent(AppHost.app(), com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity.class)
                .putExtra("theNewsID", 10001).putExtra("news_id", 10001).putExtra("theTitle", "新城区规划公示");
        org.robolectric.android.controller.ActivityController<com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity> article =
                org.robolectric.Robolectric.buildActivity(com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity.class, open).setup();
        Intent started = shadowOf(AppHost.app()).getNextStartedService();
        assertEquals(com.talvonix.product.newsdetail.NewsDetailService.class.getName(), started.getComponent().getClassName());
        // A separate service instance is built from the started intent to read onStartCommand's
        // return value, with flags 0 and startId 1; START_NOT_STICKY means the system does not
        // recreate the service after killing it unless intents are pending.
        assertEquals(android.app.Service.START_NOT_STICKY, org.robolectric.Robolectric.buildService(
                com.talvonix.product.newsdetail.NewsDetailService.class, started).create().get().onStartCommand(started, 0, 1));
        // While the article is resumed, no stop request has been recorded yet.
        assertNull(shadowOf(AppHost.app()).getNextStoppedService());
        // The activity is driven through pause, stop and destroy, after which exactly this
        // service's stop must be recorded.
        article.pause().stop().destroy();
        assertEquals(com.talvonix.product.newsdetail.NewsDetailService.class.getName(),
                shadowOf(AppHost.app()).getNextStoppedService().getComponent().getClassName());
    }
}
