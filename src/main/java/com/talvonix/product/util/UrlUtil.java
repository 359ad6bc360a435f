/*
 * Appends a query parameter to a URL unless the key text already appears.
 */
package com.talvonix.product.util;

public class UrlUtil {
	/**
     * 获得请求的URL地址
     */
    public static String addParam(String src, String key, String value) {
        // contains checks the whole string, so a key found anywhere, even in the path, returns src
        // unchanged. value is appended unencoded.
        if (src.contains(key)) {
            return src;
        } else {
            if (src.contains("?")) {
                return src + "&" + key + "=" + value;
            } else {
                return src + "?" + key + "=" + value;
            }
        }
    }
    public static void main(String[] args) {
    	String url = "http://203.0.113.20:8080/sns/activity/o_activity_list.jspx?ss=22";
    	System.out.printf(addParam(url, "userName", "asd"));
	}
}
