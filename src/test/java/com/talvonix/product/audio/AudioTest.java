/*
 * Drives the audio side of the app: chapters opened from a book detail and played through the
 * shared Player singleton, its controls, seeking, reversed order and chapter ranges, the sleep
 * timer, collecting and tagging, the playback notification, downloaded chapters, a second player
 * screen and the shared loading dialog. Before each test the app starts from the launcher with the
 * playback service and a signed-out reader. open routes an IntentBean through IntentUtil and
 * launches the resulting screen, and playChapter builds on it to reach the player past the
 * mobile-data prompt. Chapter URLs are registered with ShadowMediaPlayer first, so the shadow
 * player can prepare and time them.
 */
package com.talvonix.product.audio;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import android.app.AlarmManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.talvonix.product.host.Screen;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.activity.TimerActivity;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Player;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.util.IntentUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.List;

/**
 * A fixed 360x640dp xhdpi screen gives the size checks the same window every time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class AudioTest {
    /**
     * The launcher's first screen, used as the context that open starts screens from and that the
     * shelf database calls receive.
     */
    private Activity splash;

    @Before
    public void start() throws Exception {
        splash = Started.fromLauncher();
        // The playback service is set up before anything plays.
        AppHost.service(PlaybackService.class);
        // Each test starts as a guest; tests that need an account call SignIn.reader themselves.
        SignIn.out();
    }

    private Activity open(String id, int type) throws Exception {
        IntentBean bean = new IntentBean();
        bean.setResourceId(id);
        bean.setArticleType(type);
        // The title "t" is only there to fill the bean; screens take their texts from the server.
        bean.setTitle("t");
        IntentUtil.showResourceActivity(splash, bean);
        // The screen that showResourceActivity started is read back from the shadow application
        // rather than through AppHost.run.
        Intent intent = shadowOf(AppHost.app()).getNextStartedActivity();
        Activity a = AppHost.launch(intent);
        // Three seconds lets the detail and its chapter list load before the caller reads views.
        AppHost.run(3000);
        return a;
    }

    /**
     * Depth-first in child order; returns the first instance of the type that is actually shown,
     * or null when none is.
     */
    private static <T extends android.view.View> T find(android.view.View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        }
        return null;
    }

    private static android.view.View withText(android.view.View root, String text) {
        android.view.View v = find(root, text);
        assertNotNull("no view shows " + text, v);
        return v;
    }

    /**
     * Unlike the type search, this matches hidden views too, and it needs the whole text to be
     * equal, not just a part.
     */
    private static android.view.View find(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && text.equals(((android.widget.TextView) root).getText().toString())) return root;
        if (root instanceof android.view.ViewGroup)
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                android.view.View v = find(((android.view.ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** From the audio book's detail screen, the reader taps the second chapter and the player screen plays it. */
    private Activity playSecondChapter() throws Exception {
        return playChapter(false, 1);
    }

    private Activity playChapter(boolean reversed, int row) throws Exception {
        return playChapter(reversed, null, row);
    }

    /** The reader taps a row of the audio book's chapter list, after 倒序 and a 选集 range if asked, and the player screen plays it. */
    private Activity playChapter(boolean reversed, String range, int row) throws Exception {
        // Each chapter is given 60000 ms of audio with a 200 ms preparation delay, so the shadow
        // player can prepare and play these URLs.
        for (int i = 1; i <= 3; i++)
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppHost.server().base + "files/media/7003_" + i + ".mp3"),
                    new ShadowMediaPlayer.MediaInfo(60000, 200));
        // 24 is the article type the audio book detail is opened with throughout this file.
        Activity detail = open("7003", 24);
        RecyclerView chapters = find(detail.getWindow().getDecorView(), RecyclerView.class);
        // Only three rows appear because book 7003 has three chapters.
        assertEquals(3, chapters.getChildCount());
        // the cover keeps its size; the reader scrolls down to 选集, 倒序 and the chapter rows
        Screen.bounded(detail.findViewById(R.id.iv_book_cover), 90, 120);
        Screen.scrolledTo(detail.findViewById(R.id.ln_select));
        // 倒序 is tapped first, so a range chosen afterwards applies to the reversed list.
        if (reversed) {
            Screen.scrolledTo(detail.findViewById(R.id.ln_order)).performClick();
            AppHost.run(300);
        }
        if (range != null) {
            Screen.scrolledTo(detail.findViewById(R.id.ln_select)).performClick();
            AppHost.run(300);
            ((android.view.View) withText(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView(), range).getParent()).performClick();
            AppHost.run(300);
        }
        // The row index counts the children currently laid out, so after 倒序 index 0 is the last
        // chapter.
        Screen.scrolledTo(chapters.getChildAt(row)).performClick();
        Intent play = AppHost.run(2000);
        assertEquals(PlayAudioActivity.class.getName(), play.getComponent().getClassName());
        Activity player = AppHost.launch(play);
        AppHost.run(1000);
        // on mobile data the player asks first; the reader goes on
        android.app.Dialog ask = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The message lists the player's texts, so a failure shows which screen came up instead of
        // the prompt.
        assertTrue(AppHost.texts(player).toString(), ask != null && ask.isShowing());
        withText(ask.getWindow().getDecorView(), "您正在使用流量，是否继续？");
        withText(ask.getWindow().getDecorView(), "继续").performClick();
        AppHost.run(1000);
        return player;
    }

    @Test
    public void bookDetailShowsTracksAndThePlayerPlaysThem() throws Exception {
        // Row 1 is the second chapter, so 7003_2.mp3 has to be playing.
        Activity player = playSecondChapter();
        Player engine = Player.getInstance();
        assertTrue(engine.isPlaying());
        assertEquals(AppHost.server().base + "files/media/7003_2.mp3", engine.getPlayingSong().getPath());
        List<String> texts = AppHost.texts(player);
        assertTrue(texts.toString(), texts.contains("第2集") && texts.contains("演播者: 小雨"));
        controlsWithTagsAndRelated(player);

        // Next moves from the second to the third chapter.
        player.findViewById(R.id.button_play_next).performClick();
        AppHost.run(1000);
        assertTrue(engine.isPlaying());
        assertEquals(AppHost.server().base + "files/media/7003_3.mp3", engine.getPlayingSong().getPath());
        assertTrue(AppHost.texts(player).contains("第3集"));

        // Two taps on the toggle: the first pauses and the second resumes.
        player.findViewById(R.id.button_play_toggle).performClick();
        AppHost.run(300);
        assertFalse(engine.isPlaying());
        player.findViewById(R.id.button_play_toggle).performClick();
        AppHost.run(300);
        assertTrue(engine.isPlaying());
        // Previous goes back from the third chapter to the second.
        player.findViewById(R.id.button_play_last).performClick();
        AppHost.run(1000);
        assertEquals(AppHost.server().base + "files/media/7003_2.mp3", engine.getPlayingSong().getPath());

        // a guest listens to a long chapter past the service's two-minute listening reports
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(AppHost.server().base + "files/media/7003_3.mp3"),
                new ShadowMediaPlayer.MediaInfo(600000, 200));
        player.findViewById(R.id.button_play_next).performClick();
        AppHost.run(1000);
        // Advancing the main looper by five minutes runs every report the service schedules at
        // two-minute intervals within that span.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMinutes(5));
        assertTrue(engine.isPlaying());
        // A guest's listening reports must not leave the app marked as logged in.
        assertFalse(com.talvonix.product.ReaderApplication.isLogins);
    }

    /** The player's related books and add-tag entry are scrolled to (the entry opens the tag dialog), its controls staying in the window. */
    private static void controlsWithTagsAndRelated(Activity player) {
        // The first related book row is scrolled into view, which fails if the list shows nothing.
        Screen.scrolledTo(((android.view.ViewGroup) player.findViewById(R.id.rv_aboutme)).getChildAt(0));
        android.view.ViewGroup tags = player.findViewById(R.id.tag_view);
        // The last child of the tag view is the add-tag entry, and tapping it opens the tag
        // dialog.
        Screen.scrolledTo(tags.getChildAt(tags.getChildCount() - 1)).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Dismissed so later dialog lookups do not pick up this one.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // The four controls have to stay inside the window after all this scrolling.
        for (int id : new int[]{R.id.button_play_last, R.id.button_play_toggle, R.id.button_play_next, R.id.seek_bar})
            Screen.inWindow(player.findViewById(id));
    }

    /** After 倒序 the list starts with the last chapter; tapping it plays that chapter. */
    @Test
    public void reversedChapterListPlaysTheTappedChapter() throws Exception {
        // Row 0 after 倒序 is the third chapter.
        Activity player = playChapter(true, 0);
        assertEquals(AppHost.server().base + "files/media/7003_3.mp3", Player.getInstance().getPlayingSong().getPath());
        assertTrue(AppHost.texts(player).toString(), AppHost.texts(player).contains("第3集"));
    }

    /** Dragging the seek bar to the end of the last chapter ends the list: the audio stops with the play button. */
    @Test
    public void seekingToTheEndOfTheLastChapterStopsTheAudio() throws Exception {
        // Row 2 is the last chapter, so reaching its end leaves nothing further to play.
        Activity player = playChapter(false, 2);
        assertTrue(Player.getInstance().isPlaying());
        android.widget.SeekBar bar = player.findViewById(R.id.seek_bar);
        bar.setProgress(bar.getMax());
        // setProgress in code does not call onStopTrackingTouch, so the listener is called
        // directly, as it would be when a finger lifts.
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        AppHost.run(300);
        assertTrue(Player.getInstance().isPause());
        assertFalse(Player.getInstance().isPlaying());
    }

    /** After 倒序, 选集 1-3 shows the chapters in order again; tapping the first row plays 第1集. */
    @Test
    public void chosenRangePlaysTheTappedChapter() throws Exception {
        // 倒序 first, then the 1-3 range, which shows the chapters in order again, so row 0 is 第1集.
        Activity player = playChapter(true, "1-3", 0);
        assertEquals(AppHost.server().base + "files/media/7003_1.mp3", Player.getInstance().getPlayingSong().getPath());
        assertTrue(AppHost.texts(player).toString(), AppHost.texts(player).contains("第1集"));
    }

    @Test
    public void sleepTimerStopsPlaybackWhenItsAlarmFires() throws Exception {
        // The alarm service has to be set up before the timer screen schedules anything.
        AppHost.service(AlarmService.class);
        Activity player = playSecondChapter();
        player.findViewById(R.id.ln_timer).performClick();
        Intent timerIntent = AppHost.run(1000);
        assertEquals(TimerActivity.class.getName(), timerIntent.getComponent().getClassName());
        Activity timer = AppHost.launch(timerIntent);
        AppHost.run(1000);
        RecyclerView presets = (RecyclerView) timer.findViewById(R.id.rc_time);
        // The first preset on the timer screen is chosen.
        presets.getChildAt(0).performClick();
        AppHost.run(1500);
        ShadowAlarmManager alarms = shadowOf((AlarmManager) AppHost.app().getSystemService(Context.ALARM_SERVICE));
        // The next scheduled alarm is the one the preset just set.
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertNotNull("no alarm scheduled", alarm);
        // The alarm lies in the future and playback goes on until it fires.
        assertTrue(alarm.getTriggerAtMs() > System.currentTimeMillis());
        assertTrue(Player.getInstance().isPlaying());

        // the time comes: the system fires the alarm
        alarm.operation.send();
        AppHost.run(1000);
        assertFalse(Player.getInstance().isPlaying());
    }

    @Test
    public void collectAnAudioBook() throws Exception {
        // logged out: the login page
        Activity detail = open("7004", 24);
        detail.findViewById(R.id.tv_collect).performClick();
        assertEquals("com.talvonix.product.memberCenter.ui.LoginActivity", AppHost.run(500).getComponent().getClassName());

        SignIn.reader();
        // Opened again after signing in, so the collect state comes from the reader's account.
        detail = open("7004", 24);
        android.widget.TextView collect = (android.widget.TextView) detail.findViewById(R.id.tv_collect);
        assertEquals("收藏", collect.getText().toString());
        collect.performClick();
        // The collect tap opens a menu whose bt_my entry is the one labeled 我的收藏.
        android.widget.PopupWindow menu = shadowOf(AppHost.app()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.bt_my).performClick(); // 我的收藏
        AppHost.run(1500);
        assertEquals("已收藏", collect.getText().toString());
        // The server's bookFavs JSON must contain this exact reader-and-book pair.
        assertTrue(AppHost.server().state("bookFavs").toString().contains("\"userId\":\"1001\",\"bookId\":\"7004\""));

        // An extra wait so the first collection has settled before it is toggled back.
        AppHost.run(500);
        collect.performClick();
        menu = shadowOf(AppHost.app()).getLatestPopupWindow();
        // After collecting, the same bt_my entry cancels the collection.
        menu.getContentView().findViewById(R.id.bt_my).performClick(); // 取消收藏
        AppHost.run(1500);
        assertEquals("收藏", collect.getText().toString());
        assertFalse(AppHost.server().state("bookFavs").toString().contains("\"userId\":\"1001\",\"bookId\":\"7004\""));

        // a tag the reader adds shows on the detail next time, and adding it again is refused
        com.talvonix.product.widget.WordWrapView tags = detail.findViewById(R.id.tag_view);
        // The last child of the tag view is the add-tag entry.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        android.app.Dialog add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) add.findViewById(R.id.txt_msg)).setText("通勤");
        add.findViewById(R.id.btn_pos).performClick();
        AppHost.run(1000);
        // The detail is opened again so the tags are loaded fresh from the server.
        detail = open("7004", 24);
        tags = detail.findViewById(R.id.tag_view);
        assertTrue(AppHost.textsOf(tags).toString(), AppHost.textsOf(tags).contains("通勤"));
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        add = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.EditText) add.findViewById(R.id.txt_msg)).setText("通勤");
        add.findViewById(R.id.btn_pos).performClick();
        // The toast is read right after the click without AppHost.run, so the duplicate has to be
        // refused immediately.
        assertEquals("该标签已存在", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void notificationControlsReachThePlaybackService() throws Exception {
        playSecondChapter();
        android.app.NotificationManager nm = (android.app.NotificationManager) AppHost.app().getSystemService(Context.NOTIFICATION_SERVICE);
        // The player posts its notification with id 1, on the channel named "dynamic".
        android.app.Notification shown = shadowOf(nm).getNotification(1);
        assertNotNull("no playback notification", shown);
        assertEquals("dynamic", shown.getChannelId());
        // Applying the big content view's RemoteViews inside a FrameLayout creates real views
        // whose texts and buttons can be used.
        android.view.View controls = shown.bigContentView.apply(AppHost.app(), new android.widget.FrameLayout(AppHost.app()));
        List<String> texts = new java.util.ArrayList<>();
        // The chapter name may appear in either the name line or the artist line, so both are
        // collected.
        for (int id : new int[]{R.id.text_view_name, R.id.text_view_artist})
            texts.add(((android.widget.TextView) controls.findViewById(id)).getText().toString());
        assertTrue(texts.toString(), texts.contains("第2集"));

        // the notification's toggle pauses, next goes on to the third chapter
        sendFromNotification(controls, R.id.button_play_toggle);
        assertFalse(Player.getInstance().isPlaying());
        sendFromNotification(controls, R.id.button_play_next);
        assertEquals(AppHost.server().base + "files/media/7003_3.mp3", Player.getInstance().getPlayingSong().getPath());

        // tapping the notification opens the player screen on the playing book
        shown.contentIntent.send();
        Intent open = shadowOf(AppHost.app()).getNextStartedActivity();
        assertEquals(PlayAudioActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("7003", open.getStringExtra("bookId"));
        // The player screen is opened with type 1 on this route.
        assertEquals(1, open.getIntExtra("type", 0));
    }

    private static void sendFromNotification(android.view.View controls, int button) throws Exception {
        controls.findViewById(button).performClick();
        AppHost.run(800);
    }

    @Test
    public void infoTabShowsRelatedBooksAndLeadsToComments() throws Exception {
        // The detail loads with book 7003's related books already among its texts.
        Activity detail = open("7003", 24);
        assertTrue(AppHost.texts(detail).contains("声音里的城市")); // a related book
        // the add-tag entry after the book's tags opens the tag dialog
        android.view.ViewGroup tags = detail.findViewById(R.id.tag_view);
        Screen.scrolledTo(tags.getChildAt(tags.getChildCount() - 1)).performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        org.robolectric.shadows.ShadowDialog.getLatestDialog().dismiss();
        // the 详情 tab: the related book's cover keeps its size, the comment links are in reach
        Screen.scrolledTo(detail.findViewById(R.id.rb_info)).performClick();
        AppHost.run(300);
        // The first related book's cover has to stay within a 90x120 box.
        Screen.bounded(((android.view.ViewGroup) detail.findViewById(R.id.rv_aboutme)).getChildAt(0).findViewById(R.id.book_img), 90, 120);
        // logged out: writing a comment asks for login; all comments need none
        Screen.scrolledTo(detail.findViewById(R.id.tv_comment)).performClick();
        // A logged-out tap on writing a comment goes to the login page.
        assertEquals("com.talvonix.product.memberCenter.ui.LoginActivity", AppHost.run(500).getComponent().getClassName());
        Screen.scrolledTo(detail.findViewById(R.id.tv_all_comments)).performClick();
        Intent all = AppHost.run(500);
        assertEquals("com.talvonix.product.activity.CommentListActivity", all.getComponent().getClassName());
        // All comments opens without login, for the same book.
        assertEquals("7003", all.getStringExtra("bookId"));

        SignIn.reader();
        detail = open("7003", 24);
        detail.findViewById(R.id.tv_comment).performClick();
        Intent write = AppHost.run(500);
        assertEquals("com.talvonix.product.activity.CommentActivity", write.getComponent().getClassName());
        assertEquals("7003", write.getStringExtra("bookId"));
        // objectType is passed as the String "24", the same type the detail was opened with.
        assertEquals("24", write.getStringExtra("objectType"));
    }

    /** A downloaded audio book's chapter list (LocalAudioDetailActivity): each row shows the book's 720x1280 cover as a 45x60dp picture above its name. */
    @Test
    public void downloadedChaptersShowTheCoverSmall() throws Exception {
        // A large 720x1280 PNG, so the rows have to shrink it down to their 45x60dp pictures.
        java.io.File cover = new java.io.File(AppHost.app().getFilesDir(), "7003.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(cover)) {
            android.graphics.Bitmap.createBitmap(720, 1280, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The book table is created before any chapter is stored in it.
        com.talvonix.product.shelf.MediaDataManager.detectAndCreateBookTable(splash);
        for (int i = 1; i <= 2; i++) {
            com.talvonix.product.book.bean.BookChapter chapter = new com.talvonix.product.book.bean.BookChapter();
            chapter.bookID = "7003";
            chapter.mediaId = "7003_" + i;
            chapter.mName = "第" + i + "集";
            chapter.mCoverPath = cover.getPath();
            // The chapter's data path points at the cover file, so the stored chapter refers to a
            // file that exists.
            chapter.mData = cover.getPath();
            com.talvonix.product.shelf.MediaDataManager.createNewBook(splash, chapter);
            // Every chapter is created and then finished, so both show on the local detail screen.
            com.talvonix.product.shelf.MediaDataManager.finishBook(splash, chapter);
        }
        Activity local = AppHost.launch(new Intent(AppHost.app(), com.talvonix.product.shelf.acitivty.LocalAudioDetailActivity.class)
                .putExtra("bookID", "7003").putExtra("shelvesName", "夜读时光"));
        AppHost.run(500);
        for (String name : new String[]{"第1集", "第2集"}) {
            android.view.View row = com.talvonix.product.book.Books.row(local, name);
            assertNotNull(name, row);
            // Each row's cover stays within 45x60dp and its name stays inside the window.
            Screen.bounded(row.findViewById(R.id.img_video_left), 45, 60);
            Screen.inWindow(row.findViewById(R.id.txt_video_name));
        }
        // the strip's previous, play and next each show a picture of its own
        android.graphics.Bitmap prev = Screen.picture(Screen.whole(local.findViewById(R.id.img_prev))),
                play = Screen.picture(Screen.whole(local.findViewById(R.id.img_action))), next = Screen.picture(Screen.whole(local.findViewById(R.id.img_next)));
        // The three buttons are compared pairwise, so no two of them draw the same picture.
        assertTrue(!prev.sameAs(play) && !play.sameAs(next) && !prev.sameAs(next));
    }

    /** Nothing in the app starts the second player screen; opened by its own intent on a book played before. */
    @Test
    public void playerV2ByItsOwnIntent() throws Exception {
        // A chapter of book 7003 is played first, so the second player screen opens on a book that
        // has already been played.
        playSecondChapter();
        Intent intent = new Intent(AppHost.app(), PlayAudioActivity2.class).putExtra("type", 0).putExtra("bookId", "7003");
        Activity v2 = AppHost.launch(intent);
        AppHost.run(2000);
        List<String> texts = AppHost.texts(v2);
        assertTrue(texts.toString(), texts.contains("夜读时光") && texts.contains("演播者: 小雨"));
        controlsWithTagsAndRelated(v2);
        assertTrue(Player.getInstance().isPlaying());
        // Only the prefix is checked, because which chapter this screen plays is left open.
        assertTrue(Player.getInstance().getPlayingSong().getPath().startsWith(AppHost.server().base + "files/media/7003_"));
    }

    /** The player's loading dialog, left open by a screen that closed, shows on the next screen that asks for it. */
    @Test
    public void loadingDialogLeftByAClosedScreenShowsOnTheNextOne() throws Exception {
        // A bare Activity shows the loading dialog and is then finished while the dialog is still
        // up.
        Activity closed = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.talvonix.product.view.MyAlertMessage.showProgressBar("正在加载...", closed);
        closed.finish();
        Activity next = org.robolectric.Robolectric.buildActivity(Activity.class).setup().get();
        com.talvonix.product.view.MyAlertMessage.showProgressBar("正在加载...", next);
        android.app.Dialog shown = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The dialog's base context has to be the new activity, which shows it was built again for
        // the next screen rather than reused from the finished one.
        assertSame(next, ((android.content.ContextWrapper) shown.getContext()).getBaseContext());
        // Dismissed at the end so the dialog does not carry over into other tests.
        com.talvonix.product.view.MyAlertMessage.dismissProgress();
    }
}
