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
    public void photoGallery() throws Exception {
        Activity gallery = click(item("fileId", "10018", "title", "春日花海", "articleType", "1", "countPraise", "8",
                "contentUrl", AppHost.server().base + "publishplatform/api/main/getArticleContent?resourceId=10018"), ImageViewActivity.class);
        String shown = String.join("|", AppHost.texts(gallery));
        assertTrue(shown, shown.contains("春日花海"));
    }

    @Test
    public void videoArticle() throws Exception {
        Activity video = click(item("fileId", "10013", "title", "航拍城市新貌", "articleType", "2", "countPraise", "3",
                "videoUrl", AppHost.server().base + "files/video/v1.mp4"), DetailVideoActivity.class);
        String shown = String.join("|", AppHost.texts(video));
        assertTrue(shown, shown.contains("航拍城市新貌"));
    }

    @Test
    public void liveEvent() throws Exception {
        Activity live = click(item("fileId", "10025", "title", "直播：地铁三号线试运行", "articleType", "6", "linkID", "3001"),
                LivingListItemDetailActivity.class);
        String shown = String.join("|", AppHost.texts(live));
        assertTrue(shown, shown.contains("首班车准时从起点站发车"));
    }

    @Test
    public void webLink() throws Exception {
        String url = AppHost.server().base + "web/ad/1.html";
        Activity page = click(item("fileId", "90001", "title", "城市读书节", "articleType", "4", "contentUrl", url), LinkWebViewActivity.class);
        WebView web = NewsHost.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
