/*
 * Loads a two-pane column picker. initialized loads the children of the given parent column into
 * the left pane. On success it then loads the children of the left item at the selected index into
 * the right pane. Only columns with style index 205 reach either pane. One isLeft field, set by
 * getLeftColumn or getRightColumn just before each request, decides which pane a callback fills;
 * callbacks read the field when they run.
 */
package com.talvonix.product.home.presenter;

import android.content.Context;

import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.SwitchLocationService;
import com.talvonix.product.home.view.SwitchLocationView;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.welcome.beans.ColumnsResponse;
import com.talvonix.product.welcome.model.ApiWelcome;
import com.talvonix.product.welcome.presenter.Presenter;

import java.util.ArrayList;

public class SwitchLocationPresenterIml implements Presenter {


    private Context mContext;
    private ReaderApplication readApp;
    private int theParentColumnId;
    /**
     * Read by every callback of loadItemColumns to choose the left or right pane methods of the
     * view.
     */
    private boolean isLeft = false;

    private SwitchLocationView switchLocationView;
    /**
     * Set by setSelectPos; picks which left item's children fill the right pane, so it must be
     * below the size of the left list.
     */
    private int index = 0;
    private boolean isOnLine;

    public SwitchLocationPresenterIml(Context context, ReaderApplication readApp, int parentColumnId, SwitchLocationView switchLocationView){
        this.mContext = context;
        this.readApp = readApp;
        this.theParentColumnId = parentColumnId;
        this.switchLocationView = switchLocationView;
    }

    /*
    * 外部传入参数改变*/
    public void setSelectPos(int pos){
        this.index = pos;
    }

    @Override
    public void initialized() {
        getLeftColumn(theParentColumnId);
    }
    private void loadItemColumns(int parentId) {

        final ArrayList<Column> itemColumns = new ArrayList<Column>();
        final ArrayList<Column> columns = new ArrayList<Column>();
        // The URL comes from ApiWelcome with the site id, the parent id and "0" as its third
        // argument.
        String columnsUrl = ApiWelcome.getInstance().getAllColumnUrl(ReaderApplication.siteid+"",parentId+"","0");
        SwitchLocationService.getInstance().loadItemColumns(columnsUrl,new CallBackListener<String>(){

            @Override
            public void onStart() {
                if (isLeft){
                    switchLocationView.showLoading();
                }
                else{
                    switchLocationView.showRightLoading();
                }
            }

            @Override
            public void onSuccess(String result) {

                if (result!=null && result.length()>0) {

                    // The reply is unwrapped by ResultUtil.getData before parsing into
                    // ColumnsResponse.
                    ColumnsResponse columnsResponse = GsonUtils.string2Object(ResultUtil.getData(result), ColumnsResponse.class);
                    if (columnsResponse!=null && columnsResponse.columns!=null && columnsResponse.columns.size()>0){
                           columns.addAll(columnsResponse.columns);
                    }
                    for (int i = 0; i < columns.size(); i++) {
                        Column column = columns.get(i);
                        if (column != null) {
                            // For example, five children of which two have style index 205 produce
                            // a two-item list for the pane.
                            if (column.getColumnStyleIndex() == 205) {
                                itemColumns.add(column);

                            }
                        }
                    }
                    if (isLeft) {
                        switchLocationView.getLeftItemColumns(itemColumns);
                        if (itemColumns != null && itemColumns.size() > 0) {
                            // With the default index 0, the right pane loads the children of the
                            // first kept left item.
                            Column firstColumn = itemColumns.get(index);
                            if (firstColumn != null) {
                                int leftFirstColumnId = firstColumn.getColumnId();
                                getRightColumn(leftFirstColumnId);
                            }
                        }
                    } else {
                        switchLocationView.getRightItemColumns(itemColumns);
                    }

                }
                else{
                    // A null or empty reply shows an error with empty text and delivers no list to
                    // either pane.
                    switchLocationView.showError("");
                }
            }

            @Override
            public void onFail(String msg) {
                // On failure the pane still gets the list, which is empty at this point, so it is
                // cleared rather than left untouched.
                switchLocationView.showError("");
                if (isLeft){
                    switchLocationView.getLeftItemColumns(itemColumns);
                }
                else{
                    switchLocationView.getRightItemColumns(itemColumns);
                }
            }


        });

    }

    public void getLeftColumn(int columnId) {
        isLeft =true;
        loadItemColumns(columnId);
    }

    public void getRightColumn(int columnId) {
        isLeft =false;
        loadItemColumns(columnId);
    }
}
