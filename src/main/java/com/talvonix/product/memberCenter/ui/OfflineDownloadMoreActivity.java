/*
 * Lists articles that were downloaded for offline reading. getBundleExtras keeps the launch
 * extras. initData reads a column title from them, defaulting to 离线下载, and a serialized list of
 * string maps, then passes that list to an OfflineDownloadArticlesAdapter set on the bound
 * ListView. The base class layout, navigation and title hooks are fixed values here.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.memberCenter.adapter.OfflineDownloadArticlesAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 *  离线下载文章列表
 */
public class OfflineDownloadMoreActivity extends BaseActivity {

    @Bind(R.id.offline_more_list)
    ListView listView;
    @Bind(R.id.tv_home_title)
    TextView tvHomeTitle;

    private Bundle bundle;
    private OfflineDownloadArticlesAdapter adapter;
    private ArrayList<HashMap<String, String>> articlesList;

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.offline_download_more_acitivty;
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return null;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initData() {
        // bundle must already have been set by getBundleExtras; if it is null, this line throws,
        // and both view fields must already be bound too.
        String columnName = bundle.getString("columnName", "离线下载");
        tvHomeTitle.setText(columnName);
        // The list arrives as a Serializable under "list" and is cast without a check; if the
        // entry is missing, the adapter gets a null list.
        articlesList = (ArrayList<HashMap<String, String>>) bundle.getSerializable("list");
        adapter = new OfflineDownloadArticlesAdapter(mContext, articlesList, true);
        listView.setAdapter(adapter);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        bundle = extras;
    }
}
