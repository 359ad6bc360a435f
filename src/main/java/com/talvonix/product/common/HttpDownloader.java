/*
 * Fetches text over HTTP and caches it as files through FileUtils, and can also wrap a JSON reply
 * into a JavaScript data file. The full downFile overload decides from the cached file's age and a
 * manual-refresh flag whether to fetch at all, then reads the stream opened by
 * getInputStreamFromUrl and writes the bytes. The two shorter overloads only fill in defaults.
 * download separately reads a URL into one string. The url field is reassigned by download and
 * getInputStreamFromUrl, so concurrent calls on one instance share it.
 */
package com.talvonix.product.common;

import android.content.Context;
import android.util.Log;

import com.talvonix.product.ReaderApplication;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Date;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpDownloader {
	/**
	 * Holds the URL most recently parsed by download or getInputStreamFromUrl; each call replaces
	 * it.
	 */
	private URL url = null;
	private final static String TAG = HttpDownloader.class.getSimpleName();
	private String COOKIE_URL = "/data/data/com.talvonix.product/files/FounderReader/cookie.txt";

	/**
	 * 将url的内容写到dirPath+filePath去
	 * 
	 * @param url
	 * @param dirPath
	 *            路径，如FounderReader 或FounderReader/localClientTemplate
	 * @param filePath
	 *            文件相对路径，如readerinfo.json或
	 *            localClientTemplate/getArticles_columnId_1.js_headline.html
	 * @param cacheType
	 *            文件的存放路径
	 */
	public int downFile(Context context, String url, String dirPath,
			String filePath, int cacheType) {
		// No JS data file, no extra variables, and no JSON shape check.
		return downFile(context, url, dirPath, filePath, cacheType, null, null);
	}

	/**
	 * 将url的内容写到dirPath+filePath去
	 * 
	 * @param context
	 * @param url
	 *            网络地址
	 * @param dirPath
	 *            存放的本地文件夹路径 如FounderReader 或FounderReader/localClientTemplate
	 * @param filePath
	 *            文件相对路径，如readerinfo.json 或
	 *            localClientTemplate/getArticles_columnId_1.js_headline.html
	 * @param cacheType
	 *            文件的存放路径
	 * @param realPath
	 *            写的js文件名，参见createArticleJs
	 * @param valueMap
	 */
	public int downFile(Context context, String url, String dirPath,
			String filePath, int cacheType, String realPath,
			Map<String, String> valueMap) {
		// Same as the full overload with the JSON shape check turned off.
		return downFile(context, url, dirPath, filePath, cacheType, realPath,
				valueMap, false);
	}

	/**
	 * 将url的内容写到dirPath+filePath去
	 * 
	 * @param context
	 * @param url
	 *            网络地址
	 * @param dirPath
	 *            存放的本地文件夹路径 如FounderReader 或FounderReader/localClientTemplate
	 * @param filePath
	 *            文件相对路径，如readerinfo.json 或
	 *            localClientTemplate/getArticles_columnId_1.js_headline.html
	 * @param cacheType
	 *            文件的存放路径
	 * @param realPath
	 *            写的js文件名，参见createArticleJs
	 * @param valueMap
	 * @param isCheckJson
	 *            检测json开头和结尾是否匹配
	 * @return 0 成功，1 栏目缓存未过期，-1 失败
	 */
	public int downFile(Context context, String url, String dirPath,
			String filePath, int cacheType, String realPath,
			Map<String, String> valueMap, boolean isCheckJson) {
		// Declared outside the try so the finally block can close it on every exit, including the
		// early returns.
		InputStream inputStream = null;
		try {
			// A cached file may be kept or refreshed; with no cached file the content is always
			// fetched.
			if (FileUtils.isFileExist(context, dirPath, filePath, cacheType)) {
				// 文件存在时，下载更新
				Log.e("AAA", "AAA---download-column-0:" + url);
				File file = FileUtils.getFile(context, dirPath, filePath,
						cacheType);
				Date date = new Date(file.lastModified());
				Date nowDate = new Date();
				//若下载的是栏目文件,时间间隔<5*60*1000,直接返回1
				if (filePath.indexOf("getArticles_columnId_") != -1
						&& nowDate.getTime() - date.getTime() < (long) 5 * 60
								* 1000 && !ReaderApplication.isManualFlush) {
					Log.e("AAA", "AAA-download-column-0.1:");
					return 1;
				} else {
					// The flag is cleared here, so one manual refresh forces only a single
					// refetch.
					ReaderApplication.isManualFlush = false;
					Log.e("AAA", "AAA-download-column-0.2:");
					inputStream = getInputStreamFromUrl(url);
					if (inputStream != null) {
						byte[] bytes = FileUtils.toBytes(inputStream);
						// The trimmed text is used only for checks; the untrimmed bytes are what
						// get written.
						String content=new String(bytes,"UTF-8").trim();
						if (!isCheckJson || testJson(content)) {
							// A reply whose body is the word null is treated as no data, so the
							// old cached file stays and the method ends at -1.
							if (bytes != null && bytes.length > 0&&!content.equals("null")) {
								boolean isSuccess = FileUtils
										.writeFile(context, dirPath, filePath,
												bytes, cacheType);
								// The JS file is written even when writeFile reported failure, but
								// the return value still depends on isSuccess.
								if (realPath != null) {
									createArticleJs(new String(bytes, "UTF-8"),
											context, realPath, valueMap,
											dirPath);
								}
								if (isSuccess) {
									Log.e("AAA", "AAA-download-column-0.3:");
									return 0;
								}
							}
						}
					}
				}
			} else {
				Log.e("AAA", "AAA---download-column-1:" + url);
				inputStream = getInputStreamFromUrl(url);
				byte[] bytes = FileUtils.toBytes(inputStream);
				if (bytes != null && bytes.length > 0) {
					String content=new String(bytes,"UTF-8").trim();
					// Here a failed shape check returns -1 at once, while an empty body falls
					// through to the final -1; unlike the cached branch, a body of null is
					// written.
					if (!isCheckJson || testJson(content)) {
						boolean isSuccess = FileUtils.writeFile(context,
								dirPath, filePath, bytes, cacheType);
						if (realPath != null) {
							createArticleJs(content,
									context, realPath, valueMap, dirPath);
						}
						if (isSuccess)
							return 0;
					} else {
						return -1;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (inputStream != null) {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		// Reached on an exception, a null stream, an empty or rejected body, or a failed write.
		return -1;
	}

	// 生成文章的数据js文件
	public boolean createArticleJs(String jsonStr, Context context,
			String realPath, Map<String, String> valueMap, String dirPath) {
		try {
			// Parsing and re-serializing normalizes the JSON; if it fails jsonStr becomes null,
			// and the concatenation below produces var articleJson =null;.
			JSONObject jo = new JSONObject(jsonStr);
			jsonStr = jo.toString();
		} catch (JSONException e) {
			e.printStackTrace();
			jsonStr = null;
		}
		jsonStr = "var articleJson =" + jsonStr + ";";
		if (valueMap != null) {
			// Each entry is added verbatim as a quoted string variable, e.g. {title=A} appends var
			// title='A';.
			for (String key : valueMap.keySet()) {
				jsonStr = jsonStr + "var " + key + "='" + valueMap.get(key)
						+ "';";
			}
		}
		// The script is written twice, under dirPath and under FounderReader/localClientTemplate;
		// only the second write's result is returned.
		FileUtils.writeFile(context, dirPath, realPath, jsonStr.getBytes(),
				FileUtils.getStorePlace());
		String localFile = "FounderReader" + File.separator
				+ "localClientTemplate";
		return FileUtils.writeFile(context, localFile, realPath,
				jsonStr.getBytes(), FileUtils.getStorePlace());
	}

	/**
	 * 检测内容是否以匹配的[]或{}开头和结尾
	 * 
	 * @param content
	 */
	private boolean testJson(String content) {
		// Only the first and last characters are compared, so [abc] passes while [1} and {x] fail;
		// the content is not fully parsed.
		if (content.startsWith("[")) {
			if (content.endsWith("]")) {
				return true;
			}
		} else if (content.startsWith("{")) {
			if (content.endsWith("}")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 根据URL下载文件，前提是这个文件当中的内容是文本，函数的返回值就是文件当中的内容
	 * 
	 * @param urlStr
	 */
	public String download(String urlStr) {
		// Lines are appended without separators, so line breaks are lost; on IOException whatever
		// was read so far, possibly nothing, is returned.
		StringBuffer sb = new StringBuffer();
		String line = null;
		BufferedReader buffer = null;
		System.out.println("down start");
		try {
			// 创建一个URL对象
			url = new URL(urlStr);
			// 创建一个Http连接
			HttpURLConnection urlConn = (HttpURLConnection) url.openConnection();
			// 使用IO流读取数据
			buffer = new BufferedReader(new InputStreamReader(
					urlConn.getInputStream()));
			while ((line = buffer.readLine()) != null) {
				sb.append(line);
			}
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (buffer != null) {
					buffer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return sb.toString();
	}

	/**
	 * 通过url返回流,如果没有找到，则返回为null
	 * 
	 * @param urlStr
	 */
	public InputStream getInputStreamFromUrl(String urlStr) {

		Log.i(TAG, "getInputStreamFromUrl:--->" + urlStr);
		if (urlStr == null
				|| (!"".equals(urlStr) && !urlStr.startsWith("http://")
						&& !urlStr.startsWith("https://"))) {
			Log.i(TAG, "getInputStreamFromUrl: url error, url=== " + urlStr);
			return null;
		}
		InputStream inputStream = null;
		try {
			url = new URL(urlStr);
			HttpURLConnection httpURLConnection = (HttpURLConnection) url
					.openConnection();
			// Connect timeout 5 s, read timeout 10 s; the caller owns and must close the returned
			// stream.
			httpURLConnection.setConnectTimeout(5000);
			httpURLConnection.setReadTimeout(10000);
			inputStream = httpURLConnection.getInputStream();
		} catch (MalformedURLException e) {
			Log.i(TAG, "getInputStreamFromUrl:MalformedURLException, url=== "
					+ urlStr);
		} catch (IOException e) {
			Log.i(TAG, "getInputStreamFromUrl: IOException, " + e.toString());
		}
		return inputStream;
	}

}
