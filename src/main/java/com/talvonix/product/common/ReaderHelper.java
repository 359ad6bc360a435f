/*
 * Builds request URLs and cache file names for the reader's server interfaces, downloads responses
 * into cache files through one shared HttpDownloader, and reads those files back as Column lists
 * or lists of string maps. Column setup runs in two steps: columnsDocGenerate writes the server
 * column file, then getColumnsByAttId reads it through getServiceColumns, merges it with the
 * chosen and unchosen lists kept on the phone, writes both lists back and sets the static isExist
 * flag. Article and header lists follow the same download-then-read pattern, and the two sides
 * find each other only because they build the same getColumnName key from the same arguments. The
 * remaining methods post forms or images, fetch raw strings, and read application meta-data.
 */
package com.talvonix.product.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.NewsColumnAttBean;
import com.talvonix.product.bean.Weather;
import com.talvonix.product.provider.NewsColumnAttHelper;
import com.talvonix.product.util.GsonUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReaderHelper {

	private static final String TAG = "ReaderHelper";

	public static final int CONTENT = 0;
	public static final int WEATHER = 1;

	/**
	 * Shared result flag of the last getColumnsByAttId call: false when the local lists were empty
	 * or the server column count no longer matched, true otherwise. Every caller reads the same
	 * static value, so it reflects only the most recent call.
	 */
	public static boolean isExist;

	/**
	 * One downloader instance serves every download method in this class.
	 */
	private static HttpDownloader downloader = new HttpDownloader();
	/**
	 * Longest-edge limit that subBLInfo3 passes to postBLOthers3Resize; for example a 2048x1536
	 * photo is scaled to 1024x768 before upload.
	 */
	private static final int MAX_PIXEL = 1024;

	/**
	 * 功能描述：生成栏目文章列表名称
	 * @param type
	 * 	        接口名称
	 * @param columnId
	 *          栏目id
	 * @param lastFileId
	 *         最后一条文章ID（倒序）
	 * @param count
	 *          加载条目数量
	 */
	public static String getColumnName(String type, int columnId,
			int lastFileId, int count) {
		// Joins the parts with fixed labels and appends the application site id with no separator;
		// for example type "t", columnId 5, lastFileId 0, count 20 and site id 1 give
		// "t_columnId_5_lastFileId_0_count_201". The download and read methods must pass identical
		// arguments to land on the same file.
		StringBuffer columnName = new StringBuffer();
		columnName.append(type);
		columnName.append("_columnId_");
		columnName.append(columnId);
		columnName.append("_lastFileId_");
		columnName.append(lastFileId);
		columnName.append("_count_");
		columnName.append(count);
		columnName.append(ReaderApplication.siteid);
		return columnName.toString();
	}

	/**
	 * 功能描述：生成栏目的名称
	 */
	public static String getColumnFileName(String type, int siteId, int columnId) {
		// For example type "getColumns", siteId 1, columnId 5 give
		// "getColumns_siteId_1_parentColumnId_5"; columnsDocGenerate writes under this name and
		// getServiceColumns reads it.
		StringBuffer columnName = new StringBuffer();
		columnName.append(type);
		columnName.append("_siteId_");
		columnName.append(siteId);
		columnName.append("_parentColumnId_");
		columnName.append(columnId);
		return columnName.toString();
	}

	/**
	 * 从本地中取得自定义已选栏目数据
	 * 本地数据文件存放规则：存放路径，栏目id
	 * @param context
	 * 注：数据存放手机端
	 */
	@SuppressWarnings("unused")
	public static ArrayList<Column> getCustomChosenColumns(Context context,
			int chosenColumnId) {
		// Starts as an empty list, so a missing or null-content file yields an empty list;
		// whatever string2arrayList returns for existing content is passed back as is.
		ArrayList<Column> customChosenColumns = new ArrayList<Column>();
		// Reads "<chosenColumnId>/CustomColumn/chosenColumn" on phone storage, the same location
		// getColumnsByAttId writes its chosen list to.
		File customColumns = FileUtils.getFile(context, chosenColumnId
				+ File.separator + "CustomColumn", "chosenColumn",
				FileUtils.STORE_PLACE_PHONE);

		Log.i(TAG, "自定义栏目文件是否存在==" + customColumns.exists());
		if (customColumns.exists()) {
			String jsonString = FileUtils.readJS(customColumns);
			Log.i(TAG, "读取自定义栏目文件中的数据==" + jsonString);
			if (jsonString != null) {
				customChosenColumns = GsonUtils.string2arrayList(jsonString);

				if (customChosenColumns != null
						&& customChosenColumns.size() > 0) {
					// The loop only logs each parsed column and does not change the result.
					for (int i = 0; i < customChosenColumns.size(); i++) {
						Log.i(TAG, "读取自定义栏目文件," + i + "=="
								+ customChosenColumns.get(i).toString());
					}
				}
			}
		}

		return customChosenColumns;
	}

	/**
	 * 从本地中取得自定义未选栏目数据
	 * @param context
	 */
	@SuppressWarnings("unused")
	public static ArrayList<Column> getCustomUnChosenColumns(Context context,
			int chosenColumnId) {
		// Same lookup as getCustomChosenColumns, but for the "unChosenColumn" file in the same
		// CustomColumn directory.
		ArrayList<Column> customUnChosenColumns = new ArrayList<Column>();
		File customColumns = FileUtils.getFile(context, chosenColumnId
				+ File.separator + "CustomColumn", "unChosenColumn",
				FileUtils.STORE_PLACE_PHONE);
		// 将本地数据中未选择到的栏目数据取出来
		Log.i(TAG, "自定义栏目文件是否存在==" + customColumns.exists());
		if (customColumns.exists()) {
			String jsonString = FileUtils.readJS(customColumns);
			Log.i(TAG, "读取自定义栏目中没有选择的数据==" + jsonString);
			if (jsonString != null) {
				customUnChosenColumns = GsonUtils
						.string2arrayList(jsonString);
				if (customUnChosenColumns != null
						&& customUnChosenColumns.size() > 0) {
					for (int i = 0; i < customUnChosenColumns.size(); i++) {
						Log.i(TAG, "读取自定义栏目中没有选择的数据," + i + "=="
								+ customUnChosenColumns.get(i).toString());
					}
				}

			}
		}
		return customUnChosenColumns;
	}

	/**
	 * 功能描述：从缓存文件中获取服务器栏目
	 * @param siteId 快报id
	 * @param columnId 父栏目id
	 */
	public static ArrayList<Column> getServiceColumns(Context context,
			int siteId, int columnId) {
		// Parses the cached server column file, which must be a JSON object holding a long
		// "version" and a "columns" array, into Column objects and records the version in the
		// database.
		ArrayList<Column> columns = new ArrayList<Column>();
		InputStream is = null;
		JSONArray columnArray = new JSONArray();
		String columnName = ReaderHelper.getColumnFileName(
				"getColumns", siteId, columnId);
		// Directory, file name and storage place here must match what columnsDocGenerate uses,
		// otherwise the file is never found.
		File columnsObj = FileUtils.getFile(context, "FounderReader"
				+ File.separator + columnId, columnName,
				FileUtils.getStorePlace());
		long version = 0;
		try {
			// A missing cache file returns an empty list without touching the stored version.
			if (!columnsObj.exists()) {
				return columns;
			}
			is = new FileInputStream(columnsObj);
			// 将服务器返回的对象转化为json对象
			String strColumns = FileUtils.inputStreamToString(is);
			System.out.println("getColumnsByAttId：strColumns===" + strColumns);
			Log.i(TAG, "getColumnsByAttId：strColumns===" + strColumns);
			if (strColumns != null) {
				JSONObject jsonObject = new JSONObject(strColumns);
				// getLong throws when "version" is absent; the catch below then leaves columns as
				// the empty list created above.
				version = jsonObject.getLong("version");
				columnArray = (JSONArray) jsonObject.get("columns");
				Log.i(TAG, "getColumnsByAttId===columnArray===" + columnArray);
			}
			// 将JSON对象转化为列表对象
			int arrColumnSize = columnArray != null ? columnArray.length() : 0;
			if (arrColumnSize == 0)
				return columns;
			// columnId, columnName and topCount are read with getInt or getString and are
			// therefore required; a missing one throws mid-loop and the caught exception leaves
			// only the columns parsed before it.
			columns = new ArrayList<Column>();
			for (int i = 0; i < arrColumnSize; i++) {
				JSONObject jsonObject1 = (JSONObject) columnArray.get(i);
				Column info = new Column();
				info.setColumnId(jsonObject1.getInt("columnId"));//栏目id
				info.setColumnName(jsonObject1.getString("columnName"));//栏目名称
				info.setPhoneIcon(jsonObject1.optString("phoneIcon", ""));
				info.setPadIcon(jsonObject1.optString("padIcon", ""));
				info.setLinkUrl(jsonObject1.optString("linkUrl", ""));
				info.setColumnTopNum(jsonObject1.getInt("topCount"));
				info.setColumnType(jsonObject1.optString("columnType", "0"));
				info.setColumnStyle(jsonObject1.optString("columnStyle", "0"));
				info.setColumnValue(jsonObject1.optString("columnvalue", ""));
				// The "noShowcolumn" value is what setShowcolumn receives, and getColumnsByAttId
				// splits columns on isShowcolumn.
				info.setShowcolumn(jsonObject1.optBoolean("noShowcolumn", false));
				info.setForbidden(jsonObject1.optBoolean("isForbidden", false));
				info.setDescription(jsonObject1.optString("description", ""));
				info.setFullNodeName(jsonObject1.optString("fullNodeName", ""));
				columns.add(info);
			}
			// The version is recorded only after the whole array parsed, with columnId as the
			// attribute type.
			NewsColumnAttBean newsColumnAttBean = new NewsColumnAttBean();
			newsColumnAttBean.setNewsColumnAttType(columnId);
			newsColumnAttBean.setNewsColumnAttVersion(version);
			newsColumnAttBean.setNewsSiteId(siteId);
			ReaderHelper.upColumnVersionByType(context, newsColumnAttBean,
					version);
		} catch (Exception e) {
			// Any parse or I/O error is swallowed, so the caller cannot tell a failed read from a
			// short list.
			e.printStackTrace();
			e.getMessage();
		} finally {
			// Closes the stream on every path; a close failure is ignored.
			if (is != null)
				try {
					is.close();
				} catch (IOException e) {
				}
		}
		return columns;
	}

	/**
	 * 通过ID取得相对应的栏目列表，并写入本地自定义栏目文件
	 * Column:columnId、columnName、topColumnId、columnTopNum
	 * @param context
	 * @param siteId
	 *            ：快报id
	 * @param columnId
	 *            ：栏目id，同时作为文件存放地址
	 * @return
	 */
	
	public static ArrayList<Column> getColumnsByAttId(Context context, int siteId, int columnId) {
		// 需要从服务器栏目中去掉的栏目
		ArrayList<Column> tempTempColumns = new ArrayList<Column>();
		// 本地保存的全部栏目
		ArrayList<Column> localColumns = new ArrayList<Column>();
		// 自定义已选栏目
		ArrayList<Column> chosenColumnList = getCustomChosenColumns(
				context, columnId);
		// 自定义未选取栏目
		ArrayList<Column> unChosenColumnList = getCustomUnChosenColumns(
				context, columnId);

		// 从缓存文件中获取服务器栏目列表
		ArrayList<Column> serviceColumns = getServiceColumns(context,
				siteId, columnId);

		{
			// Builds a default split from the server list: a placeholder column at index 0
			// followed by the shown columns, and the unshown ones kept apart.
			ArrayList<Column> chosenColumn = new ArrayList<Column>();
			ArrayList<Column> tempUnShowColumn = new ArrayList<Column>();

			// The placeholder with id -1 occupies index 0, which is why the loops below that walk
			// unChosenColumnList and localColumns start at index 1.
			Column mCol = new Column();
			mCol.setColumnId(-1);
			mCol.setColumnName("测试");
			mCol.setShowcolumn(true);
			chosenColumn.add(0, mCol);

			for (int i = 0; i < serviceColumns.size(); i++) {
				Column col = serviceColumns.get(i);
				if (col.isShowcolumn())
					chosenColumn.add(col);
				else
					tempUnShowColumn.add(col);
			}

			// The placeholder makes this size at least 1, so the default split is applied whenever
			// the stored unchosen list is null or empty: placeholder plus shown columns become
			// unChosenColumnList and unshown columns become chosenColumnList.
			if (chosenColumn.size() > 0) {
				if (unChosenColumnList == null || unChosenColumnList.size() <= 0) {
					unChosenColumnList = chosenColumn;
					chosenColumnList = tempUnShowColumn;
				}
			}

		}

		// localColumns holds the unchosen list first, so the placeholder stays at index 0 when
		// that list carries it.
		if (unChosenColumnList != null) {
			localColumns.addAll(unChosenColumnList);
		}
		if (chosenColumnList != null) {
			localColumns.addAll(chosenColumnList);
		}

		// 判断所存的本地栏目与服务器栏目是否相同，只是检验栏目名称和个数是否有更改，没有检验其他属性
		if (serviceColumns != null && serviceColumns.size() > 0) {
			if (localColumns.size() <= 0) {
				isExist = false;
			} else if (serviceColumns.size() != localColumns.size() - 1) {
				Log.i("AAA","AAAA-0");
				if (unChosenColumnList != null) {
					if (unChosenColumnList.size() > 0) {
						// Collects server columns whose id matches an unchosen entry and removes
						// them, so the chosen file receives only server columns not already in the
						// unchosen list; server ids {1,2,3,4} with unchosen [placeholder, 2] leave
						// {1,3,4}.
						for(int k =1;k<unChosenColumnList.size();k++){
							for(int i = 0;i < serviceColumns.size();i++){
								if(unChosenColumnList.get(k).getColumnId() == serviceColumns.get(i).getColumnId()){
									tempTempColumns.add(serviceColumns.get(i));
								}
							}
						}
					}
				}
				// The removed objects are the same instances taken from serviceColumns, so each
				// remove finds its target.
				for (Column tempTempColumn : tempTempColumns) {
					serviceColumns.remove(tempTempColumn);
				}
				// 本地栏目与服务器栏目数量不一致时，去掉服务器栏目中与未选栏目相同的数据
				isExist = false;
			} else {
				Log.i("AAA","AAAA-1");
				// Counts server columns that have a local column, from index 1, with the same
				// name, column type and top count; the inner break counts each server column at
				// most once.
				int size = 0;
				for (int i = 0; i < serviceColumns.size(); i++) {
					Log.i("AAA","AAAA-1.0");
					for (int j = 1; j < localColumns.size(); j++) {
						Log.i(TAG,"sColumnName==="+serviceColumns.get(i).getColumnName()+",tColumnName==="+localColumns.get(j).getColumnName());
						if (serviceColumns.get(i).getColumnName()
								.equals(localColumns.get(j).getColumnName())
								&& serviceColumns.get(i).getColumnType() == localColumns
										.get(j).getColumnType()
								&& serviceColumns.get(i).getColumnTopNum() == localColumns
										.get(j).getColumnTopNum()) {
							size++;
							break;
						}
					}
				}
				Log.i("AAA","AAAA-1.1:"+size);
				Log.i("AAA","AAAA-1.2:"+serviceColumns.size());
				// 当前本地栏目数存在于服务器栏目列表
				if (size == serviceColumns.size()) {
					Log.i("AAA","AAAA-1.3");
					isExist = true;
				} else {
					Log.i("AAA","AAAA-1.4");
					// 按栏目ID用服务器栏目的名称和类型更新本地栏目
					for (int i = 0; i < chosenColumnList.size(); i++) {
						for (int j = 0; j < serviceColumns.size(); j++) {
							if (serviceColumns.get(j).getColumnId() == chosenColumnList
									.get(i).getColumnId()) {
								chosenColumnList.get(i).setColumnName(
										serviceColumns.get(j).getColumnName());
								chosenColumnList.get(i).setColumnType(
										serviceColumns.get(j).getColumnType());
								break;
							}
						}
					}
					for (int i = 1; i < unChosenColumnList.size(); i++) {
						for (int j = 0; j < serviceColumns.size(); j++) {
							if (serviceColumns.get(j).getColumnId() == unChosenColumnList
									.get(i).getColumnId()) {

								unChosenColumnList.get(i).setColumnName(
										serviceColumns.get(j).getColumnName());
								unChosenColumnList.get(i).setColumnType(
										serviceColumns.get(j).getColumnType());
								break;
							}
						}
					}
					isExist = true;
					serviceColumns = chosenColumnList;
				}
			}
		} else {
			// With no server columns the stored chosen list is kept; on a first run with no cache
			// this writes an empty chosen list and an unchosen list holding only the placeholder.
			isExist = true;
			serviceColumns = chosenColumnList;
		}

		// Both files are rewritten on every call, and getCustomChosenColumns and
		// getCustomUnChosenColumns read them on the next call; getBytes uses the platform default
		// charset, UTF-8 on Android.
		String chosenColumnAboveGson = GsonUtils
				.arrayList2String(serviceColumns);
		Log.i(TAG, "above===" + chosenColumnAboveGson);
		FileUtils.writeFile(context, columnId + File.separator + "CustomColumn",
				"chosenColumn", chosenColumnAboveGson.getBytes(),
				FileUtils.STORE_PLACE_PHONE);

		String unChosenColumnListGson = GsonUtils
				.arrayList2String(unChosenColumnList);
		Log.i(TAG, "under===" + unChosenColumnListGson);
		// 单独将未选的栏目写入未选栏目文件
		FileUtils.writeFile(context, columnId + File.separator + "CustomColumn",
				"unChosenColumn", unChosenColumnListGson.getBytes(),
				FileUtils.STORE_PLACE_PHONE);

		// These loops only log the lists that were written.
		for (int i = 0; i < serviceColumns.size(); i++) {
			Log.i("BBB", "BBB--chosenColumn--"
					+ serviceColumns.get(i).getColumnName());
		}
		for (int i = 0; i < unChosenColumnList.size(); i++) {

			Log.i("BBB", "BBB--tempCustomUnChosenColumn--"
					+ unChosenColumnList.get(i));
		}

		return serviceColumns;
	}

	/**
	 * 从本地文件中获取栏目文章列表
	 * @param context
	 * @param columnId
	 *            ：栏目ID
	 * @param lastFileId
	 *            : 显示要显示内容项的最后一项ID
	 * @param count
	 *            : 页面内容项
	 * @param storePlace
	 *            ：文件存放位置
	 * @param siteId
	 *            ：快报id
	 */
	public static HashMap<String, Object> getColumnAtricalsMap(Context context,
			int columnId, int lastFileId, int count, int storePlace, int siteId) {
		// Reads the article list file written by columnTextFilesDocGenerate, whose name is keyed
		// by pageSize in the count slot, so count here must equal that pageSize and storePlace
		// must equal FileUtils.getStorePlace().
		InputStream is = null;
		HashMap<String, Object> articalMap = new HashMap<String, Object>();
		String columnName = ReaderHelper.getColumnName(UrlConstants.URL_GET_COLUMN_ARTICLES, columnId,
				lastFileId, count);
		File columnsObj = FileUtils.getFile(context, "FounderReader"
				+ File.separator + siteId, columnName,
				storePlace);

		try {
			if (columnsObj.exists()) {
				is = new FileInputStream(columnsObj);
				String tempTempjson = FileUtils.inputStreamToString(is);
				if (!StringUtils.isBlank(tempTempjson)) {
					// A cheap substring test before parsing; content without "list" anywhere
					// yields the empty map.
					if (tempTempjson.contains("list")) {
						JSONObject jsonObject = new JSONObject(tempTempjson);
						// Only the "list" value comes from the file; version is always "0" and
						// hasMore always false in this method.
						String strVersion = "0";
						String showVersionFlag = "false";
						String articals = jsonObject.getString("list");

						if (!StringUtils.isBlank(articals)) {
							articalMap.put("version", strVersion);
							articalMap.put("hasMore", Boolean.valueOf(showVersionFlag));
							// The article array is kept as raw JSON text, which
							// getColumnArticalsList and getColumnArticalsCount parse later.
							articalMap.put("articles", articals);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return articalMap;
	}

	/**
	 * 将JSON字符串转换为ArrayList
	 * @param pageMap
	 *            getColumnAtricalsMap方法的返回值
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getColumnArticalsList(
			HashMap pageMap) {
		// Turns the "articles" text from getColumnAtricalsMap into one string map per article,
		// converting every value with toString, so nested objects become JSON text.
		ArrayList<HashMap<String, String>> articalList = new ArrayList<HashMap<String, String>>();
		try {

			if (pageMap != null && pageMap.containsKey("articles")) {
				String articals = (String) pageMap.get("articles");
				// 将文章列表数组转化为JSON数据操作
				JSONArray arrArticals = new JSONArray(articals);
				int arrArticalsLength = arrArticals.length();
				// 循环放入articalList数组中
				if (arrArticalsLength > 0) {
					for (int i = 0; i < arrArticalsLength; i++) {
						// Each element is re-parsed from its string form, so an element that is
						// not a JSON object throws and ends the loop.
						JSONObject objArtical = new JSONObject(arrArticals.get(
								i).toString());
						HashMap<String, String> artical = new HashMap<String, String>();
						String keyArray = "";
						for (@SuppressWarnings("rawtypes")
						Iterator iter = objArtical.keys(); iter.hasNext();) {
							keyArray = iter.next().toString();
							artical.put(keyArray, objArtical.get(keyArray)
									.toString());
						}
						// Articles with no keys are dropped rather than added as empty maps.
						if (artical.size() > 0)
							articalList.add(artical);
					}

				}
			}
		} catch (Exception e) {
			// Errors are swallowed and the articles parsed before the failure are returned.
			e.getStackTrace();
			e.getMessage();
		}
		return articalList;
	}

	/**
	 * JSON字符串转化为文章列表
	 */
	public static ArrayList<HashMap<String, String>> getArticals(
			String columnArticals) throws JSONException {
		// Same flattening as getColumnArticalsList, but from a raw array string; a JSONException
		// reaches the caller instead of a partial list.
		ArrayList<HashMap<String, String>> articalList = new ArrayList<HashMap<String, String>>();
		JSONArray arrArticals = new JSONArray(columnArticals);
		int arrArticalsLength = arrArticals.length();
		// 循环放入articalList数组
		if (arrArticalsLength > 0) {
			for (int i = 0; i < arrArticalsLength; i++) {
				JSONObject objArtical = new JSONObject(arrArticals.get(i)
						.toString());
				HashMap<String, String> artical = new HashMap<String, String>();
				String keyArray = "";
				for (@SuppressWarnings("rawtypes")
				Iterator iter = objArtical.keys(); iter.hasNext();) {
					keyArray = iter.next().toString();

					artical.put(keyArray, objArtical.get(keyArray).toString());
				}
				if (artical.size() > 0)
					articalList.add(artical);
			}
		}
		return articalList;
	}

	/**
	 * 生成栏目对象文件
	 * @param context
	 * @param urlStr
	 * @param siteId
	 * @param columnId
	 * @param version
	 * @return 下载结果
	 */
	public static int columnsDocGenerate(Context context, String urlStr,
			int siteId, int columnId, long version) {
		// urlStr must already end with a path separator because the interface name is appended
		// directly, giving for example base +
		// "getColumns?siteId=1&parentColumnId=5&version=0&columnType=-1".
		urlStr += "getColumns";
		StringBuffer urlSB = new StringBuffer();

		// 获取栏目列表参数：
		urlSB.append(urlStr);
		// 快报id
		urlSB.append("?siteId=").append(siteId);
		// 频道id
		urlSB.append("&parentColumnId=").append(columnId);
		// 版本号
		urlSB.append("&version=").append(version);
		// 栏目类型
		urlSB.append("&columnType=-1");
		// Uses the same file name, directory and storage place that getServiceColumns reads back.
		String columnName = ReaderHelper.getColumnFileName("getColumns",
				siteId, columnId);
		String downloadDocPath = "FounderReader" + File.separator
				+ columnId;
		Log.i(TAG, "AAA----url-1= " + urlSB.toString());
		// The downloader's return code is passed straight through.
		int result = downloader.downFile(context,
				urlSB.toString(), downloadDocPath, columnName,
				FileUtils.getStorePlace(), null, null, true);
		Log.i("lcy", "AAA----url-1-result= " + result);
		return result;
	}

	/**
	 * 生成栏目对象相对应的文章列表对象文件
	 * @param context
	 * @param urlStr
	 * @param columnId
	 * @param articalListVersion
	 * @param lastFileId
	 * @param pageNum
	 * @param pageSize
	 * @param siteId
	 * @return 下载结果
	 */
	public static int columnTextFilesDocGenerate(Context context,
			String urlStr, int columnId, long articalListVersion, int lastFileId,
			int pageNum, int pageSize, int siteId) {
		// Builds the column article request; lastFileId and pageSize also key the cache file,
		// while pageNum appears only as rowNumber, so pages differing only in pageNum share one
		// file.
		urlStr += UrlConstants.URL_GET_COLUMN_ARTICLES;
		StringBuffer urlSB = new StringBuffer();

		// 获取文章列表参数：
		urlSB.append(urlStr);
		// 栏目id
		urlSB.append("?columnId=").append(columnId);
		urlSB.append("&version=").append(articalListVersion);
		urlSB.append("&lastFileId=").append(lastFileId);
		// 显示项
		urlSB.append("&count=").append(pageSize);
		// 页数
		urlSB.append("&rowNumber=").append(pageNum);
		// 广告栏
		urlSB.append("&adv=").append(1);

		Log.i(TAG, "获取栏目稿件urlSB===" + urlSB);
		String columnArticleName = ReaderHelper.getColumnName(
				UrlConstants.URL_GET_COLUMN_ARTICLES, columnId, lastFileId, pageSize);
		// Stored under the site id directory, matching the path getColumnAtricalsMap reads with
		// the same siteId.
		String downloadDocPath = "FounderReader" + File.separator
				+ siteId;
		Log.i("AAA", "AAA:urlSB:" + urlSB);
		return downloader.downFile(context, urlSB.toString(),
				downloadDocPath, columnArticleName,
				FileUtils.getStorePlace(), null, null, true);
	}

	/**
	 * 方法：文件以及文字上传到服务器
	 * 
	 * @param handler
	 *            上传中%进度
	 */
	public static ArrayList<HashMap<String, String>> postBLOthers3Resize(
			String urlStr, Handler handler, String filePath,
			ArrayList<String> otherFlags, ArrayList<String> fileTypes,
			String serverKey, String textKey, int maxPixel, String userId) {
		// Re-encodes every image as JPEG quality 90, scaled so its longer edge is at most
		// maxPixel, then posts them all in one request and returns one string map per uploaded
		// file.
		ArrayList<byte[]> byteArr = new ArrayList<byte[]>();
		ByteArrayOutputStream stream = null;
		ArrayList<HashMap<String, String>> postResults = new ArrayList<HashMap<String, String>>();
		// Each entry of otherFlags is decoded as an image file path. A path that cannot be decoded
		// leaves bitmap null, and the method then returns null.
		for (int t = 0; t < otherFlags.size(); t++) {
			try {
				Bitmap bitmap = BitmapFactory.decodeFile(otherFlags.get(t));
				if (bitmap == null) {
					byteArr = null;
					break;
				}

				int w = 0, h = 0;
				float scale = 1;
				// Only width greater than height counts as landscape; square and portrait images
				// are limited by height.
				if (bitmap.getWidth() > bitmap.getHeight()) {// 横向长图
					if (maxPixel < bitmap.getWidth()) {// 图片宽度超过最大值
						w = maxPixel;
						// For example a 3000x2000 image with maxPixel 1024 gives scale 0.3413 and
						// height 682; a 1500x2000 image gives scale 0.512 and width 768.
						scale = (float) maxPixel / bitmap.getWidth(); // 缩放比例
						h = new Float(bitmap.getHeight() * scale).intValue();
					} else {
						w = bitmap.getWidth();
						h = bitmap.getHeight();
					}
				} else {// 竖向长图
					if (maxPixel < bitmap.getHeight()) {// 图片高度超过最大值
						h = maxPixel;
						scale = (float) maxPixel / bitmap.getHeight(); // 缩放比例
						w = new Float(bitmap.getWidth() * scale).intValue();
					} else {
						w = bitmap.getWidth();
						h = bitmap.getHeight();
					}
				}

				// Images already within the limit keep their pixels but are still re-encoded.
				if (scale < 1) {
					bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
				}
				// A new stream per image, closed in the finally block, so each byte array holds
				// exactly one image.
				stream = new ByteArrayOutputStream();
				bitmap.compress(Bitmap.CompressFormat.JPEG, 90, stream);
				stream.flush();
				byteArr.add(stream.toByteArray());

			} catch (IOException e) {
				e.printStackTrace();
				byteArr = null;
			} finally {
				if (stream != null) {
					try {
						stream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		// All encoded images go into one httpPostData3 call under the "upload" name.
		if (byteArr != null) {
			try {
				HttpUtils httpUtils = new HttpUtils();
				HashMap<String, Object> result = httpUtils
						.httpPostData3(urlStr, handler, filePath,
								"upload", serverKey, textKey, byteArr,
								fileTypes, userId);
				// Only a "success" value of "true" yields results; "fileList" is cast to
				// JSONArray, and any other type throws into the catch below.
				if (result.containsKey("success")) {
					if ("true".equals(result.get("success").toString())) {
						JSONArray arrPost = (JSONArray) result
								.get("fileList");
						int arrLength = arrPost.length();
						// 加入ArrayList
						for (int i = 0; i < arrLength; i++) {
							HashMap<String, String> postResultOne = new HashMap<String, String>();
							JSONObject result_state = new JSONObject(arrPost
									.get(i).toString());
							String key = "";
							for (@SuppressWarnings("rawtypes")
							Iterator iter = result_state.keys(); iter.hasNext();) {
								key = iter.next().toString();
								// Values are read with optString, so every value is stored as
								// text.
								String value = result_state.optString(key, "")
										.toString();
								Log.i(TAG, "postBLOthers===key===" + key
										+ ",value===" + value);
								postResultOne.put(key, value);
							}
							postResults.add(postResultOne);
						}
						return postResults;
					}
				}
			} catch (Exception e) {
				e.getStackTrace();
				e.getMessage();
				return postResults;
			}
		}
		// 图片处理失败或上传未成功时返回null
		return null;
	}

	/**
	 * 按照不同的类型来刷新缓存，若已经存在此种类型的缓存，则更新其文件中的版本号，若无此种类型的缓存，则新建缓存
	 */
	public static void upColumnVersionByType(Context context,
			NewsColumnAttBean columnAttBean, long newsColumnAttVersion) {
		// Opens the helper for this single write and closes it afterward; the helper handles
		// update versus insert.
		NewsColumnAttHelper dbHelper = new NewsColumnAttHelper(context);
		dbHelper.open();
		dbHelper.updataOrCreate(columnAttBean, newsColumnAttVersion);
		dbHelper.close();

	}

	/**
	 * 功能描述：参与活动
	 */
	public static HashMap<String, String> clickPrise(String urlStr,
			ArrayList<NameValuePair> values) {
		// A null values list sends nothing and returns a map with "success" set to "false";
		// otherwise the form goes to urlStr + "event".
		HashMap<String, String> post = new HashMap<String, String>();
		HttpUtils httpUtils = new HttpUtils();

		if (values != null) {
			String disServer = urlStr + "event";
			post = httpUtils.httpPostForm(disServer, values);
			Log.i("AAA", "AAA-----values----" + values);
			Log.i("AAA", "AAA-----disServer----" + disServer);
		} else {
			post.put("success", "false");
		}
		return post;
	}

	/**
	 * 功能描述：帖子举报
	 */
	public static Map<String, Object> expose(String urlStr, String userId,
			String userName, int rootId, String reason) {
		// Sends the report as query parameters of a GET and returns the parsed response map.
		Map<String, Object> results = new HashMap<String, Object>();
		HttpUtils httpUtils = new HttpUtils();
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(urlStr).append("expose");
		urlSB.append("?userID=").append(userId);
		urlSB.append("&userName=").append(userName);
		urlSB.append("&rootID=").append(rootId);
		urlSB.append("&reason=").append(reason);
		results = httpUtils.doRequestGet(urlSB.toString());
		Log.i("AAA", "AAA-----url----" + urlSB.toString());
		return results;
	}

	/**
	 * 功能描述：个推提交信息
	 */
	public static String uploadUserInfo(Context context,
			ReaderApplication readerApplication, String cid, String appId,
			String license) {
		// Posts a device registration form to pubServer + "loginfo" with deviceType fixed at 1 and
		// returns the "success" value as text, null when the key is absent.
		String urlStr = readerApplication.pubServer
				+ "loginfo";
		ArrayList<NameValuePair> values = new ArrayList<NameValuePair>();
		values.add(new BasicNameValuePair("appID", ReaderApplication.appID));
		values.add(new BasicNameValuePair("siteID", String
				.valueOf(ReaderApplication.siteid)));
		values.add(new BasicNameValuePair("device", readerApplication.deviceId));
		values.add(new BasicNameValuePair("token", cid));
		values.add(new BasicNameValuePair("deviceType", String
				.valueOf(1)));
		values.add(new BasicNameValuePair("license", license));
		HashMap<String, String> post = new HashMap<String, String>();
		HttpUtils httpUtils = new HttpUtils();

		Log.i("AAA", "AAA-uploadUserInfo-00:" + urlStr.toString());
		Log.i("AAA", "AAA-uploadUserInfo-01:" + values.toString());

		post = httpUtils.httpPostForm(urlStr, values);
		Log.i("AAA", "AAA-uploadUserInfo-1:" + post);
		Log.i("AAA", "AAA-uploadUserInfo-2:" + post.get("success"));

		return post.get("success");
	}

	/**
	 * 从网络中读取栏目内容对象
	 * @param context
	 * @param serverUrl
	 * @param siteId
	 * @param columnId
	 */
	public static int readColumnInfoYX5(Context context, String serverUrl,
			int siteId, int columnId) {
		// The cache name uses the application site id rather than the siteId argument, which lets
		// getColumnInfoXY5 find the file with only a column id.
		String urlStrTmp = serverUrl + "getColumn";
		StringBuffer urlStrSB = new StringBuffer();
		urlStrSB.append(urlStrTmp); // 加url字符串

		urlStrSB.append("?siteId=").append(siteId); // 加快报ID
		urlStrSB.append("&columnId=").append(columnId); // 加栏目ID
		Log.i(TAG, "获取栏目稿件urlSB===" + urlStrSB);
		String columnArticleName = "getColumn" + "_" + columnId + "_" + "siteID"
				+ "_" + ReaderApplication.siteid;
		String downloadDocPath = "FounderReader" + File.separator
				+ "_columnInfo";

		// Uses the downFile overload without the extra arguments the other download methods pass.
		return downloader.downFile(context, urlStrSB.toString(),
				downloadDocPath, columnArticleName,
				FileUtils.getStorePlace());
	}

	/**
	 * 从本地中读取栏目内容对象
	 * @param context
	 * @param columnId
	 * @return
	 */
	public static HashMap<String, String> getColumnInfoXY5(Context context,
			int columnId) {
		// Parses the cached column info file as a flat string map; a missing file or failed parse
		// leaves the empty map.
		InputStream is = null;
		HashMap<String, String> jsonMap = new HashMap<String, String>();
		String columnName = "getColumn" + "_" + columnId + "_" + "siteID"
				+ "_" + ReaderApplication.siteid;
		File articalObj = FileUtils.getFile(context, "FounderReader"
				+ File.separator + "_columnInfo", columnName,
				FileUtils.getStorePlace());

		try {
			if (articalObj.exists()) {
				is = new FileInputStream(articalObj);
				// 将服务器返回的对象转化为json对象
				String jsonStr = FileUtils.inputStreamToString(is);
				if (jsonStr != null) {
					jsonMap = JSON.parseObject(jsonStr,
							new TypeReference<HashMap<String, String>>() {
							});
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		return jsonMap;
	}

	/**
	 * 功能描述：从文章列表中转换为文章列表集合，文章为键值对
	 */
	public static HashMap<String, String> getArticleMapFromString(
			String articleJson) {
		// Parses map-style text such as "{ id = 78829, articleTitle = a}" into
		// {"id":"78829","articleTitle":"a"}; blank input gives an empty map.
		HashMap<String, String> articlesMap = new HashMap<String, String>();

		try {
			if (!StringUtils.isBlank(articleJson)) {
				/**
				 * 文章列表字符串形式： { id = 78829, topCount = 0, contentUrl =
				 * /pub31r/json/contentData_404693, createTime =
				 * 2012-08-01T18:00:50+08:00, articleTitle = 两会受惠者：政府工作报告句句暖心}
				 */
				String row = articleJson;
				// Drops the first and last characters, the braces; a one-character input throws
				// here and the catch returns the empty map.
				String articles = row.substring(1, row.length() - 1);
				// Splitting on every comma cuts values that contain commas: "articleTitle = a, b"
				// yields articleTitle "a" and a key "b" with value "".
				String[] keyValueStr = articles.split(",");
				if (keyValueStr != null && keyValueStr.length > 0) {
					for (int i = 0; i < keyValueStr.length; i++) {
						String key_values = keyValueStr[i];
						if (!StringUtils.isBlank(key_values)) {
							if (key_values.contains("contentUrl")) {
								// Any piece containing "contentUrl" splits at the first '=', so an
								// '=' inside the value survives.
								int index = key_values.indexOf("=");
								String key = key_values.substring(0, index);
								String value = key_values.substring(index + 1);
								articlesMap.put(key.trim(), value.trim());
							} else {
								// Other pieces keep only the text between the first and second
								// '='; a piece with no '=' is stored with an empty value.
								String[] key_value = key_values.split("=");
								if (key_value != null && key_value.length > 1) {
									articlesMap.put(key_value[0].trim(),
											key_value[1].trim());
								} else if (key_value != null
										&& key_value.length == 1) {
									articlesMap
											.put(key_value[0].trim(), "");
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return articlesMap;
	}

	/**
	 * 根据城市编码获取当地天气
	 */
	public static Weather getLocalWeather(String urlStr, String cityCode) {
		// Requests weather for a city code and copies six fields from the response map into a
		// Weather object.
		HttpUtils httpUtils = new HttpUtils();
		Map<String, Object> resultMap = new HashMap<String, Object>();
		Weather mWeather = null;
		/**
		 * 天气请求接口：getWeatherByAreaID
		 * 参数： areaId：城市编码
		 */
		urlStr += "getWeatherByAreaID";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(urlStr);
		urlSB.append("?areaId=");
		urlSB.append(cityCode);
		
		Log.i(TAG, "天气请求urlSB===" + urlSB.toString());
		resultMap = httpUtils.doRequestGet(urlSB.toString());
		// A null or empty response returns null; otherwise cityCode, cityName, icon, temperature,
		// updateTime and weather must all be present, since a missing one makes toString throw.
		if (resultMap != null && resultMap.size() > 0) {
			mWeather = new Weather();
			mWeather.setCityCode(resultMap.get("cityCode").toString());
			mWeather.setCityName(resultMap.get("cityName").toString());
			mWeather.setIcon(resultMap.get("icon").toString());
			mWeather.setTemperature(resultMap.get("temperature").toString());
			mWeather.setUpdateTime(resultMap.get("updateTime").toString());
			mWeather.setWeather(resultMap.get("weather").toString());

		}
		return mWeather;
	}

	/**
	 * Reports daytime from the device clock's hour of day.
	 */
	public static boolean getCurrentIsDay(Context context) {
		/* 系统时间 */
		SimpleDateFormat sysTimeDf = new SimpleDateFormat("HH");// 设置系统时间格式

		Settings.System.getString(
				context.getContentResolver(),
				Settings.System.TIME_12_24);
		Date date = new Date();
		String hour = sysTimeDf.format(date);
		Log.i(TAG, "24小时制，hour===" + hour);
		boolean day = false;

		// "HH" gives 00 to 23, so hours 5 through 18 count as day: 04:59 gives false, 05:00 true,
		// 18:59 true and 19:00 false.
		if (Integer.parseInt(hour) > 4 && Integer.parseInt(hour) < 19) {
			day = true;
		} else {
			if (Integer.parseInt(hour) < 19) {
				Integer.parseInt(hour);
			}
		}

		return day;

	}

	/**
	 * 根据城市名称获取城市编码
	 * 
	 * @param cityName
	 * @return
	 */
	public static String getWeatherCode(String cityName) {
		// Matches by contains, so any name including one of the three city names maps to its code;
		// a blank name gets the same code as the first match, and any other name gets "".
		String cityCode = "";
		if (!StringUtils.isBlank(cityName)) {
			if (cityName.contains("北京")) {
				cityCode = "101010100";
			} else if (cityName.contains("天津")) {
				cityCode = "101030100";
			} else if (cityName.contains("上海")) {
				cityCode = "101020100";
			}
		} else {
			cityCode = "101010100";
		}
		return cityCode;
	}

	/**
	 * 读取meta属性值
	 */
	public static String getAppMetaData(Context ctx, String key) {
		// Returns null for a null context or empty key, when the package lookup fails, when there
		// is no meta-data, or when the value is not a String, since Bundle.getString returns null
		// for other types.
		if (ctx == null || TextUtils.isEmpty(key)) {
			return null;
		}
		String resultData = null;
		try {
			PackageManager packageManager = ctx.getPackageManager();
			if (packageManager != null) {
				ApplicationInfo applicationInfo = packageManager
						.getApplicationInfo(ctx.getPackageName(),
								PackageManager.GET_META_DATA);
				if (applicationInfo != null) {
					if (applicationInfo.metaData != null) {
						resultData = applicationInfo.metaData.getString(key);
					}
				}

			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}

		return resultData;
	}

	/**
	 * 功能描述：获取应用渠道
	 */
	public static String getAppChannelName(Context context) {
		// Reads the fixed channel meta-data key through getAppMetaData.
		String umengChannelKey = "UMENG_CHANNEL";
		return getAppMetaData(context, umengChannelKey);
	}

	/**
	 * 获取应用的渠道号 渠道号 1代表 wandoujia （豌豆荚） 渠道号 2代表 wostore （联通沃商店） 渠道号 3代表 m360
	 * （360手机市场） 渠道号 4代表 xiaomi （小米商店） 渠道号 5代表 baidu （百度商店） 渠道号 6代表 huawei
	 * （华为商店） 渠道号 7代表mm （移动商店） 渠道号 8代表 lenovo （联想商店） 渠道号 9代表 189store （电信商店）
	 * 渠道号 10代表 samsung （三星应用商店） 渠道号 11代表 yingyongbao （应用宝），其他渠道也为11
	 */
	public static String getAppChannelId(Context context) {
		// Maps the channel name by exact match to "1" through "11"; a null or unrecognised channel
		// also yields "11", the same as the last named channel.
		String appChannelId = "";
		String wandoujiaChannelName = "wandoujia";
		String wostoreChannelName = "wostore";
		String m360ChannelName = "m360";
		String xiaomiChannelName = "xiaomi";
		String baiduChannelName = "baidu";
		String huaweiChannelName = "huawei";
		String mmChannelName = "mm";
		String lenovoChannelName = "lenovo";
		String mobileChanneName = "189store";
		String samsungChannelName = "samsung";
		String yingyongbaoChannelName = "yingyongbao";
		String appChannel = getAppChannelName(context);
		if (wandoujiaChannelName.equals(appChannel)) {
			appChannelId = "1";
		} else if (wostoreChannelName.equals(appChannel)) {
			appChannelId = "2";
		} else if (m360ChannelName.equals(appChannel)) {
			appChannelId = "3";
		} else if (xiaomiChannelName.equals(appChannel)) {
			appChannelId = "4";
		} else if (baiduChannelName.equals(appChannel)) {
			appChannelId = "5";
		} else if (huaweiChannelName.equals(appChannel)) {
			appChannelId = "6";
		} else if (mmChannelName.equals(appChannel)) {
			appChannelId = "7";
		} else if (lenovoChannelName.equals(appChannel)) {
			appChannelId = "8";
		} else if (mobileChanneName.equals(appChannel)) {
			appChannelId = "9";
		} else if (samsungChannelName.equals(appChannel)) {
			appChannelId = "10";
		} else if (yingyongbaoChannelName.equals(appChannel)) {
			appChannelId = "11";
		} else {
			appChannelId = "11";
		}
		return appChannelId;
	}

	/**
	 * 功能描述：提交信息
	 */
	public static boolean subBLInfo3(String otherFlag,
			Handler handler, String url, String action,
			ArrayList<NameValuePair> values, ArrayList<String> filePaths,
			ArrayList<String> postModels, String serverFileKey,
			String otherKey, String disServerTmp, String mUserId) {
		// Posts a text form, optionally after uploading pictures or a video whose returned URLs
		// are added as imgUrl fields, and reports whether the server answered success "true".
		boolean result = false;
		Map<String, String> post = new HashMap<String, String>();
		String disServer = "";
		// A null disServerTmp sends the form to the "tipoff" interface.
		if (disServerTmp == null) {
			// 问吧栏目
			disServer = "tipoff";
		} else {
			// 新闻页面
			disServer = disServerTmp;
		}
		// values must not be null because isEmpty is called on it first; an empty list sends
		// nothing and returns false.
		if (!values.isEmpty()) {
			// 用户id
			values.add(new BasicNameValuePair("userID", mUserId));
			ArrayList<HashMap<String, String>> serverKeys = new ArrayList<HashMap<String, String>>();
			HttpUtils httpUtils = new HttpUtils();
			serverKeys.clear();

			// 若有文件从文件开始上传
			if (filePaths != null && filePaths.size() > 0) {

				// For pictures, filePaths are the images decoded and resized to MAX_PIXEL by
				// postBLOthers3Resize.
				if (otherFlag.equals("picture")) {//图片
					serverKeys = postBLOthers3Resize(otherFlag, handler, url,
							filePaths, postModels, serverFileKey, otherKey,
							MAX_PIXEL, mUserId);

				} else if (otherFlag.equals("video")) {//视频

					// The video is uploaded only when its first path exists; otherwise, and for
					// any other otherFlag, serverKeys stays empty and the form is posted without
					// imgUrl fields.
					if (new File(filePaths.get(0)).exists()) {
						Log.i("AAA", "otherFlag----0:");
						serverKeys = httpUtils.httpPostVideo(otherFlag,
								handler, url, "upload", serverFileKey, otherKey,
								filePaths, postModels

						);
					}
				}
				Log.i("AAA", "otherFlag:" + serverKeys);
				// 若返回空，则表示网络出错
				if (serverKeys == null) {
					post.put("success", "false");
				} else {
					if (values != null) {

						// Each uploaded file's "url" is added as another imgUrl field, so the form
						// repeats that name once per file.
						for (int i = 0; i < serverKeys.size(); i++) {
							String imgUrl = serverKeys.get(i).get("url")
									.toString();
							values.add(new BasicNameValuePair("imgUrl", imgUrl));
						}

						post = httpUtils.httpPostForm(url + disServer, values);
					} else {
						post.put("success", "false");
					}

				}
			} else {
				// 若没有文件直接上传文字
				if (values != null) {

					// Without files, a blank url falls back to the app_global_address string
					// resource.
					post = httpUtils.httpPostForm(
							(StringUtils.isBlank(url) ? ReaderApplication
									.getInstace().getString(
											R.string.app_global_address)
									: url)
									+ disServer, values);
				} else {
					post.put("success", "false");
				}

			}

		}
		// Only a "success" value of exactly "true" makes the result true.
		if (post.size() > 0 && post.containsKey("success")) {
			if ("true".equals(post.get("success"))) {
				result = true;
			}
		}
		return result;
	}

	/**
	 * 功能描述：生成我的收藏列表文件
	 * 
	 * @param userId
	 * @param type
	 *            收藏类型
	 * @param rowNumber
	 * @param groupId
	 * @return
	 */
	public static int downloadMyFavoriteList(Context context, String userId,
			String type, int rowNumber, String groupId) {
		// Page size is fixed at 20, and groupId is sent only when not blank.
		String urlStr = ReaderApplication.getInstace().pubServer
				+ "myFav";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(urlStr); // 获取列表地址路径
		urlSB.append("?userId=").append(userId);// 获取用户ID
		urlSB.append("&type=").append(type);// 请求类型
		urlSB.append("&start=").append(rowNumber);// 文件起始ID
		urlSB.append("&count=").append(20);// 每页显示20条

		if (!com.talvonix.product.util.StringUtils.isBlank(groupId)) {// 分组ID
			urlSB.append("&groupId=").append(groupId);
		}
		// The file name always contains groupId as text, so a null group gives "_groupId_null";
		// rowNumber is not part of it, so each page overwrites the same file, which
		// getMyFavoriteList reads with the same userId, type and groupId.
		String columnName = "myFav_userId_" + userId + "_type_" + type
				+ "_groupId_" + groupId + "_siteID_"
				+ ReaderApplication.siteid;
		String downloadDocPath = "FounderReader" + File.separator
				+ userId;
		Log.i(TAG, "获取我的收藏链接:urlSB:" + urlSB.toString());
		return downloader.downFile(context, urlSB.toString(),
				downloadDocPath, columnName, FileUtils.getStorePlace(), null,
				null, true);
	}

	/**
	 * 从网络中 获取读取我的收藏列表
	 * 
	 * @param context
	 * @param userId
	 * @param typeE
	 *            收藏类型
	 * @param startId
	 *            起始项，-1时不分页
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getMyFavoriteListFromNet(
			Context context, String userId, String typeE, int startId) {
		// A startId of -1 requests the whole list; any other value adds start and a count of 20.
		ArrayList<HashMap<String, String>> articalLis = new ArrayList<HashMap<String, String>>();
		HttpUtils httpUtils = new HttpUtils();

		String urlStr = "";
		if (startId == -1) {
			urlStr = ReaderApplication.getInstace().pubServer
					+ "myFav"
					+ "?userId="
					+ userId
					+ "&type=" + typeE;
		} else {
			urlStr = ReaderApplication.getInstace().pubServer
					+ "myFav"
					+ "?userId="
					+ userId
					+ "&type="
					+ typeE
					+ "&start=" + startId + "&count=" + 20;
		}
		String jsonCollectionList = httpUtils.doRequestGet2(urlStr);

		try {
			// The response must be a JSON array of objects; each becomes a string map, and errors
			// return what was parsed so far.
			if (!StringUtils.isBlank(jsonCollectionList)) {
				JSONArray jsonObjectArr = new JSONArray(jsonCollectionList);
				int arrLength = jsonObjectArr.length();
				if (arrLength != 0) {
					for (int i = 0; i < arrLength; i++) {
						JSONObject objArtical = (JSONObject) jsonObjectArr.get(i);
						HashMap<String, String> artical = new HashMap<String, String>();
						String keyArray = "";
						for (Iterator<?> iter = objArtical.keys(); iter
								.hasNext();) {
							keyArray = iter.next().toString();
							artical.put(keyArray, objArtical.get(keyArray)
									.toString());
						}
						if (artical.size() > 0)
							articalLis.add(artical);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return articalLis;
	}

	/**
	 * 功能描述：从本地文件读取我的收藏列表
	 * 
	 * @param context
	 * @param userId
	 * @param typeE
	 * @param rowNumber
	 * @param groupId
	 */
	public static ArrayList<HashMap<String, String>> getMyFavoriteList(
			Context context, String userId, String typeE, int rowNumber,
			String groupId) {
		// Reads the file written by downloadMyFavoriteList, located by userId, type and groupId.
		ArrayList<HashMap<String, String>> articalLis = new ArrayList<HashMap<String, String>>();
		InputStream is = null;

		String columnName = "myFav_userId_" + userId + "_type_" + typeE
				+ "_groupId_" + groupId + "_siteID_"
				+ ReaderApplication.siteid;
		File articalObj = FileUtils.getFile(context, "FounderReader"
				+ File.separator + userId, columnName,
				FileUtils.getStorePlace());
		try {
			if (articalObj.exists()) {
				is = new FileInputStream(articalObj);
				// 将服务器返回的对象转化为json对象
				String jsonCollectionList = FileUtils.inputStreamToString(is);
				if (!StringUtils.isBlank(jsonCollectionList)) {
					JSONArray jsonObjectArr = new JSONArray(jsonCollectionList);
					int arrLength = jsonObjectArr.length();
					if (arrLength != 0) {
						for (int i = 0; i < arrLength; i++) {
							JSONObject objArtical = (JSONObject) jsonObjectArr
									.get(i);
							HashMap<String, String> artical = new HashMap<String, String>();
							String keyArray = "";
							for (Iterator<?> iter = objArtical.keys(); iter
									.hasNext();) {
								keyArray = iter.next().toString();
								artical.put(keyArray, objArtical.get(keyArray)
										.toString());
							}
							if (artical.size() > 0)
								articalLis.add(artical);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return articalLis;
	}

	/**
	 * 功能描述：获取账户积分
	 * 
	 * @param source
	 *            来源，同时作为tc参数
	 * @param id
	 * @return
	 */
	public static String getAccountScore(String source, String id) {
		// Returns the raw response text of the member score request; source is sent both as source
		// and as tc, and table is sent empty.
		String disName = ReaderApplication.getInstace().memberCenterServer
				+ "amuc/api/member/score";
		String credits = "";
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(disName);
		urlSB.append("?source=").append(source);// 使用者来源
		urlSB.append("&id=").append(id);
		urlSB.append("&table=").append("");
		urlSB.append("&tc=").append(source);

		HttpUtils httpUtils = new HttpUtils();
		credits = httpUtils.doRequestGet2(urlSB.toString());
		return credits;

	}

	/**
	 * 扶贫点赞
	 * @param userId
	 * @param fileId
	 * @param urlStr
	 * @return
	 */
	public static Map<String, Object> clickFupinPrise(String urlStr,
			String userId, String fileId, String expiryDate) {
		// Sends the praise as a GET to urlStr + "goPraise" and returns the parsed response map.
		Map<String, Object> post = new HashMap<String, Object>();
		HttpUtils httpUtils = new HttpUtils();
		StringBuffer urlSB = new StringBuffer();
		urlSB.append(urlStr).append("goPraise");
		urlSB.append("?fileId=").append(fileId);
		urlSB.append("&userId=").append(userId);
		urlSB.append("&expiryDate=").append(expiryDate);
		post = httpUtils.doRequestGet(urlSB.toString());

		Log.i("AAA", "AAA-----disServer----" + urlSB);
		return post;
	}

	/**
	 * 问政栏目分类
	 */
	public static String getAskGovCats(String serverUrl) {
		// Fetches the given URL as a string; getAskGovCatsUrl builds the getCats form of it.
		return downloader.download(serverUrl);
	}

	/**
	 * 远程移动网站 问政 获取分类地址
	 * @param serverUrl
	 *            ：服务器地址，后接getCats
	 * @param siteId
	 *            （必选参数）：siteID 快报ID
	 * @param code
	 *            （必选参数）：code 栏目关联的问政单位code:MAYOR_BOX
	 */
	public static String getAskGovCatsUrl(String serverUrl,

			int siteId, String code) {
		// For example siteId 1 and a code give serverUrl + "getCats?siteID=1&code=" followed by
		// that code.
		StringBuffer strURL = new StringBuffer();
		String urlStr = serverUrl + "getCats";
		strURL.append(urlStr);
		strURL.append("?siteID=");
		strURL.append(siteId);
		strURL.append("&code=");
		strURL.append(code);
		return strURL.toString();
	}

	/**
	 * 功能描述：获取远程网站直播公告
	 */
	public static String getLiveNotice(String serverUrl, int siteId) {
		// Returns the raw body of the live notice request for the site.
		String urlStr = serverUrl + "liveComing";
		StringBuffer strURL = new StringBuffer();
		strURL.append(urlStr);
		// 快报id
		strURL.append("?siteID=").append(siteId);
		return downloader.download(strURL.toString());
	}

	/*
	 * 头条文章缓存
	 */
	/**
	 * 获取头条稿件 serverUrl : 服务器地址
	 * start : 开始项 初始默认 0 count : 获取的项总数
	 */
	public static int generateHeaderArtilceList(Context context,
			String serverUrlStr, int start, int count, int columnId,
			int siteId) {

		// columnId is not sent to the server; it only names the cache directory and file.
		String urlStr = "";
		urlStr = serverUrlStr + "leaderView";

		StringBuffer urlSB = new StringBuffer();

		// 获取头条文章的列表的参数：
		urlSB.append(urlStr);
		// 项开始
		urlSB.append("?start=").append(start);
		// 项总数
		urlSB.append("&count=").append(count);
		// 快报id
		urlSB.append("&siteId=").append(siteId);
		Log.i(TAG, "获取栏目稿件urlSB===" + urlSB);
		// The start value fills the lastFileId slot of the name, so getHeaderAtricalsMap must be
		// given the same start as its lastFileId to read this file.
		String columnArticleName = ReaderHelper.getColumnName("leaderView",
				columnId, start, count);
		String downloadDocPath = "FounderReader" + File.separator
				+ columnId;
		Log.i("AAA", "AAA:urlSB:" + urlSB);
		return downloader.downFile(context, urlSB.toString(),
				downloadDocPath, columnArticleName,
				FileUtils.getStorePlace(), null, null, true);
	}

	/**
	 * 取头条文章列表
	 * 
	 * @param context
	 * @param lastFileId
	 * @param pageSize
	 * @param storePlace
	 *            文件存放位置
	 * @param columnId
	 * @return
	 */
	public static ArrayList<HashMap<String, String>> getHeaderAtricalsMap(
			Context context, int lastFileId, int pageSize, int storePlace,
			int columnId) {

		// Reads a header file whose top level is a JSON array, not an object with a "list" field
		// as in the column article files.
		InputStream is = null;
		ArrayList<HashMap<String, String>> headerArticalsList = new ArrayList<HashMap<String, String>>();

		String articalFileName = ReaderHelper.getColumnName("leaderView",
				columnId, lastFileId, pageSize);

		File articalObj = FileUtils.getFile(context, "FounderReader"
				+ File.separator + columnId, articalFileName,
				storePlace);
		try {
			if (articalObj.exists()) {
				is = new FileInputStream(articalObj);
				String mainJson = FileUtils.inputStreamToString(is);
				if (mainJson != null) {
					JSONArray jsonArray = new JSONArray(mainJson);
					if (jsonArray.length() > 0) {
						int arrLength = jsonArray.length();
						for (int i = 0; i < arrLength; i++) {
							JSONObject jsonObject = new JSONObject(jsonArray
									.get(i).toString());
							HashMap<String, String> artical = new HashMap<String, String>();
							String keyArray = "";
							for (@SuppressWarnings("rawtypes")
							Iterator iter = jsonObject.keys(); iter.hasNext();) {
								keyArray = iter.next().toString();
								artical.put(keyArray, jsonObject
										.get(keyArray).toString());
							}
							if (artical.size() > 0)
								headerArticalsList.add(artical);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
			}
		}
		return headerArticalsList;
	}

	/**
	 * 获取头条稿件 serverUrl : 服务器地址
	 * start : 开始项 初始默认 0 count : 获取的项总数 lastFileId : 显示要显示内容项的最后一项ID
	 */
	public static int generateHeaderArtilceListForLastFieldId(Context context,
			String serverUrlStr, int start, int count, int columnId,
			int lastFileId, int siteId) {
		// The file name uses start and count but not lastFileId, so this overwrites the same cache
		// file as generateHeaderArtilceList with equal start and count.
		String urlStr = "";
		urlStr = serverUrlStr + "leaderView";
		StringBuffer urlSB = new StringBuffer();
		// 获取头条文章的列表的参数：
		urlSB.append(urlStr);
		// 项开始
		urlSB.append("?start=").append(start);
		// 项总数
		urlSB.append("&count=").append(count);

		// lastFileId
		urlSB.append("&lastFileId=").append(lastFileId);
		// 快报id
		urlSB.append("&siteId=").append(siteId);
		Log.i(TAG, "获取栏目稿件urlSB===" + urlSB);
		String columnArticleName = ReaderHelper.getColumnName("leaderView",
				columnId, start, count);
		String downloadDocPath = "FounderReader" + File.separator
				+ columnId;
		Log.i("AAA", "AAA:urlSB:" + urlSB);
		return downloader.downFile(context, urlSB.toString(),
				downloadDocPath, columnArticleName,
				FileUtils.getStorePlace(), null, null, true);
	}

	/**
	 * 功能描述：获取本地站点信息
	 */
	public static String getLocalPsColumn(Activity activity) {
		// Returns the raw body of the region category request.
		String urlStr = ReaderApplication.getInstace().pubServer
				+ "getCats" + "?code=REGION";
		HttpUtils httpUtils = new HttpUtils();
		return httpUtils.doRequestGet2(urlStr);
	}

	/**
	 * 功能描述：获取本地站点领导信息
	 */
	public static String getLoaclPsLeader(Activity activity, int regionId,
			int siteId) {
		// Returns the raw body of the region leader request for the given region and site.
		String urlStr = ReaderApplication.getInstace().pubServer
				+ "regionleaderView" + "?regionID="
				+ regionId + "&siteId=" + siteId;
		HttpUtils httpUtils = new HttpUtils();
		return httpUtils.doRequestGet2(urlStr);
	}

	/**
	 * 获取头条文章详细
	 * 
	 * @return
	 */
	public static String getHeaderArticleDetail(String sourceJson) {
		Log.d(TAG, "getHeaderArticleDetail:sourceJson===" + sourceJson);
		String details = "";
		// Three outcomes: "" for null or empty input or no "details" key, null for text that is
		// not a JSON object, otherwise the details value.
		if (!"".equals(sourceJson) && sourceJson != null) {
			JSONObject jsonObject = null;
			try {
				jsonObject = new JSONObject(sourceJson);
				if (jsonObject.has("details")) {
					details = jsonObject.optString("details");
				}
			} catch (JSONException e) {
				e.printStackTrace();
				return null;
			}
		}
		return details;
	}

	/**
	 * Fetches one page of column articles straight from the network without caching; returns null
	 * unless the response has a non-blank "list", in which case the list may still be empty.
	 */
	public static ArrayList<HashMap<String, String>> getColumnArticleMore(
			Context context, String urlStrTmp, int columnId,
			long articalListVersion, int lasFileId,
			int nextRequestPageNum, int pageSize, int siteId) {

		String urlStr = "";
		// 从网络上获取文章列表
		urlStr = urlStrTmp + UrlConstants.URL_GET_COLUMN_ARTICLES;
		StringBuffer urlSB = new StringBuffer();
		// 获取文章列表参数：
		urlSB.append(urlStr);
		urlSB.append("?columnId=").append(columnId);
		urlSB.append("&version=").append(articalListVersion);
		urlSB.append("&lastFileId=").append(lasFileId);
		urlSB.append("&count=").append(pageSize);
		urlSB.append("&rowNumber=").append(nextRequestPageNum);
		urlSB.append("&adv=").append(1);

		InputStream is = null;
		ArrayList<HashMap<String, String>> articalLis = null;

		try {
			is = downloader.getInputStreamFromUrl(urlSB.toString());
			if (is != null) {
				// 得到字节数组
				byte[] mByteArray = FileUtils.toBytes(is);
				if (mByteArray != null) {
					// 得到字符串
					String tempjson = new String(mByteArray, "UTF-8").trim();
					if (!StringUtils.isBlank(tempjson)) {
						if (tempjson.contains("list")) {
							JSONObject jsonObject = new JSONObject(tempjson);
							String articals = jsonObject.getString("list");
							if (!StringUtils.isBlank(articals)) {
								JSONArray jsonArticalArry = new JSONArray(
										articals);
								articalLis = new ArrayList<HashMap<String, String>>();
								int arrLength = jsonArticalArry.length();

								if (arrLength > 0) {
									for (int i = 0; i < arrLength; i++) {
										JSONObject objArtical = new JSONObject(
												jsonArticalArry.get(i)
														.toString());
										HashMap<String, String> artical = new HashMap<String, String>();
										String keyArray = "";
										for (@SuppressWarnings("rawtypes")
										Iterator iter = objArtical.keys(); iter
												.hasNext();) {
											keyArray = iter.next().toString();
											artical.put(keyArray,
													objArtical.get(keyArray)
															.toString());
										}
										if (artical.size() > 0)
											articalLis.add(artical);
									}
								}
							}
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return articalLis;
	}

	/**
	 * 获取栏目文章数量
	 */
	public static int getColumnArticalsCount(HashMap pageMap) {
		// Counts the articles in getColumnAtricalsMap's result; a null map, missing or blank
		// "articles" value, or unparsable JSON gives 0.
		int count = 0;
		if (pageMap != null && pageMap.containsKey("articles")) {
			String articals = (String) pageMap.get("articles");
			if (!StringUtils.isBlank(articals)) {
				try {
					// 将文章列表数组转化为JSON数据操作
					JSONArray arrArticals = new JSONArray(articals);
					count = arrArticals.length();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		return count;
	}

}
