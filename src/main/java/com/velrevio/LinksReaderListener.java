/*
 * Implemented by the app for the reader: it controls reading aloud, stores and edits notes as Note
 * objects keyed by uid, and handles a book that cannot be opened.
 */
package com.velrevio;

import java.util.List;

/**
 * The app's side of the reader: reading aloud, the reader's notes, and a book that fails to open.
 */
public interface LinksReaderListener {
    void speaker(String info);

    boolean isSpeaker();

    void closeSpeaker();

    List<Note> getNoteList();

    String saveNote(Note note);

    String deleteNote(String uid);

    String updateNote(Note note);

    void handleBookError();
}
