/*
 * Robolectric tests of the LinksRerader entry points and the note screens, run in the app that
 * AppHost provides. Each test uses a bare Activity as the launching screen and calls a static
 * method. It then reads the next started intent from the Robolectric shadow to see which screen
 * was asked for. LinksRerader keeps the current book in static fields (bookID, bookPath, book), so
 * the assertions depend on the order of the calls within a test. Book files are written into the
 * app's files or cache directory with the write helper.
 */
package com.velrevio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;

import com.talvonix.product.host.AppHost;
import com.velrevio.activity.OpenActivity;

import java.io.File;
import java.io.FileOutputStream;

import net.lingala.zip4j.core.ZipFile;
import net.lingala.zip4j.model.ZipParameters;
import net.lingala.zip4j.util.Zip4jConstants;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LinksReaderTest {
    /**
     * Creates missing parent folders first, so that nested names such as book/7001/book.epub can
     * be written. It stores the text as UTF-8 and returns the file so that callers can use its
     * path.
     */
    private static File write(File dir, String name, String text) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(text.getBytes("UTF-8"));
        }
        return f;
    }

    @Test
    public void openBookPathKeepsTheBookAndOpensTheReaderOnlyForAFileThatExists() throws Exception {
        Activity shelf = Robolectric.setupActivity(Activity.class);
        // The content is not a real EPUB. The test only shows that an existing file at this path
        // is accepted and the reader is started.
        File epub = write(AppHost.app().getFilesDir(), "book/7001/book.epub", "epub");
        LinksRerader.openBookPath(shelf, epub.getPath(), "城市简史", "7001");
        Intent reader = shadowOf(shelf).getNextStartedActivity();
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        assertEquals("7001", LinksRerader.bookID);
        assertEquals(epub.getPath(), LinksRerader.bookPath);

        // This file does not exist, so no screen starts and bookID stays 7001. A failed open
        // leaves the previous book's static state as it was.
        LinksRerader.openBookPath(shelf, new File(AppHost.app().getFilesDir(), "none.epub").getPath(), "夜读时光", "7003");
        assertNull(shadowOf(shelf).getNextStartedActivity());
        assertEquals("7001", LinksRerader.bookID);
    }

    @Test
    public void encryptedBookIsUnpackedWithItsKeyThenOpened() throws Exception {
        // Builds a minimal EPUB layout in a folder and packs it into a zip4j archive with standard
        // encryption under the password k-1001.
        File src = new File(AppHost.app().getCacheDir(), "src");
        write(src, "mimetype", "application/epub+zip");
        write(src, "META-INF/container.xml", "<container/>");
        write(src, "OEBPS/chapter1.xhtml", "<html><body>第一章</body></html>");
        File locked = new File(AppHost.app().getCacheDir(), "locked.zip");
        ZipParameters p = new ZipParameters();
        p.setEncryptFiles(true);
        p.setEncryptionMethod(Zip4jConstants.ENC_METHOD_STANDARD);
        p.setPassword("k-1001");
        // With the root folder excluded, mimetype and META-INF sit at the top of the archive
        // rather than under src/.
        p.setIncludeRootFolder(false);
        new ZipFile(locked).addFolder(src, p);

        Activity shelf = Robolectric.setupActivity(Activity.class);
        // The overload that takes a key goes to OpenActivity instead of the reader, and it
        // finishes the launching screen.
        LinksRerader.openBookPath(shelf, locked.getPath(), "山海之间", "7002", "k-1001");
        Intent open = shadowOf(shelf).getNextStartedActivity();
        assertEquals(OpenActivity.class.getName(), open.getComponent().getClassName());
        assertTrue(shelf.isFinishing());

        // the system binds OpenActivity to the declared OpenService
        OpenService service = Robolectric.buildService(OpenService.class).create().get();
        // Robolectric does not start a declared service on bind. This makes OpenActivity's
        // bindService receive the binder of a real OpenService instance.
        shadowOf(AppHost.app()).setComponentNameAndServiceForBindService(
                new ComponentName(AppHost.app(), OpenService.class), service.onBind(new Intent()));
        Activity opening = AppHost.launch(open);
        Intent reader = null;
        // Calls AppHost.run(100) repeatedly, for up to five seconds, until it yields the reader
        // intent. If none comes, reader stays null and the assertion below fails with a
        // NullPointerException.
        long end = System.currentTimeMillis() + 5000;
        while (reader == null && System.currentTimeMillis() < end) {
            reader = AppHost.run(100);
        }
        assertEquals(FBReader.class.getName(), reader.getComponent().getClassName());
        // The unpacked book is expected at files/d<bookID>.epub (here d7002.epub), and bookPath
        // must point there. The file must also pass validEpub.
        File epub = new File(AppHost.app().getFilesDir(), "d7002.epub");
        assertEquals(epub.getPath(), LinksRerader.bookPath);
        assertTrue(LinksRerader.validEpub(opening, epub.getPath()));
    }

    /** The reader engine as the reading screen runs it, noting what the app asks of it. */
    static final class RecordingReader extends org.geometerplus.fbreader.fbreader.FBReaderApp {
        /**
         * Action ids in call order. The tests compare the whole list, so one extra call to any of
         * the three overridden methods breaks them.
         */
        final java.util.List<String> asked = new java.util.ArrayList<>();

        @Override
        public void runActionByActionId(String actionId) {
            asked.add(actionId);
        }

        @Override
        public void runAction(String actionId, Object... params) {
            asked.add(actionId);
        }

        @Override
        public void synNote() {
            asked.add("synNote");
        }
    }

    @Test
    public void otherReaderCallsOpenTheBookTheirWayAndDriveTheOpenReader() throws Exception {
        Activity shelf = Robolectric.setupActivity(Activity.class);
        File epub = write(AppHost.app().getFilesDir(), "book/7004/book.epub", "epub");
        // Opening with a rate of 0.4f must still start the reader and set bookID.
        LinksRerader.openDirectoryRate(shelf, epub.getPath(), "城市简史", "7004", 0.4f);
        assertEquals(FBReader.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
        assertEquals("7004", LinksRerader.bookID);
        // openBookSerial also refuses a missing file and starts nothing.
        LinksRerader.openBookSerial(shelf, new File(AppHost.app().getFilesDir(), "none.epub").getPath(), "夜读时光", "7003");
        assertNull(shadowOf(shelf).getNextStartedActivity());
        LinksRerader.openBookSerial(shelf, epub.getPath(), "夜读时光", "7003");
        assertEquals(FBReader.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
        assertEquals("7003", LinksRerader.bookID);
        // LinksRerader.book now holds the last opened book (title 夜读时光). openBookActivity puts it
        // into the intent, and getBookExtra reads it back.
        LinksRerader.openBookActivity(shelf, LinksRerader.book, new org.geometerplus.fbreader.book.Bookmark());
        Intent withBook = shadowOf(shelf).getNextStartedActivity();
        assertEquals("夜读时光", org.links.reader.core.FBReaderIntents.getBookExtra(withBook).getTitle());
        // Given only a name, this leaves a non-empty file of that name in the files directory,
        // opens it in the reader, and uses the name itself as bookID.
        LinksRerader.openAssertActivity(shelf, "provate.txt");
        assertTrue(new File(AppHost.app().getFilesDir(), "provate.txt").length() > 0);
        assertEquals(FBReader.class.getName(), shadowOf(shelf).getNextStartedActivity().getComponent().getClassName());
        assertEquals("provate.txt", LinksRerader.bookID);

        // This reader is never passed to LinksRerader, yet the static calls below reach it, so it
        // has to be created before them.
        RecordingReader reader = new RecordingReader();
        LinksRerader.goToNextPage();
        LinksRerader.goToPrePage();
        LinksRerader.synNote();
        // The page calls arrive as the action ids nextPage and previousPage, and synNote arrives
        // through the engine's own synNote.
        assertEquals(java.util.Arrays.asList("nextPage", "previousPage", "synNote"), reader.asked);
    }

    @Test
    public void noteScreensReturnTheNoteOrSaveItThroughTheReader() throws Exception {
        RecordingReader reader = new RecordingReader();
        Activity book = Robolectric.setupActivity(Activity.class);
        org.geometerplus.fbreader.book.Bookmark mark = new org.geometerplus.fbreader.book.Bookmark();
        // myOriginalText is the quoted passage that note_text shows. setText gives the existing
        // note that et_content is filled with.
        mark.myOriginalText = "山高水长";
        mark.setText("旧笔记");
        // Started for a result with request code 5. The note screen is then built from that same
        // intent.
        com.velrevio.activity.LInksNoteActivity.startNoteActivity(book, mark, 5);
        org.robolectric.shadows.ShadowActivity.IntentForResult asked = shadowOf(book).getNextStartedActivityForResult();
        assertEquals(5, asked.requestCode);
        Activity note = Robolectric.buildActivity(com.velrevio.activity.LInksNoteActivity.class, asked.intent).setup().get();
        assertEquals("山高水长", ((android.widget.TextView) note.findViewById(org.geometerplus.zlibrary.ui.android.R.id.note_text)).getText().toString());
        android.widget.EditText text = note.findViewById(org.geometerplus.zlibrary.ui.android.R.id.et_content);
        assertEquals("旧笔记", text.getText().toString());
        assertEquals("0/0", ((android.widget.TextView) note.findViewById(org.geometerplus.zlibrary.ui.android.R.id.tv_length)).getText().toString());
        text.setText("新的笔记");
        // img_dl saves the note. The screen finishes with RESULT_OK and returns the typed text
        // twice: as the string extra note, and in the Bookmark under notebean, whose text is
        // replaced.
        note.findViewById(org.geometerplus.zlibrary.ui.android.R.id.img_dl).performClick();
        assertTrue(note.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(note).getResultCode());
        assertEquals("新的笔记", shadowOf(note).getResultIntent().getStringExtra("note"));
        assertEquals("新的笔记", ((org.geometerplus.fbreader.book.Bookmark) shadowOf(note).getResultIntent().getSerializableExtra("notebean")).getText());

        // The String overload opens the screen with only the selected passage.
        com.velrevio.activity.LInksNoteActivity.startNoteActivity(book, "一段选中的文字", 6);
        note = Robolectric.buildActivity(com.velrevio.activity.LInksNoteActivity.class, shadowOf(book).getNextStartedActivityForResult().intent).setup().get();
        assertEquals("一段选中的文字", ((android.widget.TextView) note.findViewById(org.geometerplus.zlibrary.ui.android.R.id.note_text)).getText().toString());
        // fl_return leaves with result code 11, which a caller can tell apart from RESULT_OK (-1).
        note.findViewById(org.geometerplus.zlibrary.ui.android.R.id.fl_return).performClick();
        assertEquals(11, shadowOf(note).getResultCode());

        // The edit screen is opened through a static method named like its class. Its save reaches
        // the RecordingReader made at the start of this test as the single action
        // updateNoteAction.
        com.velrevio.activity.LInksNoteEditActivity.LInksNoteEditActivity(book, mark, 7);
        Activity edit = Robolectric.buildActivity(com.velrevio.activity.LInksNoteEditActivity.class, shadowOf(book).getNextStartedActivityForResult().intent).setup().get();
        ((android.widget.EditText) edit.findViewById(org.geometerplus.zlibrary.ui.android.R.id.et_content)).setText("改过的笔记");
        edit.findViewById(org.geometerplus.zlibrary.ui.android.R.id.img_dl).performClick();
        assertTrue(edit.isFinishing());
        assertEquals(java.util.Collections.singletonList("updateNoteAction"), reader.asked);
    }

    @Test
    public void seekBarWritesItsProgressAsAPercent() {
        Activity host = Robolectric.setupActivity(Activity.class);
        MySeekBar bar = new MySeekBar(host);
        // With max 200 and progress 199 the share is 199 × 100 / 200 = 99.5, and the label is
        // expected as 99%. The fraction is cut off rather than rounded up.
        bar.setMax(200);
        bar.setProgress(199);
        // The 400×60 layout gives the bar a size, so that draw has room to place its label.
        bar.layout(0, 0, 400, 60);
        android.graphics.Canvas canvas = new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(400, 60, android.graphics.Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        org.robolectric.shadows.ShadowCanvas c = shadowOf(canvas);
        // The label is the last text drawn on the canvas, taken from Robolectric's record of drawn
        // text.
        assertEquals("99%", c.getDrawnTextEvent(c.getTextHistoryCount() - 1).text);
    }
}
