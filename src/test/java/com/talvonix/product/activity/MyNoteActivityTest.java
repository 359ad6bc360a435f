/*
 * Saves notes through the reader's listener and checks two things: the notes screen groups them by
 * book, and opening one book shows only that book's notes.
 */
package com.talvonix.product.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.talvonix.product.host.SignIn;
import com.talvonix.product.book.Books;
import com.talvonix.product.book.ReaderListener;
import com.talvonix.product.host.AppHost;
import com.velrevio.LinksRerader;
import com.velrevio.Note;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyNoteActivityTest {

    /**
     * Saves one note as the reader would. The Note itself carries no book id, so the static
     * LinksRerader.bookID must be set first to place the note under the given book.
     */
    private static void note(String bookId, String uid, String passage, String written) {
        LinksRerader.bookID = bookId; // the book the reader has open
        Note n = new Note();
        n.setUid(uid);
        n.setText(passage);
        n.setContent(written);
        new ReaderListener().saveNote(n);
    }

    @Test
    public void myNotesListTheBooksAndABookItsNotes() throws Exception {
        SignIn.reader();
        note("7002", "n-mine-1", "远行的人总会归来", "写得真好");
        note("7002", "n-mine-2", "山与海之间", "想去看看");
        note("7001", "n-mine-3", "城市的千年", "记下来");
        AppHost.run(1000);

        Activity notes = AppHost.launch(new Intent(AppHost.app(), MyNoteActivity.class));
        AppHost.run(1000);
        List<String> texts = AppHost.texts(notes);
        // Two notes on 7002 and one on 7001 give two book rows, 山海之间 and 城市简史. Tapping the first
        // opens NoteInfoActivity with bookSign 7002.
        assertTrue(texts.contains("山海之间"));
        assertTrue(texts.contains("城市简史"));
        Books.tapRow(Books.row(notes, "山海之间"));
        Intent info = AppHost.run(500);
        assertEquals(NoteInfoActivity.class.getName(), info.getComponent().getClassName());
        assertEquals("7002", info.getStringExtra("bookSign"));

        Activity book = AppHost.launch(info);
        AppHost.run(1000);
        texts = AppHost.texts(book);
        assertTrue(texts.contains("写得真好"));
        // Each note shows its written text and its passage prefixed by 原文 and two spaces. The note
        // saved on 7001 must not appear here.
        assertTrue(texts.contains("原文  远行的人总会归来"));
        assertTrue(texts.contains("想去看看"));
        assertTrue(!texts.contains("记下来"));
    }
}
