/*
 * Robolectric tests of the e-paper screen opened as a column of style 102. They cover the day's
 * paper and tapping an article's area, picking a page from a wheel, switching between layout and
 * list, choosing issues by date or from the history screen, the paid-paper permission flow, the
 * subscription page, and leaving screens while answers are pending. Each test starts at the
 * splash, signed out, and opens the paper through openPaper. Private helpers search the view tree
 * by type or exact text, send taps as raw touch events, and drive lifecycles through
 * Instrumentation while the paper hands off to the history screen and takes its result back.
 */
package com.talvonix.product.digital;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.bean.Column;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.epaper.ui.view.NewsViewPager;
import com.talvonix.product.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.util.ColumnUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** §7 e-paper: the paper screen of column style 102, its pages, history, permission and purchase. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class EpaperTest {

    /**
     * The launcher activity from Started.fromLauncher, used by openPaper as the context that
     * starts the column.
     */
    private Activity splash;

    @Before
    public void start() throws Exception {
        splash = Started.fromLauncher();
        // Tests begin signed out; those that need an account call SignIn.reader themselves.
        SignIn.out();
    }

    /** The e-paper column (style 102) opened the way ColumnUtils routes it. */
    private Activity openPaper() throws Exception {
        // Only the name and style 102 are set. startColumnActiity chooses the screen from that
        // column and starts it from the splash, and the started intent is then read from the
        // application's shadow.
        Column column = new Column();
        column.setColumnName("数字报");
        column.setColumnStyle(102);
        ColumnUtils.startColumnActiity(splash, column, (ReaderApplication) AppHost.app());
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        Activity paper = AppHost.launch(intent);
        AppHost.run(3000);
        return paper;
    }

    /**
     * A press and a release at one point, 50 ms apart with no move in between, as a finger tap
     * would send. Coordinates are in the view's own pixels.
     */
    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Depth-first in child order, returns the first view of the type whose own visibility is
     * VISIBLE, or null. Only the candidate's visibility is checked, and the search also walks into
     * hidden groups.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.getVisibility() == View.VISIBLE) return type.cast(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    @Test
    public void readTodaysPaperAndTapAnArticleArea() throws Exception {
        Activity paper = openPaper();
        List<String> texts = AppHost.texts(paper);
        // The date shown is that of the current issue.
        assertTrue(texts.toString(), texts.contains("2024-05-20"));
        NewsViewPager pages = find(paper.getWindow().getDecorView(), NewsViewPager.class);
        assertNotNull(pages);
        // the first article's area covers the top half of page 01
        tap(pages, pages.getWidth() * 0.5f, pages.getHeight() * 0.25f);
        Intent next = AppHost.run(3000);
        assertNotNull("no article opened", next);
        // The tapped area must open news id 512000, and the intent marks it as a paper article
        // with isPdf.
        assertEquals(512000, next.getIntExtra("news_id", 0));
        assertTrue(next.getBooleanExtra("isPdf", false));
        // the article opens: its data is written beside the template page
        Activity detail = AppHost.launch(next);
        AppHost.run(2500);
        // The file name is built from attachment id 0 and news id 512000, and the file must
        // contain the text of that article.
        java.io.File js = new java.io.File(detail.getFilesDir(), "FounderReader/0/attId_0_newsId_512000_articleJson.js");
        assertTrue(js.exists() && new String(java.nio.file.Files.readAllBytes(js.toPath()), "UTF-8").contains("2024-05-20 第1版 稿件1"));
    }

    /** The paper list arrives but the local store can't keep it: the page stops loading and offers a retry. */
    @Test
    public void aPaperListTheStoreCannotKeepEndsInTheRetryView() throws Exception {
        // the store's file for the paper list is taken by a folder, so the list can't be written there
        StringBuilder name = new StringBuilder();
        // Builds the lowercase hex MD5 of the key string, two digits per byte, with b & 0xff
        // keeping each byte unsigned. An ACache entry of that name under the cache dir is where
        // the test expects the paper list to be written.
        for (byte b : java.security.MessageDigest.getInstance("MD5").digest("getEpaperList_response".getBytes("UTF-8"))) {
            name.append(String.format("%02x", b & 0xff));
        }
        java.io.File entry = new java.io.File(new java.io.File(ReaderApplication.applicationContext.getCacheDir(), "ACache"), name.toString());
        // Removes any earlier entry, then makes it a directory holding a child, so no file of that
        // name can be written; the assertion requires mkdirs to have succeeded.
        entry.delete();
        assertTrue(new java.io.File(entry, "taken").mkdirs());
        Activity paper = openPaper();
        com.talvonix.product.digital.epaper.ui.PaperLayoutFragment layout = null;
        // Looks for the PaperLayoutFragment among the activity's fragments; if several are
        // present, the last one wins.
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) paper).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talvonix.product.digital.epaper.ui.PaperLayoutFragment) layout = (com.talvonix.product.digital.epaper.ui.PaperLayoutFragment) f;
        }
        assertNotNull(layout);
        // Loading must have stopped: the progress bar is gone and the error view with the retry is
        // shown.
        assertEquals(View.GONE, layout.getView().findViewById(R.id.progress_bar).getVisibility());
        assertEquals(View.VISIBLE, layout.getView().findViewById(R.id.layout_error).getVisibility());
    }

    /** A JSON array read as a list of the caller's model class holds that class, not maps. */
    @Test
    public void aJsonArrayReadsAsAListOfTheCallersClass() {
        // fromJson with a class argument must yield objects of that class, so id and name are read
        // as typed fields.
        List<com.talvonix.product.digital.epaperhistory.bean.EPaperResponse.Paper> papers = com.talvonix.product.digital.utils.JsonUtils.fromJson(
                "[{\"id\":51,\"name\":\"城市日报\",\"code\":\"csrb\"}]", com.talvonix.product.digital.epaperhistory.bean.EPaperResponse.Paper.class);
        assertEquals(51, papers.get(0).id);
        assertEquals("城市日报", papers.get(0).name);
    }

    /**
     * Returns the trimmed, non-blank texts of the visible TextViews under root, in depth-first
     * order.
     */
    private static List<String> texts(View root) {
        List<String> out = new java.util.ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * Unlike find, a view that is not VISIBLE hides its whole subtree, because the walk stops
     * there.
     */
    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof android.widget.TextView) {
            CharSequence t = ((android.widget.TextView) view).getText();
            if (t != null && t.toString().trim().length() > 0) out.add(t.toString().trim());
        }
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
    }

    /** The view showing exactly this text. */
    private static View withText(View root, String text) {
        // Depth-first, returns the first TextView whose text equals text exactly, visible or not,
        // or null when none does.
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    @Test
    public void pickAPageAndSwitchBetweenLayoutAndList() throws Exception {
        Activity paper = openPaper();
        NewsViewPager pages = find(paper.getWindow().getDecorView(), NewsViewPager.class);
        assertEquals(0, pages.getCurrentItem());
        paper.findViewById(R.id.digital_radiobtn_left).performClick();
        AppHost.run(300);
        // The left button opens an AlertDialog holding a wheel, with a title row and one row per
        // page.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        View wheelRoot = picker.getWindow().getDecorView();
        List<String> rows = texts(wheelRoot);
        assertTrue(rows.toString(), rows.containsAll(java.util.Arrays.asList("请选择版面", "版面 01版", "版面 02版")));
        // the reader scrolls the wheel one row down and lets go
        com.talvonix.product.view.WheelView wheel = find(wheelRoot, com.talvonix.product.view.WheelView.class);
        View row = withText(wheel, "版面 02版");
        // Scrolls the wheel by exactly one row's height, then sends only the release the wheel
        // gets when the reader lets go, with no press before it.
        wheel.scrollTo(0, row.getHeight());
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 10, 0));
        AppHost.run(500);
        // Confirming moves the pager to index 1, and the page number label reads 02.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(500);
        assertEquals(1, pages.getCurrentItem());
        assertEquals("02", ((android.widget.TextView) paper.findViewById(R.id.digital_left_num)).getText().toString().trim());

        // l3 switches to the list, which shows both page names and the articles of page 02, the
        // page picked above.
        paper.findViewById(R.id.l3).performClick();
        AppHost.run(1500);
        List<String> list = AppHost.texts(paper);
        assertTrue(list.toString(), list.containsAll(java.util.Arrays.asList("版面 01版", "版面 02版",
                "2024-05-20 第2版 稿件1", "2024-05-20 第2版 稿件2")));
        // l2 returns to the layout: the article text from the list is gone and a visible page
        // pager is found again.
        paper.findViewById(R.id.l2).performClick();
        AppHost.run(1000);
        assertFalse(AppHost.texts(paper).contains("2024-05-20 第2版 稿件1"));
        assertNotNull(find(paper.getWindow().getDecorView(), NewsViewPager.class));
    }

    /** The paper screen comes back to the front with the result of the screen it started for one. */
    private static void backWithResult(Activity paper, int resultCode, Intent result) {
        // Hands the result to the paper for the intent taken from its started-for-result record,
        // then runs restart, start and resume, as a screen gets when it returns to the front.
        // readFromHistory has already paused and stopped it.
        android.app.Instrumentation inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        shadowOf(paper).receiveResult(shadowOf(paper).getNextStartedActivityForResult().intent, resultCode, result);
        inst.callActivityOnRestart(paper);
        inst.callActivityOnStart(paper);
        inst.callActivityOnResume(paper);
    }

    /** Opens the history screen from the paper's history button and taps 阅读 on one issue of one paper. */
    private Activity readFromHistory(Activity paper, String paperName, String date) throws Exception {
        paper.findViewById(R.id.main_history_btn).performClick();
        // peek leaves the started-for-result record in place so backWithResult can take it later.
        // The paper is then paused and stopped, as it would be behind the new screen.
        Intent open = shadowOf(paper).peekNextStartedActivityForResult().intent;
        android.app.Instrumentation inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        inst.callActivityOnPause(paper);
        inst.callActivityOnStop(paper);
        assertEquals(HistoryEpaperActivity.class.getName(), open.getComponent().getClassName());
        Activity history = AppHost.launch(open);
        AppHost.run(2000);
        // Clicking the paper's name lists its issues. The read button is looked up in the parent
        // of the date's text view, that is, in the issue's row.
        withText(history.getWindow().getDecorView(), paperName).performClick();
        AppHost.run(500);
        View row = (View) withText(history.getWindow().getDecorView(), date).getParent();
        row.findViewById(R.id.btn_read).performClick();
        return history;
    }

    @Test
    public void browsePastIssuesByDate() throws Exception {
        Activity paper = openPaper();
        Activity history = readFromHistory(paper, "城市日报", "2024-05-19");
        AppHost.run(1500);
        // Reading a free issue finishes the history screen with result code 2001 and selectData in
        // the form paperId:date.
        assertTrue(history.isFinishing());
        Intent result = shadowOf(history).getResultIntent();
        assertEquals(2001, shadowOf(history).getResultCode());
        assertEquals("51:2024-05-19", result.getStringExtra("selectData"));
        // The paper reloads the chosen issue once the result has been handed back.
        backWithResult(paper, 2001, result);
        AppHost.run(2500);
        List<String> texts = AppHost.texts(paper);
        assertTrue(texts.toString(), texts.contains("2024-05-19"));
        NewsViewPager pages = find(paper.getWindow().getDecorView(), NewsViewPager.class);
        // On the 2024-05-19 issue, a tap three quarters down the page must open news id 511901.
        tap(pages, pages.getWidth() * 0.5f, pages.getHeight() * 0.75f);
        Intent next = AppHost.run(3000);
        assertEquals(511901, next.getIntExtra("news_id", 0));
    }

    @Test
    public void historyOpensWhenTheSecondPaperWasTheLastOneRead() throws Exception {
        // the history screen remembers the paper last read from it; here the second one
        ReaderApplication.paperIndex = 1;
        // The static index is reset in finally, so later tests in the same process do not start on
        // the second paper even if this one fails.
        try {
            Activity history = AppHost.launch(new Intent(AppHost.app(), HistoryEpaperActivity.class));
            AppHost.run(2000);
            List<String> texts = AppHost.texts(history);
            // Both papers must be listed while the second one is the remembered one.
            assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("城市日报", "晚报周刊")));
        } finally {
            ReaderApplication.paperIndex = 0;
        }
    }

    @Test
    public void paidPaperNeedsAPermissionOnlyAPurchaseGrants() throws Exception {
        // logged out: the login page
        Activity paper = openPaper();
        Activity history = readFromHistory(paper, "晚报周刊", "2024-05-17");
        Intent next = AppHost.run(2000);
        assertNotNull(next);
        // Signed out, reading the paid issue starts the login screen, and the history screen stays
        // open.
        assertEquals("com.talvonix.product.memberCenter.ui.NewLoginActivity", next.getComponent().getClassName());
        assertFalse(history.isFinishing());

        // logged in without a purchase: the activate / buy dialog; activating opens the card page
        SignIn.reader();
        history = readFromHistory(paper, "晚报周刊", "2024-05-17");
        AppHost.run(2000);
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView());
        assertTrue(shown.toString(), shown.containsAll(java.util.Arrays.asList("此报卡需付费后才能阅读", "激活报卡", "购买套餐")));
        assertFalse(history.isFinishing());
        withText(dialog.getWindow().getDecorView(), "激活报卡").performClick();
        next = AppHost.run(1000);
        // Activating opens LinkWebViewActivity on the activation page, carrying the reader's uid
        // 1001.
        assertEquals("com.talvonix.product.newsdetail.LinkWebViewActivity", next.getComponent().getClassName());
        assertTrue(next.getStringExtra("URL"), next.getStringExtra("URL").contains("colfees/activateApp.html?uid=1001"));

        // the purchase made (the test's own grant): the issue opens
        AppHost.server().grantPaperPermission("1001", "52");
        history = readFromHistory(paper, "晚报周刊", "2024-05-17");
        AppHost.run(2000);
        // With paper 52 granted to user 1001, the same read finishes the history screen, and
        // selectData starts with the granted paper's id.
        assertTrue(history.isFinishing());
        assertTrue(shadowOf(history).getResultIntent().getStringExtra("selectData").startsWith("52:"));
    }

    /** The reader leaves the history screen before the paper's card list comes back: the late answer opens and says nothing. */
    @Test
    public void leavingHistoryBeforeTheCardListReturns() throws Exception {
        Activity paper = openPaper();
        Activity history = readFromHistory(paper, "晚报周刊", "2024-05-17");
        // The toast count before leaving is saved, so any toast from the late answer shows up as a
        // difference.
        int toasts = ShadowToast.shownToastCount();
        android.app.Instrumentation inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        // The history screen is paused, stopped and destroyed before its pending answer runs.
        // Afterwards no screen may be started and no toast shown.
        inst.callActivityOnPause(history);
        inst.callActivityOnStop(history);
        inst.callActivityOnDestroy(history);
        assertNull(AppHost.run(2000));
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    /** The reader leaves the paper just after its layout comes back: the pages due a moment later are not built into the closed screen. */
    @Test
    public void leavingThePaperJustAfterItsLayoutComesBack() throws Exception {
        Activity paper = openPaper();
        com.talvonix.product.digital.epaper.ui.PaperLayoutFragment layout = null;
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) paper).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.talvonix.product.digital.epaper.ui.PaperLayoutFragment) layout = (com.talvonix.product.digital.epaper.ui.PaperLayoutFragment) f;
        }
        // the layout read before answers at once from the store
        layout.loadLayout(layout.curLayoutIdAndDate);
        android.app.Instrumentation inst = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        inst.callActivityOnPause(paper);
        inst.callActivityOnStop(paper);
        inst.callActivityOnDestroy(paper);
        // The paper has been destroyed right after the reload, so running the delayed work must
        // start no screen.
        assertNull(AppHost.run(1000));
    }

    @Test
    public void buyASubscriptionPackage() throws Exception {
        Activity paper = openPaper();
        paper.findViewById(R.id.main_pay_btn).performClick();
        // Signed out, the pay button only shows this toast and starts no screen.
        assertEquals("没有账号信息无法查看", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.run(300));

        SignIn.reader();
        paper.findViewById(R.id.main_pay_btn).performClick();
        Intent next = AppHost.run(1000);
        assertEquals("com.talvonix.product.newsdetail.LinkWebViewActivity", next.getComponent().getClassName());
        // The URL is the member page under the app's amucUrl, with uid 1001 and a siteID
        // parameter.
        assertTrue(next.getStringExtra("URL"), next.getStringExtra("URL").startsWith(
                ((ReaderApplication) AppHost.app()).amucUrl + "ucmember/ucIndex.html?uid=1001&siteID="));
        // the page's back points left, its close is another shape; back leaves the page
        Activity page = AppHost.launch(next);
        android.graphics.Bitmap back = Screen.picture(page.findViewById(R.id.ib_back));
        assertTrue(Screen.pointsLeft(back));
        assertTrue(Screen.shaped(Screen.picture(page.findViewById(R.id.img_close))));
        // Screen.picture captures each icon as a bitmap, and sameAs compares them pixel for pixel.
        assertFalse(back.sameAs(Screen.picture(page.findViewById(R.id.img_close))));
        page.findViewById(R.id.ib_back).performClick();
        // Back finishes the page.
        assertTrue(page.isFinishing());
    }

    /** The date button: an issue that exists is shown, a date without an issue is refused. */
    @Test
    public void pickAnIssueByDate() throws Exception {
        Activity paper = openPaper();
        android.widget.TextView date = (android.widget.TextView) paper.findViewById(R.id.digital_right_date);
        // The date label starts at the current issue's date.
        assertEquals("2024-05-20", date.getText().toString());

        // A date with no issue gets the 期次不存在 toast, and the label keeps the earlier date.
        pickDate(paper, 2024, 5, 1);
        assertEquals("期次不存在", ShadowToast.getTextOfLatestToast());
        assertEquals("2024-05-20", date.getText().toString());

        // An existing issue changes both the label and the paper shown.
        pickDate(paper, 2024, 5, 18);
        AppHost.run(1500);
        assertEquals("2024-05-18", date.getText().toString());
        List<String> texts = AppHost.texts(paper);
        assertTrue(texts.toString(), texts.contains("2024-05-18"));
    }

    /**
     * Opens the date dialog from the right button, sets the DatePicker, and confirms. month is
     * 1-based here and is turned into the 0-based month that updateDate expects, so 5 means May.
     * The 1.5 s wait lets the app answer the choice.
     */
    private static void pickDate(Activity paper, int year, int month, int day) throws Exception {
        paper.findViewById(R.id.digital_radiobtn_right).performClick();
        AppHost.run(300);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.DatePicker picker = find(dialog.getWindow().getDecorView(), android.widget.DatePicker.class);
        picker.updateDate(year, month - 1, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.run(1500);
    }
}
