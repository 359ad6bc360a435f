/*
 * Static helpers that read map entries with defaults instead of nulls, convert between flat maps
 * and org.json objects, and write a string map as UTF-8 XML bytes. The methods share no state and
 * can be called in any order.
 */
package com.talvonix.product.common;

import com.galvovex.mobile.common.StringUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Map、List 相关常用方法和JSONData 
 *
 */
public class MapUtils {
	
	/**
	 * Returns "" when the map is null, when the key is absent or maps to null, or when the value
	 * prints as "null", so callers never receive null.
	 */
	public static String getString(HashMap<String,?> map , String key){
		String str="";
		if(map!=null&&map.containsKey(key)){
			if(map.get(key)!=null){
				str =map.get(key).toString();
			}
		}
		if("null".equals(str)){
			str = "";
		}
		return str;
	}
	/**
	 * A missing or null entry gives 0. Any other value is parsed from its toString, so "12" gives
	 * 12, while "12.5" or "" throws NumberFormatException to the caller.
	 */
	public static int getInteger(HashMap<String,?> map , String key){
		int num=0;
		if(map!=null&&map.containsKey(key)&& (map.get(key) != null))
			num= Integer.parseInt(map.get(key).toString());
		return  num;
	}
	/**
	 * Returns null when the entry is missing. A present value that is not a JSONArray throws
	 * ClassCastException.
	 */
	public static JSONArray getJSONArray(HashMap<String,?> map , String key){
		JSONArray json=null;
		if(map!=null&&map.containsKey(key)&& (map.get(key) != null))
			json= (JSONArray) map.get(key);
		return  json;
	}
	/**
	 * Each value is stored as its toString, so {count=3} becomes {"count":"3"}. A null value
	 * throws NullPointerException before the put.
	 */
	public static String creatJsonStr(HashMap<String,?> map){
		JSONObject jsonObject = new JSONObject();
		for (Object key : map.keySet()) { 
			String keyStr = key.toString(); 
			String value = map.get(keyStr).toString();      
			try {
				jsonObject.put(keyStr, value);
			} catch (JSONException e) {
				
				e.printStackTrace();
			} 
		} 
		
		return jsonObject.toString();
	}

	/**
	 * Blank input, or text that is not a JSON object, gives an empty map. Values come from
	 * optString, so nested objects and numbers arrive as text.
	 */
	public static HashMap<String,String> getArticleMap(String article) { 
		HashMap<String,String> map = new HashMap<String, String>();
		if(!StringUtils.isBlank(article)){
			try {
				JSONObject obj = new JSONObject(article);
				Iterator<String> iterator =  obj.keys();
				String key ="";
				while(iterator.hasNext()){
					key = iterator.next();
					map.put(key, obj.optString(key));
				}
			}catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return map;
	}
	
	/**
	 * Returns the stored list itself, or null if the key maps to null. A new empty list is
	 * returned only when the map is null or the key is absent.
	 */
	public static ArrayList<HashMap<String, String>> getList(HashMap<String,ArrayList<HashMap<String, String>>> map , String key){
		ArrayList<HashMap<String, String>> ret = new ArrayList<HashMap<String, String>>();
		if(map!=null&&map.containsKey(key)){
				ret =map.get(key);
		}
		return ret;
	}


	/**
	 * 将参数拼成 UTF-8 编码的 XML，keys 依次作为外层标签，content 字段用 CDATA 包裹
	 * @param params
	 * @param keys
	 * @return
	 */
	public static byte[] mapToByte(Map<String, String> params,String[] keys) {
		byte[] out = null;
		String xml = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";
		try {
			// Wrapper tags open here in keys order and close in reverse below. So keys
			// {"req","body"} with {title=a<b} give <req><body><title>a&lt;b</title></body></req>,
			// with params in the map's iteration order.
			int count = keys.length;
			for (int i = 0; i < count; i++) {
				xml += "<" + keys[i] + ">";
			}
			
			Set<String> set=params.keySet();
			for(String key:set){
				String value = params.get(key);
				
				// Each "]]>" in content is split across two CDATA sections so it cannot close the
				// section early. A null value is written as the text null.
				if("content".equals(key))
					xml += "<" + key + "> <![CDATA["+ (value == null ? null : value.replace("]]>", "]]]]><![CDATA[>")) + "]]></" + key + ">";
				else
					xml += "<" + key + ">" + escapeXml(value) + "</" + key + ">";
			}
				
			for (int i = count; i > 0; i--) {
				xml += "</" + keys[i - 1] + ">";
			}
			out = xml.getBytes("utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return out;
	}

	/**
	 * "&" is replaced first so the ampersands added for "<" and ">" are not escaped again.
	 */
	private static String escapeXml(String s) {
		if (s == null) {
			return s;
		}
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
	
}
