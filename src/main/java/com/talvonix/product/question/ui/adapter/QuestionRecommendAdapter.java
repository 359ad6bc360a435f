/*
 * Feeds an adapter-backed list with recommended question topics, one row per QuestionListBean and
 * a single view type. New rows are inflated from one of two news item layouts, chosen by whether
 * images sit on the left, and the holder is kept in the view's tag so recycled rows skip the
 * lookup. Binding sets the title and thumbnail, fills the status, tag and count texts, then hides
 * all of these except the title and image. Tapping a row opens QuestionDetailActivity for that
 * row's bean.
 */
package com.talvonix.product.question.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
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
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.ui.QuestionDetailActivity;
import com.talvonix.product.widget.TagTextView;

import java.util.List;

public class QuestionRecommendAdapter extends BaseAdapter {

	private static final String TAG = "QuestionRecommendAdapter";
	private static final int TYPE_ITEM = 0;
	private static final int VIEW_COUNTER = 1;
	private Activity context;

	List<QuestionListBean> dataList;
	/**
	 * Taken from the activity once; its appConfigBean flags are read again on every getView call.
	 */
	private ReaderApplication readApp;
	private RecyclerView.Adapter tagAdapter;

	public QuestionRecommendAdapter(Activity context, List<QuestionListBean> resultList) {
		this.readApp = (ReaderApplication) context.getApplication();
		this.context = context;
		this.dataList = resultList;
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
		return 0;
	}

	@Override
	public int getItemViewType(int position) {
		return TYPE_ITEM;
	}

	@Override
	public int getViewTypeCount() {
		return VIEW_COUNTER;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {

		// TYPE_ITEM is the only type, so each type branch below always runs; this matches the view
		// type count of 1.
		int type = getItemViewType(position);
		QuestionViewHolder holder = null;

		if (convertView == null) {

			if (type == TYPE_ITEM) {
				// The layout is chosen only when a new row is inflated; a recycled row keeps the
				// layout it was made with.
				if (readApp.appConfigBean.imageIsLeft) {
					convertView = LayoutInflater.from(context).inflate(R.layout.newslistview_item, parent, false);
				} else {
					convertView = LayoutInflater.from(context).inflate(R.layout.newslistview_image_right_item, parent, false);
				}
				holder = new QuestionViewHolder(convertView);
				convertView.setTag(holder);
			}

		} else {
			if (type == TYPE_ITEM) {
				holder = (QuestionViewHolder) convertView.getTag();
			}
		}

		if (type == TYPE_ITEM) {
			final QuestionListBean data = dataList.get(position);

			String imageUrl = data.getFirstImageUrl();
			holder.titile.setText(data.getTitle());
			// Same rule as elsewhere: with the image setting on, the thumbnail loads only over
			// Wi-Fi, and with it off it always loads.
			if (readApp.appConfigBean.isSetOpen) {
				if (readApp.appConfigBean.isConnWIFI) {
					Glide.with(context).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(holder.image);
				} else {
					holder.image.setImageResource(R.drawable.list_image_default_big);
				}
			} else {
				Glide.with(context).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(holder.image);
			}

			// A new listener on each call captures that call's bean, so a recycled row opens the
			// topic it now shows.
			convertView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					QuestionDetailActivity.startActivity(context, data);
				}
			});

			holder.follow_count.setText(data.getAttentions() + "人关注");
			holder.question_count.setText(data.getQuestionCounts() + "人提问");
			// Closed topics get the text 已结束 and tag type 103; open ones get 进行中 and type 102.
			if (data.isQuestionClosed()) {
				holder.status.setText("已结束");
				holder.tag.setType(103);
			} else {
				holder.status.setText("进行中");
				holder.tag.setType(102);
			}

			holder.tag.setText(data.getGroup());
			// The texts are filled before being hidden, so showing a field again only takes
			// changing its visibility line.
			holder.follow_count.setVisibility(View.GONE);
			holder.question_count.setVisibility(View.GONE);
			holder.tag.setVisibility(View.GONE);
			holder.detail0.setVisibility(View.GONE);
			holder.status.setVisibility(View.GONE);

		}

		return convertView;
	}

	class QuestionViewHolder {
		@Bind(R.id.news_item_image)
		ImageView image;
		@Bind(R.id.detail1)
		TextView status;
		@Bind(R.id.tv_newsitem_tag)
		TagTextView tag;
		@Bind(R.id.news_item_title)
		TextView titile;
		@Bind(R.id.detail2)
		TextView follow_count;
		@Bind(R.id.detail3)
		TextView question_count;
		@Bind(R.id.detail0)
		TextView detail0;

		QuestionViewHolder(View view) {
			ButterKnife.bind(this, view);
		}
	}
}
