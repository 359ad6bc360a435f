package com.talvonix.product.newsdetail;

import static com.talvonix.product.newsdetail.NewsHost.item;
import static com.talvonix.product.newsdetail.NewsHost.nextFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.util.ColumnUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailTest {

    @Before
    public void setUp() throws Exception {
        Started.fromLauncher();
    }

    /**
     * Each open call sets this to the URL the latest article's WebView loaded, so after a second
     * open it refers to the new screen.
     */
    private String templateUrl;

    /**
     * articleType "0" must route to NewsDetailActivity. After 2500 ms of loading, progress 100 is
     * sent to the WebChromeClient, and 1000 ms then let the screen react.
     */
    private Activity open(String fileId, String title) throws Exception {
        Activity list = NewsHost.listScreen();
        ColumnUtils.dealClick(list, null, null, item("fileId", fileId, "title", title, "articleType", "0"), "", null);
        Intent next = nextFrom(list);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppHost.launch(next);
        AppHost.run(2500);
        // the page engine reports the template page fully loaded
        WebView web = NewsHost.find(detail.getWindow().getDecorView(), WebView.class);
        templateUrl = shadowOf(web).getLastLoadedUrl();
        shadowOf(web).getWebChromeClient().onProgressChanged(web, 100);
        AppHost.run(1000);
        return detail;
    }

    /** A list item's click opens the article: the downloaded template page loads, the article's data written beside it. */
    @Test
    public void readArticle() throws Exception {
        // The data file path follows attId_<column>_newsId_<id>. No column is given here, so both
        // the folder and attId are 0, giving FounderReader/0/attId_0_newsId_10002_articleJson.js.
        // The template must also exist on disk, not only appear in the URL.
        Activity detail = open("10002", "地铁三号线年底通车");
        String url = templateUrl;
        assertTrue(url, url.endsWith("/FounderReader/localClientTemplate/content_template.html"));
        File js = new File(detail.getFilesDir(), "FounderReader/0/attId_0_newsId_10002_articleJson.js");
        String data = new String(Files.readAllBytes(js.toPath()), StandardCharsets.UTF_8);
        assertTrue(data, data.contains("地铁三号线年底通车"));
        assertTrue(new File(detail.getFilesDir(), "FounderReader/localClientTemplate/content_template.html").exists());
    }

    /** Like counts on the server; collect asks a logged-out reader to sign in, then keeps the favourite; comment opens the comments. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void articleActions() throws Exception {
        Activity detail = open("10003", "老街区改造启动");
        // the page finished: the bottom bar holds the actions side by side in the window, the like but not the liked
        WebView page = NewsHost.find(detail.getWindow().getDecorView(), WebView.class);
        // onPageFinished is called by hand with the recorded template URL. The bar is measured
        // only after that call and 100 ms of run time.
        shadowOf(page).getWebViewClient().onPageFinished(page, templateUrl);
        AppHost.run(100);
        int[] bar = com.talvonix.product.host.Screen.inWindow(detail.findViewById(R.id.layout_detail_bottom));
        // Unlike on the video screen, collect is among the bar's actions here. As there, only the
        // vertical extent is compared.
        for (int id : new int[]{R.id.img_btn_comment_publish, R.id.img_btn_commont_viewer, R.id.img_btn_detail_collect,
                R.id.img_btn_detail_share, R.id.img_detail_praise}) {
            int[] at = com.talvonix.product.host.Screen.inWindow(detail.findViewById(id));
            assertTrue(java.util.Arrays.toString(at) + " in bar " + java.util.Arrays.toString(bar), at[1] >= bar[1] && at[3] <= bar[3]);
        }
        assertTrue(!detail.findViewById(R.id.img_detail_praise_cancle).isShown());
        // The like must add exactly one server entry for 10003 and show the prise_sucess toast.
        int before = praises("10003");
        detail.findViewById(R.id.img_detail_praise).performClick();
        AppHost.run(1500);
        assertEquals(before + 1, praises("10003"));
        assertEquals(getString(R.string.prise_sucess), ShadowToast.getTextOfLatestToast());

        // The reader is still logged out, so collect must start the login screen.
        detail.findViewById(R.id.img_btn_detail_collect).performClick();
        Intent login = AppHost.run(500);
        assertEquals(NewLoginActivity2.class.getName(), login.getComponent().getClassName());

        // After signing in, the article is opened again, which replaces both detail and
        // templateUrl. Collect on the new screen must store a favourite for 10003.
        SignIn.reader();
        detail = open("10003", "老街区改造启动");
        detail.findViewById(R.id.img_btn_detail_collect).performClick();
        AppHost.run(1500);
        boolean kept = false;
        // kept is ORed over every favourite, so any entry for 10003 passes, however many there
        // are.
        for (JsonElement f : AppHost.server().state("favs"))
            kept |= "10003".equals(f.getAsJsonObject().get("articleID").getAsString());
        assertTrue(kept);

        detail.findViewById(R.id.img_btn_commont_viewer).performClick();
        Intent comments = AppHost.run(500);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(10003, comments.getIntExtra("newsid", 0));
    }


    /** The page's links: follow the reporter (signed in), open the reporter's space, search an article keyword. */
    @Test
    public void reporterAndKeyword() throws Exception {
        // Following a reporter is checked with a signed-in reader, so SignIn.reader runs before
        // the article opens.
        SignIn.reader();
        Activity detail = open("10001", "新城区规划公示");
        WebView web = NewsHost.find(detail.getWindow().getDecorView(), WebView.class);
        android.webkit.WebViewClient page = shadowOf(web).getWebViewClient();
        AppHost.run(1100);
        page.shouldOverrideUrlLoading(web, "app://relatedauthor");
        AppHost.run(1500);
        System.out.println("FOLLOW " + ShadowToast.getTextOfLatestToast() + " " + AppHost.server().state("follows"));
        boolean follows = false;
        for (JsonElement f : AppHost.server().state("follows"))
            follows |= "11".equals(f.getAsJsonObject().get("authorID").getAsString());
        assertTrue(follows);

        AppHost.run(1100);
        page.shouldOverrideUrlLoading(web, "app://showauthorlist");
        Intent space = AppHost.run(500);
        assertEquals(MyFocusDetaileActivity.class.getName(), space.getComponent().getClassName());
        Activity reporter = AppHost.launch(space);
        AppHost.run(2000);
        String shown = String.join("|", AppHost.texts(reporter));
        System.out.println("REPORTER " + shown);
        assertTrue(shown, shown.contains("李晓") && shown.contains("取消关注"));
        android.widget.ListView articles = reporter.findViewById(R.id.my_focus_detail_listview);
        StringBuilder titles = new StringBuilder();
        // The article list's adapter items are read as Maps and their title values joined. A
        // missing list or adapter leaves the string empty, and the title assertion fails.
        for (int i = 0; articles != null && articles.getAdapter() != null && i < articles.getAdapter().getCount(); i++) {
            Object o = articles.getAdapter().getItem(i);
            if (o instanceof java.util.Map) titles.append(((java.util.Map<?, ?>) o).get("title")).append('|');
        }
        System.out.println("REPORTER ARTICLES " + articles + " " + titles + " / " + AppHost.texts(reporter));
        assertTrue(titles.toString(), titles.toString().contains("新城区规划公示"));
        // Cancelling must show 取消成功, switch the button text to 添加关注 and leave no follow with
        // authorID 11 on the server.
        reporter.findViewById(R.id.img_focus_detaile_cancel).performClick();
        AppHost.run(1500);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        assertEquals("添加关注", ((android.widget.TextView) reporter.findViewById(R.id.img_focus_detaile_cancel)).getText().toString());
        for (JsonElement f : AppHost.server().state("follows"))
            assertTrue(f.toString(), !"11".equals(f.getAsJsonObject().get("authorID").getAsString()));

        AppHost.run(1100);
        // The keyword is URL-encoded as UTF-8 into percent-escaped bytes in the link. The search
        // screen must receive it decoded in keyWordsStr.
        page.shouldOverrideUrlLoading(web, "articletag:///" + java.net.URLEncoder.encode("民生", "UTF-8"));
        Intent search = AppHost.run(500);
        assertEquals(com.talvonix.product.search.ui.SearchNewsActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("民生", search.getStringExtra("keyWordsStr"));
    }


    /** The reporter space opened without an author's data shows its page, and back leaves it. */
    @Test
    public void reporterSpaceWithoutAuthorData() throws Exception {
        // Launched with a bare intent that carries no author extras. The screen must still show
        // 记者空间, and back must finish it.
        Activity reporter = AppHost.launch(new Intent(AppHost.app(), MyFocusDetaileActivity.class));
        AppHost.run(1000);
        assertTrue(AppHost.texts(reporter).toString(), AppHost.texts(reporter).contains("记者空间"));
        reporter.onBackPressed();
        assertTrue(reporter.isFinishing());
    }


    /** The e-paper article screen, started by its own intent: data written beside the template, page loads, like counts, comments open. */
    @Test
    public void epaperArticle() throws Exception {
        // The e-paper screen is started directly with column_id 51200, news_id 512000 and
        // countPraise 2. Its data file lands under FounderReader/51200/attId_51200_newsId_512000,
        // with the column id filling both the folder and attId.
        Intent intent = new Intent(AppHost.app(), com.talvonix.product.digital.epaper.ui.EpaperNewsDetailService.EpapaerNewsDetailActivity.class)
                .putExtra("column_id", 51200).putExtra("news_id", 512000).putExtra("countPraise", 2);
        Activity detail = AppHost.launch(intent);
        AppHost.run(2500);
        WebView web = NewsHost.find(detail.getWindow().getDecorView(), WebView.class);
        String url = shadowOf(web).getLastLoadedUrl();
        assertTrue(url, url.endsWith("/FounderReader/localClientTemplate/content_template.html"));
        // the template reads the data file beside it; its script may not read other local files by file URL
        assertTrue(web.getSettings().getAllowFileAccess());
        assertTrue(!web.getSettings().getAllowFileAccessFromFileURLs() && !web.getSettings().getAllowUniversalAccessFromFileURLs());
        File js = new File(detail.getFilesDir(), "FounderReader/51200/attId_51200_newsId_512000_articleJson.js");
        String data = new String(Files.readAllBytes(js.toPath()), StandardCharsets.UTF_8);
        assertTrue(data, data.contains("2024-05-20 第1版 稿件1"));
        // Calling onPageFinished by hand must reveal the bottom bar at once, with no run time in
        // between.
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.layout_detail_bottom).getVisibility());

        int before = praises("512000");
        android.view.View praise = detail.findViewById(R.id.img_detail_praise);
        praise.performClick();
        AppHost.run(1500);
        assertEquals(before + 1, praises("512000"));
        // The shown count starts from the countPraise extra: 2 passed in plus the one like gives
        // "3".
        assertEquals("3", ((android.widget.TextView) detail.findViewById(R.id.tv_detail_praise_num)).getText().toString());

        AppHost.run(1100);
        detail.findViewById(R.id.img_btn_commont_viewer).performClick();
        Intent comments = AppHost.run(500);
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals(512000, comments.getIntExtra("newsid", 0));
        // The comment screen receives 512000 as newsid and, as its title, the e-paper title that
        // the data file holds.
        assertEquals("2024-05-20 第1版 稿件1", comments.getStringExtra("title"));

        // the write button opens the comments with the composer already up; the comment is posted to the article
        AppHost.run(600);
        detail.findViewById(R.id.img_btn_comment_publish).performClick();
        // The write button must start the comment screen with isInput true. Launching that intent
        // must open the composer dialog within 1500 ms, and the text sent from it must be stored
        // on the server under articleId 512000.
        Intent compose = AppHost.run(500);
        assertTrue(compose.getBooleanExtra("isInput", false));
        AppHost.launch(compose);
        AppHost.run(1500);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        ((android.widget.EditText) sheet.findViewById(R.id.comment_init_edit)).setText("版面稿件写得扎实");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        AppHost.run(1500);
        String article = null;
        for (JsonElement c : AppHost.server().state("comments"))
            if ("版面稿件写得扎实".equals(c.getAsJsonObject().get("content").getAsString())) article = c.getAsJsonObject().get("articleId").getAsString();
        assertEquals("512000", article);
    }

    /** The speaker link opens the read-aloud bar with the title and hands the text to the speech engine (its stand-in answers it cannot speak). */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void listenToArticle() throws Exception {
        Activity detail = open("10005", "图书馆延长开放时间");
        int[] bar = {R.id.news_detail_audio_cancel, R.id.news_detail_audio_pause, R.id.news_detail_audio_resume};
        for (int id : bar) assertTrue(!detail.findViewById(id).isShown());
        WebView web = NewsHost.find(detail.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "audio://play");
        AppHost.run(300);
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.ll_detail_audio).getVisibility());
        // Screen.inWindow is called on the cancel and pause buttons only for its own checks, and
        // its results are discarded.
        com.talvonix.product.host.Screen.inWindow(detail.findViewById(R.id.news_detail_audio_cancel));
        com.talvonix.product.host.Screen.inWindow(detail.findViewById(R.id.news_detail_audio_pause));
        assertEquals("图书馆延长开放时间", ((android.widget.TextView) detail.findViewById(R.id.news_detail_audio_content)).getText().toString());
        // Speech fails in this run, as the 语音合成失败 toast shows, yet the bar still works. Pause
        // reveals resume, resume reveals pause, and cancel hides the layout and all three buttons.
        assertEquals("语音合成失败", ShadowToast.getTextOfLatestToast());
        detail.findViewById(R.id.news_detail_audio_pause).performClick();
        AppHost.run(100);
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.news_detail_audio_resume).getVisibility());
        detail.findViewById(R.id.news_detail_audio_resume).performClick();
        AppHost.run(100);
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.news_detail_audio_pause).getVisibility());
        detail.findViewById(R.id.news_detail_audio_cancel).performClick();
        assertEquals(android.view.View.GONE, detail.findViewById(R.id.ll_detail_audio).getVisibility());
        for (int id : bar) assertTrue(!detail.findViewById(id).isShown());
    }

    /** The "more" panel copies the link, shares through the system and to a platform (its stand-in answers it failed); a related article opens. */
    @Test
    public void moreActionsAndRelated() throws Exception {
        Activity detail = open("10006", "社区食堂试点扩大");
        detail.findViewById(R.id.lldetail_more).performClick();
        android.widget.PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        // the panel is drawn: each entry takes room a finger can tap
        AppHost.run(100);
        // After 100 ms of run time for the popup to be laid out, each of the seven entries must
        // have a nonzero height.
        for (int id : new int[]{R.id.popwindow_copy_url, R.id.popwindow_fontsize, R.id.popwindow_more_share, R.id.popwindow_wechat,
                R.id.popwindow_qq, R.id.popwindow_collect, R.id.popwindow_night}) {
            assertTrue(popup.getContentView().findViewById(id).getHeight() > 0);
        }
        // Copy link puts the article link on the clipboard. It must contain /10006/, the article
        // id as a path segment, and the link is reused below as part of the expected share text.
        popup.getContentView().findViewById(R.id.popwindow_copy_url).performClick();
        android.content.ClipboardManager clip = (android.content.ClipboardManager) AppHost.app().getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        String link = clip.getPrimaryClip().getItemAt(0).getText().toString();
        assertTrue(link, link.contains("/10006/"));
        assertEquals("所选内容已成功复制到剪贴板", ShadowToast.getTextOfLatestToast());

        AppHost.run(100);
        // The panel is opened again, and its newest popup is fetched before system share is
        // chosen.
        detail.findViewById(R.id.lldetail_more).performClick();
        popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.popwindow_more_share).performClick();
        Intent chooser = AppHost.run(300);
        // System share must start ACTION_CHOOSER wrapping an intent whose EXTRA_TEXT is the title,
        // a newline and then the copied link.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        String text = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
        assertEquals("社区食堂试点扩大\n" + link, text);
        popup.getContentView().findViewById(R.id.popwindow_wechat).performClick();
        AppHost.run(500);
        assertEquals(getString(R.string.share_error), ShadowToast.getTextOfLatestToast());

        String data = new String(Files.readAllBytes(new File(detail.getFilesDir(), "FounderReader/0/attId_0_newsId_10006_articleJson.js").toPath()), StandardCharsets.UTF_8);
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\"relId\":(\\d+)").matcher(data);
        assertTrue(data, m.find());
        WebView web = NewsHost.find(detail.getWindow().getDecorView(), WebView.class);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "relatedarticle:///" + m.group(1) + "///");
        Intent related = AppHost.run(500);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), related.getComponent().getClassName());
        assertEquals(Integer.parseInt(m.group(1)), related.getIntExtra("news_id", 0));
    }

    /** The font size chosen in the "more" panel is applied and kept for the next articles; in-article video and audio links start their players. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void fontSizeAndInArticleMedia() throws Exception {
        Activity detail = open("10008", "河道整治完成验收");
        WebView web = NewsHost.find(detail.getWindow().getDecorView(), WebView.class);
        detail.findViewById(R.id.lldetail_more).performClick();
        shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.popwindow_fontsize).performClick();
        // The font-size entry opens a dialog holding a TextSizeView, which is found from the
        // latest dialog's decor view.
        com.talvonix.product.view.TextSizeView sizes = NewsHost.find(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                com.talvonix.product.view.TextSizeView.class);
        // the labels of the ticks are drawn inside the view
        AppHost.run(100);
        // The view is drawn onto a bitmap canvas of its own size. The shadow canvas's text history
        // then records each drawText call.
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(sizes.getWidth(), sizes.getHeight(),
                android.graphics.Bitmap.Config.ARGB_8888));
        sizes.draw(canvas);
        org.robolectric.shadows.ShadowCanvas drawn = org.robolectric.shadow.api.Shadow.extract(canvas);
        StringBuilder labels = new StringBuilder();
        for (int i = 0; i < drawn.getTextHistoryCount(); i++) {
            org.robolectric.shadows.ShadowCanvas.TextHistoryEvent e = drawn.getDrawnTextEvent(i);
            // Keeps only labels drawn wholly within the view's height: the top, y minus the text
            // size, must be at least 0, and the baseline y must not pass the height. A label drawn
            // outside fails the exact "小|中|大|超大|" match.
            if (e.y - e.paint.getTextSize() >= 0 && e.y <= sizes.getHeight()) labels.append(e.text).append('|');
        }
        assertEquals("小|中|大|超大|", labels.toString());
        // what a tap on the fourth tick ("超大") hands on
        java.lang.reflect.Field tap = com.talvonix.product.view.TextSizeView.class.getDeclaredField("listener");
        tap.setAccessible(true);
        ((com.talvonix.product.view.TextSizeView.PosOnclickable) tap.get(sizes)).ClickPosition(4);
        assertEquals("javascript:changeFontSize('10')", shadowOf(web).getLastLoadedUrl());
        assertEquals("10", com.talvonix.product.core.cache.ACache.get(detail).getAsString("detailFontSize_siteID_" + com.talvonix.product.ReaderApplication.siteid));

        AppHost.run(1100);
        android.webkit.WebViewClient page = shadowOf(web).getWebViewClient();
        assertTrue(!detail.findViewById(R.id.video_videoview).isShown());
        page.shouldOverrideUrlLoading(web, "video://" + AppHost.server().base + "files/video/v1.mp4");
        AppHost.run(300);
        assertTrue(!"正在播放".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(android.view.View.VISIBLE, detail.findViewById(R.id.video_videoview).getVisibility());

        Activity next = open("10009", "共享单车规范停放");
        WebView nextWeb = NewsHost.find(next.getWindow().getDecorView(), WebView.class);
        AppHost.run(1100);
        shadowOf(nextWeb).getWebViewClient().shouldOverrideUrlLoading(nextWeb, "video://" + AppHost.server().base + "files/audio/a1.mp3");
        AppHost.run(300);
        assertEquals(android.view.View.VISIBLE, next.findViewById(R.id.video_audioview).getVisibility());
    }

    /** The article's column link opens its column screen; its topic link opens the topic's column with the topic's articles. */
    @Test
    public void columnAndTopic() throws Exception {
        Activity detail = open("10003", "老街区改造启动");
        WebView web = NewsHost.find(detail.getWindow().getDecorView(), WebView.class);
        android.webkit.WebViewClient page = shadowOf(web).getWebViewClient();
        // subscribe///list must start ColumnFragmentActivity with a serialized Column whose id is
        // 201.
        page.shouldOverrideUrlLoading(web, "subscribe///list");
        Intent column = AppHost.run(500);
        assertEquals(com.talvonix.product.home.ui.ColumnFragmentActivity.class.getName(), column.getComponent().getClassName());
        assertEquals(201, ((com.talvonix.product.bean.Column) column.getSerializableExtra("column")).getColumnId());

        AppHost.run(1100); // the page's links take no second tap within a second
        // subscribe///eventEnterList must start ColumnFragmentActivity3 with a Column named 城市更新.
        // Once launched and given 2500 ms, its rows must include the topic's article title.
        page.shouldOverrideUrlLoading(web, "subscribe///eventEnterList");
        Intent topic = AppHost.run(500);
        assertEquals(com.talvonix.product.home.ui.ColumnFragmentActivity3.class.getName(), topic.getComponent().getClassName());
        assertEquals("城市更新", ((com.talvonix.product.bean.Column) topic.getSerializableExtra("column")).getColumnName());
        Activity screen = AppHost.launch(topic);
        AppHost.run(2500);
        java.util.List<String> rows = com.talvonix.product.host.Screen.rows(screen);
        System.out.println("TOPIC " + AppHost.texts(screen) + " / " + rows);
        assertTrue(rows.toString(), rows.contains("规划解读：容积率是什么"));
    }

    /**
     * Reads the application's string resources, and is used by both test classes for expected
     * toast texts.
     */
    static String getString(int id) {
        return AppHost.app().getString(id);
    }

    /**
     * Counts every praise entry on the server whose id equals fileId. Tests compare the count
     * before and after a like, so likes already stored do not matter: for example, 4 before must
     * become 5.
     */
    static int praises(String fileId) throws Exception {
        int n = 0;
        for (JsonElement p : AppHost.server().state("praises"))
            if (fileId.equals(p.getAsJsonObject().get("id").getAsString())) n++;
        return n;
    }
}
