/*
 * Supplies the parts that BaseListFragment needs for a list of followed items: the presenter, an
 * adapter over the base mDataList, the layout, and the empty-state image and text. FocusAdapter
 * shows each item's name, duty, description and avatar. A tap on a row sends the item to
 * MyFocusDetaileActivity for a result with request code 10084.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.MyFocusPresenter;
import com.talvonix.product.newsdetail.MyFocusDetaileActivity;
import com.talvonix.product.newsdetail.bean.FocusData;

import java.util.List;

public class MyFocusFragment extends BaseListFragment {

    @Override
    protected BaseListPresenter getPresenter() {
        // Each call builds a new MyFocusPresenter tied to this fragment and readApp.
        return new MyFocusPresenter(mContext, this, readApp);
    }

    @Override
    protected BaseAdapter getAdapter() {
        // The adapter wraps the base class's mDataList by reference, so changes to that list show
        // after the adapter is notified.
        return new FocusAdapter(mContext, mDataList);
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment7;
    }

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_follow;
    }

    @Override
    public String getEmptText() {
        return "暂时无关注内容";
    }


    public class FocusAdapter extends BaseAdapter {
        protected Context mActivity;
        protected List<FocusData> dataList;

        public FocusAdapter(Context activity, List<FocusData> dataList) {
            this.mActivity = activity;
            this.dataList = dataList;
        }

        /**
         * Only swaps the reference and does not call notifyDataSetChanged; the caller must do
         * that.
         */
        public void setData(List<FocusData> list) {
            this.dataList = list;
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int paramInt) {
            // Always returns null; rows are read straight from dataList in getView.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            final FocusData mFocusData;
            View view = null;
            // A new row is inflated against the parent without being attached, and its views are
            // cached in a ViewHolder; a recycled row reuses its holder.
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mContext).inflate(R.layout.my_focus_item, parent, false);
                holder.photo = (ImageView) view.findViewById(R.id.img_myfocus_photo);
                holder.text_myfocus_title = (TextView) view.findViewById(R.id.text_myfocus_name);
                holder.text_myfocus_duty = (TextView) view.findViewById(R.id.text_myfocus_duty);
                holder.text_myfocus_info = (TextView) view.findViewById(R.id.text_myfocus_info);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }
            mFocusData = dataList.get(position);
            holder.text_myfocus_title.setText(mFocusData.getName());
            if (mFocusData.getName() != null && !mFocusData.getName().trim().equals("")) {
                holder.text_myfocus_title.setText(mFocusData.getName());
            }

            // The duty is shown in parentheses with a leading space, so "Editor" becomes "
            // (Editor)". A blank or null duty clears the text so a recycled row does not keep an
            // old value.
            if (mFocusData.getDuty() != null && !mFocusData.getDuty().trim().equals("")) {
                holder.text_myfocus_duty.setText(" (" + mFocusData.getDuty() + ")");
            } else {
                holder.text_myfocus_duty.setText("");
            }

            // A blank or null description is cleared for the same reason.
            if (mFocusData.getDescription() != null && !mFocusData.getDescription().trim().equals("")) {
                holder.text_myfocus_info.setText(mFocusData.getDescription());
            } else {
                holder.text_myfocus_info.setText("");
            }

            // A non-blank URL loads center-cropped with me_icon_head as the placeholder; otherwise
            // the user drawable is loaded.
            if (mFocusData.getUrl() != null && !mFocusData.getUrl().trim().equals("")) {
                Glide.with(mContext)
                        .load(mFocusData.getUrl())
                        .asBitmap()
                        .centerCrop()
                        .placeholder(R.drawable.me_icon_head)
                        .into(holder.photo);
            } else {
                Glide.with(mContext).load(R.drawable.user).asBitmap()
                        .centerCrop()
                        .into(holder.photo);
            }
            // Each item shown is flagged as a subscribed author before it can be passed to the
            // detail screen.
            mFocusData.setIsSubAuthor(true);
            // A new listener is set on each bind and captures this row's item, replacing the
            // listener left on a recycled view. The fragment's startActivityForResult is used, so
            // the result returns to this fragment with code 10084.
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View paramView) {
                    Intent mIntent = new Intent();
                    mIntent.setClass(mContext, MyFocusDetaileActivity.class);
                    Bundle mBundle = new Bundle();
                    mBundle.putSerializable("current_focus_data", mFocusData);
                    mIntent.putExtras(mBundle);
                    startActivityForResult(mIntent, 10084);
                }
            });
            return view;
        }

        /**
         * Holds the four child views looked up when the row is inflated.
         */
        private class ViewHolder {
            ImageView photo;
            TextView text_myfocus_title;
            TextView text_myfocus_duty;
            TextView text_myfocus_info;
        }
    }


}
