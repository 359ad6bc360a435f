package com.talvonix.product.newsdetail;

import static com.talvonix.product.newsdetail.NewsHost.item;
import static com.talvonix.product.newsdetail.NewsHost.nextFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talvonix.product.host.AppHost;
import com.talvonix.product.util.ColumnUtils;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailTest {

    @Before
    public void setUp() throws Exception {
        NewsHost.startApp();
    }

    private Activity click(HashMap<String, String> item, Class<?> expected) throws Exception {
        Activity list = NewsHost.listScreen();
        ColumnUtils.dealClick(list, null, null, item, "", null);
        Intent next = nextFrom(list);
        assertEquals(expected.getName(), next.getComponent().getClassName());
        Activity screen = AppHost.launch(next);
        AppHost.run(2500);
        System.out.println("TEXTS " + expected.getSimpleName() + " " + AppHost.texts(screen));
        return screen;
    }

    @Test
    public void liveEvent() throws Exception {
        Activity live = click(item("fileId", "10025", "title", "直播：地铁三号线试运行", "articleType", "6", "resourceType", "6", "linkID", "3001"),
                LivingListItemDetailActivity.class);
        String shown = String.join("|", AppHost.texts(live));
        assertTrue(shown, shown.contains("记者在首班车上为你直播试运行现场。") && shown.contains("聊天室"));
    }

    @Test
    public void webLink() throws Exception {
        String url = AppHost.server().base + "web/ad/1.html";
        Activity page = click(item("fileId", "90001", "title", "城市读书节", "articleType", "4", "resourceType", "23", "contentUrl", url), LinkWebViewActivity.class);
        WebView web = NewsHost.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
