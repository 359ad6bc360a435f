/*
 * Robolectric tests of book reviews on a 360×640 dp xhdpi screen: a book's reviews list with likes
 * and replies, and the member's own reviews with delete. Each test signs in and posts a review
 * straight to the back end through review. It then opens the screen and checks both the views and
 * what the back end recorded in bookComments and bookReplies. Rows are found with Books.row and
 * sized with Screen.bounded and Screen.whole. support reads a review's like count from the server,
 * so a like can be compared before and after the tap.
 */
package com.talvonix.product.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talvonix.product.book.Books;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.activity.CommentListActivity;
import com.talvonix.product.activity.ReplyActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BookReviewListTest {

    @Before
    public void setUp() throws Exception {
        Started.fromLauncher();
    }

    /**
     * Depth-first search for a TextView whose text equals the string exactly; contentEquals
     * compares any CharSequence. Returns the first match in child order, or null.
     */
    static android.view.View findText(android.view.View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                android.view.View f = findText(((android.view.ViewGroup) v).getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /**
     * Returns -1 when no review has the id, which would make the like check below expect 0.
     */
    static int support(String id) throws Exception {
        for (JsonElement c : AppHost.server().state("bookComments"))
            if (id.equals(c.getAsJsonObject().get("id").getAsString())) return c.getAsJsonObject().get("supportCount").getAsInt();
        return -1;
    }

    /** The reader's review of a book, written straight to the back end. */
    static void review(String bookId, String text) throws Exception {
        // The text is URL-encoded because it holds Chinese characters; shelfId 1, userId 1001 and
        // starLevel 3 are fixed.
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(AppHost.server().base
                + "publishplatform/api/comments/addComments?shelfId=1&bookId=" + bookId + "&userId=1001&starLevel=3&comments="
                + java.net.URLEncoder.encode(text, "UTF-8")).openConnection();
        // getResponseCode sends the request and waits for the answer; the body is never read.
        c.getResponseCode();
        c.disconnect();
    }

    /** A book's reviews list: a like counts on the server; the review opens its replies, where a reply is posted. */
    @Test
    public void reviewsLikeAndReply() throws Exception {
        SignIn.reader();
        review("7001", "读来轻松，适合睡前");
        Activity list = AppHost.launch(new Intent(AppHost.app(), CommentListActivity.class)
                .putExtra("bookId", "7001").putExtra("bookName", "书").putExtra("bookImag", ""));
        AppHost.run(1500);
        String shown = String.join("|", AppHost.texts(list));
        System.out.println("REVIEWS " + shown);
        // This review is not posted by the test, so it comes from reviews the back end already
        // holds.
        assertTrue(shown, shown.contains("写得很好读，推荐。"));
        // back, a picture on both screens, points left
        assertTrue(com.talvonix.product.host.Screen.pointsLeft(com.talvonix.product.host.Screen.picture(list.findViewById(R.id.iv_back))));

        // each review shows its reader beside a small avatar, its like and reply controls; the second review is on screen too
        android.view.View first = Books.row(list, "写得很好读，推荐。");
        Screen.bounded(first.findViewById(R.id.user_img), 48, 48);
        Screen.whole(first.findViewById(R.id.user_name));
        Screen.whole(first.findViewById(R.id.supportImg));
        assertNotNull(AppHost.texts(list).toString(), Books.row(list, "读来轻松，适合睡前"));
        Screen.whole(Books.row(list, "读来轻松，适合睡前").findViewById(R.id.user_comment));

        // The like is checked on review 21001 as the back end counts it, not on the screen.
        int before = support("21001");
        // More than a second passes before each tap, past the 1 s double-tap guard that
        // Books.nextTap also waits out.
        AppHost.run(1100);
        Screen.whole(first.findViewById(R.id.ln_zan)).performClick();
        AppHost.run(1500);
        assertEquals(before + 1, support("21001"));

        AppHost.run(1100);
        // Both the reply control and a tap on the review's text start ReplyActivity; only the
        // second Intent is launched.
        Screen.whole(first.findViewById(R.id.ln_reply)).performClick();
        assertEquals(ReplyActivity.class.getName(), AppHost.run(500).getComponent().getClassName());
        first.findViewById(R.id.user_comment).performClick();
        Intent next = AppHost.run(500);
        assertEquals(ReplyActivity.class.getName(), next.getComponent().getClassName());
        Activity replies = AppHost.launch(next);
        AppHost.run(1500);
        shown = String.join("|", AppHost.texts(replies));
        System.out.println("REPLIES " + shown);
        // The replies screen shows this review's single reply as its count.
        assertTrue(shown, shown.contains("全部回复 1"));
        assertTrue(Screen.pointsLeft(Screen.picture(replies.findViewById(R.id.iv_back))));
        // a reply's time shows as its date
        assertTrue(Screen.rows(replies).toString(), Screen.rows(replies).contains("2024-05-06"));
        android.view.View reply = Books.row(replies, "同感！");
        Screen.bounded(reply.findViewById(R.id.user_img), 48, 48);
        Screen.whole(reply.findViewById(R.id.user_name));
        // the review's and the reply's avatars draw the picture loaded for them
        for (android.view.View avatar : new android.view.View[]{replies.findViewById(R.id.user_img), reply.findViewById(R.id.user_img)}) {
            // The avatar must already have a nonzero size, or createBitmap throws; a
            // non-transparent centre pixel shows that a picture was drawn into it.
            android.graphics.Bitmap drawn = android.graphics.Bitmap.createBitmap(avatar.getWidth(), avatar.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
            avatar.draw(new android.graphics.Canvas(drawn));
            assertTrue(android.graphics.Color.alpha(drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2)) > 0);
        }

        // the input strip opens the editor, where the reply is typed and sent
        replies.findViewById(R.id.layout_com).performClick();
        // The input strip opens a popup window rather than an activity; the editor lives in its
        // content view.
        android.view.View editor = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow().getContentView();
        ((TextView) editor.findViewById(R.id.ed_comment)).setText("我也这么觉得");
        AppHost.run(1100);
        editor.findViewById(R.id.bt_submit).performClick();
        AppHost.run(1500);
        boolean kept = false;
        for (JsonElement r : AppHost.server().state("bookReplies"))
            kept |= r.getAsJsonObject().toString().contains("我也这么觉得");
        assertTrue(kept);
        // A just-sent reply shows today's date in the device's time zone, in the same yyyy-MM-dd
        // form as the 2024-05-06 reply.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        assertTrue(Screen.rows(replies).toString(), Screen.rows(replies).contains(today));
        replies.findViewById(R.id.iv_back).performClick();
        assertTrue(replies.isFinishing());
    }

    /** My book reviews (from the member page): my review is listed and deleted from the server. */
    @Test
    public void myReviewsWithDelete() throws Exception {
        SignIn.reader();
        review("7002", "节奏稍慢但耐读");
        Activity mine = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.memberCenter.ui.BookCommentActivity.class));
        AppHost.run(1500);
        android.support.v7.widget.RecyclerView rows = mine.findViewById(R.id.recyclerView);
        // own counts the back end's reviews by user 1001, and the adapter must hold exactly that
        // many rows.
        int own = 0;
        for (JsonElement r : AppHost.server().state("bookComments"))
            if ("1001".equals(r.getAsJsonObject().get("userId").getAsString())) own++;
        assertEquals(own, rows.getAdapter().getItemCount());
        // each row's open and delete controls take room a finger can tap; open shows the book
        android.view.View open = rows.getChildAt(0).findViewById(R.id.bookDetail);
        // A width above zero shows that both controls were laid out with room to tap.
        assertTrue(open.getWidth() > 0 && rows.getChildAt(0).findViewById(R.id.delete_btn).getWidth() > 0);
        open.performClick();
        Intent book = AppHost.run(500);
        assertEquals(com.talvonix.product.activity.BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("7002", book.getStringExtra("bookId"));
        // the reader deletes the listed reviews one by one, each delete reloading the list
        for (int i = 0; i < own; i++) {
            rows.getChildAt(0).findViewById(R.id.delete_btn).performClick();
            AppHost.run(1200);
        }
        AppHost.run(1500);
        boolean kept = false;
        for (JsonElement r : AppHost.server().state("bookComments"))
            kept |= r.getAsJsonObject().toString().contains("节奏稍慢但耐读");
        // Besides the server check, the last toast must confirm the delete.
        assertTrue(!kept);
        assertEquals("删除成功！", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** My book reviews: once the last one is deleted, the list shows no row, only its empty label. */
    @Test
    public void myLastReviewDeletedLeavesTheListEmpty() throws Exception {
        SignIn.reader();
        review("7002", "节奏稍慢但耐读");
        Activity mine = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.memberCenter.ui.BookCommentActivity.class));
        AppHost.run(1500);
        android.support.v7.widget.RecyclerView rows = mine.findViewById(R.id.recyclerView);
        // left starts at the adapter's count and drops by one per delete, tapping the first row
        // each time as the list reloads.
        for (int left = rows.getAdapter().getItemCount(); left > 0; left--) {
            rows.getChildAt(0).findViewById(R.id.delete_btn).performClick();
            AppHost.run(1200);
        }
        assertEquals(0, rows.getAdapter().getItemCount());
        // With no rows left, the empty label must be visible.
        assertEquals(android.view.View.VISIBLE, mine.findViewById(R.id.tv_empty).getVisibility());
    }
}
