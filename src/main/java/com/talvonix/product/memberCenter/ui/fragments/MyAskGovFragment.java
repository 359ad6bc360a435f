/*
 * Shows the user's question records (AskGovBean) as a list on top of BaseListFragment. The
 * fragment supplies a presenter that loads the list, the empty-state image and text, and an
 * adapter over the inherited mDataList. For each row the adapter draws the title, the publish time
 * and a coloured status tag. Tapping a row opens the news detail screen for that question.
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
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.MyAskGovPresentImpl;
import com.talvonix.product.newsdetail.NewsDetailService;

import java.util.List;

/**
 * 我的问厅
 */
public class MyAskGovFragment extends BaseListFragment {
    @Override
    protected BaseListPresenter getPresenter() {
        // A new presenter is built on every call, taking the context, this fragment and readApp.
        return new MyAskGovPresentImpl(mContext, this, readApp);
    }

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_ask;
    }

    @Override
    public String getEmptText() {
        return "您还未发布提问哦";
    }

    protected BaseAdapter getAdapter() {
        // The adapter stores the mDataList reference itself, not a copy, so later changes to that
        // list appear once the adapter is notified.
        return new MyAskAdapter(mContext, mDataList);
    }

    /**
     * Binds AskGovBean rows to adapter_my_ask_gov_item views and reuses row views through a
     * ViewHolder kept in each view's tag.
     */
    public class MyAskAdapter extends BaseAdapter {

        protected List<AskGovBean> dataList;
        protected Context mActivity;

        /**
         * Holds the three text views of one row, so findViewById runs once per inflated row and
         * not on every bind.
         */
        private class ViewHolder {
            TextView mTitle;
            TextView mTime;
            TextView mStatus;
        }

        public MyAskAdapter(Context activity, List<AskGovBean> dataList) {
            this.mActivity = activity;
            this.dataList = dataList;
        }

        public void setData(List<AskGovBean> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            // A null list gives zero rows instead of failing.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int pos, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A fresh row is inflated and tagged with its holder. A recycled row gets its holder
            // back from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                // Passing the parent with attachToRoot false applies the list's layout params
                // without attaching the row, because the ListView attaches it itself.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_ask_gov_item, parent,
                        false);
                holder.mTitle = (TextView) convertView.findViewById(R.id.ask_adapter_item_title);
                holder.mTime = (TextView) convertView.findViewById(R.id.ask_adapter_time);
                holder.mStatus = (TextView) convertView.findViewById(R.id.ask_adapter_flag);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            final AskGovBean bean = dataList.get(pos);
            holder.mTitle.setText(bean.getTitle());
            holder.mTime.setText(bean.getPublishtime());

            // Only the three known approval states change the tag; each maps to its own display
            // text. The rejected state gets red text and its own background, while pending and
            // approved share the theme colour.
            String status = bean.getStatus();
            if (!TextUtils.isEmpty(status)) {
                switch (status) {
                    case "待审批":
                        holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        holder.mStatus.setBackgroundResource(R.drawable.item_tag_bg);
                        holder.mStatus.setText("审核中");
                        break;
                    case "审批通过":
                        holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.theme_color));
                        holder.mStatus.setBackgroundResource(R.drawable.item_tag_bg);
                        holder.mStatus.setText("审核通过");
                        break;
                    case "审批不通过":
                        holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.red));
                        holder.mStatus.setBackgroundResource(R.drawable.item_tag_bg_qa_not_pass);
                        holder.mStatus.setText("审核未通过");
                        break;
                    default:
                        break;
                }
            }
            /**已回答时以灰色标签显示回答状态**/
            String isAnswered = bean.getIsAnswered();
            // The answered check runs after the status switch, so it overrides it. For example, an
            // approved question whose isAnswered is "已回答" ends up with a grey tag showing "已回答".
            if ("已回答".equals(isAnswered)){
                holder.mStatus.setTextColor(mContext.getResources().getColor(R.color.text_color_999));
                holder.mStatus.setBackgroundResource(R.drawable.item_tag_bg_gray);
                holder.mStatus.setText(isAnswered);
            }

            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle mBundel = new Bundle();
                    // The detail screen gets the whole bean, the inherited currentColumn and
                    // articleType "101".
                    mBundel.putSerializable("askGovBean", bean);
                    mBundel.putSerializable("column", currentColumn);
                    mBundel.putString("articleType", "101");
                    intent.putExtras(mBundel);
                    intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
                    mActivity.startActivity(intent);
                }
            });

            return convertView;
        }
    }
}
