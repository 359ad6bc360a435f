/*
 * Robolectric tests for the book shelf. Each starts a bare AppCompatActivity as home and empties
 * the shelf. It then downloads books with Utils.downLoadBook and records them through
 * ShelvesDataManager. Last, it adds a shelf fragment and checks its rows, popups, dialogs,
 * launched intents or download tasks. emptyShelf must run first, because it sets home and
 * homeScreen, which the other helpers use. download blocks until its listener finishes or fails,
 * so the shelf data is settled before showShelf adds the style-400 fragment. Some tests hold the
 * server object's monitor so that a request or download is still pending while they act.
 */
package com.talvonix.product.shelf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import com.lzy.okgo.model.Progress;
import com.lzy.okserver.OkDownload;
import com.lzy.okserver.download.DownloadListener;
import com.lzy.okserver.download.DownloadTask;
import com.talvonix.product.R;
import com.talvonix.product.book.Books;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.bean.Column;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.host.Screen;
import com.talvonix.product.util.ColumnUtils;

import java.io.File;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class BookRackFragmentTest {

    /** Downloads a book onto the shelf the way the book detail's download button does. */
    private static void download(Activity activity, String id, String name, int type) throws Exception {
        Book book = new Book();
        book.bookID = id;
        book.mName = name;
        book.bookType = type;
        book.downUrl = "http://127.0.0.1:18080/files/book/" + id + "/book.zip";
        // The latch opens on finish or on error, so a failed download also ends the wait and shows
        // up later as a missing shelf row.
        final CountDownLatch done = new CountDownLatch(1);
        Utils.downLoadBook(activity, book, false, name, new DownloadListener("test-" + id) {
            public void onStart(Progress p) { }
            public void onProgress(Progress p) { }
            public void onError(Progress p) { done.countDown(); }
            // Only a finished download is recorded on the shelf, through finishBook.
            public void onFinish(File f, Progress p) { ShelvesDataManager.finishBook(activity, book); done.countDown(); }
            public void onRemove(Progress p) { }
        });
        // This runs up to 50 rounds of AppHost.run(100) and stops early once the latch opens.
        // await then waits up to one more real second before the assert.
        for (int i = 0; i < 50 && done.getCount() > 0; i++) AppHost.run(100);
        assertTrue(done.await(1, TimeUnit.SECONDS));
    }

    /**
     * Kept so that a test can drive the home activity's lifecycle, as the leave-early test does.
     */
    private org.robolectric.android.controller.ActivityController<AppCompatActivity> homeScreen;
    /**
     * Set by emptyShelf; every later helper works on this activity.
     */
    private AppCompatActivity home;

    /** The app started with an empty shelf. */
    private void emptyShelf() throws Exception {
        AppHost.freshStart();
        Books.shelfTables();
        homeScreen = Robolectric.buildActivity(AppCompatActivity.class).setup();
        home = homeScreen.get();
        home.setTheme(R.style.AppTheme);
        // The loop walks an array taken before any delete, so removals cannot change what it
        // visits. Books left over from earlier runs are cleared.
        for (Book b : ShelvesDataManager.getBookList(home).toArray(new Book[0])) ShelvesDataManager.deleteBook(home, b);
    }

    /** The app started with two books downloaded, and the home screen's shelf tab (style 400) shown. */
    private void shelfWithTwoBooks() throws Exception {
        emptyShelf();
        download(home, "7001", "城市简史", Book.BOOK_TYPE_EPUB);
        // One EPUB and one PDF, so the shelf holds two book types.
        download(home, "7002", "山海之间", Book.BOOK_TYPE_PDF);
        showShelf();
    }

    /** The home screen's shelf tab (style 400) shown. */
    private void showShelf() throws Exception {
        Column column = new Column();
        // Style 400 is the value that getMainFragment is asserted to turn into a BookRackFragment.
        // The id and name only label the column.
        column.setColumnId(9400);
        column.setColumnName("书架");
        column.setColumnStyle(400);
        Fragment shelf = ColumnUtils.getMainFragment(home, column, null);
        assertTrue(shelf instanceof BookRackFragment);
        // commitNow attaches the fragment synchronously, so its views exist before the run and the
        // reads that follow.
        home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shelf).commitNow();
        AppHost.run(1000);
    }

    @Test
    public void theShelfListsDownloadedBooksAndOpensOneInTheReader() throws Exception {
        shelfWithTwoBooks();
        List<String> texts = AppHost.texts(home);
        // The shelf shows its four type tabs.
        assertTrue(texts.containsAll(java.util.Arrays.asList("图书", "音频", "期刊", "视频")));
        assertTrue(texts.contains("城市简史"));
        assertTrue(texts.contains("山海之间"));

        Books.tapRow(Books.row(home, "城市简史"));
        // The tap yields the reader's intent rather than a running reader. Launching that intent
        // by hand must show the book's name as the first text.
        Intent reader = AppHost.run(1000);
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        assertTrue(AppHost.texts(AppHost.launch(reader)).get(0).startsWith("城市简史"));
    }

    @Test
    public void editModeSelectsBooksAndDeletesTheChosenOne() throws Exception {
        shelfWithTwoBooks();
        // A long press opens the actions popup, which is then read as the latest popup window.
        Books.row(home, "城市简史").performLongClick();
        PopupWindow actions = shadowOf(AppHost.app()).getLatestPopupWindow();
        assertEquals("删除", ((TextView) actions.getContentView().findViewById(R.id.tv_delet)).getText().toString());
        AppHost.run(200);
        // Selection trace: the long press picks 城市简史, this tap adds 山海之间, and the next tap drops
        // 城市简史, so only 山海之间 (7002) stays chosen.
        Books.tapRow(Books.row(home, "山海之间"));
        AppHost.run(200);
        Books.tapRow(Books.row(home, "城市简史"));   // a second tap unselects it
        AppHost.run(200);
        // 详情 pages the chosen book's card in a popup
        actions.getContentView().findViewById(R.id.tv_detail).performClick();
        AppHost.run(1500);
        // The card is a new popup and is now the latest one. The actions popup is still held for
        // the delete below.
        PopupWindow detail = shadowOf(AppHost.app()).getLatestPopupWindow();
        List<String> card = AppHost.textsOf(detail.getContentView());
        assertTrue(card.toString(), card.contains("山海之间") && !card.contains("城市简史"));
        // the cover keeps its size, so the title, author, publisher, size and 查看详情 show in the popup; 查看详情 opens the book
        android.view.View page = detail.getContentView();
        Screen.bounded(page.findViewById(R.id.iv_book_cover), 90, 120);
        for (int id : new int[]{R.id.tv_book_name1, R.id.tv_author, R.id.tv_press, R.id.tv_size, R.id.ln_detail}) {
            Screen.whole(page.findViewById(id));
        }
        page.findViewById(R.id.ln_detail).performClick();
        Intent book = AppHost.run(300);
        assertEquals(com.talvonix.product.activity.BookDetailActivity.class.getName(), book.getComponent().getClassName());
        assertEquals("7002", book.getStringExtra("bookId"));
        // The card is dismissed before the delete goes through the actions popup.
        detail.dismiss();
        actions.getContentView().findViewById(R.id.tv_delet).performClick();
        // The delete asks for confirmation in a dialog; its 确定 view is found in the dialog's decor
        // view and clicked.
        Dialog confirm = ShadowDialog.getLatestDialog();
        Screen.text(confirm.getWindow().getDecorView(), "确定").performClick();
        AppHost.run(1000);
        List<String> texts = AppHost.texts(home);
        assertTrue(texts.contains("城市简史"));
        assertFalse(texts.contains("山海之间"));
        // The book is gone from the data manager as well as from the screen.
        assertNull(ShelvesDataManager.getBookByID(home, "7002"));
    }

    @Test
    public void leavingBeforeABooksCardArrivesEndsQuietly() throws Exception {
        emptyShelf();
        download(home, "7001", "城市简史", Book.BOOK_TYPE_EPUB);
        showShelf();
        Books.row(home, "城市简史").performLongClick();
        PopupWindow actions = shadowOf(AppHost.app()).getLatestPopupWindow();
        AppHost.run(200);
        // the back end is slow: the card asks for the book, and the reader leaves before the answer
        synchronized (AppHost.server()) {
            actions.getContentView().findViewById(R.id.tv_detail).performClick();
            AppHost.run(500);
            // The card's popup is already up while its book request is still pending.
            assertTrue(shadowOf(AppHost.app()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_book_name1) != null);
            homeScreen.pause().stop().destroy();
        }
        AppHost.run(1000);
    }

    /** The journal shelf shows a journal being downloaded, with the icon that pauses it; a second tap continues it. */
    @Test
    public void journalShelfShowsADownloadingJournal() throws Exception {
        emptyShelf();
        Book book = new Book();
        book.bookID = "7001";
        book.mName = "城市周刊";
        book.bookType = 4;
        book.downUrl = "http://127.0.0.1:18080/files/book/7001/book.zip";
        synchronized (AppHost.server()) {   // the back end is slow: the download is still running
            // No listener is given, so finishBook never records this book; the journal shelf has
            // to show it from the running download alone.
            Utils.downLoadBook(home, book, false, book.mName, null);
            com.talvonix.product.shelf.fragments.QikanFragement shelf = new com.talvonix.product.shelf.fragments.QikanFragement();
            // The journal fragment is added directly rather than through a column.
            home.getSupportFragmentManager().beginTransaction().add(android.R.id.content, shelf).commitNow();
            AppHost.run(300);
            android.view.View icon = shelf.getView().findViewById(R.id.iv_action_book_item);
            assertTrue(icon.isShown());
            DownloadTask task = OkDownload.getInstance().getTask(book.downUrl);
            icon.performClick();
            // The first tap pauses the running task. The second tap puts it in WAITING, queued to
            // go on, not straight back to loading.
            assertEquals(Progress.PAUSE, task.progress.status);
            icon.performClick();
            assertEquals(Progress.WAITING, task.progress.status);
        }
        // The run after the block, once the monitor is released, lets the held download go on.
        AppHost.run(1000);
    }

    /** A video book's chapter list takes progress broadcasts again after the screen comes back, and leaves no receiver once closed. */
    @Test
    public void chapterListLetsGoOfItsProgressReceiverWhenClosed() throws Exception {
        AppHost.freshStart();
        // A plain Activity with the framework fragment manager hosts the chapter list.
        org.robolectric.android.controller.ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        com.talvonix.product.shelf.fragments.MediaListFragment list = new com.talvonix.product.shelf.fragments.MediaListFragment();
        list.setArguments(new com.talvonix.product.book.bean.CityBookModel(), new java.util.ArrayList<>(), -1);
        screen.get().getFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        Intent progress = new Intent("action_chapter_progress");
        // The screen goes through a full pause, stop, start and resume before the check, so the
        // receiver must be registered again on return and not only at first show.
        screen.pause().stop().start().resume();
        // hasReceiverForIntent matches receivers by the action_chapter_progress action.
        assertTrue(shadowOf(AppHost.app()).hasReceiverForIntent(progress));
        screen.pause().stop().destroy();
        // Once the screen is destroyed, no receiver for that action may remain.
        assertFalse(shadowOf(AppHost.app()).hasReceiverForIntent(progress));
    }

    @Test
    public void aPausedDownloadStaysPausedWhenTheShelfShowsIt() throws Exception {
        emptyShelf();
        Book book = new Book();
        book.bookID = "7001";
        book.mName = "城市简史";
        book.bookType = Book.BOOK_TYPE_EPUB;
        book.downUrl = "http://127.0.0.1:18080/files/book/7001/book.zip";
        // The download starts with no listener, so only the task's status is followed.
        Utils.downLoadBook(home, book, false, book.mName, null);
        DownloadTask task = OkDownload.getInstance().getTask(book.downUrl);
        task.pause();   // what the row's status button does
        assertEquals(Progress.PAUSE, task.progress.status);
        showShelf();
        assertTrue(AppHost.texts(home).contains("城市简史"));
        // Showing the shelf must leave the paused task paused instead of restarting it.
        assertEquals(Progress.PAUSE, task.progress.status);
    }
}
