// Stand-in for the reader engine's table of contents (the FBReader-based reader engine is not
// available here): a contents entry and the paragraph it points at. Nothing is ever parsed here,
// so the tree stays empty.
package org.geometerplus.fbreader.bookmodel;

import org.geometerplus.zlibrary.core.tree.ZLTree;

public class TOCTree extends ZLTree<TOCTree> {
    private String text;
    private String numPercent;
    private Reference reference;
    private boolean expanded;

    public TOCTree() {
    }

    public String getText() {
        return text;
    }

    public String getNumPercent() {
        return numPercent;
    }

    public Reference getReference() {
        return reference;
    }

    public boolean getIsExpanded() {
        return expanded;
    }

    public void setIsExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    /** Where in the text an entry points. */
    public static class Reference {
        public final int ParagraphIndex;

        public Reference(int paragraphIndex) {
            ParagraphIndex = paragraphIndex;
        }
    }
}
