// Stand-in for the reader engine's page counter (the FBReader-based reader engine is not available
// here): the page number the reader counts from, reset when a book is opened.
package org.fbreader.util;

public class PageUtill {
    private static int pageNo;

    public static void resetPageNo() {
        pageNo = 0;
    }
}
