/*
 * Extends the purchased-book model with a favourite flag, a comment list and chapters held as
 * string maps. It is the object the detail screen receives once a JSON response is parsed.
 * Equality compares the inherited bookId. getModelType maps the detailed bookType onto the coarser
 * resource type codes.
 */
package com.talvonix.product.book.bean;

import com.talvonix.product.digital.Constants;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 书城中EpubBook对应的model
 *
 */
public class CityBookModel extends PurchasedBookModel implements Serializable {
    public static final int PDF = 11;
    public static final int EPUB = 12;
    public static final int RICH_MEDIA = 10;
    private static final long serialVersionUID = 1L;
    public String isFav;
    public ArrayList<CommentModel> mCommentList = new ArrayList<CommentModel>();
    public List<Map<String, String>> chapterList = new ArrayList<Map<String, String>>();

    public CityBookModel() {
    }

    public CityBookModel(String name, String date) {
    }

    public String getIsFav() {
        return isFav;
    }

    public void setIsFav(String isFav) {
        this.isFav = isFav;
    }

    public ArrayList<CommentModel> getmCommentList() {
        return mCommentList;
    }

    public void setmCommentList(ArrayList<CommentModel> mCommentList) {
        this.mCommentList = mCommentList;
    }

    public List<Map<String, String>> getChapterList() {
        return chapterList;
    }

    public void setChapterList(List<Map<String, String>> chapterList) {
        this.chapterList = chapterList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null) {
            return false;
        } else if (o instanceof CityBookModel) {
            // Only the other object's bookId is dereferenced, so it must be non-null. This one's
            // may be null.
            return ((CityBookModel) o).bookId.equals(bookId);
        } else {
            return false;
        }
    }

    /**
     * Each constant goes through Integer.valueOf and is compared with bookType. BOOK and PDF both
     * map to the BOOK resource type. For example, a bookType equal to the PDF code returns the
     * BOOK type code. A bookType that matches none of the branches returns -1.
     */
    public int getModelType() {
        if (bookType == Integer.valueOf(Constants.Resource.BOOKTYPE.BOOK) || bookType == Integer.valueOf(Constants.Resource.BOOKTYPE.PDF)) {
            return Integer.valueOf(Constants.Resource.TYPE.BOOK);
        } else if (bookType == Integer.valueOf(Constants.Resource.BOOKTYPE.AUDIO)) {
            return Integer.valueOf(Constants.Resource.TYPE.AUDIO);
        } else if (bookType == Integer.valueOf(Constants.Resource.BOOKTYPE.QIKAN)) {
            return Integer.valueOf(Constants.Resource.TYPE.QIKAN);
        } else if (bookType == Integer.valueOf(Constants.Resource.BOOKTYPE.VIDEO)) {
            return Integer.valueOf(Constants.Resource.TYPE.VIDEO);
        }
        return -1;
    }
}
