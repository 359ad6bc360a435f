/*
 * Tests the resource search screen. Hot words and history show on open. A hot word, once searched,
 * is kept in history, and its results replace both lists. The keyword box keeps its text when
 * tapped at its right end without a clear icon. Typed searches open a book, an audio book and a
 * video course, each on its own screen. openResult types a keyword, presses Enter, taps the
 * laid-out result whose texts include a title, and returns the started Intent.
 */
package com.talvonix.product.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.host.AppHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class SearchBooksTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each search screen opens from the same launcher start.
        Started.fromLauncher();
    }

    /** The hot words show; a hot word searched lists matching resources and is kept in the history; a result opens. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void searchWithHotWordsAndHistory() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchActivity.class));
        AppHost.run(1500);
        // All texts are joined with | so that one contains check covers the whole screen; the line
        // is printed to help read a failure.
        String shown = String.join("|", AppHost.texts(search));
        System.out.println("HOT " + shown);
        assertTrue(shown, shown.contains("城市") && shown.contains("地铁"));

        RecyclerView hot = search.findViewById(R.id.hot_list);
        // Taps the second hot word, at index 1.
        hot.getChildAt(1).performClick();
        AppHost.run(2000);
        shown = String.join("|", AppHost.texts(search));
        System.out.println("RESULTS " + shown);
        assertTrue(shown, shown.contains("地铁三号线年底通车"));
        RecyclerView history = search.findViewById(R.id.his_list);
        // The searched hot word is the only history entry.
        assertEquals(1, history.getAdapter().getItemCount());
        RecyclerView results = search.findViewById(R.id.search_list);
        // the results take the room of the history and hot words, which are put away; a row shows a book-shaped
        // cover beside its title, in the window, and the list has room for more than that row
        assertTrue(!hot.isShown() && !history.isShown());
        android.view.View row = results.getChildAt(0);
        int[] cover = com.talvonix.product.host.Screen.inWindow(row.findViewById(R.id.iv_movie));
        int[] title = com.talvonix.product.host.Screen.inWindow(row.findViewById(R.id.tv_title_name));
        assertTrue(java.util.Arrays.toString(cover) + java.util.Arrays.toString(title) + " list " + results.getHeight(),
                cover[2] <= title[0] && cover[3] - cover[1] > cover[2] - cover[0] && results.getHeight() >= 2 * row.getHeight());
        results.getChildAt(0).performClick();
        Intent next = AppHost.run(500);
        assertEquals(com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
    }

    /** A hot word's search keeps its keyword when the box, showing no clear icon, is tapped at its right end. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void keywordStaysWhenTheBoxIsTappedWithoutItsClearIcon() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchActivity.class));
        AppHost.run(1500);
        android.widget.EditText box = search.findViewById(R.id.et_search_keyword);
        RecyclerView hot = search.findViewById(R.id.hot_list);
        hot.getChildAt(1).performClick();
        AppHost.run(1000);
        // the focus moves on to the results
        search.findViewById(R.id.search_list).requestFocus();
        String keyword = box.getText().toString();
        assertTrue(keyword, !keyword.isEmpty() && !box.hasFocus() && box.getCompoundDrawables()[2] == null);
        // The tap point is 2 px inside the right padding and vertically centred, where a clear
        // icon would sit; with a width of 300 and right padding of 20, x is 278.
        float x = box.getWidth() - box.getPaddingRight() - 2, y = box.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        // A down event and an up event 50 ms later at the same point make one tap.
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        box.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        AppHost.run(300);
        assertEquals(keyword, box.getText().toString());
    }

    /**
     * Types the key, sends only an Enter key-down, then waits for results. Only rows currently
     * laid out (getChildCount) are searched. The first row whose texts contain the title is
     * clicked, and the started Intent is returned; no match throws with every row's texts.
     */
    private static Intent openResult(Activity search, String key, String title) throws Exception {
        android.widget.EditText box = search.findViewById(R.id.et_search_keyword);
        box.setText(key);
        box.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_ENTER));
        AppHost.run(2000);
        RecyclerView results = search.findViewById(R.id.search_list);
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < results.getChildCount(); i++) {
            java.util.List<String> row = AppHost.textsOf(results.getChildAt(i));
            seen.append(row);
            if (row.contains(title)) {
                results.getChildAt(i).performClick();
                return AppHost.run(500);
            }
        }
        throw new AssertionError("no result " + title + " in " + seen);
    }

    /** Typed keywords (Enter) find a book, an audio book and a video course; each opens its own screen with its id. */
    @Test
    public void searchResultsOpenByKind() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchActivity.class));
        AppHost.run(1000);
        // The same screen is reused for all three searches; each new keyword replaces the results
        // before the next lookup.
        Intent book = openResult(search, "城市简史", "城市简史");
        assertEquals(com.talvonix.product.activity.BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("7001", book.getStringExtra("bookId"));
        Intent audio = openResult(search, "夜读", "夜读时光");
        assertEquals(com.talvonix.product.activity.AudioDetailActivity.class.getName(), audio.getComponent().getClassName());
        assertEquals("7003", audio.getStringExtra("bookId"));
        Intent video = openResult(search, "摄影", "摄影入门课");
        assertEquals(com.talvonix.product.activity.VideoActivity.class.getName(), video.getComponent().getClassName());
        assertEquals("7005", video.getStringExtra("bookId"));
    }
}
