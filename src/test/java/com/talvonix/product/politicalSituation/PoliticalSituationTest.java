/*
 * Walks the region picker's two lists, a district's leader list, a leader's page with its resume
 * and related-news tabs, and the column for id 108. Rows are found by building each adapter row
 * afresh and searching its text. They are clicked either through the ListView's item click or
 * through the row's own click. Each hop is checked by the class name and extras of the next
 * started Intent before that Intent is launched.
 */
package com.talvonix.product.politicalSituation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.talvonix.product.R;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.politicalSituation.ui.LocalPSleaderActivity;
import com.talvonix.product.politicalSituation.ui.LocalPoliticalSituationActivity;
import com.talvonix.product.politicalSituation.ui.PoliticalSituationArticleActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class PoliticalSituationTest {
    /**
     * Builds each row with getView and a null convertView, so every row is a fresh view whether or
     * not it is on screen. It then fires the list's item click with that row, its position and its
     * item id. The first row containing the text wins, and a miss fails with all row texts listed.
     */
    private static void tapRow(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            if (Screen.text(row, text) != null) {
                list.performItemClick(row, i, list.getAdapter().getItemId(i));
                return;
            }
        }
        throw new AssertionError("no row " + text + " in " + Screen.rows(list));
    }

    @Test
    public void regionPickerLeadsToItsLeadersAndALeadersPage() throws Exception {
        // The server is brought up before the screen is launched and makes its first requests.
        AppHost.server();
        // Column 108 is passed as both the parent and the current column id.
        Activity regions = AppHost.launch(new Intent(AppHost.app(), LocalPoliticalSituationActivity.class)
                .putExtra("theParentColumnId", 108).putExtra("currentColumnId", 108));
        AppHost.run(2000);
        ListView left = regions.findViewById(R.id.locps_newslist1);
        ListView right = regions.findViewById(R.id.locps_newslist2);
        assertTrue(Screen.rows(left).toString(), Screen.rows(left).contains("市辖区"));
        // Tapping a region in the left list fills the right list with its districts.
        tapRow(left, "市辖区");
        // each region's name reads on its row, the highlighted one too
        for (int i = 0; i < left.getAdapter().getCount(); i++) {
            // Rows are rebuilt after the tap, so the highlighted row's name is included in the
            // contrast check, which must reach at least 3.
            android.widget.TextView name = left.getAdapter().getView(i, null, left).findViewById(R.id.locps_listitem_text2);
            assertTrue(name.getText().toString(), Screen.contrast(name) >= 3);
        }
        List<String> districts = Screen.rows(right);
        assertTrue(districts.toString(), districts.contains("东城区") && districts.contains("西城区"));
        tapRow(right, "西城区");
        // The district's click must start LocalPSleaderActivity carrying localPsID 72.
        Intent next = AppHost.run(300);
        assertEquals(LocalPSleaderActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(72, next.getIntExtra("localPsID", 0));

        Activity leaders = AppHost.launch(next);
        AppHost.run(2000);
        List<String> rows = Screen.rows(leaders);
        assertTrue(rows.toString(), rows.contains("孙华"));
        // the leader's photo bounded, the name in the window
        View leader = com.talvonix.product.book.Books.row(leaders, "孙华");
        Screen.inWindow(leader.findViewById(R.id.pslist_photo));
        Screen.inWindow(Screen.text(leader, "孙华"));
        // A leader listed elsewhere in the column must be absent here, so this list holds only the
        // tapped district's leaders.
        assertTrue(rows.toString(), !rows.contains("赵明"));
        Screen.row(leaders, "孙华").performClick();
        next = AppHost.run(300);
        assertEquals(PoliticalSituationArticleActivity.class.getName(), next.getComponent().getClassName());
        Activity page = AppHost.launch(next);
        AppHost.run(1500);
        assertEquals("孙华", ((android.widget.TextView) page.findViewById(R.id.psarticle_username)).getText().toString());
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("孙华"));
        // the resume tab shows the resume as text
        Screen.tap(page, "简历");
        assertTrue(AppHost.texts(page).toString(), AppHost.texts(page).contains("孙华，西城区区长。"));

        // the leader's related news, then one of them
        Screen.tap(page, "相关新闻");
        ListView related = page.findViewById(R.id.psarticlerelatenews_newslist);
        // The related list is polled: the scheduler is stepped 100 ms at a time until the expected
        // headline shows or 4 seconds of wall-clock time pass.
        long end = System.currentTimeMillis() + 4000;
        while (!Screen.rows(page).contains("地铁三号线年底通车") && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        rows = Screen.rows(page);
        assertTrue(rows.toString(), rows.contains("新城区规划公示") && rows.contains("地铁三号线年底通车"));
        for (int i = 0; i < related.getAdapter().getCount(); i++) {
            View row = related.getAdapter().getView(i, null, related);
            if (Screen.text(row, "地铁三号线年底通车") != null) {
                // Here the row's own performClick is used rather than the list's item click, so
                // the adapter's row view must carry its own click handler.
                row.performClick();
                break;
            }
        }
        next = AppHost.run(300);
        assertEquals(com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        // The article click must start NewsDetailActivity with theNewsID 10002.
        assertEquals(10002, next.getIntExtra("theNewsID", 0));
    }

    @Test
    public void politicalColumnListsLeaders() throws Exception {
        // Opens column 108 through Screen.column. Both leaders must be listed, and one row's photo
        // and name are checked with Screen.inWindow.
        Activity column = Screen.column(108, "政情", 108, null);
        AppHost.run(1500);
        List<String> rows = Screen.rows(column);
        assertTrue(rows.toString(), rows.contains("赵明") && rows.contains("孙华"));
        // the leader's photo bounded, the name in the window
        View row = com.talvonix.product.book.Books.row(column, "赵明");
        Screen.inWindow(row.findViewById(R.id.pslist_photo));
        Screen.inWindow(Screen.text(row, "赵明"));
    }
}
