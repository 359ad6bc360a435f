/*
 * Checks the reader's own book lists end to end against the back end's state, reading that state
 * through AppHost.server().state to confirm each change really landed. The tests create a list,
 * add a book to it and then delete it, delete two lists in a row, collect a featured list and
 * cancel the collection, and make sure titles keep their capital letters. The list and collected
 * helpers scan the server's arrays, and every confirmation goes through the latest dialog's 确定
 * button. Some lists are created straight through the save endpoint over HTTP, so the screens load
 * with them already present.
 */
package com.talvonix.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.R;
import com.talvonix.product.book.Books;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    /**
     * Returns the first server list whose title matches exactly, or null when there is none, and
     * the deletion checks depend on that null.
     */
    private static JsonObject list(String title) throws Exception {
        for (JsonElement e : AppHost.server().state("shudan")) {
            if (e.getAsJsonObject().get("title").getAsString().equals(title)) return e.getAsJsonObject();
        }
        return null;
    }

    @Test
    public void aReaderCreatesABookListAddsABookOpensAndDeletesIt() throws Exception {
        // Signs in the reader whose id is 1001, the uId the assertions below expect.
        SignIn.reader();
        Activity lists = AppHost.launch(new Intent(AppHost.app(), MyBookListActivity.class));
        AppHost.run(1000);
        lists.findViewById(R.id.bt_creat).performClick();
        Intent add = AppHost.run(500);
        assertEquals(AddBookListActivity.class.getName(), add.getComponent().getClassName());
        Activity create = AppHost.launch(add);
        create.findViewById(R.id.bt_submit).performClick();
        AppHost.run(500);
        // Submitting with empty name and description fields has to keep the create screen open.
        assertFalse(create.isFinishing());
        ((EditText) create.findViewById(R.id.ed_name)).setText("书单测试·夜读");
        ((EditText) create.findViewById(R.id.ed_cont)).setText("睡前读的几本书");
        Books.nextTap();
        create.findViewById(R.id.bt_submit).performClick();
        AppHost.run(1000);
        assertTrue(create.isFinishing());
        JsonObject made = list("书单测试·夜读");
        assertNotNull(made);
        // The new list belongs to the signed-in reader, 1001.
        assertEquals("1001", made.get("uId").getAsString());

        // add a book to it from the book detail's "collect to a book list"
        Activity collect = AppHost.launch(new Intent(AppHost.app(), CollectToMyBookListActivity.class)
                .putExtra("bookId", "7001").putExtra("bookSummary", "从村落到都市"));
        AppHost.run(1000);
        // Tapping the list's row adds the book to it and closes the screen, as the two assertions
        // below check.
        Books.row(collect, "书单测试·夜读").performClick();
        AppHost.run(1000);
        // Searches the JSON text of the bookIds array, so it matches whether the id is stored as a
        // string or as a number.
        assertTrue(list("书单测试·夜读").getAsJsonArray("bookIds").toString().contains("7001"));
        assertTrue(collect.isFinishing());

        // my lists show it; tapping it opens its books
        lists = AppHost.launch(new Intent(AppHost.app(), MyBookListActivity.class));
        AppHost.run(1000);
        assertTrue(AppHost.texts(lists).contains("书单测试·夜读"));
        Books.row(lists, "书单测试·夜读").performClick();
        Intent info = AppHost.run(500);
        assertEquals(BookListInfoActivity.class.getName(), info.getComponent().getClassName());
        // The intent has to carry the id the server gave the list, not its title.
        assertEquals(made.get("id").getAsString(), info.getStringExtra("id"));
        Activity books = AppHost.launch(info);
        AppHost.run(1000);
        // Book 7001, added above, shows up under its title.
        assertTrue(AppHost.texts(books).contains("城市简史"));

        // delete, the row's 删除, confirmed in the dialog
        TextView delete = Books.row(lists, "书单测试·夜读").findViewById(R.id.bt_action);
        assertEquals("删除", delete.getText().toString());
        Screen.inWindow(delete);
        delete.performClick();
        // Robolectric's latest dialog is the confirmation that the 删除 tap just opened.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screen.text(confirm.getWindow().getDecorView(), "确定").performClick();
        AppHost.run(1000);
        assertNull(list("书单测试·夜读"));
        // The row has to leave the screen as well as the server.
        assertFalse(AppHost.texts(lists).contains("书单测试·夜读"));
    }

    /** Two lists deleted one after the other from the same screen: each 删除 deletes its own row's list. */
    @Test
    public void deletingTwoListsInARowDeletesTheTappedOnes() throws Exception {
        SignIn.reader();
        // Three lists are created through the save endpoint with URL-encoded titles, so the
        // screen's first load already shows all of them.
        for (String title : new String[]{"删除甲", "删除乙", "删除丙"}) {
            java.net.URI.create(AppHost.server().base + "publishplatform/api/shudan/save?uId=1001&title="
                    + java.net.URLEncoder.encode(title, "UTF-8")).toURL().openStream().close();
        }
        Activity lists = AppHost.launch(new Intent(AppHost.app(), MyBookListActivity.class));
        AppHost.run(1000);
        // Only 甲 and 乙 are deleted; 丙 must survive, which shows each 删除 removed its own row's list
        // and nothing else.
        for (String title : new String[]{"删除甲", "删除乙"}) {
            Books.row(lists, title).findViewById(R.id.bt_action).performClick();
            Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
            AppHost.run(1000);
        }
        assertNull(list("删除甲"));
        assertNull(list("删除乙"));
        assertNotNull(list("删除丙"));
    }

    /**
     * True only when the server holds a collection record linking this list id to reader 1001.
     */
    private static boolean collected(String listId) throws Exception {
        for (JsonElement e : AppHost.server().state("shudanCollects")) {
            JsonObject c = e.getAsJsonObject();
            if (c.get("listId").getAsString().equals(listId) && c.get("userId").getAsString().equals("1001")) return true;
        }
        return false;
    }

    @Test
    public void aReaderCollectsAFeaturedListAndUncollectsIt() throws Exception {
        SignIn.reader();
        Activity lists = AppHost.launch(new Intent(AppHost.app(), MyBookListActivity.class));
        AppHost.run(1000);
        ViewPager pager = (ViewPager) lists.findViewById(R.id.viewpager);
        // Page index 2 is the featured tab.
        pager.setCurrentItem(2);   // 精选
        AppHost.run(1000);
        assertTrue(AppHost.texts(lists).contains("通勤路上听"));
        Books.row(lists, "通勤路上听").findViewById(R.id.bt_action).performClick();
        Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppHost.run(1000);
        // 9102 is the id the server gives 通勤路上听.
        assertTrue(collected("9102"));

        // A fresh launch loads the collection made above into the 收藏 page.
        lists = AppHost.launch(new Intent(AppHost.app(), MyBookListActivity.class));   // opened again
        AppHost.run(1000);
        ((ViewPager) lists.findViewById(R.id.viewpager)).setCurrentItem(1);   // 收藏
        AppHost.run(1000);
        View collectedPage = null;
        // The collected page is found by its fragment class, since the pager holds several pages
        // that could contain similar rows.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) lists).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talvonix.product.memberCenter.mefragment.MyBookListTwoFragment) collectedPage = f.getView();
        }
        // The row is found by the list's summary text rather than by its title.
        View row = Books.row(collectedPage, "地铁上听完一集。");
        // On the 收藏 page the same action button reads 取消收藏 instead of 删除.
        assertEquals("取消收藏", ((TextView) row.findViewById(R.id.bt_action)).getText().toString());
        row.findViewById(R.id.bt_action).performClick();
        Screen.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
        AppHost.run(1000);
        assertFalse(collected("9102"));
    }

    /** A featured list's title is shown as its maker wrote it, capitals and all. */
    @Test
    public void featuredListTitleKeepsItsCapitals() throws Exception {
        SignIn.reader();
        // A list made by another reader, 1003, so it reaches the reader only through the featured
        // page; the title is sent percent-encoded and looked for in decoded form below.
        java.net.URI.create(AppHost.server().base + "publishplatform/api/shudan/save?uId=1003&title=Kindle%E5%A4%9C%E8%AF%BB")
                .toURL().openStream().close();
        Activity lists = AppHost.launch(new Intent(AppHost.app(), MyBookListActivity.class));
        AppHost.run(1000);
        ((ViewPager) lists.findViewById(R.id.viewpager)).setCurrentItem(2);   // 精选
        AppHost.run(1000);
        // The message prints every text on screen, so a failure shows which form of the title was
        // shown instead.
        assertTrue(AppHost.texts(lists).toString(), AppHost.texts(lists).contains("Kindle夜读"));
    }

    /** The reader's own list keeps its capitals in my lists and where a book is collected to a list. */
    @Test
    public void ownListTitleKeepsItsCapitals() throws Exception {
        SignIn.reader();
        // This list belongs to the reader, so it has to appear both in my lists and in the
        // collect-to-list picker.
        java.net.URI.create(AppHost.server().base + "publishplatform/api/shudan/save?uId=1001&title=Kindle%E4%B9%A6%E5%8D%95")
                .toURL().openStream().close();
        Activity lists = AppHost.launch(new Intent(AppHost.app(), MyBookListActivity.class));
        AppHost.run(1000);
        assertTrue(AppHost.texts(lists).toString(), AppHost.texts(lists).contains("Kindle书单"));
        Activity collect = AppHost.launch(new Intent(AppHost.app(), CollectToMyBookListActivity.class)
                .putExtra("bookId", "7001").putExtra("bookSummary", "从村落到都市"));
        AppHost.run(1000);
        assertTrue(AppHost.texts(collect).toString(), AppHost.texts(collect).contains("Kindle书单"));
        java.net.URI.create(AppHost.server().base + "publishplatform/api/shudan/remove?id=" + list("Kindle书单").get("id").getAsString())
                .toURL().openStream().close();   // the next tests' list screens start without it
    }
}
