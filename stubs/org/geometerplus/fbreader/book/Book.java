// Stand-in for the reader engine's book record (the FBReader-based reader engine is not available
// here): which file a book is, its title, encoding and language, and the reading position rate.
package org.geometerplus.fbreader.book;

import java.io.Serializable;

public class Book implements Serializable {
    private final long id;
    private final String path;
    private final String title;
    private final String encoding;
    private final String language;
    private float rate;

    public Book(long id, String path, String title, String encoding, String language) {
        this.id = id;
        this.path = path;
        this.title = title;
        this.encoding = encoding;
        this.language = language;
    }

    public String getTitle() {
        return title;
    }

    public String getPath() {
        return path;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }
}
