/*
 * Covers the signed-in reader's own comment lists. postAs seeds comments straight through the test
 * server's discuss endpoint as any user id, and kept reports whether a text is still stored. The
 * tests open the comments column (style 303) through ColumnUtils and the replies-to-me tab (style
 * 1000003) through ColumnFragmentActivity, then compare what shows with that state. Signed out,
 * the comments column leads to a login screen, so SignIn.reader comes before either list is read.
 */
package com.talvonix.product.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import com.google.gson.JsonElement;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.newsdetail.NewsHost;
import com.talvonix.product.util.ColumnUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class MyCommentsTest {

    @Before
    public void setUp() throws Exception {
        Started.fromLauncher();
    }

    /**
     * The text is URL-encoded but article is not, so callers can append further query parameters
     * to it, as CommentTest does with imgUrl.
     */
    static void postAs(String user, String article, String text) throws Exception {
        URL url = new URL(AppHost.server().base + "discuss?rootID=" + article + "&userID=" + user + "&content=" + URLEncoder.encode(text, "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        // Reading the response code sends the request and waits for the answer, so the comment is
        // stored before the caller goes on.
        c.getResponseCode();
        c.disconnect();
    }

    /**
     * True when any stored comment has exactly this content.
     */
    static boolean kept(String text) throws Exception {
        for (JsonElement c : AppHost.server().state("comments"))
            if (text.equals(c.getAsJsonObject().get("content").getAsString())) return true;
        return false;
    }

    /** The comments column (style 303): a logged-out reader is sent to sign in; signed in, the own comments list, one deleted. */
    @Test
    public void myCommentsWithDelete() throws Exception {
        // Both comments are posted as user 1001, the uid the signed-in reader carries in
        // EpaperTest's checks, so both belong in the own list.
        postAs("1001", "10004", "夜场开到几点？");
        postAs("1001", "10005", "周末也延长吗？");
        Column column = new Column();
        column.setColumnStyle(303);
        column.setColumnName("我的评论");
        Activity home = NewsHost.listScreen();
        ColumnUtils.startColumnActiity(home, column, ReaderApplication.getInstace());
        Intent next = NewsHost.nextFrom(home);
        // Signed out, startColumnActiity routes to a login screen instead of the list.
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().endsWith("LoginActivity"));

        SignIn.reader();
        ColumnUtils.startColumnActiity(home, column, ReaderApplication.getInstace());
        next = NewsHost.nextFrom(home);
        Activity mine = AppHost.launch(next);
        AppHost.run(2000);
        String shown = String.join("|", AppHost.texts(mine));
        System.out.println("MINE " + shown);
        assertTrue(shown, shown.contains("夜场开到几点？") && shown.contains("周末也延长吗？"));

        // a row's delete shows a shape, not a plain block
        assertTrue(com.talvonix.product.host.Screen.shaped(com.talvonix.product.host.Screen.picture(mine.findViewById(R.id.iv_mycomment_delete))));
        // Clicking the delete icon opens a dialog, which ShadowDialog returns as the latest one.
        mine.findViewById(R.id.iv_mycomment_delete).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        // Tapping tv_delete_cancle in that dialog is what removes a comment here, as the checks
        // below require.
        ask.findViewById(R.id.tv_delete_cancle).performClick();
        AppHost.run(1500);
        System.out.println("AFTER " + String.join("|", AppHost.texts(mine)));
        String after = String.join("|", AppHost.texts(mine));
        // one of the two is gone from the server and the list, the other stays in both
        assertTrue(after, kept("周末也延长吗？") != kept("夜场开到几点？"));
        // The test requires exactly one of the two to be gone, without naming which. Each text
        // must then show on screen exactly when it is still on the server, so the list reflects
        // the delete.
        assertEquals(kept("周末也延长吗？"), after.contains("周末也延长吗？"));
        assertEquals(kept("夜场开到几点？"), after.contains("夜场开到几点？"));
    }

    /** The replies-to-me tab lists another reader's reply with the comment it answers. */
    @Test
    public void repliesToMe() throws Exception {
        // The question is posted as user 1001 and found again by its text to get its server id.
        postAs("1001", "10006", "食堂几点开门？");
        String mine = null;
        for (JsonElement c : AppHost.server().state("comments"))
            if ("食堂几点开门？".equals(c.getAsJsonObject().get("content").getAsString())) mine = c.getAsJsonObject().get("id").getAsString();
        // A reply from user 1003 points at that id through parentID, making it a reply to the
        // signed-in reader's comment.
        URL url = new URL(AppHost.server().base + "discuss?rootID=10006&userID=1003&parentID=" + mine + "&content=" + URLEncoder.encode("早上七点", "UTF-8"));
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.getResponseCode();
        c.disconnect();

        SignIn.reader();
        Column column = new Column();
        column.setColumnStyle(1000003);
        column.setColumnName("评论我的");
        // The column travels as the intent extra column, and ColumnFragmentActivity is launched
        // with style 1000003.
        Intent tab = new Intent(AppHost.app(), com.talvonix.product.home.ui.ColumnFragmentActivity.class).putExtra("column", column);
        Activity screen = AppHost.launch(tab);
        AppHost.run(2000);
        String shown = String.join("|", AppHost.texts(screen));
        System.out.println("REPLIES " + shown);
        assertTrue(shown, shown.contains("早上七点") && shown.contains("食堂几点开门？"));
    }
}
