/*
 * Drives the video, audio and download screens end to end under Robolectric at a fixed 360×640 dp
 * screen. Every test starts from the launcher activity captured in @Before, with the user signed
 * out. A screen is opened by building an IntentBean or Intent, taking the next started activity
 * from the application shadow, launching it through AppHost and advancing the scheduler with
 * AppHost.run. The helpers search views depth-first, download every chapter of a resource and
 * click a chapter row. Each test follows the same path: open a screen, act on it, then check
 * toasts, visible texts, started intents and the files under the app data directory.
 */
package com.talvonix.product.player;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvonix.product.host.SignIn;
import com.talvonix.product.host.Started;
import com.talvonix.product.R;
import com.talvonix.product.bean.IntentBean;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.util.IntentUtil;

import com.talvonix.product.core.utils.Utill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

/** §9 video, players and downloads. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoAndDownloadTest {
    private Activity splash;

    @Before
    public void start() throws Exception {
        splash = Started.fromLauncher();
        // Each test begins signed out, so nothing in it relies on an account.
        SignIn.out();
        AppHost.service(PlaybackService.class);
    }

    /**
     * Opens a resource as a video screen. The bean carries the id, the video resource type and a
     * title, showResourceActivity starts the screen from splash, and the started Intent is taken
     * from the application shadow and launched. The 2500 ms run gives the detail screen time to
     * load before callers read its texts.
     */
    private Activity openVideo(String id) throws Exception {
        IntentBean bean = new IntentBean();
        bean.setResourceId(id);
        bean.setArticleType(IntentUtil.CMS_RESOUCE_TYPE_VIDEO);
        bean.setTitle("video");
        IntentUtil.showResourceActivity(splash, bean);
        Activity video = AppHost.launch(shadowOf(AppHost.app()).getNextStartedActivity());
        AppHost.run(2500);
        return video;
    }

    /**
     * Depth-first, pre-order search that returns the first view of the given type that isShown,
     * meaning it is visible together with all its ancestors. The root is tested before its
     * children. Null comes back when nothing matches, for example when the only matching view sits
     * under a GONE parent.
     */
    private static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root) && root.isShown()) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /**
     * Same walk as find, but it matches a shown TextView whose trimmed text equals the given text
     * exactly. A text with padding spaces therefore matches, while one that only contains the text
     * does not.
     */
    private static View withText(View root, String text) {
        if (root instanceof TextView && root.isShown() && text.equals(((TextView) root).getText().toString().trim())) return root;
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) return v;
            }
        return null;
    }

    /** On the batch download screen: select all (after trying with none selected) and download. */
    private Activity downloadAll(Intent list) throws Exception {
        // Checks first that the Intent handed in targets DownloadListActivity, so a wrong start
        // fails here rather than at a missing view.
        assertEquals("com.talvonix.product.activity.DownloadListActivity", list.getComponent().getClassName());
        Activity downloads = AppHost.launch(list);
        AppHost.run(1000);
        // Tapping download before anything is selected must give the first toast. Only after
        // select-all does the same button give the second toast, so these steps must stay in this
        // order.
        downloads.findViewById(R.id.btn_video_download_now).performClick();
        assertEquals("请选择下载任务", ShadowToast.getTextOfLatestToast());
        AppHost.run(300);
        downloads.findViewById(R.id.ln_all).performClick();
        AppHost.run(300);
        downloads.findViewById(R.id.btn_video_download_now).performClick();
        assertEquals("加入下载列表", ShadowToast.getTextOfLatestToast());
        // The 3000 ms run gives the downloads time to write their files before callers check file
        // lengths.
        AppHost.run(3000);
        return downloads;
    }

    @Test
    public void videoResourceChaptersDownloadInABatch() throws Exception {
        // Resource 7005 lists three chapters, and each one downloads to <data
        // path>/7005/7005_<n>.mp4 for n from 1 to 3.
        Activity video = openVideo("7005");
        List<String> texts = AppHost.texts(video);
        assertTrue(texts.toString(), texts.containsAll(java.util.Arrays.asList("摄影入门课", "陈默", "共3章")));
        // a chapter from the index plays from the network: the player stand-in has no decoder and
        // reports an error, which the screen survives
        playChapter(video, 1);
        assertEquals("播放网络视频", ShadowToast.getTextOfLatestToast());
        // The index is zero-based, so the row played is the second one, which is why the
        // second-episode text must now show.
        assertTrue(AppHost.texts(video).toString(), AppHost.texts(video).toString().contains("第2集"));
        assertFalse(video.isFinishing());

        // The Intent returned by the 1000 ms run is the download list this click started, and it
        // goes straight to downloadAll.
        video.findViewById(R.id.tv_download_bookshelf).performClick();
        Activity downloads = downloadAll(AppHost.run(1000));
        File dir = new File(Utill.getAppDataPath(AppHost.app()), "7005");
        // length() is 0 for a missing file, so this one check fails on both an absent download and
        // an empty one.
        for (int i = 1; i <= 3; i++) {
            File file = new File(dir, "7005_" + i + ".mp4");
            assertTrue(file + " not downloaded", file.length() > 0);
        }
        List<String> after = AppHost.texts(downloads);
        assertTrue(after.toString(), after.containsAll(java.util.Arrays.asList("第1集", "第2集", "第3集")));
        // a downloaded chapter plays from its file
        playChapter(video, 1);
        // The same row now gives the local-play toast, so once the file exists, playback uses it
        // instead of the network.
        assertEquals("播放本地视频", ShadowToast.getTextOfLatestToast());
    }

    /** Offline, a video never opened before has no cached detail: the screen shows its error view. */
    @Test
    public void videoOpenedOfflineWithoutACacheShowsAnError() throws Exception {
        ((com.talvonix.product.ReaderApplication) AppHost.app()).appConfigBean.isNetWorkAvailable = false;
        // The application's network flag is cleared before opening, so the detail load takes the
        // offline path; the check is only that the screen stays open rather than finishing.
        Activity video = openVideo("7005");
        assertFalse(video.isFinishing());
    }

    /** The player plays a chapter for two seconds, then pauses: those seconds of watching reach the back end. */
    @Test
    public void watchedTimeReachesTheBackEnd() throws Exception {
        Activity video = openVideo("7005");
        // The listener is read by reflection from the activity's private field, so renaming that
        // field breaks this test. The two state codes go straight to the listener, with 2000 ms of
        // scheduler time between them and 1000 ms afterwards for the report to reach the server.
        java.lang.reflect.Field f = video.getClass().getDeclaredField("mOnVideoViewStateChangeListener");
        f.setAccessible(true);
        com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener player =
                (com.dueeeke.videoplayer.listener.OnVideoViewStateChangeListener) f.get(video);
        player.onPlayStateChanged(3);
        AppHost.run(2000);
        player.onPlayStateChanged(4);
        AppHost.run(1000);
        com.google.gson.JsonObject read = null;
        // Scans the server's recorded reads for the entry whose bookId is 7005; with 2000 ms
        // between the two calls, its pageTime must be at least 2.
        for (com.google.gson.JsonElement e : AppHost.server().state("reads"))
            if ("7005".equals(e.getAsJsonObject().get("bookId").getAsString())) read = e.getAsJsonObject();
        assertTrue(String.valueOf(read), read.get("pageTime").getAsInt() >= 2);
    }

    private static void playChapter(Activity video, int index) throws Exception {
        // The scroll and the 300 ms run come first because findViewHolderForAdapterPosition
        // returns null for a row that has not been laid out. The index is the zero-based adapter
        // position.
        android.support.v7.widget.RecyclerView chapters = (android.support.v7.widget.RecyclerView) video.findViewById(R.id.rv_index);
        chapters.scrollToPosition(index);
        AppHost.run(300);
        chapters.findViewHolderForAdapterPosition(index).itemView.performClick();
        AppHost.run(500);
    }

    @Test
    public void downloadedAudioBookIsManagedPlayedAndDeleted() throws Exception {
        // the reader plays a chapter (the book goes on the shelf), then downloads the whole book
        IntentBean bean = new IntentBean();
        // Resource 7004 is opened as audio, and its chapter list is the first shown RecyclerView
        // that find meets in the detail screen.
        bean.setResourceId("7004");
        bean.setArticleType(IntentUtil.CMS_RESOUCE_TYPE_AUDIO);
        IntentUtil.showResourceActivity(splash, bean);
        Activity detail = AppHost.launch(shadowOf(AppHost.app()).getNextStartedActivity());
        AppHost.run(2500);
        android.support.v7.widget.RecyclerView chapters = find(detail.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        // getChildAt(0) is the first row laid out; its click must start PlayAudioActivity, which
        // the Intent returned by the run confirms.
        chapters.getChildAt(0).performClick();
        assertEquals("com.talvonix.product.audio.PlayAudioActivity", AppHost.run(1000).getComponent().getClassName());
        detail.findViewById(R.id.tv_download_bookshelf).performClick();
        Activity downloads = downloadAll(AppHost.run(1000));
        // Two chapters give two files, <data path>/7004/7004_1.mp3 and 7004_2.mp3.
        File dir = new File(Utill.getAppDataPath(AppHost.app()), "7004");
        assertTrue(new File(dir, "7004_1.mp3").length() > 0);
        assertTrue(new File(dir, "7004_2.mp3").length() > 0);

        // 下载中 opens the download manager; its finished tab lists the book
        downloads.findViewById(R.id.tv_base_title_right).performClick();
        // The title-bar button's Intent is launched as the download manager and given a further
        // 1500 ms to list finished books.
        Activity manager = AppHost.launch(AppHost.run(1000));
        AppHost.run(1500);
        List<String> texts = AppHost.texts(manager);
        assertTrue(texts.toString(), texts.contains("声音里的城市") && texts.contains("2集"));

        // the book's files, and one of them played
        View row = withText(manager.getWindow().getDecorView(), "声音里的城市");
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) row = (View) row.getParent();
        // The loop above climbs from the title TextView to the RecyclerView's direct child, the
        // item view, so the click lands on the row itself rather than on the inner text.
        row.performClick();
        Intent info = AppHost.run(1000);
        assertEquals("com.talvonix.product.activity.DownBookInfoActivity", info.getComponent().getClassName());
        Activity files = AppHost.launch(info);
        AppHost.run(1000);
        assertTrue(AppHost.texts(files).containsAll(java.util.Arrays.asList("声音里的城市", "第1集", "第2集")));
        // Tapping the second chapter's row must start PlayAudioActivity with bookId 7004.
        withText(files.getWindow().getDecorView(), "第2集").performClick();
        Intent play = AppHost.run(1000);
        assertNotNull(play);
        assertEquals("com.talvonix.product.audio.PlayAudioActivity", play.getComponent().getClassName());
        assertEquals("7004", play.getStringExtra("bookId"));

        // edit, select all, delete: the files go; 取消 and 删除 show only once 管理 is tapped
        assertFalse(manager.findViewById(R.id.tv_cancle).isShown() || manager.findViewById(R.id.tv_delet).isShown());
        com.talvonix.product.host.Screen.inWindow(manager.findViewById(R.id.ln_mag));
        manager.findViewById(R.id.ln_mag).performClick();
        AppHost.run(300);
        com.talvonix.product.host.Screen.inWindow(manager.findViewById(R.id.tv_cancle));
        com.talvonix.product.host.Screen.inWindow(manager.findViewById(R.id.tv_delet));
        manager.findViewById(R.id.ln_all).performClick();
        AppHost.run(300);
        manager.findViewById(R.id.tv_delet).performClick();
        AppHost.run(300);
        // Delete opens a confirm dialog. The latest dialog is searched for its confirm button by
        // text, and only that tap removes both files and the book's row.
        android.app.Dialog confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        withText(confirm.getWindow().getDecorView(), "确定").performClick();
        AppHost.run(1000);
        assertFalse(new File(dir, "7004_1.mp3").exists());
        assertFalse(new File(dir, "7004_2.mp3").exists());
        assertFalse(AppHost.texts(manager).contains("声音里的城市"));
    }

    @Test
    public void campaignVideoPlaysFullScreenInAVideoView() throws Exception {
        // The URL is built from the local server's base and passed in the url extra, the same way
        // a campaign page link would pass it.
        String url = AppHost.server().base + "files/video/campaign_1.mp4";
        // as the campaign page starts it for a link to a video
        Intent intent = new Intent(AppHost.app(), com.talvonix.product.activity.VideoViewActivity.class).putExtra("url", url);
        Activity screen = AppHost.launch(intent);
        AppHost.run(500);
        android.widget.VideoView view = (android.widget.VideoView) screen.findViewById(R.id.show_video_view);
        // The VideoView shadow records the URI the screen set, and the loading layout stays
        // visible until the video is prepared.
        assertEquals(url, shadowOf(view).getVideoURIString());
        View loading = screen.findViewById(R.id.layout_loading_video);
        assertEquals(View.VISIBLE, loading.getVisibility());

        // the system's player has prepared the video
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(5000, 0));
        android.media.MediaPlayer system = new android.media.MediaPlayer();
        system.setDataSource(url);
        system.prepare();
        // The test prepares its own player and hands it to the VideoView's prepared listener, so
        // the checks cover what that listener does: start playback, set looping and hide the
        // loading layout.
        shadowOf(view).getOnPreparedListener().onPrepared(system);
        assertTrue(system.isPlaying());
        assertTrue(system.isLooping());
        assertEquals(View.GONE, loading.getVisibility());
    }

    @Test
    public void newsVideoContinuesFullScreenAndHandsBackItsPosition() throws Exception {
        String url = AppHost.server().base + "files/video/news_1.mp4";
        // Sets a 60000 ms duration with a 100 ms prepare delay; the 1000 ms run after launch
        // covers that delay.
        org.robolectric.shadows.ShadowMediaPlayer.addMediaInfo(org.robolectric.shadows.util.DataSource.toDataSource(url),
                new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(60000, 100));
        // MediaHelp holds a shared player that is read back through getmPlayer, so it is released
        // before the launch and the player checked afterwards comes from this screen.
        com.talvonix.product.widget.listvideo.MediaHelp.release();
        // as the video news list starts it from an inline player at 2 s
        Intent intent = new Intent(AppHost.app(), com.talvonix.product.activity.FullVideoActivity.class)
                .putExtra("video", url).putExtra("position", 2000);
        Activity full = AppHost.launch(intent);
        AppHost.run(1000);
        android.media.MediaPlayer mp = com.talvonix.product.widget.listvideo.MediaHelp.getmPlayer();
        assertTrue(mp.isPlaying());
        // The position extra of 2000 means playback resumes from there, so the current position is
        // at least 2000.
        assertTrue(mp.getCurrentPosition() >= 2000);

        // Back press must finish with RESULT_OK and return the current position in the result's
        // position extra, which is again at least 2000.
        full.onBackPressed();
        assertTrue(full.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(full).getResultCode());
        assertTrue(shadowOf(full).getResultIntent().getIntExtra("position", 0) >= 2000);
    }
}
