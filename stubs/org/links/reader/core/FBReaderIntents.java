// Stand-in for the reader engine's intent helper (the FBReader-based reader engine is not available
// here): puts the book and bookmark to open into the reader's intent.
package org.links.reader.core;

import android.content.Intent;

import org.geometerplus.fbreader.book.Book;
import org.geometerplus.fbreader.book.Bookmark;

public class FBReaderIntents {
    private static final String KEY_BOOK = "fbreader.book";
    private static final String KEY_BOOKMARK = "fbreader.bookmark";

    public static void putBookExtra(Intent intent, Book book) {
        intent.putExtra(KEY_BOOK, book);
    }

    public static Book getBookExtra(Intent intent) {
        return intent == null ? null : (Book) intent.getSerializableExtra(KEY_BOOK);
    }

    public static void putBookmarkExtra(Intent intent, Bookmark bookmark) {
        intent.putExtra(KEY_BOOKMARK, bookmark);
    }
}
