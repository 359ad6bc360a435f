/*
 * An end-to-end Robolectric test of browsing. A tap on a category on the category screen starts
 * the book list with that category's id. The list shows only that category's books, with a cover
 * sized as a thumbnail, and a tap on a book starts its detail screen with the book's id.
 */
package com.talvonix.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.book.Books;
import com.talvonix.product.host.AppHost;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookCategoryTest {

    @Test
    public void aReaderBrowsesCategoriesToABookListAndOpensABook() throws Exception {
        // Resets the app's state and sets up the shelf tables that the category names, titles and
        // ids below are expected to come from.
        AppHost.freshStart();
        Books.shelfTables();
        Activity types = AppHost.launch(new Intent(AppHost.app(), BookTypeActivity.class));
        AppHost.run(1000);
        List<String> texts = AppHost.texts(types);
        assertTrue(texts.containsAll(java.util.Arrays.asList("图书", "听书", "视频", "历史", "文学", "期刊")));
        Books.tapRow(Books.row(types, "文学"));
        // The tap only starts an intent; run returns it without launching it, so the test checks
        // the intent and then launches it itself.
        Intent info = AppHost.run(500);
        assertEquals(BookTypeInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("1102", info.getStringExtra("cataId"));

        Activity list = AppHost.launch(info);
        AppHost.run(1000);
        texts = AppHost.texts(list);
        assertTrue(texts.contains("山海之间"));
        // A book from another category must not appear, which shows the list is filtered by
        // cataId.
        assertFalse(texts.contains("城市简史"));
        // a book's served cover stays cover-sized beside its texts, not the list's full width
        android.view.View cover = list.findViewById(com.talvonix.product.R.id.iv_movie), window = list.getWindow().getDecorView();
        // Limits: at most half the window's width and a third of its height; if the check fails,
        // the message gives the actual size.
        assertTrue(cover.getWidth() + "x" + cover.getHeight(), cover.getWidth() > 0
                && cover.getWidth() <= window.getWidth() / 2 && cover.getHeight() <= window.getHeight() / 3);
        Books.tapRow(Books.row(list, "山海之间"));
        Intent detail = AppHost.run(500);
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7002", detail.getStringExtra("bookId"));
    }
}
