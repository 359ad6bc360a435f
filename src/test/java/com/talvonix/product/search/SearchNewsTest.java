/*
 * Robolectric tests for the news search screens, drawn with native graphics so that icons can be
 * compared pixel by pixel. Most tests type a keyword and fire the IME search action, or pass the
 * keyword in the intent. They let AppHost.run advance the app, then read the result ListView's
 * adapter items as maps and check their title values. The Intent that AppHost.run returns is taken
 * as the next screen started. History is checked by searching and then launching the screen again.
 * The titles, openResult and card helpers share the result-list lookup, and alike with drawn does
 * the picture comparison.
 */
package com.talvonix.product.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;

import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.NewsHost;
import com.talvonix.product.search.ui.SearchNewsActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // the pictures are drawn to tell them apart
public class SearchNewsTest {

    @Before
    public void setUp() throws Exception {
        Started.fromLauncher();
    }

    /** A keyword typed and searched lists the matching articles, is kept in the history, and a result opens its article. */
    @Test
    public void searchNewsWithHistory() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchNewsActivity.class));
        EditText box = search.findViewById(R.id.et_search_keyword);
        box.setText("地铁");
        // Setting the text and calling onEditorAction with IME_ACTION_SEARCH stands in for the
        // keyboard's search key; no button is pressed.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(2000);
        String shown = String.join("|", AppHost.texts(search));
        System.out.println("SEARCH " + shown);
        assertTrue(shown, shown.contains("搜索结果") && shown.contains("快讯：地铁延时运营"));
        ListView results = search.findViewById(R.id.lv_search_searchresult);
        StringBuilder titles = new StringBuilder();
        int pos = -1;
        // ListView.getAdapter returns the header-wrapping adapter when headers exist, so index i
        // is also the list position that performItemClick expects.
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object o = results.getAdapter().getItem(i);
            // Only map items carry a title. Any other item is skipped, both when titles are
            // collected and when the position is searched for.
            if (o instanceof java.util.Map) titles.append(((java.util.Map<?, ?>) o).get("title")).append('|');
            if (o instanceof java.util.Map && "地铁三号线年底通车".equals(((java.util.Map<?, ?>) o).get("title"))) pos = i;
        }
        System.out.println("TITLES " + titles);
        // pos stays -1 if the wanted article is missing. The second check proves that results are
        // filtered by the keyword, since that title must not match.
        assertTrue(titles.toString(), pos >= 0 && !titles.toString().contains("老街区改造启动"));
        // A null view is passed, so the item-click listener gets the position alone.
        results.performItemClick(null, pos, 0);
        Intent next = AppHost.run(500);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article's id travels as the int extra news_id, and 0 is the default if that extra is
        // missing.
        assertEquals(10002, next.getIntExtra("news_id", 0));

        // A fresh launch of the same screen must list the earlier keyword in its history.
        Activity again = AppHost.launch(new Intent(AppHost.app(), SearchNewsActivity.class));
        AppHost.run(500);
        assertTrue(AppHost.texts(again).contains("地铁"));
    }

    /**
     * Under the keyword box, the history's 搜索历史 heading with the clear-all beside it, then the rows; the clear-all,
     * a row's delete and the back look unlike each other; a row's delete drops that keyword, the clear-all the rest.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void historyHeadingAndDeletes() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchNewsActivity.class));
        EditText box = search.findViewById(R.id.et_search_keyword);
        // The two searches run in this order. The delete below shows that the newer keyword is
        // listed first.
        for (String key : new String[]{"地铁", "快讯"}) {
            box.setText(key);
            box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            AppHost.run(1500);
        }
        Activity again = AppHost.launch(new Intent(AppHost.app(), SearchNewsActivity.class));
        AppHost.run(500);
        ListView history = again.findViewById(R.id.search_history_lv);
        android.widget.TextView hint = again.findViewById(R.id.searchHint);
        android.widget.ImageView clear = again.findViewById(R.id.del_search_history);
        // This is the delete icon of the first history row, which holds the most recent keyword.
        android.widget.ImageView delete = history.getChildAt(0).findViewById(R.id.del_search_history_item);
        int[] top = com.talvonix.product.host.Screen.inWindow(again.findViewById(R.id.et_search_keyword)), heading = com.talvonix.product.host.Screen.inWindow(hint),
                all = com.talvonix.product.host.Screen.inWindow(clear), row = com.talvonix.product.host.Screen.inWindow(history.getChildAt(0));
        com.talvonix.product.host.Screen.inWindow(delete);
        assertEquals("搜索历史", hint.getText().toString());
        // The arrays are left, top, right, bottom. The keyword box ends above the heading, the
        // clear-all's vertical span overlaps the heading's, and the first row starts at or below
        // the heading's bottom.
        assertTrue(java.util.Arrays.toString(top) + java.util.Arrays.toString(heading) + java.util.Arrays.toString(all) + java.util.Arrays.toString(row),
                top[3] <= heading[1] && all[1] < heading[3] && heading[1] < all[3] && heading[3] <= row[1]);
        // The toolbar's navigation icon serves as the back picture in the comparison.
        android.graphics.drawable.Drawable back = ((android.support.v7.widget.Toolbar) again.findViewById(R.id.toolbar)).getNavigationIcon();
        assertTrue(!alike(clear.getDrawable(), delete.getDrawable()) && !alike(clear.getDrawable(), back) && !alike(delete.getDrawable(), back));

        // The history starts as 快讯 then 地铁. Deleting row 0 removes 快讯 and leaves only 地铁, with no
        // run needed in between.
        delete.performClick();
        assertEquals(java.util.Collections.singletonList("地铁"), com.talvonix.product.host.Screen.rows(history));
        clear.performClick();
        assertEquals(0, history.getAdapter().getCount());
    }

    /** Two pictures look alike when, drawn in one 24x24 box, their shapes cover nearly the same pixels. */
    private static boolean alike(android.graphics.drawable.Drawable a, android.graphics.drawable.Drawable b) {
        // Both pictures are rendered at 24x24, so pixel positions line up whatever their own
        // sizes.
        android.graphics.Bitmap x = drawn(a), y = drawn(b);
        int differ = 0;
        for (int i = 0; i < 24; i++)
            for (int j = 0; j < 24; j++)
                if ((android.graphics.Color.alpha(x.getPixel(i, j)) > 128) != (android.graphics.Color.alpha(y.getPixel(i, j)) > 128)) differ++;
        // 24 * 24 / 10 is 576 / 10, which integer division makes 57, so up to 56 differing pixels
        // out of 576 still count as alike.
        return differ < 24 * 24 / 10;
    }

    private static android.graphics.Bitmap drawn(android.graphics.drawable.Drawable d) {
        // ARGB_8888 keeps the alpha channel that alike reads, and a new bitmap starts fully
        // transparent.
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(24, 24, android.graphics.Bitmap.Config.ARGB_8888);
        // A new drawable from the constant state lets setBounds change only the copy, so the
        // drawable on screen keeps its bounds.
        android.graphics.drawable.Drawable copy = d.getConstantState().newDrawable();
        copy.setBounds(0, 0, 24, 24);
        copy.draw(new android.graphics.Canvas(b));
        return b;
    }

    /** The variant screen, opened by its own intent with a keyword, searches at once and lists the matches. */
    @Test
    public void variantSearchByIntent() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.search.ui.XzSearchNewsActivity.class)
                .putExtra("keyWordsStr", "快讯"));
        AppHost.run(2000);
        String titles = titles(search);
        System.out.println("XZ " + titles + " / " + AppHost.texts(search));
        assertTrue(titles, titles.contains("快讯：今晚有雷阵雨") && titles.contains("快讯：读书节明日开幕"));
    }

    /** The titles the variant screen's result list holds, each followed by '|'. */
    private static String titles(Activity search) {
        ListView results = search.findViewById(R.id.lv_search_searchresult);
        StringBuilder titles = new StringBuilder();
        // Items that are not maps are skipped, and an empty list gives an empty string.
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object o = results.getAdapter().getItem(i);
            if (o instanceof java.util.Map) titles.append(((java.util.Map<?, ?>) o).get("title")).append('|');
        }
        return titles.toString();
    }

    /** On the variant screen, the search button's new keyword replaces the earlier results, and clearing the history works. */
    @Test
    public void variantSearchButtonReplacesResultsAndHistoryClears() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.search.ui.XzSearchNewsActivity.class)
                .putExtra("keyWordsStr", "快讯"));
        AppHost.run(2000);
        ((EditText) search.findViewById(R.id.et_search_keyword)).setText("地铁三号线");
        // Here the search button, not the IME action, starts the second search.
        search.findViewById(R.id.bt_search_searchbt).performClick();
        AppHost.run(2000);
        String titles = titles(search);
        // No 快讯 title may remain, so the new results replaced the earlier ones instead of being
        // appended to them.
        assertTrue(titles, titles.contains("地铁三号线年底通车") && !titles.contains("快讯"));
        search.findViewById(R.id.del_search_history).performClick();
        assertEquals(0, ((ListView) search.findViewById(R.id.search_history_lv)).getAdapter().getCount());
    }

    /**
     * Searches for key on the given screen, clicks the first result whose title equals title, and
     * returns the Intent that AppHost.run gives back. If no result matches, it throws an
     * AssertionError naming the title, which fails the calling test.
     */
    private static Intent openResult(Activity search, String key, String title) throws Exception {
        EditText box = search.findViewById(R.id.et_search_keyword);
        box.setText(key);
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        AppHost.run(2000);
        ListView results = search.findViewById(R.id.lv_search_searchresult);
        for (int i = 0; i < results.getAdapter().getCount(); i++) {
            Object o = results.getAdapter().getItem(i);
            if (o instanceof java.util.Map && title.equals(((java.util.Map<?, ?>) o).get("title"))) {
                results.performItemClick(null, i, 0);
                return AppHost.run(500);
            }
        }
        throw new AssertionError("no result " + title);
    }

    /** A special found by search opens the special screen with its node; a live event opens the live screen with its live id. */
    @Test
    public void specialAndLiveResults() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchNewsActivity.class));
        // Both searches run on one screen, and each call puts a new keyword in the box and
        // searches again.
        Intent special = openResult(search, "绿色出行周", "专题：绿色出行周");
        assertEquals(com.talvonix.product.home.ui.XHSpecialActivity.class.getName(), special.getComponent().getClassName());
        // The special's id arrives as the int extra newsid, not as news_id, which articles use.
        assertEquals(10023, special.getIntExtra("newsid", 0));
        Intent live = openResult(search, "马拉松", "直播：城市马拉松");
        assertEquals(com.talvonix.product.newsdetail.LivingListItemDetailActivity.class.getName(), live.getComponent().getClassName());
        // The live event arrives as a Serializable SeeLiving extra, and its fileId carries the
        // live id.
        assertEquals("3002", ((com.talvonix.product.newsdetail.bean.SeeLiving) live.getSerializableExtra("seeLiving")).fileId);
    }

    /** A recommended-activities card in the results lists its activities. */
    @Test
    public void activitiesCardListsItsActivities() throws Exception {
        // A type 4 module with a one-item list; the card must show that activity's title as a row.
        java.util.List<String> rows = card("{\"type\":4,\"title\":\"热门活动\",\"data\":{\"list\":[{\"title\":\"城市读书节志愿者招募\",\"startTime\":\"2024-05-10 09:00:00\"}]}}");
        assertTrue(rows.toString(), rows.contains("城市读书节志愿者招募"));
    }

    /** A recommended-columns card in the results lists its columns. */
    @Test
    public void columnsCardListsItsColumns() throws Exception {
        // A type 1 module with a single column; the card must show its columnName.
        java.util.List<String> rows = card("{\"type\":1,\"title\":\"推荐订阅\",\"data\":{\"list\":[{\"columnId\":801,\"columnName\":\"城市早报\"}]}}");
        assertTrue(rows.toString(), rows.contains("城市早报"));
    }

    /** The rows the results list's card for the module shows. */
    private static java.util.List<String> card(String module) throws Exception {
        // The concrete activity type is needed to call loadSearchData directly, with a row built
        // here instead of one fetched by a search.
        SearchNewsActivity search = (SearchNewsActivity) AppHost.launch(new Intent(AppHost.app(), SearchNewsActivity.class));
        java.util.HashMap<String, String> row = new java.util.HashMap<>();
        row.put("articleType", "0");
        // The single row's module value is the card's JSON, passed as a string.
        row.put("module", module);
        search.loadSearchData(new java.util.ArrayList<>(java.util.Collections.singletonList(row)), false);
        ListView results = search.findViewById(R.id.lv_search_searchresult);
        // getView at getHeaderViewsCount() builds the first row after any headers, which is the
        // one row just loaded, and the texts it shows are returned.
        return com.talvonix.product.host.Screen.rows(results.getAdapter().getView(results.getHeaderViewsCount(), null, results));
    }

}
