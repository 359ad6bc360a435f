package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.host.AppHost;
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
        String oid = "qq" + System.nanoTime() % 1000000;
        signInWith(get("loginByOther?oid=" + oid + "&nickname=QQ%E8%AF%BB%E8%80%85&provider=tencent_QQ"));
        Activity a = AppHost.launch(new Intent(AppHost.app(), BindMainAccountActivity.class));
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
        Activity a = AppHost.launch(new Intent(AppHost.app(), MyMemberCenterActivity.class).putExtra("mctype", 4));
        assertTrue(until(() -> screen(a).contains("地铁三号线年底通车"), 5000));
    }
}
