/*
 * Robolectric tests that sign a reader in and drive the member centre's own screens against the
 * test server: messages, feedback, the guide, the personal-info screen's nickname, sex, birthday,
 * binding and avatar steps, phone binding and reading records. Before every test, start calls
 * fresh() and then startApp(). Each test then creates its reader through the Member helpers,
 * launches a screen with AppHost, taps views by id and checks what the screen shows, which intents
 * it starts and what the server's tables hold. Screens load from the server asynchronously, so
 * checks go through until with a millisecond limit. Gallery is a content provider that the avatar
 * test registers so that a picked media URI resolves to a file the test wrote.
 */
package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.FeedBackActivity;
import com.talvonix.product.activity.IderActivity;
import com.talvonix.product.activity.MessageActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.memberCenter.ui.BindPhoneActivity2;
import com.talvonix.product.memberCenter.ui.GuideActivity;
import com.talvonix.product.memberCenter.ui.PersonalInfoActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The member centre's own screens, signed in. */
@RunWith(RobolectricTestRunner.class)
public class MemberScreensTest {

    @Before
    public void start() throws Exception {
        fresh();
        startApp();
    }

    /**
     * Starts the given activity class with an explicit intent built on the application context and
     * returns the activity AppHost.launch hands back.
     */
    private Activity open(Class<?> cls) throws Exception {
        return AppHost.launch(new Intent(AppHost.app(), cls));
    }

    @Test
    public void messagesShowSystemAndPersonalNotices() throws Exception {
        SignIn.as(USER, PASSWORD);
        Activity a = open(MessageActivity.class);
        // The system list loads from the server, so the first check waits up to 5000 ms; the
        // second check then reads the same loaded list and uses the screen text as its failure
        // message.
        assertTrue(until(() -> screen(a).contains("版本更新"), 5000));
        assertTrue(screen(a), screen(a).contains("你的评论有新回复"));
        // 个人消息: a notice that carries a target opens it; 清空 empties the tab after the confirm
        ((android.support.design.widget.TabLayout) a.findViewById(R.id.tablayout)).getTabAt(1).select();
        // Layout is rerun inside the poll so that the newly selected tab's list is laid out before
        // screen(a) is read.
        assertTrue(until(() -> { layout(a); return screen(a).contains("为你推荐"); }, 5000));
        // Drained before the tap so that the intent nextStarted reads is the one the tapped row
        // starts, here the detail screen for book 7001.
        drain();
        tapRow(a, "为你推荐");
        Intent book = nextStarted(2000);
        assertEquals(com.talvonix.product.activity.BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("7001", book.getStringExtra("bookId"));
        click(a, R.id.tv_clear);
        // The personal list empties only after the confirm dialog's 确定 is clicked, and the system
        // notice stays listed.
        android.view.View ok = SettingsTest.itemWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        ok.performClick();
        layout(a);
        assertFalse(screen(a), screen(a).contains("为你推荐"));
        assertTrue(screen(a).contains("版本更新"));
    }


    @Test
    public void readerFeedbackIsSubmittedAndListed() throws Exception {
        String me = newPhoneReader(true);
        Activity a = open(IderActivity.class);
        // Submitting an empty form fails on the phone check first; with phone and email filled,
        // the next check is the description, so the two toasts show the order of validation.
        click(a, R.id.bt_sumbit);
        assertEquals("请输入手机号", lastToast());
        type(a, R.id.ed_phone, me);
        type(a, R.id.ed_email, "r@example.com");
        click(a, R.id.bt_sumbit);
        assertEquals("请详细描述您发现的问题", lastToast());
        type(a, R.id.ed_cont, "目录页打不开");
        click(a, R.id.bt_sumbit);
        // A complete form finishes the activity, and the stored feedback row together with the
        // list screen prove that the text reached the server.
        assertTrue(until(a::isFinishing, 5000));
        assertNotNull(row("feedback", "content", "目录页打不开"));
        Activity list = open(FeedBackActivity.class);
        assertTrue(until(() -> screen(list).contains("目录页打不开"), 5000));
    }

    @Test
    public void guideClosesOnTap() throws Exception {
        Activity a = open(GuideActivity.class);
        click(a, R.id.startButton);
        assertTrue(a.isFinishing());
    }

    @Test
    public void ssoPersonalInfoChangesTheNicknameAndLogsOut() throws Exception {
        String me = newPhoneReader(true);
        Activity a = open(PersonalInfoActivity.class);
        // Tapping the nickname field opens a dialog; its et_nick text is set, tv_ok sends it, and
        // the users row is polled until nickName changes.
        click(a, R.id.personal_info_et_nickname);
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_nick)).setText("夜读者");
        d.findViewById(R.id.tv_ok).performClick();
        assertTrue(until(() -> "夜读者".equals(row("users", "userName", me).get("nickName").getAsString()), 5000));
        assertTrue(toast("修改资料成功！", 2000));
        // Logout finishes the screen and clears the account; the flag check below reads with
        // default true, so it passes only if false was stored.
        click(a, R.id.personal_info_btn_logout);
        assertTrue(until(a::isFinishing, 5000));
        assertNull(ReaderApplication.getInstace().getAccountInfo());
        // the kept login flag is reset too, so a restarted app starts logged out
        assertEquals(false, com.talvonix.product.appuntils.MySharePreferencesUtils.getParam(AppHost.app(), "isLogin", true));
    }

    @Test
    public void ssoPersonalInfoSexBirthdayAndQqBinding() throws Exception {
        String me = newPhoneReader(true);
        Activity a = open(PersonalInfoActivity.class);
        click(a, R.id.personal_info_et_sex);
        // The click goes to the label's parent row, hence getParent(); the MaterialDialog's
        // positive button then saves the choice, which is stored as userSex 2 for 女.
        android.view.View she = SettingsTest.itemWithText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "女");
        ((android.view.View) she.getParent()).performClick();
        ((com.afollestad.materialdialogs.MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(com.afollestad.materialdialogs.DialogAction.POSITIVE).performClick();
        assertTrue(until(() -> "2".equals(row("users", "userName", me).get("userSex").getAsString()), 5000));
        click(a, R.id.personal_info_et_birthday);
        // DatePickerDialog months are zero-based, so updateDate(1990, 2, 5) is 5 March and is
        // stored as 1990-03-05.
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(1990, 2, 5);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> "1990-03-05".equals(row("users", "userName", me).get("userBirthday").getAsString()), 5000));
        // binding QQ asks the sign-in service, which has no QQ here
        click(a, R.id.personal_info_btn_bind_qq_img);
        assertTrue(toast("授权失败", 3000));
        // After the failed authorisation no openId is stored: the field is absent or empty.
        com.google.gson.JsonObject u = row("users", "userName", me);
        assertTrue(!u.has("openId") || u.get("openId").getAsString().isEmpty());
        // a WeChat account bound to the reader shows bound (full colour) next time; a tap unbinds it
        String uid = u.get("id").getAsString();
        get("bind?uid=" + uid + "&provider=tencent_wechat&oid=wx7&nickname=wx");
        // The binding is made on the server directly, and a second PersonalInfoActivity is opened
        // so that it reads the bound state on load: alpha 1 marks WeChat as bound, 0.3 marks QQ as
        // unbound.
        Activity again = open(PersonalInfoActivity.class);
        android.view.View wechat = again.findViewById(R.id.personal_info_btn_bind_wechat);
        assertTrue(until(() -> wechat.getAlpha() == 1f, 5000));
        assertEquals(0.3f, again.findViewById(R.id.personal_info_btn_bind_qq).getAlpha(), 0.01f);
        // Tapping the bound WeChat icon unbinds it: the toast, the alpha back at 0.3 and the
        // missing bindings row for the uid all follow.
        click(again, R.id.personal_info_btn_bind_wechat_img);
        assertTrue(toast("解绑成功", 5000));
        assertEquals(0.3f, wechat.getAlpha(), 0.01f);
        assertNull(row("bindings", "uid", uid));
    }

    /** The device's picture library: the one picture the reader picks. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * The path every query reports; it is static so that the test can set it before
         * Robolectric creates the provider instance.
         */
        static String picture;

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the uri, projection, selection and order and returns one row whose only column
         * is MediaStore's DATA, holding picture, so any media URI resolves to the test's file
         * path.
         */
        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{android.provider.MediaStore.Images.Media.DATA});
            c.addRow(new Object[]{picture});
            return c;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/png";
        }

        /**
         * Writes have no effect: insert returns null, and delete and update report zero rows.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void ssoAvatarPickedClippedAndUploaded() throws Exception {
        String me = newPhoneReader(true);
        // A 40×40 bitmap is written as a PNG to the app's files directory so that the pick result
        // has a real image to clip and upload.
        java.io.File photo = new java.io.File(AppHost.app().getFilesDir(), "me.png");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        Gallery.picture = photo.getAbsolutePath();
        org.robolectric.Robolectric.setupContentProvider(Gallery.class, "media");
        Activity a = open(PersonalInfoActivity.class);
        // onActivityResult is not public, so it is reached by reflection; the test delivers the
        // pick result (request 1001) and the clip result (request 1002) itself.
        java.lang.reflect.Method result = PersonalInfoActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        drain();
        click(a, R.id.personal_info_change_head);
        // The change-head tap shows a PopupWindow, read through the application shadow; its
        // pick-photo entry starts an ACTION_PICK intent.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.modify_userinfo_pick_photo).performClick();
        Intent pick = nextStarted(2000);
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        result.invoke(a, 1001, Activity.RESULT_OK, new Intent().setData(android.net.Uri.parse("content://media/external/images/media/7")));
        // The clip screen is launched from the intent the pick result started; its OK sets a
        // result intent, which is passed back as request 1002.
        Activity clip = AppHost.launch(nextStarted(2000));
        click(clip, R.id.select_picture_ok);
        Intent clipped = org.robolectric.Shadows.shadowOf(clip).getResultIntent();
        result.invoke(a, 1002, Activity.RESULT_OK, clipped);
        assertTrue(toast("更新头像成功", 5000));
        assertTrue(row("users", "userName", me).get("avatar").getAsString().contains("files/upload/"));
    }

    @Test
    public void bindPhoneToAnEmailAccount() throws Exception {
        // nanoTime modulo 1000000 keeps each run's address distinct; the code sent to that address
        // is read back with sent(email) to register and sign in.
        String email = "bp" + System.nanoTime() % 1000000 + "@example.com";
        get("sendCode?value=" + email);
        signInWith(get("register?email=" + email + "&password=bindpw1&code=" + sent(email)));
        Activity a = open(BindPhoneActivity2.class);
        // Builds an 11-digit number from 137 plus eight zero-padded digits; for example, 4521
        // gives 13700004521.
        String phone = "137" + String.format("%08d", System.nanoTime() / 1000 % 100000000);
        type(a, R.id.et_email, phone);
        // The picture captcha is keyed by the stored token, so the test waits until the server has
        // recorded a captcha for that token and then types it back.
        String token = com.talvonix.product.util.SPUtils.getToken(a);
        until(() -> sent("captcha:" + token) != null, 5000);
        type(a, R.id.et_validpassword, captcha(token));
        // wjmm requests the SMS code for the typed phone; 000000 is then submitted first to
        // trigger the wrong-code toast.
        click(a, R.id.wjmm);
        assertTrue(until(() -> sent(phone) != null, 5000));
        type(a, R.id.et_password, "000000");
        click(a, R.id.ibtn_log_in);
        assertTrue(toast("验证码输入错误！", 5000));
        get("publishplatform/api/ucenter/sendValidCodeOnlyValid?phone=" + phone);
        // A fresh code is requested from the service directly and the code recorded for the phone
        // is typed; binding then finishes and stores the phone on the email account.
        type(a, R.id.et_password, sent(phone));
        click(a, R.id.ibtn_log_in);
        assertTrue(until(a::isFinishing, 5000));
        assertEquals(phone, row("users", "userName", email).get("phone").getAsString());
    }

    @Test
    public void readingRecordsFilteredByTypeAndCollectedBooks() throws Exception {
        String me = newPhoneReader(true);
        // The numeric user id is read from the users table because the reading-log and favourite
        // requests take the id rather than the phone.
        String id = row("users", "userName", me).get("id").getAsString();
        get("cwph/log/readTimeLog?userId=" + id + "&bookId=7001&duration=600&percent=10");
        get("cwph/log/readTimeLog?userId=" + id + "&bookId=7003&duration=300&percent=50");
        get("publishplatform/api/userdata/addUserFavorite?userId=" + id + "&bookId=7002&objectType=1");
        Activity reads = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.memberCenter.ui.MyReaderActivity.class));
        // both records are listed; with its cover the second sits below the first screen
        assertTrue(until(() -> { layout(reads); return com.talvonix.product.host.Screen.rows(reads).containsAll(java.util.Arrays.asList("城市简史", "夜读时光")); }, 5000));
        // the type filter's 音频 entry
        ((android.widget.PopupMenu.OnMenuItemClickListener) reads).onMenuItemClick(new org.robolectric.fakes.RoboMenuItem(R.id.audio));
        // The filter's popup menu is never opened; the activity's listener is called with a
        // RoboMenuItem carrying R.id.audio, after which only the audio record remains.
        assertTrue(until(() -> { layout(reads); return !screen(reads).contains("城市简史"); }, 5000));
        assertTrue(screen(reads).contains("夜读时光"));
        drain();
        tapRow(reads, "夜读时光");
        // The tapped record's intent is checked only by its extras text containing book id 7003,
        // not by its target class.
        Intent audio = nextStarted(2000);
        assertNotNull(audio);
        assertTrue(String.valueOf(audio.getExtras()), String.valueOf(audio.getExtras()).contains("7003"));
        // The favourites screen lists book 7002, and tapping its row starts a screen whose extras
        // carry that id.
        Activity favs = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.activity.MyCollectionMainActivity.class));
        assertTrue(until(() -> { layout(favs); return screen(favs).contains("山海之间"); }, 5000));
        tapRow(favs, "山海之间");
        Intent book = nextStarted(2000);
        assertNotNull(book);
        assertTrue(String.valueOf(book.getExtras()), String.valueOf(book.getExtras()).contains("7002"));
    }
}
