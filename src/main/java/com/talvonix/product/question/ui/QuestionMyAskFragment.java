/*
 * Lists the user's own questions using BaseListFragment, which supplies mDataList and the list
 * machinery; this class provides the presenter, the adapter, and the empty-state image and text.
 * The presenter fills mDataList, and the adapter draws each entry as a question block plus an
 * answer block that shows only once the question has an answer. Avatars go through Glide, limited
 * by an app setting that allows network images only on Wi-Fi.
 */
package com.talvonix.product.question.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.ui.fragments.BaseListFragment;
import com.talvonix.product.question.bean.QuestionAnwserBean;
import com.talvonix.product.question.presenter.MyQuestionAskPresenter;
import com.talvonix.product.util.StringUtils;

import java.util.List;

/**
 * 我的提问
 */

public class QuestionMyAskFragment extends BaseListFragment {

    @Override
    protected BaseListPresenter getPresenter() {
        // The presenter gets this fragment as its view and loads the questions for the base list
        // into mDataList.
        return new MyQuestionAskPresenter(mContext, this, readApp);
    }

    @Override
    protected BaseAdapter getAdapter() {
        // The adapter wraps mDataList itself, so entries the presenter adds appear after the list
        // is notified.
        return new MyAskAdapter(mContext, mDataList);
    }

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_ask;
    }

    /**
     * Together with getEmptDrawable, this gives the image and text the base list shows when there
     * are no questions.
     */
    @Override
    public String getEmptText() {
        return "暂时无提问内容";
    }

    public class MyAskAdapter extends BaseAdapter {

        protected Context mActivity;
        protected List<QuestionAnwserBean> dataList;


        public MyAskAdapter(Context context, List<QuestionAnwserBean> dataList) {
            mActivity = context;
            this.dataList = dataList;

        }

        @Override
        public int getCount() {
            // A null list counts as empty, so the list draws no rows instead of failing.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Positions serve as ids, so ids are not stable when rows are added or removed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup viewGroup) {
            ViewHolder mViewHolder;
            // Rows are recycled: a new row is inflated and bound once, and later uses fetch its
            // holder from the tag.
            if (null == convertView) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.question_myask_list_item, viewGroup, false);
                mViewHolder = new ViewHolder(convertView);
                convertView.setTag(mViewHolder);
            } else {
                mViewHolder = (ViewHolder) convertView.getTag();
            }

            QuestionAnwserBean questionListBean = dataList.get(position);

            mViewHolder.title.setText(questionListBean.getTopic());
            mViewHolder.qTime.setText(questionListBean.getDisplayTime());
            mViewHolder.qTitle.setText(questionListBean.getQuestion());
            mViewHolder.qUserName.setText(questionListBean.getAuthor());
            // Avatar rule: with no icon URL, show the placeholder. If the setting flag is on, load
            // only on Wi-Fi and show the placeholder otherwise. If the flag is off, always load.
            if (!StringUtils.isBlank(questionListBean.getAuthorIcon())) {
                if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                    if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                        Glide.with(mContext).load(questionListBean.getAuthorIcon()).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(mViewHolder.qPhoto);
                    } else {
                        mViewHolder.qPhoto.setImageResource(R.drawable.userphoto);
                    }
                } else {
                    Glide.with(mContext).load(questionListBean.getAuthorIcon()).asBitmap()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(mViewHolder.qPhoto);
                }
            } else {
                // Clearing first cancels any Glide load started for this recycled view, so an
                // older avatar cannot land over the placeholder.
                Glide.clear(mViewHolder.qPhoto);
                mViewHolder.qPhoto.setImageResource(R.drawable.userphoto);
            }

            // A blank answer time means the question is unanswered, so all five answer views are
            // hidden. Both branches set visibility because recycled rows keep what an earlier row
            // set.
            if (StringUtils.isBlank(questionListBean.getAnswerTime())) {
                mViewHolder.aTime.setVisibility(View.GONE);
                mViewHolder.aTitle.setVisibility(View.GONE);
                mViewHolder.aUserName.setVisibility(View.GONE);
                mViewHolder.aPhoto.setVisibility(View.GONE);
                mViewHolder.split.setVisibility(View.GONE);
            } else {
                mViewHolder.aTime.setVisibility(View.VISIBLE);
                mViewHolder.aTitle.setVisibility(View.VISIBLE);
                mViewHolder.aUserName.setVisibility(View.VISIBLE);
                mViewHolder.aPhoto.setVisibility(View.VISIBLE);
                mViewHolder.split.setVisibility(View.VISIBLE);
                mViewHolder.aTime.setText(questionListBean.getAnswerTime());
                mViewHolder.aTitle.setText(questionListBean.getAnswer());
                mViewHolder.aUserName.setText(questionListBean.getAnswerer());
                // The answerer's avatar follows the same rule as the asker's: load it, use the
                // placeholder, or clear and then use the placeholder.
                if (!StringUtils.isBlank(questionListBean.getAnswererIcon())) {
                    if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                        if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                            Glide.with(mContext).load(questionListBean.getAnswererIcon()).asBitmap()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(mViewHolder.aPhoto);
                        } else {
                            mViewHolder.aPhoto.setImageResource(R.drawable.userphoto);
                        }
                    } else {
                        Glide.with(mContext).load(questionListBean.getAnswererIcon()).asBitmap()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(mViewHolder.aPhoto);
                    }
                } else {
                    Glide.clear(mViewHolder.aPhoto);
                    mViewHolder.aPhoto.setImageResource(R.drawable.userphoto);
                }
            }


            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.question_title)
            public TextView title;
            @Bind(R.id.q_user_title)
            public TextView qTitle;
            @Bind(R.id.q_user_name)
            public TextView qUserName;
            @Bind(R.id.q_user_time)
            public TextView qTime;
            @Bind(R.id.q_user_photo)
            public ImageView qPhoto;
            @Bind(R.id.a_user_title)
            public TextView aTitle;
            @Bind(R.id.a_user_name)
            public TextView aUserName;
            @Bind(R.id.a_user_time)
            public TextView aTime;
            @Bind(R.id.a_user_photo)
            public ImageView aPhoto;
            @Bind(R.id.q_split)
            public View split;

            ViewHolder(View view) {
                // Binding fills the ten annotated fields from the row view. It runs once per
                // inflated row, in getView.
                ButterKnife.bind(this, view);
            }

        }
    }


}
