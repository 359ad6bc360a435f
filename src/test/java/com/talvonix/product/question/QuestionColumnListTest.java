/*
 * Drives the question screens under Robolectric against AppHost's local server, tapping views and
 * reading the server's recorded lists to check what the app sent. category() opens a category list
 * from a bean parsed from JSON, and count() tallies server entries whose key matches a value. The
 * tests move a reader from signed out to signed in where sign-in changes the result, and they
 * cover following, asking, sharing, and adding a topic with pictures or a video. Time advances
 * through AppHost.run, and several steps poll against a wall-clock deadline because server calls
 * complete asynchronously.
 */
package com.talvonix.product.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.talvonix.product.R;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.question.bean.QuestionTypeBean;
import com.talvonix.product.question.ui.AddTopicActivity;
import com.talvonix.product.question.ui.QuestionColumnListActivity;
import com.talvonix.product.question.ui.QuestionDetailActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * A fixed 360 by 640 dp xhdpi screen gives the layout checks in the board test a known size.
 */
@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
public class QuestionColumnListTest {
    /**
     * Gson parses the lenient literal, with unquoted keys and a single-quoted name, so a name that
     * contains a single quote would not parse. The bean goes in as the type extra, and
     * AppHost.run(2500) lets the list load before it is returned.
     */
    private static Activity category(int id, String name) throws Exception {
        AppHost.server();
        QuestionTypeBean type = new Gson().fromJson("{catID:" + id + ",catName:'" + name + "'}", QuestionTypeBean.class);
        Activity a = AppHost.launch(new Intent(AppHost.app(), QuestionColumnListActivity.class).putExtra("type", type));
        AppHost.run(2500);
        return a;
    }

    /**
     * Elements without the key are skipped instead of failing on get; for example,
     * count("subscriptions", "id", "5101") is 1 after one follow of that topic.
     */
    private static int count(String list, String key, String value) throws Exception {
        int n = 0;
        for (JsonElement e : AppHost.server().state(list)) {
            if (e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString())) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void categoryListOpensTopicDetailWhereAReaderFollowsAndAsks() throws Exception {
        SignIn.reader();
        Activity list = category(61, "民生");
        List<String> texts = AppHost.texts(list);
        assertTrue(texts.toString(), texts.contains("民生") && texts.contains("城市交通怎么改善？"));

        Screen.tap(list, "城市交通怎么改善？");
        // The value AppHost.run returns is used as the next started activity, here the one the tap
        // opened.
        Intent next = AppHost.run(500);
        assertEquals(QuestionDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity detail = AppHost.launch(next);
        AppHost.run(2500);
        texts = Screen.rows(detail);
        assertTrue(texts.toString(), texts.contains("夜班公交会增加线路吗？") && texts.contains("今年将新增三条夜班线路。"));

        detail.findViewById(R.id.question_follow).performClick();
        AppHost.run(1500);
        // Following the topic must add exactly one subscription with id 5101 on the server.
        assertEquals(1, count("subscriptions", "id", "5101"));

        // share: the share sheet is a stand-in answering "no platform"; the app shows its failure
        ((QuestionDetailActivity) detail).shareShow();
        AppHost.run(300);
        assertEquals(detail.getString(R.string.share_error), ShadowToast.getTextOfLatestToast());

        detail.findViewById(R.id.img_btn_comment_publish).performClick();
        AppHost.run(300);
        EditText edit = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.comment_init_edit);
        // The text has surrounding spaces, but the count below matches only the trimmed question,
        // so the app must send it trimmed.
        edit.setText("  地铁末班车能延后吗？  ");
        // The send button is looked up from the edit's root view, which belongs to the comment
        // dialog and not to the activity.
        edit.getRootView().findViewById(R.id.comment_btn_right).performClick();
        AppHost.run(1500);
        assertEquals(1, count("questions", "question", "地铁末班车能延后吗？"));

        // 我的问政: followed topics, then the reader's own questions
        com.talvonix.product.bean.Column mine = new com.talvonix.product.bean.Column();
        mine.setColumnName("我的问政");
        // The name and style 310 select the screen startColumnActiity opens; that intent is then
        // taken from AppHost.run and launched.
        mine.setColumnStyle(310);
        com.talvonix.product.util.ColumnUtils.startColumnActiity(detail, mine, (com.talvonix.product.ReaderApplication) AppHost.app());
        Activity my = AppHost.launch(AppHost.run(300));
        AppHost.run(2000);
        List<String> rows = Screen.rows(my);
        assertTrue(rows.toString(), rows.contains("城市交通怎么改善？"));
        ((android.support.v4.view.ViewPager) my.findViewById(R.id.viewpager)).setCurrentItem(1);
        AppHost.run(2000);
        rows = Screen.rows(my);
        assertTrue(rows.toString(), rows.contains("地铁末班车能延后吗？"));
    }

    /**
     * Submitting warns about an empty topic and then about empty content, and with both filled a
     * signed-out reader is sent to login. Signed in with two pictures, the post finishes the
     * screen, shows the success toast, and the server's last qa entry carries the title, userID
     * 1001 and two images.
     */
    @Test
    public void addTopicSendsTitleContentAndCategoryOnlyWhenFilledInAndSignedIn() throws Exception {
        AppHost.server();
        Activity add = AppHost.launch(new Intent(AppHost.app(), AddTopicActivity.class));
        add.findViewById(R.id.view_submit).performClick();
        // Idling the main looper lets the posted toast appear before it is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入话题", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_topic)).setText("公园开放时间");
        add.findViewById(R.id.view_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_content)).setText("希望公园晚上延长开放到十点。");
        add.findViewById(R.id.view_submit).performClick();
        // With both fields filled but no sign-in, submitting starts the login screen instead of
        // posting.
        Intent next = AppHost.run(500);
        assertEquals(NewLoginActivity.class.getName(), next.getComponent().getClassName());

        SignIn.reader();
        add = AppHost.launch(new Intent(AppHost.app(), AddTopicActivity.class));
        ((EditText) add.findViewById(R.id.edt_topic)).setText("公园开放时间");
        ((EditText) add.findViewById(R.id.edt_content)).setText("希望公园晚上延长开放到十点。");
        // a picture: the add button's sheet opens the album, whose answer is two chosen pictures
        add.findViewById(R.id.btn_add_pic).performClick();
        android.widget.PopupWindow sheet = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        // The sheet's first button asks the album for pictures; the next test uses the second
        // button for video.
        sheet.getContentView().findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = org.robolectric.Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertEquals(com.talvonix.product.util.multiplechoicealbun.AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            // Real 40 by 30 PNG files are written so the upload has readable images; PNG is
            // lossless, so the quality argument 100 has no effect.
            java.io.File f = new java.io.File(AppHost.app().getFilesDir(), "topic" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(f.getPath());
        }
        // Returns the paths as the album's result, with mediaType picture and dataList as a String
        // ArrayList.
        org.robolectric.Shadows.shadowOf(add).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putExtra("mediaType", "picture").putExtra("dataList", photos));
        AppHost.run(100);
        add.findViewById(R.id.view_submit).performClick();
        // Waits up to 4 seconds of wall-clock time while advancing AppHost in steps of 100, until
        // the activity finishes itself after a successful post.
        long end = System.currentTimeMillis() + 4000;
        while (!add.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(add.isFinishing());
        assertEquals("发表成功", ShadowToast.getTextOfLatestToast());
        JsonArray qa = AppHost.server().state("qa");
        // The newest post is the last element of the server's qa list.
        com.google.gson.JsonObject last = qa.get(qa.size() - 1).getAsJsonObject();
        assertEquals("公园开放时间", last.get("title").getAsString());
        assertEquals("1001", last.get("userID").getAsString());
        assertEquals(last.toString(), 2, last.get("imageList").getAsJsonArray().size());
    }

    @Test
    public void addTopicTakesAVideoChosenFromTheSheetOfAFreshTopic() throws Exception {
        AppHost.server();
        SignIn.reader();
        Activity add = AppHost.launch(new Intent(AppHost.app(), AddTopicActivity.class));
        ((EditText) add.findViewById(R.id.edt_topic)).setText("夜市视频");
        ((EditText) add.findViewById(R.id.edt_content)).setText("昨晚夜市的现场。");
        add.findViewById(R.id.btn_add_pic).performClick();
        android.widget.PopupWindow sheet = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.see_select_images_popupwindow_btn_2).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = org.robolectric.Shadows.shadowOf(add).getNextStartedActivityForResult();
        // The second sheet button's album request must carry whoCalled set to video.
        assertTrue(album != null && "video".equals(album.intent.getStringExtra("whoCalled")));
        java.io.File video = new java.io.File(AppHost.app().getFilesDir(), "night.mp4");
        // Writes a few bytes so the video file exists and is not empty when it is uploaded.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p'});
        org.robolectric.Shadows.shadowOf(add).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtra("mediaType", "video")
                .putExtra("dataList", new java.util.ArrayList<>(java.util.Collections.singletonList(video.getPath()))));
        AppHost.run(100);
        add.findViewById(R.id.view_submit).performClick();
        long end = System.currentTimeMillis() + 4000;
        // Unlike the picture test, isFinishing is not asserted after this wait, so the check rests
        // on the server's qa state.
        while (!add.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        JsonArray qa = AppHost.server().state("qa");
        com.google.gson.JsonObject last = qa.get(qa.size() - 1).getAsJsonObject();
        assertEquals("夜市视频", last.get("title").getAsString());
        // A single chosen video is stored as one entry in imageList.
        assertEquals(last.toString(), 1, last.get("imageList").getAsJsonArray().size());
    }

    @Test
    public void boardTabListsTopicsWithStateFollowsOneAndOpensACategoryAndTheNewTopicForm() throws Exception {
        // Clears the static sign-in flag, so the first follow tap meets a signed-out reader.
        com.talvonix.product.ReaderApplication.isLogins = false;
        Activity board = com.talvonix.product.host.Screen.column(400, "问吧", 107, null);
        List<String> rows = Screen.rows(board);
        assertTrue(rows.toString(), rows.contains("孩子上学有哪些新政策？") && rows.contains("老小区加装电梯")
                && rows.contains("城市交通怎么改善？") && rows.contains("已结束"));
        // a topic row shows its answerer beside a small avatar, and the next topic's row follows it on screen
        android.view.View first = com.talvonix.product.book.Books.row(board, "城市交通怎么改善？");
        // The avatar must fit within 48 by 48, and the answerer's name and the follow button must
        // be shown whole.
        Screen.bounded(first.findViewById(R.id.user_photo), 48, 48);
        Screen.whole(first.findViewById(R.id.question_user));
        Screen.whole(first.findViewById(R.id.question_follow_btn));
        android.view.View second = com.talvonix.product.book.Books.row(board, "孩子上学有哪些新政策？");
        assertTrue(AppHost.texts(board).toString(), second != null);
        Screen.whole(second.findViewById(R.id.question_title));
        // One follow button is reused for three taps: signed out it opens NewLoginActivity2, then
        // it adds subscription 5102, then it removes it again.
        android.view.View follow = Screen.row(board, "孩子上学有哪些新政策？").findViewById(R.id.question_follow_btn);
        follow.performClick();
        assertEquals(com.talvonix.product.memberCenter.ui.NewLoginActivity2.class.getName(),
                AppHost.run(300).getComponent().getClassName());

        SignIn.reader();
        follow.performClick();
        long end = System.currentTimeMillis() + 3000;
        // Polls for up to 3 seconds until the follow reaches the server's subscriptions.
        while (count("subscriptions", "id", "5102") == 0 && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertEquals(1, count("subscriptions", "id", "5102"));
        AppHost.run(300);
        follow.performClick();
        end = System.currentTimeMillis() + 3000;
        // Waits while the count is still 1, that is, until the unfollow has reached the server.
        while (count("subscriptions", "id", "5102") == 1 && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertEquals(0, count("subscriptions", "id", "5102"));

        Screen.tap(board, "民生");
        Intent next = AppHost.run(300);
        assertEquals(QuestionColumnListActivity.class.getName(), next.getComponent().getClassName());
        // The category tap passes a serializable QuestionTypeBean under the type extra, the same
        // extra that category() fills.
        assertEquals("民生", ((QuestionTypeBean) next.getSerializableExtra("type")).getCatName());

        board.findViewById(R.id.add_btn).performClick();
        assertEquals(AddTopicActivity.class.getName(), AppHost.run(300).getComponent().getClassName());
    }
}
