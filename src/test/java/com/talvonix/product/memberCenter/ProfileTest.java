package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;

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
        sex.invoke(a, "2");
        assertTrue(until(() -> "2".equals(user(me).get("userSex").getAsString()), 5000));
        // the log-out dialog's 确定
        Method out = UserInfoActivity.class.getDeclaredMethod("setCancle");
        out.setAccessible(true);
        out.invoke(a);
        assertTrue(a.isFinishing());
        assertNull(ReaderApplication.getInstace().getAccountInfo());
    }

    @Test
    public void resetPasswordByPhoneCode() throws Exception {
        Activity a = AppHost.launch(new Intent(AppHost.app(), ForgetPasswordPhoneActivity.class));
        String phone = newPhoneReader(false);
        type(a, R.id.et_email, phone);
        String token = com.talvonix.product.util.SPUtils.getToken(a);
        assertTrue(until(() -> sent("captcha:" + token) != null, 15000));
        type(a, R.id.et_validpassword, String.valueOf(sent("captcha:" + token)));
        click(a, R.id.wjmm);
        assertTrue(toast("验证码发送成功！", 10000));
        type(a, R.id.et_password, sent(phone));
        type(a, R.id.et_newpassword, "reset789");
        click(a, R.id.ibtn_log_in);
        assertTrue(until(a::isFinishing, 10000));
        assertTrue(get("publishplatform/api/ucenter/login?userName=" + phone + "&password=reset789").contains("\"code\":0"));
    }

    @Test
    public void changePasswordWithSmsCode() throws Exception {
        String me = newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), UpdataPasswordActivity.class));
        assertEquals(me, ((TextView) a.findViewById(R.id.currentPhone)).getText().toString());
        String token = com.talvonix.product.util.SPUtils.getToken(a);
        assertTrue(until(() -> sent("captcha:" + token) != null, 15000));
        type(a, R.id.etalidpassword, String.valueOf(sent("captcha:" + token)));
        click(a, R.id.wjmm);
        assertTrue(toast("验证码发送成功！", 10000));
        type(a, R.id.ed_new_pw, sent(me));
        type(a, R.id.ed_con_pw, "chang123");
        click(a, R.id.bt_submit);
        assertTrue(until(a::isFinishing, 10000));
        assertTrue(get("publishplatform/api/ucenter/login?userName=" + me + "&password=chang123").contains("\"code\":0"));
    }

    @Test
    public void phoneSignedReaderSetsAPassword() throws Exception {
        String phone = newPhoneReader(true);
        Activity a = AppHost.launch(new Intent(AppHost.app(), EditPasswoedActivity.class));
        type(a, R.id.ed_new_pw, "first123");
        type(a, R.id.ed_con_pw, "other123");
        click(a, R.id.bt_submit);
        assertEquals("确认密码输入错误", lastToast());
        type(a, R.id.ed_con_pw, "first123");
        click(a, R.id.bt_submit);
        assertTrue(until(a::isFinishing, 10000));
        assertTrue(get("publishplatform/api/ucenter/login?userName=" + phone + "&password=first123").contains("\"code\":0"));
    }
}
