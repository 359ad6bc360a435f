/*
 * Builds the column tabs shown under one parent column and hands them to NewsViewPageView.
 * initialized shows a spinner and calls getColumn, which fetches the child columns and splits them
 * into a selected list and an unselected list. The split keeps the top columns first and follows
 * the order of earlier selections cached in WelcomeService's cache, under keys built from the
 * parent id and the site id. The result is written back to that cache, so the next call starts
 * from it. If a selected column has style "205", it is stored in readApp.locParentColumn and
 * getLocalColumns loads its child columns. When that request fails, the children come from a raw
 * response cached on an earlier success.
 */
package com.talvonix.product.home.presenter;

import android.content.Context;
import android.util.Log;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.EventMessage;
import com.talvonix.product.home.model.SwitchLocationService;
import com.talvonix.product.home.view.NewsViewPageView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.model.ApiWelcome;
import com.talvonix.product.welcome.model.WelcomeService;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

public class NewsViewPagerPresenterImpl implements Presenter {
    private Context mContext;
    private int theParentColumnId;//父栏目id
    private NewsViewPageView mNewsViewPageView;
    /**
     * This cache holds only raw local-column responses; the selected and unselected lists live in
     * WelcomeService's own cache.
     */
    private ACache mCache;
   private ReaderApplication readApp=null;


    public NewsViewPagerPresenterImpl(Context context,NewsViewPageView newsViewPageView,int theParentColumnIdls,ReaderApplication readerApplication) {
        this.mContext=context;
        this.mNewsViewPageView=newsViewPageView;
        this.theParentColumnId= theParentColumnIdls;
        this.readApp=readerApplication;
        mCache = ACache.get(mContext);
    }
    @Override
    public void initialized() {
        mNewsViewPageView.showLoading();
        getColumn();
    }

    private void getColumn() {

        WelcomeService.getInstance().loadAllColumns(ReaderApplication.siteid + "", theParentColumnId + "", 0 + "", new CallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                ColumnsResponse columnsData = null;
                try {
                    // A parse failure is printed and leaves columnsData null, which leads to the
                    // error branch at the end.
                    columnsData = GsonUtils.string2Object(ResultUtil.getData(data), ColumnsResponse.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (columnsData!=null) {
                    // The count of top columns is passed to the view as the number of tabs on the
                    // first screen.
                    int columnQuantityMax = columnsData.topColumns.size();//获取新闻导航栏第一屏显示数量
                    // Both lists from an earlier run may be null or empty; each case is handled
                    // separately below.
                    ColumnsResponse selectedCache = (ColumnsResponse) WelcomeService.getInstance().mCache.getAsObject("cache_selected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid);
                    ColumnsResponse unSelectedCache = (ColumnsResponse) WelcomeService.getInstance().mCache.getAsObject("cache_unselected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid);

                    ColumnsResponse currentColumns = new ColumnsResponse();//仅供本方法使用的数据
                    currentColumns.columns = new ArrayList<>();
                    currentColumns.topColumns = new ArrayList<>();
                    // Top columns are copied aside and removed from the server list, so
                    // currentColumns.columns holds only the non-top columns in server order;
                    // removeAll relies on Column equality.
                    currentColumns.topColumns.addAll(columnsData.topColumns);
                    columnsData.columns.removeAll(columnsData.topColumns);
                    currentColumns.columns.addAll(columnsData.columns);

                    ColumnsResponse selectedColumnsCache = new ColumnsResponse();
                    selectedColumnsCache.columns = new ArrayList<>();
                    ColumnsResponse unSelectedColumnsCache = new ColumnsResponse();
                    unSelectedColumnsCache.columns = new ArrayList<>();

                    // Removing through the iterator keeps the remaining order; columns of type
                    // 4004 and 4005 are taken out and handed to the view separately, and if
                    // several share a type the last one wins.
                    Iterator<Column> columnIt = currentColumns.columns.iterator();//保持顺序额
                    Column subscribeColumn = null;
                    Column correlationColumn = null;
                    while (columnIt.hasNext()) {
                        Column column = columnIt.next();
                        if (column.getColumnTypeIndex() == 4004) {
                            columnIt.remove();
                            subscribeColumn = column;
                        } else if (column.getColumnTypeIndex() == 4005) {
                            columnIt.remove();
                            correlationColumn = column;
                        }
                    }
                    currentColumns.columns.removeAll(currentColumns.topColumns);
                    columnsData.columns.removeAll(columnsData.topColumns);
                    //所选列表顺序 固定头部 + 缓存顺序
                    if (selectedCache == null || selectedCache.columns == null || selectedCache.columns.size() <= 0) {
                        currentColumns.columns.addAll(0, currentColumns.topColumns);
                    } else {
                        // With a cached selection, columns are taken in the cached order and
                        // matched to the server by columnId; cached ids no longer sent by the
                        // server are dropped. Matched columns leave the leftovers, and the top
                        // columns are then inserted ahead of them.
                        for (int i = 0; i < selectedCache.columns.size(); i++) {
                            for (int j = 0; j < columnsData.columns.size(); j++) {
                                if (columnsData.columns.get(j).columnId == selectedCache.columns.get(i).columnId) {
                                    Column columnTemp=columnsData.columns.get(j);
                                   currentColumns.columns.remove(columnTemp);
                                    selectedColumnsCache.columns.add(columnTemp);
                                }
                            }
                        }
                    selectedColumnsCache.columns.addAll(0, currentColumns.topColumns);
                    }
                    //非所选列表顺序 服务器顺序
                    if(unSelectedCache != null && unSelectedCache.columns != null && unSelectedCache.columns.size() > 0){

                        // Here the outer loop runs over the server list, so unselected columns
                        // keep the server order rather than the cached order, and top columns are
                        // stripped from them.
                        for (int i = 0; i < columnsData.columns.size(); i++) {
                            for (int j = 0; j < unSelectedCache.columns.size(); j++) {
                                if (columnsData.columns.get(i).columnId == unSelectedCache.columns.get(j).columnId) {
                                    Column columnTemp=columnsData.columns.get(i);
                                    currentColumns.columns.remove(columnTemp);
                                    unSelectedColumnsCache.columns.add(columnTemp);
                                }
                            }
                        }
                        unSelectedColumnsCache.columns.removeAll(currentColumns.topColumns);
                    }

                    //剩余栏目按是否显示分配到所选或非所选列表
                    if (currentColumns.columns.size() > 0) {
                        Log.i("AAA", "AAA-columnsResponse-0：" + selectedColumnsCache.columns.size());
                        for (int i = 0; i < currentColumns.columns.size(); i++) {
                            Column column = currentColumns.columns.get(i);
                            // A leftover is selected when appShow is 1 or its index is below the
                            // number of top columns. For example, with 2 top columns and 5 others
                            // on a first run, indices 0 and 1 are the top columns and the other
                            // five go by appShow.
                            if (column.getAppShow() == 1 || i < currentColumns.topColumns.size()) {
                                selectedColumnsCache.columns.add(column);
                            } else {
                                unSelectedColumnsCache.columns.add(column);
                            }
                        }
                        // A sticky red-dot event for this parent is posted whenever leftover
                        // columns exist, which on a first run is any non-empty result.
                        EventBus.getDefault().postSticky(new EventMessage.RedDot(theParentColumnId));
                    }

                    //这一步将刚刚处理的数据缓存
                    WelcomeService.getInstance().mCache.put("cache_selected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid, selectedColumnsCache);
                    WelcomeService.getInstance().mCache.put("cache_unselected_columns_" + theParentColumnId + "_siteID_" + ReaderApplication.siteid, unSelectedColumnsCache);
                    Log.i("AAA", "AAA-columnsResponse-1：" + selectedColumnsCache.columns.size());
                    Log.i("AAA", "AAA-columnsResponse-2：" + unSelectedColumnsCache.columns.size());
                    //UI更新
                    if (selectedColumnsCache.columns != null) {
                        mNewsViewPageView.initializePageColumns(selectedColumnsCache.columns, columnQuantityMax, subscribeColumn, correlationColumn);
                        if (unSelectedColumnsCache.columns != null) {
                            mNewsViewPageView.initializeUnChosenColumns(unSelectedColumnsCache.columns);
                        }
                    } else {
                        mNewsViewPageView.showError(mContext.getResources().getString(R.string.data_error));
                    }
                    mNewsViewPageView.hideLoading();

                    //本地频道
                    for(Column column:selectedColumnsCache.columns){
                        if(column!=null&&column.getColumnStyle().equalsIgnoreCase("205")){
                            readApp.locParentColumn = column;
                            getLocalColumns(column.getColumnId());
                            break ;
                        }
                    }
                } else {
                    mNewsViewPageView.hideLoading();
                    mNewsViewPageView.showError(mContext.getResources().getString(R.string.data_error));
                }

            }

            @Override
            public void onFail(String data) {
                Log.e("onFail","onfail");
                mNewsViewPageView.hideLoading();
                mNewsViewPageView.showError(mContext.getResources().getString(R.string.data_error));
            }

            @Override
            public void onStart() {

            }


        });
    }
    //本地频道获取本地
    public void getLocalColumns(int columnIdls){
        // The view receives locdata on every path; it stays empty when nothing usable arrives.
        ArrayList<Column> locdata=new ArrayList<>();
        String Url = ApiWelcome.getInstance().getAllColumnUrl(ReaderApplication.siteid+"",columnIdls+"",0+"");
        SwitchLocationService.getInstance().loadItemColumns( Url,
                new CallBackListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        if (data != null && data.length() > 0) {
                            // The raw body is cached under the column id and site id before
                            // parsing, so onFail can replay it.
                            mCache.put(
                                    "cache_Local_Column_Id_" + columnIdls
                                            + "_siteID_"
                                            + ReaderApplication.siteid, data);
                            ColumnsResponse columnsResponseLocal = GsonUtils
                                    .string2Object(data, ColumnsResponse.class);
                            if (columnsResponseLocal != null && columnsResponseLocal.columns!=null&&columnsResponseLocal.columns.size()>0) {
                                locdata.addAll(columnsResponseLocal.columns);
                                mNewsViewPageView.getLocalColumns(locdata);
                            } else {
                                mNewsViewPageView.getLocalColumns(locdata);
                            }
                        } else {
                            mNewsViewPageView.getLocalColumns(locdata);
                        }
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onFail(String data) {
                        // On failure the cached raw response is parsed the same way as a live one;
                        // with no cache, or no columns in it, the view gets an empty list.
                        String request = mCache
                                .getAsString("cache_Local_Column_Id_" + columnIdls
                                        + "_siteID_"
                                        + ReaderApplication.siteid);
                        if (request != null && request.length() > 0) {
                            ColumnsResponse columnsResponseLocal = GsonUtils
                                    .string2Object(request, ColumnsResponse.class);
                            if (columnsResponseLocal != null && columnsResponseLocal.columns!=null&&columnsResponseLocal.columns.size()>0) {
                                locdata.addAll(columnsResponseLocal.columns);
                                mNewsViewPageView.getLocalColumns(locdata);
                            } else {
                                mNewsViewPageView.getLocalColumns(locdata);
                            }
                        } else {
                            mNewsViewPageView.getLocalColumns(locdata);
                        }
                    }
                });
    }

}
