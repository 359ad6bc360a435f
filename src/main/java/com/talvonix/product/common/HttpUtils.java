/*
 * Sends form posts, multipart uploads and GET requests with Apache HttpClient, and a plain GET
 * with HttpURLConnection, mostly turning a JSON object reply into a map. Every HttpClient method
 * builds a new DefaultHttpClient from httpParams into the shared httpClient field; the form and
 * GET methods shut its connection manager down in finally. The upload methods report progress to a
 * Handler as a message with what 1 and an uploadProgress percentage, computed against the shared
 * totalSize, which is reset for each upload. Because httpClient and totalSize are instance state,
 * one instance should not run overlapping requests. doRequestGet2 opens its connection through
 * openConnection, which uses an HTTP proxy only when proxyHost and proxyPort are both set.
 */
package com.talvonix.product.common;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.entity.mime.content.ByteArrayBody;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.HTTP;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpUtils {
	/**
	 * Defaults passed by the no-argument constructor.
	 */
	private static final int CONNECT_TIMEOUT = 5000;
	private static final int READ_TIMEOUT = 5000;
	/**
	 * Given to every DefaultHttpClient created here; it is assigned only in setHttpTimeOut.
	 */
	private HttpParams httpParams = null;
	/**
	 * Replaced by each request method, so it refers to the client of the latest request.
	 */
	private HttpClient httpClient = null;

	private String TAG = HttpUtils.class.getSimpleName();
	private String charset = "utf-8";
	private Integer connectTimeout = null;
	private Integer socketTimeout = null;

	/**
	 * Used by openConnection only when proxyPort is also non-null.
	 */
	private String proxyHost = null;
	private Integer proxyPort = null;

	public HttpUtils() {
		this(CONNECT_TIMEOUT, READ_TIMEOUT);
	}

	/**
	 * The arguments are not applied here; httpParams is only assigned in setHttpTimeOut.
	 */
	public HttpUtils(int connTimeOut, int socketTimeOut) {
	}

	/**
	 * http post 提交 List<NameValuePair>数据
	 * 
	 * @param url
	 * @param list
	 */
	public HashMap<String, String> httpPostForm(String url,
			ArrayList<NameValuePair> list) {
		// A body of true or false sets success to match; any other body is parsed as a JSON object
		// whose top-level values are stored as strings, nested objects as JSON text. A non-200
		// status or any exception gives success false, and a missing body gives success true.
		HashMap<String, String> hashMap = new HashMap<String, String>();
		try {
			HttpPost httpRequest = new HttpPost(url);

			// A fresh client for each call; the finally block shuts its connection manager down.
			httpClient = new DefaultHttpClient(httpParams);
			httpRequest
					.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
			HttpResponse httpResponse;
			httpResponse = httpClient.execute(httpRequest);
			int responseState = httpResponse.getStatusLine().getStatusCode();
			Log.i("AAA", "AAA-responseState:" + responseState);
			if (HttpStatus.SC_OK == responseState) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					String strEntity = EntityUtils.toString(httpEntity,
							HTTP.UTF_8);
					Log.i("AAA", "AAA-EntityUtils:" + strEntity);
					if (strEntity.equals("true")) {
						hashMap.put("success", "true");
					} else if (strEntity.equals("false")) {
						hashMap.put("success", "false");
					} else {
						// A reply without a success key produces a map that has none, so callers
						// must handle its absence.
						JSONObject oJsonObj = new JSONObject(strEntity);
						for (Iterator iterator = oJsonObj.keys(); iterator
								.hasNext();) {
							String key = iterator.next().toString();
							hashMap.put(key, oJsonObj.get(key).toString());
						}
					}
				} else {
					hashMap.put("success", "true");
				}
			} else {
				hashMap.put("success", "false");
			}
		} catch (Exception e) {
			e.getStackTrace();
			hashMap.put("success", "false");
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}

		}
		return hashMap;

	}

	/**
	 * POST方式提交文本到服务器,返回JSON格式数据
	 * 
	 * @param sitesId
	 *            站点ID
	 * @param actionUrl
	 * @param uniqueId
	 * @param bList
	 * @param str
	 * @param userId
	 */
	public HashMap<String, Object> httpPostData3(String fileType,
			final Handler upateHandle, String html_baseUrl, String actionUrl,
			String uniqueId, String sitesId, ArrayList<byte[]> bList,
			ArrayList<String> str, String userId) {
		// An empty actionUrl returns null instead of a map.
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		if ("".equals(actionUrl)) {
			return null;
		}
		String httpUrl = html_baseUrl + actionUrl;
		if (!"".equals(uniqueId)) {
			httpUrl += "?uniqid=" + uniqueId;
			if (sitesId != null) {
				httpUrl += "&siteId=" + sitesId;
			}
		} else {
			if (sitesId != null) {
				httpUrl += "?siteId=" + sitesId;
			}
		}
		httpUrl += ((!"".equals(uniqueId) || sitesId != null) ? "&" : "?")
				+ "fileType=" + fileType;
		if (!"".equals(userId)) {
			httpUrl += "&userId=" + userId;
		}
		try {
			Log.i("AAA", "httpUrl-pictrue:" + httpUrl);
			HttpPost httpRequest = new HttpPost(httpUrl);
			httpClient = new DefaultHttpClient(httpParams);
			// Reset before the parts are added; the listener reads the value set after all parts
			// are in place.
			totalSize = 0;
			CustomMultipartEntity reqEntity = new CustomMultipartEntity(
					new CustomMultipartEntity.ProgressListener() {
						@Override
						public void transferred(long num) {
							Message msg = new Message();
							msg.what = 1;
							Bundle bundle = new Bundle();
							// The reported value is the absolute value of the percentage minus
							// one: 5000 of 10000 bytes gives 49, 0 bytes gives 1, and a full
							// transfer gives 99.
							bundle.putInt("uploadProgress",
									Math.abs((int) ((float) num / totalSize
											* 100) - 1));
							msg.setData(bundle);
							if (upateHandle != null) {
								upateHandle.sendMessage(msg);
							}
						}
					});

			// bList and str are parallel lists: str.get(i) is both the part name and the file
			// name, so str needs at least as many entries as bList.
			for (int i = 0; i < bList.size(); i++) {
				final ByteArrayBody byteArrayBody = new ByteArrayBody(
						bList.get(i), str.get(i));
				reqEntity.addPart(str.get(i), byteArrayBody);
			}
			totalSize = reqEntity.getContentLength();
			Log.i("totalSize", "AAA-totalSize:" + totalSize);
			httpRequest.setEntity(reqEntity);
			HttpResponse httpResponse;
			httpResponse = httpClient.execute(httpRequest);

			HttpEntity httpEntity = null;
			final int responseState = httpResponse.getStatusLine()
					.getStatusCode();
			if (responseState == HttpStatus.SC_OK) {
				httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					String strEntity = EntityUtils.toString(httpEntity,
							HTTP.UTF_8);
					Log.i("AAA", "AAA-strEntity:" + strEntity);
					// Values stay raw JSON types, such as JSONArray or Boolean, unlike the string
					// values of httpPostForm; a non-JSON body throws and ends as success false.
					JSONObject oJsonObj = new JSONObject(strEntity);
					for (Iterator iterator = oJsonObj.keys(); iterator
							.hasNext();) {
						String key = iterator.next().toString();
						hashMap.put(key, oJsonObj.get(key));
					}
				} else {
					hashMap.put("success", "true");
				}
			} else {
				hashMap.put("success", "false");
			}
		} catch (Exception e) {
			e.printStackTrace();
			hashMap.put("success", "false");
		}
		return hashMap;
	}

	private long totalSize;

	/**
	 * POST方式提交文本、视频到服务器 返回JSON格式数据
	 * 
	 * @param sitesId
	 *            站点ID
	 * @param actionUrl
	 * @param uniqueId
	 * @param fileNames
	 * @param keys
	 */
	public ArrayList<HashMap<String, String>> httpPostVideo(String fileType,
			final Handler upateHandle, String html_baseUrl, String actionUrl,
			String uniqueId, String sitesId, ArrayList<String> fileNames,
			ArrayList<String> keys) {
		// Builds the URL as httpPostData3 does, without userId, and returns the objects in the
		// reply's fileList array as string maps, or null when success is not true.
		ArrayList<HashMap<String, String>> avList = new ArrayList<HashMap<String, String>>();
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		if ("".equals(actionUrl)) {
			return null;
		}
		String httpUrl = html_baseUrl + actionUrl;
		if (!"".equals(uniqueId)) {
			httpUrl += "?uniqid=" + uniqueId;
			if (sitesId != null) {
				httpUrl += "&siteId=" + sitesId;
			}
		} else {
			if (sitesId != null) {
				httpUrl += "?siteId=" + sitesId;
			}
		}
		httpUrl += ((!"".equals(uniqueId) || sitesId != null) ? "&" : "?")
				+ "fileType=" + fileType;
		try {
			Log.i("AAA", "httpUrl-1-video:" + httpUrl);
			HttpPost httpRequest = new HttpPost(httpUrl);
			httpClient = new DefaultHttpClient(httpParams);
			totalSize = 0;
			CustomMultipartEntity reqEntity = new CustomMultipartEntity(
					new CustomMultipartEntity.ProgressListener() {
						@Override
						public void transferred(long num) {
							Message msg = new Message();
							msg.what = 1;
							Bundle bundle = new Bundle();
							bundle.putInt("uploadProgress",
									(int) ((float) num / totalSize * 100));
							msg.setData(bundle);
							upateHandle.sendMessage(msg);
						}
					});

			// keys.get(i) serves both as the part name and as FileBody's second constructor
			// argument.
			for (int i = 0; i < fileNames.size(); i++) {
				final FileBody fileBody = new FileBody(new File(
						fileNames.get(i)), keys.get(i));
				reqEntity.addPart(keys.get(i), fileBody);
			}
			totalSize = reqEntity.getContentLength();
			Log.i("totalSize", "AAA-totalSize:" + totalSize);
			httpRequest.setEntity(reqEntity);
			HttpResponse httpResponse;
			httpResponse = httpClient.execute(httpRequest);
			HttpEntity httpEntity = null;
			final int responseState = httpResponse.getStatusLine()
					.getStatusCode();
			if (responseState == HttpStatus.SC_OK) {
				httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					String strEntity = EntityUtils.toString(httpEntity,
							HTTP.UTF_8);
					Log.i("AAA", "AAA-strEntity:" + strEntity);
					JSONObject oJsonObj = new JSONObject(strEntity);
					for (Iterator iterator = oJsonObj.keys(); iterator
							.hasNext();) {
						String key = iterator.next().toString();
						hashMap.put(key, oJsonObj.get(key));
					}
				} else {
					hashMap.put("success", "true");
				}
			} else {
				hashMap.put("success", "false");
			}
		} catch (Exception e) {
			e.printStackTrace();
			hashMap.put("success", "false");
		}

		// success must be present, and its string form must be true; a JSON boolean true also
		// matches. Example: {"success":true,"fileList":[{"url":"a"}]} gives one map, url=a.
		if (hashMap.containsKey("success")
				&& "true".equals(hashMap.get("success").toString())) {
			JSONArray quotes = (JSONArray) hashMap.get("fileList");
			// A reply without fileList gives an empty list rather than null.
			int length = quotes == null ? 0 : quotes.length();
			for (int i = 0; i < length; i++) {
				HashMap<String, String> mLMap = new HashMap<String, String>();
				try {
					JSONObject oJsonObj = new JSONObject(quotes.get(i)
							.toString());
					for (Iterator iterator = oJsonObj.keys(); iterator
							.hasNext();) {
						String key = iterator.next().toString();
						// Each value becomes a string through optString; an entry that cannot be
						// parsed as an object is skipped after its JSONException.
						String value = oJsonObj.optString(key, "").toString();
						Log.i(TAG, "postBLOthers===key===" + key + ",value==="
								+ value);
						mLMap.put(key, value);
					}
					avList.add(mLMap);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		} else {
			avList = null;
		}
		return avList;
	}

	/**
	 * http get 提交
	 * 
	 * @param url
	 */
	public Map<String, Object> doRequestGet(String url) {
		// Returns the top-level keys of a JSON object reply with raw JSON values; a non-200
		// status, a missing body, a non-object body or any exception leaves the map empty.
		Map<String, Object> map = new HashMap<String, Object>();
		if (url == "" && url == null) {
			map.clear();
		} else {
			try {
				HttpGet getRequest = new HttpGet(url);
				httpClient = new DefaultHttpClient(httpParams);
				HttpResponse httpResponse;
				httpResponse = httpClient.execute(getRequest);
				final int responseState = httpResponse.getStatusLine()
						.getStatusCode();
				if (HttpStatus.SC_OK == responseState) {
					HttpEntity httpEntity = httpResponse.getEntity();
					if (httpEntity != null) {
						String strEntity = EntityUtils.toString(httpEntity,
								HTTP.UTF_8);
						if (strEntity == "" && strEntity == null) {
							map.clear();
						} else {
							JSONObject oJsonObj = new JSONObject(strEntity);
							Log.i(TAG, "get请求oJsonObj===" + oJsonObj);
							for (Iterator iterator = oJsonObj.keys(); iterator
									.hasNext();) {
								String key = iterator.next()
										.toString();
								map.put(key, oJsonObj.get(key));
							}
						}
					} else {
						map.clear();
					}
				} else {
					map.clear();
				}
			} catch (Exception e) {
				e.printStackTrace();
				map.clear();
			} finally {
				if (httpClient != null) {
					httpClient.getConnectionManager().shutdown();
				}
			}
		}
		return map;
	}

	/**
	 * 设置http连接超时时间
	 * 
	 * @param connTimeOut
	 * @param socketTimeOut
	 */
	private void setHttpTimeOut(int connTimeOut, int socketTimeOut) {
		// Replaces httpParams for clients created afterwards; a negative value leaves that timeout
		// at the BasicHttpParams default, and redirects are always enabled.
		this.httpParams = new BasicHttpParams();
		if (connTimeOut >= 0) {
			HttpConnectionParams.setConnectionTimeout(httpParams, connTimeOut);
		}
		if (socketTimeOut >= 0) {
			HttpConnectionParams.setSoTimeout(httpParams, socketTimeOut);
		}
		HttpClientParams.setRedirecting(httpParams, true);
	}

	/**
	 * post提交
	 * 
	 * @param url
	 * @param list
	 */
	public String httpPostList(String url, ArrayList<NameValuePair> list) {
		// Returns the raw body on status 200 with an entity; otherwise, and on any exception,
		// null.
		String strEntity = null;
		try {
			HttpPost httpRequest = new HttpPost(url);

			httpClient = new DefaultHttpClient(httpParams);
			httpRequest
					.setEntity(new UrlEncodedFormEntity(list, HTTP.UTF_8));
			HttpResponse httpResponse;
			httpResponse = httpClient.execute(httpRequest);
			int responseState = httpResponse.getStatusLine().getStatusCode();
			if (HttpStatus.SC_OK == responseState) {
				HttpEntity httpEntity = httpResponse.getEntity();
				if (httpEntity != null) {
					strEntity = EntityUtils.toString(httpEntity, HTTP.UTF_8);
				}
			}
		} catch (Exception e) {
			e.getStackTrace();
		} finally {
			if (httpClient != null) {
				httpClient.getConnectionManager().shutdown();
			}

		}
		return strEntity;
	}

	public String doRequestGet2(String url) {
		try {
			URL myURL = new URL(url);
			HttpURLConnection httpConnection = (HttpURLConnection) openConnection(myURL);
			httpConnection.setRequestProperty("Accept-Charset", charset);
			httpConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			StringBuffer xml = new StringBuffer();
			// Any status of 300 or more is thrown and caught below, so every failure returns an
			// empty string.
			if (httpConnection.getResponseCode() >= 300) {
				throw new Exception("HTTP Request is not success, Response code is "
						+ httpConnection.getResponseCode());
			}

			InputStream input = null;
			InputStreamReader inputReader = null;
			BufferedReader reader = null;
			String line = "";
			try {
				input = httpConnection.getInputStream();
				// Decoded with the platform default charset; the Accept-Charset header does not
				// change how the reply is read.
				inputReader = new InputStreamReader(input);
				reader = new BufferedReader(inputReader);
				// Lines are concatenated with no separators, so line breaks are dropped.
				while ((line = reader.readLine()) != null) {
					xml.append(line);
				}
			} finally {
				if (reader != null) {
					reader.close();
				}
				if (inputReader != null) {
					inputReader.close();
				}
				if (input != null) {
					input.close();
				}
			}
			return xml.toString();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return "";
	}

	/**
	 * Connects directly unless proxyHost and proxyPort are both set, in which case it uses an HTTP
	 * proxy at that host and port.
	 */
	private URLConnection openConnection(URL localURL) throws IOException {
		URLConnection connection;
		if (proxyHost != null && proxyPort != null) {
			Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyHost,
					proxyPort.intValue()));
			connection = localURL.openConnection(proxy);
		} else {
			connection = localURL.openConnection();
		}
		return connection;
	}
}
