/*
 * Drives the 问政 column: its letter list, its category bar and a letter's detail, then the submit
 * form from the login gate to a stored letter. Each test starts from a fresh app and opens the
 * column through ColumnUtils from a throwaway activity. Results are read from screen geometry,
 * started intents, toasts and the server's qa list. The form refuses bad input with toasts before
 * anything is sent, so each refusal is asserted before the next field is filled.
 */
package com.talvonix.product.askgov;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.talvonix.product.R;
import com.talvonix.product.askgov.ui.AskGovActivity;
import com.talvonix.product.askgov.ui.AskGovSubmitActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.view.nicespinner.NiceSpinner;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AskGovTest {
    @org.junit.Before
    public void newProcess() throws Exception {
        AppHost.freshStart();
    }

    /** The 问政 column (style 222) opened through ColumnUtils.startColumnActiity, as a column row opens it. */
    private static Activity askGovTab() throws Exception {
        com.talvonix.product.bean.Column c = new com.talvonix.product.bean.Column();
        c.setColumnId(207);
        c.setColumnName("问政");
        c.setColumnStyle(222);
        com.talvonix.product.util.ColumnUtils.startColumnActiity(org.robolectric.Robolectric.buildActivity(Activity.class).setup().get(),
                c, com.talvonix.product.ReaderApplication.getInstace());
        Activity a = AppHost.launch(AppHost.run(1000));
        AppHost.run(2500);
        return a;
    }

    @Test
    public void askGovTabListsLettersAndItsCategoryBarOpensOneGroup() throws Exception {
        Activity tab = askGovTab();
        List<String> rows = Screen.rows(tab);
        assertTrue(rows.toString(), rows.contains("路口红绿灯时间太短") && rows.contains("河边垃圾清理"));
        // the title sits in one bar with back at the top
        int[] title = Screen.inWindow(tab.findViewById(R.id.tv_home_title)), back = Screen.inWindow(tab.findViewById(R.id.view_btn_left));
        // inWindow gives bounds as left, top, right, bottom. The two vertical ranges must overlap,
        // so title and back share one bar, and the title must end above a fifth of the window
        // height; in a 640-high window, for example, that means above 128.
        assertTrue(java.util.Arrays.toString(title) + " " + java.util.Arrays.toString(back), title[1] < back[3] && back[1] < title[3] && title[3] < tab.getWindow().getDecorView().getHeight() / 5);
        // an answered letter carries the 已回答 tag, an open one none
        assertTrue(Screen.text(Screen.row(tab, "路口红绿灯时间太短"), "已回答") != null);
        assertTrue(Screen.text(Screen.row(tab, "河边垃圾清理"), "已回答") == null);
        // a letter's served picture stays a thumbnail: under half the window's width and a quarter of its height
        android.view.View window = tab.getWindow().getDecorView(), row = Screen.row(tab, "河边垃圾清理");
        // The row is measured at the window's exact width with an unspecified height (spec 0), so
        // the picture takes whatever size its layout asks for. In a 720-wide window, for example,
        // it must be 1 to 360 wide.
        row.measure(android.view.View.MeasureSpec.makeMeasureSpec(window.getWidth(), android.view.View.MeasureSpec.EXACTLY), 0);
        android.view.View picture = row.findViewById(R.id.news_item_image);
        assertTrue(picture.getMeasuredWidth() + "x" + picture.getMeasuredHeight(), picture.getMeasuredWidth() > 0
                && picture.getMeasuredWidth() <= window.getWidth() / 2 && picture.getMeasuredHeight() <= window.getHeight() / 4);
        // a letter opens as an ask-gov article (type 101) of its own id
        Screen.row(tab, "河边垃圾清理").performClick();
        // The letter row starts NewsDetailActivity with articleType 101, and the letter itself is
        // passed as a serialized AskGovBean with fileId 5202.
        Intent letter = AppHost.run(300);
        assertEquals(com.talvonix.product.newsdetail.NewsDetailService.NewsDetailActivity.class.getName(), letter.getComponent().getClassName());
        assertEquals("101", letter.getStringExtra("articleType"));
        assertEquals(5202, ((com.talvonix.product.askgov.bean.AskGovBean) letter.getSerializableExtra("askGovBean")).getFileId());
        // Tapping the 交通 category opens a new AskGovActivity for that group, which lists its own
        // letter and leaves out the other group's.
        Screen.tap(tab, "交通");
        Intent next = AppHost.run(500);
        assertEquals(AskGovActivity.class.getName(), next.getComponent().getClassName());
        Activity group = AppHost.launch(next);
        AppHost.run(2000);
        rows = Screen.rows(group);
        assertTrue(AppHost.texts(group).contains("交通"));
        assertTrue(rows.toString(), rows.contains("路口红绿灯时间太短"));
        assertFalse(rows.toString(), rows.contains("河边垃圾清理"));
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void askButtonNeedsLoginThenTheFormIsCheckedAndSent() throws Exception {
        // the site config the launch cached: the form's config then comes from the cache, on the service's worker
        com.talvonix.product.host.Started.configured();
        Activity tab = askGovTab();
        // A guest's tap on the add button goes to NewLoginActivity2. After signing in, the same
        // button opens AskGovSubmitActivity.
        tab.findViewById(R.id.add_btn).performClick();
        assertEquals(NewLoginActivity2.class.getName(), AppHost.run(300).getComponent().getClassName());

        SignIn.reader();
        tab.findViewById(R.id.add_btn).performClick();
        Intent next = AppHost.run(300);
        assertEquals(AskGovSubmitActivity.class.getName(), next.getComponent().getClassName());
        Activity form = AppHost.launch(next);
        AppHost.run(2000);
        // the site config reaches the form on the main thread: its length hints and its departments
        assertTrue(((EditText) form.findViewById(R.id.BL_ET_content)).getHint().toString().contains("500"));
        assertEquals("市政府办公室", ((NiceSpinner) form.findViewById(R.id.part_spinner)).getText().toString());
        // 匿名 hides the name and phone fields; ticked again, they are back
        assertTrue(AppHost.texts(form).contains("匿名"));
        // Ticking 匿名 hides the phone field, and ticking it again shows it.
        form.findViewById(R.id.name_checkbox).performClick();
        assertFalse(form.findViewById(R.id.BL_ET_tel).isShown());
        form.findViewById(R.id.name_checkbox).performClick();
        assertTrue(form.findViewById(R.id.BL_ET_tel).isShown());

        form.findViewById(R.id.title_submit).performClick();
        // The main looper is idled so the submit's work has run before the latest toast is read.
        // The first refusal is the missing problem type.
        ShadowLooper.idleMainLooper();
        assertEquals("请选择问题类型", ShadowToast.getTextOfLatestToast());
        // Picks entry 1 of type and region and entry 2 of department. The stored letter later
        // shows the names these picks map to.
        Screen.pick((NiceSpinner) form.findViewById(R.id.type_spinner), 1);
        Screen.pick((NiceSpinner) form.findViewById(R.id.city_spinner), 1);
        Screen.pick((NiceSpinner) form.findViewById(R.id.part_spinner), 2);
        ((EditText) form.findViewById(R.id.BL_ET_title)).setText("学校周边停车难");
        ((EditText) form.findViewById(R.id.BL_ET_content)).setText("放学时段家长车辆占道，希望规划临时停车位。");
        ((EditText) form.findViewById(R.id.BL_ET_name)).setText("张三");
        ((EditText) form.findViewById(R.id.BL_ET_tel)).setText("12345");
        form.findViewById(R.id.title_submit).performClick();
        ShadowLooper.idleMainLooper();
        // A five-digit phone is refused with a format toast.
        assertEquals("手机号码格式不正确，请重新输入", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.BL_ET_tel)).setText("13800000000");
        // two photos: the grid's add cell opens the sheet, whose album button asks the album for pictures
        android.widget.GridView grid = form.findViewById(R.id.see_live_submit_gridview);
        // The grid's last cell is the add cell. Clicking it opens a popup sheet whose first button
        // starts AlbumActivity for a result.
        grid.performItemClick(null, grid.getAdapter().getCount() - 1, 0);
        android.widget.PopupWindow sheet = org.robolectric.Shadows.shadowOf(AppHost.app()).getLatestPopupWindow();
        sheet.getContentView().findViewById(R.id.see_select_images_popupwindow_btn_1).performClick();
        org.robolectric.shadows.ShadowActivity.IntentForResult album = org.robolectric.Shadows.shadowOf(form).getNextStartedActivityForResult();
        assertEquals(com.talvonix.product.util.multiplechoicealbun.AlbumActivity.class.getName(), album.intent.getComponent().getClassName());
        // Two 40x30 PNGs are written to app storage and handed back as the album's result with
        // mediaType picture, the shape the form reads from AlbumActivity.
        java.util.ArrayList<String> photos = new java.util.ArrayList<>();
        for (int i = 1; i <= 2; i++) {
            java.io.File f = new java.io.File(AppHost.app().getFilesDir(), "letter" + i + ".png");
            try (java.io.FileOutputStream out = new java.io.FileOutputStream(f)) {
                android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            photos.add(f.getPath());
        }
        org.robolectric.Shadows.shadowOf(form).receiveResult(album.intent, Activity.RESULT_OK,
                new Intent().putExtra("mediaType", "picture").putExtra("dataList", photos));
        AppHost.run(100);
        // the grid draws both photos and the add cell
        Screen.whole(grid);
        // Two photos plus the add cell make three grid children.
        assertEquals(3, grid.getChildCount());
        assertTrue(AppHost.textsOf(grid).toString(), AppHost.textsOf(grid).contains("添加图片"));
        form.findViewById(R.id.title_submit).performClick();
        // Submitting with photos can outlast one fixed run, so the app runs in short steps until
        // the form finishes or five seconds of wall time pass.
        long end = System.currentTimeMillis() + 5000;
        while (!form.isFinishing() && System.currentTimeMillis() < end) {
            AppHost.run(100);
        }
        assertTrue(form.isFinishing());
        // The newest qa entry is the submitted letter. Its title, picked region and department,
        // phone, group 82 and both images must have reached the server.
        JsonArray qa = AppHost.server().state("qa");
        JsonObject last = qa.get(qa.size() - 1).getAsJsonObject();
        assertEquals("学校周边停车难", last.get("title").getAsString());
        assertEquals("西城区", last.get("regionName").getAsString());
        assertEquals("市教育局", last.get("department").getAsString());
        assertEquals("13800000000", last.get("phone").getAsString());
        assertEquals(82, last.get("groupId").getAsInt());
        assertEquals(last.toString(), 2, last.get("imageList").getAsJsonArray().size());
    }
}
