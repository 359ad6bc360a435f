/*
 * Shows a grid of the columns handed over in the launching intent, minus those with two particular
 * style indexes. Its search row opens SearchSubscribeColumnActivity for the same parent column.
 * getBundleExtras supplies the column list and the parent id, and initData filters the list and
 * builds the grid adapter from it.
 */
package com.talvonix.product.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.adapter.SubscribeTopColumnGridViewAdapter;

import java.util.ArrayList;

/**
 * 热门栏目订阅更多栏目
 **/
public class ShowAllSubscribeColumnActivity extends BaseActivity {

    private String TAG = ShowAllSubscribeColumnActivity.class.getSimpleName();

    @Bind(R.id.showallcolumn_gv)
    GridView gridView;
    @Bind(R.id.addsubscribe_search)
    LinearLayout searchLayout;

    /**
     * Starts empty so that initData has a list to filter when no extras arrive; getBundleExtras
     * replaces it with the list passed in.
     */
    private ArrayList<Column> columns = new ArrayList<Column>();
    private ArrayList<Column> columnTemp = new ArrayList<Column>();
    private SubscribeTopColumnGridViewAdapter adapter;
    private int theParentColumnId;

    @OnClick({R.id.addsubscribe_search})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.addsubscribe_search:
                Intent intent = new Intent(mContext, SearchSubscribeColumnActivity.class);
                Bundle columnBundle = new Bundle();
                // The parent id is passed on under the key that the search screen reads back.
                columnBundle.putInt("theParentColumnId", theParentColumnId);
                intent.putExtras(columnBundle);
                startActivity(intent);
                break;

        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "热门分类";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.showallsubscribecolumn_activity;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // When extras exist, the list must be stored under leftColumns, because initData calls
            // addAll on it and addAll throws on null.
            columns = (ArrayList<Column>) extras.getSerializable("leftColumns");
            theParentColumnId = extras.getInt("theParentColumnId", -1);
        }
    }

    @Override
    protected void initData() {

        // Filtering walks the copy in columnTemp and removes from columns, so removals never shift
        // the indexes of the list being looped over. Each remove drops the first element equal to
        // the matched column.
        columnTemp.addAll(columns);
        if (columnTemp != null && columnTemp.size() > 0) {
            int size = columnTemp.size();
            for (int i = 0; i < size; i++) {
                Column column = columnTemp.get(i);
                if (column != null && column.getColumnStyleIndex() == 317) {
                    columns.remove(column);
                }
                if (column != null && column.getColumnStyleIndex() == 235) {
                    columns.remove(column);
                }
            }
        }
        adapter = new SubscribeTopColumnGridViewAdapter(mContext, columns, theParentColumnId);
        gridView.setAdapter(adapter);
    }
}
