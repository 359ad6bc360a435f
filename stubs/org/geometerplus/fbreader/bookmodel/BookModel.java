// Stand-in for the reader engine's parsed book (the FBReader-based reader engine is not available
// here): its contents tree and text; the stand-in parses nothing, so both are empty.
package org.geometerplus.fbreader.bookmodel;

public class BookModel {
    public final TOCTree TOCTree = new TOCTree();

    private final TextModel textModel = new TextModel() {
        @Override
        public int getParagraphsNumber() {
            // Fixed 0 here; FBReader's model counts the parsed book's paragraphs.
            return 0;
        }
    };

    public TextModel getTextModel() {
        return textModel;
    }

    /** The book's text as paragraphs. */
    public interface TextModel {
        int getParagraphsNumber();
    }
}
