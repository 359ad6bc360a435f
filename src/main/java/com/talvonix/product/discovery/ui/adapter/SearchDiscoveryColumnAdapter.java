/*
 * Adapter for a ListView that renders one row per Column and handles each row's add, cancel and
 * open taps. Subscribe state is read from readApp.subscribeColumn on every getView. The flag set
 * by IsNewsSubscribe picks both the presenter that sends a request and the activity a row opens.
 * The presenters and user data come through setters after construction, so the matching presenter
 * must be set before a button is tapped. A row's buttons change only when the list is notified and
 * getView runs again.
 */
package com.talvonix.product.discovery.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.discovery.presenter.NewsDiscoveryPresenterIml;
import com.talvonix.product.discovery.ui.NewsDiscoveryDetailActivity;
import com.talvonix.product.home.presenter.NewsSubScribePresenterIml;
import com.talvonix.product.home.ui.HomeColumnNewsListActivity;

import java.util.ArrayList;

/**
 * 栏目搜索结果列表（订阅栏目或发现栏目），每行可订阅 / 取消订阅。
 * IsNewsSubscribe(true) 时走订阅栏目的 presenter，否则走发现栏目的 presenter。
 */
public class SearchDiscoveryColumnAdapter extends BaseAdapter {

    private Context mContext;
    private ReaderApplication readApp;
    /**
     * Kept by reference; a null list gives a count of zero.
     */
    private ArrayList<Column> columns;
    /**
     * Only the presenter chosen by isNewsSubscribe is called; the other may stay unset.
     */
    private NewsDiscoveryPresenterIml newsDiscoveryPresenterIml;
    private NewsSubScribePresenterIml newsSubScribePresenterIml;
    private boolean isNewsSubscribe;

    /**
     * Used in every request until setUserData replaces them.
     */
    private String userId = "-1";
    private String userName = "";
    private String phoneIMEI = "";

    public SearchDiscoveryColumnAdapter(ReaderApplication readApp, Context context, ArrayList<Column> columns) {
        this.readApp = readApp;
        this.mContext = context;
        this.columns = columns;
    }

    public void setNewsDiscoveryPresenterIml(NewsDiscoveryPresenterIml newsDiscoveryPresenterIml) {
        this.newsDiscoveryPresenterIml = newsDiscoveryPresenterIml;
    }

    public void setNewsSubscribePresenterIml(NewsSubScribePresenterIml newsSubScribePresenterIml) {
        this.newsSubScribePresenterIml = newsSubScribePresenterIml;
    }

    public void IsNewsSubscribe(boolean isNewsSubscribe) {
        this.isNewsSubscribe = isNewsSubscribe;
    }

    public void setUserData(String userId, String userName, String phoneIMEI) {
        this.userId = userId;
        this.userName = userName;
        this.phoneIMEI = phoneIMEI;
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged to redraw.
     */
    public void setColumns(ArrayList<Column> columns) {
        this.columns = columns;
    }

    @Override
    public int getCount() {
        return columns == null ? 0 : columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids do not follow items when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates a new row on every call and ignores convertView, so all text, visibility and
        // listeners below are set afresh.
        convertView = View.inflate(mContext, R.layout.searchcolumn_listitem, null);
        TextView columnName = (TextView) convertView.findViewById(R.id.searchcolumn_item_columnname);
        ImageView columnIcon = (ImageView) convertView.findViewById(R.id.searchcolumn_item_image);
        TextView columnInfo = (TextView) convertView.findViewById(R.id.searchcolumn_item_info);
        ImageView addColumnItem = (ImageView) convertView.findViewById(R.id.searchcolumn_right_add);
        ImageView cancelColumnItem = (ImageView) convertView.findViewById(R.id.searchcolumn_right_cancel);
        final Column column = columns.get(position);
        // A null entry returns the bare row with layout defaults and no listeners.
        if (column == null) {
            return convertView;
        }
        // A blank name or description leaves the layout's own text.
        if (!StringUtils.isBlank(column.getColumnName())) {
            columnName.setText(column.getColumnName());
        }
        if (!StringUtils.isBlank(column.getDescription())) {
            columnInfo.setText(column.getDescription());
        }
        // Example: a blank padIcon with phoneIcon "a.png" loads a.png; a non-blank padIcon always
        // wins.
        String thumbSrc = column.getPadIcon();
        if (StringUtils.isBlank(thumbSrc)) {
            thumbSrc = column.getPhoneIcon();
        }
        // 开启“仅 WiFi 下载图片”时，非 WiFi 只显示默认图
        if (readApp.appConfigBean.isSetOpen && !readApp.appConfigBean.isConnWIFI) {
            columnIcon.setImageResource(R.drawable.nflogo);
        } else {
            // DiskCacheStrategy.ALL caches both source and resized images, and nflogo shows until
            // loading ends.
            Glide.with(mContext).load(thumbSrc).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                    .placeholder(R.drawable.nflogo).into(columnIcon);
        }

        // contains matches by equals, so an equal Column anywhere in the app list counts as
        // subscribed; a null list means none are.
        boolean subscribed = readApp.subscribeColumn != null && readApp.subscribeColumn.contains(column);
        // Exactly one of the add and cancel buttons is visible.
        addColumnItem.setVisibility(subscribed ? View.GONE : View.VISIBLE);
        cancelColumnItem.setVisibility(subscribed ? View.VISIBLE : View.GONE);

        addColumnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set before the request on both paths; nothing in this adapter clears it.
                readApp.isSubscribe = true;
                if (isNewsSubscribe) {
                    newsSubScribePresenterIml.submitAddColumn(column, userId, userName, phoneIMEI);
                } else {
                    newsDiscoveryPresenterIml.submitAddColumn(column, userId, userName, phoneIMEI);
                }
            }
        });
        cancelColumnItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                readApp.isSubscribe = true;
                if (isNewsSubscribe) {
                    // Cancel sends no userName, unlike add.
                    newsSubScribePresenterIml.submitCancelColumn(column, userId, phoneIMEI);
                } else {
                    newsDiscoveryPresenterIml.submitCancelColumn(column, userId, phoneIMEI);
                }
            }
        });
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // Concatenation turns the id into a string; for example, columnId 12 becomes "12".
                bundle.putString("thisAttID", column.getColumnId() + "");
                // putSerializable requires Column to implement Serializable.
                bundle.putSerializable("column", column);
                bundle.putString("columnName", column.getColumnName());
                bundle.putBoolean("isFromSubscribe", true);
                intent.putExtras(bundle);
                // Both targets get the same extras, including isFromSubscribe set to true.
                intent.setClass(mContext, isNewsSubscribe ? HomeColumnNewsListActivity.class : NewsDiscoveryDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }
}
