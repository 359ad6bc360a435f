/*
 * Checks that ranking resources routed through IntentUtil.showResourceActivity reach the right
 * screen and list their books in rank order. A tapped book must open the screen for its kind with
 * its bookId. via() resets the app and the book tables, routes an IntentBean from a bare Activity,
 * and returns the started Intent, which each test launches itself. A magazine row opens a web
 * reader only for a signed-in reader, and the magazine detail screen is checked on its own.
 */
package com.talvonix.product.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.content.Intent;

import com.talvonix.product.host.SignIn;
import com.talvonix.product.R;
import com.talvonix.product.activity.BookDetailActivity;
import com.talvonix.product.activity.InfoDetailActivity;
import com.talvonix.product.activity.ColumnActivity;
import com.talvonix.product.activity.RankActivity;
import com.talvonix.product.activity.VideoActivity;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.book.Books;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.newsdetail.ReadWebViewActivity;
import com.talvonix.product.util.IntentUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The tall screen leaves room for the rows that the tests look up by title to be laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class BookRankingTest {

    /**
     * The column id fills both resourceId and colId. freshStart and shelfTables run first, so each
     * routing starts from the same state, and the 500 ms run returns the Intent the routing
     * started.
     */
    private static Intent via(int type, String colId, String title) throws Exception {
        AppHost.freshStart();
        Books.shelfTables();
        IntentBean bean = new IntentBean();
        bean.setArticleType(type);
        bean.setResourceId(colId);
        bean.setColId(colId);
        bean.setTitle(title);
        bean.setResourceCode("");
        IntentUtil.showResourceActivity(Robolectric.buildActivity(Activity.class).setup().get(), bean);
        return AppHost.run(500);
    }

    @Test
    public void rankingsByTypeListTheirBooksAndOpenOne() throws Exception {
        Intent intent = via(IntentUtil.CMS_RESOUCE_TYPE_RAN, "80", "排行榜");
        // The RAN type routes to RankActivity, while the RANKING type in the next test routes to
        // ColumnActivity.
        assertEquals(RankActivity.class.getName(), intent.getComponent().getClassName());
        Activity rank = AppHost.launch(intent);
        AppHost.run(1500);
        // the ranking's books take the screen's height beside the types
        android.view.View books = rank.findViewById(R.id.addView);
        // Uses integer arithmetic: with a decor view 1200 px tall, the book list must be taller
        // than 800 px.
        assertTrue(books.getWidth() + "x" + books.getHeight(), books.getHeight() > rank.getWindow().getDecorView().getHeight() * 2 / 3);
        List<String> texts = AppHost.texts(rank);
        assertTrue(texts.contains("热门榜"));
        assertTrue(texts.contains("新书榜"));
        // the hot list, most read first
        assertEquals("1", texts.get(texts.indexOf("数据思维") - 3));
        assertEquals("2", texts.get(texts.indexOf("摄影入门课") - 3));
        Books.tapRow(Books.row(rank, "数据思维"));
        Intent next = AppHost.run(500);
        assertEquals(VideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7006", next.getStringExtra("bookId"));
    }

    @Test
    public void aRankingColumnListsItsBooksNumbered() throws Exception {
        Intent intent = via(IntentUtil.CMS_RESOUCE_TYPE_RANKING, "82", "新书榜");
        assertEquals(ColumnActivity.class.getName(), intent.getComponent().getClassName());
        Activity column = AppHost.launch(intent);
        AppHost.run(1500);
        List<String> texts = AppHost.texts(column);
        // Reads each book's rank the same way, three texts before its title, and expects 1, 2 and
        // 3 in this order of titles.
        assertEquals(java.util.Arrays.asList("1", "2", "3"), java.util.Arrays.asList(
                texts.get(texts.indexOf("科学月刊 2024年第5期") - 3), texts.get(texts.indexOf("数据思维") - 3), texts.get(texts.indexOf("山海之间") - 3)));
        Books.tapRow(Books.row(column, "山海之间"));
        Intent next = AppHost.run(500);
        assertEquals(BookDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7002", next.getStringExtra("bookId"));
    }

    @Test
    public void aMagazineInAColumnOpensOnlyForASignedInReader() throws Exception {
        Intent intent = via(IntentUtil.CMS_RESOUCE_TYPE_RANKING, "82", "新书榜");
        Activity column = AppHost.launch(intent);
        AppHost.run(1500);
        Books.tapRow(Books.row(column, "科学月刊 2024年第5期"));
        // While signed out, the magazine row sends the reader to LoginActivity instead of opening.
        assertEquals(LoginActivity.class.getName(), AppHost.run(500).getComponent().getClassName());

        SignIn.reader();
        // The same routed Intent is launched again after sign-in.
        column = AppHost.launch(intent);
        AppHost.run(1500);
        Books.tapRow(Books.row(column, "科学月刊 2024年第5期"));
        Intent page = AppHost.run(500);
        assertEquals(ReadWebViewActivity.class.getName(), page.getComponent().getClassName());
        // The reader page's URL carries the issue code and the signed-in reader's user name.
        assertTrue(page.getStringExtra("URL").contains("qikan/detail?code=kxyk202405&username=13800000000"));
    }

    @Test
    public void theMagazineDetailScreenShowsTheIssueItIsGiven() throws Exception {
        // The server is started before the launch, and the "code" extra names the issue. The page
        // is checked through the HTML last given to loadDataWithBaseURL.
        AppHost.server();
        Activity info = AppHost.launch(new Intent(AppHost.app(), InfoDetailActivity.class).putExtra("code", "kxyk202405"));
        AppHost.run(1000);
        WebView wv = (WebView) info.findViewById(R.id.wv);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("科学月刊 2024年第5期"));
    }
}
