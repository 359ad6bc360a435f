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

@RunWith(RobolectricTestRunner.class)
public class SearchBooksTest {

    @Before
    public void setUp() throws Exception {
        Started.fromLauncher();
    }

    /** The hot words show; a hot word searched lists matching resources and is kept in the history; a result opens. */
    @Test
    public void searchWithHotWordsAndHistory() throws Exception {
        Activity search = AppHost.launch(new Intent(AppHost.app(), SearchActivity.class));
        AppHost.run(1500);
        String shown = String.join("|", AppHost.texts(search));
        System.out.println("HOT " + shown);
        assertTrue(shown, shown.contains("城市") && shown.contains("地铁"));

        RecyclerView hot = search.findViewById(R.id.hot_list);
        hot.getChildAt(1).performClick();
        AppHost.run(2000);
        shown = String.join("|", AppHost.texts(search));
        System.out.println("RESULTS " + shown);
        assertTrue(shown, shown.contains("地铁三号线年底通车"));
        RecyclerView history = search.findViewById(R.id.his_list);
        assertEquals(1, history.getAdapter().getItemCount());
        RecyclerView results = search.findViewById(R.id.search_list);
        results.getChildAt(0).performClick();
        Intent next = AppHost.run(500);
        assertEquals(com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
    }
}
