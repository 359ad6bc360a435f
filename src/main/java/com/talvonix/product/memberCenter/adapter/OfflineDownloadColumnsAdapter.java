/*
 * Lists the downloaded columns, each row showing the column name, a preview of its articles and a
 * "more" link. columnList and articlesLists are parallel: the row at position i takes its name
 * from columnList and its articles from articlesLists. Each row nests an article adapter in
 * default mode, so the preview holds at most five entries. Tapping "more" starts the more-articles
 * screen with that column's full article list and its name.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.ui.OfflineDownloadMoreActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class OfflineDownloadColumnsAdapter extends BaseAdapter {

    private ArrayList<Column> columnList;
    private ArrayList<ArrayList<HashMap<String, String>>> articlesLists;
    private Context mContext;


    public OfflineDownloadColumnsAdapter(Context mContext, ArrayList<Column> columnList, ArrayList<ArrayList<HashMap<String, String>>> articlesLists) {

        this.mContext = mContext;
        this.columnList = columnList;
        this.articlesLists = articlesLists;
    }

    @Override
    public int getCount() {
        // The row count comes from columnList alone, so articlesLists needs at least as many
        // entries or getView fails on the index.
        return columnList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View convertView, ViewGroup viewGroup) {

        final ArrayList<HashMap<String, String>> list = articlesLists.get(i);
        ViewHolder viewHolder = null;
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(mContext, R.layout.offline_column_item, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // If reading the name throws, for example on a null column, the row shows the label "栏目"
        // followed by its position.
        try {
            viewHolder.columnName.setText(columnList.get(i).getColumnName());
        } catch (Exception e) {
            viewHolder.columnName.setText("栏目" + i);
        }

        OfflineDownloadArticlesAdapter adapter = new OfflineDownloadArticlesAdapter(mContext, list);
        viewHolder.listView.setAdapter(adapter);
        viewHolder.more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(mContext, OfflineDownloadMoreActivity.class);
                Bundle bundle = new Bundle();
                // The whole list is passed here, not just the five or fewer rows shown in the
                // preview.
                bundle.putSerializable("list", list);
                bundle.putString("columnName", columnList.get(i).getColumnName());
                intent.putExtras(bundle);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.offline_column_name)
        TextView columnName;
        @Bind(R.id.offline_more)
        TextView more;
        @Bind(R.id.offline_article_list)
        ListView listView;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
