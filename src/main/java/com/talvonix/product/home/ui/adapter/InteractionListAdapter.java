/*
 * Feeds a list of InteractionBean rows, each showing a title, an optional image, a relative
 * publish time and an answered tag, and opens the news detail screen when a row is tapped.
 * getCount and getView read the shared dataList, which the constructor or setData supplies, and
 * rows reuse their inflated child views through a ViewHolder stored as the view tag. Image loading
 * depends on two flags in the application config. itemClick packs the tapped item and
 * currentColumn into a Bundle for NewsDetailActivity, and subclasses reuse it while supplying
 * their own row layout.
 */
package com.talvonix.product.home.ui.adapter;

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
import com.talvonix.product.home.bean.InteractionBean;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.DateUtils;

import java.util.List;

public class InteractionListAdapter extends BaseAdapter {

    /*所有的新闻列表*/
    protected List<InteractionBean> dataList;

    protected Context mActivity = null;

    public InteractionListAdapter(Context context, List<InteractionBean> listData, Column column) {
        mActivity = context;
        dataList = listData;
        currentColumn=column;
    }

    /**
     * Only the reference is swapped, so the view shows the new rows once notifyDataSetChanged is
     * called on this adapter.
     */
    public void setData(List<InteractionBean> listData) {
        dataList = listData;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when items are inserted or removed ahead of
        // a row.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        InteractionBean itemData = dataList.get(position);
        /* 如果convertView为空或有垃圾值时新建 */
        final ViewHolder viewHolder;
        // A recycled view without a tag holds no ViewHolder, so a fresh row is inflated; otherwise
        // the cached child views are reused.
        if (convertView == null || convertView.getTag() == null) {
            convertView = View.inflate(mActivity, R.layout.askgov_item, null);
            viewHolder = new ViewHolder();
            viewHolder.titleView = (TextView) convertView
                    .findViewById(R.id.news_item_title);
            viewHolder.imageView = (ImageView) convertView
                    .findViewById(R.id.news_item_image);
            viewHolder.timeView = (TextView) convertView
                    .findViewById(R.id.time);
            viewHolder.isAnsweredView = (TextView) convertView
                    .findViewById(R.id.is_answered_tag);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.titleView.setText(itemData.getTitle());
        if (StringUtils.isBlank(itemData.getImageUrl())) {
            viewHolder.imageView.setVisibility(View.GONE);
        } else {
            // Visibility is set again here because a recycled row may have been hidden by an
            // earlier item with a blank URL.
            viewHolder.imageView.setVisibility(View.VISIBLE);
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) { // 设置中是否打开加载图片开关
                // Worked case: isSetOpen true with isConnWIFI false shows only the nflogo drawable
                // and starts no Glide request.
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) { // 如果设置中打开加载图片的开关就需要是网络连接是wifi的类型
                    // 显示图片
                    Glide.with(mActivity)
                            .load(itemData.getImageUrl()).centerCrop()
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.nflogo)
                            .into(viewHolder.imageView);
                } else {
                    // 不显示图片
                    viewHolder.imageView
                            .setImageResource(R.drawable.nflogo);
                }
            } else { // 设置中没有打开加载图片开关就全部显示图片，不用考虑网络连接状况
                // 显示图片
                Glide.with(mActivity)
                        .load(itemData.getImageUrl()).centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.nflogo)
                        .into(viewHolder.imageView);
            }

        }
        String relativeTime = DateUtils.transRelativeTime(itemData.getPublishtime());
        viewHolder.timeView.setText(relativeTime);
        // Only an exact match with the fixed string shows the tag, and null or any other value
        // leaves it INVISIBLE, which keeps its layout space, unlike GONE.
        if("\u5df2\u56de\u7b54".equals(itemData.getIsAnswered())){
            viewHolder.isAnsweredView.setVisibility(View.VISIBLE);
        }else{
            viewHolder.isAnsweredView.setVisibility(View.INVISIBLE);
        }

        /* 设置点击事件 */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is set again on every bind, so a recycled view opens the item at
                // its current position.
                itemClick(position);
            }
        });
        return convertView;
    }

    /**
     * Expects i to be within dataList and currentColumn to be non-null, because the column id is
     * read. The file id goes under both theNewsID and news_id, and countPraise and the two name
     * keys get fixed zero or empty values.
     */
    protected void itemClick(int i){
        /* 跳转到详细阅读 */
        Bundle bundle=new Bundle();
        Intent intent=new Intent();
        bundle.putSerializable("column", currentColumn);

        // totalCounter carries the size of the whole list, not the tapped position.
        bundle.putInt("totalCounter", dataList.size());

        // 记录当前点击制定位置上新闻的新闻ID
        bundle.putInt("theNewsID", dataList.get(i).getFileId());

        bundle.putInt("countPraise",0);

        bundle.putString("thisParentColumnName", "");
        bundle.putString("fullNodeName", "");

        bundle.putInt("news_id",dataList.get(i).getFileId());
        bundle.putInt("column_id", currentColumn.getColumnId());
        bundle.putString("leftImageUrl", dataList.get(i).getImageUrl());
        bundle.putString("theTitle", dataList.get(i).getTitle());
        intent.putExtras(bundle);
        intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
        mActivity.startActivity(intent);

    }
    /**
     * 使用ViewHolder方式优化ListView性能优化
     */
    private class ViewHolder {
        TextView titleView;
        TextView timeView;
        ImageView imageView;
        TextView isAnsweredView;
    }
    /**
     * Set by the constructor, then serialized into every detail Bundle and read for its column id.
     */
    protected Column currentColumn;
}
