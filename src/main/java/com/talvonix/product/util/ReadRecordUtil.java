/*
 * Keeps a local history of read news items using ReadRecord rows, all tagged with data type 100
 * when written by readNews. readNews updates the matching row or creates one, so each file id
 * keeps a single record. getReadRecords lists the history newest first, and removeAll clears the
 * table.
 */
package com.talvonix.product.util;

import android.content.Context;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.sugar.ReadRecord;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.digital.model.CallBackListener;

import java.util.HashMap;
import java.util.List;

public class ReadRecordUtil {

	/**
	 * 保存阅读记录
	 */
	public static void saveReadRecords(final ReadRecord news) {
		news.save();
	}

	public static void readNews(HashMap<String, String> map) {
		try {
			ReadRecord news = null;
			int fileId = MapUtils.getInteger(map, "fileId");
			// Rows are ordered by ascending readTime, so if several match, the earliest-read one
			// is reused and updated.
			List<ReadRecord> findWithQuery = ReadRecord.find(
					ReadRecord.class,
					"fileid = ? and datatype = ?",
					new String[] { String.valueOf(fileId),
							String.valueOf(100) }, null,
					"readTime", null);
			if (findWithQuery != null && findWithQuery.size() > 0) {
				news = findWithQuery.get(0);
			}

			if (news == null)
				news = new ReadRecord();

			news.title = (MapUtils.getString(map, "title"));
			news.publishtime = (MapUtils.getString(map, "publishtime"));
			news.readtime = (System.currentTimeMillis());
			news.articletype = (MapUtils.getInteger(map, "articleType"));
			news.datatype = 100;
			// Picks the first non-blank image: e.g. blank picSmall and set picMiddle gives
			// picMiddle; if both are blank, picBig is used even if it is blank too.
			String imageurl = MapUtils.getString(map, "picSmall");
			if (StringUtils.isBlank(imageurl))
				imageurl = MapUtils.getString(map, "picMiddle");
			imageurl = StringUtils.isBlank(imageurl) ? MapUtils.getString(map,
					"picBig") : imageurl;
			news.imageurl = imageurl;
			news.fileid = fileId;
			news.json = MapUtils.creatJsonStr(map);

			news.save();

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取阅读记录，仅类型为0时按阅读时间倒序返回全部记录
	 */
	public static List<ReadRecord> getReadRecords(final Context context,
			final ReaderApplication app, final int type,
			final CallBackListener<List> listener) {
		try {
			// Any type other than 0 returns null, as does a query error.
			if (type == 0) {
				return ReadRecord.listAll(ReadRecord.class, "readTime desc");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}

	/**
	 * 删除所有历史阅读记录，并清楚阅读表
	 */
	public static boolean removeAll() {
		ReadRecord.deleteAll(ReadRecord.class);
		return true;
	}

}
