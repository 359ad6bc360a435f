/*
 * Configures a BaseListFragment to show the user's collections, supplying an empty-state image and
 * text, a MyCollectionPresenter, a layout and an inner adapter over mDataList. The adapter draws
 * each MyCollection with its title, a relative time and an image whose loading follows the app's
 * image settings in readApp. Each row's click listener routes on the item's type to a news detail,
 * image viewer, AskGovBean-based detail or activity detail screen. The news cases share the
 * fragment's currentColumn.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.ui.NewsActivityDetailActivity;
import com.talvonix.product.memberCenter.beans.MyCollection;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.MyCollectionPresenter;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.view.SelfadaptionImageView;

import java.util.List;

public class MyCollectionFragment extends BaseListFragment {

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_collect;
    }

    @Override
    public String getEmptText() {
        return "暂时无收藏内容";
    }

    @Override
    protected BaseListPresenter getPresenter() {
        // A new presenter is built on each call and given the context, this fragment as its view,
        // and readApp.
        return new MyCollectionPresenter(mContext ,this, readApp);
    }

    @Override
    protected BaseAdapter getAdapter() {
        // The adapter keeps the mDataList reference it is given; a different list object only
        // reaches it through setData.
        return new MyCollectionAdapter(mContext ,mDataList);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment2;
    }


    /**
     * As an inner class it reads the fragment's mContext, readApp and currentColumn directly.
     */
    public class MyCollectionAdapter extends BaseAdapter {
        protected Context mActivity;
        protected List<MyCollection> dataList;

        public MyCollectionAdapter(Context mActivity, List<MyCollection> dataList) {
            this.mActivity = mActivity;
            this.dataList = dataList;
        }

        public void setData(List<MyCollection> pDataList) {
            // Only swaps the reference; the caller must call notifyDataSetChanged for the list to
            // redraw.
            this.dataList = pDataList;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row id is just the position, so ids are not stable when the data changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the ViewHolder stored in its tag, which skips inflation and
            // findViewById.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_collection_item,parent,false);
                holder.mTitle = (TextView) convertView.findViewById(R.id.my_collect_item_title);
                holder.mTime = (TextView) convertView.findViewById(R.id.my_collect_item_time);
                holder.mFrom = (TextView) convertView.findViewById(R.id.my_collect_item_from);
                holder.rightImage = (SelfadaptionImageView) convertView.findViewById(R.id.my_collect_item_icon);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            final MyCollection bean = dataList.get(position);

            holder.mTitle.setText(bean.getTitle());
            // The time text is set only when the bean has a non-blank time.
            if (!StringUtils.isBlank(bean.getTime())) {
                holder.mTime.setText(DateUtils.transRelativeTime(bean.getTime()));
            }

            String url = bean.getUrl();
            Log.i("ActivityAdapter", "imageUrl2====" + url);
            // A blank url shows list_image_default. With isSetOpen false the url always loads;
            // with isSetOpen true it loads only when isConnWIFI is true, and otherwise
            // list_image_default_big is shown. For example, isSetOpen true with isConnWIFI false
            // gives the big default without any request.
            if (!StringUtils.isBlank(url)) {
                //根据应用中的设置显示图片
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {//WiFi连接
                        Glide.with(mContext).load(url).centerCrop().crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(holder.rightImage);
                    } else {//非WiFi，显示默认图片
                        holder.rightImage.setImageResource(R.drawable.list_image_default_big);
                    }
                } else {
                    Glide.with(mContext).load(url).centerCrop().crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(holder.rightImage);
                }
            } else {
                holder.rightImage.setImageResource(R.drawable.list_image_default);
            }

            // A new listener is set on every bind, so a recycled view always opens the bean of the
            // row it currently shows.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = bean.getType();
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();

                    // currentColumn is created on first use and then reused, so cases 0 and 3 pass
                    // the same shared Column under the column key.
                    if(currentColumn == null){
                        currentColumn = new Column();
                    }

                    // Only types 0, 3, 5 and 6 are handled; any other type does nothing on click.
                    switch (type){
                        case 0://新闻
                            // Within type 0, articleType 0 opens the article screen and 1 opens
                            // the image viewer; other article types do nothing.
                            if(bean.getArticleType() == 0) {
                                bundle.putString("fullNodeName",bean.getColumn());
                                // column_id is always -1 here rather than a real column id.
                                bundle.putInt("column_id", -1);
                                bundle.putInt("news_id", bean.getArticleID());
                                bundle.putString("leftImageUrl", bean.getUrl());
                                bundle.putString("theTitle", bean.getTitle());
                                bundle.putBoolean("isPdf", false);
                                bundle.putSerializable("column", currentColumn);
                                intent.putExtras(bundle);
                                intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
                                mActivity.startActivity(intent);
                            }else if(bean.getArticleType() == 1){
                                bundle.putInt("column_id", -1);
                                bundle.putInt("theParentColumnId", -1);
                                bundle.putInt("news_id", bean.getArticleID());
                                bundle.putString("fullNodeName", bean.getColumn());
                                intent.putExtras(bundle);
                                intent.setClass(mActivity, ImageViewActivity.class);
                                mActivity.startActivity(intent);
                            }
                            break;
                        case 3:
                            bundle.putString("fullNodeName",bean.getColumn());
                            bundle.putInt("column_id", -1);
                            bundle.putInt("news_id", bean.getArticleID());
                            bundle.putString("leftImageUrl", bean.getUrl());
                            bundle.putString("theTitle", bean.getTitle());
                            // Same extras as article type 0, except that isPdf is true here.
                            bundle.putBoolean("isPdf", true);
                            bundle.putSerializable("column", currentColumn);
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case 5:
                            // Style 222 is set on a separate Column, so the shared currentColumn
                            // keeps its style for later clicks of other types.
                            Column askGovColumn = new Column();
                            askGovColumn.setColumnStyle(222);
                            AskGovBean askGovBean = new AskGovBean();
                            // The article id becomes the file id, and the group id is fixed at -1.
                            askGovBean.setFileId(bean.getArticleID());
                            askGovBean.setGroupId(-1);
                            askGovBean.setTitle(bean.getTitle());
                            askGovBean.setImageUrl(bean.getUrl());

                            bundle.putSerializable("askGovBean", askGovBean);
                            bundle.putSerializable("column", askGovColumn);
                            // articleType is passed as the string "101", not as an int.
                            bundle.putString("articleType","101");
                            intent.putExtras(bundle);
                            intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case 6:
                            ActivityBean activityBean = new ActivityBean();
                            activityBean.setTitle(bean.getTitle());
                            activityBean.setFileId(bean.getArticleID());

                            bundle.putSerializable("data", activityBean);
                            // The article id is sent twice: inside the ActivityBean as fileId and
                            // again as theNewsID.
                            bundle.putInt("theNewsID", bean.getArticleID());
                            bundle.putSerializable("fullNodeName", bean.getColumn());

                            intent.putExtras(bundle);
                            intent.setClass(mActivity , NewsActivityDetailActivity.class);
                            mActivity.startActivity(intent);
                            break;
                    }

                }
            });
            return convertView;
        }

        /**
         * Caches the four views looked up when a row is first inflated.
         */
        private class ViewHolder {
            TextView mTitle;
            TextView mTime;
            SelfadaptionImageView rightImage;
            TextView mFrom;
        }
    }
}
