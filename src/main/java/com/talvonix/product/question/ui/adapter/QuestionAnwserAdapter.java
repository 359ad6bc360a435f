/*
 * Binds each question-and-answer record into a list row that shows the question with its author,
 * the answer with its answerer, a like count and a comment count, and it handles the like and
 * comment buttons. Whether a row is already liked comes from NewsCommentHelper, which is queried
 * at bind time with the record's filed id and written after a successful like request. A like tap
 * posts to the "event" endpoint through BaseService and, when the reply is "true", raises the
 * count on the bean itself so later binds show the new value. The comment button opens
 * CommentActivity with the record's id and question title.
 */
package com.talvonix.product.question.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.provider.NewsCommentHelper;
import com.talvonix.product.question.bean.QuestionAnwserBean;
import com.talvonix.product.util.StringUtils;

import java.util.HashMap;
import java.util.List;

public class QuestionAnwserAdapter extends RecyclerView.Adapter<QuestionAnwserAdapter.ViewHolder> {

	private String TAG = "QuestionAnwserAdapter";
	/**
	 * Rows are read from this list by position; it is stored by reference, so the caller's later
	 * changes show after a notify call.
	 */
	private List<QuestionAnwserBean> datalist;
	private Context mContext;
	/**
	 * Local store of liked records: a non-null select result for a filed id marks that row as
	 * liked.
	 */
	private final NewsCommentHelper commentDBHelper;
	/**
	 * Sent as userID with every like request.
	 */
	private String userId;


    public QuestionAnwserAdapter(Context context, List<QuestionAnwserBean> datalist,String userId) {

		mContext = context;
		this.datalist = datalist;
		this.userId = userId;
        commentDBHelper = new NewsCommentHelper(mContext);
    }

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		Log.i(TAG,"onCreateViewHolder:position "+viewType);
		// attachToRoot is false because RecyclerView attaches the row view itself.
		View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.question_answer_list_item, viewGroup, false);
		return new ViewHolder(v);
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {

		Log.i(TAG,"onBindViewHolder:position "+position);
		// position must be within datalist; the bean is final so the click listeners below can use
		// it.
		final QuestionAnwserBean qaBean = datalist.get(position);

		holder.qTime.setText(qaBean.getDisplayTime());
		holder.qTitle.setText(qaBean.getQuestion());
		holder.qUserName.setText(qaBean.getAuthor());
		// The author icon is set only when the author name is non-blank; otherwise qPhoto is left
		// untouched.
		if(!StringUtils.isBlank(qaBean.getAuthor())){
			// With the image setting on, remote icons load only over Wi-Fi and the default photo
			// is shown otherwise; with it off they always load. DiskCacheStrategy.ALL keeps both
			// source and decoded images on disk.
			if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
				if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
					Glide.with(mContext).load(qaBean.getAuthorIcon())
							.asBitmap()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.drawable.userphoto)
                            .into(holder.qPhoto);
				} else {
					holder.qPhoto
							.setImageResource(R.drawable.userphoto);
				}
			} else {
				Glide.with(mContext).load(qaBean.getAuthorIcon())
						.asBitmap()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.userphoto)
                        .into(holder.qPhoto);
			}
		}

		int priseCount;
		// A stored record hides the like button and shows the cancel button; the count shown comes
		// from the bean either way.
		if(commentDBHelper.select(qaBean.getFiledId())!=null){
			holder.priseBtn.setVisibility(View.GONE);
			holder.prisecancleBtn.setVisibility(View.VISIBLE);
			priseCount = qaBean.getPariseCount();
		} else{
			holder.priseBtn.setVisibility(View.VISIBLE);
			holder.prisecancleBtn.setVisibility(View.GONE);
			priseCount = qaBean.getPariseCount();
		}

		holder.aTime.setText(qaBean.getAnswerTime());
		holder.aTitle.setText(qaBean.getAnswer());
		holder.aUserName.setText(qaBean.getAnswerer());
		// Same loading rule as the author photo, but here the test is on the answerer's icon URL.
		if(!StringUtils.isBlank(qaBean.getAnswererIcon())) {
			if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
				if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
					Glide.with(mContext)
							.load(qaBean.getAnswererIcon())
							.asBitmap()
							.diskCacheStrategy(DiskCacheStrategy.ALL)
							.placeholder(R.drawable.userphoto)
                            .into(holder.aPhoto);
				} else {
					holder.aPhoto
							.setImageResource(R.drawable.userphoto);
				}
			} else {
				Glide.with(mContext)
						.load(qaBean.getAnswererIcon()).asBitmap()
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.placeholder(R.drawable.userphoto)
                        .into(holder.aPhoto);
			}
		}

		holder.priseCount.setText(""+priseCount);
		holder.commentCount.setText(""+qaBean.getDiscussCount());

		// commentBtn always opens the comment screen with isInput false.
		holder.commentBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gotoCommentActivity(false, qaBean);
			}
		});

		// Listeners are set again on each bind, so a recycled holder always acts on the bean at
		// its current position.
		holder.priseBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The cancel button's visibility serves as the liked flag, so a second tap only
				// shows a toast and sends no request.
				if (holder.prisecancleBtn.getVisibility() == View.VISIBLE){
					Toast.makeText(mContext, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
				} else {
					Log.i("AAA","prise--0:");
					// The bean's filed id becomes the "id" parameter of the request.
					BaseService.getInstance().simplePostRequest(getPriseUrl(), getPriseMap(userId, "" + qaBean.getFiledId()), new CallBackListener<String>() {
						@Override
						public void onStart() {
						}

						@Override
						public void onSuccess(String result) {
							Log.i("AAA", "prise-onSuccess:"+result);
							// Only the exact body "true" counts as success. Example: a count of 4
							// becomes 5 on the bean and in the text.
							if (result.equals("true")) {
								int tmpPariseCount = qaBean.getPariseCount() + 1;
								qaBean.setPariseCount(tmpPariseCount);
								holder.priseCount.setText("" + tmpPariseCount);

								if (holder.priseCount != null) {
									holder.priseBtn.setVisibility(View.GONE);
									holder.prisecancleBtn.setVisibility(View.VISIBLE);
								}
								// Saving the record means the next bind finds the row liked, and
								// the bean already holds the raised count.
								commentDBHelper.create(qaBean);
							} else {
								Toast.makeText(mContext, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
							}
						}

						@Override
						public void onFail(String result) {
							Log.i("AAA", "prise-onFail-0:"+result);
							Toast.makeText(mContext, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
						}
					});

				}
			}
		});

	}

	@Override
	public int getItemCount() {
		// A null list is treated as empty.
		int count = datalist == null ? 0 : datalist.size();
		Log.i(TAG,"getItemCount:position "+count);
		return count;
	}

	/**
	 * Looks up every row view once when the holder is made, so binding needs no further view
	 * lookups.
	 */
	public static class ViewHolder extends RecyclerView.ViewHolder  {
		public TextView qTitle;
		public TextView qTime;
		public TextView qUserName;
		public ImageView qPhoto;

		public TextView aTitle;
		public TextView aTime;
		public TextView aUserName;
		public ImageView aPhoto;
		public TextView priseCount;
		public ImageView priseBtn;
		public ImageView prisecancleBtn;
		public TextView commentCount;
		public ImageView commentBtn;

		public ViewHolder(View v) {
			super(v);
			qTitle = (TextView) v.findViewById(R.id.q_user_title);
			qUserName = (TextView) v.findViewById(R.id.q_user_name);
			qTime = (TextView) v.findViewById(R.id.q_user_time);
			qPhoto = (ImageView) v.findViewById(R.id.q_user_photo);

			aTitle = (TextView) v.findViewById(R.id.a_user_title);
			aUserName = (TextView) v.findViewById(R.id.a_user_name);
			aTime = (TextView) v.findViewById(R.id.a_user_time);
			aPhoto = (ImageView) v.findViewById(R.id.a_user_photo);

			priseCount = (TextView) v.findViewById(R.id.a_prise_count);
			priseBtn = (ImageView) v.findViewById(R.id.a_prise_btn);
			prisecancleBtn= (ImageView) v.findViewById(R.id.a_prise_cancle_btn);
			commentCount= (TextView) v.findViewById(R.id.q_comment_count);
			commentBtn= (ImageView) v.findViewById(R.id.q_comment_btn);
		}
	}

	/**
	 * The answerer's icon, not the author's, is passed as imageUrl, together with fixed source and
	 * type values for this screen.
	 */
	public void gotoCommentActivity(boolean isInput, QuestionAnwserBean questitonBean) {
		Intent intent = new Intent(mContext, CommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isInput", isInput);
		bundle.putInt("newsid", questitonBean.getFiledId());
		bundle.putString("sourceType", "4");
		bundle.putInt("source", 4);
		bundle.putInt("type", 0);
		bundle.putString("imageUrl", questitonBean.getAnswererIcon());
		bundle.putString("title", questitonBean.getQuestion());
		bundle.putBoolean("isPdf", false);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	/**
	 * 提问点赞
	 * @return
     */
	private String getPriseUrl() {
		// "event" is appended directly to the app_global_address resource, with no separator
		// added.
		String priseUrl = ReaderApplication.getInstace().getResources().getString(R.string.app_global_address) + "event";
		Log.d(TAG, "priseUrl==" + priseUrl);
		return priseUrl;
	}

	/**
	 * 点赞请求的参数
	 * @param userId
	 * @param filedId
     * @return
     */
	private HashMap getPriseMap(String userId, String filedId) {
		// The filed id comes in as text; userOtherID carries the device id and siteID the site id
		// turned into a string.
		HashMap priseMap = new HashMap();
		priseMap.put("id", filedId);
		priseMap.put("type", "8");
		priseMap.put("eventType", "1");
		priseMap.put("userID", userId);
		priseMap.put("userOtherID", ReaderApplication.getInstace().deviceId);
		priseMap.put("siteID", String.valueOf(ReaderApplication.siteid+""));

		Log.d(TAG, "priseMap==" + priseMap);
		return priseMap;
	}
}
