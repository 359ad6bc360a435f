/*
 * Marks news items as read by inserting their ids as NEWS_READ_ID rows at
 * NewsReadProvider.CONTENT_URI, and checks an id by querying for matching rows. newsRead queries
 * first and inserts only when no row matches.
 */
package com.talvonix.product.common;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import com.talvonix.product.provider.NewsColumn;
import com.talvonix.product.provider.NewsReadProvider;

public class ReadStatusHelper {
	/**
	 * Ignores its argument and returns true in every case.
	 */
	public static boolean isReadStatusMarked(Context context) {
		return true;
	}
	
	/**
	 * 判断当前新闻是否已阅读
	 * @param resource
	 * @param context
	 * @param newsId
	 * @return
	 */
	public static boolean isRead(Activity resource, Context context, int newsId) {
		boolean result = false;
		if (resource == null || context == null) {
			return false;
		}
		
		// Overwrites the activity's own intent data and action in place, so later readers of that
		// intent see CONTENT_URI and ACTION_PICK.
		Intent intent = resource.getIntent();
		intent.setData(NewsReadProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_PICK);
	    Uri dataUri = intent.getData();
	    Cursor returnCursor = null;
	    
		try {
			returnCursor =context.getContentResolver().query(dataUri, NewsColumn.PROJECTION_NEWS_READ,
					"NEWS_READ_ID = " + newsId, null, null); 
			if (null != returnCursor) {
				// Any count above zero means read, so duplicate rows make no difference. A null
				// cursor or any exception leaves the result false.
				result = returnCursor.getCount() > 0;
				returnCursor.close();
			} 
		} catch (Exception e) {
			result = false;
		}
		
		return result;
	}
	
	/**
	 * 将新闻ID存入数据库
	 * @param resource
	 * @param context
	 * @param newsId
	 */
	public static void newsRead(Activity resource, Context context, int newsId) {
		
		// isRead returns false for a null activity or context, so execution continues and the
		// calls below throw NullPointerException; both arguments must be non-null.
		if (isRead(resource, context, newsId)) {
			return;
		}
		
		Intent intent = resource.getIntent();
		intent.setData(NewsReadProvider.CONTENT_URI);
		intent.setAction(Intent.ACTION_INSERT);
	    Uri dataUri = intent.getData();
	    
		ContentValues newValues = new ContentValues();
		newValues.put("NEWS_READ_ID", newsId);
		context.getContentResolver().insert(dataUri, newValues);
	}
}
