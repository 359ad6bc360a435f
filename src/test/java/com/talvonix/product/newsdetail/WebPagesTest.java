/*
 * Opens web-based resources from list items and checks what each web screen loads.
 * IntentUtil.showResourceActivity starts activity and magazine pages, and ColumnUtils.dealClick
 * starts link pages. The tests compare the WebView's last loaded URL, toasts and records on the
 * test server. Reader details are added to addresses only after SignIn.reader, so some tests load
 * a page logged out, sign in and load it again. openActivityPage leaves its activity in lastPage
 * for the test that needs more than the URL.
 */
package com.talvonix.product.newsdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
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
        Started.fromLauncher();
    }

    /**
     * Builds an activity-type IntentBean, starts it from a plain list screen and requires
     * H5Activity. It then launches the page and waits 1.5 s. Returns the address its WebView last
     * loaded and keeps the activity in lastPage.
     */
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
        lastPage = page;
        WebView web = NewsHost.find(page.getWindow().getDecorView(), WebView.class);
        return shadowOf(web).getLastLoadedUrl();
    }

    /**
     * Set by each openActivityPage call, so it holds the most recently opened H5 page.
     */
    private static Activity lastPage;

    /** An activity item opens the H5 page; a signed-in reader's name is added to its address, once. */
    @Test
    public void h5Page() throws Exception {
        String url = AppHost.server().base + "web/activity/5001.html";
        assertEquals(url, openActivityPage(url));
        SignIn.reader();
        String loaded = openActivityPage(url);
        // Exact equality means the name is added once, as a username query after the original
        // address, even though the page was opened twice.
        assertEquals(url + "?username=13800000000", loaded);
        // The home button on the H5 page starts HomeActivity.
        lastPage.findViewById(com.talvonix.product.R.id.iv_home).performClick();
        assertEquals(com.talvonix.product.home.ui.HomeActivity.class.getName(), NewsHost.nextFrom(lastPage).getComponent().getClassName());
    }

    /** A magazine item opens its issue page with the reader's name; closing it reports the reading time to the server. */
    @Test
    public void magazinePage() throws Exception {
        SignIn.reader();
        IntentBean bean = new IntentBean();
        bean.setArticleType(IntentUtil.CMS_RESOUCE_TYPE_MAGAGINE);
        bean.setTitle("科学月刊 2024年第5期");
        bean.setResourceId("7007");
        bean.setResourceCode("kxyk202405");
        // A free magazine with a resource code; the code and the reader's name end up in the issue
        // address checked below.
        bean.setFree(1);
        Activity list = NewsHost.listScreen();
        IntentUtil.showResourceActivity(list, bean);
        Intent next = NewsHost.nextFrom(list);
        assertEquals(ReadWebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppHost.launch(next);
        // The page stays open for 2.1 s of app time, which the reported reading time must reflect
        // as at least 2 seconds.
        AppHost.run(2100);
        WebView web = NewsHost.find(page.getWindow().getDecorView(), WebView.class);
        assertEquals(AppHost.app().getString(com.talvonix.product.R.string.app_global_address)
                + "publishplatform/api/qikan/detail?code=kxyk202405&username=13800000000",
                shadowOf(web).getLastLoadedUrl());
        assertTrue(AppHost.texts(page).contains("科学月刊 2024年第5期"));

        // Back finishes the page, and the following second lets the reading-time report reach the
        // server.
        page.findViewById(com.talvonix.product.R.id.img_back).performClick();
        assertTrue(page.isFinishing());
        AppHost.run(1000);
        // Stays -1 if no read record for book 7007 exists, so the assertion message shows the
        // miss.
        int seconds = -1;
        for (com.google.gson.JsonElement r : AppHost.server().state("reads"))
            if ("7007".equals(r.getAsJsonObject().get("bookId").getAsString()))
                seconds = r.getAsJsonObject().get("pageTime").getAsInt();
        assertTrue("read time " + seconds, seconds >= 2);
    }

    /**
     * Clicks a link-type row (articleType 4, resourceType 23) with the given address. Returns
     * whatever screen that started, which may be login rather than the page.
     */
    private static Intent clickLink(String url, String title) throws Exception {
        Activity list = NewsHost.listScreen();
        com.talvonix.product.util.ColumnUtils.dealClick(list, null, null,
                NewsHost.item("fileId", "90002", "title", title, "articleType", "4", "resourceType", "23", "contentUrl", url), "", null);
        return NewsHost.nextFrom(list);
    }

    private static Activity page(Intent next) throws Exception {
        assertEquals(LinkWebViewActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppHost.launch(next);
        AppHost.run(1000);
        return page;
    }

    private static String loaded(Activity page) {
        return shadowOf(NewsHost.find(page.getWindow().getDecorView(), WebView.class)).getLastLoadedUrl();
    }

    /** A vote link sends a logged-out reader to sign in and, signed in, opens with the reader's id; the invite page fetches the reader's invite code and shares (to the share stand-in). */
    @Test
    public void linkVoteAndInvite() throws Exception {
        // The vote address ends with uid=, so the reader's id 1001 is appended, followed by
        // &userName=.
        String vote = AppHost.server().base + "web/vote.html?vType=0&uid=";
        // Logged out, the vote link goes to NewLoginActivity instead of the page.
        assertEquals(com.talvonix.product.memberCenter.ui.NewLoginActivity.class.getName(), clickLink(vote, "投票").getComponent().getClassName());

        SignIn.reader();
        String loaded = loaded(page(clickLink(vote, "投票")));
        assertTrue(loaded, loaded.startsWith(vote + "1001&userName="));

        String url = AppHost.server().base + "web/invite/inviteIndex.html";
        Activity invite = page(clickLink(url, "邀请好友"));
        loaded = loaded(invite);
        // The invite page gets a userName query appended, and opening it must leave an invite code
        // on reader 1001's server record.
        assertTrue(loaded, loaded.startsWith(url + "?userName="));
        String code = null;
        for (com.google.gson.JsonElement u : AppHost.server().state("users"))
            if ("1001".equals(u.getAsJsonObject().get("id").getAsString()) && u.getAsJsonObject().has("inviteCode"))
                code = u.getAsJsonObject().get("inviteCode").getAsString();
        assertTrue(code != null && !code.isEmpty());
        // Sharing from the invite page ends in the share_error toast.
        invite.findViewById(com.talvonix.product.R.id.img_share).performClick();
        AppHost.run(500);
        assertEquals(AppHost.app().getString(com.talvonix.product.R.string.share_error), org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
