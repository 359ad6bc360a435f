/*
 * A list adapter for a video news channel: each row is bound from a string map to show a title,
 * thumbnail, relative publish time, click count, source, comment count, duration and column name.
 * Row views are found once per inflated row and kept in a VideoNewsViewCache set as the view's
 * tag. Inline playback state is shared across all rows through indexPostion, isPlaying and
 * playingView. MyOnclick.play sets that state and calls notifyDataSetChanged so only the matching
 * row shows its player. MyVideoPlayCallback, stop, and onScroll when the playing row leaves the
 * visible range, clear that state again and release MediaHelp.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.RippleDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.FullVideoActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TagTextView;
import com.talvonix.product.widget.listvideo.MediaHelp;
import com.talvonix.product.widget.listvideo.VideoSuperPlayer;

import java.util.HashMap;
import java.util.List;

/**
 * 视频频道列表适配
 */
public class VideoNewsAdapter extends ArrayAdapter<HashMap<String, String>> implements AbsListView.OnScrollListener {

	/**
	 * Type code passed to setDetailText to select the duration field; the other fields use the
	 * literal codes 0 to 3.
	 */
	public static final int TYPE_VIDEO_LENGTH = 5;

	private List<HashMap<String, String>> mDataList = null;
	private Activity mActivity = null;
	private Column mColumn = null;
	ReaderApplication readApp = null;
	ListViewOfNews mlistview = null;
	private final LayoutInflater inflater;
	/**
	 * Position of the row whose inline player is shown, or -1 for none; setData compares each
	 * bound row against it.
	 */
	private int indexPostion = -1;
	/**
	 * True from play until a reset; onScroll clears the playing state only while this is set.
	 */
	private boolean isPlaying;
	/**
	 * Written by the row and comment click listeners just before dealVideoItemClick, which
	 * forwards it as the "isFromList" extra: false for a row tap, true for the comment button.
	 */
	private boolean isFromList = false;// 来源于评论图标 还是正文

	/**
	 * The player that play last started, cleared to null on every reset.
	 */
	public VideoSuperPlayer playingView;

	/**
	 * The same list object backs both the ArrayAdapter and mDataList; resource id 0 is passed
	 * because getView inflates its own layout.
	 */
	public VideoNewsAdapter(Activity activity, List<HashMap<String, String>> data, Column column, ListViewOfNews listView) {
		super(activity, 0, data);
		inflater = LayoutInflater.from(activity);
		this.mDataList = data;
		this.mActivity = activity;
		this.mColumn = column;
		readApp = ReaderApplication.getInstace();
		mlistview = listView;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Fonts are applied to the recycled view only; a row inflated below gets no font call in
		// this pass.
		FontChangeUtil.applyFonts(mActivity, convertView, readApp.getTypeface());
		View cellView = convertView;
		// A recycled view is reused only if it carries a holder tag; otherwise a new row is
		// inflated and its holder built.
		if (null == cellView || null == cellView.getTag()) {
			cellView = inflater.inflate(R.layout.newslist_videocolumn_item, parent, false);
			VideoNewsViewCache viewCache = new VideoNewsViewCache();
			viewCache.cardView = (LinearLayout) cellView.findViewById(R.id.news_item_cardview);
			viewCache.titleView = (TextView) cellView.findViewById(R.id.imagelist_tv);
			viewCache.abstractView = (TextView) cellView.findViewById(R.id.news_item_abstract);
			viewCache.imageView = (ImageView) cellView.findViewById(R.id.iamgelist_iv1);
			viewCache.readCount = (TextView) cellView.findViewById(R.id.listvideo_readcount);
			viewCache.commentCount = (TextView) cellView.findViewById(R.id.listvideo_commentCount);
			viewCache.time = (TextView) cellView.findViewById(R.id.listvideo_time);
			viewCache.source = (TextView) cellView.findViewById(R.id.listvideo_source);
			viewCache.tagView = (TagTextView) cellView.findViewById(R.id.tv_newsitem_tag);
			viewCache.colomnView = (TextView) cellView.findViewById(R.id.imagelist_name);

			viewCache.videoIcon = cellView.findViewById(R.id.video_icon);
			viewCache.videoView = (VideoSuperPlayer) cellView.findViewById(R.id.item_video_view);
			viewCache.videoComment = (FrameLayout)cellView.findViewById(R.id.img_btn_commont_viewer);
			viewCache.videoShare = (ImageView)cellView.findViewById(R.id.video_share_img);
			viewCache.videoLength = (TextView)cellView.findViewById(R.id.video_length);
			initViewStyle(viewCache);
			cellView.setTag(viewCache);
		}
		VideoNewsViewCache holder = (VideoNewsViewCache) cellView.getTag();
		// Binding runs on every call, because a recycled holder still shows the previous row's
		// data and listeners.
		holder.setData(mDataList.get(position), mActivity, cellView, readApp, position);
		return cellView;
	}

	/**
	 * Builds the card background once per holder: on API 21+ a RippleDrawable whose ripple color
	 * is background_list when pressed and gray otherwise, over a cardBgColor fill; below 21 a
	 * StateListDrawable with background_list when focused and cardBgColor otherwise. Any exception
	 * is printed and swallowed, so the row is still returned.
	 */
	public void initViewStyle(VideoNewsViewCache holder) {
		try {
			if (holder.cardBgDrawable == null) {
				int resIdBase = R.color.background_list;
				int colorBase = mActivity.getResources().getColor(resIdBase);
				int colorShine = mActivity.getResources().getColor(R.color.gray);

				if (Build.VERSION.SDK_INT >= 21) {
					int[] colors = { colorBase, colorShine };
					int[][] states = { { android.R.attr.state_pressed }, {} };
					ColorStateList colorList = new ColorStateList(states, colors);
					holder.cardBgDrawable = new RippleDrawable(colorList,
							new ColorDrawable(readApp.appConfigBean.cardBgColor), null);
				} else {
					StateListDrawable bg = new StateListDrawable();
					holder.cardBgDrawable = bg;
					((StateListDrawable) holder.cardBgDrawable).addState(new int[] { android.R.attr.state_focused },
							mActivity.getResources().getDrawable(resIdBase));
					((StateListDrawable) holder.cardBgDrawable).addState(new int[] {},
							new ColorDrawable(readApp.appConfigBean.cardBgColor));
				}
				holder.cardView.setBackgroundDrawable(holder.cardBgDrawable);
			}

			// In card mode the card gets cardMargin on the left, top and right and 0 at the
			// bottom; with cardMargin 10 the margins are 10, 10, 10, 0, so stacked cards are
			// separated by their top margin.
			if (readApp.appConfigBean.isCard) {
				if (holder.cardView != null) {
					int paddingLeft = readApp.appConfigBean.cardMargin;
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							holder.cardView.getLayoutParams());
					lp.setMargins(paddingLeft, paddingLeft, paddingLeft, 0);
					holder.cardView.setLayoutParams(lp);
				} else {
					FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
							holder.cardView.getLayoutParams());
					lp.setMargins(0, 0, 0, 0);
					holder.cardView.setLayoutParams(lp);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	/**
	 * Holds one row's views and its background drawable, so findViewById and drawable creation run
	 * once per inflated row.
	 */
	class VideoNewsViewCache {

		Drawable cardBgDrawable = null;

		TextView titleView = null;
		ImageView imageView = null;
		TextView abstractView = null;
		TextView time = null;
		TextView readCount = null;
		TextView commentCount = null;
		TextView source = null;
		TagTextView tagView = null;
		LinearLayout cardView = null;
		VideoSuperPlayer videoView = null;
		View videoIcon = null;
		View videoComment = null;
		ImageView videoShare = null;
		TextView videoLength = null;
		TextView colomnView = null;

		public VideoNewsViewCache() {
		}

		/**
		 * The click listeners are recreated on every bind, so they always capture this row's map,
		 * image and position rather than those of the row the view last showed.
		 */
		public void setData(final HashMap<String, String> thisMap, Context context, final View view,
							ReaderApplication readerApp, final int position) {

			String title = MapUtils.getString(thisMap, "title");
			titleView.setText(title);
			if (tagView != null ) {
				String beforeTitle = "";
				if (!StringUtils.isBlank(beforeTitle)) {
					tagView.setText(beforeTitle);
					tagView.setVisibility(View.VISIBLE);
					tagView.setType(200);
				}

			}
			
			// Chooses the thumbnail URL, which is also passed on to the detail and share screens.
			String imageName = getImageResizeBig(thisMap);

			if (!StringUtils.isBlank(imageName)&&imageView!=null) {
				imageView.setVisibility(View.VISIBLE);
				// The placeholder is set first so a recycled row never keeps the previous row's
				// image while loading or when loading is skipped.
				imageView.setImageResource(R.drawable.nflogo);
				String imageUrl = imageName;
				if (!StringUtils.isBlank(imageUrl)) {
					Log.d("lcy", "NewsAdapter imageUrl == " + imageUrl);
					// When isSetOpen is on, the image is fetched only on Wi-Fi and the placeholder
					// stays otherwise; when it is off, the image is always fetched.
					if (readerApp.appConfigBean.isSetOpen) {
						if (readerApp.appConfigBean.isConnWIFI) {
							Glide.with(context).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.nflogo)
									.into(imageView);
						} else {
							imageView.setImageResource(R.drawable.nflogo);
						}
					} else {
						Glide.with(context).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
								.placeholder(R.drawable.nflogo).into(imageView);
					}
				}
			}

			// Each call hides its view when the text is blank, so rows without a value show no
			// empty label.
			setDetailText(time, 0, thisMap);
			setDetailText(readCount, 2, thisMap);
			setDetailText(source, 3, thisMap);

			setDetailText(commentCount, 1, thisMap);
			setDetailText(videoLength, VideoNewsAdapter.TYPE_VIDEO_LENGTH, thisMap);

			if(colomnView != null){
               String colName = thisMap.get("colName");
			   if(null != colName){
               	// Keeps the last "~" segment: "News~Video" becomes "Video", and a name without "~"
               	// is kept whole.
               	colName = colName.split("~")[colName.split("~").length-1];
			   }
				colomnView.setText(colName);
			}
			
			view.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isFromList = false;

					dealVideoItemClick(titleView, abstractView, thisMap, imageName);
				}
			});

			videoComment.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					isFromList = true;

					dealVideoItemClick(titleView, abstractView, thisMap, imageName);
				}
			});


			// Shares with a null isLiving value and the chosen thumbnail.
			videoShare.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

					goShare(thisMap,null,imageName);
				}
			});


			if (ReadStatusHelper.isReadStatusMarked(context)) {
				try {
					ReadStatusHelper.isRead(mActivity, context, MapUtils.getInteger(thisMap, "fileId"));
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			String videoUrl =  thisMap.get("videoUrl");

			// With a video URL, the icon is VISIBLE and carries the play listener. Without a URL,
			// the icon is GONE.
			if(!StringUtils.isBlank(videoUrl)){
				videoIcon.setVisibility(View.VISIBLE);
				videoLength.setVisibility(View.VISIBLE);
				videoIcon.setOnClickListener(new  MyOnclick(videoIcon,videoView,position,videoUrl));
			}else{
				videoIcon.setVisibility(View.GONE);
				videoLength.setVisibility(View.VISIBLE);
			}


			// Only the row matching indexPostion shows its player; every other row hides and
			// closes its player, so a recycled view that held the player does not keep playing
			// under another row.
			if(indexPostion==position){
				videoView.setVisibility(View.VISIBLE);
			}
			else{
				videoView.setVisibility(View.GONE);
				videoView.close();
			}
		}



		/**
		 * Sets one detail label by type code: 0 gives the publish time as relative time, 1 the
		 * comment count, 2 the click count, 3 the source falling back to the app name, and
		 * TYPE_VIDEO_LENGTH the formatted duration. Unknown codes leave the text null, and blank
		 * text hides the view.
		 */
		public void setDetailText(TextView tv, int type, HashMap<String, String> map) {

			String text = null;
			switch (type) {
			case 0:
				String time = MapUtils.getString(map, "publishtime");
				text = DateUtils.transRelativeTime(time);
				break;
			case 1:
				text = MapUtils.getString(map, "countDiscuss");
				break;
			case VideoNewsAdapter.TYPE_VIDEO_LENGTH:
				int duration = MapUtils.getInteger(map, "duration");
				// A zero or negative duration leaves the text null, so the length view is hidden
				// here.
				if(duration > 0) {
					text = DateUtils.getVideoDisplayDuration(duration);
				}

				break;
			case 3:

				text = MapUtils.getString(map, "source");
				if (StringUtils.isBlank(text)) {
					text = mActivity.getResources().getString(R.string.app_name);
				}
				break;
			case 2:
				text = MapUtils.getString(map, "countClick");
				break;
			default:
				break;
			}
			if (tv != null) {
				if (!StringUtils.isBlank(text)) {
					tv.setText(text);
					tv.setVisibility(View.VISIBLE);
				} else {
					tv.setVisibility(View.GONE);
				}
			} else {
				tv.setVisibility(View.GONE);
			}
		}

		/**
		 * Tries picMiddle, then picBig, then picSmall, returning the first non-blank value or the
		 * last lookup when all are blank.
		 */
		String getImageResizeBig(HashMap<String, String> map) {
			String imageName = MapUtils.getString(map, "picMiddle");
			if (StringUtils.isBlank(imageName)) {
				imageName = MapUtils.getString(map, "picBig");
				if (StringUtils.isBlank(imageName)) {
					imageName = MapUtils.getString(map, "picSmall");
				}
			}
			return imageName;
		}


	}


	/**
	 * 打开视频新闻详情
	 * 
	 */
	protected void dealVideoItemClick(TextView titleView, TextView abstractView,
			HashMap<String, String> thisMap, String firstImage) {

		// Inline playback is reset before leaving the list, so no row player keeps running behind
		// the detail screen.
		stop();
		
		// 直接进入 新闻文章详情
		EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
				MapUtils.getString(thisMap, "fileId"), mColumn.getFullNodeName(),false);
		XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(
				MapUtils.getString(thisMap, "fileId"),
				mColumn.getFullNodeName());
		// 刷菜单栏列表任务调用客户端阅读任务
		readApp.taskSubmitUtil.submitTask(mActivity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle args = new Bundle();
		args.putString("imageUrl", firstImage);
		args.putString("columnId", mColumn.getColumnId() + "");
		args.putSerializable("column", mColumn);
		MapUtils.getString(thisMap, "extproperty");
		
		args.putBoolean("isScore", false);
		// 传入新闻ID,栏目ID,栏目name,url地址
		args.putInt("totalCounter", mDataList.size());
		args.putInt("theNewsID", MapUtils.getInteger(thisMap, "fileId"));
		args.putInt("thisParentColumnId", mColumn.getColumnId());
		args.putInt("countPraise",MapUtils.getInteger(thisMap, "countPraise"));
		args.putString("thisParentColumnName", mColumn.getColumnName());
		args.putString("fullNodeName", mColumn.getFullNodeName());
		args.putInt("news_id", MapUtils.getInteger(thisMap, "fileId"));
		args.putInt("column_id", mColumn.getColumnId());
		args.putString("leftImageUrl", firstImage);
		args.putBoolean("isFromList",isFromList);
		intent.putExtras(args);
		intent.setClass(mActivity,
				NewsDetailService.NewsDetailActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * 视频分享
	 *
	 */
	private void goShare(HashMap<String, String> thisMap,String isLiving,String schemaImage) {
		if (thisMap != null) {

			String newsID = MapUtils.getInteger(thisMap, "fileId")+"";
			String columnId = mColumn.getFullNodeName();
			String strUrl = readApp.videoShare+"/"+newsID+"?site"+ ReaderApplication.siteid;
			String sub = thisMap.get("subtitle");
			String title = thisMap.get("title");

			EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(
					"" + newsID, columnId );
			XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(
					"" + newsID, columnId);
			if (sub != null) {
				try {
					sub = sub.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
				ShareSDKUtils.getInstance(mActivity).showShare(title,
						sub, "", schemaImage, strUrl,isLiving);
		}
	}
	/**
	 * 视頻评论
	 *
	 */
	private void goComment(HashMap<String, String> thisMap,String schemaImage) {
		// Opens CommentActivity for the row's file id, with isInput false and the column's full
		// node name.
		Intent intent = new Intent(this.mActivity, CommentActivity.class);
		Bundle args = new Bundle();
		args.putBoolean("isInput", false);
		args.putInt("newsid", MapUtils.getInteger(thisMap, "fileId"));
		args.putInt("source", 0);
		args.putString("imageUrl", schemaImage);
		args.putString("title", thisMap.get("title"));
		args.putInt("type", 0);
		args.putBoolean("isPdf", false);
		args.putString("fullNodeName", mColumn.getFullNodeName());
		intent.putExtras(args);
		mActivity.startActivity(intent);
	}

	class GameVideoViewHolder {
		private VideoSuperPlayer mVideoViewLayout;
		private ImageView mPlayBtnView;
	}

	/**
	 * Play-icon listener for one row, holding that row's icon, player, position and video URL as
	 * captured at bind time.
	 */
	class MyOnclick implements View.OnClickListener {

		int position;
		View mPlayBtnView;
		VideoSuperPlayer mSuperVideoPlayer;
		String videoUrl;

		public MyOnclick(View playBtnView, VideoSuperPlayer videoPlayer, int position,String videoUrl) {
			this.position = position;
			this.mSuperVideoPlayer = videoPlayer;
			mPlayBtnView = playBtnView;
			this.videoUrl = videoUrl;
		}

		@Override
		public void onClick(View v) {
			// On Wi-Fi playback starts at once; otherwise a mobile-data dialog is shown and only
			// its positive button calls play, while the negative button has no callback.
			if(readApp.appConfigBean.isConnWIFI){
				play();
			}else{
				new MaterialDialog.Builder(mActivity).title("流量使用提示")
						.content("当前网络无Wi-Fi，继续播放可能会被运营商收取流量费用")
						.negativeText("停止播放").positiveText("继续播放").onPositive(new MaterialDialog.SingleButtonCallback() {
					@Override
					public void onClick(MaterialDialog dialog, DialogAction which) {
						play();
					}
				}).show();
			}
		}

		/**
		 * MediaHelp is released first so any earlier player stops before the shared instance loads
		 * the new URL. The shared state is set before notifyDataSetChanged, so the rebind shows
		 * only this row's player and closes the others.
		 */
		public void play() {
			MediaHelp.release();
			indexPostion = position;
			isPlaying = true;
			playingView = mSuperVideoPlayer;
			mSuperVideoPlayer.setVisibility(View.VISIBLE);
			mSuperVideoPlayer.loadAndPlay(MediaHelp.getInstance(), videoUrl, 0, false);
			mSuperVideoPlayer.setVideoPlayCallback(new MyVideoPlayCallback(mPlayBtnView, mSuperVideoPlayer,videoUrl));
			notifyDataSetChanged();
		}

	}

	/**
	 * Callback for one running player: finishing or closing resets playback, and switching page
	 * type opens full screen.
	 */
	class MyVideoPlayCallback implements VideoSuperPlayer.VideoPlayCallbackImpl {
		View mPlayBtnView;
		String videoUrl;
		VideoSuperPlayer mSuperVideoPlayer;

		public MyVideoPlayCallback(View playBtnView, VideoSuperPlayer videoPlayer, String url) {
			this.mPlayBtnView = playBtnView;
			this.videoUrl = url;
			this.mSuperVideoPlayer = videoPlayer;

		}

		@Override
		public void onCloseVideo() {
			closeVideo();
		}

		@Override
		public void onSwitchPageType() {
			// Only from portrait: the URL and current playback position go to FullVideoActivity
			// under request code 1.
			if (mActivity.getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				Intent intent = new Intent(new Intent(mActivity, FullVideoActivity.class));
				intent.putExtra("video", videoUrl);
				intent.putExtra("position", mSuperVideoPlayer.getCurrentPosition());
				mActivity.startActivityForResult(intent, 1);

			}
		}

		@Override
		public void onPlayFinish() {
			closeVideo();
		}

		/**
		 * Clears the shared state and restores this row's views directly, without
		 * notifyDataSetChanged.
		 */
		private void closeVideo() {
			isPlaying = false;
			playingView = null;
			indexPostion = -1;
			mSuperVideoPlayer.close();
			MediaHelp.release();
			mPlayBtnView.setVisibility(View.VISIBLE);
			mSuperVideoPlayer.setVisibility(View.GONE);
		}

	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

		// The playing row counts as off screen when its index is below first-1 or above last-1:
		// with first 5 and last 10, only indexes below 4 or above 9 trigger a reset. Nothing
		// happens unless isPlaying is set.
		if (((indexPostion < mlistview.getFirstVisiblePosition() - 1) || (indexPostion > mlistview
				.getLastVisiblePosition() - 1))) {

			if (isPlaying) {
				indexPostion = -1;
				isPlaying = false;
				playingView = null;
				notifyDataSetChanged();
				MediaHelp.release();
			}
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * Performs the same reset as onScroll but unconditionally; dealVideoItemClick calls it before
	 * opening the detail screen.
	 */
	public void stop() {
		indexPostion = -1;
		isPlaying = false;
		playingView = null;
		notifyDataSetChanged();
		MediaHelp.release();
	}


}
