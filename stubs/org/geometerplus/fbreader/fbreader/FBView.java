// Stand-in for the reader engine's text view (the FBReader-based reader engine is not available
// here): it lays out no pages, so its position is page 0 of 0.
package org.geometerplus.fbreader.fbreader;

public class FBView {

    public void gotoPosition(int paragraphIndex, int elementIndex, int charIndex) {
    }

    public PagePosition pagePosition() {
        // Fixed 0 of 0 here; FBReader computes it from laid-out pages.
        return new PagePosition(0, 0);
    }

    /** Current page number and page count. */
    public static class PagePosition {
        public final int Current;
        public final int Total;

        public PagePosition(int current, int total) {
            Current = current;
            Total = total;
        }
    }
}
