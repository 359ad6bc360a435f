/*
 * Robolectric tests that drive the social screens: the friend list and friend requests, the social
 * tab, a forum group page, reader search, the web pages' link schemes and script bridge, and the
 * form for posting a moment. Each test signs in or out through SignIn before launching, because
 * each launch starts from whatever sign-in state is current at that moment. AppHost.launch creates
 * an activity from an intent. AppHost.run lets the app run for the given milliseconds, and the
 * tests read its result as the intent the app started last. Server effects are checked through
 * AppHost.server().state(name), a copy of one of the server's state lists, with substring matches
 * on its compact JSON. The find, webView and follow helpers search view trees depth-first and push
 * a URL through the page's WebViewClient.
 */
package com.talvonix.product.social;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.social.activity.ActivityApplyContact;
import com.talvonix.product.social.activity.ActivityFriendList;
import com.talvonix.product.social.activity.GroupActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SocialTest {
    @Test
    public void friendListShowsFriendsAndLeadsToPendingRequests() throws Exception {
        // The reader signs in before the launch so that the screen is created for a signed-in
        // user; the 2000 ms run gives its list time to arrive before the rows are read.
        SignIn.reader();
        Activity friends = AppHost.launch(new Intent(AppHost.app(), ActivityFriendList.class));
        AppHost.run(2000);
        List<String> rows = Screen.rows(friends);
        // Either the display name or the number counts, since a row may show either; the row texts
        // go into the message so that a failure shows what was on screen.
        assertTrue(rows.toString(), rows.contains("书友小林") || rows.contains("13900000001"));
        assertTrue(rows.toString(), !rows.contains("阅读达人") && !rows.contains("13700000002"));

        // The search goes down from the letter list view to the first ListView inside it, so it
        // works whether the id names the ListView itself or a container around it.
        android.widget.ListView list = find(friends.findViewById(R.id.letterListView), android.widget.ListView.class);
        // Rows are built with getView(i, null, list), so every adapter position is checked even
        // when it is not laid out; only rows that carry a tag and show the friend are clicked, and
        // the loop has no break.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (row.getTag() != null && (Screen.text(row, "书友小林") != null || Screen.text(row, "13900000001") != null)) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
            }
        }
        // Clicking the friend's row opens the H5 page, and its url names the friend in
        // displayUserName.
        Intent home = AppHost.run(300);
        assertEquals(com.talvonix.product.newsdetail.H5Activity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getStringExtra("url"), home.getStringExtra("url").contains("displayUserName=13900000001"));
        Screen.tap(friends, "+");
        assertEquals(com.talvonix.product.social.activity.ActivitySearchFriend.class.getName(), AppHost.run(300).getComponent().getClassName());

        // The add button leads to the requests screen, which is then launched as its own activity
        // so that it can be driven.
        friends.findViewById(R.id.friend_add).performClick();
        Intent next = AppHost.run(300);
        assertEquals(ActivityApplyContact.class.getName(), next.getComponent().getClassName());
        Activity apply = AppHost.launch(next);
        AppHost.run(2000);
        rows = Screen.rows(apply);
        assertTrue(rows.toString(), rows.contains("阅读达人") || rows.contains("13700000002"));
        android.widget.ListView requests = find(apply.findViewById(R.id.lv_column_books), android.widget.ListView.class);
        // the adapter's other row (makeView) refuses through DataManager: the back end keeps the request refused
        android.widget.ListAdapter contracts = requests.getAdapter() instanceof android.widget.WrapperListAdapter
                ? ((android.widget.WrapperListAdapter) requests.getAdapter()).getWrappedAdapter() : requests.getAdapter();
        // makeView is declared on AbstractEntityAdapter and is not public, so it is reached by
        // reflection; the adapter was unwrapped first because a ListView with headers or footers
        // hands out a WrapperListAdapter, which does not have that method.
        java.lang.reflect.Method makeView = com.talvonix.product.shelf.adapter.AbstractEntityAdapter.class
                .getDeclaredMethod("makeView", int.class, android.view.View.class, android.view.ViewGroup.class);
        makeView.setAccessible(true);
        ((android.view.View) makeView.invoke(contracts, 0, null, requests)).findViewById(R.id.btnReject).performClick();
        // Polls the server's friends list every 100 ms of app time, for at most 3 s of wall time,
        // so the assertion waits for the refusal to arrive instead of failing on the first check.
        long end = System.currentTimeMillis() + 3000;
        // The match relies on JsonArray.toString writing compact JSON with no spaces and keeping
        // the members in stored order; a value written as "to": "..." with a space would never
        // match.
        while (!AppHost.server().state("friends").toString().contains("\"to\":\"13800000000\",\"status\":\"refused\"") && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(AppHost.server().state("friends").toString(),
                AppHost.server().state("friends").toString().contains("\"from\":\"13700000002\",\"to\":\"13800000000\",\"status\":\"refused\""));
        // ShadowToast keeps the text of the latest toast, so this fails only if that exact failure
        // text was the last one shown.
        assertTrue(!"失败，请稍后重试".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        // refusing the request takes it off the list
        for (int i = 0; i < requests.getAdapter().getCount(); i++) {
            // A second refusal, this time through the reject button of the row that shows the
            // requester; break stops after the first matching row.
            android.view.View row = requests.getAdapter().getView(i, null, requests);
            if (Screen.text(row, "阅读达人") != null || Screen.text(row, "13700000002") != null) {
                row.findViewById(R.id.btnReject).performClick();
                break;
            }
        }
        // Waits, for at most 3 s, until the latest toast is the success text; the extra 1000 ms
        // run afterwards lets the list refresh before the rows are read again.
        end = System.currentTimeMillis() + 3000;
        while (!"拒绝成功！".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()) && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        AppHost.run(1000);
        rows = Screen.rows(apply);
        assertTrue(rows.toString(), !rows.contains("阅读达人") && !rows.contains("13700000002"));
        // After both refusals the server still holds the request with the status refused, so the
        // request is not removed from the server's list.
        assertTrue(AppHost.server().state("friends").toString(),
                AppHost.server().state("friends").toString().contains("\"from\":\"13700000002\",\"to\":\"13800000000\",\"status\":\"refused\""));
    }

    @Test
    public void socialTabShowsItsTabsAndPagesInTheWindow() throws Exception {
        // The column is opened signed out, since this test never calls SignIn.
        Activity tab = Screen.column(700, "书友", 500, null);
        android.view.View strip = tab.findViewById(R.id.magic_indicator4);
        android.support.v4.view.ViewPager pages = tab.findViewById(R.id.view_pager);
        // inWindow is given the strip and the pager before their heights are compared.
        Screen.inWindow(strip);
        Screen.inWindow(pages);
        // The pager must be more than four times as tall as the strip; for example, a 48 px strip
        // needs a pager taller than 192 px. Both heights go into the message.
        assertTrue(strip.getHeight() + " " + pages.getHeight(), strip.getHeight() * 4 < pages.getHeight());
        // Tapping the second tab's label must move the pager to index 1.
        Screen.tap(tab, "读书会");
        assertEquals(1, pages.getCurrentItem());
    }

    @Test
    public void groupPageJoinsAndLeavesTheForum() throws Exception {
        // signed out, the join button already shows its word
        SignIn.out();
        Activity out = AppHost.launch(new Intent(AppHost.app(), GroupActivity.class)
                .putExtra("url", AppHost.server().base + "web/forum/77.html").putExtra("title", "读书会").putExtra("forumId", "77"));
        assertEquals("加入", ((TextView) out.findViewById(R.id.tv_add)).getText().toString());
        SignIn.reader();
        // A second activity instance is launched after sign-in, so the join state is loaded for
        // the signed-in reader and not carried over from the signed-out one.
        Activity group = AppHost.launch(new Intent(AppHost.app(), GroupActivity.class)
                .putExtra("url", AppHost.server().base + "web/forum/77.html").putExtra("title", "读书会").putExtra("forumId", "77"));
        AppHost.run(1500);
        TextView add = group.findViewById(R.id.tv_add);
        // After the 1500 ms load, the reader is not yet a member, so the button still offers to
        // join.
        assertEquals("加入", add.getText().toString());
        add.performClick();
        AppHost.run(1500);
        assertEquals("退出", add.getText().toString());
        // Matching the quoted "77" keeps other ids out: a stored "177" serialises as "177", which
        // does not contain the quoted "77".
        assertTrue(AppHost.server().state("forumMembers").toString().contains("\"77\""));
        // A second click leaves the forum; the label goes back to join and the id disappears from
        // forumMembers.
        add.performClick();
        AppHost.run(1500);
        assertEquals("加入", add.getText().toString());
        assertTrue(!AppHost.server().state("forumMembers").toString().contains("\"77\""));
    }

    /**
     * Depth-first, pre-order search. The view itself is returned if it has the type; otherwise its
     * children are searched in index order, and the first match wins. The result is null when
     * nothing in the subtree matches.
     */
    private static <T extends android.view.View> T find(android.view.View v, Class<T> type) {
        if (type.isInstance(v)) {
            return type.cast(v);
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T found = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * The same search, but a WebView is returned only if its own visibility is VISIBLE; the
     * visibility of its ancestors is not checked, so a visible WebView under a GONE parent is
     * still found.
     */
    private static android.webkit.WebView webView(android.view.View v) {
        if (v instanceof android.webkit.WebView && v.getVisibility() == android.view.View.VISIBLE) {
            return (android.webkit.WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.webkit.WebView w = webView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /**
     * The WebViewClient must claim the URL, meaning shouldOverrideUrlLoading returns true; a URL
     * the client leaves for the view to load fails here, with the URL as the message. The started
     * intent is returned after a 300 ms run.
     */
    private static Intent follow(android.webkit.WebView web, String url) throws Exception {
        assertTrue(url, org.robolectric.Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url));
        return AppHost.run(300);
    }

    @Test
    public void socialWebPagesOpenNativeScreensThroughTheirLinks() throws Exception {
        SignIn.reader();
        Activity host = AppHost.launch(new Intent(AppHost.app(), GroupActivity.class)
                .putExtra("url", AppHost.server().base + "web/forum/76.html").putExtra("title", "书友圈").putExtra("forumId", "76"));
        AppHost.run(500);
        android.webkit.WebView web = webView(host.getWindow().getDecorView());
        // The opengroup link wraps a full http address. forumId and title must be taken from its
        // query even with other parameters around them, and the percent-encoded title must come
        // back decoded.
        Intent group = follow(web, "opengroup://http://127.0.0.1:18080/web/forum/77.html?a=1&forumId=77&b=2&title=%E8%AF%BB%E4%B9%A6%E4%BC%9A");
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        assertEquals("77", group.getStringExtra("forumId"));
        assertEquals("读书会", group.getStringExtra("title"));
        Intent page = follow(web, "opennewwebview://http://127.0.0.1:18080/web/sns/post.html?id=3&title=%E5%B8%96%E5%AD%90");
        assertEquals(com.talvonix.product.newsdetail.H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("帖子", page.getStringExtra("title"));
        // The openbookdetail link carries its parameters straight after the scheme; id=7001 must
        // arrive as the bookId extra.
        Intent book = follow(web, "openbookdetail://id=7001&type=1");
        assertEquals(com.talvonix.product.activity.BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("7001", book.getStringExtra("bookId"));
        assertEquals(com.talvonix.product.social.activity.ActivitySearchFriend.class.getName(),
                follow(web, "opennativepage://addAttention").getComponent().getClassName());
        assertEquals(com.talvonix.product.memberCenter.ui.LoginActivity.class.getName(), follow(web, "login://").getComponent().getClassName());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void findReadersByNameOpensTheResults() throws Exception {
        SignIn.reader();
        Activity find = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.social.activity.ActivitySearchFriend.class));
        AppHost.run(1000);
        // readers suggested to the signed-in reader, who is not among them; one opens their home page
        List<String> suggested = Screen.rows(find);
        // The signed-in reader's own name must be absent from the suggestions.
        assertTrue(suggested.toString(), (suggested.contains("阅读达人") || suggested.contains("13700000002")) && !suggested.contains("测试读者"));
        // the search box with its button in one row above the lists; each list under its title, with its 换一批 beside the title
        searchRowAboveTheList(find);
        // Each triple holds a list's title, its refresh button and the list itself, for the
        // suggested and the second list.
        for (int[] ids : new int[][]{{R.id.favTitle, R.id.changeFavBtn, R.id.lv_search_books}, {R.id.officeTitle, R.id.changeBtnOffice, R.id.lv_search_books1}}) {
            int[] title = Screen.inWindow(find.findViewById(ids[0])), more = Screen.inWindow(find.findViewById(ids[1])), list = Screen.inWindow(find.findViewById(ids[2]));
            // The button's vertical span must overlap the title's, and the list must start at or
            // below the lower of the two bottoms. Example: a title at 100–140 and a button at
            // 95–145 pass, since 95 < 140 and 145 > 100, and the list's top must then be at least
            // 145.
            assertTrue(more[1] < title[3] && more[3] > title[1] && Math.max(title[3], more[3]) <= list[1]);
        }
        // each reader's name shows beside a small avatar, one row after the other
        for (String name : new String[]{"书友小林", "阅读达人"}) {
            android.view.View row = com.talvonix.product.book.Books.row(find.findViewById(R.id.lv_search_books), name);
            Screen.bounded(row.findViewById(R.id.imgIcon), 48, 48);
            Screen.whole(row.findViewById(R.id.textUserName));
        }
        // Clicks the requester's row in the suggested list and stops at the first match.
        android.widget.ListView list = find(find.findViewById(R.id.lv_search_books), android.widget.ListView.class);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            android.view.View row = list.getAdapter().getView(i, null, list);
            if (Screen.text(row, "阅读达人") != null || Screen.text(row, "13700000002") != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                break;
            }
        }
        Intent home = AppHost.run(300);
        assertEquals(com.talvonix.product.newsdetail.H5Activity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getStringExtra("url"), home.getStringExtra("url").contains("displayUserName=13700000002"));
        // Refreshing the suggested list must end on the toast asserted below after a 1000 ms run.
        find.findViewById(R.id.changeFavBtn).performClick();
        AppHost.run(1000);
        assertEquals("没找到记录", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        // With the box empty, search only shows a toast; idleMainLooper runs the main thread's
        // posted work without moving the clock.
        find.findViewById(R.id.search).performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals("所填信息为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) find.findViewById(R.id.searchView)).setText("阅读");
        // With text in the box, search starts the results screen and passes the text as the key
        // extra.
        find.findViewById(R.id.search).performClick();
        Intent next = AppHost.run(300);
        assertEquals(com.talvonix.product.social.activity.ActivitySearchFriendFind.class.getName(), next.getComponent().getClassName());
        assertEquals("阅读", next.getStringExtra("key"));
        Activity results = AppHost.launch(next);
        AppHost.run(2000);
        searchRowAboveTheList(results);
        List<String> rows = Screen.rows(results);
        assertTrue(rows.toString(), rows.contains("阅读达人"));
        // The results must be filtered by the key: the friend whose name lacks it is absent.
        assertTrue(rows.toString(), !rows.contains("书友小林"));
        android.widget.ListView found = find(results.findViewById(R.id.lv_search_books), android.widget.ListView.class);
        for (int i = 0; i < found.getAdapter().getCount(); i++) {
            android.view.View row = found.getAdapter().getView(i, null, found);
            if (Screen.text(row, "阅读达人") != null) {
                found.performItemClick(row, i, found.getAdapter().getItemId(i));
                break;
            }
        }
        home = AppHost.run(300);
        assertEquals(com.talvonix.product.newsdetail.H5Activity.class.getName(), home.getComponent().getClassName());
        assertTrue(home.getStringExtra("url"), home.getStringExtra("url").contains("displayUserName=13700000002"));
    }

    /** A search answered with a page that is no JSON, as an error page is, leaves the results screen open and empty. */
    @Test
    public void findReadersByNameAnsweredWithAPageStaysOpen() throws Exception {
        SignIn.reader();
        // The static search address is saved, and the finally block puts it back, so tests that
        // run later in the same JVM see the usual address.
        String address = com.talvonix.product.api.UrlConstant.V2_SEARCH_USER;
        // The search is sent to a page that is not JSON.
        com.talvonix.product.api.UrlConstant.V2_SEARCH_USER = AppHost.server().base + "web/sns/error.html?userName=%s&toUserName=%s";
        try {
            Activity results = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.social.activity.ActivitySearchFriendFind.class).putExtra("key", "阅读"));
            AppHost.run(2000);
            // The screen must neither finish nor show the reader that a normal search would find.
            assertTrue(!results.isFinishing() && !Screen.rows(results).contains("阅读达人"));
        } finally {
            com.talvonix.product.api.UrlConstant.V2_SEARCH_USER = address;
        }
    }

    /** The search box and its button share a row, above the list (lv_search_books) on the screen. */
    private static void searchRowAboveTheList(Activity screen) {
        // Same overlap rule as for the list titles: the button's top must be above the box's
        // bottom and its bottom below the box's top, and the list must start at or below the box's
        // bottom.
        int[] box = Screen.inWindow(screen.findViewById(R.id.searchView)), go = Screen.inWindow(screen.findViewById(R.id.search));
        assertTrue(go[1] < box[3] && go[3] > box[1] && box[3] <= Screen.inWindow(screen.findViewById(R.id.lv_search_books))[1]);
    }

    @Test
    public void webDetailScriptBridgeOpensScreensAndAFriendCanBeRequested() throws Exception {
        SignIn.reader();
        Activity page = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.social.activity.SocialWebDetailActivity.class)
                .putExtra("title", "书友动态").putExtra("url", AppHost.server().base + "web/sns/feed.html"));
        AppHost.run(500);
        android.webkit.WebView web = webView(page.getWindow().getDecorView());
        // The bridge is the object the page registered under the name android, cast to the app's
        // JavaScriptObject.
        JavaScriptObject js = (JavaScriptObject) org.robolectric.Shadows.shadowOf(web).getJavascriptInterface("android");

        js.openNewWebView("sns/post/3.html", "帖子");
        Intent next = AppHost.run(300);
        assertEquals(com.talvonix.product.social.activity.SocialWebDetailActivity.class.getName(), next.getComponent().getClassName());
        // The relative path given to the bridge must come back as a full http address ending in
        // that path.
        assertTrue(next.getStringExtra("url"), next.getStringExtra("url").startsWith("http") && next.getStringExtra("url").endsWith("sns/post/3.html"));
        // deplyProduct with id 9 must open the moment form, with 9 as its activity id extra.
        js.deplyProduct("9", "");
        next = AppHost.run(300);
        assertEquals(com.talvonix.product.social.activity.ContentAddMomentsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("9", next.getStringExtra(com.talvonix.product.social.activity.ContentAddMomentsActivity.activity_id_key));

        // a friend's page offers to delete the friend
        js.goUserDetail("13900000001");
        // The intent started for a friend is launched directly; the friend's page must offer to
        // delete the friend.
        Activity friend = AppHost.launch(AppHost.run(300));
        AppHost.run(2000);
        assertTrue(AppHost.texts(friend).toString(), AppHost.texts(friend).contains("书友小林"));
        assertEquals(friend.getString(R.string.del_friend), ((android.widget.Button) friend.findViewById(R.id.btn_mess)).getText().toString());

        // A reader who is not a friend gets the friend info screen, whose button offers to apply.
        js.goUserDetail("13700000002");
        next = AppHost.run(300);
        assertEquals(com.talvonix.product.social.activity.ActivityFriendInfo.class.getName(), next.getComponent().getClassName());
        Activity info = AppHost.launch(next);
        AppHost.run(2000);
        List<String> texts = AppHost.texts(info);
        assertTrue(texts.toString(), texts.contains("阅读达人"));
        android.widget.Button action = info.findViewById(R.id.btn_mess);
        assertEquals(info.getString(R.string.apply_friend), action.getText().toString());
        action.performClick();
        // The click shows a confirmation dialog; idling the main looper lets it appear before
        // ShadowDialog is asked for it.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.app.AlertDialog confirm = (android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        confirm.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Polls for a new request to that reader, at most 3 s, before checking that it comes from
        // the signed-in reader.
        long end = System.currentTimeMillis() + 3000;
        while (!AppHost.server().state("friends").toString().contains("\"to\":\"13700000002\"") && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(AppHost.server().state("friends").toString(),
                AppHost.server().state("friends").toString().contains("\"from\":\"13800000000\",\"to\":\"13700000002\""));
    }

    /** The detail page's script bridge is for the app's own social pages: a page of another site, followed or opened, has none. */
    @Test
    public void webDetailScriptBridgeOnlyOnTheAppsOwnPages() throws Exception {
        // No sign-in is needed here, since only the presence of the bridge is checked.
        Activity page = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.social.activity.SocialWebDetailActivity.class)
                .putExtra("title", "书友动态").putExtra("url", AppHost.server().base + "web/sns/feed.html"));
        AppHost.run(500);
        android.webkit.WebView web = webView(page.getWindow().getDecorView());
        org.robolectric.shadows.ShadowWebView shown = org.robolectric.Shadows.shadowOf(web);
        JavaScriptObject js = (JavaScriptObject) shown.getJavascriptInterface("android");
        assertTrue(js != null);

        // a link to another site's plain page loads in the view, without the bridge; a link back to the app's page has it again
        assertTrue(!shown.getWebViewClient().shouldOverrideUrlLoading(web, "https://example.org/notes.txt"));
        assertEquals(null, shown.getJavascriptInterface("android"));
        assertTrue(!shown.getWebViewClient().shouldOverrideUrlLoading(web, AppHost.server().base + "sns/post/3.html"));
        // Back on the app's own address, the interface is the same object again, since
        // assertEquals falls back to equals.
        assertEquals(js, shown.getJavascriptInterface("android"));

        // a page of another site opened through the bridge has none from the start
        js.openNewWebView("https://example.org/notes.txt", "");
        // The page opened for the other site is launched and given 500 ms, then its WebView must
        // have no bridge at all.
        Activity other = AppHost.launch(AppHost.run(300));
        AppHost.run(500);
        assertEquals(null, org.robolectric.Shadows.shadowOf(webView(other.getWindow().getDecorView())).getJavascriptInterface("android"));
    }

    @Test
    public void socialTabShowsItsChannelsWithTheReadersNameAndItsLinksOpenNativeScreens() throws Exception {
        SignIn.reader();
        // The column id travels as a string argument, with the same value that Screen.column is
        // given.
        android.os.Bundle args = new android.os.Bundle();
        args.putString("columnId", "700");
        Activity tab = Screen.column(700, "书友", 500, args);
        List<String> texts = AppHost.texts(tab);
        assertTrue(texts.toString(), texts.contains("书友圈") && texts.contains("读书会"));
        android.webkit.WebView web = webView(tab.getWindow().getDecorView());
        String url = org.robolectric.Shadows.shadowOf(web).getLastLoadedUrl();
        // The loaded circle page must carry the signed-in reader in its username parameter.
        assertTrue(url, url.contains("web/sns/circle.html") && url.contains("username=13800000000"));

        tab.findViewById(R.id.img_add).performClick();
        assertEquals(com.talvonix.product.social.activity.ActivitySearchFriend.class.getName(), AppHost.run(300).getComponent().getClassName());
        // The openmain link must reach the home screen with goto set to openMain.
        Intent main = follow(web, "openmain://");
        assertEquals(com.talvonix.product.home.ui.HomeActivity.class.getName(), main.getComponent().getClassName());
        assertEquals("openMain", main.getStringExtra("goto"));
        assertEquals(com.talvonix.product.activity.BookListInfoActivity.class.getName(),
                follow(web, "opennativepage://bookList").getComponent().getClassName());
        assertEquals(com.talvonix.product.memberCenter.ui.UserInfoActivity.class.getName(),
                follow(web, "opennativepage://userInfoEdit").getComponent().getClassName());
        follow(web, "goBack://");
        assertTrue(tab.isFinishing());
    }

    @Test
    public void postingAMomentChecksTheFormThenUploadsEachPhoto() throws Exception {
        SignIn.reader();
        Activity form = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.social.activity.ContentAddMomentsActivity.class)
                .putExtra(com.talvonix.product.social.activity.ContentAddMomentsActivity.activity_id_key, "9")
                .putExtra(com.talvonix.product.social.activity.ContentAddMomentsActivity.activity_extra_key, "456"));
        AppHost.run(300);
        android.view.View send = form.findViewById(R.id.img_dl);
        // The checks run in a fixed order: each send stops at the first empty field, so each toast
        // appears only once the fields before it are filled.
        send.performClick();
        assertEquals("标题不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) form.findViewById(R.id.edit_add_title)).setText("读书节见闻");
        send.performClick();
        assertEquals("内容不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) form.findViewById(R.id.edit_add_moments)).setText("在书展上读到了好书。");
        send.performClick();
        assertEquals("姓名不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) form.findViewById(R.id.edit_add_username)).setText("林书");
        ((android.widget.EditText) form.findViewById(R.id.edit_add_unit)).setText("城市图书馆");
        ((android.widget.EditText) form.findViewById(R.id.edit_add_phone)).setText("13800000000");
        ((android.widget.EditText) form.findViewById(R.id.edit_add_email)).setText("lin.example.com");
        // An address without an @ is refused, even with all the other fields filled.
        send.performClick();
        assertEquals("邮箱不合法", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((android.widget.EditText) form.findViewById(R.id.edit_add_email)).setText("lin@example.com");

        // two photos picked, as the album leaves them
        for (int i = 0; i < 2; i++) {
            com.talvonix.product.social.album.util.ImageItem photo = new com.talvonix.product.social.album.util.ImageItem();
            // The widths differ, 8 and 9 px, so the two photos are distinct bitmaps.
            photo.setBitmap(android.graphics.Bitmap.createBitmap(8 + i, 8, android.graphics.Bitmap.Config.ARGB_8888));
            com.talvonix.product.social.album.util.Bimp.tempSelectBitmap.add(photo);
        }
        // The count is taken before sending, so the check below does not depend on uploads made
        // earlier.
        int before = AppHost.server().state("uploads").size();
        send.performClick();
        long end = System.currentTimeMillis() + 5000;
        // Waits, for at most 5 s, until the form's own list of uploaded addresses holds two
        // entries.
        while (((com.talvonix.product.social.activity.ContentAddMomentsActivity) form).uploadImgList.size() < 2 && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        // Exactly two uploads must reach the server, one for each photo.
        assertEquals(before + 2, AppHost.server().state("uploads").size());
        assertTrue(((com.talvonix.product.social.activity.ContentAddMomentsActivity) form).uploadImgList.toString(),
                ((com.talvonix.product.social.activity.ContentAddMomentsActivity) form).uploadImgList.get(1).contains("/files/upload/"));
    }
}
