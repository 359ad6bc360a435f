/*
 * Drives the interaction screens under Robolectric against AppHost's test server. These are the 拍客
 * and 报料 column lists, the post form they open, the stand-alone tip-off form and the reader's own
 * lists in MyMemberCenterActivity. Each test acts through views, waits for the form to finish or a
 * server list to grow, and then checks the newest stored object through last. Tests that need a
 * signed-in reader call SignIn.reader before the tap or launch that checks sign-in. The paging
 * tests seed the server with direct saveQa requests before opening the list.
 */
package com.talvonix.product.interaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvonix.product.R;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.home.ui.InteractionSubmitActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.memberCenter.ui.MyMemberCenterActivity;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.widget.ListViewOfNews;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InteractionTest {
    @Before
    public void started() throws Exception {
        Started.configured();
    }

    /**
     * Returns the newest entry of a server list as the last element of the array from
     * AppHost.server().state. An empty list makes a.size() - 1 equal -1 and the get throws, so it
     * is read only after a submit has been waited for.
     */
    private static JsonObject last(String list) throws Exception {
        JsonArray a = AppHost.server().state(list);
        return a.get(a.size() - 1).getAsJsonObject();
    }

    /**
     * Polls for up to 5000 ms of wall-clock time, calling AppHost.run(100) between checks, until
     * the activity is finishing. The final assert fails the test when the deadline passes first,
     * for example when the form never got its server answer.
     */
    private static void waitFinished(Activity a) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!a.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(a.isFinishing());
    }

    /** Two small pictures on the device, as the album hands back. */
    private static ArrayList<String> photos(String name) throws Exception {
        // Writes name1.png and name2.png into the app's files directory, each a 40 by 30 ARGB_8888
        // bitmap saved as PNG at quality 100, and returns their paths in order. The ArrayList type
        // matters because callers store it in a Bundle with putSerializable.
        ArrayList<String> photos = new ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            File f = new File(AppHost.app().getFilesDir(), name + i + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(f.getPath());
        }
        return photos;
    }

    @Test
    public void paikeListShowsItsGroupAndPostButtonSendsAPostWhenSignedIn() throws Exception {
        // Screen.column is given 5010, 拍客 and 5001, and the same 5001 is later asserted as the
        // stored post's groupId. The rows must show a 5001 post by title or content and must not
        // show the post that the 5002 column lists.
        Activity list = Screen.column(5010, "拍客", 5001, null);
        List<String> rows = Screen.rows(list);
        assertTrue(rows.toString(), rows.contains("拍到的晚霞") || rows.contains("今天傍晚的晚霞很美。"));
        assertFalse(rows.toString(), rows.contains("小区门口积水"));
        // Signed out, the add button must lead to NewLoginActivity2 rather than the post form; the
        // intent checked is the one AppHost.run(300) returns.
        list.findViewById(R.id.add_btn).performClick();
        assertEquals(NewLoginActivity2.class.getName(), AppHost.run(300).getComponent().getClassName());

        // After SignIn.reader the same button must open InteractionSubmitActivity, which is then
        // launched to be filled in.
        SignIn.reader();
        list.findViewById(R.id.add_btn).performClick();
        Intent next = AppHost.run(300);
        assertEquals(InteractionSubmitActivity.class.getName(), next.getComponent().getClassName());
        Activity post = AppHost.launch(next);
        // The submit control is passed through Screen.inWindow before Screen.tap presses it by its
        // 提交 label, and an empty content must only raise the content-needed toast.
        Screen.inWindow(post.findViewById(R.id.title_submit));
        Screen.tap(post, "提交");
        // Idling the main looper lets the posted toast show before ShadowToast is read.
        ShadowLooper.idleMainLooper();
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.interaction_submit_content)).setText("雨后的彩虹，挂在江面上。");
        post.findViewById(R.id.title_submit).performClick();
        // The form finishes after its post went through, so waiting for that orders the read of
        // the qa list after the save.
        waitFinished(post);
        JsonObject qa = last("qa");
        assertEquals("雨后的彩虹，挂在江面上。", qa.get("content").getAsString());
        assertEquals(5001, qa.get("groupId").getAsInt());
        // 1001 is the signed-in reader's id; the paging tests seed their posts under the same id
        // so those posts count as the reader's own.
        assertEquals("1001", qa.get("userID").getAsString());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void baoliaoPostNeedsATitle() throws Exception {
        SignIn.reader();
        // Column 5011 with group 5002 wants a title besides content, so content alone gets the
        // title-needed toast.
        Activity list = Screen.column(5011, "报料", 5002, null);
        assertTrue(Screen.rows(list).contains("小区门口积水"));
        list.findViewById(R.id.add_btn).performClick();
        Activity post = AppHost.launch(AppHost.run(300));
        ((EditText) post.findViewById(R.id.interaction_submit_content)).setText("路灯坏了三天。");
        post.findViewById(R.id.title_submit).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入标题", ShadowToast.getTextOfLatestToast());
        ((EditText) post.findViewById(R.id.interaction_submit_title)).setText("路灯不亮");
        ((EditText) post.findViewById(R.id.interaction_submit_phone)).setText("13800000000");
        // two photos: the grid's add cell opens the sheet, whose album button asks the album for pictures
        android.widget.GridView grid = post.findViewById(R.id.interaction_submit_gridview);
        // The add cell is taken as the grid's last child, at adapter count minus one. It must be
        // narrower than half the grid: a grid 700 px wide allows at most 349 px, since 700 / 2 is
        // 350 and the check is strict.
        android.view.View add = grid.getChildAt(grid.getAdapter().getCount() - 1);
        Screen.inWindow(add);
        assertTrue(add.getWidth() + " of " + grid.getWidth(), add.getWidth() < grid.getWidth() / 2);
        grid.performItemClick(add, grid.getAdapter().getCount() - 1, 0);
        // The click shows the photo sheet as a PopupWindow read from the application shadow, and
        // its first button must start AlbumActivity for a result.
        android.widget.PopupWindow sheet = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = org.robolectric.Shadows.shadowOf(post).getNextStartedActivityForResult();
        assertEquals(com.talvonix.product.util.multiplechoicealbun.AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // The album's reply is faked with mediaType picture and a dataList of two file paths. It
        // is delivered by receiveResult against the very intent the form started, so the form's
        // result handler runs as after a real pick.
        Bundle chosen = new Bundle();
        chosen.putString("mediaType", "picture");
        chosen.putSerializable("dataList", photos("lamp"));
        org.robolectric.Shadows.shadowOf(post).receiveResult(album.intent, Activity.RESULT_OK, new Intent().putExtras(chosen));
        // The run lets the form take in the chosen files before submitting. The stored post must
        // then carry the title, group 5002 and an imageList of exactly two entries.
        AppHost.run(100);
        post.findViewById(R.id.title_submit).performClick();
        waitFinished(post);
        assertEquals("路灯不亮", last("qa").get("title").getAsString());
        assertEquals(5002, last("qa").get("groupId").getAsInt());
        assertEquals(last("qa").toString(), 2, last("qa").get("imageList").getAsJsonArray().size());
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void tipOffWithTwoPhotosIsCheckedThenSent() throws Exception {
        // the same form in its own screen (nothing in the code starts it: the system does)
        Activity own = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.activity.BaoLiaoActivity.class));
        // The stand-alone BaoLiaoActivity must show its 报料 title and refuse an empty submit with
        // the content-needed toast.
        assertTrue(AppHost.texts(own).contains("报料"));
        own.findViewById(R.id.btn_commit_bl).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入报料内容", ShadowToast.getTextOfLatestToast());

        // The same tip-off form as a column tab, with 5012 and group 5003. The fragment in
        // fl_member_center_container is kept so the album's reply can be handed to it directly.
        Activity host = Screen.column(5012, "报料", 5003, null);
        Fragment tip = ((FragmentActivity) host).getSupportFragmentManager().findFragmentById(R.id.fl_member_center_container);

        // Tapping the terms text must start LinkWebViewActivity.
        Screen.tap(host, "用户使用协议");
        Intent terms = AppHost.run(300);
        assertEquals(LinkWebViewActivity.class.getName(), terms.getComponent().getClassName());

        // the add-photo tile: a bounded tile that says so and opens the photo sheet; the agreement box says what it agrees to
        android.widget.GridView grid = host.findViewById(R.id.grideview_images_bl);
        // Here the add tile is the grid's first child at position 0. It must be under half the
        // grid width, show 添加图片 and open a showing sheet, which is dismissed before going on.
        android.view.View add = grid.getChildAt(0);
        Screen.inWindow(add);
        assertTrue(add.getWidth() + " of " + grid.getWidth(), add.getWidth() < grid.getWidth() / 2);
        assertTrue(AppHost.textsOf(add).toString(), Screen.text(add, "添加图片") != null);
        grid.performItemClick(add, 0, 0);
        android.widget.PopupWindow sheet = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        assertTrue(sheet.isShowing());
        sheet.dismiss();
        android.widget.CheckBox agree = host.findViewById(R.id.cb_agreement);
        Screen.inWindow(agree);
        assertEquals("同意服务条款", String.valueOf(agree.getText()));

        // each input says what it takes
        assertEquals("请输入报料内容", String.valueOf(((EditText) host.findViewById(R.id.et_baoliao_content)).getHint()));
        assertEquals("请输入联系人姓名", String.valueOf(((EditText) host.findViewById(R.id.et_baoliao_name)).getHint()));
        assertEquals("请输入联系电话", String.valueOf(((EditText) host.findViewById(R.id.et_baoliao_phone)).getHint()));
        ((EditText) host.findViewById(R.id.et_baoliao_content)).setText("");
        // Clearing the content and submitting again must repeat the content-needed toast even with
        // the hints in place.
        host.findViewById(R.id.btn_commit_bl).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请输入报料内容", ShadowToast.getTextOfLatestToast());

        // the album's answer: two pictures chosen
        ArrayList<String> photos = photos("tip");
        Bundle album = new Bundle();
        album.putString("mediaType", "picture");
        album.putSerializable("dataList", photos);
        // The album's reply goes straight to the fragment's onActivityResult with request code 200
        // and RESULT_OK. The later check for two imgUrl entries depends on the fragment accepting
        // that code.
        tip.onActivityResult(200, Activity.RESULT_OK, new Intent().putExtras(album));

        // The second radio option is chosen before content, name and phone are filled in.
        host.findViewById(R.id.radio_btn02_bl).performClick();
        ((EditText) host.findViewById(R.id.et_baoliao_content)).setText("小区门口的井盖丢了，夜里很危险。");
        ((EditText) host.findViewById(R.id.et_baoliao_name)).setText("李四");
        ((EditText) host.findViewById(R.id.et_baoliao_phone)).setText("13800000000");
        // The tipoffs count is taken before submitting so the wait below can tell a new entry from
        // older ones.
        int before = AppHost.server().state("tipoffs").size();
        // This first click clears the agreement box, as the refusal toast proves, and the second
        // click sets it again before the real submit.
        agree.performClick();
        host.findViewById(R.id.btn_commit_bl).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("请勾选同意服务条款", ShadowToast.getTextOfLatestToast());
        agree.performClick();
        host.findViewById(R.id.btn_commit_bl).performClick();
        // Waits up to 6000 ms for the tipoffs list to grow past its earlier size. On timeout the
        // loop just ends and the assertions on last("tipoffs") decide.
        long end = System.currentTimeMillis() + 6000;
        while (AppHost.server().state("tipoffs").size() == before && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        JsonObject t = last("tipoffs");
        assertEquals("小区门口的井盖丢了，夜里很危险。", t.get("content").getAsString());
        assertEquals("13800000000", t.get("contactNo").getAsString());
        // Only the opening 【 of the topic is fixed, so the text after it may vary.
        assertTrue(t.get("topic").getAsString(), t.get("topic").getAsString().startsWith("【"));
        assertEquals(t.toString(), 2, t.get("imgUrl").getAsJsonArray().size());
    }

    @Test
    public void myPaikeListsOnlyTheReadersOwnPostsOfTheGroupAndOpensOne() throws Exception {
        // 我的拍客 (MyMemberCenterActivity mctype 5001): nothing for a signed-out reader
        Intent mineIntent = new Intent(AppHost.app(), MyMemberCenterActivity.class).putExtra("mctype", 5001);
        // mctype 5001 opens the reader's own 拍客 list, which signed out must show its heading and
        // the empty-state text.
        Activity mine = AppHost.launch(mineIntent);
        AppHost.run(1500);
        List<String> texts = AppHost.texts(mine);
        assertTrue(texts.toString(), texts.contains("我的拍客") && texts.contains("您还未发表拍客哦"));

        SignIn.reader();
        // Relaunched after SignIn.reader, the screen's add button must reach the post form, whose
        // submit is awaited like the column's.
        mine = AppHost.launch(mineIntent);
        AppHost.run(1500);
        mine.findViewById(R.id.add_btn).performClick();
        Intent next = AppHost.run(300);
        assertEquals(InteractionSubmitActivity.class.getName(), next.getComponent().getClassName());
        Activity post = AppHost.launch(next);
        ((EditText) post.findViewById(R.id.interaction_submit_content)).setText("江边新修的步道开放了");
        post.findViewById(R.id.title_submit).performClick();
        waitFinished(post);

        // Launched once more after the post, the list must hold the new content. It must show
        // neither the column's 5001 post nor the 5002 post, so only the reader's own posts of the
        // group appear.
        mine = AppHost.launch(mineIntent);
        AppHost.run(1500);
        List<String> rows = Screen.rows(mine);
        assertTrue(rows.toString(), rows.contains("江边新修的步道开放了"));
        assertFalse(rows.toString(), rows.contains("拍到的晚霞") || rows.contains("小区门口积水"));
        // Tapping the row must open NewsDetailActivity with theNewsID equal to the stored post's
        // fileId; getIntExtra's default 0 matches only if the fileId were 0.
        Screen.row(mine, "江边新修的步道开放了").performClick();
        next = AppHost.run(300);
        assertEquals(NewsDetailService.NewsDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(last("qa").get("fileId").getAsInt(), next.getIntExtra("theNewsID", 0));
    }

    /** 我的爆料 left before its list arrives: the late answer is dropped, not drawn on the gone screen. */
    @Test
    public void myBaoliaoLeftBeforeItsListArrives() throws Exception {
        // mctype 5002 opens the reader's 报料 list. A faked running-task list names this screen as
        // top activity, and then the activity is created, started, stopped and destroyed at once.
        // The run afterwards lets the request's answer arrive after destroy, and with no
        // assertions the test passes as long as nothing throws.
        Intent mineIntent = new Intent(AppHost.app(), MyMemberCenterActivity.class).putExtra("mctype", 5002);
        android.app.ActivityManager.RunningTaskInfo task = new android.app.ActivityManager.RunningTaskInfo();
        task.topActivity = mineIntent.getComponent();
        org.robolectric.Shadows.shadowOf((android.app.ActivityManager) AppHost.app().getSystemService(android.content.Context.ACTIVITY_SERVICE))
                .setTasks(java.util.Collections.singletonList(task));
        org.robolectric.Robolectric.buildActivity(MyMemberCenterActivity.class, mineIntent).create().start().stop().destroy();
        AppHost.run(1500);
    }

    /** A refresh pulled while 我的爆料's next page still loads waits for that page, so the list holds the first page once. */
    @Test
    public void myBaoliaoRefreshedWhileItsNextPageLoads() throws Exception {
        SignIn.reader();
        // Saves 25 posts of user 1001 in group 5002 through the server's saveQa address. With a
        // first page of 20 rows, that leaves 5 for a second page.
        for (int i = 1; i <= 25; i++) {
            new java.net.URL(AppHost.server().base + "saveQa?userID=1001&groupId=5002&content=" + java.net.URLEncoder.encode("路口积水" + i, "UTF-8")).openStream().close();
        }
        Activity mine = AppHost.launch(new Intent(AppHost.app(), MyMemberCenterActivity.class).putExtra("mctype", 5002));
        AppHost.run(1500);
        ListViewOfNews list = mine.findViewById(R.id.newslist_fragment);
        // The bottom and refresh listeners are read by reflection, so renaming getBottomListener
        // or refreshListener makes getDeclaredField throw NoSuchFieldException here.
        java.lang.reflect.Field bottom = ListViewOfNews.class.getDeclaredField("getBottomListener");
        java.lang.reflect.Field refresh = ListViewOfNews.class.getDeclaredField("refreshListener");
        bottom.setAccessible(true);
        refresh.setAccessible(true);
        ((ListViewOfNews.OnListViewGetBottomListener) bottom.get(list)).onGetBottom();
        Thread.sleep(1000);   // the next page arrives before the screen takes it
        ((ListViewOfNews.OnListViewRefreshListener) refresh.get(list)).onRefresh();
        // The refresh fires only after that sleep, and the second sleep plus the run let both
        // answers reach the screen before counting.
        Thread.sleep(1000);
        AppHost.run(1500);
        // Rows are counted without header and footer views, and exactly 20 means the first page
        // appears once; a doubled first page would give 40 and fail.
        assertEquals(20, list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount());
    }

    /** Scrolling 我的爆料 to its end loads each further page in turn, not only the second. */
    @Test
    public void myBaoliaoLoadsItsThirdPage() throws Exception {
        SignIn.reader();
        // 41 posts need a third page when pages hold 20: 20 + 20 + 1.
        for (int i = 1; i <= 41; i++) {
            new java.net.URL(AppHost.server().base + "saveQa?userID=1001&groupId=5002&content=" + java.net.URLEncoder.encode("桥下积水" + i, "UTF-8")).openStream().close();
        }
        Activity mine = AppHost.launch(new Intent(AppHost.app(), MyMemberCenterActivity.class).putExtra("mctype", 5002));
        AppHost.run(1500);
        ListViewOfNews list = mine.findViewById(R.id.newslist_fragment);
        // For pages 2 and 3 in turn, each round selects the last row, runs the app, then reports
        // an idle scroll state so the list's own end-of-list handling fires.
        for (int page = 2; page <= 3; page++) {
            list.setSelection(list.getCount() - 1);
            AppHost.run(300);
            list.onScrollStateChanged(list, android.widget.AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
            AppHost.run(1500);
        }
        assertTrue(String.valueOf(list.getAdapter().getCount()), list.getAdapter().getCount() - list.getHeaderViewsCount() > 40);
    }
}
