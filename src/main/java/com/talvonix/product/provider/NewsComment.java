/*
 * Lists the comment-table columns in the order index-based cursor readers rely on; the names must
 * match DBHelper's newscommentlib.
 */
package com.talvonix.product.provider;

/**
 * Columns of the user's comments table (newscommentlib).
 */
public class NewsComment {

    public static final String[] PROJECTION_COMMENT = {"_id", "NEWS_COMMENT_ID", "NEWS_COMMENT_CONTENT",
            "NEWS_COMMENT_USERNAME", "NEWS_COMMENT_COMMENTTIME", "NEWS_COMMENT_GREAT", "NEWS_COMMENT_ARTICLEID",
            "NEWS_COMMENT_ARTICLETITLE", "NEWS_COMMENT_ATTR"};
}
