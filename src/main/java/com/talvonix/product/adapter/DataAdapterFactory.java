/*
 * Static helpers for list data held in two places. The first is an in-memory map on the
 * application object, keyed by the id as a string. The second is JSON files on storage, holding
 * author news lists and the search list. Lists are ArrayLists of string-to-string maps that
 * GsonUtils turns into and back from text. Readers return an empty list when the file is absent or
 * holds no text. The application object also carries a shared counter read and written here.
 */
package com.talvonix.product.adapter;

import android.app.Activity;
import android.util.Log;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.common.FileUtils;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.util.GsonUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.HashMap;

public class DataAdapterFactory {

    public static void setDataList(Activity activity, ArrayList<HashMap<String, String>> dataList,
                                   int id) {
        // The key is String.valueOf(id), for example id 5 gives "5", matching the conversion
        // getDataList uses to read it back.
        ReaderApplication.getInstace().attColumnFilesCacheMap.put(String.valueOf(id), dataList);
    }

    public static void setDataList(ArrayList<HashMap<String, String>> dataList, int id) {
        ReaderApplication.getInstace().attColumnFilesCacheMap.put(String.valueOf(id), dataList);
    }

    public static ArrayList<HashMap<String, String>> getDataList(Activity activity, int id) {
        // Looks up the list with the same string key the setters store under.
        return MapUtils.getList(ReaderApplication.getInstace().attColumnFilesCacheMap, String.valueOf(id));
    }

    public static int getCurrentCounter(Activity activity) {
        // The counter lives on the application object, so it is shared by every activity in the
        // process. The cast requires the application to be a ReaderApplication.
        return (((ReaderApplication) activity.getApplication()).currentCounter);
    }

    public static void setCurrentCounter(Activity activity, int currentCounter) {
        ((ReaderApplication) activity.getApplication()).currentCounter = currentCounter;
    }

    /**
     * 保存作者新闻列表的缓存数据
     */
    public static void setAuthorList(Activity activity, ArrayList<HashMap<String, String>> authorNodeList, String authorId) {
        String authorNewsDataListFileName = getAuthorNewsDataListFileName(authorId);
        byte[] authorNodeListBytes = GsonUtils.arrayListToString(authorNodeList).getBytes();
        // The directory and file name both come from authorId, for example "42" gives
        // FounderReader/AuthorListFile/42/authorDataDttId_42. getAuthorList must be called with
        // the same key and the same store place to find it.
        String path = "FounderReader" + File.separator + "AuthorListFile" + File.separator + authorId;
        FileUtils.writeFile(ReaderApplication.getInstace(), path, authorNewsDataListFileName, authorNodeListBytes, FileUtils.getStorePlace());

    }

    /**
     * 读取作者新闻
     */
    public static ArrayList<HashMap<String, String>> getAuthorList(Activity activity, String key) {
        String authorNewsDataListFileName = getAuthorNewsDataListFileName(key);
        ArrayList<HashMap<String, String>> newsNodeList = new ArrayList<HashMap<String, String>>();
        String readFilePath = "FounderReader" + File.separator + "AuthorListFile" + File.separator + key;
        File file = FileUtils.getFile(activity, readFilePath, authorNewsDataListFileName, FileUtils.getStorePlace());
        // A missing file yields the empty list created above.
        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            String str = FileUtils.inputStreamToString(inputStream);
            Log.i("AAA", "AAA-getDataList-before:" + str);
            // Null or empty content keeps the empty list instead of being parsed.
            if (str != null && !str.equals("")) {
                newsNodeList = GsonUtils.stringToArrayList(str);
            }
            Log.i("AAA", "AAA-getDataList-result:" + newsNodeList);
        }
        return newsNodeList;
    }

    /**
     * 得到搜索缓存的列表list
     */
    public static ArrayList<HashMap<String, String>> getSearchList(Activity mContext) {
        ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();
        String readFilePath = "FounderReader" + File.separator + "SearchListFile";
        // The search list uses a fixed file, SearchList in FounderReader/SearchListFile, in the
        // same store place as the author files.
        File file = FileUtils.getFile(mContext, readFilePath, "SearchList", FileUtils.getStorePlace());

        if (file.exists()) {
            FileInputStream inputStream = null;
            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            String str = FileUtils.inputStreamToString(inputStream);
            Log.i("AAA", "AAA-getDataList-before:" + str);
            if (str != null && !str.equals("")) {
                list = GsonUtils.stringToArrayList(str);
            }
            Log.i("AAA", "AAA-getDataList-result:" + list);
        }

        return list;
    }


    /**
     * Prefixes the node id, so "7" gives "authorDataDttId_7". A null id appends the text "null".
     */
    private static String getAuthorNewsDataListFileName(String curNode) {
        StringBuffer fileName = new StringBuffer();
        fileName.append("authorDataDttId_").append(curNode);
        return fileName.toString();
    }
}
