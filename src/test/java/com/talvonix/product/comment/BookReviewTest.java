/*
 * Drives the book review screen under Robolectric against the app's test back end. reviewScreen
 * launches the review activity for book 7001. submit sets the rating bar and text box and taps
 * submit. saved then looks the review up in the server's bookComments state by its exact text.
 * Each test starts from the launcher in setUp and signs in with SignIn.reader before any review is
 * expected to be stored, because the signed-out attempt is refused.
 */
package com.talvonix.product.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.RatingBar;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.activity.CommentActivity;
import com.talvonix.product.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BookReviewTest {

    /**
     * Every test begins from the app's launch path, so every screen opened later runs inside an
     * already started application.
     */
    @Before
    public void setUp() throws Exception {
        Started.fromLauncher();
    }

    private static Activity reviewScreen() throws Exception {
        // The extras name the book and its type; the stored review's bookId is later checked
        // against the "7001" given here.
        Intent intent = new Intent(AppHost.app(), CommentActivity.class)
                .putExtra("bookId", "7001").putExtra("verCode", "1.0").putExtra("bookName", "书").putExtra("objectType", "1");
        Activity review = AppHost.launch(intent);
        // Lets the screen finish its startup work before a test touches its views.
        AppHost.run(1000);
        return review;
    }

    /**
     * Returns the first stored review whose comments field equals text exactly, or null when none
     * does, so a refused submission shows up as null.
     */
    private static JsonObject saved(String text) throws Exception {
        for (JsonElement c : AppHost.server().state("bookComments"))
            if (text.equals(c.getAsJsonObject().get("comments").getAsString())) return c.getAsJsonObject();
        return null;
    }

    /** Rates and writes the review, submits it past the screen's double-tap guard, and returns what the back end saved. */
    private static JsonObject submit(Activity review, int stars, String text) throws Exception {
        ((RatingBar) review.findViewById(R.id.rating_bar)).setRating(stars);
        ((EditText) review.findViewById(R.id.ed_cont)).setText(text);
        // The wait before the click carries the tap past the guard named above. The wait after it
        // lets the post reach the server before saved reads the state.
        AppHost.run(1100);
        review.findViewById(R.id.bt_submit).performClick();
        AppHost.run(1500);
        return saved(text);
    }

    /** Signed in: a rated review is saved; an empty one is refused; a second one within a minute is refused. */
    @Test
    public void reviewBook() throws Exception {
        // Signed out first: the screen asks for a login and nothing is stored under this text.
        Activity review = reviewScreen();
        ((EditText) review.findViewById(R.id.ed_cont)).setText("情节紧凑，值得一读");
        review.findViewById(R.id.bt_submit).performClick();
        assertEquals("请登录", ShadowToast.getTextOfLatestToast());
        assertEquals(null, saved("情节紧凑，值得一读"));

        SignIn.reader();
        // Opened again after SignIn.reader, so the rest of the test runs as a signed-in reader.
        review = reviewScreen();
        ((EditText) review.findViewById(R.id.ed_cont)).setText("");
        review.findViewById(R.id.bt_submit).performClick();
        assertEquals("请输入您的评价", ShadowToast.getTextOfLatestToast());

        // Four stars set here come back as starLevel 4 in the stored review.
        JsonObject mine = submit(review, 4, "情节紧凑，值得一读");
        System.out.println("REVIEW " + mine + " " + ShadowToast.getTextOfLatestToast());
        assertEquals("7001", mine.get("bookId").getAsString());
        assertEquals(4, mine.get("starLevel").getAsInt());

        ((EditText) review.findViewById(R.id.ed_cont)).setText("再补充一句评价");
        // There is no wait this time, so a second submit right after the first is refused with the
        // one-minute interval message.
        review.findViewById(R.id.bt_submit).performClick();
        assertEquals("评论间隔大于1分钟", ShadowToast.getTextOfLatestToast());
    }

    /** Signed in: the book's tag is chosen, an own tag added in the tag dialog (a symbol refused), and both are saved with the review. */
    @Test
    public void reviewWithTags() throws Exception {
        SignIn.reader();
        Activity review = reviewScreen();
        // tag_view holds the book's tags. Its last child is the entry tapped below to open the
        // add-tag dialog.
        android.view.ViewGroup tags = review.findViewById(R.id.tag_view);
        System.out.println("TAGS " + AppHost.textsOf(tags));
        com.talvonix.product.host.Screen.tap(review, "历史");
        com.talvonix.product.host.Screen.whole(tags.getChildAt(tags.getChildCount() - 1)).performClick();
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.txt_msg)).setText("慢读#");
        // The '#' makes the tag invalid, because only Chinese, digits and English letters pass.
        // The dialog stays open, so the same box is reused for the retry.
        add.findViewById(R.id.btn_pos).performClick();
        assertEquals("只能是中文,数字,英文字母", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.txt_msg)).setText("慢读");
        add.findViewById(R.id.btn_pos).performClick();
        // The accepted tag shows in user_tag_view, apart from the book's own tags.
        assertTrue(AppHost.textsOf(review.findViewById(R.id.user_tag_view)).contains("慢读"));

        JsonObject mine = submit(review, 5, "适合慢慢读的一本书");
        System.out.println("TAGGED " + mine);
        // tags is stored as one string, so both the chosen tag and the added tag must appear
        // inside it.
        String kept = mine.get("tags").getAsString();
        assertTrue(kept, kept.contains("历史") && kept.contains("慢读"));
    }
}
