package com.talvonix.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.util.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    @Before
    public void setUp() throws Exception {
        NewsHost.startApp();
    }

    private static String openActivityPage(String url) throws Exception {
        IntentBean bean = new IntentBean();
        bean.setArticleType(IntentUtil.CMS_RESOUCE_TYPE_ACTIVITY);
        bean.setTitle("读书节活动");
        bean.setContentUrl(url);
        Activity list = NewsHost.listScreen();
        IntentUtil.showResourceActivity(list, bean);
        Intent next = NewsHost.nextFrom(list);
        assertEquals(H5Activity.class.getName(), next.getComponent().getClassName());
        Activity page = AppHost.launch(next);
        AppHost.run(1500);
        WebView web = NewsHost.find(page.getWindow().getDecorView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }

    /** An activity item opens the H5 page; a signed-in reader's name is added to its address, once. */
    @Test
    public void h5Page() throws Exception {
        String url = AppHost.server().base + "web/activity/5001.html";
        assertEquals(url, openActivityPage(url));
        NewsHost.signInBooks();
        String loaded = openActivityPage(url);
        assertEquals(url + "?username=13800000000", loaded);
    }
}
