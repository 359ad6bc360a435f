/*
 * Binds a list of ask-government entries to list rows and opens a detail screen when a row is
 * tapped. getView inflates one of two row layouts, chosen by the app config's imageIsLeft flag,
 * and caches the row's child views in a ViewHolder stored as its tag. On every call it then fills
 * the title, image, relative time and answered tag. The click handler reads the bean from dataList
 * at tap time, so a list replaced through setData decides which bean a tap opens.
 */
package com.talvonix.product.askgov.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.view.SelfadaptionImageView;
import com.talvonix.product.widget.TagTextView;

import java.util.ArrayList;
import java.util.List;

public class AskGovListAdapter extends BaseAdapter {

    private Activity mActivity;

    private List<AskGovBean> dataList;
    private Column currentColumn;

    private ReaderApplication readApp;

    public AskGovListAdapter(Activity activity, List<AskGovBean> dataList, Column column) {
        this.mActivity = activity;
        this.dataList = dataList;
        this.currentColumn = column;
        // The application object is fetched once here and read later for the layout choice.
        readApp = (ReaderApplication) mActivity.getApplication();
    }

    public void setData(ArrayList<AskGovBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public int getCount() {
        // A null list counts as zero rows, so the list shows nothing instead of failing.
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every position, so callers that need the bean read dataList instead.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        AskGovBean askGovBean = dataList.get(position);
        ViewHolder holder;
        // A recycled view that has no ViewHolder tag is treated like a missing one and inflated
        // again.
        if (convertView == null || convertView.getTag() == null) {
            if (readApp.appConfigBean.imageIsLeft) {
                convertView = View.inflate(mActivity, R.layout.newslistview_item, null);
            } else {
                convertView = View.inflate(mActivity, R.layout.newslistview_image_right_item, null);
            }
            holder = new ViewHolder();
            holder.imageTitleSpace = convertView.findViewById(R.id.news_item_image_title_space);
            holder.titleView = (TextView)convertView.findViewById(R.id.news_item_title);
            holder.imageView = (SelfadaptionImageView)convertView.findViewById(R.id.news_item_image);
            holder.imageView.setRatio(1.5333F);
            holder.timeView = (TextView)convertView.findViewById(R.id.detail0);
            holder.isAnsweredView = (TagTextView) convertView.findViewById(R.id.tv_newsitem_tag);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder)convertView.getTag();
        }
        // Fonts are applied again on every bind, recycled rows included, using the application's
        // typeface.
        FontChangeUtil.applyFonts(mActivity, convertView, ReaderApplication.getInstace().getTypeface());
        holder.titleView.setText(askGovBean.getTitle());
        // With no image URL, both the image and its spacer are hidden. The spacer may be absent
        // from the inflated layout, hence the null checks. Each branch sets visibility explicitly
        // because a recycled row may still hold the previous row's state.
        if (StringUtils.isBlank(askGovBean.getImageUrl())) {
            holder.imageView.setVisibility(View.GONE);
            if (holder.imageTitleSpace != null) {
                holder.imageTitleSpace.setVisibility(View.GONE);
            }
        } else {
            if (holder.imageTitleSpace != null) {
                holder.imageTitleSpace.setVisibility(View.VISIBLE);
            }
            holder.imageView.setVisibility(View.VISIBLE);
            // When isSetOpen is on, the image loads only if isConnWIFI is true, and the
            // placeholder drawable is shown otherwise. When it is off, the image always loads
            // through Glide with full disk caching.
            if(ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                //在线上时是否显示无图模式,WIFI下依然显示图片
                if(ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    Glide.with(mActivity).load(askGovBean.getImageUrl()).centerCrop().crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo)
                        .into(holder.imageView);
                }else holder.imageView.setImageResource(R.drawable.nflogo);
            }else {
                //非省流量模式，默认加载显示图片
                Glide.with(mActivity).load(askGovBean.getImageUrl()).centerCrop().crossFade()
                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo)
                    .into(holder.imageView);
            }
        }
        //新闻发布时间
        String showTime = DateUtils.transRelativeTime(askGovBean.getPublishtime());
        holder.timeView.setText(showTime);
        // The tag shows only when getIsAnswered equals exactly 已回答. INVISIBLE rather than GONE
        // keeps the tag's space in the row.
        if ("已回答".equals(askGovBean.getIsAnswered())) {//是否已回答
            holder.isAnsweredView.setVisibility(View.VISIBLE);
            holder.isAnsweredView.setText("已回答");
            holder.isAnsweredView.setType(101);
        } else {
            holder.isAnsweredView.setVisibility(View.INVISIBLE);
        }
        // A new listener is set on every bind, so a recycled row opens the entry for its current
        // position rather than the one it was first built for.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                itemClick(position);
            }
        });
        return convertView;
    }

    private class ViewHolder {
        View imageTitleSpace;
        TextView titleView;
        SelfadaptionImageView imageView;
        TextView timeView;
        TagTextView isAnsweredView;
    }

    /**
     * Packs the tapped bean, the adapter's column and an articleType of "101" into a bundle, then
     * starts NewsDetailActivity from the hosting activity. Both objects travel as Serializable
     * extras.
     */
    private void itemClick(int position) {
        AskGovBean askGovBean = dataList.get(position);
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("askGovBean", askGovBean);
        bundle.putSerializable("column", currentColumn);
        bundle.putString("articleType", "101");
        intent.putExtras(bundle);
        intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
        mActivity.startActivity(intent);
    }
}
