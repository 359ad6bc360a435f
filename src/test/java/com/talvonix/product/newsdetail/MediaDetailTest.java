package com.talvonix.product.newsdetail;

import static com.talvonix.product.newsdetail.NewsHost.item;
import static com.talvonix.product.newsdetail.NewsHost.nextFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talvonix.product.host.Started;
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
        Started.fromLauncher();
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

    /** A gallery found by search opens in the image viewer. */
    private Activity galleryFromSearch(String title) throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.search.ui.SearchNewsActivity.class));
        android.widget.EditText box = search.findViewById(com.talvonix.product.R.id.et_search_keyword);
        box.setText(title);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(2000);
        android.widget.ListView results = search.findViewById(com.talvonix.product.R.id.lv_search_searchresult);
        results.performItemClick(null, 1, 0);
        Intent next = AppHost.run(500);
        assertEquals(ImageViewActivity.class.getName(), next.getComponent().getClassName());
        Activity gallery = AppHost.launch(next);
        AppHost.run(2500);
        return gallery;
    }

    /** A gallery found by search opens in the image viewer with its pictures and text. */
    @Test
    public void photoGallery() throws Exception {
        Activity gallery = galleryFromSearch("春日花海");
        String shown = String.join("|", AppHost.texts(gallery));
        System.out.println("TEXTS gallery " + shown);
        assertTrue(shown, shown.contains("春日花海"));
    }

    /** In a gallery: the picture is saved to the phone's pictures, the like counts on the server, the comment button opens its comments. */
    @Test
    public void galleryActions() throws Exception {
        Activity gallery = galleryFromSearch("雨后街景");
        gallery.findViewById(com.talvonix.product.R.id.save_img_btn).performClick();
        for (int i = 0; i < 30 && !"下载完成".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) AppHost.run(100);
        assertEquals("下载完成", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "YueXiang");
        String[] names = saved.list();
        assertTrue(java.util.Arrays.toString(names), names != null && names.length == 1);

        int before = NewsDetailTest.praises("10019");
        gallery.findViewById(com.talvonix.product.R.id.img_detail_praise).performClick();
        AppHost.run(1500);
        assertEquals(before + 1, NewsDetailTest.praises("10019"));
        assertEquals(AppHost.app().getString(com.talvonix.product.R.string.prise_sucess), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppHost.run(100);
        gallery.findViewById(com.talvonix.product.R.id.img_btn_commont_viewer).performClick();
        Intent comments = AppHost.run(500);
        assertEquals(com.talvonix.product.comment.ui.CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(10019, comments.getIntExtra("newsid", 0));
        assertEquals("雨后街景", comments.getStringExtra("title"));
    }

    @Test
    public void videoArticle() throws Exception {
        Activity video = click(item("fileId", "10013", "title", "航拍城市新貌", "articleType", "2", "resourceType", "2", "countPraise", "3",
                "videoUrl", AppHost.server().base + "files/video/v1.mp4"), DetailVideoActivity.class);
        String shown = String.join("|", AppHost.texts(video));
        assertTrue(shown, shown.contains("航拍城市新貌"));
    }

    @Test
    public void liveEvent() throws Exception {
        Activity live = click(item("fileId", "10025", "title", "直播：地铁三号线试运行", "articleType", "6", "resourceType", "6", "linkID", "3001"),
                LivingListItemDetailActivity.class);
        String shown = String.join("|", AppHost.texts(live));
        assertTrue(shown, shown.contains("记者在首班车上为你直播试运行现场。") && shown.contains("聊天室"));
        android.widget.ListView feed = live.findViewById(com.talvonix.product.R.id.see_detail_living_list) == null ? null
                : NewsHost.find(live.findViewById(com.talvonix.product.R.id.see_detail_living_list), android.widget.ListView.class);
        StringBuilder posts = new StringBuilder();
        for (int i = 0; feed != null && i < feed.getAdapter().getCount(); i++) {
            Object o = feed.getAdapter().getItem(i);
            if (o instanceof com.talvonix.product.newsdetail.bean.LivingResponse.MainEntity)
                posts.append(((com.talvonix.product.newsdetail.bean.LivingResponse.MainEntity) o).getContent()).append('|');
        }
        System.out.println("POSTS " + posts);
    }

    @Test
    public void webLink() throws Exception {
        String url = AppHost.server().base + "web/ad/1.html";
        Activity page = click(item("fileId", "90001", "title", "城市读书节", "articleType", "4", "resourceType", "23", "contentUrl", url), LinkWebViewActivity.class);
        WebView web = NewsHost.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
