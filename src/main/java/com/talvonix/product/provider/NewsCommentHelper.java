/*
 * Stores, removes and reads comment records in the newscommentlib table through DBHelper. Each
 * create, delete, select and selectAll call fetches its own database handle from the helper and
 * closes it before returning, so none of them needs open() first. open() and close() manage a
 * longer-lived handle kept in the shared newsCommentDatabase field. Two create overloads map
 * either a Comment or a question-and-answer bean onto the same eight columns. select and selectAll
 * rebuild Comment objects from those columns by name.
 */
package com.talvonix.product.provider;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.question.bean.QuestionAnwserBean;

import java.util.ArrayList;

public class NewsCommentHelper {

    private DBHelper dbHelper = null;
    /**
     * Shared by open(), close() and every CRUD method; each CRUD method overwrites it with a fresh
     * handle and leaves that handle closed.
     */
    private SQLiteDatabase newsCommentDatabase = null;
    private Context mContext = null;

    public NewsCommentHelper(Context context) {
        mContext = context;
        dbHelper = new DBHelper(mContext);
    }

    /**
     * Lazily creates the helper and a writable handle; a later call leaves any existing non-null
     * handle in place.
     */
    public void open() {
        if (dbHelper == null) {
            dbHelper = new DBHelper(mContext);
        }
        if (newsCommentDatabase == null) {
            newsCommentDatabase = dbHelper.getWritableDatabase();
        }
    }

    /**
     * Closes the helper and then the held handle; neither reference is cleared, so both objects
     * stay assigned after closing.
     */
    public void close() {
        if (dbHelper != null) {
            dbHelper.close();
        }
        if (newsCommentDatabase != null) {
            newsCommentDatabase.close();
        }
    }

    /**
     * 插入一条数据
     */
    public boolean create(Comment data) {
        // Each column gets the matching Comment value, and select and selectAll read them back
        // under the same column names.
        newsCommentDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NEWS_COMMENT_ID", data.getId());
        values.put("NEWS_COMMENT_CONTENT", data.getContent());
        values.put("NEWS_COMMENT_USERNAME", data.getUserName());
        values.put("NEWS_COMMENT_COMMENTTIME", data.getCreated());
        values.put("NEWS_COMMENT_GREAT", data.getCountPraise());
        values.put("NEWS_COMMENT_ARTICLEID", data.getArticleId());
        values.put("NEWS_COMMENT_ARTICLETITLE", data.getArticleTitle());
        values.put("NEWS_COMMENT_ATTR", data.getAttr());

        // insert returns the new row id, or -1 when the insert fails, so only a positive id counts
        // as success.
        long rowId = newsCommentDatabase.insert("newscommentlib", null, values);

        newsCommentDatabase.close();
        if (rowId > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 功能描述:问答转评论，插入一条数据
     */
    public boolean create(QuestionAnwserBean data) {
        newsCommentDatabase = dbHelper.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put("NEWS_COMMENT_ID", data.getFiledId());
        // The question text fills both the content and title columns; article id is fixed at 0 and
        // attr at the empty string, since the bean carries no article.
        values.put("NEWS_COMMENT_CONTENT", data.getQuestion());
        values.put("NEWS_COMMENT_USERNAME", data.getAuthor());
        values.put("NEWS_COMMENT_COMMENTTIME", data.getTime());
        values.put("NEWS_COMMENT_GREAT", data.getPariseCount());
        values.put("NEWS_COMMENT_ARTICLEID", 0);
        values.put("NEWS_COMMENT_ARTICLETITLE", data.getQuestion());
        values.put("NEWS_COMMENT_ATTR", "");

        long rowId = newsCommentDatabase.insert("newscommentlib", null, values);

        newsCommentDatabase.close();
        if (rowId > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 功能描述:从数据库中删除评论信息
     */
    public boolean delete(int newsId) {
        newsCommentDatabase = dbHelper.getWritableDatabase();
        // The id is an int, so the where clause is always a plain number, e.g. id 42 gives
        // "NEWS_COMMENT_ID = 42"; every row with that id is removed.
        String where = "NEWS_COMMENT_ID" + " = " + newsId;
        long rowId = newsCommentDatabase.delete("newscommentlib", where, null);
        newsCommentDatabase.close();
        // delete returns the number of rows removed, so the result is true when at least one row
        // matched and false when none did.
        if (rowId > 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 功能描述:根据评论id查询数据库中的一条评论数据
     */
    public Comment select(int id) {

        newsCommentDatabase = dbHelper.getReadableDatabase();
        Comment read = new Comment();
        String where = "NEWS_COMMENT_ID" + " = " + id;
        Cursor cursor = newsCommentDatabase.query("newscommentlib",
                NewsComment.PROJECTION_COMMENT, where, null, null, null, null);
        // With no matching row the method returns null rather than an empty Comment; with
        // duplicate ids only the first row is read.
        if (null != cursor && cursor.getCount() > 0) {
            cursor.moveToFirst();
            read.setId(cursor.getInt(cursor
                    .getColumnIndex("NEWS_COMMENT_ID")));
            read.setContent(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_CONTENT")));
            read.setUserName(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_USERNAME")));
            read.setCreated(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_COMMENTTIME")));
            read.setCountPraise(cursor.getInt(cursor
                    .getColumnIndex("NEWS_COMMENT_GREAT")));
            read.setArticleId(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_ARTICLEID")));
            read.setArticleTitle(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_ARTICLETITLE")));
            read.setAttr(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_ATTR")));
        } else {
            read = null;
        }
        // The cursor is closed before the database that produced it.
        if (cursor != null) {
            cursor.close();
        }
        newsCommentDatabase.close();
        return read;
    }

    /**
     * 功能描述:从数据库中查出所有的评论数据
     */
    public ArrayList<Comment> selectAll() {
        newsCommentDatabase = dbHelper.getReadableDatabase();
        ArrayList<Comment> comments = new ArrayList<>();
        Cursor cursor = newsCommentDatabase.query("newscommentlib",
                NewsComment.PROJECTION_COMMENT, null, null, null, null, null);
        // A fresh cursor sits before the first row, so moveToNext visits every row; an empty table
        // yields an empty list, never null.
        while (cursor.moveToNext()) {
            Comment read = new Comment();
            read.setId(cursor.getInt(cursor
                    .getColumnIndex("NEWS_COMMENT_ID")));
            read.setContent(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_CONTENT")));
            read.setUserName(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_USERNAME")));
            read.setCreated(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_COMMENTTIME")));
            read.setCountPraise(cursor.getInt(cursor
                    .getColumnIndex("NEWS_COMMENT_GREAT")));
            read.setArticleId(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_ARTICLEID")));
            read.setArticleTitle(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_ARTICLETITLE")));
            read.setAttr(cursor.getString(cursor
                    .getColumnIndex("NEWS_COMMENT_ATTR")));
            comments.add(read);
        }
        cursor.close();
        newsCommentDatabase.close();
        return comments;
    }
}
