/*
 * Robolectric tests of the book detail screen against the server that AppHost brings up. openBook
 * sends a resource bean through IntentUtil, checks that the result is the detail activity and
 * launches it. Each test then taps controls and checks either the next started intent or the
 * server's stored records. Books.nextTap is called before each further tap whose started intent is
 * read. A signed-in reader can collect, uncollect, tag and review a book, while a guest is sent to
 * login for each guarded action.
 */
package com.talvonix.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.widget.WordWrapView;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;

import com.talvonix.product.R;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.book.Books;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.util.IntentUtil;

import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BookDetailActivityTest {

    /**
     * Needs the server, a bindable PlaybackService and the shelf tables in place before the detail
     * screen opens.
     */
    private static Activity openBook(String bookId) throws Exception {
        AppHost.server();
        AppHost.bindable(PlaybackService.class);
        Books.shelfTables();
        IntentBean bean = new IntentBean();
        // Article type 1 with an empty resource code has to route to the detail screen, as the
        // assertions below check.
        bean.setArticleType(1);
        bean.setResourceId(bookId);
        bean.setResourceCode("");
        // A throwaway activity acts as the caller, because showResourceActivity starts the next
        // screen from an activity.
        IntentUtil.showResourceActivity(Robolectric.buildActivity(Activity.class).setup().get(), bean);
        Intent intent = AppHost.run(1000);
        assertNotNull(intent);
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = AppHost.launch(intent);
        // Gives the detail screen up to 1500 ms to load its data before the tests read it.
        AppHost.run(1500);
        return detail;
    }

    @Test
    public void downloadAndReadOpensTheBookInTheReader() throws Exception {
        AppHost.freshStart();
        Activity detail = openBook("7001");
        List<String> texts = AppHost.texts(detail);
        System.out.println(texts);
        assertTrue(texts.contains("城市简史"));
        assertTrue(texts.contains("下载阅读"));
        // a free book says it can be tried
        assertEquals("试读", ((TextView) Screen.whole(detail.findViewById(R.id.tiyan))).getText().toString());
        // the cover keeps its size; the review below it shows its reader and its like, which asks a guest to sign in
        Screen.bounded(detail.findViewById(R.id.iv_book_cover), 90, 120);
        android.view.ViewGroup review = (android.view.ViewGroup) ((android.view.ViewGroup) detail.findViewById(R.id.rv_comment)).getChildAt(0);
        assertNotNull("no review row shows", review);
        Screen.bounded(review.findViewById(R.id.user_img), 48, 48);
        // Each scrolledTo brings its view on screen first; the like control is then clicked
        // through the view it returns.
        Screen.scrolledTo(review.findViewById(R.id.user_name));
        Screen.scrolledTo(review.findViewById(R.id.ln_reply));
        Screen.scrolledTo(review.findViewById(R.id.ln_zan)).performClick();
        // A like from a guest goes to login, which confirms that no one is signed in after
        // freshStart.
        assertEquals(LoginActivity.class.getName(), AppHost.run(500).getComponent().getClassName());
        Books.nextTap();
        Screen.whole(detail.findViewById(R.id.tv_download_bookshelf)).performClick();
        // Downloading may take longer, so up to 8000 ms is allowed for the reader's intent.
        Intent next = AppHost.run(8000);
        assertNotNull(next);
        assertEquals(FBReader.class.getName(), next.getComponent().getClassName());
        Activity reader = AppHost.launch(next);
        System.out.println(AppHost.texts(reader));
        // The reader's first visible text starts with the book's title, which shows that this book
        // opened.
        assertTrue(AppHost.texts(reader).get(0).startsWith("城市简史"));
    }

    /**
     * Scans the server's bookFavs records for an exact match on both userId and bookId, and
     * returns false when none matches.
     */
    private static boolean favourite(String user, String book) throws Exception {
        for (JsonElement e : AppHost.server().state("bookFavs")) {
            JsonObject f = e.getAsJsonObject();
            if (f.get("userId").getAsString().equals(user) && f.get("bookId").getAsString().equals(book)) return true;
        }
        return false;
    }

    private static void popupButton(int id) {
        // The collect control opens a popup; the latest popup's content is searched for the given
        // button to click.
        PopupWindow popup = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    @Test
    public void aSignedInReaderCollectsUncollectsAndTagsTheBook() throws Exception {
        // The favourite and tag checks below expect this reader's userId to be 1001.
        SignIn.reader();
        Activity detail = openBook("7002");
        TextView collect = (TextView) detail.findViewById(R.id.tv_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        // Collect and uncollect both go through the same bt_my popup button, and the label then
        // toggles between the two texts.
        popupButton(R.id.bt_my);
        AppHost.run(1000);
        assertTrue(favourite("1001", "7002"));
        assertEquals("已收藏", collect.getText().toString());

        Books.nextTap();
        collect.performClick();
        popupButton(R.id.bt_my);
        AppHost.run(1000);
        assertFalse(favourite("1001", "7002"));
        assertEquals("收藏", collect.getText().toString());

        // the tag dialog: an empty tag is refused, a new one is kept for this reader and book
        WordWrapView tags = (WordWrapView) detail.findViewById(R.id.tag_view);
        // The last child of the tag view is the control that opens the tag dialog.
        Screen.scrolledTo(tags.getChildAt(tags.getChildCount() - 1)).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // the dialog is drawn: its input and buttons take their place in it
        AppHost.run(300);
        assertTrue(dialog.findViewById(R.id.txt_msg).getWidth() > 0);
        // The first click comes with empty input, so the dialog has to stay open.
        dialog.findViewById(R.id.btn_pos).performClick();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.txt_msg)).setText("夜读");
        dialog.findViewById(R.id.btn_pos).performClick();
        AppHost.run(1000);
        assertFalse(dialog.isShowing());
        boolean tagged = false;
        for (JsonElement e : AppHost.server().state("bookTags")) {
            JsonObject t = e.getAsJsonObject();
            // The |= keeps any earlier match, so one matching record anywhere is enough to set
            // tagged.
            tagged |= t.get("userId").getAsString().equals("1001") && t.get("bookId").getAsString().equals("7002")
                    && t.get("tagName").getAsString().equals("夜读");
        }
        assertTrue(tagged);

        // write a review, or read them all
        Books.nextTap();
        Screen.whole(detail.findViewById(R.id.tv_comment)).performClick();
        // run returns the started intent without launching it, so the review screen is checked
        // only by its class and extras.
        Intent review = AppHost.run(500);
        assertEquals(CommentActivity.class.getName(), review.getComponent().getClassName());
        assertEquals("7002", review.getStringExtra("bookId"));
        Books.nextTap();
        Screen.scrolledTo(detail.findViewById(R.id.tv_all_comments)).performClick();
        Intent all = AppHost.run(500);
        assertEquals(CommentListActivity.class.getName(), all.getComponent().getClassName());
        assertEquals("山海之间", all.getStringExtra("bookName"));

        // back on the detail later: the added tag shows, and adding it again is refused
        detail = AppHost.launch(detail.getIntent());
        AppHost.run(1500);
        assertTrue(AppHost.textsOf(detail.findViewById(R.id.tag_view)).contains("夜读"));
        tags = (WordWrapView) detail.findViewById(R.id.tag_view);
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.txt_msg)).setText("夜读");
        dialog.findViewById(R.id.btn_pos).performClick();
        // A duplicate tag for the same reader and book shows a toast and keeps the dialog open.
        assertEquals("该标签已存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
    }

    @Test
    public void aSignedOutReaderIsSentToLoginToCollectCommentOrReadAPaidBook() throws Exception {
        AppHost.freshStart();
        Activity detail = openBook("7002");
        // Book 7002 is opened here as a paid book, so its try-reading control must not be shown.
        assertFalse(detail.findViewById(R.id.tiyan).isShown());
        detail.findViewById(R.id.tv_collect).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.run(500).getComponent().getClassName());
        Books.nextTap();
        detail.findViewById(R.id.tv_comment).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.run(500).getComponent().getClassName());
        Books.nextTap();
        Screen.whole(detail.findViewById(R.id.tv_download_bookshelf)).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.run(500).getComponent().getClassName());
        Books.nextTap();
        Screen.whole(detail.findViewById(R.id.tv_share)).performClick();
        assertEquals(LoginActivity.class.getName(), AppHost.run(500).getComponent().getClassName());
        // The guest's clicks must not have stored a favourite for 7002 under user id -1.
        assertFalse(favourite("-1", "7002"));
    }
}
