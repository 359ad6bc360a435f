/*
 * Stores, removes and looks up collected news items in the app's collect content provider, keyed
 * by the COLLECT_NEWSID column. Each call goes through the application's ContentResolver against
 * CollectProvider.CONTENT_URI and turns the provider's answer into a boolean. The lazily created
 * singleton holds no state, so the calls can be made in any order.
 */
package com.talvonix.product.newsdetail.model;

import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.provider.CollectColumn;
import com.talvonix.product.provider.CollectProvider;

public class CollectProviderManager {


    private static volatile CollectProviderManager instance = null;

    private CollectProviderManager() {

    }


    /**
     * 双重校验锁单例
     *
     * @return instance
     */
    public static CollectProviderManager getInstance() {
        if (instance == null) {
            synchronized (CollectProviderManager.class) {
                if (instance == null) {
                    instance = new CollectProviderManager();
                }
            }
        }
        return instance;
    }


    //************content provider相关操作**********************

    /**
     * 存储新闻入收藏数据库
     *
     * @param newsTitle  新闻标题
     * @param newsIcon   新闻图标
     * @param newsNewsId 新闻ID
     * @param newsAttId  新闻附件ID
     * @param newsType   数据类型
     */
    public boolean saveNews(String newsTitle, String newsIcon, String newsNewsId, String newsAttId, String newsType) {
        // Same as the six-argument form with isPdf false, so no extra-data marker is stored.
        return saveNews(newsTitle, newsIcon, newsNewsId, newsAttId, newsType, false);
    }

    /**
     * 存储新闻入收藏数据库
     *
     * @param newsTitle  新闻标题
     * @param newsIcon   新闻图标
     * @param newsNewsId 新闻ID
     * @param newsAttId  新闻附件ID
     * @param newsType   数据类型
     * @param isPdf      是否为PDF
     */
    public boolean saveNews(String newsTitle, String newsIcon, String newsNewsId, String newsAttId, String newsType, boolean isPdf) {

        Uri uri = CollectProvider.CONTENT_URI;
        ContentValues values = new ContentValues();
        values.put("COLLECT_TITLE", newsTitle);
        values.put("COLLECT_ICON", newsIcon);
        values.put("COLLECT_NEWSID", newsNewsId);
        values.put("COLLECT_ATTID", newsAttId);
        values.put("COLLECT_DATATYPE", newsType);
        // Only PDFs get the marker; for other items COLLECT_EXTRADATA is left out of the values.
        if (isPdf) {
            values.put("COLLECT_EXTRADATA", "isPdf");
        }

        // insert returns the new row's Uri, or null when the provider added no row, and null maps
        // to false. Saving the same ID twice is not checked here, so whether duplicates appear
        // depends on the provider.
        return ReaderApplication.getInstace().getContentResolver().insert(uri, values) == null ? false : true;

    }

    /**
     * 删除收藏的新闻
     *
     * @param newsNewsId 新闻ID
     * @return 是否删除成功
     */
    public boolean deleteNews(String newsNewsId) {

        Uri uri = CollectProvider.CONTENT_URI;

        // This query first confirms that a row with this ID exists.
        Cursor queryCursor = ReaderApplication.getInstace().getContentResolver().query(uri, CollectColumn.PROJECTION_COLLECT, "COLLECT_NEWSID = ?", new String[]{newsNewsId}, null);

        // The short-circuit order matters: delete runs only when the cursor is non-null and has at
        // least one row. Success means at least one row was removed. With no match, the method
        // returns false without touching the table.
        boolean isSuccess = queryCursor != null && queryCursor.getCount() > 0 && (ReaderApplication.getInstace().getContentResolver().delete(uri, "COLLECT_NEWSID = ?", new String[]{newsNewsId}) > 0);

        // The cursor is closed before returning, whether or not delete ran.
        if (queryCursor != null) {
            if (!queryCursor.isClosed()) {
                queryCursor.close();
            }
        }
        return isSuccess;
    }

    /**
     * 查询是否被收藏
     *
     * @param newsNewsId 新闻ID
     * @return 是否被收藏
     */
    public boolean selectOneNews(String newsNewsId) {
        Uri uri = CollectProvider.CONTENT_URI;
        Cursor queryCursor = ReaderApplication.getInstace().getContentResolver().query(uri, CollectColumn.PROJECTION_COLLECT, "COLLECT_NEWSID = ?", new String[]{newsNewsId}, null);
        // Any matching row counts as collected, and a null cursor counts as not collected.
        boolean isCollect = queryCursor != null && queryCursor.getCount() > 0;

        if (queryCursor != null) {
            if (!queryCursor.isClosed()) {
                queryCursor.close();
            }
        }
        return isCollect;
    }


}
