package com.talvonix.product.comment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.talvonix.product.R;
import com.talvonix.product.activity.CommentListActivity;
import com.talvonix.product.activity.ReplyActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.newsdetail.NewsHost;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BookReviewListTest {

    @Before
    public void setUp() throws Exception {
        NewsHost.startApp();
    }

    static int support(String id) throws Exception {
        for (JsonElement c : AppHost.server().state("bookComments"))
            if (id.equals(c.getAsJsonObject().get("id").getAsString())) return c.getAsJsonObject().get("supportCount").getAsInt();
        return -1;
    }

    /** A book's reviews list: a like counts on the server; the review opens its replies, where a reply is posted. */
    @Test
    public void reviewsLikeAndReply() throws Exception {
        NewsHost.signInBooks();
        Activity list = AppHost.launch(new Intent(AppHost.app(), CommentListActivity.class)
                .putExtra("bookId", "7001").putExtra("bookName", "书").putExtra("bookImag", ""));
        AppHost.run(1500);
        String shown = String.join("|", AppHost.texts(list));
        System.out.println("REVIEWS " + shown);
        assertTrue(shown, shown.contains("写得很好读，推荐。"));

        int before = support("21001");
        AppHost.run(1100);
        list.findViewById(R.id.ln_zan).performClick();
        AppHost.run(1500);
        assertEquals(before + 1, support("21001"));

        AppHost.run(1100);
        list.findViewById(R.id.user_comment).performClick();
        Intent next = AppHost.run(500);
        assertEquals(ReplyActivity.class.getName(), next.getComponent().getClassName());
        Activity replies = AppHost.launch(next);
        AppHost.run(1500);
        shown = String.join("|", AppHost.texts(replies));
        System.out.println("REPLIES " + shown);
        assertTrue(shown, shown.contains("全部回复 1"));

        ((TextView) replies.findViewById(R.id.textview_com)).setText("我也这么觉得");
        AppHost.run(1100);
        replies.findViewById(R.id.tv_submit).performClick();
        AppHost.run(1500);
        boolean kept = false;
        for (JsonElement r : AppHost.server().state("bookReplies"))
            kept |= r.getAsJsonObject().toString().contains("我也这么觉得");
        assertTrue(kept);
    }
}
