/*
 * Lists replies to the current user's comments on top of BaseListFragment, with
 * ReplyToMeListPresenter supplying data and ReplyToMeAdapter drawing mDataList. Each row shows the
 * replier's avatar, name, reply text and relative time, the article title and the parent comment.
 * A tap opens a detail screen chosen by the item's articleType. The empty state uses the comment
 * drawable and a no-new-replies message.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.ui.NewsActivityDetailActivity;
import com.talvonix.product.memberCenter.beans.MyComment;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.ReplyToMeListPresenter;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.question.ui.QuestionDetailActivity;
import com.talvonix.product.util.DateUtils;

import java.util.List;

public class ReplyToMeListFragment extends BaseListFragment {


    @Override
    protected BaseListPresenter getPresenter() {
        // The presenter gets this fragment as its view together with the context and readApp.
        return new ReplyToMeListPresenter(mContext, this, readApp);
    }

    @Override
    protected BaseAdapter getAdapter() {
        // The adapter is given mDataList from the base class; setData can later replace that
        // reference.
        return new ReplyToMeAdapter(mContext, mDataList);
    }

    @Override
    protected int getEmptDrawable() {

        return R.drawable.empty_comment;
    }

    @Override
    public String getEmptText() {
        return "没有新的回复";
    }

    /**
     * Inner class, so rows can read the fragment's readApp, mContext and currentColumn.
     */
    public class ReplyToMeAdapter extends BaseAdapter {
        protected Context mActivity;
        protected List<MyComment.ListEntity> dataList;

        public ReplyToMeAdapter(Context mActivity, List<MyComment.ListEntity> dataList) {
            this.mActivity = mActivity;
            this.dataList = dataList;
        }

        public void setData(List<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows instead of failing.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            final MyComment.ListEntity bean = dataList.get(position);
            ViewHolder holder;
            // A recycled view is reused only if it carries a holder tag; otherwise a new row is
            // inflated and tagged.
            if (convertView != null && convertView.getTag() != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mActivity, R.layout.reply_to_me_list, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // Avatar rule: with isSetOpen false the image always loads; with it true, it loads
            // only on Wi-Fi and shows the default photo otherwise.
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(activity).load(bean.getUserIcon()).asBitmap().placeholder(R.drawable.userphoto).into(holder.replyUserPhoto);
                } else {
                    holder.replyUserPhoto.setImageResource(R.drawable.userphoto);
                }
            } else {
                Glide.with(activity).load(bean.getUserIcon()).asBitmap().placeholder(R.drawable.userphoto).into(holder.replyUserPhoto);
            }
            // The title gets a fixed original-text prefix.
            holder.article_title.setText("[原文]" + bean.getTopic());
            holder.replyContent.setText(bean.getContent());
            holder.replyUserName.setText(bean.getUserName());
            // Formats the creation time relative to now.
            holder.timeView.setText(DateUtils.transRelativeTime(bean.getCreated()));
            // If getInfo or its fields throw, the exception is swallowed. The two original-content
            // views are then cleared so they do not show text from a recycled row.
            try {
                holder.originalContentUser.setText(bean.getInfo().getParentUser() + "：");
                holder.originalContent.setText(bean.getInfo().getParentContent());
            } catch (Exception ex) {
                holder.originalContentUser.setText("");
                holder.originalContent.setText("");
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // When no column is set, an empty Column is created and kept, so the default
                    // case never passes null.
                    if (currentColumn == null) {
                        currentColumn = new Column();
                    }
                    // Routing by articleType: 1 opens the image viewer, 101 the ask-gov detail,
                    // 102 the activity detail, 103 the question detail, and 6 does nothing. Any
                    // other value opens the news detail.
                    switch (bean.getArticleType()) {
                        case 1:
                            bundle.putInt("column_id", -1);
                            bundle.putInt("theParentColumnId", -1);
                            bundle.putInt("news_id", bean.getArticleID());
                            intent.putExtras(bundle);
                            intent.setClass(mContext, ImageViewActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case 101:
                            // Style 222 is set on a separate Column so the shared currentColumn
                            // passed in the default case keeps its own style.
                            Column askGovColumn = new Column();
                            askGovColumn.setColumnStyle(222);
                            AskGovBean askGovBean = new AskGovBean();
                            askGovBean.setFileId(bean.getArticleID());
                            askGovBean.setGroupId(-1);
                            askGovBean.setTitle(bean.getTopic());
                            bundle.putSerializable("askGovBean", askGovBean);
                            bundle.putSerializable("column", askGovColumn);
                            bundle.putString("articleType", "101");
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                            mContext.startActivity(intent);
                            break;
                        case 102:
                            ActivityBean activityBean = new ActivityBean();
                            activityBean.setTitle(bean.getTopic());
                            activityBean.setFileId(bean.getArticleID());
                            bundle.putSerializable("data", activityBean);
                            bundle.putInt("theNewsID", bean.getArticleID());
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewsActivityDetailActivity.class);
                            mContext.startActivity(intent);
                            break;

                        case 103:
                            // Only the item's sub-info is passed; the activity builds its own
                            // intent.
                            QuestionDetailActivity.startActivity(mContext, bean.getSubInfo());
                            break;
                        case 6:
                            // 不跳转
                            break;
                        default:
                            bundle.putInt("column_id", -1);
                            bundle.putInt("news_id", bean.getArticleID());
                            bundle.putString("theTitle", bean.getTopic());
                            bundle.putBoolean("isPdf", false);
                            // The default case passes the fragment's shared column.
                            bundle.putSerializable("column", currentColumn);
                            intent.putExtras(bundle);
                            intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                            mContext.startActivity(intent);
                            break;
                    }
                }
            });
            return convertView;
        }

        /**
         * Created once per inflated row and stored as its tag. Its fields are filled by the
         * generated binder through ButterKnife.bind.
         */
        public class ViewHolder {
            @Bind(R.id.article_title)
            TextView article_title;
            @Bind(R.id.reply_content)
            TextView replyContent;
            @Bind(R.id.reply_user_name)
            TextView replyUserName;
            @Bind(R.id.reply_user_photo)
            ImageView replyUserPhoto;
            @Bind(R.id.original_content_username)
            TextView originalContentUser;
            @Bind(R.id.original_content)
            TextView originalContent;
            @Bind(R.id.reply_time)
            TextView timeView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

}
