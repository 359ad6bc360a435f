/*
 * A plain mutable holder for a note's three strings; every field starts as null, and the setters
 * store values without any checks.
 */
package com.velrevio;

/**
 * A reader's note on a passage: uid identifies it, text is the passage, content what the reader
 * wrote.
 */
public class Note {
    /**
     * The key that LinksReaderListener.deleteNote receives to pick out the note.
     */
    private String uid;
    private String text;
    private String content;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
