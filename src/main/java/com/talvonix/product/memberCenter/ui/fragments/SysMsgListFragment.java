/*
 * Fills BaseListFragment's hooks for the system message list: a SysMsgPresenter for loading, a
 * SysMsgAdapter for display, and the empty-state picture and text. The adapter is handed mDataList
 * itself, not a copy, so rows show whatever the base class puts in that list.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.memberCenter.beans.SysMsgResponse;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.SysMsgPresenter;

import java.util.List;

/**
 * System messages of the member centre (column style 1000002), paged by SysMsgPresenter.
 */
public class SysMsgListFragment extends BaseListFragment {

    @Override
    protected BaseListPresenter getPresenter() {
        // Returns a new presenter on each call, built from this fragment, its context and readApp.
        return new SysMsgPresenter(mContext, this, readApp);
    }

    @Override
    protected BaseAdapter getAdapter() {
        return new SysMsgAdapter(mContext, mDataList);
    }

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_activity;
    }

    @Override
    public String getEmptText() {
        return "暂时没有系统消息";
    }

    public class SysMsgAdapter extends BaseAdapter {
        protected Context mActivity;
        protected List<SysMsgResponse.SysMsg> dataList;

        /**
         * Keeps the list reference, so later changes appear after notifyDataSetChanged; a null
         * list gives zero rows.
         */
        public SysMsgAdapter(Context activity, List<SysMsgResponse.SysMsg> dataList) {
            this.mActivity = activity;
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The position serves as the id, because a message has no id field of its own.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            ViewHolder holder;
            // Inflates the row and finds its three text views only for a new row; a recycled row
            // reuses the holder kept in its tag.
            if (view == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.message_item_recommend, parent, false);
                holder.mTitle = (TextView) view.findViewById(R.id.tv_title);
                holder.mContent = (TextView) view.findViewById(R.id.tv_content);
                holder.mDate = (TextView) view.findViewById(R.id.tv_date);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }
            // All three texts are set on every call, so a recycled row never keeps an earlier
            // message's text.
            SysMsgResponse.SysMsg msg = dataList.get(position);
            holder.mTitle.setText(msg.title);
            holder.mContent.setText(msg.content);
            holder.mDate.setText(msg.created);
            return view;
        }

        /**
         * Caches a row's three text views so that scrolling avoids repeated findViewById calls.
         */
        private class ViewHolder {
            TextView mTitle;
            TextView mContent;
            TextView mDate;
        }
    }
}
