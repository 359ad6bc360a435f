/*
 * Exit callback installed on LinksRerader.exitAction by ReaderUtil before an epub opens. readTime
 * adds the reading time for a book through CompassUtil. When read_mode is 1 it also sets the
 * reading state back to 0 and starts a new session.
 */
package com.talvonix.product.book;

import android.util.Log;

import com.velrevio.ExitAction;
import com.talvonix.product.util.CompassUtil;

public class ReadAction implements ExitAction {

    @Override
    public void readTime(String bookID, long time, float page, int read_mode) {
        Log.i("wenpuanalysissdk","exe============================"+time);
        CompassUtil.addToRead(bookID, time);
        if (read_mode == 1) {
            // Undoes the isReadState = 1 that ReaderUtil sets when it opens a book.
            CompassUtil.isReadState = 0;
            CompassUtil.makeNewSession();//创建一个新的Session
        }
    }

    @Override
    public void exitAction(float page) {
    }
}
