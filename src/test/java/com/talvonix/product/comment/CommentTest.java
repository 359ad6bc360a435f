/*
 * Robolectric tests of article comments: reading hot and latest comments, posting, liking, opening
 * replies, reporting, the rules on comment text, a comment's pictures in a gallery, and the
 * CommentListFragmentXz list on its own. Most tests reach CommentActivity through openComments,
 * which opens an article from the news list and taps its comment button. Others seed comments with
 * MyCommentsTest.postAs and host the list fragment in a bare AppCompatActivity. Outcomes are read
 * from toasts, visible texts, and the server's comments and reports state, and each test starts
 * from Started.fromLauncher.
 */
package com.talvonix.product.comment;

import static com.talvonix.product.newsdetail.NewsHost.item;
import static com.talvonix.product.newsdetail.NewsHost.nextFrom;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.newsdetail.NewsHost;
import com.talvonix.product.util.ColumnUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void setUp() throws Exception {
        Started.fromLauncher();
    }

    /** From an article's comment button: the hot and latest comments show; a comment typed in the sheet is posted. */
    @Test
    public void readAndPostComments() throws Exception {
        Activity comments = openComments("10001", "新城区规划公示");
        String shown = String.join("|", AppHost.texts(comments));
        System.out.println("SHOWN " + shown);
        // The expected comment already exists on the server for article 10001 before anything is
        // posted here.
        assertTrue(shown, shown.contains("规划很好，期待早日建成。"));

        comments.findViewById(R.id.img_btn_comment).performClick();
        AppHost.run(300);
        // The comment button opens a dialog rather than a screen, so the sheet is taken as the
        // latest dialog shown.
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("两条线路一起建更好");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        AppHost.run(1500);
        assertEquals(AppHost.app().getString(R.string.commit_success), ShadowToast.getTextOfLatestToast());
        // The posted comment is located in the server's comments by its text, and it must be filed
        // under article 10001.
        JsonObject mine = null;
        for (JsonElement c : AppHost.server().state("comments"))
            if ("两条线路一起建更好".equals(c.getAsJsonObject().get("content").getAsString())) mine = c.getAsJsonObject();
        assertEquals("10001", mine.get("articleId").getAsString());
        System.out.println("AFTER " + String.join("|", AppHost.texts(comments)));
    }


    /** A comment's like counts once on the server; its row opens the replies; a reply is reported with a reason. */
    @Test
    public void likeRepliesAndReport() throws Exception {
        Activity comments = openComments("10001", "新城区规划公示");
        int before = praise("20001");
        // The first like button in the screen is clicked. praise reads the count straight from the
        // server, so the next check proves that exactly one like of comment 20001 reached it.
        android.view.View like = comments.findViewById(R.id.comment_prise_fl);
        like.performClick();
        AppHost.run(1500);
        assertEquals(before + 1, praise("20001"));
        // The new count must also appear on screen.
        assertTrue(AppHost.texts(comments).contains(String.valueOf(before + 1)));

        android.view.View row = comments.findViewById(R.id.text_newcomment_content);
        // Climbs from the first comment's text to the view whose parent is the list, whether an
        // AdapterView or a RecyclerView, so the click lands on the whole row.
        while (!(row.getParent() instanceof android.widget.AdapterView) && !(row.getParent() instanceof android.support.v7.widget.RecyclerView))
            row = (android.view.View) row.getParent();
        row.performClick();
        Intent next = AppHost.run(500);
        assertEquals(com.talvonix.product.comment.ui.CommentReplyListActivity.class.getName(), next.getComponent().getClassName());
        Activity replies = AppHost.launch(next);
        AppHost.run(2000);
        // the reply sits below the comment it answers: the reader scrolls down to it
        ((android.widget.ListView) replies.findViewById(R.id.reply_list)).setSelection(1);
        AppHost.run(300);
        String shown = String.join("|", AppHost.texts(replies));
        System.out.println("REPLIES " + shown);
        assertTrue(shown, shown.contains("同意，交通也要跟上。"));

        replies.findViewById(R.id.more_jubao).performClick();
        // The report button opens a PopupWindow, not a dialog, so it is taken from the
        // application's shadow. Its third button is the reason the server must record.
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.see_select_images_popupwindow_btn_3).performClick();
        AppHost.run(1000);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        // The newest report is the last element of the server's reports array.
        JsonObject report = AppHost.server().state("reports").get(AppHost.server().state("reports").size() - 1).getAsJsonObject();
        assertEquals("地域攻击", report.get("reason").getAsString());
    }


    /** A second tap on a liked comment only says so; its like button stays usable for the row's next comment. */
    @Test
    public void likedCommentKeepsItsLikeButtonUsable() throws Exception {
        Activity comments = openComments("10002", "地铁三号线年底通车");
        android.view.View like = comments.findViewById(R.id.comment_prise_fl);
        like.performClick();
        AppHost.run(1500);
        // The 1.5 s wait lets the first like complete, so the second tap meets a comment that is
        // already liked.
        like.performClick();
        AppHost.run(300);
        assertEquals("您已经点过赞了！", ShadowToast.getTextOfLatestToast());
        assertTrue(like.isEnabled());
    }

    /** The sheet refuses an empty comment and one over 140 characters; neither reaches the server. */
    @Test
    public void commentRules() throws Exception {
        Activity comments = openComments("10002", "地铁三号线年底通车");
        // The server's comment count is taken first and must be unchanged at the end, which proves
        // neither refused text was sent.
        int before = AppHost.server().state("comments").size();
        comments.findViewById(R.id.img_btn_comment).performClick();
        AppHost.run(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText("   ");
        // Three spaces count as empty. The toast is checked with no run of the app in between, so
        // the refusal happens at once, before any request.
        sheet.findViewById(R.id.comment_btn_right).performClick();
        assertEquals("不能发表空评论!", ShadowToast.getTextOfLatestToast());
        StringBuilder longText = new StringBuilder();
        // 141 characters, one over the 140 limit.
        for (int i = 0; i < 141; i++) longText.append('长');
        ((EditText) sheet.findViewById(R.id.comment_init_edit)).setText(longText);
        AppHost.run(1100);
        sheet.findViewById(R.id.comment_btn_right).performClick();
        AppHost.run(1000);
        assertEquals("评论字数不能超过140个字符", ShadowToast.getTextOfLatestToast());
        assertEquals(before, AppHost.server().state("comments").size());
    }

    /** A comment's pictures open full screen at the tapped one; swiping moves the counter; back closes the gallery. */
    @Test
    public void commentPicturesGallery() throws Exception {
        String pic = AppHost.server().base + "files/pic/";
        // Seeds a comment by user 1002 on article 10007 with two pictures, passing two imgUrl
        // parameters after the article id in the same string.
        MyCommentsTest.postAs("1002", "10007&imgUrl=" + pic + "class_1.png&imgUrl=" + pic + "class_2.png", "课后服务现场两张照片");
        Activity comments = openComments("10007", "中小学新增课后服务");
        android.view.View row = com.talvonix.product.host.Screen.row(comments, "课后服务现场两张照片");
        android.widget.GridView grid = row.findViewById(R.id.comment_img_grid);
        // The row's grid holds both pictures; the second one, at position 1, is clicked with its
        // own item view.
        assertEquals(2, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
        Intent next = AppHost.run(500);
        assertEquals(com.talvonix.product.activity.ImageGalleryActivity.class.getName(), next.getComponent().getClassName());
        // The gallery receives every picture of the comment in order, not only the tapped one.
        assertEquals(java.util.Arrays.asList(pic + "class_1.png", pic + "class_2.png"), next.getStringArrayListExtra("urls"));
        Activity gallery = AppHost.launch(next);
        AppHost.run(300);
        android.widget.TextView counter = gallery.findViewById(R.id.description);
        // The counter reads 2/2 because the gallery opens at the tapped second picture. Moving the
        // pager to item 0 turns it into 1/2.
        assertEquals("2/2", counter.getText().toString());
        android.support.v4.view.ViewPager pager = gallery.findViewById(R.id.see_image_gallery_viewpager);
        assertEquals(2, pager.getChildCount());
        pager.setCurrentItem(0);
        AppHost.run(300);
        assertEquals("1/2", counter.getText().toString());
        gallery.findViewById(R.id.see_image_gallery_back).performClick();
        assertTrue(gallery.isFinishing());
    }

    /** The variant list (hosted with the arguments CommentActivity gives its list): hot tab, latest tab, a reply from a row. */
    @Test
    public void hotAndLatestTabs() throws Exception {
        SignIn.reader();
        // Signing in and posting a new comment as user 1003 gives a comment that should appear
        // only in the latest tab.
        MyCommentsTest.postAs("1003", "10001", "规划展板放在哪里？");
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("newsid", 10001);
        args.putString("title", "新城区规划公示");
        // A plain AppCompatActivity hosts the fragment. commitNow attaches it before the wait, so
        // its first load runs during AppHost.run.
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        com.talvonix.product.comment.ui.CommentListFragmentXz list = new com.talvonix.product.comment.ui.CommentListFragmentXz();
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppHost.run(1500);
        java.util.List<String> hot = com.talvonix.product.host.Screen.rows(host);
        System.out.println("HOT " + hot);
        // The hot tab must hold the seeded comment and not the new one.
        assertTrue(hot.toString(), hot.contains("规划很好，期待早日建成。") && !hot.contains("规划展板放在哪里？"));

        host.findViewById(R.id.tv_comment_new).performClick();
        AppHost.run(1500);
        java.util.List<String> latest = com.talvonix.product.host.Screen.rows(host);
        System.out.println("LATEST " + latest);
        assertTrue(latest.toString(), latest.contains("规划展板放在哪里？"));

        // The reply button inside that row opens the sheet; its hint must start with "回复 " for a
        // reply.
        com.talvonix.product.host.Screen.row(host, "规划展板放在哪里？").findViewById(R.id.text_reply).performClick();
        AppHost.run(300);
        Dialog sheet = ShadowDialog.getLatestDialog();
        EditText box = sheet.findViewById(R.id.comment_init_edit);
        assertTrue(String.valueOf(box.getHint()), String.valueOf(box.getHint()).startsWith("回复 "));
        box.setText("在市民中心一楼");
        sheet.findViewById(R.id.comment_btn_right).performClick();
        AppHost.run(1500);
        // The reply is linked on the server: its parentID must equal the id of the comment it
        // answers.
        String asked = null, parent = null;
        for (JsonElement c : AppHost.server().state("comments")) {
            JsonObject o = c.getAsJsonObject();
            if ("规划展板放在哪里？".equals(o.get("content").getAsString())) asked = o.get("id").getAsString();
            if ("在市民中心一楼".equals(o.get("content").getAsString())) parent = o.get("parentID").getAsString();
        }
        assertEquals(asked, parent);
    }

    /** At the bottom of the hot tab, with more latest comments reported before the switch, no latest page is loaded. */
    @Test
    public void bottomOfHotTabLoadsNoLatestPage() throws Exception {
        // Twenty-one comments on article 10001 leave the latest tab with more to load.
        for (int i = 0; i < 21; i++) MyCommentsTest.postAs("1003", "10001", "留言" + i);
        android.os.Bundle args = new android.os.Bundle();
        args.putInt("newsid", 10001);
        android.support.v4.app.FragmentActivity host = org.robolectric.Robolectric.buildActivity(android.support.v7.app.AppCompatActivity.class).setup().get();
        com.talvonix.product.comment.ui.CommentListFragmentXz list = new com.talvonix.product.comment.ui.CommentListFragmentXz();
        list.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        AppHost.run(1500);
        // The latest tab loads first and the hot tab is then chosen again, leaving the fragment on
        // hot while the latest list still reports more.
        host.findViewById(R.id.tv_comment_new).performClick();
        AppHost.run(1500);
        host.findViewById(R.id.tv_comment_hot).performClick();
        // Requesting discussView?id=0 directly makes id=0 the server's last discussView query. If
        // onGetBottom fetched a latest page, that last query would change and the final assertion
        // would fail.
        new java.net.URL(AppHost.server().base + "discussView?id=0").openStream().close();
        list.onGetBottom();
        AppHost.run(1500);
        assertEquals("id=0", AppHost.server().lastQuery("discussView"));
    }

    /**
     * Returns countPraise of the comment whose id matches as a string, or -1 when no comment in
     * the server state has that id.
     */
    static int praise(String commentId) throws Exception {
        for (JsonElement c : AppHost.server().state("comments"))
            if (commentId.equals(c.getAsJsonObject().get("id").getAsString())) return c.getAsJsonObject().get("countPraise").getAsInt();
        return -1;
    }

    /**
     * Routes an item of articleType 0 for fileId through ColumnUtils.dealClick from the news list,
     * launches the detail, and clicks its comment button. It requires CommentActivity to be
     * started and returns it after 2 s of loading; the title only fills the item passed to
     * dealClick.
     */
    static Activity openComments(String fileId, String title) throws Exception {
        Activity list = NewsHost.listScreen();
        ColumnUtils.dealClick(list, null, null, item("fileId", fileId, "title", title, "articleType", "0"), "", null);
        Activity detail = AppHost.launch(nextFrom(list));
        AppHost.run(2000);
        detail.findViewById(R.id.img_btn_commont_viewer).performClick();
        Intent next = AppHost.run(500);
        assertEquals(CommentActivity.class.getName(), next.getComponent().getClassName());
        Activity comments = AppHost.launch(next);
        AppHost.run(2000);
        return comments;
    }
}
