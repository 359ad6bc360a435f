/*
 * Shows the questions the user follows as a list built on `BaseListFragment`. The fragment
 * supplies its presenter, its adapter, and an empty-state image and text. The presenter gets the
 * fragment itself, and the adapter shares the fragment's `mDataList`. `getView` fills one row per
 * `QuestionListBean`, and a row click opens that question's detail screen.
 */
package com.talvonix.product.question.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.ui.fragments.BaseListFragment;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.presenter.MyQuestionFollowPresenter;
import com.talvonix.product.widget.FollowButton;

import java.util.List;

public class QuestionMyFollowFragment extends BaseListFragment {

	/**
	 * `mContext` and `readApp` are fields of the base class. Passing `this` lets the presenter
	 * talk back to the fragment.
	 */
	@Override
	protected BaseListPresenter getPresenter() {
		return new MyQuestionFollowPresenter(mContext, this,readApp);
	}

	@Override
	protected BaseAdapter getAdapter() {
		// The constructor stores the list reference as given, so entries added to `mDataList` show
		// up once the adapter is told its data changed.
		return new MyQuestionAdapter(mContext, mDataList);
	}
	@Override
	protected int getEmptDrawable(){
		return R.drawable.empty_follow;
	}
	@Override
	public String getEmptText() {
		// This is the message shown when the list is empty; it says there is no followed content
		// for now.
		return "暂时无关注内容";
	}

	public class MyQuestionAdapter extends BaseAdapter {

		protected List<QuestionListBean> dataList;
	    protected Context mActivity;
		public MyQuestionAdapter(Context mActivity, List<QuestionListBean> dataList) {
			super();
			this.mActivity = mActivity;
			this.dataList = dataList;
		}

		public void setData(List<QuestionListBean> dataList) {
			this.dataList = dataList;
		}

		@Override
		public int getCount() {

			// A null list counts as zero rows, so `getView` is never asked for a row.
			return dataList != null ? dataList.size() : 0;
		}

		@Override
		public Object getItem(int position) {

			return null;
		}

		@Override
		public long getItemId(int position) {

			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Uses the view-holder pattern: a row is inflated only when the list offers no
			// recycled view. The holder is stored as the row's tag, so a recycled row skips the id
			// lookups.
			QuestionViewHolder viewHolder = null;
			if (convertView == null) {
				convertView = LayoutInflater.from(mContext).inflate(R.layout.question_myfollow_list_item,
						parent, false);
				
				viewHolder = new QuestionViewHolder(convertView);
				convertView.setTag(viewHolder);
			} else {
				viewHolder = (QuestionViewHolder) convertView.getTag();
			}		
			// `position` is below `dataList.size()` because `getCount` reports that size.
			final QuestionListBean data = dataList.get(position);
			viewHolder.titile.setText(data.getTitle());
			// The listener is set on every bind, so a recycled row opens the question it now shows
			// rather than the one it first held.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					QuestionDetailActivity.startActivity(mContext,data);
				}
			});
			
			// Each count is prefixed to a Chinese suffix, for example 12 becomes "12人关注".
			viewHolder.follow_count.setText(data.getAttentions()+"人关注");
			viewHolder.question_count.setText(data.getQuestionCounts()+"人提问");
			// The status text comes only from `isQuestionClosed`: closed questions show the ended
			// label, all others the in-progress label.
			if(data.isQuestionClosed()){
				viewHolder.status.setText("已结束");
			}else{
				viewHolder.status.setText("提问进行中");
			}
			viewHolder.tag.setText(data.getGroup());
			viewHolder.userName.setText(data.getAnswerer());

			return convertView;
		}
		
		 class QuestionViewHolder {
	        @Bind(R.id.question_follow_btn)
	        FollowButton follow_btn;
	        @Bind(R.id.question_status)
	        TextView status;
	        @Bind(R.id.question_tag)
	        TextView tag;
	        @Bind(R.id.question_title)
	        TextView titile;
	        @Bind(R.id.question_follow_count)
	        TextView follow_count;
	        @Bind(R.id.question_question_count)
	        TextView question_count;
	        @Bind(R.id.question_user)
	        TextView userName;

	        QuestionViewHolder(View view) {
	            ButterKnife.bind(this, view);
	        }
	    }
	}
	
}
