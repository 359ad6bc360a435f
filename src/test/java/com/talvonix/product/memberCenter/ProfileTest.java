/*
 * Robolectric tests for the profile screen UserInfoActivity and the password screens: nickname,
 * sex and text fields, server-fed pickers, region and birthday, the camera permission request,
 * avatar crop and upload, WeChat unbinding, reading-card binding, password reset by phone code,
 * password change and setting a first password. start only calls fresh() and AppHost.server(),
 * without startApp, and each test launches its screen directly. Several dialog callbacks and
 * onActivityResult are private and are invoked by reflection. The helpers user, answerDialog and
 * collectPickers read the server's users table, fill in an edit dialog and gather a picker
 * dialog's NumberPicker wheels.
 */
package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static com.talvonix.product.newsdetail.NewsHost.find;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.ui.EditPasswoedActivity;
import com.talvonix.product.memberCenter.ui.ForgetPasswordPhoneActivity;
import com.talvonix.product.memberCenter.ui.UpdataPasswordActivity;
import com.talvonix.product.memberCenter.ui.UserInfoActivity;

import java.lang.reflect.Method;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The reader's profile (UserInfoActivity) and the password screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Before
    public void start() throws Exception {
        fresh();
        AppHost.server();
    }

    /**
     * Scans the server's users array in order and returns the first object whose userName equals
     * name, or null if none matches; a failure reading the state is rethrown unchecked, so callers
     * need not declare it.
     */
    static JsonObject user(String name) {
        com.google.gson.JsonArray all;
        try {
            all = AppHost.server().state("users");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        for (JsonElement e : all)
            if (e.getAsJsonObject().get("userName").getAsString().equals(name)) return e.getAsJsonObject();
        return null;
    }

    @Test
    public void editNicknameAndSexThenLogOut() throws Exception {
        String me = newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), UserInfoActivity.class));
        // what the nickname dialog's 修改 button calls with the typed text
        Method nick = UserInfoActivity.class.getDeclaredMethod("updateNick", String.class);
        nick.setAccessible(true);
        nick.invoke(a, "读书人");
        TextView shown = a.findViewById(R.id.tv_nick);
        assertTrue(until(() -> "读书人".equals(shown.getText().toString()), 5000));
        assertEquals("读书人", user(me).get("nickName").getAsString());
        Method sex = UserInfoActivity.class.getDeclaredMethod("updateSex", String.class);
        sex.setAccessible(true);
        // Sex is sent as the code string 2; the row may lack userSex until the update lands, hence
        // the has check before the value is read.
        sex.invoke(a, "2");
        assertTrue(until(() -> user(me).has("userSex") && "2".equals(user(me).get("userSex").getAsString()), 5000));
        // the log-out dialog's 确定
        Method out = UserInfoActivity.class.getDeclaredMethod("setCancle");
        out.setAccessible(true);
        // setCancle finishes the screen at once, so isFinishing is checked without waiting; the
        // cached account info must also be cleared.
        out.invoke(a);
        assertTrue(a.isFinishing());
        assertNull(ReaderApplication.getInstace().getAccountInfo());
    }

    @Test
    public void cameraOptionAsksForItsPermissions() throws Exception {
        newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), UserInfoActivity.class));
        click(a, R.id.rl_user_img);
        // The chooser dialog's camera entry is found through its window; with no permissions
        // granted the activity requests them, and CAMERA must be among those requested.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().findViewById(R.id.camera_camera).performClick();
        // none granted yet: the reader is asked for them
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
        assertNotNull(asked);
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(android.Manifest.permission.CAMERA));
    }

    @Test
    public void resetPasswordByPhoneCode() throws Exception {
        // The screen opens before the reader exists; the phone is typed afterwards, and the
        // captcha keyed by the stored token is awaited for up to 15000 ms.
        Activity a = AppHost.launch(new Intent(AppHost.app(), ForgetPasswordPhoneActivity.class));
        String phone = newPhoneReader(false);
        type(a, R.id.et_email, phone);
        String token = com.talvonix.product.util.SPUtils.getToken(a);
        assertTrue(until(() -> sent("captcha:" + token) != null, 15000));
        type(a, R.id.et_validpassword, captcha(token));
        // the served picture code a small box, the button under it in the window
        android.view.View code = a.findViewById(R.id.validImage);
        // inWindow is applied to the captcha image and the send button before widths are read and
        // the button is clicked; the image must be under half the window's width.
        com.talvonix.product.host.Screen.inWindow(code);
        assertTrue(code.getWidth() + " of " + a.getWindow().getDecorView().getWidth(), code.getWidth() * 2 < a.getWindow().getDecorView().getWidth());
        com.talvonix.product.host.Screen.inWindow(a.findViewById(R.id.wjmm));
        click(a, R.id.wjmm);
        assertTrue(toast("验证码发送成功！", 10000));
        // The SMS code the server recorded for the phone is submitted with the new password, and
        // the screen finishing means the reset went through.
        type(a, R.id.et_password, sent(phone));
        type(a, R.id.et_newpassword, "reset789");
        click(a, R.id.ibtn_log_in);
        assertTrue(until(a::isFinishing, 10000));
        // the new password went in the request's body, not in its address
        String url = query("uc/publishplatform/api/ucenter/updatePasswordToken");
        assertTrue(url, url != null && !url.contains("password="));
        // Signing in with reset789 and finding code 0 in the answer proves that the new password
        // is stored.
        assertTrue(get("publishplatform/api/ucenter/login?userName=" + phone + "&password=reset789").contains("\"code\":0"));
    }

    @Test
    public void changePasswordWithSmsCode() throws Exception {
        String me = newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), UpdataPasswordActivity.class));
        // The screen shows the signed-in reader's phone; captcha, SMS code and new password then
        // follow in the same order as in the reset test.
        assertEquals(me, ((TextView) a.findViewById(R.id.currentPhone)).getText().toString());
        String token = com.talvonix.product.util.SPUtils.getToken(a);
        assertTrue(until(() -> sent("captcha:" + token) != null, 15000));
        type(a, R.id.etalidpassword, captcha(token));
        click(a, R.id.wjmm);
        assertTrue(toast("验证码发送成功！", 10000));
        type(a, R.id.ed_new_pw, sent(me));
        type(a, R.id.ed_con_pw, "chang123");
        click(a, R.id.bt_submit);
        assertTrue(until(a::isFinishing, 10000));
        // the new password and the token went in the request's body, not in its address
        String url = query("uc/publishplatform/api/ucenter/updatePasswordToken");
        assertTrue(url, url != null && !url.contains("password=") && !url.contains("token="));
        assertTrue(get("publishplatform/api/ucenter/login?userName=" + me + "&password=chang123").contains("\"code\":0"));
    }

    @Test
    public void phoneSignedReaderSetsAPassword() throws Exception {
        String phone = newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), EditPasswoedActivity.class));
        // Mismatched entries fail locally with 确认密码输入错误 before any request is made.
        type(a, R.id.ed_new_pw, "first123");
        type(a, R.id.ed_con_pw, "other123");
        click(a, R.id.bt_submit);
        assertEquals("确认密码输入错误", lastToast());
        type(a, R.id.ed_con_pw, "first123");
        click(a, R.id.bt_submit);
        assertTrue(until(a::isFinishing, 10000));
        // the password went in the request's body, not in its address
        String url = query("publishplatform/api/ucenter/setPassword");
        assertTrue(url, url != null && !url.contains("password="));
        assertTrue(get("publishplatform/api/ucenter/login?userName=" + phone + "&password=first123").contains("\"code\":0"));
        // and changes it again from the same screen
        a = AppHost.launch(new Intent(AppHost.app(), EditPasswoedActivity.class));
        // A second launch of the same screen sets a new password over the first, proven by signing
        // in with second123.
        type(a, R.id.ed_new_pw, "second123");
        type(a, R.id.ed_con_pw, "second123");
        click(a, R.id.bt_submit);
        assertTrue(until(a::isFinishing, 10000));
        assertTrue(get("publishplatform/api/ucenter/login?userName=" + phone + "&password=second123").contains("\"code\":0"));
    }

    /** Types into the edit dialog on screen and taps its button with this label. */
    private static void answerDialog(String text, String button) {
        // Acts only on the latest dialog shown: find supplies its EditText for the text, and
        // itemWithText supplies the view carrying the button's label.
        android.view.View root = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(root, android.widget.EditText.class).setText(text);
        SettingsTest.itemWithText(root, button).performClick();
    }

    @Test
    public void profileFieldsPickersAndReadingCardAreSaved() throws Exception {
        String me = newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), UserInfoActivity.class));
        // the served avatar a small square in its row; each value beside its label, the screen scrolled to it
        android.widget.ImageView avatar = a.findViewById(R.id.user_img);
        // The avatar loads from the server, so its drawable is awaited first; a 300 ms never-true
        // wait then lets layout settle before sizes are read.
        assertTrue(until(() -> avatar.getDrawable() != null, 5000));
        until(() -> false, 300);
        beside(a, "头像", R.id.user_img);
        // The avatar must be square and narrower than a quarter of the window; each beside call
        // checks that a value view sits next to its label.
        assertTrue(avatar.getWidth() + "x" + avatar.getHeight(), avatar.getWidth() == avatar.getHeight() && avatar.getWidth() * 4 < a.getWindow().getDecorView().getWidth());
        beside(a, "职位", R.id.tv_position);
        beside(a, "邮箱", R.id.tv_postcode);
        beside(a, "真实姓名", R.id.tv_realname);
        beside(a, "学历", R.id.tv_study);
        click(a, R.id.tv_address);
        answerDialog("长江路8号", "修改");
        assertTrue(until(() -> user(me).has("userAddress") && "长江路8号".equals(user(me).get("userAddress").getAsString()), 5000));
        click(a, R.id.tv_realname);
        // A real name containing ! and # fails the local check with the shown toast, so the dialog
        // is answered again; the valid name is then stored as realName.
        answerDialog("li!ming#", "修改");
        assertEquals("只能是中文,数字,英文字母,且长度小于20个字符", lastToast());
        answerDialog("李明", "修改");
        assertTrue(until(() -> user(me).has("realName") && "李明".equals(user(me).get("realName").getAsString()), 5000));
        click(a, R.id.tv_postcode);
        // tv_postcode is the row labelled 邮箱, so the address typed there is stored under email.
        answerDialog("li.ming@example.com", "修改");
        assertTrue(until(() -> user(me).has("email") && "li.ming@example.com".equals(user(me).get("email").getAsString()), 5000));
        click(a, R.id.rl_desc);
        // The description dialog's button is labelled 确定, not 修改; both tv_rl_desc and userDesc
        // take the text.
        answerDialog("爱读城市史", "确定");
        assertTrue(until(() -> "爱读城市史".equals(((TextView) a.findViewById(R.id.tv_rl_desc)).getText().toString()), 5000));
        assertEquals("爱读城市史", user(me).get("userDesc").getAsString());
        // the industry list comes from the server; the picker's 确定 takes its second entry
        click(a, R.id.tv_industry);
        // The picker dialog appears only once the industry list arrives, so the wait is for a
        // NumberPicker inside it; value 1 is the second entry, stored as code 2 and shown as 教育.
        assertTrue(until(() -> find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.NumberPicker.class) != null, 5000));
        android.view.View picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        find(picker, android.widget.NumberPicker.class).setValue(1);
        SettingsTest.itemWithText(picker, "确定").performClick();
        assertTrue(until(() -> user(me).has("userIndustry") && "2".equals(user(me).get("userIndustry").getAsString()), 5000));
        assertTrue(until(() -> "教育".equals(((TextView) a.findViewById(R.id.tv_industry)).getText().toString()), 5000));
        // The industry dialog is kept so that the education wait can tell the new picker dialog
        // apart from this one.
        android.app.Dialog industry = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        click(a, R.id.tv_study);
        // the education list comes from the server too: its picker opens when the answer arrives
        assertTrue(until(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != industry, 5000));
        picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Value 2 is the third entry, stored as userEdu 3 and shown as 本科.
        find(picker, android.widget.NumberPicker.class).setValue(2);
        SettingsTest.itemWithText(picker, "确定").performClick();
        assertTrue(until(() -> user(me).has("userEdu") && "3".equals(user(me).get("userEdu").getAsString()), 5000));
        assertTrue(until(() -> "本科".equals(((TextView) a.findViewById(R.id.tv_study)).getText().toString()), 5000));
        // province and city from the app's region list: 广东省 - 深圳市
        click(a, R.id.rl_adress);
        picker = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        java.util.List<android.widget.NumberPicker> wheels = new java.util.ArrayList<>();
        // collectPickers fills the list in layout order, so index 0 is the province wheel and
        // index 1 the city wheel.
        collectPickers(picker, wheels);
        wheels.get(0).setValue(2);
        // a turn of the wheel by the user tells its listener (setValue does not)
        java.lang.reflect.Field turned = android.widget.NumberPicker.class.getDeclaredField("mOnValueChangeListener");
        turned.setAccessible(true);
        ((android.widget.NumberPicker.OnValueChangeListener) turned.get(wheels.get(0))).onValueChange(wheels.get(0), 0, 2);
        // With the province listener already told of the move from 0 to 2, city value 1 is chosen;
        // the result is stored as userCity 440300 and shown as 广东省-深圳市.
        wheels.get(1).setValue(1);
        SettingsTest.itemWithText(picker, "确定").performClick();
        assertTrue(until(() -> user(me).has("userCity") && "440300".equals(user(me).get("userCity").getAsString()), 5000));
        assertTrue(until(() -> "广东省-深圳市".equals(((TextView) a.findViewById(R.id.tv_adress)).getText().toString()), 5000));
        click(a, R.id.rl_bir);
        android.app.DatePickerDialog date = (android.app.DatePickerDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // Months are zero-based, so updateDate(1992, 6, 8) is 8 July and is stored as 1992-07-08.
        date.updateDate(1992, 6, 8);
        date.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(until(() -> user(me).has("userBirthday") && "1992-07-08".equals(user(me).get("userBirthday").getAsString()), 5000));
        // Drained so that each nextStarted below reads the screen started by the preceding tap:
        // first tags, then password change.
        drain();
        click(a, R.id.rl_hob);
        assertEquals(com.talvonix.product.activity.TagActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
        click(a, R.id.re_password);
        assertEquals(UpdataPasswordActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
        // the reader has a phone: changing it is confirmed first
        click(a, R.id.rl_phone);
        // No screen starts until the confirm dialog's 确定 is clicked, which then starts
        // BindPhoneActivity2.
        assertNull(shadowOf(AppHost.app()).peekNextStartedActivity());
        SettingsTest.itemWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertEquals(com.talvonix.product.memberCenter.ui.BindPhoneActivity2.class.getName(), nextStarted(2000).getComponent().getClassName());
        click(a, R.id.rl_readcard);
        Activity card = AppHost.launch(nextStarted(2000));
        // A wrong card password gives the error toast and keeps the screen open; the right one
        // finishes it and sets cardCode on both the server row and the cached member.
        type(card, R.id.et_email, "RC2024002");
        type(card, R.id.et_password, "000000");
        click(card, R.id.ibtn_log_in);
        assertTrue(toast("卡号或密码错误", 5000));
        type(card, R.id.et_password, "135790");
        click(card, R.id.ibtn_log_in);
        assertTrue(until(card::isFinishing, 5000));
        assertEquals("RC2024002", user(me).get("cardCode").getAsString());
        assertEquals("RC2024002", ReaderApplication.getInstace().getAccountInfo().getMember().getCardCode());
    }

    @Test
    public void weChatUnboundFromTheProfile() throws Exception {
        String me = newPhoneReader(false);
        String oid = "wx" + System.nanoTime() % 1000000;
        // The reader signs in with the answer of a bindThirdPart request, so the account already
        // carries the WeChat openId.
        signInWith(get("publishplatform/api/ucenter/bindThirdPart?userName=" + me + "&openId=" + oid + "&nickName=wxreader"));
        Activity a = AppHost.launch(new Intent(AppHost.app(), UserInfoActivity.class));
        click(a, R.id.rl_wechat);
        SettingsTest.itemWithText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        assertTrue(toast("解绑成功", 5000));
        // Unbinding leaves openId as an empty string, not absent, in both the server row and the
        // cached member.
        assertEquals("", user(me).get("openId").getAsString());
        assertEquals("", ReaderApplication.getInstace().getAccountInfo().getMember().getOpenId());
    }

    @Test
    public void avatarPickedCroppedAndUploaded() throws Exception {
        String me = newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), UserInfoActivity.class));
        // the device's gallery and crop screens are other apps: the crop screen is installed, both answer below
        android.content.ComponentName cropper = new android.content.ComponentName("com.android.camera", "com.android.camera.CropImage");
        org.robolectric.shadows.ShadowPackageManager pm = org.robolectric.Shadows.shadowOf(a.getPackageManager());
        pm.addActivityIfNotPresent(cropper);
        android.content.IntentFilter filter = new android.content.IntentFilter("com.android.camera.action.CROP");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("image/*");
        pm.addIntentFilterForActivity(cropper, filter);
        // onActivityResult is invoked by reflection, with request 1 for the pick and request 3 for
        // the crop.
        java.lang.reflect.Method result = UserInfoActivity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
        result.setAccessible(true);
        drain();
        click(a, R.id.rl_user_img);
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.camera_phone).performClick();
        assertEquals(Intent.ACTION_PICK, nextStarted(2000).getAction());
        // A 16×16 PNG is written, and its file URI is returned as the pick result's data.
        java.io.File picked = new java.io.File(a.getFilesDir(), "portrait.png");
        android.graphics.Bitmap bm = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(picked)) {
            bm.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        result.invoke(a, 1, Activity.RESULT_OK, new Intent().setData(android.net.Uri.fromFile(picked)));
        Intent crop = nextStarted(2000);
        assertEquals("com.android.camera.action.CROP", crop.getAction());
        android.net.Uri output = crop.getParcelableExtra(android.provider.MediaStore.EXTRA_OUTPUT);
        // The picked image is copied to the crop intent's EXTRA_OUTPUT path, and request 3 is then
        // reported with null data, so the upload can only come from that file.
        java.nio.file.Files.copy(picked.toPath(), new java.io.File(output.getPath()).toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        result.invoke(a, 3, Activity.RESULT_OK, null);
        assertTrue(toast("上传成功", 5000));
        assertTrue(user(me).get("avatar").getAsString().contains("files/upload/"));
    }

    /**
     * Walks the view tree depth-first in child order and adds each NumberPicker found; it never
     * descends into a picker, so a picker's own child views are not collected.
     */
    static void collectPickers(android.view.View v, java.util.List<android.widget.NumberPicker> out) {
        if (v instanceof android.widget.NumberPicker) out.add((android.widget.NumberPicker) v);
        else if (v instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) collectPickers(((android.view.ViewGroup) v).getChildAt(i), out);
    }
}
