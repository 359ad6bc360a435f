/*
 * Stores and reads single typed values in one private SharedPreferences file, picking the typed
 * put or get call from the runtime class's simple name. setParam writes a value and commits it
 * synchronously. getParam uses its default value both as the fallback and as the type selector, so
 * a value must be read back with a default of the same type it was saved with.
 */
package com.talvonix.product.appuntils;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharePreferencesUtils {

	private static final String FILE_NAME = "share_date";

	/**
	 * 
	 * 保存数据 getclass().getSimplename()
	 * 
	 * @param context
	 * @param key
	 * @param object
	 */
	public static void setParam(Context context, String key, Object object) {
		// A null value returns before anything is written, so the stored entry for that key is
		// left as it was.
		if (object ==null)
			return;
		String type = object.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor edit = sp.edit();
		if ("String".equals(type)) {
			edit.putString(key, (String) object);
		} else if ("Integer".equals(type)) {
			edit.putInt(key, (Integer) object);
		} else if ("Boolean".equals(type)) {
			edit.putBoolean(key, (Boolean) object);
		} else if ("Float".equals(type)) {
			edit.putFloat(key, (Float) object);
		} else if ("Long".equals(type)) {
			edit.putLong(key, (Long) object);
		}
		// A value of a type outside the five handled ones still reaches commit, with no pending
		// change.
		edit.commit();
	}

	/**
	 * 
	 * 获取对象
	 * 
	 * @param context
	 * @param key
	 * @param defaultObject
	 * @return
	 */
	public static Object getParam(Context context, String key,
			Object defaultObject) {
		// A null default throws here. A default of another type, such as Double, falls through
		// every branch and returns null.
		String type = defaultObject.getClass().getSimpleName();
		SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
				Context.MODE_PRIVATE);
		if ("String".equals(type)) {
			return sp.getString(key, (String) defaultObject);
		} else if ("Integer".equals(type)) {
			return sp.getInt(key, (Integer) defaultObject);
		} else if ("Boolean".equals(type)) {
			return sp.getBoolean(key, (Boolean) defaultObject);
		} else if ("Float".equals(type)) {
			return sp.getFloat(key, (Float) defaultObject);
		} else if ("Long".equals(type)) {
			return sp.getLong(key, (Long) defaultObject);
		}
		return null;
	}
}
