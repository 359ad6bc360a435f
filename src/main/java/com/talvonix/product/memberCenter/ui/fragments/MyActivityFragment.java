/*
 * Lists the member's activities using the BaseListFragment template, which gets its presenter,
 * adapter and empty-state drawable and text from the overrides here. ActiveAdapter reads the
 * shared mDataList and shows each activity's title, end time and status, with the status badge
 * styled by its text. Tapping a row opens NewsActivityDetailActivity with a bundle built from that
 * row's bean.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.ui.NewsActivityDetailActivity;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.MyActivityPresentImpl;

import java.util.List;

public class MyActivityFragment extends BaseListFragment {


    @Override
    protected BaseListPresenter getPresenter() {
        // Returns a new presenter on every call; when it is called is decided by BaseListFragment.
        return  new MyActivityPresentImpl(mContext, this, readApp);
    }

    @Override
    protected BaseAdapter getAdapter() {
        // The adapter is built on the fragment's mDataList, so items the presenter adds there
        // appear after a notify.
        return new ActiveAdapter(mContext, mDataList);
    }

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_activity;
    }

    @Override
    public String getEmptText() {
        return "暂时无活动内容";
    }

    /**
     * Works directly on the list it is given, with one recycled ViewHolder per row view.
     */
    public class ActiveAdapter extends BaseAdapter {
        protected Context mActivity;
        protected List<ActivityBean> dataList;
        public ActiveAdapter(Context activity, List<ActivityBean> dataList){
            this.mActivity = activity;
            this.dataList = dataList;
        }
        /**
         * Only swaps the list reference; rows change on the next notifyDataSetChanged.
         */
        public void setData(List<ActivityBean> list){
            this.dataList = list;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Always null; row data is read from dataList by position instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // A new row is inflated and its holder attached as a tag; a recycled row reuses the
            // tagged holder.
            if(view == null){
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_activity_item,parent,false);
                holder.mTitle = (TextView) view.findViewById(R.id.collect_adapter_item_title);
                holder.mTime = (TextView) view.findViewById(R.id.collect_adapter_time);
                holder.mStatus = (TextView) view.findViewById(R.id.collect_adapter_flag);
                view.setTag(holder);
            }else{
                holder = (ViewHolder) view.getTag();
            }
            final ActivityBean bean = dataList.get(position);
            holder.mTitle.setText(bean.getTitle());
            holder.mTime.setText(bean.getEndTime());
            holder.mStatus.setText(bean.getActivityStatus());
            // The in-progress status gets the theme color and the tag background, while
            // not-started and ended share the grey style. Any other status text keeps whatever
            // style the recycled row last had.
            if(!TextUtils.isEmpty(bean.getActivityStatus())){
                switch (bean.getActivityStatus()){
                    case "活动进行中":
                        holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        holder.mStatus.setBackgroundResource(R.drawable.item_tag_bg);
                        break;
                    case "活动未开始":
                        holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.newslist_abstract));
                        holder.mStatus.setBackgroundResource(R.drawable.bg_corner_inner_transparent_grag);
                        break;
                    case "活动已结束":
                        holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.newslist_abstract));
                        holder.mStatus.setBackgroundResource(R.drawable.bg_corner_inner_transparent_grag);
                        break;
                }
            }
            // The bundle marks a non-column, non-search entry: columnId "0", parent column 0 and
            // empty names. totalCounter is the current list size, and the bean goes in under both
            // "thisMap" and "data". The detail screen is started through the fragment's activity
            // field.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("columnId", "0");
                    bundle.putBoolean("isScore", false);
                    bundle.putBoolean("isMyFocus", false);
                    bundle.putBoolean("isSearchResult", false);
                    bundle.putInt("totalCounter", dataList.size());
                    bundle.putInt("theNewsID", bean.getFileId());
                    bundle.putInt("thisParentColumnId", 0);
                    bundle.putString("thisParentColumnName", "");
                    bundle.putString("fullNodeName", "");
                    bundle.putInt("thecommentCount", bean.getCountDiscuss());
                    bundle.putSerializable("thisMap", bean);
                    bundle.putSerializable("data", bean);
                    bundle.putInt("entryType", bean.getEntryType());
                    intent.putExtras(bundle);
                    intent.setClass(mContext,NewsActivityDetailActivity.class);
                    activity.startActivity(intent);
                }
            });

            return view;
        }
        /**
         * Caches the three text views so recycled rows skip findViewById.
         */
        private  class ViewHolder{
            TextView mTitle;
            TextView mTime;
            TextView mStatus;
        }
    }
}
