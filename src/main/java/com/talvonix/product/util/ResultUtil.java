/*
 * Parses a JSON response text and returns its "data" member as text, as an object or as an array.
 * The input must be a JSON object, and for the typed variants "data" must be of the requested
 * kind, or the cast fails.
 */
package com.talvonix.product.util;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * Json解析工具类
 */
public class ResultUtil {
	public static String getData(String result) {
		JsonObject jsonResp = new JsonParser().parse(result).getAsJsonObject();
		JsonElement data = jsonResp.get("data");
		return data.toString();
	}

	public static JsonObject getJSONData(String result) {
		JsonObject jsonResp = new JsonParser().parse(result).getAsJsonObject();
		JsonElement data = jsonResp.get("data");
		return (JsonObject) data;
	}

	public static JsonArray getJSONDataArray(String result) {
		JsonObject jsonResp = new JsonParser().parse(result).getAsJsonObject();
		JsonElement data = jsonResp.get("data");
		return (JsonArray) data;
	}
}
