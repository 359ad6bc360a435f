/*
 * Robolectric tests drive the sign-in screens NewLoginActivity and NewLoginActivity2, registration
 * on NewRegisterActivity2 and password reset on DealForgetPWActivity. They type into fields by id,
 * tap buttons and check toasts, whether the activity finishes, and the cached account. Two tests
 * register the test instance on the default EventBus to catch LoginInfoMessageEvent, storing the
 * last event and a count, and the @After method unregisters it. Codes sent by the server are read
 * back through sent(...).
 */
package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.ui.DealForgetPWActivity;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.memberCenter.ui.NewRegisterActivity2;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** SSO sign-in screens, registration and forgotten password against the back end's sign-in stand-in. */
@RunWith(RobolectricTestRunner.class)
public class SsoLoginTest {

    @Before
    public void start() throws Exception {
        fresh();
        startApp();
    }

    private Activity open(Class<?> cls) throws Exception {
        return AppHost.launch(new Intent(AppHost.app(), cls));
    }

    /**
     * Holds the last sign-in event received, so ssoLoginCachesTheAccount can check the account
     * that the event carried.
     */
    private com.talvonix.product.memberCenter.model.MessageEvent.LoginInfoMessageEvent heard;
    /**
     * JUnit creates a new instance for each test method, so this count starts at zero in every
     * test.
     */
    private int signIns;

    /**
     * EventBus delivers here only while this instance is registered, which only two tests do.
     */
    @org.greenrobot.eventbus.Subscribe
    public void signedIn(com.talvonix.product.memberCenter.model.MessageEvent.LoginInfoMessageEvent e) {
        heard = e;
        signIns++;
    }

    @org.junit.After
    public void quiet() {
        // The default EventBus is shared by the whole process, so a finished test's instance is
        // removed from it. The isRegistered check skips tests that never registered.
        if (org.greenrobot.eventbus.EventBus.getDefault().isRegistered(this)) org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
    }

    @Test
    public void ssoLoginCachesTheAccount() throws Exception {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        Activity a = open(NewLoginActivity.class);
        // An empty phone field is the first thing refused.
        click(a, R.id.btn_login);
        assertTrue(toast("请输入您的手机号", 2000));
        type(a, R.id.edt_login_phone, USER);
        type(a, R.id.edt_login_password, PASSWORD);
        // the agreement box, with its caption: unticked, sign-in is refused
        assertTrue(AppHost.textsOf((android.view.View) a.findViewById(R.id.img_checkbox).getParent()).contains("我已阅读并同意用户服务协议"));
        click(a, R.id.img_checkbox);
        click(a, R.id.btn_login);
        assertTrue(toast("请勾选用户服务协议，再登录", 2000));
        click(a, R.id.img_checkbox);
        click(a, R.id.btn_login);
        assertTrue(until(a::isFinishing, 10000));
        assertEquals(USER, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
        // the password kept for the profile screen's sign-in is its MD5, as the other sign-in screens keep it, not the typed text
        assertEquals(com.talvonix.product.util.MD5Util.md5(PASSWORD), a.getSharedPreferences("user_info", 0).getString("password", ""));
        // the screens that wait for a sign-in are told by an event
        assertEquals(USER, heard.account.getMember().getUserName());
    }

    @Test
    public void qqLoginReachesTheSignInServiceAndReportsItsFailure() throws Exception {
        Activity a = open(NewLoginActivity.class);
        click(a, R.id.ll_newlogin_qq);
        // A failed QQ sign-in shows auth_error and leaves no cached account.
        assertTrue(toast(a.getString(R.string.auth_error), 3000));
        assertNull(ReaderApplication.getInstace().getAccountInfo());
        // Resetting the toasts means the second check cannot pass on the first toast.
        org.robolectric.shadows.ShadowToast.reset();
        // the second tap asks the sign-in service again rather than waiting on the failed attempt
        click(a, R.id.ll_newlogin_qq);
        assertTrue(toast(a.getString(R.string.auth_error), 3000));
    }

    @Test
    public void ssoLogin2AndItsThirdPartyButtons() throws Exception {
        Activity a = open(NewLoginActivity2.class);
        click(a, R.id.ll_newlogin_twitterlogin);
        assertTrue(toast(a.getString(R.string.auth_error), 3000));
        // Between the two buttons the toasts are reset, so each auth_error check sees only its own
        // toast.
        org.robolectric.shadows.ShadowToast.reset();
        click(a, R.id.ll_newlogin_facebook);
        assertTrue(toast(a.getString(R.string.auth_error), 3000));
        type(a, R.id.edt_login_phone, USER);
        type(a, R.id.edt_login_password, PASSWORD);
        click(a, R.id.btn_login);
        // This screen expects an email address, so USER is refused with a format error. The email
        // typed next signs in, and the cached account's user name is then USER.
        assertTrue(toast("邮箱格式错误", 2000));
        type(a, R.id.edt_login_phone, "reader@example.com");
        click(a, R.id.btn_login);
        assertTrue(until(a::isFinishing, 10000));
        assertEquals(USER, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
    }

    @Test
    public void qqLoginOnTheSecondLoginScreenCanBeTriedAgainAfterItsFailure() throws Exception {
        Activity a = open(NewLoginActivity2.class);
        click(a, R.id.ll_newlogin_qq);
        assertTrue(toast(a.getString(R.string.auth_error), 3000));
        // the failed attempt's progress dialog is gone, and a second tap asks the sign-in service again
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowToast.reset();
        click(a, R.id.ll_newlogin_qq);
        assertTrue(toast(a.getString(R.string.auth_error), 3000));
    }

    @Test
    public void registerByEmailCodeThenSignedIn() throws Exception {
        Activity a = open(NewRegisterActivity2.class);
        // nanoTime % 100000 gives a suffix from 0 to 99999, so repeated runs rarely reuse an
        // address the server has already registered.
        String email = "newreader" + System.nanoTime() % 100000 + "@example.com";
        type(a, R.id.register_username, email);
        click(a, R.id.regist_get_sms);
        assertTrue(until(() -> sent(email) != null, 5000));
        type(a, R.id.edt_regist_pwd_one, "abc12");
        type(a, R.id.edt_regist_pwd_two, "abc12");
        click(a, R.id.btn_regist2);
        // The empty code is refused before the password length is checked.
        assertTrue(toast("验证码不能为空", 2000));
        // The typed code never matches: if the sent code is "000000", "111111" is typed, and
        // otherwise "000000".
        type(a, R.id.register_sms_code, "000000".equals(sent(email)) ? "111111" : "000000");
        click(a, R.id.btn_regist2);
        // "abc12" has five characters, under the minimum of six that the toast states.
        assertTrue(toast("密码长度须在6~18位之间", 2000));
        type(a, R.id.edt_regist_pwd_one, "abc123");
        type(a, R.id.edt_regist_pwd_two, "abc123");
        click(a, R.id.btn_regist2);
        // The condition never holds, so this only waits 1500. The screen must then still be open
        // with no account, which shows the wrong code was refused.
        until(() -> false, 1500);
        assertFalse(a.isFinishing());
        assertNull(ReaderApplication.getInstace().getAccountInfo());
        type(a, R.id.register_sms_code, sent(email));
        click(a, R.id.btn_regist2);
        assertTrue(until(a::isFinishing, 10000));
        assertEquals(email, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
    }

    @Test
    public void registerRefusesTwoDifferentPasswords() throws Exception {
        Activity a = open(NewRegisterActivity2.class);
        type(a, R.id.register_username, "twice@example.com");
        type(a, R.id.register_sms_code, "000000");
        type(a, R.id.edt_regist_pwd_one, "abc123");
        type(a, R.id.edt_regist_pwd_two, "abc124");
        click(a, R.id.btn_regist2);
        assertTrue(toast("密码不一致", 2000));
    }

    /** A registration signs the new reader in once. */
    @Test
    public void registrationSignsInOnce() throws Exception {
        org.greenrobot.eventbus.EventBus.getDefault().register(this);
        Activity a = open(NewRegisterActivity2.class);
        String email = "once" + System.nanoTime() % 100000 + "@example.com";
        type(a, R.id.register_username, email);
        click(a, R.id.regist_get_sms);
        assertTrue(until(() -> sent(email) != null, 5000));
        type(a, R.id.edt_regist_pwd_one, "abc123");
        type(a, R.id.edt_regist_pwd_two, "abc123");
        type(a, R.id.register_sms_code, sent(email));
        click(a, R.id.btn_regist2);
        assertTrue(until(a::isFinishing, 10000));
        // The extra 1500 wait gives a late second event time to arrive before exactly one sign-in
        // is asserted.
        until(() -> false, 1500);
        assertEquals(1, signIns);
    }

    @Test
    public void forgottenPasswordResetByCode() throws Exception {
        Activity a = open(DealForgetPWActivity.class);
        String phone = "fp" + System.nanoTime() % 1000000 + "@example.com";
        get("sendCode?value=" + phone);
        get("register?email=" + phone + "&password=oldpass1&code=" + sent(phone));
        // The two get calls above send a code and register the address with oldpass1 directly on
        // the server, so the screen resets the password of an existing account.
        type(a, R.id.forgetpw_phone, phone);
        click(a, R.id.forgetpw_get_sms);
        assertTrue(until(() -> sent(phone) != null, 5000));
        type(a, R.id.forgetpw_sms_code, sent(phone));
        type(a, R.id.forgetpw_password, "newpass1");
        type(a, R.id.forgetpw_two_password, "newpass1");
        click(a, R.id.forgetpwBtn);
        assertTrue(until(a::isFinishing, 10000));
        // A server sign-in with newpass1 must answer with code 0, which shows the reset took
        // effect.
        assertTrue(get("publishplatform/api/ucenter/login?userName=" + phone + "&password=newpass1").contains("\"code\":0"));
    }
}
