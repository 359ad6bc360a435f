/*
 * Tests the reader sign-in screen LoginActivity against the test server through Member's helpers.
 * Each test opens the screen from a fresh start, types only into editor fields, clicks through
 * click, which resets the click debouncers, and waits with until or toast. The password,
 * phone-code and reading-card paths are judged by their toasts, by whether the activity finishes,
 * and by stored prefs, the cached account or server rows. Phone-code steps need the agreement box
 * ticked and the picture code read for the screen's token before the SMS code is sent.
 */
package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Reader sign-in (LoginActivity with its password, phone-code and reading-card fragments). */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * fresh comes first, so each test gets the new process it sets up before the screen is
     * created.
     */
    private Activity open() throws Exception {
        fresh();
        return AppHost.launch(new Intent(AppHost.app(), LoginActivity.class));
    }

    @Test
    public void passwordLoginSavesTheReaderAndCloses() throws Exception {
        Activity a = open();
        type(a, R.id.et_email, USER);
        type(a, R.id.et_password, PASSWORD);
        click(a, R.id.ibtn_log_in);
        // until idles the main looper in 50 ms steps for up to 10 s, giving the asynchronous login
        // answer time to finish the screen.
        assertTrue(until(a::isFinishing, 10000));
        assertTrue(toast("登录成功", 100));
        // the password went in the request's body, not in its address
        String url = query("publishplatform/api/ucenter/login");
        assertTrue(url, url != null && !url.contains("password="));
        // Success must leave isLogin true, the server's nickname in prefs and the user name in the
        // cached account.
        assertEquals(true, MySharePreferencesUtils.getParam(a, "isLogin", false));
        assertEquals("测试读者", MySharePreferencesUtils.getParam(a, "nickName", ""));
        assertEquals(USER, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
    }

    @Test
    public void passwordLoginRefusesEmptyFieldsAndWrongAnswers() throws Exception {
        Activity a = open();
        click(a, R.id.ibtn_log_in);
        // Empty fields are refused locally, so lastToast is read at once; only server answers need
        // toast with a timeout.
        assertEquals("请输入账号", lastToast());
        type(a, R.id.et_email, USER);
        click(a, R.id.ibtn_log_in);
        assertEquals("请输入密码", lastToast());
        type(a, R.id.et_password, "654321");
        click(a, R.id.ibtn_log_in);
        assertTrue(toast("密码不正确", 5000));
        // With the password still 654321, an unknown account number must give the unknown-user
        // toast. After both failures the screen stays open and no account is cached.
        type(a, R.id.et_email, "13811112222");
        click(a, R.id.ibtn_log_in);
        assertTrue(toast("用户名不存在", 5000));
        assertFalse(a.isFinishing());
        assertNull(ReaderApplication.getInstace().getAccountInfo());
    }

    @Test
    public void phoneLoginWithSmsCode() throws Exception {
        Activity a = open();
        // phoneLogin switches the fields to phone mode, where wjmm sends the code. It is refused
        // first for the unticked agreement and then for the missing picture code.
        click(a, R.id.phoneLogin);
        String phone = "13622223333";
        type(a, R.id.et_email, phone);
        click(a, R.id.wjmm);
        assertEquals("请同意用户协议和隐私政策", lastToast());
        ((android.widget.CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        click(a, R.id.wjmm);
        assertEquals("请输入验证码！", lastToast());
        // The picture code belongs to the screen's token from SPUtils.getToken. until waits for
        // the server to hold one, and captcha waits until it has stayed the same for over 700 ms,
        // so a reloaded image cannot leave a stale code typed in.
        String token = com.talvonix.product.util.SPUtils.getToken(a);
        until(() -> sent("captcha:" + token) != null, 5000);
        type(a, R.id.et_validpassword, captcha(token));
        click(a, R.id.wjmm);
        assertTrue(toast("验证码发送成功！", 10000));
        type(a, R.id.et_password, "000000");
        click(a, R.id.ibtn_log_in);
        // A wrong code 000000 must be refused and keep the screen. The code sent to the phone then
        // signs in, and the account's user name must be the phone number.
        assertTrue(toast("验证码输入错误！", 5000));
        assertFalse(a.isFinishing());
        type(a, R.id.et_password, sent(phone));
        click(a, R.id.ibtn_log_in);
        assertTrue(until(a::isFinishing, 10000));
        assertEquals(phone, ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
    }

    @Test
    public void readingCardGoesOnToPhoneActivation() throws Exception {
        Activity a = open();
        click(a, R.id.jihuocard);
        type(a, R.id.et_email, "RC2024001");
        type(a, R.id.et_password, "123");
        click(a, R.id.ibtn_log_in);
        // Password 123 has 3 characters, under the 6 required, so it is refused locally; 999999 is
        // then refused by the server and 246810 accepted.
        assertEquals("密码不够6位", lastToast());
        type(a, R.id.et_password, "999999");
        click(a, R.id.ibtn_log_in);
        assertTrue(toast("卡号或密码错误", 5000));
        type(a, R.id.et_password, "246810");
        click(a, R.id.ibtn_log_in);
        // Acceptance shows as a checkBox appearing for the phone activation step, with the main
        // button reading 激活用户卡.
        assertTrue(until(() -> a.findViewById(R.id.checkBox) != null, 5000));
        assertEquals("激活用户卡", ((android.widget.TextView) a.findViewById(R.id.ibtn_log_in)).getText().toString());
        // the phone sign-in activates the card for the reader
        String phone = "13633334444";
        type(a, R.id.et_email, phone);
        ((android.widget.CheckBox) a.findViewById(R.id.checkBox)).setChecked(true);
        String token = com.talvonix.product.util.SPUtils.getToken(a);
        until(() -> sent("captcha:" + token) != null, 5000);
        type(a, R.id.et_validpassword, captcha(token));
        click(a, R.id.wjmm);
        assertTrue(toast("验证码发送成功！", 10000));
        type(a, R.id.et_password, sent(phone));
        click(a, R.id.ibtn_log_in);
        assertTrue(until(a::isFinishing, 10000));
        // After the phone sign-in, the cards row for RC2024001 must carry the id of the users row
        // whose userName is this phone.
        String id = Member.row("users", "userName", phone).get("id").getAsString();
        assertEquals(id, Member.row("cards", "cardCode", "RC2024001").get("userId").getAsString());
    }

    @Test
    public void weChatLoginEndsAtTheSignInService() throws Exception {
        Activity a = open();
        click(a, R.id.weixin_re);
        // the sign-in stand-in has no WeChat client installed
        assertEquals("请安装微信客户端", lastToast());
        assertFalse(a.isFinishing());
    }

    @Test
    public void agreementDialogAndForgottenPasswordLink() throws Exception {
        Activity a = open();
        click(a, R.id.tv_xieyi);
        // The agreement dialog is read from the latest dialog's decor view. drain then drops
        // activities started so far, so nextStarted returns the one wjmm starts.
        android.view.View d = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("用户协议和隐私政策", ((android.widget.TextView) d.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((android.widget.TextView) d.findViewById(R.id.tv_content)).getText().toString().contains("我们仅在提供服务所必需的范围内收集和使用您的信息"));
        drain();
        click(a, R.id.wjmm);
        assertEquals(com.talvonix.product.memberCenter.ui.ForgetPasswordPhoneActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
    }
}
