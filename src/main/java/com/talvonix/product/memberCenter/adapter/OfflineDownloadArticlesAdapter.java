/*
 * Lists the downloaded articles of one column as title rows and opens an article's detail screen
 * when a row is tapped. Each article is a string map, and getView fills the title from its "title"
 * key. The click listener picks a picture, packs the map's ids and names into a Bundle and starts
 * the detail activity with the offline flag set. getCount caps the rows at five unless full-list
 * mode is on, but the listener still reads the whole backing list.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.newsdetail.NewsDetailService;

import java.util.ArrayList;
import java.util.HashMap;

public class OfflineDownloadArticlesAdapter extends BaseAdapter {

    private ArrayList<HashMap<String, String>> articlesList;
    private Context mContext;
    /**
     * Boxed flag that getCount unboxes, so it must not be null.
     */
    private Boolean showFullList;

    public OfflineDownloadArticlesAdapter(Context mContext, ArrayList<HashMap<String, String>> articlesList) {
        this(mContext, articlesList, false);
    }

    public OfflineDownloadArticlesAdapter(Context mContext, ArrayList<HashMap<String, String>> articlesList, Boolean showFullList) {
        this.mContext = mContext;
        this.articlesList = articlesList;
        this.showFullList = showFullList;
    }

    @Override
    public int getCount() {
        // A null list gives 0 rows. Otherwise full mode shows every entry and the default shows at
        // most five, so 8 articles give 5 rows and 3 articles give 3.
        return articlesList != null ? (showFullList ? articlesList.size() : (articlesList.size() <= 5 ? articlesList.size() : 5)) : 0;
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
        ViewHolder viewHolder = null;
        // A recycled row is reused only if it carries a tag; otherwise a new row is inflated and
        // bound.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(mContext, R.layout.offline_atriclelist_item, null);
            viewHolder = new ViewHolder(convertView);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Declared final so the click listener reads this same article after getView returns.
        final HashMap<String, String> thisMap = articlesList.get(i);
        viewHolder.articleTitle.setText(articlesList.get(i).get("title"));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Prefer the smallest available picture
                String thumbnailUrl = thisMap.get("picSmall");
                // If picSmall is blank, picMiddle is tried, then picBig. If all three are blank,
                // whatever picBig holds is sent, possibly null.
                if (StringUtils.isBlank(thumbnailUrl)) {
                    thumbnailUrl = thisMap.get("picMiddle");
                }
                if (StringUtils.isBlank(thumbnailUrl)) {
                    thumbnailUrl = thisMap.get("picBig");
                }


                Bundle bundle = new Bundle();
                Intent intent = new Intent();
                bundle.putString("imageUrl2", thumbnailUrl);
                bundle.putString("columnId", MapUtils.getString(thisMap, "colID"));
                MapUtils.getString(thisMap, "extproperty");
                // This is the size of the whole list, not the capped row count, so 8 articles
                // shown as 5 rows still send 8.
                bundle.putInt("totalCounter", articlesList.size());
                bundle.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
                bundle.putInt("thisParentColumnId", MapUtils.getInteger(thisMap, "colID"));//点击进入详情页面的栏目ID
                bundle.putInt("countPraise", MapUtils.getInteger(thisMap, "countPraise"));
                bundle.putString("thisParentColumnName", MapUtils.getString(thisMap, "colName"));
                bundle.putString("fullNodeName", MapUtils.getString(thisMap, "colName"));
                bundle.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
                bundle.putInt("column_id", MapUtils.getInteger(thisMap, "colID"));
                bundle.putString("leftImageUrl", thumbnailUrl);
                bundle.putString("theTitle", MapUtils.getString(thisMap, "title"));
                bundle.putBoolean("isOffline", true);
                intent.putExtras(bundle);
                intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                mContext.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        @Bind(R.id.offline_article_title)
        TextView articleTitle;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
