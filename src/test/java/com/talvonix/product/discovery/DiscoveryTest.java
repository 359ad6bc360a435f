/*
 * Robolectric tests of the discovery screens, driven through the AppHost and Screen helpers: a
 * reader opens the 订阅号 tab (column 800, style 204), reaches the column list, subscribes and
 * unsubscribes, searches, and opens a column page. Subscription state is read back from
 * AppHost.server().state("subscriptions") by subscribed(). Because actions finish asynchronously,
 * each check polls AppHost.run in 100 ms steps until a wall-clock deadline. An intent returned by
 * AppHost.run is the next started screen, which each test then shows with AppHost.launch. The two
 * signed-in tests check subscriptions for user id "1001" after SignIn.reader().
 */
package com.talvonix.product.discovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.talvonix.product.R;
import com.talvonix.product.discovery.ui.AddDiscoveryColumnActivity;
import com.talvonix.product.discovery.ui.NewsDiscoveryDetailActivity;
import com.talvonix.product.discovery.ui.SearchDiscoveryColumnActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode lets views render real bitmaps, which the picture comparisons below depend
 * on.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DiscoveryTest {
    /**
     * True when any record matches both the user and the column id, compared as strings, e.g.
     * ("1001", "8012"); an empty state gives false.
     */
    private static boolean subscribed(String user, String column) throws Exception {
        for (JsonElement e : AppHost.server().state("subscriptions")) {
            if (e.getAsJsonObject().get("user").getAsString().equals(user) && e.getAsJsonObject().get("id").getAsString().equals(column)) {
                return true;
            }
        }
        return false;
    }

    /** A row of the column list (right pane), built by its adapter. */
    private static View rightRow(Activity add, String name) {
        android.widget.ListView right = add.findViewById(R.id.addsubscribe_newslist2);
        // Rows are built straight from the adapter with no convertView, so every row counts, not
        // only those laid out; the first row holding the name wins, and no match fails with the
        // name as the message.
        for (int i = 0; i < right.getAdapter().getCount(); i++) {
            View r = right.getAdapter().getView(i, null, right);
            if (Screen.text(r, name) != null) {
                return r;
            }
        }
        throw new AssertionError(name);
    }

    /** Search, clear and a row's subscribe and unsubscribe each show a shape of its own. */
    private static void distinctPictures(View... views) {
        // Each picture must pass Screen.shaped, and each pair is compared once, i against every
        // earlier j: four views give six comparisons, and a message such as "3=1" names the
        // failing pair.
        for (int i = 0; i < views.length; i++) {
            assertTrue(i + "", Screen.shaped(Screen.picture(views[i])));
            for (int j = 0; j < i; j++) {
                assertFalse(i + "=" + j, Screen.picture(views[i]).sameAs(Screen.picture(views[j])));
            }
        }
    }

    @Test
    public void emptyDiscoveryTabLeadsToColumnsWhereAReaderSubscribesAndOpensOne() throws Exception {
        SignIn.reader();
        // With no subscriptions yet, the tab shows its empty-state view.
        Activity tab = Screen.column(800, "订阅号", 204, null);
        assertEquals(View.VISIBLE, tab.findViewById(R.id.discovery_no).getVisibility());
        tab.findViewById(R.id.rl_discovery_discovery).performClick();
        Intent next = AppHost.run(300);
        assertEquals(AddDiscoveryColumnActivity.class.getName(), next.getComponent().getClassName());
        Activity add = AppHost.launch(next);
        // Gives the list's data time to load before the rows are read.
        AppHost.run(2000);
        List<String> rows = Screen.rows(add);
        assertTrue(rows.toString(), rows.contains("城市观察") && rows.contains("科技前沿"));
        assertTrue(rows.toString(), rows.contains("城事记") && rows.contains("街巷笔记"));

        // This detached row, built by the adapter, is reused for the subscribe, unsubscribe and
        // open clicks below.
        View row = rightRow(add, "街巷笔记");
        distinctPictures(add.findViewById(R.id.bt_searchcolumn_searchbt), add.findViewById(R.id.bt_searchcolumn_clearbt),
                row.findViewById(R.id.addsubscribe_right_add), row.findViewById(R.id.addsubscribe_right_cancel));
        row.findViewById(R.id.addsubscribe_right_add).performClick();
        // Polls for up to 3 s of wall time until the server records column 8012; the next checks
        // also confirm that 8011 was not subscribed alongside it.
        long end = System.currentTimeMillis() + 3000;
        while (!subscribed("1001", "8012") && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(subscribed("1001", "8012"));
        assertFalse(subscribed("1001", "8011"));

        row.findViewById(R.id.addsubscribe_right_cancel).performClick();
        end = System.currentTimeMillis() + 3000;
        // The loop ends only when the record is gone and the latest toast is the unsubscribe
        // message, or at the deadline; only the record is asserted afterwards.
        while ((subscribed("1001", "8012") || !"取消订阅成功".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()))
                && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertFalse(subscribed("1001", "8012"));

        // search in the same screen: a keyword is needed; results replace the panes until back
        add.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        AppHost.run(100);
        assertEquals("请输入关键词", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_searchcolumn_keyword)).setText("科技");
        add.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        AppHost.run(1500);
        rows = Screen.rows(add);
        assertTrue(rows.toString(), rows.contains("科技前沿") && !rows.contains("城市观察"));
        // In search mode, btn_left leaves the search without finishing the activity, and the
        // original rows come back.
        add.findViewById(R.id.btn_left).performClick();
        assertFalse(add.isFinishing());
        assertTrue(Screen.rows(add).contains("城市观察"));

        row.findViewById(R.id.addsubscribe_right_column).performClick();
        next = AppHost.run(300);
        assertEquals(NewsDiscoveryDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppHost.launch(next);
        AppHost.run(2000);
        // Title texts and list rows are merged because the column name may appear in either.
        List<String> texts = AppHost.texts(detail);
        texts.addAll(Screen.rows(detail));
        assertTrue(texts.toString(), texts.contains("街巷笔记"));
    }

    @Test
    public void searchFindsColumnsByKeyword() throws Exception {
        // The result is unused; the call comes before any screen that loads data, and this test
        // needs no sign-in.
        AppHost.server();
        // Launched directly with parent column id 800, the same column the tab uses.
        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchDiscoveryColumnActivity.class).putExtra("theParentColumnId", 800));
        distinctPictures(search.findViewById(R.id.bt_searchcolumn_searchbt), search.findViewById(R.id.bt_searchcolumn_clearbt));
        ((EditText) search.findViewById(R.id.et_searchcolumn_keyword)).setText("城市");
        search.findViewById(R.id.bt_searchcolumn_clearbt).performClick();
        AppHost.run(100);
        assertEquals("", ((EditText) search.findViewById(R.id.et_searchcolumn_keyword)).getText().toString());
        ((EditText) search.findViewById(R.id.et_searchcolumn_keyword)).setText("科技");
        search.findViewById(R.id.bt_searchcolumn_searchbt).performClick();
        AppHost.run(2000);
        // 科技 must match 科技前沿 and exclude 城市观察, so the keyword filters rather than listing every
        // column.
        List<String> rows = Screen.rows(search);
        assertTrue(rows.toString(), rows.contains("科技前沿"));
        assertFalse(rows.toString(), rows.contains("城市观察"));
    }

    @Test
    public void aStyle214ColumnPageListsItsArticles() throws Exception {
        AppHost.server();
        // Only the id, name and style are set; the rest of the Column keeps its defaults.
        com.talvonix.product.bean.Column col = new com.talvonix.product.bean.Column();
        col.setColumnId(803);
        col.setColumnName("文化周刊");
        col.setColumnStyle(214);
        // the extras the column list's row hands the page (AddDiscoveryColumnActivity)
        android.os.Bundle extras = new android.os.Bundle();
        // The id goes in as a string under thisAttID but as an int under theParentColumnID; both
        // key spelling and value type must stay as given.
        extras.putString("thisAttID", "803");
        extras.putSerializable("column", col);
        extras.putInt("theParentColumnID", 800);
        extras.putString("columnName", "文化周刊");
        extras.putBoolean("isFromSubscribe", true);
        Activity page = AppHost.launch(new Intent(AppHost.app(), NewsDiscoveryDetailActivity.class).putExtras(extras));
        AppHost.run(2000);
        // The page must list an article of column 803 after a 2 s load.
        assertTrue(Screen.rows(page).toString(), Screen.rows(page).contains("文化周刊：一本好书"));
    }

    @Test
    public void columnPageSubscribesThenTheTabListsItsArticlesAndThePageUnsubscribes() throws Exception {
        SignIn.reader();
        // The tab gives ColumnUtils an activity to start from; the assertion below shows that
        // style 216 leads to the same detail page as a list row.
        Activity tab = Screen.column(800, "订阅号", 204, null);
        com.talvonix.product.bean.Column col = new com.talvonix.product.bean.Column();
        col.setColumnId(803);
        col.setColumnName("文化周刊");
        col.setColumnStyle(216);
        com.talvonix.product.util.ColumnUtils.startColumnActiity(tab, col, (com.talvonix.product.ReaderApplication) AppHost.app());
        Intent next = AppHost.run(300);
        assertEquals(NewsDiscoveryDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppHost.launch(next);
        AppHost.run(2000);
        assertTrue(Screen.rows(page).toString(), Screen.rows(page).contains("文化周刊：一本好书"));
        // the column's counts, each beside its word
        assertEquals(java.util.Arrays.asList("0", "人订阅"), AppHost.textsOf((View) page.findViewById(R.id.discoverydetail_header_article_fansnum).getParent()));
        // Each count shares a parent with its word, so textsOf on the parent gives exactly
        // [number, word]: 0 subscribers and 3 articles.
        assertEquals(java.util.Arrays.asList("3", "篇文章"), AppHost.textsOf((View) page.findViewById(R.id.discoverydetail_header_article_num).getParent()));
        // the bar's subscribe and back take room a finger can tap
        View bar = page.getActionBar().getCustomView();
        View care = bar.findViewById(R.id.discoverydetail_header_care), back = bar.findViewById(R.id.back);
        assertTrue(care.getWidth() + "x" + care.getHeight(), care.getWidth() > 0 && care.getHeight() > 0);
        assertTrue(back.getWidth() + "x" + back.getHeight(), back.getWidth() > 0 && back.getHeight() > 0);
        // back and the title read on the bar's colour
        assertTrue(Screen.contrast((android.widget.TextView) back) >= 3 && Screen.contrast((android.widget.TextView) bar.findViewById(R.id.tv_discovery_title)) >= 3);
        // its picture a shape, another once subscribed
        View state = bar.findViewById(R.id.discoverydetail_header_care_state);
        // The unsubscribed picture is kept so it can be compared with the one shown after
        // subscribing.
        android.graphics.Bitmap unsubscribed = Screen.picture(state);
        assertTrue(Screen.shaped(unsubscribed));

        // The same care button toggles: this first click subscribes, and the later click
        // unsubscribes.
        care.performClick();
        long end = System.currentTimeMillis() + 3000;
        while (!subscribed("1001", "803") && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(subscribed("1001", "803"));
        // A further 200 ms lets the success toast appear after the server record the loop waited
        // for.
        AppHost.run(200);
        assertEquals("订阅成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertTrue(Screen.shaped(Screen.picture(state)));
        assertFalse(Screen.picture(state).sameAs(unsubscribed));

        // Reopening the tab rebuilds it from the new subscription, so the empty state is gone and
        // both the column and its article are listed.
        tab = Screen.column(800, "订阅号", 204, null);
        assertEquals(View.GONE, tab.findViewById(R.id.discovery_no).getVisibility());
        List<String> rows = Screen.rows(tab);
        assertTrue(rows.toString(), rows.contains("文化周刊") && rows.contains("文化周刊：一本好书"));

        // The care button is found again through the page rather than through the bar; this second
        // click unsubscribes and is polled the same way.
        page.findViewById(R.id.discoverydetail_header_care).performClick();
        end = System.currentTimeMillis() + 3000;
        while (subscribed("1001", "803") && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertFalse(subscribed("1001", "803"));
        // Back on the bar finishes the page.
        back.performClick();
        assertTrue(page.isFinishing());
    }
}
