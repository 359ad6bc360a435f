/*
 * Stores bookshelf data in SQLite through DataUtils, using five tables: the book list, per-comment
 * records, reading-time records, a JSON copy of each added book, and per-book reading progress. A
 * static in-memory book list mirrors the book table. getBookList loads it lazily,
 * initBookList(context) rebuilds it, and resetBookList drops it. Of the book mutations,
 * deleteBook, createNewBook and cancelBookProbation update both the table and the cached list. The
 * download-state updates write only the table, so cached Book objects keep their old state until
 * the list is reloaded. detectAndCreateBookTable has to run before the other methods so that their
 * queries find their tables.
 */
package com.talvonix.product.shelf;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Environment;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.SqlComment;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.BookReadTime;
import com.talvonix.product.core.utils.DataUtils;
import com.talvonix.product.core.utils.FileUtils;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.TraUtil;

import java.io.File;
import java.util.ArrayList;

public class ShelvesDataManager {
	//read data
	public static final String C_Read_Tab_Name = "t_book_read";
	/**
	 * One row per reading-time record. The millisecond createTime set in createBookRead is the
	 * only key used to find a row again.
	 */
	private static final String C_Read_Tab_Create_SQL = "create table " + C_Read_Tab_Name + "(" +
			"bookid TEXT," +
			"readTime INTEGER," +
			"userID TEXT,"+
			"createTime INTEGER)";
	private static final String C_Read_Insert_SQL = "insert into "+ C_Read_Tab_Name +"(bookid,readTime,userID,createTime)" +
			"values(?,?,?,?)";
	/**
	 * Returns only the newest record and does not remove it. The caller removes it with
	 * C_Read_Delete_SQL, which deletes every row sharing that createTime.
	 */
	private static final String C_Read_Pop_SQL = " select bookid,readTime,userID,createTime from " + C_Read_Tab_Name + " order by createTime desc limit 1";
	
	private static final String C_Read_Delete_SQL = " delete from " +C_Read_Tab_Name + " where createTime=?";
	
	//book extra
	public static final String C_Tab_BookExtra_Name = "t_book_extra";
	/**
	 * bookExtra holds the whole Book serialized by Gson in createNewBook, so it keeps fields the
	 * t_book columns do not store.
	 */
	private static final String C_Book_Tab_Create_bookextra_SQL = "create table " + C_Tab_BookExtra_Name + "(" +
			"bookid TEXT," +
			"bookExtra TEXT)";
	private static final String C_Book_Extra_List_state_SQL = " select bookid,bookExtra from " + C_Tab_BookExtra_Name + " where bookid = ?";
	private static final String C_Book_Insert_extra_SQL = "insert into " + C_Tab_BookExtra_Name + "(bookid,bookExtra)" +
			"values(?,?)";
	
	//book
	public static final String C_Book_Tab_Name = "t_book";
	/**
	 * The state values written elsewhere in this class are 0 (downloading), 1 (finished) and -2
	 * (download error). Book.DELETED is only ever set on in-memory objects.
	 */
	private static final String C_Book_Tab_Create_SQL = "create table " + C_Book_Tab_Name + "(" +
			"bookorder INTEGER," +
			"bookid TEXT," +
			"iconPath TEXT," +
			"bookPath Text," +
			"state INT," +
			"downUrl TEXT," +
			"booktype INT," +
			"bookname TEXT,"+
			"probationRate INTEGER" +
			",categoryID TEXT" +
			",coverUrl TEXT" +
			")";
	private static final String C_Book_List_SQL = " select bookorder,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,probationRate,categoryID,coverUrl" +
			" from " + C_Book_Tab_Name + " order by bookorder desc";

	private static final String C_Book_List_state_SQL = " select bookorder,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,probationRate,categoryID,coverUrl" +
			" from " + C_Book_Tab_Name + " where state=? order by bookorder desc";
	
	/**
	 * On an empty table this still returns one row with a NULL maximum.
	 */
	private static final String C_Book_MaxOrder_SQL = "select max(bookorder) from " + C_Book_Tab_Name;
	
	private static final String C_Book_Delete_SQL = " delete from " + C_Book_Tab_Name + " where bookid=?";
	
	private static final String C_Book_Insert_SQL = "insert into " + C_Book_Tab_Name + "(bookorder,iconPath,bookPath,bookid,state,downUrl,booktype,bookname,probationRate,categoryID,coverUrl)" +
			"values(?,?,?,?," +
			//资源是否下载完成标识"0":开始下载,"1":下载完成
			"0,?,?,?,?,?,?)";

	
	private static final String C_Book_Update_Book_State_SQL = " update " + C_Book_Tab_Name + " set state=1,booktype=? where bookid=?";
	
	private static final String C_Book_Update_Book_ProbationRate_SQL = "update "+ C_Book_Tab_Name +" set probationRate=0 where bookid=?" ;

	//book save read data
	public static final String C_Tab_BookProgress_Name = "t_book_progress";

	private static final String C_Book_Tab_Create_BookProgressSQL = "create table " + C_Tab_BookProgress_Name + "(" +
			"bookid TEXT," +
			"bookprogress TEXT)";

	/**
	 * Matches on downUrl rather than bookid, so every row sharing the URL gets the new state.
	 */
	private static final String C_Book_Save_AUDIO_DOWN_SQL = " update " + C_Book_Tab_Name + " set state=? where downUrl=?";
	
	private static final String C_Book_Save_Book_DOWN_SQL = " update " + C_Book_Tab_Name + " set state=0 where bookid=?";
	
	private static final String C_Book_Save_Book_ERROR_SQL = " update " + C_Book_Tab_Name + " set state=-2 where bookid=?";

	private static final String C_Book_Save_Book_FINISH_SQL = " update " + C_Book_Tab_Name + " set state=1 where bookid=?";

	/**
	 * Moves a book to the top of the descending-order listing by replacing its order with the
	 * current epoch seconds. Every row holding the old order value moves with it.
	 */
	private static final String C_Book_Save_Book_Order_SQL = " update " + C_Book_Tab_Name + " set bookorder=? where bookorder=?";

	
	
	//comment

	public static final String C_Comment_Tab_Name = "t_book_comment";
	private static final String C_Book_Comment_Create_SQL = "create table " + C_Comment_Tab_Name + "(" +
			"bookorder INTEGER," +
			"comid TEXT," +
			"isCom INT," +
			"count INT,"+
			"bookid TEXT," +
			"userId INT" + ")";

	private static final String C_Comment_Insert = "insert into "+ C_Comment_Tab_Name +"(bookorder,comid,isCom,count,bookid,userId)"+
			"values(?,?,?,?,?,?)";

	private static final String C_Comment_ISHAS = "select * from "+C_Comment_Tab_Name+" where comid=?";

	/**
	 * Synchronized on the class, so concurrent callers cannot both create the same table. Each
	 * table is created only when checkTableExists reports it missing. Creation errors are
	 * swallowed, and only the book-table failure is printed.
	 */
	public static synchronized void  detectAndCreateBookTable(Activity context){
		if(!DataUtils.checkTableExists(context, C_Book_Tab_Name)){
			try {
				DataUtils.execSQL(context, ShelvesDataManager.C_Book_Tab_Create_SQL);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (!DataUtils.checkTableExists(context, C_Comment_Tab_Name)) {
			try {
				DataUtils.execSQL(context, ShelvesDataManager.C_Book_Comment_Create_SQL);
			} catch (Exception e) {
			}
		}
		if(!DataUtils.checkTableExists(context, C_Read_Tab_Name)){
			try {
				DataUtils.execSQL(context, ShelvesDataManager.C_Read_Tab_Create_SQL);
			} catch (Exception e) {
			}
		}
		if (!DataUtils.checkTableExists(context, C_Tab_BookExtra_Name)) {
			try {
				DataUtils.execSQL(context, ShelvesDataManager.C_Book_Tab_Create_bookextra_SQL);
			} catch (Exception e) {
			}
		}

		if (!DataUtils.checkTableExists(context, C_Tab_BookProgress_Name)) {
			try {
				DataUtils.execSQL(context, ShelvesDataManager.C_Book_Tab_Create_BookProgressSQL);
			} catch (Exception e) {
			}
		}
	}
	
	/**
	 * Returns the largest bookorder plus one, e.g. max 41 gives 42. It stays 0 if the query yields
	 * no row.
	 */
	public static int getNextOrder(Activity context){
		Cursor cursor = DataUtils.rawQuery(context, C_Book_MaxOrder_SQL);
		int order = 0;
		while (cursor.moveToNext()) {
			order = cursor.getInt(0) + 1;
		}
		return order;
	}
	
	public static void deleteBook(Context context,Book book){
		// Locks the cached list, loading it first if needed. The Book is marked DELETED so other
		// holders of the same object can see the change. The row is then deleted, and the object
		// is removed from the cache through Book.equals.
		synchronized (getBookList(context)) {
			book.state = Book.DELETED;
			DataUtils.execSQL(context, C_Book_Delete_SQL,book.bookID);
			getBookList(context).remove(book);
			// Removes the book's data folder (mData) and its picture folder, named after bookID,
			// under the app's external Pictures directory.
			FileUtils.delFolder(book.mData);
			FileUtils.delFolder(context.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getAbsolutePath()+File.separator+book.bookID);
		}
	}
	public static void deleteBookRead(Context context,BookReadTime b){
		// Deletes by createTime, so b must come from popBookRead, which fills that field.
		DataUtils.execSQL(context, ShelvesDataManager.C_Read_Delete_SQL, b.createTime);
		Log.i("links","delete book");
	}
	public static void createBookRead(Activity context,BookReadTime b){
		// createTime is wall-clock milliseconds at insert time, which is what C_Read_Pop_SQL
		// orders by.
		DataUtils.execSQL(context, ShelvesDataManager.C_Read_Insert_SQL, b.bookID,b.readTime,b.userId,System.currentTimeMillis());
	}
	/**
	 * Returns the newest reading record with its createTime filled in, or null when the cursor is
	 * null or the table is empty. The loop returns on its first row.
	 */
	public static BookReadTime popBookRead(Activity context){
		String bookID = null;
		Long readTime = 0L;
		String userID = null;
		Long createTime = 0L;
		Cursor cursor = DataUtils.rawQuery(context, ShelvesDataManager.C_Read_Pop_SQL);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				bookID = cursor.getString(0);
				readTime = cursor.getLong(1);
				userID = cursor.getString(2);
				createTime = cursor.getLong(3);
				BookReadTime bn = new BookReadTime(bookID,readTime,userID);
				bn.createTime = createTime;
				return bn;
			}
		}
		return null;
		
	}
	public static void finishBook(Context context,Book book){
		// Only the table changes. A cached Book keeps its previous state until initBookList runs
		// again.
		DataUtils.execSQL(context, C_Book_Save_Book_FINISH_SQL, new String[]{book.bookID});
		Log.e("tag", "修改book下载成功的状态");
	}
	public static void saveDownBook(Context context,Book book){
		// Reports the shelf addition through TraUtil before taking the lock and resetting the row
		// state to 0.
		TraUtil.addToShelf(book.bookID, book.mName);
		synchronized (getBookList(context)) {
			DataUtils.execSQL(context, C_Book_Save_Book_DOWN_SQL, new String[]{book.bookID});
			Log.e("tag", "修改book开始下载的状态");
		}
	}
	public static void saveDownErrorBook(Context context,Book book){
		DataUtils.execSQL(context, C_Book_Save_Book_ERROR_SQL, new String[]{book.bookID});
		Log.e("tag", "修改book开始下载的状态");
	}
	public static void saveBookState(Activity context,Book book){
		// Runs the same state-0 update as saveDownBook, but without the TraUtil call or the list
		// lock.
		DataUtils.execSQL(context, C_Book_Save_Book_DOWN_SQL,book.bookID);
	}

	/**
	 * Clears the probation rate in the table first. Then, only if the cache is loaded, it zeroes
	 * mProbationRate on every cached entry with that bookID.
	 */
	public static void cancelBookProbation(Activity context,String bookID){
		DataUtils.execSQL(context, C_Book_Update_Book_ProbationRate_SQL, bookID);
		if(bookList!=null){
			for(Book book : bookList){
				if(book.bookID.equals(bookID)){
					book.mProbationRate = 0;
				}
			}
		}
	}

	public static void createZan(Activity context,SqlComment sc){
		// The comment's bookorder is set to epoch seconds before the null checks, so it is stamped
		// even when the insert is skipped.
		sc.setBookorder((int)(System.currentTimeMillis()/1000));
		if(sc.getBookid() == null){
			Log.d(ReaderApplication.errorLogCodeFlag_DataError, "插入book的评论时bookid为空");
			return;
		}
		if(sc.getComid() == null){
			Log.d(ReaderApplication.errorLogCodeFlag_DataError, "插入book的评论时comid为空");
			return;
		}
		DataUtils.execSQL(context, ShelvesDataManager.C_Comment_Insert, sc.getBookorder(),sc.getComid(),
				sc.getIsCom(),sc.getCount(),sc.getBookid(),sc.getUserId());
	}
	
	public static void createNewBook(Context context,Book book){
		// mOrder is epoch seconds, e.g. 1,700,000,123,456 ms becomes 1,700,000,123. This makes a
		// new book sort above older ones in C_Book_List_SQL.
		book.mOrder = (int)(System.currentTimeMillis()/1000);
		// The data path is built from bookID as passed in, before any generated test id below is
		// assigned.
		setBookPath(context, book);
		
		if(bookList == null){
			bookList = initBookList(context);
		}
		synchronized (bookList) {
			// Removing and then inserting at index 0 moves an equal existing entry to the front
			// instead of keeping a duplicate.
			bookList.remove(book);
			Log.e("jange", "add new book");
			bookList.add(0, book);
			// books without an id (e.g. test books) get a generated one
			if(StringUtils.isEmpty(book.bookID)){
				book.bookID = "test-"+book.mOrder;
			}
			// Each call inserts a new row without deleting earlier rows for this bookID.
			// initBookList's contains check is what collapses equal rows in the cache.
			DataUtils.execSQL(context, ShelvesDataManager.C_Book_Insert_SQL,
					book.mOrder,book.mCoverPath,book.mData,
					book.bookID,
					book.downUrl,book.bookType,book.mName,book.mProbationRate,book.categoryID,
					book.mCoverUrl);
			// Stores the full Book as JSON, read back by getBookExtraByID.
			DataUtils.execSQL(context, ShelvesDataManager.C_Book_Insert_extra_SQL,
					book.bookID,GsonUtils.getGsonInstance().toJson(book));

		}
	}

	/**
	 * Works as an upsert. It updates the progress when any row for bookId exists and inserts one
	 * otherwise, so repeated calls keep a single row per book.
	 */
	public static void updateReadProgress( Context context,String bookId,String progress){

		Cursor cursor = DataUtils.rawQuery(context,
				"select bookid,bookprogress from " + C_Tab_BookProgress_Name + " where bookid = ?", bookId);

		if(cursor!=null&&cursor.getCount()>0){
			//update
			DataUtils.execSQL(context,"update "+C_Tab_BookProgress_Name+" set bookprogress=? where bookid = ?",progress,
					bookId);
		}else{
			//insert
			DataUtils.execSQL(context, "insert into " + C_Tab_BookProgress_Name + "(bookid,bookprogress)" +
					"values(?,?)", bookId,progress);
		}


		if(cursor!=null){
			cursor.close();
		}
	}
	/**
	 * Returns the first stored progress for bookId. It returns an empty string when there is no
	 * row or when the query throws.
	 */
	public static String getReadProgress(Context context,String bookId){
		String result="";
		try{
			Cursor cursor = DataUtils.rawQuery(context, "select bookid,bookprogress from "+C_Tab_BookProgress_Name+" " +
					"where bookid = ?", bookId);
			if(cursor!=null&&cursor.getCount()>0){
				try{
					while (cursor != null && cursor.moveToNext()) {

						result = cursor.getString(1);

						break;
					}
				} catch (Exception e){
					e.printStackTrace();
				}finally{
					if(cursor!=null){
						cursor.close();
					}
				}

			}
		}  catch (Exception e){
			e.printStackTrace();
		}



		return result;
	}

	public static void updateBookOrderLatest(Context context,Book book){
		DataUtils.execSQL(context, C_Book_Save_Book_Order_SQL, System.currentTimeMillis()/1000,book.mOrder);
	}
	
	/**
	 * Searches the cached list, loading it if needed. It skips entries with a null id or a DELETED
	 * state, and returns null for an empty bookID.
	 */
	public static Book getBookByID(Context context,String bookID){
		if(StringUtils.isEmpty(bookID)) return null;
		ArrayList<Book> list = getBookList(context);
		for(Book book : list){
			if(book.bookID != null && book.bookID.equals(bookID) && book.state != Book.DELETED){
				return book;
			}
		}
		return null;
	}
	/**
	 * Returns the first JSON copy for bookID parsed back into a Book. It returns null when there
	 * is no row, and also when parsing throws, because the exception is swallowed.
	 */
	public static Book getBookExtraByID(Context context,String bookID){
		if(StringUtils.isEmpty(bookID)) return null;
		Cursor cursor = DataUtils.rawQuery(context, C_Book_Extra_List_state_SQL, bookID);
		try {
			if(cursor!=null){
				while (cursor.moveToNext()) {
					Book book = new Book();
					book = GsonUtils.string2Object(cursor.getString(1), Book.class);
	
					return book;
				}
			}
		} catch (Exception e) {
		} finally {
			cursor.close();
		}
		return null;
	}
	
	/**
	 * Rebuilds the cached list from the table on every call. It returns true only when a single
	 * book matches both downUrl and audioID.
	 */
	public static boolean getAudio(Context context,String audioID,String downUrl){
		if(StringUtils.isEmpty(downUrl)) return false;
		if(StringUtils.isEmpty(audioID)) return false;
		ArrayList<Book> list = initBookList(context);
		for(Book book : list){
			if(book.downUrl.equals(downUrl) && book.bookID.equals(audioID)){
				return true;
			}
		}
		return false;
	}
	//根据条件，到数据表中去取对应的条目。
	public static ArrayList<Book> initBookList(Context context,String state) {
		// Unlike the one-argument overload, this builds a fresh list that does not replace the
		// static cache. The state argument is bound as text into state=?.
		ArrayList<Book> list = new ArrayList<Book>();
		Cursor cursor = DataUtils.rawQuery(context, C_Book_List_state_SQL,state);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Book book = new Book();
				book.mOrder = cursor.getInt(0);
				book.mCoverPath = cursor.getString(1);
				book.mData = cursor.getString(2);
				book.bookID = cursor.getString(3);
				book.state = cursor.getInt(4);
				book.downUrl = cursor.getString(5);
				book.bookType = cursor.getInt(6);
				book.mName = cursor.getString(7);
				book.mProbationRate = cursor.getInt(8);
				book.categoryID = cursor.getString(9);
				book.mCoverUrl = cursor.getString(10);
				list.add(book);
			}
		}
		cursor.close();
		return list;
	}

	/**
	 * Returns true when any comment row has this comid. The fields copied into sc come from the
	 * last row and are used only for the log line.
	 */
	public static boolean isComHas(Context context, String comid){
		Cursor cursor = DataUtils.rawQuery(context, C_Comment_ISHAS,comid);
		if(cursor != null) {
			SqlComment sc = new SqlComment();
			while (cursor.moveToNext()) {
				sc.setBookorder(cursor.getInt(0));
				sc.setComid(cursor.getString(1));
				sc.setIsCom(cursor.getInt(2));
				sc.setCount(cursor.getInt(3));
				sc.setBookid(cursor.getString(4));
				sc.setUserId(cursor.getInt(5));
			}
			Log.e("tag",sc.toString());
			boolean found = cursor.getCount() > 0;
			if (cursor!=null){
				cursor.close();
			}
			return found;
		}
		return false;
	}

	public static ArrayList<Book> initBookList(Context context) {
		// Each call replaces the static cache with a new list. References to the previous list,
		// including locks held on it by other methods, no longer refer to the cache.
		bookList = new ArrayList<Book>();
		Cursor cursor = DataUtils.rawQuery(context, C_Book_List_SQL);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				Book book = new Book();
				book.mOrder = cursor.getInt(0);
				book.mCoverPath = cursor.getString(1);
				book.mData = cursor.getString(2);
				book.bookID = cursor.getString(3);
				book.state = cursor.getInt(4);
				book.downUrl = cursor.getString(5);
				book.bookType = cursor.getInt(6);
				book.mName = cursor.getString(7);
				book.mProbationRate = cursor.getInt(8);
				book.categoryID = cursor.getString(9);
				book.mCoverUrl = cursor.getString(10);
				// contains relies on Book.equals, so rows equal under it are added once, keeping
				// the first in descending-order sequence.
				if(!bookList.contains(book)){
					bookList.add(book);
				}
			}
		}
		if(cursor != null){
			cursor.close();
		}
		return bookList;
	}
	
	/**
	 * After this call, the next getBookList reloads everything from the table.
	 */
	public static void resetBookList(){
		if(bookList != null){
			bookList.clear();
			bookList = null;
		}
	}
	
	public static ArrayList<Book> getBookList(Context context){
		if(bookList != null){
			return bookList;
		}
		return initBookList(context);
	}
	
	/**
	 * Reloads the cache and keeps the books whose bookType equals booktype parsed as an integer. A
	 * non-numeric booktype throws NumberFormatException.
	 */
	public static ArrayList<Book> getBookListByType(Activity context,String booktype){
		ArrayList<Book> list2 = new ArrayList<Book>();
		for(Book book : initBookList(context)){
			if(book.bookType==Integer.valueOf(booktype)){
				list2.add(book);
			}
		}
		return list2;
	}

	/**
	 * The two checks are independent, so when booktype and booktypeaudio are equal, each matching
	 * book is added twice. For example, ("2","2") lists a type-2 book twice.
	 */
	public static ArrayList<Book> getBookListByType(Activity context,String booktype,String booktypeaudio){
		ArrayList<Book> list2 = new ArrayList<Book>();
		for(Book book : initBookList(context)){
			if(book.bookType==Integer.valueOf(booktype)){
				list2.add(book);
			}
			if(book.bookType==Integer.valueOf(booktypeaudio)){
				list2.add(book);
			}
		}
		return list2;
	}


	private static void setBookPath(Context context,Book book){
		// The path is the app data path joined with bookID, e.g. cachePath plus id "123" gives
		// that directory's "123" entry.
		String cachePath = Utill.getAppDataPath(ReaderApplication.getInstace());
		book.mData = StringUtils.contactForPath(cachePath, book.bookID);
	}
		
	/**
	 * Lazily loaded cache. It is null until getBookList, initBookList(context) or createNewBook
	 * fills it, and null again after resetBookList.
	 */
	private static ArrayList<Book> bookList;

	/**
	 * Filters the cached list without reloading it, so states changed only in the table, for
	 * example by finishBook, are not reflected. The local bookList shadows the static field.
	 */
	public static ArrayList<Book> getBookListDown(Activity context, int state){
		ArrayList<Book> books = new ArrayList<Book>();
		ArrayList<Book> bookList =  getBookList(context);
		for(Book b:bookList){
			if(b.state == state) {
				books.add(b);
			}
		}
		return books;
	}

	/**
	 * Same filter as getBookListDown, but it also logs each matching book's name.
	 */
	public static ArrayList<Book> getBookListDown2(Activity context,int state){
		ArrayList<Book> books = new ArrayList<Book>();
		ArrayList<Book> list = getBookList(context);
		for(Book b : list){
			if(b.state == state){
				Log.e("--->","-=-=》"+b.mName);
				books.add(b);
			}
		}
		return books;
	}
}
