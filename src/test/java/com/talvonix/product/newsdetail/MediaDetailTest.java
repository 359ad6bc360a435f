/*
 * Drives the app's media detail screens under Robolectric and checks what each screen shows and
 * what its buttons change on the server. The screens covered are galleries found through search,
 * video articles, live events and web links opened from a list click. Most tests enter through
 * click, which routes an item map through ColumnUtils.dealClick, or through galleryFromSearch,
 * which goes via the search screen. Both launch the resulting screen and let it settle.
 * Server-side effects are read back from AppHost.server().state lists through the comment and
 * favourite helpers here and through NewsDetailTest.praises. Tests that need a signed-in reader
 * call SignIn.reader themselves.
 */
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
import com.talvonix.product.host.SignIn;
import com.talvonix.product.util.ColumnUtils;

import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MediaDetailTest {

    /**
     * Runs before every test so that each one starts as if the app were opened from the launcher,
     * through Started.fromLauncher.
     */
    @Before
    public void setUp() throws Exception {
        Started.fromLauncher();
    }

    /**
     * Opens the list screen and feeds the item map to ColumnUtils.dealClick, with the other
     * arguments null or empty, then takes the intent it started through nextFrom. The assertion
     * fails at once when the item routes to another screen than expected. Otherwise the target is
     * launched and given 2500 ms of run time to load, and its texts are printed before it is
     * returned.
     */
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
        // Types the title into the search box and fires IME_ACTION_SEARCH, the action the
        // keyboard's search key sends, then gives the results 2000 ms.
        Activity search = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.search.ui.SearchNewsActivity.class));
        android.widget.EditText box = search.findViewById(com.talvonix.product.R.id.et_search_keyword);
        box.setText(title);
        box.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(2000);
        android.widget.ListView results = search.findViewById(com.talvonix.product.R.id.lv_search_searchresult);
        // Clicks list position 1 with no view and id 0. AppHost.run is used here for the intent
        // that the click started, which must target ImageViewActivity.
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
        // The gallery's texts are joined with "|", so one contains check covers every view and the
        // failure message lists them all.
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
        // Polls the latest toast every 100 ms for at most 30 rounds, so the save gets up to about
        // 3 seconds before the assertion below reports whatever was shown instead.
        for (int i = 0; i < 30 && !"下载完成".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()); i++) AppHost.run(100);
        assertEquals("下载完成", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // The save is checked on disk: the public Pictures directory must hold a YueXiang folder
        // with exactly one file. A missing folder gives a null list, which fails too.
        java.io.File saved = new java.io.File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "YueXiang");
        String[] names = saved.list();
        assertTrue(java.util.Arrays.toString(names), names != null && names.length == 1);

        // Likes are counted on the server, so a click that changes only the icon leaves the count
        // where it was and fails the check.
        int before = NewsDetailTest.praises("10019");
        gallery.findViewById(com.talvonix.product.R.id.img_detail_praise).performClick();
        AppHost.run(1500);
        assertEquals(before + 1, NewsDetailTest.praises("10019"));
        assertEquals(AppHost.app().getString(com.talvonix.product.R.string.prise_sucess), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        AppHost.run(100);
        gallery.findViewById(com.talvonix.product.R.id.img_btn_commont_viewer).performClick();
        Intent comments = AppHost.run(500);
        assertEquals(com.talvonix.product.comment.ui.CommentActivity.class.getName(), comments.getComponent().getClassName());
        // The comment screen must receive the gallery's id 10019 under "newsid" and its title
        // under "title".
        assertEquals(10019, comments.getIntExtra("newsid", 0));
        assertEquals("雨后街景", comments.getStringExtra("title"));

        // collecting asks a logged-out reader to sign in; sharing reaches the share stand-in, which answers it failed
        AppHost.run(1100);
        // No one has signed in during this test, so collect must start the login screen rather
        // than store a favourite.
        gallery.findViewById(com.talvonix.product.R.id.img_btn_detail_collect).performClick();
        Intent login = AppHost.run(300);
        assertEquals(com.talvonix.product.memberCenter.ui.NewLoginActivity2.class.getName(), login.getComponent().getClassName());
        gallery.findViewById(com.talvonix.product.R.id.img_btn_detail_share).performClick();
        AppHost.run(500);
        assertEquals(AppHost.app().getString(com.talvonix.product.R.string.share_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());

        // past the last picture: the recommended galleries; one opens in the viewer
        android.support.v4.view.ViewPager pager = gallery.findViewById(com.talvonix.product.R.id.image_viewpager);
        // Moves to the adapter's last page, count - 1. The recommendations there must list another
        // gallery and not the one that is open, and tapping it must start a new viewer for news
        // 10020.
        pager.setCurrentItem(pager.getAdapter().getCount() - 1);
        AppHost.run(500);
        java.util.List<String> recommended = com.talvonix.product.host.Screen.rows(gallery);
        System.out.println("RECOMMENDED " + recommended);
        assertTrue(recommended.toString(), recommended.contains("城市天际线") && !recommended.contains("雨后街景"));
        com.talvonix.product.host.Screen.row(gallery, "城市天际线").performClick();
        Intent other = AppHost.run(500);
        assertEquals(ImageViewActivity.class.getName(), other.getComponent().getClassName());
        assertEquals(10020, other.getIntExtra("news_id", 0));
    }

    /** A reader who signs in with a gallery open and opens its comment box first collects the gallery as themself. */
    @Test
    public void galleryCollectAfterSigningIn() throws Exception {
        // The reader signs in only after the gallery screen exists. The speak button is pressed,
        // and 1100 ms pass before collect is tapped.
        Activity gallery = galleryFromSearch("雨后街景");
        SignIn.reader();
        gallery.findViewById(com.talvonix.product.R.id.img_btn_detail_speak).performClick();
        AppHost.run(1100);
        gallery.findViewById(com.talvonix.product.R.id.img_btn_detail_collect).performClick();
        AppHost.run(1500);
        String uid = com.talvonix.product.ReaderApplication.getInstace().getAccountInfo().getMember().getUid();
        java.util.List<String> users = new java.util.ArrayList<>();
        // Gathers the userID of every favourite for article 10019. Expecting exactly [uid] fails
        // if nothing was stored, if it was stored twice, or if it was stored under another user.
        for (com.google.gson.JsonElement f : AppHost.server().state("favs"))
            if ("10019".equals(f.getAsJsonObject().get("articleID").getAsString()))
                users.add(f.getAsJsonObject().get("userID").getAsString());
        assertEquals(java.util.Arrays.asList(uid), users);
    }

    /** A gallery whose load fails (nothing answers at the column address) shows the error layout; its menu's copy link then just closes the menu. */
    @Test
    public void galleryMenuAfterFailedLoad() throws Exception {
        ((com.talvonix.product.ReaderApplication) AppHost.app()).columnServer = "http://127.0.0.1:1/";
        // The viewer is launched directly with only the news_id extra. With columnServer pointed
        // where nothing answers, the load fails, and after 2500 ms the error layout must be on
        // screen.
        Activity gallery = AppHost.launch(new Intent(AppHost.app(), ImageViewActivity.class).putExtra("news_id", 10019));
        AppHost.run(2500);
        assertTrue(gallery.findViewById(com.talvonix.product.R.id.layout_error).isShown());
        gallery.findViewById(com.talvonix.product.R.id.lldetail_more).performClick();
        // The more menu is a PopupWindow, so it is fetched from the application shadow's latest
        // popup rather than from the view tree. Copy link must dismiss it even though no article
        // loaded.
        android.widget.PopupWindow popup = shadowOf(AppHost.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(com.talvonix.product.R.id.popwindow_copy_url).performClick();
        AppHost.run(100);
        assertTrue(!popup.isShowing());
    }

    /** The video article: its title; the player's play, full screen and 观看视频 over the player, the actions in the bottom bar, in the window; full screen turns the screen. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void videoArticle() throws Exception {
        // The fixed w360dp-h640dp-xhdpi configuration gives every view a real size, so the layout
        // checks below compare positions on one known screen.
        Activity video = click(item("fileId", "10013", "title", "航拍城市新貌", "articleType", "2", "resourceType", "2", "countPraise", "3",
                "videoUrl", AppHost.server().base + "files/video/v1.mp4"), DetailVideoActivity.class);
        String shown = String.join("|", AppHost.texts(video));
        assertTrue(shown, shown.contains("航拍城市新貌"));
        // Screen.inWindow gives each view's box as four ints, compared here as left, top, right
        // and bottom. Each of the three player controls must lie wholly inside the video view's
        // box.
        int[] player = com.talvonix.product.host.Screen.inWindow(video.findViewById(com.talvonix.product.R.id.video_videoview));
        for (int id : new int[]{com.talvonix.product.R.id.player_button_play, com.talvonix.product.R.id.player_button_fullScreen,
                com.talvonix.product.R.id.palyer_switchmode_button}) {
            int[] at = com.talvonix.product.host.Screen.inWindow(video.findViewById(id));
            assertTrue(java.util.Arrays.toString(at) + " in player " + java.util.Arrays.toString(player),
                    at[0] >= player[0] && at[1] >= player[1] && at[2] <= player[2] && at[3] <= player[3]);
        }
        // the bottom bar holds the actions side by side, the like but not the liked
        int[] bar = com.talvonix.product.host.Screen.inWindow(video.findViewById(com.talvonix.product.R.id.layout_detail_bottom));
        // Only the vertical extent is compared for the bottom bar, at[1] >= bar[1] and at[3] <=
        // bar[3]. Each action must sit within the bar's height wherever it falls horizontally.
        for (int id : new int[]{com.talvonix.product.R.id.img_btn_comment_publish, com.talvonix.product.R.id.img_btn_commont_viewer,
                com.talvonix.product.R.id.img_btn_detail_share, com.talvonix.product.R.id.img_detail_praise}) {
            int[] at = com.talvonix.product.host.Screen.inWindow(video.findViewById(id));
            assertTrue(java.util.Arrays.toString(at) + " in bar " + java.util.Arrays.toString(bar), at[1] >= bar[1] && at[3] <= bar[3]);
        }
        // The liked icon must stay hidden, since no like has been sent on this screen.
        assertTrue(!video.findViewById(com.talvonix.product.R.id.img_detail_praise_cancle).isShown());
        // Full screen is checked through the requested orientation alone, read straight after the
        // click with no run time given.
        video.findViewById(com.talvonix.product.R.id.player_button_fullScreen).performClick();
        assertEquals(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, video.getRequestedOrientation());
    }

    /** Leaving a video article ends its player's progress timer (a thread named Timer-n). */
    @Test
    public void leavingAVideoArticleEndsItsProgressTimer() throws Exception {
        Activity list = NewsHost.listScreen();
        // Takes a snapshot of every live thread before the article opens, so a Timer-n thread that
        // already exists is not blamed on this screen.
        java.util.Set<Thread> before = new java.util.HashSet<>(Thread.getAllStackTraces().keySet());
        ColumnUtils.dealClick(list, null, null, item("fileId", "10013", "title", "航拍城市新貌", "articleType", "2", "resourceType", "2",
                "videoUrl", AppHost.server().base + "files/video/v1.mp4"), "", null);
        // Builds the screen from the same intent and takes it through its whole lifecycle: setup,
        // then pause, stop and destroy. After 500 ms, any thread that is not in the snapshot and
        // whose name starts with "Timer-", the default naming of java.util.Timer threads, fails
        // the test.
        org.robolectric.Robolectric.buildActivity(DetailVideoActivity.class, nextFrom(list)).setup().pause().stop().destroy();
        AppHost.run(500);
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            assertTrue(t.getName(), before.contains(t) || !t.getName().startsWith("Timer-"));
        }
    }

    @Test
    public void liveEvent() throws Exception {
        // The live item carries a linkID besides its fileId. The screen must show the introduction
        // text and the 聊天室 tab.
        Activity live = click(item("fileId", "10025", "title", "直播：地铁三号线试运行", "articleType", "6", "resourceType", "6", "linkID", "3001"),
                LivingListItemDetailActivity.class);
        String shown = String.join("|", AppHost.texts(live));
        assertTrue(shown, shown.contains("记者在首班车上为你直播试运行现场。") && shown.contains("聊天室"));
        // the header picture leaves the window's room to the tabs, the feed and the comment bar
        android.view.View pager = live.findViewById(com.talvonix.product.R.id.question_viewPager);
        android.view.View bar = live.findViewById(com.talvonix.product.R.id.see_list_item_detail_comment);
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        // The header pager must have a nonzero height. The comment bar's bottom edge, its window y
        // plus its height, must not pass the decor view's height.
        assertTrue(pager.getHeight() + " " + at[1], pager.getHeight() > 0 && at[1] + bar.getHeight() <= live.getWindow().getDecorView().getHeight());
        // The feed's posts are printed, not asserted. A missing container leaves feed null, and
        // the loop then does nothing.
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

    /** A live the server no longer has (its answer holds no main entry) opens with its title and an empty feed. */
    @Test
    public void withdrawnLiveEvent() throws Exception {
        // Here the linkID is 3999, and the screen must still show the title and the 即时滚动 tab
        // label.
        Activity live = click(item("fileId", "10099", "title", "直播：已撤下", "articleType", "6", "resourceType", "6", "linkID", "3999"),
                LivingListItemDetailActivity.class);
        assertTrue(AppHost.texts(live).toString(), AppHost.texts(live).containsAll(java.util.Arrays.asList("直播：已撤下", "即时滚动")));
    }

    /**
     * Returns the first comment on the server whose content equals text, or null when none
     * matches. A caller that reads a field of the result then throws when the post never arrived.
     */
    static com.google.gson.JsonObject comment(String text) throws Exception {
        for (com.google.gson.JsonElement c : AppHost.server().state("comments"))
            if (text.equals(c.getAsJsonObject().get("content").getAsString())) return c.getAsJsonObject();
        return null;
    }

    /**
     * Returns true as soon as any favourite on the server has articleID equal to fileId. It does
     * not tell who stored the favourite or how many times.
     */
    static boolean favourite(String fileId) throws Exception {
        for (com.google.gson.JsonElement f : AppHost.server().state("favs"))
            if (fileId.equals(f.getAsJsonObject().get("articleID").getAsString())) return true;
        return false;
    }

    /**
     * Waits 300 ms for the comment sheet, then takes the latest dialog Robolectric recorded, types
     * the text and presses the send button. It allows 1500 ms for the post to reach the server.
     * Callers must open the sheet just before calling it.
     */
    static void postFromSheet(String text) throws Exception {
        AppHost.run(300);
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) sheet.findViewById(com.talvonix.product.R.id.comment_init_edit)).setText(text);
        sheet.findViewById(com.talvonix.product.R.id.comment_btn_right).performClick();
        AppHost.run(1500);
    }

    /** Signed in, a video article is collected on the server, a comment typed in its sheet is posted to it, and sharing reaches the share stand-in. */
    @Test
    public void videoCollectAndComment() throws Exception {
        // Signs in before the video opens, so collect stores a favourite instead of starting the
        // login screen.
        SignIn.reader();
        Activity video = click(item("fileId", "10014", "title", "老手艺人的一天", "articleType", "2", "resourceType", "2",
                "videoUrl", AppHost.server().base + "files/video/v1.mp4"), DetailVideoActivity.class);
        video.findViewById(com.talvonix.product.R.id.img_btn_detail_collect).performClick();
        AppHost.run(1500);
        assertTrue(favourite("10014"));
        video.findViewById(com.talvonix.product.R.id.img_btn_comment_publish).performClick();
        postFromSheet("手艺人的故事真动人");
        assertEquals("10014", comment("手艺人的故事真动人").get("articleId").getAsString());
        // Waits 600 ms after posting before the share tap. The share must end in the share_error
        // toast.
        AppHost.run(600);
        video.findViewById(com.talvonix.product.R.id.img_btn_detail_share).performClick();
        AppHost.run(500);
        assertEquals(AppHost.app().getString(com.talvonix.product.R.string.share_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** Signed in, a live event is collected, a comment from its bar is posted to its chat room, and sharing reaches the share stand-in. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void liveCollectAndComment() throws Exception {
        // Signed in first. The collect toast must read 收藏成功, and the favourite is looked up by
        // 3002, the item's linkID, not by its fileId 10026.
        SignIn.reader();
        Activity live = click(item("fileId", "10026", "title", "直播：城市马拉松", "articleType", "6", "resourceType", "6", "linkID", "3002"),
                LivingListItemDetailActivity.class);
        live.findViewById(com.talvonix.product.R.id.img_btn_detail_collect).performClick();
        AppHost.run(1500);
        assertEquals("收藏成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(favourite("3002")); // the live event is kept under its live id (linkID)
        live.findViewById(com.talvonix.product.R.id.see_list_item_detail_comment).performClick();
        postFromSheet("终点见，加油！");
        com.google.gson.JsonObject posted = comment("终点见，加油！");
        System.out.println("LIVE COMMENT " + posted);
        // The posted comment must carry the linkID 3002 as its articleId and "1" as its source.
        assertEquals("3002", posted.get("articleId").getAsString());
        assertEquals("1", posted.get("source").getAsString());
        // the chat room tab lists it
        android.support.v4.view.ViewPager pager = NewsHost.find(live.getWindow().getDecorView(), android.support.v4.view.ViewPager.class);
        // Selects page 1 of the first ViewPager found in the window, the chat-room tab. Its rows
        // are read after 1500 ms.
        pager.setCurrentItem(1);
        AppHost.run(1500);
        java.util.List<String> chat = com.talvonix.product.host.Screen.rows(live);
        System.out.println("CHAT " + chat);
        assertTrue(chat.toString(), chat.contains("终点见，加油！"));
        // the chat row shows the reader's name beside a small avatar
        android.view.View said = com.talvonix.product.book.Books.row(live, "终点见，加油！");
        // The chat row's avatar is checked with Screen.bounded against 48 and 48, and the name
        // view is checked with Screen.whole.
        com.talvonix.product.host.Screen.bounded(said.findViewById(com.talvonix.product.R.id.comment_list_item_head), 48, 48);
        com.talvonix.product.host.Screen.whole(said.findViewById(com.talvonix.product.R.id.comment_list_item_name));
        live.findViewById(com.talvonix.product.R.id.see_list_item_detail_share).performClick();
        AppHost.run(500);
        assertEquals(AppHost.app().getString(com.talvonix.product.R.string.share_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void webLink() throws Exception {
        // The web item uses articleType 4 and resourceType 23 and carries its page address in
        // contentUrl. The link screen's WebView must have loaded exactly that address.
        String url = AppHost.server().base + "web/ad/1.html";
        Activity page = click(item("fileId", "90001", "title", "城市读书节", "articleType", "4", "resourceType", "23", "contentUrl", url), LinkWebViewActivity.class);
        WebView web = NewsHost.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
