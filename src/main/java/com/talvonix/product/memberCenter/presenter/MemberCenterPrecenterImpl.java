/*
 * Builds the member center's column list and score display for a MemberCenterView. initialized()
 * shows the loading view and then calls getColumn(), which reads the bundled asset
 * "membercenter.js" on the calling thread, parses it into a ColumnsResponse, records its first
 * style-301 column on the application and in the ACache, and hands the columns to the view.
 * getColumn(Column) first shows any cached response stored under a getColumns URL, then loads the
 * same asset on a background thread. getUserScore() fetches the member's score in the background
 * and passes it, or null, to refreashScore.
 */
package com.talvonix.product.memberCenter.presenter;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.AsyncTask;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.view.MemberCenterView;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.presenter.Presenter;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class MemberCenterPrecenterImpl implements Presenter {

    private ReaderApplication readApp;
    /**
     * Built from the application context rather than the constructor's context, so the cache does
     * not depend on the screen that created the presenter.
     */
    public ACache mCache;
    private Context mContext;
    private Column mCurrentColumn;
    private MemberCenterView mView;

    public MemberCenterPrecenterImpl(Context context, MemberCenterView view, ReaderApplication readApp, Column currentColumn) {
        this.mContext = context;
        this.mView = view;
        this.mCurrentColumn = currentColumn;
        this.readApp = readApp;
        mCache = ACache.get(ReaderApplication.applicationContext);
    }

    @Override
    public void initialized() {
        // The loading view goes up before getColumn(); only a parsed response with a non-null
        // column list hides it again.
        mView.showLoading();
        getColumn();
    }

    /**
     * A null argument falls back to the style-218 column of readApp.columns, and if that lookup
     * also gives null nothing happens at all. The column id only picks the cache key; the fresh
     * data always comes from the same bundled asset.
     */
    public void getColumn(Column column) {
        if (column == null) {
            // 读取会员中心
            column = ColumnUtils.getColumnByStyle(readApp.columns, 218);
        }
        if (column != null) {
            String url = getColumnsUrl(column.getColumnId());
            // Kept so the presenter remembers the column that was last requested.
            mCurrentColumn = column;
            // 首先读取本地缓存
            getLocalData(url);

            // Runs on the shared thread pool so that reading and parsing the asset stays off the
            // main thread; onPostExecute then updates the view on the main thread.
            new AsyncTask<String, Void, ColumnsResponse>() {
                @Override
                protected ColumnsResponse doInBackground(String... strings) {
                    AssetManager assetManager = mContext.getAssets();
                    String data = null;
                    try {
                        InputStream in = assetManager.open("membercenter.js");
                        int length = in.available();
                        byte[] buffer = new byte[length];
                        in.read(buffer);
                        data = new String(buffer, "utf8");
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                    return GsonUtils.string2Object(data, ColumnsResponse.class);
                }

                @Override
                protected void onPostExecute(ColumnsResponse mColumnInfo) {
                    if (mColumnInfo != null) {
                        mView.refreashScore(null);
                        // 在会员中心读取留言评论树第一层栏目
                        if(mColumnInfo.columns != null)
                        {
                            searchMessageTreeColumn(mColumnInfo.columns);

                            // The cached columns shown by getLocalData are shown again here with
                            // the asset's list, so the asset's list is what stays on screen.
                            mView.showColumns(mColumnInfo.columns);
                            mView.hideLoading();
                        }
                    }
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * Same parsing and view updates as the background task in getColumn(Column), but done
     * synchronously and with no cache step.
     */
    public void getColumn(){
        AssetManager assetManager = mContext.getAssets();
        String data = null;
        try {
            InputStream in = assetManager.open("membercenter.js");
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            data = new String(buffer, "utf8");
        } catch (IOException e) {
            e.printStackTrace();
        }

        ColumnsResponse mColumnInfo = GsonUtils.string2Object(data, ColumnsResponse.class);
        if (mColumnInfo != null) {
            mView.refreashScore(null);
            // 在会员中心读取留言评论树第一层栏目
            if(mColumnInfo.columns != null)
            {
                searchMessageTreeColumn(mColumnInfo.columns);

                mView.showColumns(mColumnInfo.columns);
                mView.hideLoading();
            }
        }
    }


    private void setMessageTreeColumn(){

    }

    /**
     * 在会员中心读取留言评论树第一层栏目
     *
     * @param columns
     */
    private void searchMessageTreeColumn(ArrayList<Column> columns) {
        // Only the first column with style index 301 is used because of the break. If none
        // matches, readApp.messageTreeColumn and the cached "messageTreeColumnId" keep whatever
        // they held before.
        for (Column column : columns) {
            if (301 == column
                    .getColumnStyleIndex()) {
                readApp.messageTreeColumn = column;
                // 记录当前留言评论分栏id
                mCache.put("messageTreeColumnId", column.getColumnId());
                break;
            }
        }
    }

    /**
     * 获取缓存栏目数据
     */
    private void getLocalData(String url) {
        // The full request URL is the cache key. The view changes only if the cached string parses
        // to a response whose column list is non-null, so a miss leaves the loading view in place.
        String catch_data = mCache.getAsString(url);
        ColumnsResponse mColumnInfo = GsonUtils.string2Object(catch_data, ColumnsResponse.class);
        if (mColumnInfo != null && mColumnInfo.columns != null) {
            mView.showColumns(mColumnInfo.columns);
            mView.hideLoading();
        }
    }

    /**
     * For columnId 42 the result is columnServer followed by "getColumns?siteId=", the
     * application's siteid, and then "&parentColumnId=42&version=0&columnType=-1".
     */
    private String getColumnsUrl(int columnId) {
        String columnServer = ReaderApplication.getInstace().columnServer + "getColumns";
        StringBuffer buffer = new StringBuffer();
        buffer.append(columnServer).append("?siteId=").append(ReaderApplication.siteid).append("&parentColumnId=").
                append(columnId).append("&version=0").append("&columnType=-1");
        return buffer.toString();
    }

    /**
     * 获取用户积分
     */
    public void getUserScore() {
        // Starts as "0". When there is no account or no member, the chained call throws, the
        // exception is caught, and the request is still sent for "0". Only a blank id from
        // getUserId skips the request.
        String userId = "0";
        Account accountInfo = readApp.getAccountInfo();
        try {
            userId = accountInfo.getMember().getUserId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if(!StringUtils.isBlank(userId)){
            // execute() uses AsyncTask's default executor, not the thread pool that the column
            // task uses.
            new AsyncTask<String, Void, String>(){

                @Override
                protected String doInBackground(String... params) {
                    return ReaderHelper.getAccountScore("xy", params[0]);
                }

                @Override
                protected void onPostExecute(String s) {
                    // A blank response is turned into null, so the view gets null rather than an
                    // empty score.
                    if(com.talvonix.product.util.StringUtils.isBlank(s))
                    {
                        mView.refreashScore(null);
                    }else{
                        mView.refreashScore(s);
                    }
                }
            }.execute(userId);
        }else{
            mView.refreashScore(null);
        }

    }

}
