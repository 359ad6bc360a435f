/*
 * Shows a looping carousel of top news items as a header whose height follows its width and a
 * ratio, with a dot row or a "current/total" counter, and opens a detail screen when a page is
 * tapped. The constructor inflates one of two layouts and then builds the indicator from the same
 * view tree. updateDataList passes item maps to the pager adapter, whose pages read them by key.
 * onPageSelected turns looping pager positions into an item index in currentViewPagerItem, and the
 * tap listener reads that index to pick a map and route it by articleType. Every screen is started
 * from mActivity, the constructor's context cast to Activity, so that context must be an Activity.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.home.ui.SwitchLocationActivity;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.newsdetail.DetailVideoActivity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ReadRecordUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.DynamicHeightImageView;
import com.talvonix.product.widget.RollViewPager.LoopPagerAdapter;
import com.talvonix.product.widget.RollViewPager.RollPagerView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements OnPageChangeListener so the indicator follows the pager; only onPageSelected has a
 * body.
 */
public class NewHeaderView extends LinearLayout implements ViewPager.OnPageChangeListener {
	private static final String TAG = "NewHeaderViewForNew";
	/**
	 * Width-to-height ratio used by onMeasure. With 178/100, a width of 1080 px gives a height of
	 * 606 px. setRatio changes it.
	 */
	private double ratio = 178f / 100f;
	/**
	 * Holds this view, and both init methods inflate their layout into it, so the inflated layout
	 * becomes this header's children.
	 */
	private NewHeaderView instance = null;
	private Context mContext = null;
	public Activity mActivity = null;
	/**
	 * Item count given at construction. It sets the number of dots, the counter's total and the
	 * modulus in onPageSelected, so it must be positive once pages can be selected.
	 */
	private int topArticleNum = 0;
	private View singlePage;
	/**
	 * The adapter gets this same list reference when it is built. updateDataList replaces both,
	 * and the tap listener always reads from this field.
	 */
	private ArrayList<HashMap<String, String>> topDataList = new ArrayList<HashMap<String, String>>();
	private int thisParentColumnId = 0;
	private String thisParentColumnName = "";
	private String columnId = "";
	// 存放小点图片的集合
	private ArrayList<View> dots_top = null;
	/**
	 * Index of the visible item, set only in onPageSelected; it stays 0 until the first page
	 * change, so a tap before that opens the first item.
	 */
	private int currentViewPagerItem = 0;
	/**
	 * Dot index highlighted before the latest page change, so onPageSelected can reset it.
	 */
	private int oldPosition = 0;
	/**
	 * 用来展示topnews的轮播视图
	 */
	public RollPagerView viewPager;
	private TopNewsPagerAdapter topNewsPagerAdapter;
	private DynamicHeightImageView vignetting;
	private LinearLayout header_dots, header_chose_tag;
	/**
	 * 顶部文章序号
	 */
	private TypefaceTextView firstNum;
	private TypefaceTextView secondNum;
	private TypefaceTextView imgLoaction;
	LayoutInflater inflater;
	// 是否是订阅文章页面生成的
	private boolean isSubscribeArticle = false;
	private LinearLayout news_loc_header, news_loc_viewpager_bg;

	/**
	 * Sets the ratio onMeasure uses and forwards it to the pager and the vignette. The vignette takes
	 * the inverse, so 1.78 gives a height ratio of about 0.56. Either may be null on the location
	 * layout, hence the checks.
	 */
	public void setRatio(double ratio) {
		this.ratio = ratio;
		if (viewPager != null)
			viewPager.setRatio(ratio);
		if (vignetting != null)
			vignetting.setHeightRatio(1 / ratio);
	}

	/**
	 * vignetting is assigned only when a pager layout is inflated, so this needs a layout that has
	 * a pager.
	 */
	public void setVignetResource(int source) {
		vignetting.setBackgroundResource(source);
	}

	public NewHeaderView(Context context, int columnId, String columnCommand, String columnResId, int topCCount,
			Column thisColumn) {
		super(context);
		// With this resource id the ratio becomes 1, so onMeasure makes the header as tall as it
		// is wide, for example 720 px wide gives 720 px high.
		if (columnResId.equals("22899")) {
			ratio = 1;
		}
		thisParentColumnId = columnId;
		thisParentColumnName = columnCommand;
		this.columnId = thisColumn.getColumnId() + "";
		this.topArticleNum = topCCount;
		// currentColumn is set before either init method runs because both read it, and initDot,
		// which runs last, needs singlePage from them.
		this.currentColumn = thisColumn;
		if (currentColumn != null && currentColumn.getColumnStyle().equals(205)) {
			initLocHeaderInfo(context);
		} else {
			initHeaderInfo(context);
		}
		initDot();
	}

	/**
	 * Builds the standard carousel: inflates into this view, attaches an adapter over the
	 * still-empty topDataList, and listens on the inner ViewPager. The vignette takes its height
	 * ratio from the pager's own ratio, not from this.ratio.
	 */
	private void initHeaderInfo(Context context) {
		instance = this;
		mContext = context;
		mActivity = (Activity) context;
		inflater = LayoutInflater.from(mContext);
		singlePage = inflater.inflate(R.layout.new_headerview, instance);
		viewPager = (RollPagerView) singlePage.findViewById(R.id.viewpager);
		topNewsPagerAdapter = new TopNewsPagerAdapter(viewPager, topDataList);
		viewPager.setAdapter(topNewsPagerAdapter);
		viewPager.getViewPager().addOnPageChangeListener(this);
		vignetting = (DynamicHeightImageView) singlePage.findViewById(R.id.vignetting);
		vignetting.setHeightRatio(1 / viewPager.getRatio());
		firstNum = (TypefaceTextView) singlePage.findViewById(R.id.header_chosetag_firstnum);
		secondNum = (TypefaceTextView) singlePage.findViewById(R.id.header_chosetag_secondtnum);
		if (currentColumn != null) {
			if (currentColumn.getColumnStyleIndex() == 225) {
				firstNum.setVisibility(View.VISIBLE);
				secondNum.setVisibility(View.VISIBLE);
			}
		}
		// The counter starts at "1/total" whether or not it is visible; it is made visible only
		// for column style index 225.
		firstNum.setText("1");
		secondNum.setText("/" + topArticleNum);
		imgLoaction = (TypefaceTextView) singlePage.findViewById(R.id.imgLocation);
		// For a style that equals the string "205", the location icon opens SwitchLocationActivity
		// with the parent location column's id; the tap does nothing while locParentColumn is
		// null.
		if (currentColumn.getColumnStyle()!=null&& currentColumn.getColumnStyle().equals(String.valueOf(205))) {
			imgLoaction.setVisibility(View.VISIBLE);
			imgLoaction.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ReaderApplication.getInstace().locParentColumn != null) {
						Intent theIntent = new Intent(mActivity, SwitchLocationActivity.class);
						Bundle b = new Bundle();
						b.putInt("theParentColumnId", ReaderApplication.getInstace().locParentColumn.getColumnId());
						theIntent.putExtras(b);
						mActivity.startActivity(theIntent);
					}
				}
			});
		}
	}

	private Column currentColumn = null;

	/**
	 * Uses currentViewPagerItem rather than the tapped view, so the item opened is the last one
	 * reported selected. After recording the read, articleType "1" opens the image viewer, "3" a
	 * special, "6" a live page and "8" a web link. Any other type opens the article screen when
	 * contentUrl contains "getArticleContent", and otherwise the web link screen.
	 */
	private class TopNewsOnClickListener implements View.OnClickListener {
		@Override
		public void onClick(View v) {
			final HashMap<String, String> m = topDataList.get(currentViewPagerItem);
			ReadRecordUtil.readNews(m);
			Loger.i(TAG, "NewHeaderViewForNewonClick: " + m.toString());
			String articleType = MapUtils.getString(m, "articleType");
			if (articleType.equalsIgnoreCase("1")) {
				dealImageItemClick(m);
			} else if (articleType.equalsIgnoreCase("3")) {
				dealSpecial(m);
			} else if (articleType.equalsIgnoreCase("6")) {
				dealLive(m);
			} else if (articleType.equalsIgnoreCase("8")) {
				dealAdItemClick(m);
			} else {
				String urlString = MapUtils.getString(m, "contentUrl");
				// 文章
				if (urlString.contains("getArticleContent")) {
					dealItemClick(m);
				} else {// 编辑将外链放进文章
					dealAdItemClick(m);
				}
			}
		}
	}

	/**
	 * Shares the list reference passed to it until setData replaces it.
	 */
	private class TopNewsPagerAdapter extends LoopPagerAdapter {

		ArrayList<HashMap<String, String>> pageData = new ArrayList<HashMap<String, String>>();

		public TopNewsPagerAdapter(RollPagerView viewPager, ArrayList<HashMap<String, String>> topDataList) {
			super(viewPager);
			pageData = topDataList;
		}

		public void setData(ArrayList<HashMap<String, String>> topDataList) {
			pageData = topDataList;
			notifyDataSetChanged();
		}

		/**
		 * A null list gives 0 pages. Style index 205 adds one extra trailing page for the location
		 * header. Otherwise a single item returns 1 so it does not loop, and longer lists use
		 * LoopPagerAdapter's count.
		 */
		public int getCount() {
			if (pageData == null)
				return 0;
			if (currentColumn.getColumnStyleIndex() == 205) {
				return pageData.size() + 1;
			} else {
				if (pageData.size() == 1) {
					return pageData.size();
				}
				return super.getCount();
			}
		}

		@Override
		public View getView(ViewGroup container, int position) {
			View view;
			// The extra location page sits at index pageData.size(), one past the last item, for
			// example at index 3 when there are three items.
			if (currentColumn.getColumnStyleIndex() == 205 && position == pageData.size()) {
				view = LayoutInflater.from(mContext).inflate(R.layout.news_loc_header_view, container, false);
				ImageView news_loc_header_changecity = (ImageView) view.findViewById(R.id.news_loc_header_changecity);
				news_loc_header_changecity.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (ReaderApplication.getInstace().locParentColumn != null) {
							Intent theIntent = new Intent(mActivity, SwitchLocationActivity.class);
							Bundle b = new Bundle();
							b.putInt("theParentColumnId",
									ReaderApplication.getInstace().locParentColumn.getColumnId());
							theIntent.putExtras(b);
							mActivity.startActivity(theIntent);
						}
					}
				});
			} else {
				view = LayoutInflater.from(mContext).inflate(R.layout.top_new_viewpager_item, container, false);
				ViewHolder holder = new ViewHolder(view);
				view.setTag(holder);
				HashMap<String, String> thisTopNew = pageData.get(position);

				// 获取图片链接
				String thumbNail = MapUtils.getString(thisTopNew, "picBig");
				// Picks the largest cover present: picBig, then picMiddle, then picSmall.
				if (StringUtils.isBlank(thumbNail)) {
					thumbNail = MapUtils.getString(thisTopNew, "picMiddle");
				}
				if (StringUtils.isBlank(thumbNail)) {
					thumbNail = MapUtils.getString(thisTopNew, "picSmall");
				}

				// 获取更新时间
				String timestamp = DateUtils.transRelativeTime(MapUtils.getString(thisTopNew, "publishtime"));

				// 获取标识的内容
				String mark = null;
				// A blank isRel counts as 0. Any other value goes through Integer.parseInt, so a
				// non-numeric value throws NumberFormatException.
				int type = StringUtils.isBlank(MapUtils.getString(thisTopNew, "isRel")) ? 0
						: Integer.parseInt(MapUtils.getString(thisTopNew, "isRel"));
				if (type == 0) {
					mark = MapUtils.getString(thisTopNew, "mark");
				} else if (type == 1) {
					// For related items the tag is the text after the last "~" of colName, so
					// "News~Local" gives "Local". A name with no "~" is used whole, because
					// lastIndexOf returns -1.
					String colName = MapUtils.getString(thisTopNew, "colName");
					mark = colName.substring(colName.lastIndexOf("~") + 1);
				}

				// Types other than 0 and 1 leave mark null, which hides the tag. INVISIBLE keeps
				// its space so the layout does not shift.
				if (!StringUtils.isBlank(mark)) {
					holder.headerTag.setVisibility(View.VISIBLE);
					holder.headerTag.setText(mark);
				} else {
					holder.headerTag.setVisibility(View.INVISIBLE);
				}
				// 滚动图是否使用图片缓存
				if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
					if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
						Glide.with(mContext).load(thumbNail).centerCrop().placeholder(R.drawable.list_image_default_big)
								.crossFade().into(holder.imgTopNewsImage);
					} else {
						holder.imgTopNewsImage.setImageResource(R.drawable.list_image_default_big);
					}
				} else {
					Glide.with(mContext).load(thumbNail).centerCrop().placeholder(R.drawable.list_image_default_big)
							.crossFade().into(holder.imgTopNewsImage);
				}
				// 获取title
				holder.title.setLineSpacing(0, 1);
				holder.title.setText(thisTopNew.get("title"));

				holder.time.setText(timestamp);
				holder.readCount.setText(thisTopNew.get("countClick") + "人阅读");

				// Each page gets its own listener, but every one reads currentViewPagerItem, not
				// this page's position.
				view.setOnClickListener(new TopNewsOnClickListener());
			}

			return view;
		}

		@Override
		public int getRealCount() {
			if (currentColumn.getColumnStyleIndex() == 205) {
				return pageData.size() + 1;
			} else {
				return pageData.size();
			}
		}
	}

	/**
	 * Caches the page's child views. The casts require the layout to use the TypefaceTextView and
	 * TypefaceTextViewInCircle widgets, or a ClassCastException follows.
	 */
	static class ViewHolder {
		// 文章标题
		TextView title;

		ImageView imgTopNewsImage;

		TextView headerTag;
		// 阅读量
		TextView readCount;

		// 更新时间
		TextView time;

		ViewHolder(View view) {
			// 文章标题
			title = (TextView) view.findViewById(R.id.title);

			imgTopNewsImage = (ImageView) view.findViewById(R.id.img_top_news_image);

			headerTag = (TypefaceTextViewInCircle) view.findViewById(R.id.header_tag);
			// 阅读量
			readCount = (TypefaceTextView) view.findViewById(R.id.read_count);

			// 更新时间
			time = (TypefaceTextView) view.findViewById(R.id.time);
		}
	}

	@Override
	public void onPageSelected(int position) {
		if (currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {

			// 切换viewpager的文章序号
			int currentPosition = position % topArticleNum;
			currentViewPagerItem = currentPosition;
			if (firstNum != null) {
				firstNum.setText(String.valueOf(currentViewPagerItem + 1));
			}
			oldPosition = currentPosition;
			if (currentColumn.getColumnStyleIndex() == 205 && position == topArticleNum) {
				firstNum.setVisibility(View.GONE);
				secondNum.setVisibility(View.GONE);
			} else {
				firstNum.setVisibility(View.VISIBLE);
				secondNum.setVisibility(View.VISIBLE);
			}
		} else {
			// This branch covers columns other than style index 225, the only ones where initDot
			// builds dots_top. It highlights the new dot, then resets the old one.
			int currentPosition = position % topArticleNum;
			currentViewPagerItem = currentPosition;
			dots_top.get(currentPosition).setBackgroundResource(R.drawable.focused);
			dots_top.get(oldPosition).setBackgroundResource(R.drawable.normal_dot);
			if (firstNum != null) {
				firstNum.setText(String.valueOf(currentViewPagerItem + 1));
			}
			oldPosition = currentPosition;
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	// 高度按宽度和比例计算，子视图按该尺寸精确测量
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int testWidhtSpec = MeasureSpec.getSize(widthMeasureSpec);
		int testHeightSpec = (int) (testWidhtSpec / ratio);

		setMeasuredDimension(testWidhtSpec, testHeightSpec);
		int childWidthMeasureSpec = MeasureSpec.makeMeasureSpec(testWidhtSpec, MeasureSpec.EXACTLY);
		int childHeightMeasureSpec = MeasureSpec.makeMeasureSpec(testHeightSpec, MeasureSpec.EXACTLY);
		measureChildren(childWidthMeasureSpec, childHeightMeasureSpec);

	}

	/**
	 * Opens the article screen with the item's file id and the parent column id. putInt unboxes
	 * the Integer, so a null from MapUtils.getInteger would throw NullPointerException.
	 */
	private void dealItemClick(HashMap<String, String> m) {
		Intent intent = new Intent();
		Bundle b = new Bundle();

		Integer countPraise = MapUtils.getInteger(m, "countPraise");
		b.putInt("countPraise", countPraise);
		b.putInt("news_id", MapUtils.getInteger(m, "fileId"));
		b.putInt("column_id", thisParentColumnId);
		String theTitle = MapUtils.getString(m, "title");
		b.putString("theTitle", theTitle);
		b.putString("articleType", MapUtils.getString(m, "articleType"));

		intent.putExtras(b);
		intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * Sends two click events and a browse-news task before opening DetailVideoActivity. fileId
	 * goes under both "theNewsID" and "news_id", and picSmall under both "imageUrl" and
	 * "leftImageUrl".
	 */
	protected void dealVideoItemClick(HashMap<String, String> m) {
		// 事件提交（点击）
		EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(
				MapUtils.getString(m, "fileId"), currentColumn.getFullNodeName(), false);
		// 日志采集提交
		XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(
				MapUtils.getString(m, "fileId"), currentColumn.getFullNodeName());
		ReaderApplication.getInstace().taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl", MapUtils.getString(m, "picSmall"));
		bundle.putString("columnId", columnId);
		bundle.putInt("theNewsID", MapUtils.getInteger(m, "fileId"));
		bundle.putInt("thisParentColumnId", thisParentColumnId);
		bundle.putInt("countPraise", MapUtils.getInteger(m, "countPraise"));
		bundle.putString("thisParentColumnName", thisParentColumnName);
		bundle.putString("fullNodeName", currentColumn.getFullNodeName());

		bundle.putInt("news_id", MapUtils.getInteger(m, "fileId"));
		bundle.putInt("column_id", thisParentColumnId);
		bundle.putString("leftImageUrl", MapUtils.getString(m, "picSmall"));
		intent.putExtras(bundle);
		intent.setClass(mActivity, DetailVideoActivity.class);
		mActivity.startActivity(intent);
	}

	private void dealImageItemClick(HashMap<String, String> m) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putInt("news_id", MapUtils.getInteger(m, "fileId"));
		b.putInt("column_id", thisParentColumnId);
		Integer countPraise = MapUtils.getInteger(m, "countPraise");
		b.putInt("countPraise", countPraise);
		intent.putExtras(b);
		intent.setClass(mActivity, ImageViewActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * Opens contentUrl in LinkWebViewActivity with sharing on. A vote page with vType "0" needs
	 * login: a user who is not logged in gets a toast and the login screen, and the web page is
	 * not opened. A logged-in user's id is added as "uid" when the account and member exist.
	 */
	private void dealAdItemClick(HashMap<String, String> m) {
		String url = MapUtils.getString(m, "contentUrl");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("URL", url);
		// 投票页，点击跳转
		if (url.contains("vote.html?")) {
			// vType is the text between the last "vType=" and the last "&uid". For example,
			// "vote.html?vType=0&uid=" gives "0". Without "&uid" after "vType=", it runs to the
			// next "&" or to the end of the URL.
			int index1 = url.lastIndexOf("vType=") + "vType=".length();
			int index2 = url.lastIndexOf("&uid");
			if (index2 < index1) {
				int next = url.indexOf('&', index1);
				index2 = next < 0 ? url.length() : next;
			}
			String vType = url.substring(index1, index2);
			Log.i(TAG, TAG + "--vType--" + vType);
			// vType 0 登录
			if (vType != null && vType.equals("0")) {
				if (!ReaderApplication.isLogins) {
					Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
					mActivity.startActivity(new Intent(mActivity, NewLoginActivity.class));
					return;
				} else {
					Account myAccount = ReaderApplication.getInstace().getAccountInfo();
					if (myAccount != null) {
						if (myAccount.getMember() != null) {
							bundle.putString("uid", myAccount.getMember().getUserId());
						}
					}
				}
			}
		}
		// The share URL is the same contentUrl already stored under "URL".
		bundle.putString("shareUrl", MapUtils.getString(m, "contentUrl"));
		bundle.putInt("fileId", MapUtils.getInteger(m, "fileId"));
		bundle.putString("title", MapUtils.getString(m, "title"));
		bundle.putString("imageUrl", MapUtils.getString(m, "picSmall"));
		bundle.putString("title", MapUtils.getString(m, "title"));

		bundle.putString("fullNodeName", currentColumn.getFullNodeName());
		bundle.putString("isHasShare", "true");
		intent.putExtras(bundle);
		intent.setClass(mActivity, LinkWebViewActivity.class);
		mActivity.startActivity(intent);
	}

	/**
	 * Opens the special page for the item's linkID; its cover prefers the smallest picture through
	 * getImageResizeSmall.
	 */
	private void dealSpecial(HashMap<String, String> m) {
		String linkId = MapUtils.getString(m, "linkID");
		Intent theIntent = new Intent(mActivity, XHSpecialActivity.class);

		Bundle bundle = new Bundle();
		bundle.putString("specialnodeid", linkId);
		bundle.putString("title", MapUtils.getString(m, "title"));
		bundle.putString("imageUrl", getImageResizeSmall(m));
		bundle.putString("fullNodeName", currentColumn.getFullNodeName());
		bundle.putInt("newsid", MapUtils.getInteger(m, "fileId"));
		theIntent.putExtras(bundle);
		mActivity.startActivity(theIntent);
	}

	// 获得newslist imageurl的封面
	String getImageResizeSmall(HashMap<String, String> item) {
		String cover = MapUtils.getString(item, "picSmall");
		if (StringUtils.isBlank(cover)) {
			cover = MapUtils.getString(item, "picMiddle");
		}
		if (StringUtils.isBlank(cover)) {
			cover = MapUtils.getString(item, "picBig");
		}
		return cover;
	}

	/**
	 * The live object's fileId comes from linkID, while "newsid" is the item's own fileId.
	 * Integer.valueOf throws NumberFormatException when that value is not numeric.
	 */
	private void dealLive(HashMap<String, String> m) {
		SeeLiving ap = new SeeLiving();
		ap.countPraise = MapUtils.getInteger(m, "countPraise");
		ap.fileId = MapUtils.getString(m, "linkID");
		ap.title = MapUtils.getString(m, "title");
		ap.publishtime = MapUtils.getString(m, "publishtime");
		ap.url = MapUtils.getString(m, "url");
		ap.multimediaLink = MapUtils.getString(m, "multimediaLink");
		Intent theIntent = new Intent(mActivity, LivingListItemDetailActivity.class);
		Bundle bundle = new Bundle();
		bundle.putSerializable("seeLiving", ap);
		bundle.putInt("newsid", Integer.valueOf(MapUtils.getString(m, "fileId")));
		theIntent.putExtras(bundle);
		mActivity.startActivity(theIntent);
	}

	/**
	 * Style index 225 shows the counter and hides the dot row, and dots_top stays null. Any other
	 * style shows the dot row when the layout has one and builds a dot per item. Both branches
	 * read singlePage, so this must run after a layout is inflated.
	 */
	private void initDot() {
		if (currentColumn != null && currentColumn.getColumnStyleIndex() == 225) {
			header_chose_tag = (LinearLayout) singlePage.findViewById(R.id.header_chose_tag);
			header_chose_tag.setVisibility(View.VISIBLE);
			if (singlePage.findViewById(R.id.header_ll_dots) != null) {
				header_dots = (LinearLayout) singlePage.findViewById(R.id.header_ll_dots);
				header_dots.setVisibility(View.GONE);
			}
		} else {
			if (singlePage.findViewById(R.id.header_ll_dots) != null) {
				header_dots = (LinearLayout) singlePage.findViewById(R.id.header_ll_dots);
				header_dots.setVisibility(View.VISIBLE);
			}

			dots_top = new ArrayList<View>();
			createDot();
		}
	}

	/**
	 * Adds one 8 dp dot per topArticleNum with the first one highlighted. setMargins takes raw
	 * pixels here, not dp. With one item the row is hidden but keeps its space, and with zero
	 * items no dots are added.
	 */
	private void createDot() {
		for (int i = 0; i < topArticleNum; i++) {
			View v = new View(mContext);
			int dotWidth = VertifyUtils.dip2px(mContext, 8);
			LayoutParams params = new LayoutParams(dotWidth, dotWidth);
			params.setMargins(4, 4, 4, 4);
			if (i == 0) {
				v.setBackgroundResource(R.drawable.focused);
			} else {
				v.setBackgroundResource(R.drawable.normal_dot);
			}
			header_dots.addView(v, params);
			dots_top.add(v);
		}
		if (dots_top.size() == 1) {
			header_dots.setVisibility(View.INVISIBLE);
		}
	}

	/**
	 * Replaces the list in the field and in the adapter. The adapter is null when the location
	 * layout starts with no articles, and then only the field changes. Dots and the counter total
	 * are not rebuilt, so they still reflect the count given to the constructor.
	 */
	public void updateDataList(ArrayList<HashMap<String, String>> topDataList) {
		Log.i("NewHeaderViewForNew", "NewHeaderViewForNew-initHeaderInfo-" + topDataList.toString());
		this.topDataList = topDataList;
		if (topNewsPagerAdapter != null) {
			topNewsPagerAdapter.setData(topDataList);
		}
	}

	/**
	 * 初始化轮播图的样式数据
	 * 
	 * @param context
	 */
	private void initLocHeaderInfo(Context context) {
		instance = this;
		mContext = context;
		mActivity = (Activity) context;
		inflater = LayoutInflater.from(mContext);
		// Shows only the location header with a change-city button when there are no articles.
		// Otherwise it builds the same pager as initHeaderInfo, without the location icon or the
		// counter visibility switch.
		singlePage = inflater.inflate(R.layout.new_loc_headerview, instance);
		news_loc_header = (LinearLayout) singlePage.findViewById(R.id.news_loc_header);
		news_loc_viewpager_bg = (LinearLayout) singlePage.findViewById(R.id.news_loc_viewpager_bg);
		if (topArticleNum == 0) {
			news_loc_header.setVisibility(View.VISIBLE);
			news_loc_viewpager_bg.setVisibility(View.GONE);
			ImageView news_loc_header_changecity = (ImageView) singlePage
					.findViewById(R.id.news_loc_header_changecity);
			news_loc_header_changecity.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					if (ReaderApplication.getInstace().locParentColumn != null) {
						Intent theIntent = new Intent(mActivity, SwitchLocationActivity.class);
						Bundle b = new Bundle();
						b.putInt("theParentColumnId",
								ReaderApplication.getInstace().locParentColumn.getColumnId());
						theIntent.putExtras(b);
						mActivity.startActivity(theIntent);
					}
				}
			});
		} else {
			news_loc_header.setVisibility(View.GONE);
			news_loc_viewpager_bg.setVisibility(View.VISIBLE);
			viewPager = (RollPagerView) singlePage.findViewById(R.id.viewpager);
			topNewsPagerAdapter = new TopNewsPagerAdapter(viewPager, topDataList);
			viewPager.setAdapter(topNewsPagerAdapter);
			viewPager.getViewPager().addOnPageChangeListener(this);
			vignetting = (DynamicHeightImageView) singlePage.findViewById(R.id.vignetting);
			vignetting.setHeightRatio(1 / viewPager.getRatio());
			firstNum = (TypefaceTextView) singlePage.findViewById(R.id.header_chosetag_firstnum);
			secondNum = (TypefaceTextView) singlePage.findViewById(R.id.header_chosetag_secondtnum);
			firstNum.setText("1");
			secondNum.setText("/" + topArticleNum);
		}
	}

	public void setSubscribeArticle(boolean isSubscribeArticle) {
		this.isSubscribeArticle = isSubscribeArticle;
	}
}
