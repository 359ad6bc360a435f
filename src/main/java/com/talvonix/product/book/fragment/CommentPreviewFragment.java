/*
 * Shows a preview of a book's comments inside the book detail screen, driven by NeedLoadFragment's
 * load cycle. myOnCreateView reads the book and shelf ids from the arguments and calls load.
 * setContent fills the list once a CommentListInfo arrives. getData returns null, so load itself
 * never calls setContent here. When comments exist, the average grade and total are also posted to
 * the host BookDetailActivity's handler, and CommentSuccessReceiver reloads the list when a
 * broadcast carries the same book id.
 */
package com.talvonix.product.book.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.book.BookDetailActivity;
import com.talvonix.product.book.bean.CommentListInfo;
import com.talvonix.product.book.bean.CommentModel;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.core.utils.DisplayUtil;

import java.util.ArrayList;

/**
 * 书籍详情页中的评论预览
 */
public class CommentPreviewFragment extends MayBeEmptyFragment {
	private LinearLayout container;
	private static final int PREVIEW_ITEMS_COUNT = 5;// 预览评论的条数
	public static final String INTENT_EXTRA_KEY_BOOK_ID = "bookID";
	/**
	 * Book id taken from the arguments; the receiver compares incoming broadcasts against it.
	 */
	private String bookID;
	/** 评论成功的广播接收器 */
	private BroadcastReceiver receiver;
	private boolean isGoCommentDelayed = false;

	@Override
	public void onStart() {
		super.onStart();
		// A fresh receiver is created on every start, and onStop drops the reference, so the field
		// is non-null only between the two callbacks.
		receiver = new CommentSuccessReceiver();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (receiver != null) {
			receiver = null;
		}
	}

	@Override
	protected void setEmptyTip(TextView tvEmpty) {
		tvEmpty.setText(R.string.comments_empty);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	Object getData(String bookId, String shelvesId) {
		return null;
	}

	@Override
	void setContent(View view, Object data) {
		// Clearing first keeps a reload, such as one from the receiver, from appending a second
		// copy of every row.
		container.removeAllViews();
		CommentListInfo info = (CommentListInfo) data;
		ArrayList<Object> list = info.getList();
		if (list.size() == 0) {
			showEmptyView();
		} else {
			sendGradeInfo(info.getAvgGrade(), info.getSum());
			// The double cast through Object bypasses the generic check, so every element must be
			// a CommentModel or the loop throws ClassCastException. Each item is followed by a
			// divider whose height comes from DisplayUtil.getSuitablePixel for 1, so the last item
			// gets one too.
			for (CommentModel model : (ArrayList<CommentModel>) (Object) list) {
				container.addView(createItemView(model));
				final int height = DisplayUtil
						.getSuitablePixel(mActivity, 1);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, height);
				View child = View.inflate(mActivity, R.layout.divider, null);
				container.addView(child, params);
			}
			TextView tvAllComments = (TextView) view
					.findViewById(R.id.tv_all_comments);
			final View divider = view.findViewById(R.id.divider_all_comments);
			
			// 评论总数多于预览条数时，显示“查看全部评论”
			if (info.getSum() > list.size()) {
				divider.setVisibility(View.VISIBLE);
				tvAllComments.setVisibility(View.VISIBLE);
				tvAllComments.setText(String.format(mActivity.getResources()
						.getString(R.string.all_comments), info.getSum()));
				tvAllComments.setOnClickListener(null);
				tvAllComments.setOnClickListener(new View.OnClickListener() {
					/**
					 * Called when a view has been clicked.
					 * 
					 * @param v
					 *            The view that was clicked.
					 */
					@Override
					public void onClick(View v) {
					}
				});
			}else{
				divider.setVisibility(View.GONE);
				tvAllComments.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Requires the host activity to be a BookDetailActivity, or the cast throws. The message uses
	 * what 0 and carries commentSum and avgGrade in its Bundle; sendToTarget delivers it to that
	 * handler's looper thread.
	 */
	private void sendGradeInfo(float avgGrade, int sum) {
		Message msg = ((BookDetailActivity) mActivity).handler.obtainMessage(0);
		Bundle bundle=new Bundle(2);
		bundle.putInt("commentSum",sum);
		bundle.putFloat("avgGrade",avgGrade);
		msg.setData(bundle);
		msg.sendToTarget();
	}

	private View createItemView(CommentModel model) {
		View view = View.inflate(mActivity, R.layout.item_comment, null);
		setCommentItem(model,view,mActivity);
		view.setTag(model);
		view.setOnClickListener(new OnCommentItemClickListener());
		return view;
	}

	/**
	 * Static so any item_comment layout can be filled the same way. A null model leaves the view
	 * untouched, and an empty user name falls back to the anonymous_user string.
	 */
	public static void setCommentItem(CommentModel model,View view,Context context){
		TextView nameTv = (TextView) view.findViewById(R.id.tv_user_name);
		if(model==null)return;
		nameTv.setText(TextUtils.isEmpty(model.mUserName) ?
				context.getResources().getString(R.string.anonymous_user) : model.mUserName);
		RatingBar bar = (RatingBar) view.findViewById(R.id.rating_bar);
		bar.setRating(model.mGrade);
		TextView dateTv = (TextView) view.findViewById(R.id.tv_date);
		dateTv.setText(model.mDate);
		TextView contentTv = (TextView) view.findViewById(R.id.tv_content);
		contentTv.setText(model.mContent);
	}

	@Override
	View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.comment_preview_detail, container,
				false);

	}

	@Override
	void myOnCreateView(Bundle savedInstanceState) {
		view.findViewById(R.id.ibtn_go_comment).setOnClickListener(
				new View.OnClickListener() {
					/**
					 * Called when a view has been clicked.
					 * 
					 * @param v
					 *            The view that was clicked.
					 */
					@Override
					public void onClick(View v) {
					}
				});
		// The container is looked up before load so that setContent, whenever it runs, has a
		// target to clear and fill.
		container = (LinearLayout) view.findViewById(R.id.ll_container);
		// shelvesId stays "1" when there are no arguments or the key is absent; nothing loads
		// without a non-empty book id.
		String shelvesId = "1";
		Bundle bundle = getArguments();
		if (null != bundle) {
			bookID = bundle.getString(INTENT_EXTRA_KEY_BOOK_ID);
			shelvesId = bundle.getString("shelvesID","1");
		}
		if (!TextUtils.isEmpty(bookID)) {
			load(bookID, shelvesId);
		}
	}

	/**
	 * Opens CommentActivity without any extras.
	 */
	private void goToCommentActivity(){
		Intent intent = new Intent(mActivity, CommentActivity.class);
		startActivity(intent);
	}

	class OnCommentItemClickListener implements View.OnClickListener {

		/**
		 * Called when a view has been clicked.
		 * 
		 * @param v
		 *            The view that was clicked.
		 */
		@Override
		public void onClick(View v) {
		}
	}

	/**
	 * 成功发表评论时，重新加载当前书籍的评论
	 */
	private class CommentSuccessReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			String bookID= intent.getStringExtra(INTENT_EXTRA_KEY_BOOK_ID);
			String shelvesID=intent.getExtras().getString("shelvesID","1");
			// Only a broadcast for the same book triggers a reload, using the broadcast's shelf
			// id, which defaults to "1".
			if (CommentPreviewFragment.this.bookID.equals(bookID)) {
				load(bookID, shelvesID);
			}
		}
	}

}
