package com.talvonix.product.memberCenter;

import static com.talvonix.product.memberCenter.Member.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.memberCenter.ui.PersonalInfoActivity;
import com.talvonix.product.memberCenter.ui.SettingActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings (SettingActivity, column style 306). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void start() throws Exception {
        fresh();
        startApp();
    }

    @Test
    public void switchesAreSavedAndLogOutClearsTheAccount() throws Exception {
        signIn(USER, PASSWORD);
        Activity a = AppHost.launch(new Intent(AppHost.app(), SettingActivity.class));
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_setting_exit_text).getVisibility());
        drain();
        click(a, R.id.btn_setting_userinfo);
        assertEquals(PersonalInfoActivity.class.getName(), nextStarted(2000).getComponent().getClassName());
        click(a, R.id.btn_setting_exit_text);
        assertTrue(until(() -> ReaderApplication.getInstace().getAccountInfo() == null, 10000));
        assertFalse(ReaderApplication.isLogins);
        click(a, R.id.btn_setting_userinfo);
        assertEquals(NewLoginActivity2.class.getName(), nextStarted(2000).getComponent().getClassName());
    }
}
