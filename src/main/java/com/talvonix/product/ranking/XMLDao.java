/*
 * Loads the province list from an asset JSON file and turns its entries into Area objects for a
 * picker. Each public call re-reads and re-parses the whole asset through readData. When the file
 * cannot be read or lacks "data", readData returns an empty array, so both lookups then yield no
 * provinces or cities rather than failing. Provinces get level 1 and cities level 2.
 */
package com.talvonix.product.ranking;

import android.content.Context;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Provinces and cities for the ranking area picker, read from the bundled asset
 * province_data.json ({"data":[{"id","name","childList":[{"id","name"}]}]}).
 */
public class XMLDao {
    private static final String TAG = "XMLDao";
    private static final String ASSET = "province_data.json";

    /**
     * The provinces, preceded by the nationwide entry.
     */
    public static List<Area> getProvinces(Context context) {
        List<Area> list = new ArrayList<>();
        // The default-constructed Area goes first, so index 0 is never a province from the file
        // and the provinces start at index 1.
        list.add(new Area());
        JSONArray provinces = readData(context);
        for (int i = 0; i < provinces.size(); i++) {
            list.add(toArea(provinces.getJSONObject(i), 1));
        }
        return list;
    }

    /**
     * The cities of the province with the given id; empty when it is unknown.
     */
    public static List<Area> getCities(int provinceId, Context context) {
        List<Area> list = new ArrayList<>();
        JSONArray provinces = readData(context);
        for (int i = 0; i < provinces.size(); i++) {
            JSONObject province = provinces.getJSONObject(i);
            // Only the first province with a matching id is used, since the break stops the search
            // there; a province without childList gives an empty list.
            if (province.getIntValue("id") == provinceId) {
                JSONArray cities = province.getJSONArray("childList");
                if (cities != null) {
                    for (int j = 0; j < cities.size(); j++) {
                        list.add(toArea(cities.getJSONObject(j), 2));
                    }
                }
                break;
            }
        }
        return list;
    }

    private static Area toArea(JSONObject obj, int level) {
        Area area = new Area();
        area.id = obj.getIntValue("id");
        area.name = obj.getString("name");
        area.level = level;
        return area;
    }

    private static JSONArray readData(Context context) {
        try (InputStream in = context.getAssets().open(ASSET)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            // The bytes are decoded as UTF-8 only after the whole asset is read, so a multi-byte
            // character split across two 4096-byte reads stays intact.
            JSONArray data = JSON.parseObject(new String(out.toByteArray(), "UTF-8")).getJSONArray("data");
            if (data != null) {
                return data;
            }
        } catch (IOException e) {
            Log.e(TAG, "cannot read " + ASSET, e);
        }
        return new JSONArray();
    }
}
