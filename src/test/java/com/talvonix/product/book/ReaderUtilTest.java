/*
 * Robolectric tests of ReaderUtil.readeBook, which picks where a shelf book opens by its type.
 * Each book is built by downloaded, which copies book.zip from the local test back end into the
 * book's files folder. The app is then run with AppHost.run to catch the Intent it starts. The
 * first test opens an EPUB in FBReader and drives the reader's callbacks on LinksRerader, checking
 * that notes and read time reach the back end. The second test checks how a PDF, a magazine and a
 * TXT are routed.
 */
package com.talvonix.product.book;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.artifex.mupdf.viewer.DocumentActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.talvonix.product.host.SignIn;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.host.AppHost;
import com.talvonix.product.newsdetail.ReadWebViewActivity;
import com.talvonix.product.util.CompassUtil;
import com.velrevio.LinksRerader;
import com.velrevio.Note;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.geometerplus.android.fbreader.FBReader;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReaderUtilTest {

    /** A shelf book whose folder holds the book.zip the back end serves for it, as a finished download leaves it. */
    private static Book downloaded(String id, String name, int type) throws Exception {
        // The result is dropped; the call is made before the back end's URL below is read.
        AppHost.server();
        Book book = new Book();
        book.bookID = id;
        book.mName = name;
        book.bookType = type;
        File dir = new File(AppHost.app().getFilesDir(), "books/" + id);
        dir.mkdirs();
        // mData keeps a trailing separator; the PDF test later expects the opened file at
        // 7002/book/book.pdf under this folder, beside book.zip.
        book.mData = dir.getPath() + File.separator;
        try (InputStream in = new URL("http://127.0.0.1:18080/files/book/" + id + "/book.zip").openStream()) {
            // REPLACE_EXISTING lets a repeat call for the same id overwrite an earlier book.zip
            // instead of failing because the file already exists.
            Files.copy(in, new File(dir, "book.zip").toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return book;
    }

    private static Activity shelf() throws Exception {
        // The tables are created first, as the home screen does at app start, before the shelf
        // activity that readeBook is given.
        Books.shelfTables();
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void anEpubOpensInTheReaderAndItsNotesAndReadTimeComeBack() throws Exception {
        // Signs in the reader whose id the back end later records on notes and reads as 1001.
        SignIn.reader();
        Activity shelf = shelf();
        ReaderUtil.readeBook(shelf, downloaded("7001", "城市简史", Book.BOOK_TYPE_EPUB));
        // Runs the app for 1000 ms and hands back the Intent that readeBook started.
        Intent next = AppHost.run(1000);
        assertEquals(FBReader.class.getName(), next.getComponent().getClassName());
        Activity reader = AppHost.launch(next);
        assertTrue(AppHost.texts(reader).get(0).startsWith("城市简史"));
        // isReadState is 1 while the book is open in the reader; readTime further down sets it
        // back to 0.
        assertEquals(1, CompassUtil.isReadState);

        // the reader's answers: a note written and changed, another deleted, the reading session ended
        Note note = new Note();
        note.setUid("n-books-1");
        note.setText("一座城市的千年变迁");
        note.setContent("值得再读");
        LinksRerader.readerListener.saveNote(note);
        Note other = new Note();
        other.setUid("n-books-2");
        other.setText("从村落到都市");
        LinksRerader.readerListener.saveNote(other);
        // Each step gets a second of app time, so the save has reached the back end before the
        // delete is sent.
        AppHost.run(1000);
        LinksRerader.readerListener.deleteNote("n-books-2");
        AppHost.run(1000);
        // Only notes whose uid starts with n-books- are counted, so other notes on the back end
        // don't change the count; the last match is kept for the field checks.
        JsonObject kept = null;
        int mine = 0;
        for (JsonElement e : AppHost.server().state("notes")) {
            JsonObject n = e.getAsJsonObject();
            if (n.get("uid").getAsString().startsWith("n-books-")) {
                mine++;
                kept = n;
            }
        }
        assertEquals(1, mine);
        assertEquals("n-books-1", kept.get("uid").getAsString());
        assertEquals("1001", kept.get("userId").getAsString());
        assertEquals("7001", kept.get("bookId").getAsString());
        assertTrue(kept.get("bookNote").getAsString().contains("值得再读"));

        // 65 seconds in the reader reach the back end as 65 seconds of reading
        LinksRerader.exitAction.readTime("7001", 65000, 0.4f, 1);
        assertEquals(0, CompassUtil.isReadState);
        AppHost.run(1000);
        String reads = AppHost.server().state("reads").toString();
        // The JSON text is matched as a substring, so userId, bookId and pageTime must appear in
        // this order, next to one another.
        assertTrue(reads, reads.contains("\"userId\":\"1001\",\"bookId\":\"7001\",\"pageTime\":65,"));
    }

    @Test
    public void aPdfOpensInThePdfViewerAMagazineInItsPageAndATxtNowhere() throws Exception {
        // Unlike the first test, no reader signs in here.
        AppHost.freshStart();
        Activity shelf = shelf();
        ReaderUtil.readeBook(shelf, downloaded("7002", "山海之间", Book.BOOK_TYPE_PDF));
        Intent pdf = AppHost.run(1000);
        assertEquals(DocumentActivity.class.getName(), pdf.getComponent().getClassName());
        // book.pdf must exist on disk when the viewer starts, though only book.zip was placed in
        // the folder.
        assertTrue(pdf.getData().getPath().endsWith("7002/book/book.pdf"));
        assertTrue(new File(pdf.getData().getPath()).isFile());

        Book magazine = new Book();
        magazine.bookID = "7007";
        magazine.mName = "科学月刊 2024年第5期";
        magazine.bookType = Book.BOOK_TYPE_MAGAZINE;
        // A magazine needs no download: its downUrl becomes the code parameter of the page URL,
        // and its name becomes the page title.
        magazine.downUrl = "bk7007";
        ReaderUtil.readeBook(shelf, magazine);
        Intent page = AppHost.run(1000);
        assertEquals(ReadWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("URL").contains("qikan/detail?code=bk7007"));
        assertEquals("科学月刊 2024年第5期", page.getStringExtra("title"));

        Book txt = downloaded("7001", "城市简史", Book.BOOK_TYPE_TXT);
        ReaderUtil.readeBook(shelf, txt);
        // A TXT starts no activity within 500 ms, yet readeBook still sets the application's
        // currentBook.
        assertNull(AppHost.run(500));
        assertNotNull(ReaderApplication.getInstace().currentBook);
    }
}
