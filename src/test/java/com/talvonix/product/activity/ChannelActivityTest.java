/*
 * Covers two routes into column screens. In the first test, IntentUtil.showResourceActivity turns
 * a channel IntentBean into a ChannelActivity whose tabs come from the back end. In the second,
 * the back end is stopped so that the live-replay list fails its first load, then started again so
 * that the error view's retry fills the list. A finally block restarts the server if the test
 * fails before it restarts it itself, so the tests run after this one find it running.
 */
package com.talvonix.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.util.IntentUtil;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChannelActivityTest {

    @Test
    public void aChannelShowsTheTabsOfItsColumn() throws Exception {
        // Starts from a fresh app state so earlier tests leave nothing behind.
        AppHost.freshStart();
        IntentBean bean = new IntentBean();
        // The channel type makes showResourceActivity choose ChannelActivity, and colId 200 picks
        // the column whose tabs are checked below.
        bean.setArticleType(IntentUtil.CMS_RESOUCE_TYPE_CHANNEL);
        bean.setColId("200");
        bean.setTitle("新闻");
        bean.setResourceCode("");
        // A bare Activity built by Robolectric only serves as the context that the intent is
        // started from.
        IntentUtil.showResourceActivity(Robolectric.buildActivity(Activity.class).setup().get(), bean);
        Intent intent = AppHost.run(500);
        assertEquals(ChannelActivity.class.getName(), intent.getComponent().getClassName());
        Activity channel = AppHost.launch(intent);
        // A longer wait, since both the column and its tabs have to load before the texts are
        // read.
        AppHost.run(1500);
        List<String> texts = AppHost.texts(channel);
        assertTrue(texts.contains("新闻"));
        // The column's four tabs show next to the 新闻 title.
        assertTrue(texts.containsAll(java.util.Arrays.asList("要闻", "视频", "图片", "专题")));
    }

    /** With the back end down, the live-replay list's first load ends in the error view, whose retry lists the replays. */
    @Test
    public void theReplayListShowsItsErrorViewWhenItFailsToLoad() throws Exception {
        AppHost.server().stop();
        // Records whether the test restarted the server itself, so the finally block restarts it
        // only when that has not happened.
        boolean up = false;
        try {
            Activity replays = AppHost.launch(new Intent(AppHost.app(), ColumnLivingActivity.class)
                    .putExtra("title", "直播回看").putExtra("articleType", 55));
            AppHost.run(1500);
            // With nothing answering, the first load has to end on the network error view.
            assertEquals(android.view.View.VISIBLE, replays.findViewById(com.talvonix.product.R.id.ll_net_error).getVisibility());
            // Restarted on the same port, so the base URL the app already uses works again.
            server.BackEnd.start(AppHost.PORT);
            up = true;
            // back again, the retry lists the replays
            replays.findViewById(com.talvonix.product.R.id.ll_net_error).performClick();
            AppHost.run(2500);
            assertTrue(AppHost.texts(replays).toString(), AppHost.texts(replays).contains("城市读书节志愿者招募"));
        } finally {
            if (!up) server.BackEnd.start(AppHost.PORT);
        }
    }
}
