/*
 * Drives the category browser against the local back end, from the top-level category grid through
 * a sub-category's book list to a book's detail intent. The second test opens a whole category
 * directly and checks how its 最新 and 热门 tabs order three known books. Every step that starts a
 * screen goes through the same pattern: a tap, AppHost.run to take the Intent it started, then
 * AppHost.launch on that Intent. Each test begins with AppHost.freshStart and Books.shelfTables,
 * so neither depends on what the other left behind.
 */
package com.talvonix.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;

import com.talvonix.product.R;
import com.talvonix.product.book.Books;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Robolectric runs the activities on the JVM, so the screens, their layouts and their network
 * calls all run inside the test process.
 */
@RunWith(RobolectricTestRunner.class)
public class BookCategoryTest {

    @Test
    public void aReaderBrowsesCategoriesToABookListAndOpensABook() throws Exception {
        AppHost.freshStart();
        Books.shelfTables();
        Activity types = AppHost.launch(new Intent(AppHost.app(), BookTypeActivity.class));
        // Waits long enough for the grid's categories to arrive and be laid out before their texts
        // are read.
        AppHost.run(1000);
        List<String> texts = AppHost.texts(types);
        assertTrue(texts.containsAll(java.util.Arrays.asList("图书", "听书", "视频", "历史", "文学", "期刊")));
        Books.tapRow(Books.row(types, "文学"));
        Intent info = AppHost.run(500);
        assertEquals(BookTypeInfoActivity.class.getName(), info.getComponent().getClassName());
        // The sub-category id travels as a String extra, so the comparison is with "1102" and not
        // with a number.
        assertEquals("1102", info.getStringExtra("cataId"));

        Activity list = AppHost.launch(info);
        AppHost.run(1000);
        texts = AppHost.texts(list);
        // Only books of the tapped sub-category may show: 山海之间 has to appear and 城市简史 must not.
        assertTrue(texts.contains("山海之间"));
        assertFalse(texts.contains("城市简史"));
        // a book's served cover stays cover-sized beside its texts, not the list's full width
        android.view.View cover = list.findViewById(com.talvonix.product.R.id.iv_movie), window = list.getWindow().getDecorView();
        // The message gives the cover's size as width x height, so a failure shows how large it
        // actually was; the bounds are half the window's width and a third of its height.
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() > 0
                && cover.getWidth() <= window.getWidth() / 2 && cover.getHeight() <= window.getHeight() / 3);
        Books.tapRow(Books.row(list, "山海之间"));
        Intent detail = AppHost.run(500);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7002", detail.getStringExtra("bookId"));
    }

    /** Taps the tab with the label and gives the book titles its page lists, in order. */
    private static List<String> titlesUnder(Activity screen, String tab) throws Exception {
        ((android.view.View) Screen.text(screen.findViewById(R.id.tablayout), tab).getParent()).performClick();
        AppHost.run(500);
        ViewPager pager = (ViewPager) screen.findViewById(R.id.viewPager);
        // Reads the view of the fragment the adapter gives for the selected page, so the rows come
        // from the tab that was just tapped.
        android.view.View page = ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
        List<String> titles = new ArrayList<>(Screen.rows(page));
        // retainAll drops every row text other than the three known titles but keeps their order,
        // so the equality checks below compare order alone.
        titles.retainAll(Arrays.asList("城市简史", "山海之间", "科学月刊 2024年第5期"));
        return titles;
    }

    @Test
    public void eachTabOfACategoryListsItsBooksInTheOrderItsLabelNames() throws Exception {
        AppHost.freshStart();
        Books.shelfTables();
        // the category grid opens a whole category (图书) the same way as a sub-category
        Intent intent = new Intent(AppHost.app(), BookTypeInfoActivity.class);
        intent.putExtra("title", "图书");
        // "11" is the whole 图书 category, one level above the "1102" sub-category opened in the
        // first test.
        intent.putExtra("cataId", "11");
        Activity list = AppHost.launch(intent);
        AppHost.run(1000);
        // 山海之间 and the 科学月刊 issue came out in March, 城市简史 in February; 山海之间 is read most, the issue least
        assertEquals(Arrays.asList("山海之间", "科学月刊 2024年第5期", "城市简史"), titlesUnder(list, "最新"));
        // The same three books in a second order: 城市简史 moves ahead of the journal issue because
        // here reads decide and not the date.
        assertEquals(Arrays.asList("山海之间", "城市简史", "科学月刊 2024年第5期"), titlesUnder(list, "热门"));
    }
}
