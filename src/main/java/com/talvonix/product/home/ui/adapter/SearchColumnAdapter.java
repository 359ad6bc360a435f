/*
 * Lists search-result columns, each row showing the column's name, description and icon, plus
 * either an add or a cancel button chosen by whether the application's subscribeColumn list
 * already contains the column. Both buttons set readApp.isSubscribe and hand the column and the
 * user data from setUserData to the presenter, so setNewsSubScribePresenterIml must be called
 * before any button is tapped. Tapping the row itself opens HomeColumnNewsListActivity with the
 * column in the extras. setColumns only replaces the list reference; rows change once
 * BaseAdapter's notifyDataSetChanged is called.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import com.talvonix.product.home.presenter.NewsSubScribePresenterIml;
import com.talvonix.product.home.ui.HomeColumnNewsListActivity;

import java.util.ArrayList;
import java.util.List;

public class SearchColumnAdapter extends BaseAdapter {
    private String TAG = "SearchColumnAdapter";
    private Context mContext = null;
    private Activity mActivity = null;
    private ReaderApplication readApp = null;
    private ArrayList<Column> columns;
    private List<String> mKeyWords =null;
    private NewsSubScribePresenterIml newsSubScribePresenterIml;

    /**
     * These defaults are what the presenter receives if setUserData is never called, for example
     * userId "-1" with an empty user name.
     */
    private String userId="-1";
    private String userName="";
    private String phoneIMEI="";

    public SearchColumnAdapter(ReaderApplication readApp, Context context, ArrayList<Column> columns){
        this.readApp = readApp;
        // The context must be an Activity, or this cast throws ClassCastException and the adapter
        // is never built.
        mActivity = (Activity) context;
        this.mContext = context;
        this.columns = columns;
    }

    public void setNewsSubScribePresenterIml(NewsSubScribePresenterIml newsSubScribePresenterIml){
        this.newsSubScribePresenterIml = newsSubScribePresenterIml;
    }

    public void setUserData(String userId,String userName,String phoneIMEI){
        this.userId = userId;
        this.userName = userName;
        this.phoneIMEI = phoneIMEI;
    }

    public void setSearchKeyWords(List<String> mKeyWords){
        this.mKeyWords = mKeyWords;
    }

    public void setColumns(ArrayList<Column> columns){
        this.columns = columns;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing rather than failing in
        // size().
        return columns == null ? 0 :columns.size();
    }

    @Override
    public Object getItem(int position) {
        return columns.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so ids do not stay tied to a column after setColumns swaps
        // the list.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call, so no text, visibility or listener from a
        // previously shown column carries over into it.
        convertView = View.inflate(mContext, R.layout.searchcolumn_listitem, null);
        TextView columnName = (TextView) convertView.findViewById(R.id.searchcolumn_item_columnname);
        ImageView columnIcon = (ImageView) convertView.findViewById(R.id.searchcolumn_item_image);
        TextView columnInfo = (TextView) convertView.findViewById(R.id.searchcolumn_item_info);
        final ImageView addColumnItem = (ImageView) convertView.findViewById(R.id.searchcolumn_right_add);
        final ImageView cancelColumnItem = (ImageView) convertView.findViewById(R.id.searchcolumn_right_cancel);
        final Column column = columns.get(position);
        if (column != null) {
            String columnNameText = column.getColumnName();
            String columnInfoText = column.getDescription();
            // A blank name or description leaves the layout's own default text in place.
            if (!StringUtils.isBlank(columnNameText)) {
                columnName.setText(columnNameText);
            }
            if (!StringUtils.isBlank(columnInfoText)) {
                columnInfo.setText(columnInfoText);
            }
            // The pad icon is preferred; for example, a blank padIcon with a non-blank phoneIcon
            // loads the phone icon.
            String thumbSrc = column.getPadIcon();
            if (StringUtils.isBlank(thumbSrc)) {
                thumbSrc = column.getPhoneIcon();
            }

            // With isSetOpen true, the network image loads only when isConnWIFI is also true,
            // otherwise nflogo is set directly with no request; with isSetOpen false the image
            // always loads.
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(mContext).load(thumbSrc).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).
                            placeholder(R.drawable.nflogo).into(columnIcon);
                } else {
                    columnIcon.setImageResource(R.drawable.nflogo);
                }
            } else {
                Glide.with(mContext).load(thumbSrc).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).
                        placeholder(R.drawable.nflogo).into(columnIcon);
            }
            // Matching uses Column's equals through contains; a null or empty subscription list
            // always shows the add button.
            if (readApp.subscribeColumn != null && readApp.subscribeColumn.size()>0 && readApp.subscribeColumn.contains(column)){
                addColumnItem.setVisibility(View.GONE);
                cancelColumnItem.setVisibility(View.VISIBLE);
            }else {
                addColumnItem.setVisibility(View.VISIBLE);
                cancelColumnItem.setVisibility(View.GONE);
            }
            addColumnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readApp.isSubscribe = true;
                    int theColumnId = column.getColumnId();
                    String columnName = column.getColumnName();
                    Log.i(TAG, "onClick: position:"+position+",columnId:"+theColumnId+",columnName:"+columnName);
                    // The add request also carries userName, while the cancel request below sends
                    // only userId and phoneIMEI.
                    newsSubScribePresenterIml.submitAddColumn(column,userId,userName,phoneIMEI);
                }
            });

            //取消订阅
            cancelColumnItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    readApp.isSubscribe = true;
                    int theColumnId = column.getColumnId();
                    String columnName = column.getColumnName();
                    Log.i(TAG, "onClick: position:"+position+",columnId:"+theColumnId+",columnName:"+columnName);
                    newsSubScribePresenterIml.submitCancelColumn(column,userId,phoneIMEI);
                }
            });
        }

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The id is sent as a string, so column id 42 becomes "42"; isFromSubscribe is
                // always true from this list.
                bundle.putString("thisAttID", column.getColumnId() + "");
                bundle.putSerializable("column", column);
                bundle.putString("columnName", column.getColumnName());
                bundle.putBoolean("isFromSubscribe", true);
                intent.putExtras(bundle);
                intent.setClass(mContext, HomeColumnNewsListActivity.class);
                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

}
