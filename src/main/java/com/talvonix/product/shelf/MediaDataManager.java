/*
 * Stores locally kept media chapters (books, audio, video and the like) as rows of one SQLite
 * table and turns query rows back into BookChapter objects. detectAndCreateBookTable must have run
 * before the other methods can find the table. A chapter is inserted with state 0 by
 * createNewBook, set to state 1 by finishBook, and removed by deleteBookChapter (row and file) or
 * by deleteBook (all rows of a book). The list readers differ only in their filter and sort order,
 * and each maps the same ten selected columns onto a BookChapter in the same index order.
 */
package com.talvonix.product.shelf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.talvonix.product.book.bean.BookChapter;
import com.talvonix.product.core.utils.DataUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * 本地媒体（书、音频、视频等）章节数据的存储。
 */
public class MediaDataManager {

	/**
	 * The table has no primary key or unique constraint, so the same mediaId can be inserted more
	 * than once.
	 */
	private static final String C_Book_Tab_Create_SQL = "create table "+ "t_book_media"
			+ "(bookorder INTEGER,mediaId TEXT,bookid TEXT,iconPath TEXT,bookPath Text,state INT,downUrl TEXT,booktype INT,bookname TEXT,coverUrl TEXT)";
	private static final String C_Book_Delete_SQL = " delete from t_book_media where bookid=?";
	/**
	 * state is fixed to 0 in the SQL, so the nine placeholders bind in order bookorder, mediaId,
	 * iconPath, bookPath, bookid, downUrl, booktype, bookname, coverUrl; createNewBook must pass
	 * its arguments in exactly that order.
	 */
	private static final String C_Book_Insert_SQL = "insert into t_book_media(bookorder,mediaId,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,coverUrl)values(?,?,?,?,?,0,?,?,?,?)";
	private static final String C_Book_List_SQL = " select bookorder,mediaId,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,coverUrl from t_book_media "
			+ " where bookid=? order by bookorder desc";
	private static final String C_Book_List_TYPE_SQL = " select bookorder,mediaId,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,coverUrl from t_book_media "
			+ " where booktype=? "
			+ " and state=1 order by bookorder desc";
	
	/**
	 * Selects the same rows as C_Book_List_TYPE_SQL: only state=1 records of the given booktype,
	 * newest bookorder first.
	 */
	private static final String C_Book_List_TYPE_FNIISH_SQL = " select bookorder,mediaId,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,coverUrl from t_book_media "
			+ " where booktype=? "
			+ " and state=1 order by bookorder desc";
	
	/**
	 * mediaId is a TEXT column, so the ascending sort compares strings: "10" sorts before "9".
	 */
	private static final String C_Book_FINISH_List_BYBOOKID_SQL = " select bookorder,mediaId,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,coverUrl from t_book_media "
			+ " where bookid=? "
			+ " and state=1  order by mediaId asc";
	
	private static final String C_Book_Update_Book_State_SQL = " update t_book_media set state=1 where bookid=? and mediaId=?";
	private static final String C_Book_BYID_SQL = " select bookorder,mediaId,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,coverUrl from t_book_media "
			+ " where mediaId=?  ";
	private static final String C_CHAPTER_Delete_SQL = " delete from t_book_media where mediaId=?";
	
	
	/**
	 * Public so that callers outside this class can refer to the table by the same name used in
	 * the existence check.
	 */
	public static final String C_Book_Tab_Name = "t_book_media";


	/**
	 * 创建媒体表
	 */
	public static synchronized void detectAndCreateBookTable(Activity activity) {
		// 检测媒体表是否存在，不存在则要创建。
		if (!DataUtils.checkTableExists(activity, C_Book_Tab_Name)) {

			// Runs only when the existence check fails; the method is synchronized on the class so
			// two concurrent callers cannot both pass the check and both issue the create.
			try {
				DataUtils.execSQL(activity, C_Book_Tab_Create_SQL);
			} catch (Exception e) {

			}
		}

	}

	/**
	 * 删除章节。
	 * 同时删除sd卡上的章节文件。
	 */
	public static void deleteBookChapter(Activity activity, BookChapter book) {

		// Only the caller's object is marked DELETED; the row is removed outright. Every row with
		// this mediaId is deleted, and book.mData must be non-null because the File constructor
		// rejects null.
		book.state=BookChapter.DELETED;
		DataUtils.execSQL(activity, C_CHAPTER_Delete_SQL, book.mediaId);
		File file=new File(book.mData);
		if(file.exists()){
			file.delete();
		}
		
	}
	
	/**
	 * 删除整书。
	 */
	public static void deleteBook(Activity activity, String bookid) {
		
		// Removes every chapter row of the book; files on storage are left as they are.
		DataUtils.execSQL(activity, C_Book_Delete_SQL, bookid);
	}
	
	
	public static void finishBook(Activity activity,BookChapter chapter){
		// Matches on both bookID and mediaId, and sets the row's state to 1, the value the
		// finished-list queries filter on.
		chapter.state=BookChapter.DOWNLOAD_SUCCESS;
		DataUtils.execSQL(activity, C_Book_Update_Book_State_SQL, chapter.bookID,chapter.mediaId);
	}
	/**
	 * 新增一条章节记录，状态为未完成。
	 */
	public static void createNewBook(Activity activity, BookChapter book) {

		// Seconds since the epoch, so chapters added later get a larger bookorder and sort first
		// in the descending lists; for example 1,234,567,890,123 ms becomes 1,234,567,890.
		book.mOrder = (int) (System.currentTimeMillis() / 1000);
		Log.d("links","add new book");
		DataUtils.execSQL(activity, C_Book_Insert_SQL, book.mOrder,
				book.mediaId, book.mCoverPath, book.mData,
				book.bookID, book.downUrl,book.bookType,book.mName,book.mCoverUrl);
	}
	public static BookChapter getBookByID(Context activity,String mediaID){

		BookChapter book=null;
	
		Cursor cursor = DataUtils.rawQuery(activity, C_Book_BYID_SQL, mediaID);
		// Returns null when the cursor is null or no row matches; if several rows share the
		// mediaId, only the first one returned is read.
		if (cursor != null && cursor.moveToNext()) {
			// Column indexes 0 to 9 follow the order of the select list, not the order of the
			// table definition.
			int order = cursor.getInt(0);
			String mediaId=cursor.getString(1);
			String iconPath=cursor.getString(2);
			String bookPath=cursor.getString(3);
			String bookid=cursor.getString(4);
			int state=cursor.getInt(5);
			String downUrl=cursor.getString(6);
			int bookType=cursor.getInt(7);
			String bookName=cursor.getString(8);
			String coverUrl=cursor.getString(9);

			book=new BookChapter();
			book.mOrder = order;
			book.mediaId = mediaId;
			book.mCoverPath = iconPath;
			book.mData=bookPath;
			book.bookID = bookid;
			book.state = state;
			book.downUrl = downUrl;
			book.bookType=bookType;
			book.mName=bookName;
			book.mCoverUrl=coverUrl;
		}
		return book;
	}
	
	
	/**
	 * 选择完成的章节
	 */
	public static ArrayList<BookChapter> getFinishBookList(Activity activity,String bookid) {

		ArrayList<BookChapter> titles = new ArrayList<BookChapter>();
		BookChapter book;
	
		// Returns only this book's chapters with state 1; an empty list is returned when the
		// cursor is null or nothing matches.
		Cursor cursor = DataUtils.rawQuery(activity, C_Book_FINISH_List_BYBOOKID_SQL, bookid);
		if (cursor == null)
			return titles;
		while (cursor.moveToNext()) {
			int order = cursor.getInt(0);
			String mediaId=cursor.getString(1);
			String iconPath=cursor.getString(2);
			String bookPath=cursor.getString(3);
			String bookid1=cursor.getString(4);
			int state=cursor.getInt(5);
			String downUrl=cursor.getString(6);
			int bookType=cursor.getInt(7);
			String bookName=cursor.getString(8);
			String coverUrl=cursor.getString(9);

			book=new BookChapter();
			book.mOrder = order;
			book.mediaId = mediaId;
			book.mCoverPath = iconPath;
			book.mData=bookPath;
			book.bookID = bookid1;
			book.state = state;
			book.downUrl = downUrl;
			book.bookType=bookType;
			book.mName=bookName;
			book.mCoverUrl=coverUrl;

			titles.add(book);
		}
		return titles;
	}
	/**
	 * 选择整书
	 */
	public static ArrayList<BookChapter> getBookList(Context activity,String bookid) {

		ArrayList<BookChapter> titles = new ArrayList<BookChapter>();
		BookChapter book;
	
		// Unlike getFinishBookList, this returns rows of every state, ordered newest bookorder
		// first.
		Cursor cursor = DataUtils.rawQuery(activity, C_Book_List_SQL, bookid);
		if (cursor == null)
			return titles;
		while (cursor.moveToNext()) {
			int order = cursor.getInt(0);
			String mediaId=cursor.getString(1);
			String iconPath=cursor.getString(2);
			String bookPath=cursor.getString(3);
			String bookid1=cursor.getString(4);
			int state=cursor.getInt(5);
			String downUrl=cursor.getString(6);
			int bookType=cursor.getInt(7);
			String bookName=cursor.getString(8);
			String coverUrl=cursor.getString(9);

			book=new BookChapter();
			book.mOrder = order;
			book.mediaId = mediaId;
			book.mCoverPath = iconPath;
			book.mData=bookPath;
			book.bookID = bookid1;
			book.state = state;
			book.downUrl = downUrl;
			book.bookType=bookType;
			book.mName=bookName;
			book.mCoverUrl=coverUrl;

			titles.add(book);
		}
		return titles;
	}

	/**
	 * @param bookType 类型
	 *            com.talvonix.product.digital.Constants.Resource.TYPE
	 */
	public static ArrayList<BookChapter> getBookListyType(Activity activity,String bookType) {

		ArrayList<BookChapter> titles = new ArrayList<BookChapter>();
		BookChapter book;
		// Only rows with state 1 are returned, even though the name does not say so.
		Cursor cursor = DataUtils.rawQuery(activity, C_Book_List_TYPE_SQL, bookType);
		if (cursor == null)
			return titles;
		while (cursor.moveToNext()) {
			int order = cursor.getInt(0);
			String mediaId=cursor.getString(1);
			String iconPath=cursor.getString(2);
			String bookPath=cursor.getString(3);
			String bookid1=cursor.getString(4);
			int state=cursor.getInt(5);
			String downUrl=cursor.getString(6);
			int booktype1=cursor.getInt(7);
			String bookName=cursor.getString(8);
			String coverUrl=cursor.getString(9);

			book=new BookChapter();
			book.mOrder = order;
			book.mediaId = mediaId;
			book.mCoverPath = iconPath;
			book.mData=bookPath;
			book.bookID = bookid1;
			book.state = state;
			book.downUrl = downUrl;
			book.bookType=booktype1;
			book.mName=bookName;
			book.mCoverUrl=coverUrl;
			titles.add(book);
		}
		return titles;

	}
	/**
	 * 完成的章节列表
	 */
	public static ArrayList<BookChapter> getFinishBookListyType(Activity activity,String bookType) {

		ArrayList<BookChapter> titles = new ArrayList<BookChapter>();
		BookChapter book;
		// The query constant has the same text as in getBookListyType, so both methods return the
		// same list for the same type.
		Cursor cursor = DataUtils.rawQuery(activity, C_Book_List_TYPE_FNIISH_SQL, bookType);
		if (cursor == null)
			return titles;
		while (cursor.moveToNext()) {
			int order = cursor.getInt(0);
			String mediaId=cursor.getString(1);
			String iconPath=cursor.getString(2);
			String bookPath=cursor.getString(3);
			String bookid1=cursor.getString(4);
			int state=cursor.getInt(5);
			String downUrl=cursor.getString(6);
			int booktype1=cursor.getInt(7);
			String bookName=cursor.getString(8);
			String coverUrl=cursor.getString(9);

			book=new BookChapter();
			book.mOrder = order;
			book.mediaId = mediaId;
			book.mCoverPath = iconPath;
			book.mData=bookPath;
			book.bookID = bookid1;
			book.state = state;
			book.downUrl = downUrl;
			book.bookType=booktype1;
			book.mName=bookName;
			book.mCoverUrl=coverUrl;
			titles.add(book);
		}
		return titles;

	}

}
