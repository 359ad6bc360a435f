/*
 * Robolectric tests for the ranking screens: each launches an activity through AppHost, lets
 * AppHost.run advance the app, then checks rows, texts, view bounds or activity fields. Tests that
 * need a reader call SignIn.reader() before launching. One test stops the back end and restarts it
 * in a finally block, so the tests after it can still reach it. The picker tests take the second
 * child of RankUserActivity's header as the AreaScope and click its list views directly.
 */
package com.talvonix.product.ranking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.activity.RankCollectionActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RankingTest {
    @Test
    public void readerRankingShowsProvinceBoardThenPersonalBoard() throws Exception {
        com.talvonix.product.host.SignIn.reader();
        RankUserActivity board = (RankUserActivity) AppHost.launch(new Intent(AppHost.app(), RankUserActivity.class));
        AppHost.run(2000);
        List<String> rows = Screen.rows(board);
        // The province board must hold all three names; the personal board checked after the tab
        // tap needs only the first two.
        assertTrue(rows.toString(), rows.contains("测试读者") && rows.contains("阅读达人") && rows.contains("书友小林"));
        // the board's list has the room below the header
        android.view.View list = board.findViewById(com.talvonix.product.R.id.lv_dataList);
        // The list must be taller than half the decor view: in a 1280-high window, for example, it
        // must exceed 640, so a list squeezed to its content or by the header fails.
        assertTrue(list.getWidth() + "x" + list.getHeight(), list.getHeight() > board.getWindow().getDecorView().getHeight() / 2);
        // The tab is switched by its visible text, and the run after it lets the personal board
        // load before the rows are read again.
        Screen.tap(board, "个人");
        AppHost.run(2000);
        rows = Screen.rows(board);
        assertTrue(rows.toString(), rows.contains("测试读者") && rows.contains("阅读达人"));
        // The heading is what tells the personal weekly board from the province one, since the two
        // boards share names.
        assertTrue(AppHost.texts(board).toString(), AppHost.texts(board).contains("个人周排行"));
    }

    @Test
    public void rankingCollectionListsTheColumnsArticles() throws Exception {
        AppHost.server();
        Activity list = AppHost.launch(new Intent(AppHost.app(), RankCollectionActivity.class)
                .putExtra("title", "要闻榜").putExtra("colId", "201"));
        AppHost.run(2500);
        assertTrue(AppHost.texts(list).contains("要闻榜"));
        List<String> rows = Screen.rows(list);
        assertTrue(rows.toString(), rows.contains("新城区规划公示") && rows.contains("地铁三号线年底通车"));
        // the title beside back at the top; the list below them, the window's width
        int[] back = Screen.inWindow(list.findViewById(com.talvonix.product.R.id.iv_back));
        int[] title = Screen.inWindow(list.findViewById(com.talvonix.product.R.id.tv_book_name));
        int[] articles = Screen.inWindow(list.findViewById(com.talvonix.product.R.id.newlist_ry));
        // The Screen.inWindow arrays are compared as left, top, right, bottom. The title must
        // start at or right of the back icon's right edge, and its top must lie above the icon's
        // bottom, so the two share a row.
        assertTrue(java.util.Arrays.toString(back) + " " + java.util.Arrays.toString(title), title[0] >= back[2] && title[1] < back[3]);
        // The list starts at or below the title's bottom, and its right minus its left equals the
        // decor view's width, so it spans the whole window.
        assertTrue(java.util.Arrays.toString(articles), articles[1] >= title[3] && articles[2] - articles[0] == list.getWindow().getDecorView().getWidth());
    }

    @Test
    public void userRankListLoadsItsBoardWithoutAnError() throws Exception {
        com.talvonix.product.host.SignIn.reader();
        Activity rank = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.activity.UserRankActivity.class));
        AppHost.run(1500);
        android.support.v7.widget.RecyclerView list = rank.findViewById(com.talvonix.product.R.id.recyclerView);
        assertEquals(4, list.getAdapter().getItemCount());
        ((com.liaoinstan.springview.widget.SpringView.OnFreshListener) rank).onLoadmore();
        AppHost.run(1000);
        ((com.liaoinstan.springview.widget.SpringView.OnFreshListener) rank).onRefresh();
        AppHost.run(1000);
        // ShadowToast gives null when no toast was shown, so neither the first load nor the two
        // reloads may show one.
        assertEquals(null, org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    /** With the back end down, the board's blocking progress dialog closes once the load fails. */
    @Test
    public void failedBoardLoadClosesTheProgressDialog() throws Exception {
        // With the server stopped, the board's load fails. The finally block restarts it on
        // AppHost.PORT so later tests get answers.
        AppHost.server().stop();
        try {
            RankUserActivity board = (RankUserActivity) AppHost.launch(new Intent(AppHost.app(), RankUserActivity.class));
            AppHost.run(2000);
            // A null dialog also fails the check, so the load must have created the dialog and
            // then dismissed it.
            assertTrue(board.progressDialog != null && !board.progressDialog.isShowing());
        } finally {
            server.BackEnd.start(AppHost.PORT);
        }
    }

    /** In single-column mode the area picker's text is the tapped province's name. */
    @Test
    public void singleColumnPickerTextIsTheProvinceName() throws Exception {
        RankUserActivity board = (RankUserActivity) AppHost.launch(new Intent(AppHost.app(), RankUserActivity.class));
        AppHost.run(1000);
        RankHeadLay head = board.findViewById(com.talvonix.product.R.id.rankhead);
        AreaScope picker = (AreaScope) head.getChildAt(1);
        // Single-column mode is set before show(), so only the first list takes part.
        picker.showOnlyFirst(true);
        picker.show();
        // performItemClick gets a row view built by the adapter for position 2, and also passes 2
        // as the id.
        picker.firstListView.performItemClick(picker.firstListView.getAdapter().getView(2, null, picker.firstListView), 2, 2);
        assertEquals("上海市", head.getAreaText());
    }

    /** The first city of a province picked in the area picker loads the units (office) board, not the province one. */
    @Test
    public void pickerFirstCityLoadsTheUnitsBoard() throws Exception {
        RankUserActivity board = (RankUserActivity) AppHost.launch(new Intent(AppHost.app(), RankUserActivity.class));
        AppHost.run(1000);
        AreaScope picker = (AreaScope) ((RankHeadLay) board.findViewById(com.talvonix.product.R.id.rankhead)).getChildAt(1);
        picker.show();
        picker.firstListView.performItemClick(picker.firstListView.getAdapter().getView(1, null, picker.firstListView), 1, 1);
        // The second list is clicked at position 0 with no view, which picks the first city of the
        // province chosen just before.
        picker.secondListView.performItemClick(null, 0, 0);
        AppHost.run(1500);
        assertEquals(2, board.dataType);
    }
}
