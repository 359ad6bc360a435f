// Stand-in for the reader engine's bookmark/note (the FBReader-based reader engine is not available
// here): the passage a note is on and the note's text.
package org.geometerplus.fbreader.book;

import java.io.Serializable;

public class Bookmark implements Serializable {
    /** The passage of the book the note is attached to. */
    public String myOriginalText;
    private String text;

    public String getOriginalText() {
        return myOriginalText;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
