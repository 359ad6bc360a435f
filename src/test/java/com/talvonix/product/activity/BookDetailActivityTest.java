package com.talvonix.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.R;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.book.Books;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.util.IntentUtil;

import java.util.List;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookDetailActivityTest {

    private static Activity openBook(String bookId) throws Exception {
        AppHost.server();
        AppHost.bindable(PlaybackService.class);
        Books.shelfTables();
        IntentBean bean = new IntentBean();
        bean.setArticleType(1);
        bean.setResourceId(bookId);
        bean.setResourceCode("");
        IntentUtil.showResourceActivity(Robolectric.buildActivity(Activity.class).setup().get(), bean);
        Intent intent = AppHost.run(1000);
        assertNotNull(intent);
        assertEquals(BookDetailActivity.class.getName(), intent.getComponent().getClassName());
        Activity detail = AppHost.launch(intent);
        AppHost.run(1500);
        return detail;
    }

    @Test
    public void downloadAndReadOpensTheBookInTheReader() throws Exception {
        Activity detail = openBook("7001");
        List<String> texts = AppHost.texts(detail);
        System.out.println(texts);
        assertTrue(texts.contains("城市简史"));
        assertTrue(texts.contains("下载阅读"));
        detail.findViewById(R.id.tv_download_bookshelf).performClick();
        Intent next = AppHost.run(8000);
        assertNotNull(next);
        assertEquals(FBReader.class.getName(), next.getComponent().getClassName());
        Activity reader = AppHost.launch(next);
        System.out.println(AppHost.texts(reader));
        assertTrue(AppHost.texts(reader).get(0).startsWith("城市简史"));
    }
}
