/*
 * Builds a book detail URL from a book id and type and passes it to the shared BookService, which
 * reports the outcome to the caller's listener.
 */
package com.talvonix.product.book.presenter;

import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.welcome.presenter.Presenter;

public class BookPresenterIml implements Presenter {

    /**
     * 加载数据
     */
    public void loadBookData(String bookId,String bookType, CallBackListener callBackListener) {
        String url = String.format(SERVER_URL.BOOK_DETAIL_URL,bookId,bookType);
        BookService.getInstance().loadBookDetail(url, callBackListener,true);
    }

    @Override
    public void initialized() {

    }

}
