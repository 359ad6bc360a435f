/*
 * Robolectric tests for account binding and for the lists that MyMemberCenterActivity and nearby
 * screens show: phone binding, attaching a third-party login to a password account, collected
 * news, reading history, points, events, the activity, follow and ask tabs, the settings shortcuts
 * and the member centre's sign-in dialog. As in the other member suites, start calls fresh() and
 * then startApp(). Tests seed the server through get() calls carrying the new reader's id, then
 * open a screen and check its rows, toasts, started intents and the server's tables.
 */
package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.memberCenter.ui.BindMainAccountActivity;
import com.talvonix.product.memberCenter.ui.BindPhoneActivity;
import com.talvonix.product.memberCenter.ui.MyMemberCenterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SSO account binding and the member lists hosted by MyMemberCenterActivity. */
@RunWith(RobolectricTestRunner.class)
public class MoreMemberTest {

    @Before
    public void start() throws Exception {
        fresh();
        startApp();
    }

    @Test
    public void ssoBindPhoneEndsAtTheSmsServiceAndReportsItsFailure() throws Exception {
        newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), BindPhoneActivity.class));
        // A five-digit number fails the local format check with an immediate toast, read without
        // waiting; a valid eleven-digit number reaches the SMS service, whose failure shows as a
        // toast within 3000 ms.
        type(a, R.id.bind_phone, "12345");
        click(a, R.id.bind_get_sms);
        assertEquals("手机号码格式错误", lastToast());
        type(a, R.id.bind_phone, "13712345678");
        click(a, R.id.bind_get_sms);
        assertTrue(toast("获取验证码失败", 3000));
    }

    @Test
    public void thirdPartyAccountBindsToAMainAccount() throws Exception {
        String main = newPhoneReader(false);
        get("publishplatform/api/ucenter/setPassword?userName=" + main + "&newPassword=main123");
        // The main account is given a password first because binding signs in with it; the oid,
        // unique per run through nanoTime, identifies the third-party login made next.
        String oid = "qq" + System.nanoTime() % 1000000;
        signInWith(get("loginByOther?oid=" + oid + "&nickname=QQ%E8%AF%BB%E8%80%85&provider=tencent_QQ"));
        Activity a = AppHost.launch(new Intent(AppHost.app(), BindMainAccountActivity.class));
        // A wrong password fails with a toast and leaves the screen open; the right one finishes
        // the screen, moves the openId onto the main account and switches the signed-in member to
        // it.
        type(a, R.id.edt_login_phone, main);
        type(a, R.id.edt_login_password, "wrong99");
        click(a, R.id.btn_bind);
        assertTrue(toast("登录失败,请稍后重试", 5000));
        type(a, R.id.edt_login_password, "main123");
        click(a, R.id.btn_bind);
        assertTrue(until(a::isFinishing, 5000));
        assertEquals(oid, row("users", "userName", main).get("openId").getAsString());
        assertEquals(main, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
    }

    @Test
    public void myNewsCollectionsListed() throws Exception {
        String me = newPhoneReader(true);
        String id = row("users", "userName", me).get("id").getAsString();
        get("fav?userID=" + id + "&articleID=10002&type=0");
        // The mctype extra, 4 here, selects the list the activity hosts; the favourite saved for
        // article 10002 must show as a row.
        Activity a = AppHost.launch(new Intent(AppHost.app(), MyMemberCenterActivity.class).putExtra("mctype", 4));
        assertTrue(until(() -> screen(a).contains("地铁三号线年底通车"), 5000));
        // The text view is nested inside its row; climbing parents until one contains btnDelete
        // yields the row that holds both the content view and the delete button.
        android.view.View row = SettingsTest.itemWithText(a.getWindow().getDecorView(), "地铁三号线年底通车");
        while (row.findViewById(R.id.btnDelete) == null) row = (android.view.View) row.getParent();
        drain();
        row.findViewById(R.id.context_view).performClick();
        assertNotNull(nextStarted(2000));
        row.findViewById(R.id.btnDelete).performClick();
        assertTrue(toast("取消收藏成功！", 5000));
        // The failure message dumps the server's favs table; the row must be gone, and after
        // layout the title must be gone from the screen too.
        assertTrue(AppHost.server().state("favs").toString(), row("favs", "userID", id) == null);
        layout(a);
        assertFalse(screen(a).contains("地铁三号线年底通车"));
    }

    @Test
    public void readingHistoryListedAndDeletedAll() throws Exception {
        // No sign-in is used: a news read record is saved locally, and mctype 100 opens the list
        // built from these local records.
        com.talvonix.product.util.ReadRecordUtil.saveReadRecords(new com.talvonix.product.bean.sugar.ReadRecord("老街区改造启动",
                "2024-05-20 08:00:00", "", 10003, com.talvonix.product.bean.sugar.ReadRecord.DATA_TYPE_NEWS, 0, "本地", "{}"));
        Activity a = AppHost.launch(new Intent(AppHost.app(), MyMemberCenterActivity.class).putExtra("mctype", 100));
        assertTrue(until(() -> { layout(a); return screen(a).contains("老街区改造启动"); }, 5000));
        click(a, R.id.clearBtn);
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        d.findViewById(R.id.tv_delete_submit).performClick();
        assertTrue(com.talvonix.product.bean.sugar.ReadRecord.listAll(com.talvonix.product.bean.sugar.ReadRecord.class).isEmpty());
    }

    @Test
    public void pointsClaimedOnTheLearningPointsPage() throws Exception {
        String me = newPhoneReader(true);
        // The eventCode extra is passed as given; after btn_login the toast mentions 积分 and the
        // reader's score in the users table is 2.
        Activity a = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.memberCenter.ui.AppScoreActivity.class).putExtra("eventCode", "e003"));
        click(a, R.id.btn_login);
        assertTrue(until(() -> lastToast() != null && lastToast().contains("积分"), 5000));
        assertEquals(2, row("users", "userName", me).get("score").getAsInt());
    }

    /** The service's list of my events answers the campaigns the reader signed up for. */
    @Test
    public void myEventsListTheSignedUpCampaigns() throws Exception {
        String me = newPhoneReader(true);
        String id = row("users", "userName", me).get("id").getAsString();
        get("saveActivity?fileId=4002&userID=" + id + "&userName=" + me);
        // A one-element array lets the anonymous callback hand the list out, since it can capture
        // only effectively final locals; onFail leaves it null, so a failure shows as the wait
        // timing out.
        java.util.List<?>[] got = {null};
        com.talvonix.product.memberCenter.model.MemberCenterService.getInstance().getMyEvents(0, id, new com.talvonix.product.digital.model.CallBackListener<java.util.List<?>>() {
            public void onStart() { }
            public void onSuccess(java.util.List<?> list) { got[0] = list; }
            public void onFail(java.util.List<?> error) { }
        });
        assertTrue(until(() -> got[0] != null, 5000));
        assertEquals("亲子绘本共读会", ((com.talvonix.product.campaign.bean.ActivityBean) got[0].get(0)).getTitle());
    }

    @Test
    public void myActivitiesFollowedReportersAndAskGovTabs() throws Exception {
        String me = newPhoneReader(true);
        String id = row("users", "userName", me).get("id").getAsString();
        get("saveActivity?fileId=4002&userID=" + id + "&userName=" + me);
        get("myAuthor?userID=" + id + "&authorID=12");
        // The campaign sign-up and followed reporter 12 are recorded first; columnTab opens each
        // tab by the number and label given.
        Activity acts = columnTab(314, "我的活动");
        assertTrue(until(() -> { layout(acts); return screen(acts).contains("亲子绘本共读会"); }, 5000));
        drain();
        tapRow(acts, "亲子绘本共读会");
        Intent campaign = nextStarted(2000);
        assertEquals(com.talvonix.product.campaign.ui.NewsActivityDetailActivity.class.getName(), campaign.getComponent().getClassName());
        assertEquals(4002, campaign.getIntExtra("theNewsID", 0));
        Activity focus = columnTab(309, "关注");
        assertTrue(until(() -> { layout(focus); return screen(focus).contains("王岚"); }, 5000));
        // the reporter's served photo stays a small avatar beside the name, not the window's size
        View window = focus.getWindow().getDecorView(), reporter = Screen.row(focus, "王岚");
        // After AppHost.run(1000), the row is measured at the window's exact width with height
        // spec 0 (UNSPECIFIED), so the photo's measured size shows how the served image is scaled.
        AppHost.run(1000);
        reporter.measure(View.MeasureSpec.makeMeasureSpec(window.getWidth(), View.MeasureSpec.EXACTLY), 0);
        View photo = reporter.findViewById(R.id.img_myfocus_photo);
        assertTrue(photo.getMeasuredWidth() + "x" + photo.getMeasuredHeight(), photo.getMeasuredWidth() > 0
                && photo.getMeasuredWidth() <= window.getWidth() / 4 && photo.getMeasuredHeight() <= window.getHeight() / 4);
        tapRow(focus, "王岚");
        assertEquals(com.talvonix.product.newsdetail.MyFocusDetaileActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
        get("saveQa?userID=" + id + "&userName=" + me + "&groupId=1&title=%E8%B7%AF%E7%81%AF%E4%B8%8D%E4%BA%AE&content=%E8%B7%AF%E7%81%AF%E4%B8%8D%E4%BA%AE");
        // The question saved just above must appear on the ask tab; tapping it opens the article
        // screen with articleType 101.
        Activity asks = columnTab(311, "我的问政");
        assertTrue(until(() -> { layout(asks); return screen(asks).contains("路灯不亮"); }, 5000));
        tapRow(asks, "路灯不亮");
        Intent article = nextStarted(2000);
        assertEquals(com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity.class.getName(), article.getComponent().getClassName());
        assertEquals("101", article.getStringExtra("articleType"));
    }

    @Test
    public void splashPreviewAndScannerFromSettings() throws Exception {
        // No sign-in is used; both shortcuts start screens, which are launched from their intents
        // while the settings screen stays open for the second click.
        Activity settings = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.memberCenter.ui.SettingActivity.class));
        drain();
        click(settings, R.id.btn_setting_splash);
        Activity cover = AppHost.launch(nextStarted(2000));
        // the cached config's ad is a picture (pageType 0): the image shows, the video does not
        assertEquals(android.view.View.VISIBLE, cover.findViewById(R.id.covernews_image).getVisibility());
        assertEquals(android.view.View.GONE, cover.findViewById(R.id.covernews_video).getVisibility());
        click(settings, R.id.btn_setting_zxing);
        Activity scan = AppHost.launch(nextStarted(2000));
        assertTrue(screen(scan), screen(scan).contains("无法使用相机，不能扫描"));
    }

    /** The member centre's sign-in dialog: a failed Google+ sign-in closes its progress dialog and can be tried again. */
    @Test
    public void memberCentreThirdPartySignInCanBeTriedAgainAfterItsFailure() throws Exception {
        // A bare AppCompatActivity with the app theme hosts the fragment, which is added with
        // commitNow so that it is attached before login runs.
        org.robolectric.android.controller.ActivityController<android.support.v7.app.AppCompatActivity> c =
                org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class);
        c.get().setTheme(R.style.AppTheme);
        android.support.v7.app.AppCompatActivity host = c.setup().get();
        com.talvonix.product.memberCenter.ui.fragments.MemberCenterFragment f = new com.talvonix.product.memberCenter.ui.fragments.MemberCenterFragment();
        f.setUserVisibleHint(false); // a tab not yet shown: its column lists stay unloaded
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        // login is private, so it is invoked by reflection to show the sign-in dialog.
        java.lang.reflect.Method login = f.getClass().getDeclaredMethod("login");
        login.setAccessible(true);
        login.invoke(f);
        android.app.Dialog signIn = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        signIn.findViewById(R.id.ll_newlogin_googleplus).performClick();
        // The Google+ tap shows a progress dialog, now the latest dialog; the test waits up to
        // 3000 ms for it to close after the failure.
        android.app.Dialog progress = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(until(() -> !progress.isShowing(), 3000));
        // A second tap after the failure must not be refused: the never-true wait gives it up to
        // 500 ms, after which no 正在登录请稍后 toast may have been shown.
        signIn.findViewById(R.id.ll_newlogin_googleplus).performClick();
        until(() -> false, 500);
        assertFalse(org.robolectric.shadows.ShadowToast.showedToast("正在登录请稍后"));
    }
}
