/*
 * Maps a Column's numeric style index to navigation: it picks the activity to start, builds and
 * attaches the fragment for a column, and chooses a default icon. A second group turns feed items,
 * which are string maps, into view-type ids, inserts ad entries, and routes taps to detail
 * screens. getItemViewType feeds dealClick, which hands the tap to one of the deal* handlers, and
 * most of those report a click and a browse task before starting an activity. Ad insertion keeps
 * its position counters in static fields across calls, and isFastClick keeps a single static
 * timestamp shared by every caller. The remaining methods cover account preferences, read
 * permission, sharing, starting audio playback and showing asset text in a dialog.
 */
package com.talvonix.product.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.BookDetailActivity;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.askgov.ui.AskGovListFragment;
import com.talvonix.product.audio.AudioProgress;
import com.talvonix.product.audio.PlayAudioActivity;
import com.talvonix.product.audio.PreferenceManager;
import com.talvonix.product.bean.BookDetailBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.bean.UserInfoBean;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.campaign.ui.SideNewsActivityFragment;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.core.utils.Utill;
import com.talvonix.product.digital.epaper.ui.EpapaerActivity;
import com.talvonix.product.digital.epaper.ui.EpaperFragment;
import com.talvonix.product.discovery.ui.NewsDiscoveryDetailActivity;
import com.talvonix.product.discovery.ui.NewsDiscoveryFragment;
import com.talvonix.product.home.ui.ColumnFragmentActivity;
import com.talvonix.product.home.ui.ColumnFragmentActivity4;
import com.talvonix.product.home.ui.HomeBaoliaoFragment;
import com.talvonix.product.home.ui.HomeColumnNewsListActivity;
import com.talvonix.product.home.ui.HomeServiceFragment;
import com.talvonix.product.home.ui.XHSpecialActivity;
import com.talvonix.product.home.ui.newsFragments.HotViewPagerFargment;
import com.talvonix.product.home.ui.newsFragments.InteractionListFragment;
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragment;
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragmentHot;
import com.talvonix.product.home.ui.newsFragments.NewsColumnListFragmentOnly;
import com.talvonix.product.home.ui.newsFragments.NewsSubscribeFragment;
import com.talvonix.product.home.ui.newsFragments.NewsVideoColumnListFragment;
import com.talvonix.product.home.ui.newsFragments.NewsVideoColumnListFragment2;
import com.talvonix.product.home.ui.newsFragments.NewsVideoColumnListFragmentTopic;
import com.talvonix.product.home.ui.newsFragments.NewsVideoColumnListFragmentTuji;
import com.talvonix.product.home.ui.newsFragments.NewsViewPagerFragment;
import com.talvonix.product.home.ui.newsFragments.NewsWebViewFragment;
import com.talvonix.product.home.ui.newsFragments.NewslistFragment;
import com.talvonix.product.home.ui.newsFragments.TabViewPagerFargment;
import com.talvonix.product.home.ui.newsFragments.TopicViewPagerFargment;
import com.talvonix.product.home.ui.HomeWebViewFragment;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.mefragment.MeFragment;
import com.talvonix.product.memberCenter.model.MessageEvent;
import com.talvonix.product.memberCenter.ui.AboutActivity;
import com.talvonix.product.memberCenter.ui.BindCardCodeActivity;
import com.talvonix.product.memberCenter.ui.FeedBackActivity;
import com.talvonix.product.memberCenter.ui.GuanzhuActivity;
import com.talvonix.product.memberCenter.ui.LoginActivity;
import com.talvonix.product.memberCenter.ui.MyMemberCenterActivity;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.memberCenter.ui.SettingActivity;
import com.talvonix.product.memberCenter.ui.fragments.MyActivityFragment;
import com.talvonix.product.memberCenter.ui.fragments.MyAskGovFragment;
import com.talvonix.product.memberCenter.ui.fragments.MyCollectionFragmentXz;
import com.talvonix.product.memberCenter.ui.fragments.MyCommentListFragment;
import com.talvonix.product.memberCenter.ui.fragments.MyFocusFragment;
import com.talvonix.product.memberCenter.ui.fragments.MyReadRecordListFragment;
import com.talvonix.product.memberCenter.ui.fragments.OfflineDownloadFragment;
import com.talvonix.product.memberCenter.ui.fragments.ReplyToMeListFragment;
import com.talvonix.product.memberCenter.ui.fragments.SysMsgListFragment;
import com.talvonix.product.newsdetail.DetailVideoActivity;
import com.talvonix.product.newsdetail.H5Activity;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.player.PlayList;
import com.talvonix.product.player.Song;
import com.talvonix.product.politicalSituation.fragment.PoliticalSituationFragment;
import com.talvonix.product.push.TagAliasOperatorHelper;
import com.talvonix.product.question.ui.QuestionColumnListFragment;
import com.talvonix.product.question.ui.QuestionMyAskFragment;
import com.talvonix.product.question.ui.QuestionMyFollowFragment;
import com.talvonix.product.search.ui.SearchNewsActivity;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.shelf.BookRackFragment;
import com.talvonix.product.shelf.LocalAudioFragment;
import com.talvonix.product.shelf.ShelvesDataManager;
import com.talvonix.product.social.SocialFragment;
import com.talvonix.product.zxing.MipcaActivityCapture;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Every member used from outside is static. The mutable static fields (ggTotal, insertToIndexTmp,
 * times, lastClickTime) are process-wide, so two lists or screens calling into them share one
 * counter or one timestamp.
 */
public class ColumnUtils {
	// 新闻
	static final int TYPE_NEWS = 0;

	/**
	 * View-type ids produced by getItemViewType and switched on in dealClick. The numbers run from
	 * 0 to 23 with gaps (10 and 15 are absent), so they are compared by value and never used as
	 * array positions.
	 */
	static final int TYPE_BOOK = 1;
	// 新闻
	static final int TYPE_NEWS_BIG = 2;

	static final int TYPE_IMAGES = 3;

	static final int TYPE_IMAGES_BIG = 4;

	static final int TYPE_SPECIAL = 5;

	static final int TYPE_SPECIAL_BIG = 6;

	static final int TYPE_LIVE = 7;

	static final int TYPE_LIVE_BIG = 8;

	static final int TYPE_AD = 9;
	// 活动
	static final int TYPE_ACTIVITY = 11;
	// 视频
	static final int TYPE_VIDEO = 12;
	// 推荐订阅的文章栏目列表
	static final int TYPE_RECOMMEND_ARTICALE_COLUMN = 13;
	// 推荐订阅的栏目列表
	static final int TYPE_RECOMMEND_SUBCRIBE_COLUMNS = 14;
	// 推荐问吧栏目列表
	static final int TYPE_RECOMMEND_QUESTION_BAR = 16;
	// 推荐问政列表
	static final int TYPE_RECOMMEND_ASK_GOV = 17;
	// 推荐活动列表
	static final int TYPE_RECOMMEND_ACTIVITY = 18;
	// 列首直播新闻
	static final int TYPE_COLUMN_LIVE = 19;
	// 列首视频新闻
	static final int TYPE_VIDEO_BIG = 20;
	// 列首广告新闻(大图)
	static final int TYPE_COLUMN_BIGAD = 21;
	// 列首广告新闻(小图)
	static final int TYPE_COLUMN_SMALLAD = 22;
	
	static final int TYPE_LINK = 23;

	/**
	 * Ad unit ids, indexed by how many ads have been inserted so far. addGGToList reads index
	 * ggTotal while it is 0 to 5 and stays on index 5 from then on.
	 */
	private static String[] ggTypes = { "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_1", "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_2", "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_3", "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_4", "ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_5",
			"ca-app-pub-XXXXXXXXXXXXXXXX/AD_UNIT_ID_6" };
	/**
	 * Scale codes written into inserted ad items. The first two ads (ggTotal 0 and 1) get "21" and
	 * every later ad gets "22".
	 */
	private static String[] ggScaleTypes = { "21", "22" };

	/**
	 * Count of ads inserted since the last refresh. addGGToList uses it to pick the ad unit and
	 * the scale code, then increments it.
	 */
	public static int ggTotal = 0;
	// 每隔4条插入一个广告
	private final static int insertToBetween = 4;
	/**
	 * Countdown of counted items left before the next ad. It starts at insertToBetween, drops by
	 * one per counted item, and when it is 1 the next counted item gets an ad after it and the
	 * countdown goes back to 4.
	 */
	private static int insertToIndexTmp = insertToBetween;
	/**
	 * Number of non-empty batches passed to addGGToList since the last refresh. Carousel positions
	 * are skipped only while it is 0, so only the first page leaves its leading carousel items out
	 * of the ad count.
	 */
	public static int times = 0;

	public static final int REQUEST_CODE_COMMENT = 400;
	/**
	 * Time in milliseconds of the last click that isFastClick accepted. It is shared by every
	 * caller, so a tap in one place can block a tap elsewhere for up to MIN_DELAY_TIME.
	 */
	private static long lastClickTime;
	private static final int MIN_DELAY_TIME = 1000; // 两次点击间隔不能少于1000ms

	private String specialnodeid;

	/**
	 * Linear scan that returns the first column whose style index equals style, or null when none
	 * matches. Duplicate styles resolve to the earliest entry, and a null list throws.
	 */
	public static Column getColumnByStyle(List<Column> columns, int style) {
		for (Column column : columns) {
			if (style == column.getColumnStyleIndex()) {
				return column;
			}
		}
		return null;
	}
	/**
	 * Same first-match scan as getColumnByStyle, but matching on the column type index. Returns
	 * null when nothing matches.
	 */
	public static Column getColumnByType(List<Column> columns, int columnTypeIndex) {
		for (Column column : columns) {
			if (columnTypeIndex == column.getColumnTypeIndex()) {
				return column;
			}
		}
		return null;
	}

	/**
	 * Matches on the public columnId field. When no column matches it returns the first element
	 * rather than null, so an empty list throws IndexOutOfBoundsException.
	 */
	public static Column getColumnById(ArrayList<Column> columns, int column_id) {
		for (Column column : columns) {
			if (column_id == column.columnId) {
				return column;
			}
		}
		return columns.get(0);
	}

	/**
	 * find the first sytle column by type
	 */
	public static Column getColumnByStyleAndType(ArrayList<Column> columns, int style, int columnType) {
		for (Column column : columns) {
			// Both conditions must hold, and the type is compared as text: columnType 3 matches a
			// getColumnType() of "3" but not "03" or " 3".
			if (style == column.getColumnStyleIndex() && String.valueOf(columnType).equals(column.getColumnType())) {
				return column;
			}
		}
		return null;
	}

	public static Drawable getDefalutDrawable(Context ctx, Column column, boolean isSelect) {
		// This initial drawable is only a starting value; every branch of the switch replaces it
		// with a resource drawable.
		Drawable drawable = new StateListDrawable();

		// Styles 101, 103, 107 and 218 have separate selected and unselected icons. Styles 313 and
		// 301 to 304 return the same icon whatever isSelect is.
		switch (column.getColumnStyleIndex()) {
		case 101:// 电子报
			if (isSelect) {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_epaper_selected);
			} else {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_epaper);
			}
			break;
		case 103:// 生活服务
			if (isSelect) {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_service_selected);
			} else {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_service);
			}
			break;
		case 107:// 文吧
			if (isSelect) {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_wenba_selected);
			} else {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_wenba);
			}
			break;
		case 218:// 会员中心
			if (isSelect) {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_membercenter_selected);
			} else {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_membercenter);
			}
			break;
		case 313:
			drawable = ctx.getResources().getDrawable(R.drawable.mainview_search);
			break;
		case 301:
			drawable = ctx.getResources().getDrawable(R.drawable.ico_column_message);
			break;
		case 302:
			drawable = ctx.getResources().getDrawable(R.drawable.ico_column_collect);
			break;
		case 303:
			drawable = ctx.getResources().getDrawable(R.drawable.ico_column_comment);
			break;
		case 304:
			drawable = ctx.getResources().getDrawable(R.drawable.ico_column_read);
			break;
		// Any other style gets the selected news icon when selected, otherwise a different
		// resource, so unlisted styles share one icon pair.
		default:
			if (isSelect) {
				drawable = ctx.getResources().getDrawable(R.drawable.ico_column_news_selected);
			} else {
				drawable = ctx.getResources().getDrawable(R.drawable.icon_follow_50x40);
			}
			break;
		}

		return drawable;
	}

	/**
	 * Builds one Intent and one Bundle, lets the style index choose the target activity and its
	 * extras, then starts it from ctx. A null column or ctx returns without starting anything.
	 * Several styles check the static ReaderApplication.isLogins first and send logged-out users
	 * to a login screen instead.
	 */
	public static void startColumnActiity(Context ctx, Column column, ReaderApplication application) {
		if (column == null || ctx == null) {
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (column.getColumnStyleIndex()) {
		case 301:// 消息
			// Logged-out users go to NewLoginActivity here, while the other login-gated cases in
			// this method use LoginActivity.
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, NewLoginActivity.class);
			} else {
				// Builds two synthetic child columns with styles 1000003 and 1000002.
				// getMainFragment turns them into ReplyToMeListFragment and SysMsgListFragment,
				// and the parent style 301 into TabViewPagerFargment, which receives them under
				// "columns".
				ArrayList<Column> cols = new ArrayList<Column>();
				Column col = new Column();
				col.setColumnStyle(1000003);
				col.setColumnName("评论我的");
				Column col2 = new Column();
				col2.setColumnStyle(1000002);
				col2.setColumnName("通知");
				cols.add(col);
				cols.add(col2);
				bundle.putSerializable("column", column);
				bundle.putSerializable("columns", cols);
				intent.setClass(ctx, ColumnFragmentActivity.class);
			}
			break;
		case 302:// 收藏
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, LoginActivity.class);
			} else {
				intent.setClass(ctx, MyMemberCenterActivity.class);
				// MyMemberCenterActivity reads "mctype" to decide which section to show;
				// collection uses 4 and read history uses 100.
				bundle.putInt("mctype", 4);
			}
			break;
		case 303:// 评论
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, LoginActivity.class);
			} else {
				bundle.putSerializable("column", column);
				intent.setClass(ctx, ColumnFragmentActivity.class);
			}
			break;
		case 304:// 阅读历史
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, LoginActivity.class);
			} else {
				intent.setClass(ctx, MyMemberCenterActivity.class);
				bundle.putInt("mctype", 100);
			}
			break;

		case 201:
			// thisAttID is put as an int here, but the 216 case puts it as a String, so the
			// receiving screen must read it with the matching getter.
			bundle.putInt("thisAttID", column.getColumnId());
			bundle.putString("columnName", column.getColumnName() + "");
			bundle.putSerializable("column", column);
			intent.setClass(ctx, ColumnFragmentActivity.class);
			break;
		case 206:
			// The URL goes straight onto the intent as an extra; the bundle merged at the end
			// stays empty for this case.
			intent.setClass(ctx, LinkWebViewActivity.class);
			intent.putExtra("URL", column.getLinkUrl());
			break;
		case 501:
			intent.setClass(ctx, LinkWebViewActivity.class);
			intent.putExtra("URL", column.getLinkUrl());
			break;
		case 306:
			intent.setClass(ctx, SettingActivity.class);
			break;
		case 307:
			intent.setClass(ctx, FeedBackActivity.class);
			break;
		case 308:
			intent.setClass(ctx, ColumnFragmentActivity.class);
			// Replaces the caller's column with a fresh one named for offline download and styled
			// "308", so the original column's id and other fields are not passed on.
			// getMainFragment maps style 308 to OfflineDownloadFragment.
			column = new Column();
			column.setColumnName("离线下载");
			column.setColumnStyle("308");
			bundle.putSerializable("column", column);
			break;
		case 309:// 关注
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, LoginActivity.class);
			} else {
				intent.setClass(ctx, HomeColumnNewsListActivity.class);
			}
			break;
		case 310:// 我的问政
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, NewLoginActivity.class);
			} else {
				// Same two-tab pattern as style 301: children 2000001 and 2000002 map in
				// getMainFragment to QuestionMyFollowFragment and QuestionMyAskFragment.
				ArrayList<Column> cols = new ArrayList<Column>();
				Column col = new Column();
				col.setColumnStyle(2000001);
				col.setColumnName("关注");
				Column col2 = new Column();
				col2.setColumnStyle(2000002);
				col2.setColumnName("提问");
				cols.add(col);
				cols.add(col2);
				bundle.putSerializable("column", column);
				bundle.putSerializable("columns", cols);
				intent.setClass(ctx, ColumnFragmentActivity.class);
			}
			break;
		case 316:// 使用帮助
			intent.setClass(ctx, AboutActivity.class);
			break;
		case 313:// 搜索
			intent.putExtra("columnId", "0");
			intent.setClass(ctx, SearchNewsActivity.class);
			break;
		case 102:// 电子报
			intent.setClass(ctx, EpapaerActivity.class);
			break;
		case 601:// 关注页面兼容(门户类)
			intent.setClass(ctx, GuanzhuActivity.class);
			break;
		case 222:
			bundle.putSerializable("column", column);
			intent.setClass(ctx, ColumnFragmentActivity.class);
			break;
		case 390:
			bundle.putSerializable("column", column);
			intent.setClass(ctx, ColumnFragmentActivity4.class);
			break;
		case 305:// 扫一扫
			intent.setClass(ctx, MipcaActivityCapture.class);
			break;
		case 216: {
			// Shows a short toast as well as starting NewsDiscoveryDetailActivity. The column id
			// is passed both as a String (thisAttID) and as an int (theParentColumnID).
			bundle.putString("thisAttID", "" + column.getColumnId());
			bundle.putSerializable("column", column);
			bundle.putInt("theParentColumnID", column.columnId);
			bundle.putString("columnName", column.getColumnName());
			bundle.putBoolean("isFromSubscribe", true);
			intent.setClass(ctx, NewsDiscoveryDetailActivity.class);
			Toast.makeText(ctx, "自媒体", Toast.LENGTH_SHORT).show();
			break;
		}

		default:
			// When logged out, unmatched styles 311 and 314 go to LoginActivity and all other
			// unmatched styles still open ColumnFragmentActivity with the column. When logged in,
			// every unmatched style opens ColumnFragmentActivity.
			if (!ReaderApplication.isLogins) {
				if ((column.getColumnStyleIndex() == 309) || (column.getColumnStyleIndex() == 311) || (column.getColumnStyleIndex() == 314)) {
					intent.setClass(ctx, LoginActivity.class);
				} else {
					bundle.putSerializable("column", column);
					intent.setClass(ctx, ColumnFragmentActivity.class);
				}
			} else {
				bundle.putSerializable("column", column);
				intent.setClass(ctx, ColumnFragmentActivity.class);
			}
			break;
		}
		// Extras are merged after the switch, so an empty bundle is harmless. Every case sets a
		// target class before this point.
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

	/**
	 * Fragment-hosted variant that acts only on style 216, starting the activity through the
	 * fragment with request code 2800 so the result reaches that fragment's onActivityResult. Any
	 * other style does nothing, and f must be non-null when the style is 216.
	 */
	public static void startColumnActiity(Context ctx, Column column, ReaderApplication application, Fragment f) {
		if (column == null || ctx == null) {
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (column.getColumnStyleIndex()) {
		case 216: {
			bundle.putString("thisAttID", "" + column.getColumnId());
			bundle.putSerializable("column", column);
			bundle.putInt("theParentColumnID", column.columnId);
			bundle.putString("columnName", column.getColumnName());
			bundle.putBoolean("isFromSubscribe", true);
			intent.setClass(ctx, NewsDiscoveryDetailActivity.class);
			Toast.makeText(ctx, "自媒体", Toast.LENGTH_SHORT).show();
			intent.putExtras(bundle);
			f.startActivityForResult(intent, 2800);
			break;
		}

		default:
			break;
		}
	}

	/**
	 * Variant of startColumnActiity that sends every logged-out case to NewLoginActivity. Read
	 * history (304) opens without a login check here, and there are no dedicated cases for 309,
	 * 390 or 601, so those fall to the default branch.
	 */
	public static void startColumnActiity2(Context ctx, Column column, ReaderApplication application) {
		if (column == null || ctx == null) {
			return;
		}
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		switch (column.getColumnStyleIndex()) {
		case 301:// 消息
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, NewLoginActivity.class);
			} else {
				ArrayList<Column> cols = new ArrayList<Column>();
				Column col = new Column();
				col.setColumnStyle(1000003);
				col.setColumnName("评论我的");
				Column col2 = new Column();
				col2.setColumnStyle(1000002);
				col2.setColumnName("通知");
				cols.add(col);
				cols.add(col2);
				bundle.putSerializable("column", column);
				bundle.putSerializable("columns", cols);
				intent.setClass(ctx, ColumnFragmentActivity.class);
			}
			break;
		case 302:// 收藏
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, NewLoginActivity.class);
			} else {
				intent.setClass(ctx, MyMemberCenterActivity.class);
				bundle.putInt("mctype", 4);
			}
			break;
		case 303:// 评论
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, NewLoginActivity.class);
			} else {
				bundle.putSerializable("column", column);
				intent.setClass(ctx, ColumnFragmentActivity.class);
			}
			break;
		case 304:// 阅读历史
			// Two-tab read-history screen: the 1000004 child becomes MyReadRecordListFragment in
			// getMainFragment, and the 206 child becomes a NewsWebViewFragment loading its link
			// URL.
			ArrayList<Column> cols = new ArrayList<Column>();
			Column col = new Column();
			col.setColumnStyle(1000004);
			col.setColumnName("最近阅读");
			Column col2 = new Column();
			col2.setColumnStyle(206);
			col2.setColumnName("阅读成就");
			col2.setLinkUrl("http://www.baidu.com/");
			cols.add(col);
			cols.add(col2);
			bundle.putSerializable("column", column);
			bundle.putSerializable("columns", cols);
			intent.setClass(ctx, ColumnFragmentActivity.class);
			break;

		case 102:// 电子报
			intent.setClass(ctx, EpapaerActivity.class);
			break;
		case 201:
			bundle.putInt("thisAttID", column.getColumnId());
			bundle.putString("columnName", column.getColumnName() + "");
			bundle.putSerializable("column", column);
			intent.setClass(ctx, ColumnFragmentActivity.class);
			break;
		case 501:
			intent.setClass(ctx, LinkWebViewActivity.class);
			intent.putExtra("URL", column.getLinkUrl());
			break;
		case 305:// 扫一扫
			intent.setClass(ctx, MipcaActivityCapture.class);
			break;
		case 306:
			intent.setClass(ctx, SettingActivity.class);
			break;
		case 307:
			intent.setClass(ctx, FeedBackActivity.class);
			break;
		case 308:
			intent.setClass(ctx, ColumnFragmentActivity.class);
			column = new Column();
			column.setColumnName("离线下载");
			column.setColumnStyle("308");
			bundle.putSerializable("column", column);
			break;
		case 206:
			intent.setClass(ctx, LinkWebViewActivity.class);
			intent.putExtra("URL", column.getLinkUrl());
			break;
		case 310:// 我的问政
			if (!ReaderApplication.isLogins) {
				intent.setClass(ctx, NewLoginActivity.class);
			} else {
				ArrayList<Column> colmuns = new ArrayList<Column>();
				Column c1 = new Column();
				c1.setColumnStyle(2000001);
				c1.setColumnName("关注");
				Column c2 = new Column();
				c2.setColumnStyle(2000002);
				c2.setColumnName("提问");
				colmuns.add(c1);
				colmuns.add(c2);
				bundle.putSerializable("column", column);
				bundle.putSerializable("columns", colmuns);
				intent.setClass(ctx, ColumnFragmentActivity.class);
			}
			break;
		case 316:// 使用帮助
			intent.setClass(ctx, AboutActivity.class);
			break;
		case 313:// 搜索
			intent.putExtra("columnId", "0");
			intent.setClass(ctx, SearchNewsActivity.class);
			break;
		case 216: {
			bundle.putString("thisAttID", "" + column.getColumnId());
			bundle.putSerializable("column", column);
			bundle.putInt("theParentColumnID", column.columnId);
			bundle.putString("columnName", column.getColumnName());
			bundle.putBoolean("isFromSubscribe", true);
			intent.setClass(ctx, NewsDiscoveryDetailActivity.class);
			Toast.makeText(ctx, "自媒体", Toast.LENGTH_SHORT).show();
			break;
		}
		case 222:
			// Unlike the 222 case in startColumnActiity, this one also passes the id and name keys
			// and isFromSubscribe, and it opens ColumnFragmentActivity instead of
			// NewsDiscoveryDetailActivity.
			bundle.putString("thisAttID", "" + column.getColumnId());
			bundle.putSerializable("column", column);
			bundle.putInt("theParentColumnID", column.columnId);
			bundle.putString("columnName", column.getColumnName());
			bundle.putBoolean("isFromSubscribe", true);
			intent.setClass(ctx, ColumnFragmentActivity.class);
			break;

		default:
			// Style 309 has no case here, so a logged-out 309 takes this branch to
			// NewLoginActivity and a logged-in 309 opens ColumnFragmentActivity.
			if (!ReaderApplication.isLogins) {
				if ((column.getColumnStyleIndex() == 309) || (column.getColumnStyleIndex() == 311) || (column.getColumnStyleIndex() == 314)) {
					intent.setClass(ctx, NewLoginActivity.class);
				} else {
					bundle.putSerializable("column", column);
					intent.setClass(ctx, ColumnFragmentActivity.class);
				}
			} else {
				bundle.putSerializable("column", column);
				intent.setClass(ctx, ColumnFragmentActivity.class);
			}
			break;
		}
		intent.putExtras(bundle);
		ctx.startActivity(intent);
	}

	/**
	 * 主界面频道fragment
	 */
	public static Fragment getMainFragment(Activity ctx, Column column, FragmentTransaction ft) {
		// Each fragment gets the same base arguments: the id under two keys, the name, and the
		// column itself. Cases only add extra keys. column must be non-null because it is read
		// before the switch.
		Bundle bundle = new Bundle();
		bundle.putInt("thisAttID", column.getColumnId());
		bundle.putString("theParentColumnName", column.getColumnName());
		bundle.putInt("theParentColumnID", column.getColumnId());
		bundle.putSerializable("column", column);
		Fragment f = null;
		// Logs the style index at error level on every call.
		Log.e("tag", "---->" + column.getColumnStyleIndex());
		switch (column.getColumnStyleIndex()) {
		case 400:
			f = new BookRackFragment();
			break;
		case 102:
			f = new EpaperFragment();
			break;
		case 111:
			f = new MeFragment();
			break;
		case 218:
			f = new MeFragment();
			break;
		case 309:
			f = new MyFocusFragment();
			break;
		case 103: // 生活服务
			f = new HomeServiceFragment();
			break;
		case 107:// 文吧
			f = new QuestionColumnListFragment();
			bundle.putBoolean("isMyFollow", false);
			// A non-null ft means the fragment is being added straight into R.id.container, so it
			// is told to draw its own title. When the caller hosts it some other way, the flag is
			// left unset.
			if (null != ft) {
				bundle.putBoolean("showTitle", true);
			}
			break;
		case 308:// 离线下载
			f = new OfflineDownloadFragment();
			break;
		case 222:
			f = new AskGovListFragment();
			bundle.putBoolean("isShowTitleBar", true);
			break;
		case 221:
			f = new SideNewsActivityFragment();
			break;
		// Tab containers: these three styles all use TabViewPagerFargment, which reads its tabs
		// from the "columns" argument set up by the launchers above.
		case 310:// 问政
		case 301:// 消息
		case 1000001:
			f = new TabViewPagerFargment();
			break;
		case 303:// 评论
			f = new MyCommentListFragment();
			break;
		case 302:// 收藏
			f = new MyCollectionFragmentXz();
			break;
		case 311:// 我的问政
			f = new MyAskGovFragment();
			break;
		case 314:// 我的活动
			f = new MyActivityFragment();
			break;
		case 1000002: // 系统消息
			f = new SysMsgListFragment();
			break;
		case 2000001: // 关注问政
			f = new QuestionMyFollowFragment();
			break;
		case 1000003: // 评论我的
			f = new ReplyToMeListFragment();
			break;
		case 1000004: // 最近阅读
			// Renames the caller's Column object itself, not just the bundle key, so the new name
			// is seen anywhere else that holds this column.
			column.setColumnName("阅读历史");
			bundle.putString("theParentColumnName", "阅读历史");
			f = new MyReadRecordListFragment();
			break;
		case 2000002: // 提问
			f = new QuestionMyAskFragment();
			break;
		case 204:// 自媒体
			f = new NewsDiscoveryFragment();
			break;
		case 201:// 新闻分类
			f = new NewsColumnListFragment();
			break;
		case 207:// TAB新闻分类
			f = new HotViewPagerFargment();
			break;
		case 30000:
			f = new NewsColumnListFragmentHot();
			break;
		case 30001:
			f = new NewsColumnListFragmentOnly();
			break;
		case 40001: // 推荐视频列表
			f = new NewsVideoColumnListFragmentTopic();
			break;
		case 40002: // 推荐美图列表
			f = new NewsVideoColumnListFragmentTuji();
			break;
		case 203:// 电视台
		case 237:// 视频
		case 110:// 媒体集团
			f = new NewsVideoColumnListFragment();
			break;
		case 205:// 栏目列表页
			f = new NewsColumnListFragment();
			break;
		case 215:
			bundle.putBoolean("showTitleBar", true);
			f = new NewsSubscribeFragment();
			break;
		case 225:
			f = new NewsColumnListFragment();
			if (null != ft) {
				bundle.putBoolean("showTitleBar", true);
			}
			break;
		case 5001:
		case 5002:
			f = new InteractionListFragment();
			break;
		case 5003:
			f = new HomeBaoliaoFragment();
			if (null != ft) {
				bundle.putBoolean("showTitle", true);
			}
			break;
		case 224:
			f = new HomeWebViewFragment();
			bundle.putString("url", column.getLinkUrl());
			break;
		case 501:
			f = new NewsWebViewFragment();
			bundle.putString("URL", column.getLinkUrl());
			break;
		case 108:
			f = new PoliticalSituationFragment();
			break;
		case 206:
			f = new NewsWebViewFragment();
			bundle.putString("URL", column.getLinkUrl());
			break;
		case 500: // 投票
			f = new SocialFragment();
			bundle.putString("columnId", "" + column.getColumnId());
			break;
		default:
			// Unknown styles depend on ft: with a transaction they become a NewsViewPagerFragment,
			// without one a plain NewslistFragment.
			if (null != ft) {
				f = new NewsViewPagerFragment();
			} else {
				f = new NewslistFragment();
			}

			break;
		}
		// Arguments are attached after the switch so that keys added by each case are included.
		// Any style leaves f non-null here, so there is no null check.
		f.setArguments(bundle);
		if (null != ft) {
			// The fragment is tagged with the column id as text, so it can be found again later by
			// tag. The caller still has to commit ft for the add to take effect.
			ft.add(R.id.container, f, "" + column.getColumnId());
		}
		return f;
	}

	/**
	 * 栏目视频列表fragment
	 */
	public static Fragment getBaigeFragment(Column column, FragmentTransaction ft) {
		// Same arguments as getMainFragment but always a NewsVideoColumnListFragment2, whatever
		// the column's style. It is added to R.id.container only when ft is non-null.
		Bundle bundle = new Bundle();
		bundle.putInt("thisAttID", column.getColumnId());
		bundle.putString("theParentColumnName", column.getColumnName());
		bundle.putInt("theParentColumnID", column.getColumnId());
		bundle.putSerializable("column", column);
		Fragment f = new NewsVideoColumnListFragment2();
		f.setArguments(bundle);
		if (null != ft) {
			ft.add(R.id.container, f, "" + column.getColumnId());
		}
		return f;
	}

	/**
	 * 话题详情fragment
	 */
	public static Fragment getTopicFragment(Column column, FragmentTransaction ft) {
		// Same argument layout, always a TopicViewPagerFargment; as with the others, committing ft
		// is left to the caller.
		Bundle bundle = new Bundle();
		bundle.putInt("thisAttID", column.getColumnId());
		bundle.putString("theParentColumnName", column.getColumnName());
		bundle.putInt("theParentColumnID", column.getColumnId());
		bundle.putSerializable("column", column);
		Fragment f = new TopicViewPagerFargment();
		f.setArguments(bundle);
		if (null != ft) {
			ft.add(R.id.container, f, "" + column.getColumnId());
		}
		return f;
	}

	/**
	 * 插入广告位置
	 */
	public static ArrayList<HashMap<String, String>> handleAD(Column column, ArrayList<HashMap<String, String>> items, boolean isRefresh) {

		// Gate in front of addGGToList. Ads are skipped when the app flag is off or the column
		// style is 238 or 40002.
		boolean isShowAd = ReaderApplication.getInstace().isShowAd;
		if (!isShowAd) {
			return items;
		}

		// 该类栏目不插入广告
		if (column != null && (column.getColumnStyleIndex() == 238 || column.getColumnStyleIndex() == 40002)) {
			return items;
		}

		// A null column always goes to addGGToList with no carousel items, and a null items list
		// then comes back as a new empty list. With a column, ads are added only to non-empty
		// lists and never for column ids 1 or 27; otherwise items is returned as the same object.
		if (column == null || (items != null && column.getColumnId() != 1 && column.getColumnId() != 27 && items.size() > 0)) {
			return addGGToList(items, column != null ? column.getColumnTopNum() : 0, isRefresh);
		}
		return items;
	}

	public static ArrayList<HashMap<String, String>> addGGToList(ArrayList<HashMap<String, String>> items, int lunbo_newsNum, boolean isRefresh) {
		// A refresh restarts the whole pattern: batch count, ad count and countdown. Without this,
		// a reloaded first page would continue the old spacing and unit sequence.
		if (isRefresh) {
			times = 0;
			ggTotal = 0;
			insertToIndexTmp = insertToBetween;
		}
		// An empty or null batch returns a new empty list and does not advance times, so the next
		// non-empty batch is still treated as the first page.
		if (items == null || items.size() == 0)
			return new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> newItems = new ArrayList<HashMap<String, String>>();
		for (int i = 0; i < items.size(); i++) {
			newItems.add(items.get(i));
			// 不是轮播位置则加入广告
			if ((times == 0 && !isLubo(i, lunbo_newsNum)) || times != 0) {
				// Trace with lunbo_newsNum 2 and ten items on a first page: indexes 0 and 1 are
				// carousel and skipped, indexes 2 to 4 count the countdown from 4 down to 1, index
				// 5 gets an ad after it, indexes 6 to 8 count down again, and index 9 gets the
				// second ad.
				if (insertToIndexTmp == 1) {
					String adName = "";
					String adType = "";
					// ggTotal 0 to 5 selects the matching unit and anything higher stays on the
					// last entry. For example, the seventh ad (ggTotal 6) uses ggTypes[5].
					if (ggTotal > 5) {
						adName = ggTypes[5];
					} else {
						adName = ggTypes[ggTotal];
					}

					// Evaluated before ggTotal++ below, so ads 0 and 1 get the first scale code
					// and the third ad onward gets the second.
					if (ggTotal > 1) {
						adType = ggScaleTypes[1];
					} else {
						adType = ggScaleTypes[0];
					}
					ggTotal++;
					HashMap<String, String> adItem = new HashMap<>();
					// 设置默认值
					adItem.put("arthorName", adType);
					adItem.put("countClick", adType);
					adItem.put("source", "0");
					adItem.put("title", adType);
					adItem.put("topicColor", adType);
					adItem.put("linkName", "0");
					adItem.put("topicID", adType);
					adItem.put("linkID", adType);
					adItem.put("picCount", "0");
					adItem.put("columnStyle", adType);
					adItem.put("articleType", adType);
					adItem.put("textTitle", "0");
					adItem.put("colName", "0");
					adItem.put("countDiscuss", "0");
					// HashMap.put replaces the earlier value, so the item ends up with columnStyle
					// "0" and colName "0", not the adType written a few lines above.
					adItem.put("columnStyle", "0");
					adItem.put("colName", "0");
					adItem.put("adUnitId", adName);
					String adid = String.valueOf(System.currentTimeMillis());
					// Uses the last five digits of the current millisecond time as the ad's
					// fileId. Two ads built in the same millisecond, or 100000 ms apart, get the
					// same id.
					adItem.put("fileId", String.valueOf(adid.substring(adid.length() - 5)));
					newItems.add(adItem);
					// The ad goes in directly after the current item, and the countdown restarts
					// at 4, so three more counted items pass before the next ad.
					insertToIndexTmp = insertToBetween;
				} else {
					insertToIndexTmp--;
				}
			}
		}
		// Counts this non-empty batch, so later pages (times != 0) count every item, carousel
		// positions included.
		times++;
		return newItems;
	}

	/**
	 * Falls back from the middle picture to the big one and then the small one, and returns null
	 * instead of an empty string.
	 */
	private static String getHeaderImageUrl(HashMap<String, String> item) {
		String imageUrl = item.get("picMiddle");
		if (com.galvovex.mobile.common.StringUtils.isBlank(imageUrl)) {
			imageUrl = item.get("picBig");
		}
		if (com.galvovex.mobile.common.StringUtils.isBlank(imageUrl)) {
			imageUrl = item.get("picSmall");
		}

		if (imageUrl != null && imageUrl.length() > 0) {
			return imageUrl;
		} else {
			return null;
		}
	}

	/**
	 * 将大于等于1万的数字以K为单位显示
	 * 
	 * @param goodPraiseCount
	 *            :点赞次数
	 * @return 点赞次数
	 */
	public static String formatCount(String goodPraiseCount) {
		// Values of 10000 or more are shown in thousands with a K suffix, and smaller values are
		// returned unchanged. The input must parse as an int, or Integer.valueOf throws
		// NumberFormatException.
		String praiseCountStr = goodPraiseCount;
		if (StringUtils.isEmpty(praiseCountStr))
			return praiseCountStr;

		int praiseCountInt = Integer.valueOf(praiseCountStr);
		if (praiseCountInt >= 10000) {// 万
			BigDecimal bd = new BigDecimal(praiseCountInt / (double) 1000);
			// A whole number of thousands is printed without decimals: 20000 gives 20.0, whose int
			// part is 20, so the result is "20K".
			if (bd.doubleValue() - bd.intValue() == 0) {
				praiseCountStr = bd.intValue() + "K";
			} else {
				// Otherwise one decimal is kept, rounded down: 12345 gives 12.345, formatted as
				// "12.3", so the result is "12.3K".
				DecimalFormat decimalFormat = new DecimalFormat("#.0");// 保留一位小数
				decimalFormat.setRoundingMode(RoundingMode.FLOOR);// 向下取整
				praiseCountStr = decimalFormat.format(praiseCountInt / (double) 1000);
				// Flooring can leave a trailing ".0", which is stripped: 10050 gives 10.05,
				// formatted as "10.0", trimmed to "10", so the result is "10K".
				if (praiseCountStr.lastIndexOf(".0") > 0) {
					praiseCountStr = praiseCountStr.substring(0, praiseCountStr.lastIndexOf(".0"));
				}
				praiseCountStr = praiseCountStr + "K";
			}
		}

		return praiseCountStr;
	}

	public static int dp2px(Context context, float dpValue) {
		// Adding 0.5 before the int cast rounds positive results to the nearest pixel: 10 dp at
		// density 2.75 is 27.5, plus 0.5 gives 28 px.
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dpValue * scale + 0.5f);
	}

	public static int px2sp(Context context, float pxValue) {
		// Uses scaledDensity, so the user's font-size setting affects the result. The value is
		// rounded to nearest the same way as dp2px.
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (pxValue / fontScale + 0.5f);
	}

	public static int sp2px(Context context, float spValue) {
		// Inverse of px2sp with the same rounding: 14 sp at scaledDensity 3.0 gives 42 px.
		float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
		return (int) (spValue * fontScale + 0.5f);
	}

	/**
	 * Debounce for item taps. It returns true, meaning the tap should be ignored, when the last
	 * accepted click was less than 1000 ms ago.
	 */
	public static boolean isFastClick() {
		long currentClickTime = System.currentTimeMillis();
		long interval = currentClickTime - lastClickTime;
		// An interval of 0 (same millisecond) or a negative one, such as after the clock moves
		// back, is not treated as fast, so the click is accepted.
		if (0 < interval && interval < MIN_DELAY_TIME) {
			return true;
		}
		// Only accepted clicks move the timestamp, so a burst of rejected taps does not keep
		// extending the window.
		lastClickTime = currentClickTime;

		return false;
	}

	/**
	 * 新闻基础详情
	 */
	public static void startActivity(Activity mActivity, ReaderApplication mApp, HashMap item, Column column, String fullNodeName, int id, String head) {
		// Runs before any reporting, so a rejected double tap sends no click events and starts
		// nothing.
		if (isFastClick()) {
			return;
		}

		// A non-null column's full node name replaces the fullNodeName argument.
		String mFullNodeName = fullNodeName;
		if (column != null) {
			mFullNodeName = column.getFullNodeName();
		}
		String mNewsId = MapUtils.getString(item, "fileId");
		String imageUrl = MapUtils.getString(item, "picBig");
		// Image fallback order here is big, then middle, then small, then the column icon, which
		// differs from getHeaderImageUrl and getImageResizeSmall.
		if (com.galvovex.mobile.common.StringUtils.isBlank(imageUrl)) {
			imageUrl = MapUtils.getString(item, "picMiddle");
		}
		if (com.galvovex.mobile.common.StringUtils.isBlank(imageUrl)) {
			imageUrl = MapUtils.getString(item, "picSmall");
		}
		if (com.galvovex.mobile.common.StringUtils.isBlank(imageUrl)) {
			imageUrl = MapUtils.getString(item, "colIcon");
		}
		// The column id is passed as a ready-made query fragment, for example id 27 gives
		// "&columnId=27", and not as a bare number.
		String columnId = "&columnId=" + id;

		// 文章需要积分
		String needIntegral = MapUtils.getString(item, "extproperty");
		if (needIntegral != null && !com.galvovex.mobile.common.StringUtils.isBlank(needIntegral)) {
			if (needIntegral.contains("integral")) {
			}
		}
		// Both click submitters and the browse-task report run before the activity starts, so they
		// fire even if the detail screen fails to open.
		EventSubmitUtil.getInstance(mApp).submitArticleClickEvent(mNewsId, mFullNodeName, false);
		XY5EventSubmitUtil.getInstance(mApp).submitArticleClickEvent(mNewsId, mFullNodeName);
		// 浏览后进行浏览记录上报
		mApp.taskSubmitUtil.submitTask(mActivity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl2", imageUrl);
		bundle.putString("columnId", columnId);
		// 文章需要积分
		bundle.putBoolean("isScore", false);
		bundle.putBoolean("isMyFocus", false);
		bundle.putInt("totalCounter", 27);

		// The item's fileId is passed under both theNewsID and news_id, and the parent column id
		// under thisParentColumnId and column_id, because detail and sharing code read different
		// keys.
		bundle.putInt("theNewsID", MapUtils.getInteger(item, "fileId"));
		bundle.putInt("thisParentColumnId", id);
		bundle.putInt("countPraise", MapUtils.getInteger(item, "countPraise"));
		bundle.putString("thisParentColumnName", head);
		bundle.putString("fullNodeName", mFullNodeName);

		bundle.putInt("news_id", MapUtils.getInteger(item, "fileId"));// 作为分享的参数
		bundle.putInt("column_id", id);// 作为分享的参数
		bundle.putString("leftImageUrl", imageUrl);
		bundle.putString("theTitle", MapUtils.getString(item, "title"));

		bundle.putBoolean("scribeArticle", false);
		intent.putExtras(bundle);

		// The article type is read as text, so only the exact string "8" selects the image viewer.
		String type = MapUtils.getString(item, "articleType");
		// Style 238 columns and articleType "8" items open in ImageViewActivity, others in news detail.
		if (column != null && column.getColumnStyleIndex() == 238) {
			intent.setClass(mActivity, ImageViewActivity.class);
		} else if ("8".equals(type)) {
			intent.setClass(mActivity, ImageViewActivity.class);
		} else {
			intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
		}
		mActivity.startActivity(intent);
	}

	/**
	 * 获取列表项的显示类型
	 */
	public static int getItemViewType(Column col, HashMap<String, String> item) {
		// Starts at -1, and -1 is returned for any resource type not listed below, so dealClick's
		// default branch handles it.
		int type = -1;
		int isBigNews = 0;
		String mainStyle = MapUtils.getString(item, "resourceType");

		String values = MapUtils.getString(item, "bigPic");
		if (!com.galvovex.mobile.common.StringUtils.isBlank(values)) {
			// A non-blank bigPic must be numeric or parseInt throws. Only the value 1 promotes an
			// item to its big layout.
			isBigNews = Integer.parseInt(MapUtils.getString(item, "bigPic"));
		} else {
			isBigNews = 0;
		}

		// resourceType "21" and "22" are compared against the column ad constants converted to
		// text.
		if (mainStyle.equals(String.valueOf(TYPE_COLUMN_BIGAD))) {
			type = TYPE_COLUMN_BIGAD;
		} else if (mainStyle.equals(String.valueOf(TYPE_COLUMN_SMALLAD))) {
			type = TYPE_COLUMN_SMALLAD;
		} else if ("7".equals(mainStyle)) {
			type = TYPE_ACTIVITY;
		} else if ("8".equals(mainStyle)) {
			type = TYPE_AD;
		} else if ("1".equals(mainStyle)) {
			type = TYPE_BOOK;
		} else if ("3".equals(mainStyle)) {
			type = TYPE_SPECIAL;
		} else if ("72".equals(mainStyle)) {
			type = TYPE_ACTIVITY;
		} else if ("6".equals(mainStyle)) {
			type = TYPE_LIVE;
		} else if ("2".equals(mainStyle)) {
			type = TYPE_VIDEO;
		} else if ("23".equals(mainStyle)) {
			type = TYPE_LINK;
		} else if ("0".equals(mainStyle)) {
			// 新闻
			type = TYPE_NEWS;
		}
		// 显示大图
		if (type == TYPE_NEWS && isBigNews == 1) {
			// Big-picture promotion applies to news, live, special and video. For example,
			// resourceType "0" with bigPic "1" gives TYPE_NEWS_BIG.
			type = TYPE_NEWS_BIG;
		}
		// 显示大图
		if (type == TYPE_LIVE && isBigNews == 1) {
			type = TYPE_LIVE_BIG;
		}
		if (type == TYPE_IMAGES && isBigNews == 1) {
			type = TYPE_IMAGES_BIG;
		}

		if (type == TYPE_SPECIAL && isBigNews == 1) {
			type = TYPE_SPECIAL_BIG;
		}
		// Live items in a style-225 column become the column-head live type whether or not they
		// were promoted: resourceType "6", bigPic "1", style 225 goes live, then live big, then
		// column live.
		if ((type == TYPE_LIVE || type == TYPE_LIVE_BIG) && col != null && col.getColumnStyleIndex() == 225) {
			type = TYPE_COLUMN_LIVE;
		}
		if (type == TYPE_VIDEO && isBigNews == 1) {
			type = TYPE_VIDEO_BIG;
		}
		return type;
	}

	/*
	 * 处理Item点击跳转
	 */
	public static final void dealClick(Activity activity, TextView mTitle, TextView txtContext, HashMap<String, String> item, String mParams, Column column) {

		// Read history and read status are recorded for every tap before the item type is decided,
		// including ads and books.
		Bundle bundle = new Bundle();
		bundle.putInt("id", MapUtils.getInteger(item, "fileId"));

		// 浏览记录
		ReadRecordUtil.readNews(item);
		// 阅读上报
		ReadStatusHelper.newsRead(activity, activity, MapUtils.getInteger(item, "fileId"));

		// The type is worked out with the same rules the list adapter uses, so a tap opens the
		// screen that matches the row layout shown.
		switch (getItemViewType(column, item)) {
		case TYPE_BOOK:
			dealItemBookClick(activity, mTitle, txtContext, item, mParams, column);
			break;
		case TYPE_IMAGES:
		case TYPE_IMAGES_BIG:
			dealImageItemClick(activity, mTitle, txtContext, item, column);
			break;
		case TYPE_SPECIAL:
		case TYPE_SPECIAL_BIG:
			dealSpecial(activity, item, mParams);
			break;
		case TYPE_LIVE:
		case TYPE_LIVE_BIG:
			dealLive(activity, item);
			break;
		case TYPE_COLUMN_LIVE:
			dealLive(activity, item);
			break;
		case TYPE_VIDEO:
		case TYPE_VIDEO_BIG:
			dealVideoItemClick(activity, mTitle, txtContext, item, mParams);
			break;
		case TYPE_AD:
			dealAdItemClick(activity, mTitle, txtContext, item);
			break;
		case TYPE_LINK:
			dealAdItemClick(activity, mTitle, txtContext, item);
			break;
		// Items with no recognised resourceType but articleType 4 or 12 are treated as ads.
		// Everything else opens the plain news detail.
		default:
			// 4表示广告
			if (MapUtils.getInteger(item, "articleType") == 4 || MapUtils.getInteger(item, "articleType") == 12)
				dealAdItemClick(activity, mTitle, txtContext, item);
			else
				dealItemClick(activity, mTitle, txtContext, item, mParams, column);
			break;
		}
	}

	/**
	 * 基础文章详情 NewsDetailActivity
	 */
	protected static void dealItemClick(Activity activity, TextView mTitle, TextView txtContext, HashMap<String, String> item, String mParams, Column column) {
		// Unlike the video, live, special, image and ad handlers, this one reports no click events
		// itself.
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		// mParams is passed as both imageUrl2 and leftImageUrl. A null column gives a columnId of
		// "0".
		bundle.putString("imageUrl2", mParams);
		bundle.putString("columnId", column != null ? column.getColumnId() + "" : "0");

		bundle.putInt("theNewsID", MapUtils.getInteger(item, "fileId"));
		bundle.putInt("news_id", MapUtils.getInteger(item, "fileId"));// 作为分享的参数
		bundle.putString("leftImageUrl", mParams);
		bundle.putString("theTitle", MapUtils.getString(item, "title"));

		// Picture columns (style 238) open the image viewer with the item's picture content and
		// the column's full node name. Every other column opens the news detail screen.
		if (column != null && column.getColumnStyleIndex() == 238) {
			bundle.putString("content", MapUtils.getString(item, "picContent"));
			if (column != null) {
				bundle.putString("fullNodeName", column.getFullNodeName());
			}
			intent.putExtras(bundle);
			intent.setClass(activity, ImageViewActivity.class);
		} else {
			intent.putExtras(bundle);
			intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
		}

		activity.startActivity(intent);
	}

	/**
	 * 图书详情 BookDetailActivity
	 */
	protected static void dealItemBookClick(Activity activity, TextView mTitle, TextView txtContext, HashMap<String, String> item, String mParams, Column column) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putString("imageUrl2", mParams);
		bundle.putString("columnId", column != null ? column.getColumnId() + "" : "0");

		// The book is identified by the item's resourceId, passed as a String, and not by its
		// fileId.
		bundle.putString("bookId", MapUtils.getString(item, "resourceId"));
		bundle.putString("leftImageUrl", mParams);
		bundle.putString("theTitle", MapUtils.getString(item, "title"));

		intent.putExtras(bundle);
		intent.setClass(activity, BookDetailActivity.class);

		activity.startActivity(intent);
	}

	/**
	 * 基础视频详情 DetailVideoActivity
	 */
	protected static void dealVideoItemClick(Activity activity, TextView mTitle, TextView txtContext, HashMap<String, String> item, String mParams) {
		// Reports the click with an empty node name, since there is no column context here.
		EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(item, "fileId"), "", false);
		XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(item, "fileId"), "");
		// 浏览后进行浏览记录上报
		ReaderApplication.getInstace().taskSubmitUtil.submitTask(activity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("imageUrl2", mParams);
		bundle.putString("columnId", "");

		// 文章需要积分
		String needIntegral = MapUtils.getString(item, "extproperty");
		if (needIntegral != null) {
			com.galvovex.mobile.common.StringUtils.isBlank(needIntegral);
		}

		// Column context is left empty (0 and "") because this handler receives no Column.
		bundle.putInt("theNewsID", MapUtils.getInteger(item, "fileId"));
		bundle.putInt("thisParentColumnId", 0);
		bundle.putInt("countPraise", MapUtils.getInteger(item, "countPraise"));
		bundle.putString("thisParentColumnName", "");
		bundle.putString("fullNodeName", "");
		bundle.putInt("news_id", MapUtils.getInteger(item, "fileId"));// 作为分享的参数
		bundle.putInt("column_id", 0);// 作为分享的参数
		bundle.putString("leftImageUrl", mParams);

		intent.putExtras(bundle);
		intent.setClass(activity, DetailVideoActivity.class);

		activity.startActivity(intent);

	}

	/**
	 * 直播页面
	 */
	protected static void dealLive(Activity activity, HashMap<String, String> item) {
		// Only the XY5 submitter is called here; EventSubmitUtil is not.
		XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(item, "fileId"), "");
		// 浏览后进行浏览记录上报
		ReaderApplication.getInstace().taskSubmitUtil.submitTask(activity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		SeeLiving mSeeLiving = new SeeLiving();
		mSeeLiving.countPraise = MapUtils.getInteger(item, "countPraise");

		// A non-blank linkID is used as the live id in place of fileId, so a news item that links
		// to a live room opens that room.
		if (com.galvovex.mobile.common.StringUtils.isBlank(MapUtils.getString(item, "linkID"))) {
			mSeeLiving.fileId = MapUtils.getString(item, "fileId");
		} else {
			mSeeLiving.fileId = MapUtils.getString(item, "linkID");
		}

		mSeeLiving.title = MapUtils.getString(item, "title");
		mSeeLiving.publishtime = MapUtils.getString(item, "publishtime");
		mSeeLiving.content = MapUtils.getString(item, "attAbstract");
		mSeeLiving.url = MapUtils.getString(item, "url");
		mSeeLiving.multimediaLink = MapUtils.getString(item, "multimediaLink");

		Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
		Bundle liveBundle = new Bundle();
		liveBundle.putSerializable("seeLiving", mSeeLiving);
		liveBundle.putString("sourceType", "1");// 作为分享参数
		// fileId must be numeric here, because Integer.valueOf throws NumberFormatException on any
		// other text.
		liveBundle.putInt("newsid", Integer.valueOf(MapUtils.getString(item, "fileId")));// 作为分享的参数
		liveBundle.putString("fullNodeName", "");// 作为分享的参数
		liveBundle.putString("titleImageUrl", MapUtils.getString(item, "picMiddle"));// 作为分享的参数
		intent.putExtras(liveBundle);
		activity.startActivity(intent); // 跳转到直播详情界面
	}

	/**
	 * 获取图片的小图片
	 */
	public static String getImageResizeSmall(HashMap<String, String> item) {
		// Falls back from small to middle to big. If all three are blank, the last lookup's value
		// is returned as it is.
		String imaStr = MapUtils.getString(item, "picSmall");
		if (com.galvovex.mobile.common.StringUtils.isBlank(imaStr)) {
			imaStr = MapUtils.getString(item, "picMiddle");
		}
		if (com.galvovex.mobile.common.StringUtils.isBlank(imaStr)) {
			imaStr = MapUtils.getString(item, "picBig");
		}
		return imaStr;
	}

	/**
	 * 专题新闻 XHSpecialActivity
	 */
	protected static void dealSpecial(Activity activity, HashMap<String, String> item, String mParams) {
		XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(item, "fileId"), "");
		// 浏览后进行浏览记录上报
		ReaderApplication.getInstace().taskSubmitUtil.submitTask(activity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		// The special's node id comes from linkID, not fileId, while fileId still goes under
		// newsid.
		String specialnodeid = MapUtils.getString(item, "linkID");
		Intent intent = new Intent(activity, XHSpecialActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("specialnodeid", specialnodeid);// 专题块号
		bundle.putString("title", MapUtils.getString(item, "title"));
		bundle.putString("imageUrl2", getImageResizeSmall(item));
		bundle.putString("fullNodeName", "");
		bundle.putInt("newsid", MapUtils.getInteger(item, "fileId"));

		intent.putExtras(bundle);

		activity.startActivity(intent);
	}

	/**
	 * 图片点击跳转 ImageViewActivity
	 */
	protected static void dealImageItemClick(Activity activity, TextView mTitle, TextView txtContext, HashMap<String, String> item, Column column) {
		// Reports the click and the browse task, then opens ImageViewActivity with the item's URLs
		// and identifiers. The column is used only for fullNodeName.
		EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(item, "fileId"), "", false);
		XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(item, "fileId"), "");
		// 浏览后进行浏览记录上报
		ReaderApplication.getInstace().taskSubmitUtil.submitTask(activity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		bundle.putString("shareUrl", MapUtils.getString(item, "shareUrl"));
		bundle.putString("theContentUrl", MapUtils.getString(item, "contentUrl"));// 用于比较是否同一文章
		bundle.putBoolean("isCollect", false);
		bundle.putString("fileId", MapUtils.getString(item, "fileId"));
		bundle.putString("columnId", "");
		bundle.putInt("theParentColumnId", 0);
		bundle.putInt("countPraise", MapUtils.getInteger(item, "countPraise"));
		bundle.putString("theParentColumnName", "");
		bundle.putString("version", MapUtils.getString(item, "version"));
		bundle.putString("title", MapUtils.getString(item, "title"));
		bundle.putString("articleType", MapUtils.getString(item, "articleType"));

		if (column != null) {
			bundle.putString("fullNodeName", column.getFullNodeName());
		}

		bundle.putInt("news_id", MapUtils.getInteger(item, "fileId"));// 作为分享的参数
		bundle.putInt("column_id", 0);// 作为分享的参数

		intent.putExtras(bundle);
		intent.setClass(activity, ImageViewActivity.class);
		activity.startActivity(intent);
	}

	/*
	 * 广告点击跳转链接地址
	 */
	protected static void dealAdItemClick(Activity activity, TextView mTitle, TextView txtContext, HashMap<String, String> item) {
		// Handles ads and links. A non-empty videoUrl opens an external player; otherwise
		// contentUrl opens in LinkWebViewActivity.
		EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(item, "fileId"), "", false);
		XY5EventSubmitUtil.getInstance(ReaderApplication.getInstace()).submitArticleClickEvent(MapUtils.getString(item, "fileId"), "");
		// 浏览后进行浏览记录上报
		ReaderApplication.getInstace().taskSubmitUtil.submitTask(activity, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

		String webviewUrl = MapUtils.getString(item, "contentUrl");
		String videoUrl = MapUtils.getString(item, "videoUrl");
		// An empty or null videoUrl falls through to the web-page branch.
		if (videoUrl != null && !videoUrl.equals("")) {
			// 跳转系统内置播放器
			if (InfoHelper.checkNetWork(activity)) {

				Uri mUri = Uri.parse(videoUrl);
				// An implicit ACTION_VIEW intent with a video MIME type lets any installed player
				// handle the URL.
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				intent.setType("video/*");
				intent.setDataAndType(mUri, "video/*");
				// With no installed app able to play video, ActivityNotFoundException is caught
				// and a short toast is shown.
				try {
					activity.startActivityForResult(intent, 202);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(activity, "该视频无法播放", Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(activity, activity.getString(R.string.network_error), Toast.LENGTH_SHORT).show();
			}

		} else {
			if (webviewUrl.startsWith("HTTP://")) {
				StringBuffer httpUrl = new StringBuffer(webviewUrl);
				httpUrl = httpUrl.delete(0, 4);
				httpUrl = httpUrl.insert(0, "http");
				webviewUrl = httpUrl.toString();
			} else if (webviewUrl.startsWith("HTTPS://")) {
				StringBuffer httpUrl = new StringBuffer(webviewUrl);
				httpUrl = httpUrl.delete(0, 5);
				httpUrl = httpUrl.insert(0, "https");
				webviewUrl = httpUrl.toString();
			}
			// 获取广告文章的url
			Intent intent = new Intent(activity, LinkWebViewActivity.class);
			intent.putExtra("URL", webviewUrl);
			Bundle bundle = new Bundle();
			if (webviewUrl.contains("vote.html?")) {
				// 判断是否是投票
				int sIndex = webviewUrl.lastIndexOf("vType=");
				// Takes the vType value up to "&uid". For "vote.html?id=5&vType=0&uid=" the text
				// after "vType=" up to "&uid" is "0".
				int eIndex = webviewUrl.lastIndexOf("&uid");// vType=0&uid=
				// When there is no "&uid" after the value, the value ends at the next '&' or at
				// the end: "vote.html?vType=1&x=2" gives "1".
				if (eIndex < sIndex + "vType=".length()) {
					int next = webviewUrl.indexOf('&', sIndex + "vType=".length());
					eIndex = next < 0 ? webviewUrl.length() : next;
				}
				String type = webviewUrl.substring(sIndex + "vType=".length(), eIndex);
				// vType 1可以用户不用登录可以用户投票，0必须登录才可以投票
				if (type != null && type.equals("0")) {
					// A vote that needs login opens the login screen and returns, so the vote page
					// is not opened at all for a logged-out user.
					if (!ReaderApplication.isLogins) {
						activity.startActivity(new Intent(activity, NewLoginActivity.class));
						return;
					}
					// A logged-in user's id is passed as uid only when the account and its member
					// are both present; otherwise the page opens without it.
					Account account = ReaderApplication.getInstace().getAccountInfo();
					if (account != null && account.getMember() != null) {
						bundle.putString("uid", account.getMember().getUserId());
					}
				}

			}
			bundle.putString("shareUrl", MapUtils.getString(item, "contentUrl"));
			bundle.putInt("theNewsID", MapUtils.getInteger(item, "fileId"));
			bundle.putString("title", MapUtils.getString(item, "title"));
			bundle.putString("imageUrl2", MapUtils.getString(item, "picSmall"));
			bundle.putString("title", MapUtils.getString(item, "title"));
			bundle.putString("fullNodeName", "");
			bundle.putString("isHasShare", "true");
			intent.putExtras(bundle);

			// If no activity can handle the intent, the exception is caught and nothing is shown.
			try {
				activity.startActivity(intent);
			} catch (ActivityNotFoundException e) {
			}
		}
	}

	/**
	 * 点击进入个人主页
	 */
	public static void gotoFriendDetail(Context mContext, ContactsModel item) {
		Bundle bundle = new Bundle();
		// The URL carries the current user's name and the target's name as query parameters, so a
		// logged-in account with a member is required, or this throws NullPointerException.
		bundle.putString("url", UrlConstant.MAIN_READER + "?userName=" + ReaderApplication.getInstace().getAccountInfo().getMember().getUserName() + "&displayUserName=" + item.getUserName());
		bundle.putString("title", "个人主页");

		Intent intent = new Intent(mContext, H5Activity.class);
		intent.putExtras(bundle);
		mContext.startActivity(intent);
	}

	public static void saveUser(Context ctx, UserInfoBean mInfoBean) {
		// Saves each profile field from the response into shared preferences under its own key.
		MySharePreferencesUtils.setParam(ctx, "id", mInfoBean.getData().getId());
		MySharePreferencesUtils.setParam(ctx, "userName", mInfoBean.getData().getUserName());
		MySharePreferencesUtils.setParam(ctx, "nickName", mInfoBean.getData().getNickName());
		MySharePreferencesUtils.setParam(ctx, "emailActive", mInfoBean.getData().getEmailActive());
		MySharePreferencesUtils.setParam(ctx, "amount", mInfoBean.getData().getAmount());
		MySharePreferencesUtils.setParam(ctx, "lastlogintime", mInfoBean.getData().getLastlogintime());
		MySharePreferencesUtils.setParam(ctx, "createTime", mInfoBean.getData().getCreateTime());
		MySharePreferencesUtils.setParam(ctx, "comefrom", mInfoBean.getData().getComefrom());
		MySharePreferencesUtils.setParam(ctx, "phone", mInfoBean.getData().getPhone());
		MySharePreferencesUtils.setParam(ctx, "realName", mInfoBean.getData().getRealName());
		MySharePreferencesUtils.setParam(ctx, "userSex", mInfoBean.getData().getUserSex());
		MySharePreferencesUtils.setParam(ctx, "validDate", mInfoBean.getData().getValidDate());
		MySharePreferencesUtils.setParam(ctx, "userDepartname", mInfoBean.getData().getUserDepartname());
		// Avatar and group name are written only when present, so a response without them keeps
		// the previously stored values.
		if (mInfoBean.getData().getAvatar() != null) {
			MySharePreferencesUtils.setParam(ctx, "avatar", mInfoBean.getData().getAvatar());
		}

		if (mInfoBean.getData().getGroupName() != null) {
			MySharePreferencesUtils.setParam(ctx, "groupName", mInfoBean.getData().getGroupName());
		}
	}

	/*
	 * 控制应用启动的 ,是否第一次安装应用
	 */
	public static boolean isApplCore(Context context, String key1, String key2) {
		// Returns false only when the flag stored under key1 + key2 is "1". A missing flag reads
		// as "-1" and returns true. The keys are concatenated without a separator, so ("ab","c")
		// and ("a","bc") share a flag.
		String currentFlag = (String) MySharePreferencesUtils.getParam(context, key1 + key2, "-1");
		if (currentFlag.equals("1")) {
			return false;
		}
		return true;
	}

	public static void setApplCore(Context context, String key1, String key2, String value) {
		// Writes the flag that isApplCore checks; storing "1" makes isApplCore return false from
		// then on.
		MySharePreferencesUtils.setParam(context, key1 + key2, value);
	}

	/*
	 * 设置是否可阅读 扫码或者是免费的都是可以阅读的
	 */
	public static boolean isReadable(Context activity, int type, String cardId) {
		// A book is readable if its card was scanned, if it is free (type 1), or if the logged-in
		// member has read level 2. Any other case may start a login or card-binding screen and
		// returns false.
		ACache mACache = ACache.get(ReaderApplication.applicationContext);
		// 如果只扫码阅读
		if (!StringUtils.isEmpty(cardId)) {
			// A cached "scan" + cardId entry grants access. Cache errors are swallowed, and the
			// other checks still run.
			try {
				Object mCode = mACache.get("scan" + cardId);
				if (mCode != null) {
					return true;
				}
			} catch (Exception e) {
			}
		}
		// 如果书是免费的也可以阅读
		if (type == 1) {
			return true;
		} else {
			// 确定用户是否登录
			if (ReaderApplication.isLogins) {
				// Logged in but with no cached account, no inner branch is taken and the method
				// falls through to the final false without any prompt.
				Account acc = ReaderApplication.getInstace().getAccountInfo();
				if (acc != null) {
					// 判断他用户读者等级
					if (acc.getMember().getReadLevel() != null && acc.getMember().getReadLevel() == 2) {
						return true;
					} else {
						// 提示用户绑定阅读账号
						ToastUtils.showMyToast(Toast.makeText(activity, "抱歉，您暂时没有阅读权限，请绑定阅读账号", Toast.LENGTH_LONG), 3000);
						activity.startActivity(new Intent(activity, BindCardCodeActivity.class));
						return false;
					}
				}
			} else {
				// 否则跳转到登录界面
				activity.startActivity(new Intent(activity, LoginActivity.class));
				return false;
			}
		}
		// Reached only when the user is logged in but the account object is null.
		return false;
	}

	/**
	 * 判断是否可以分享
	 */
	public static boolean isShare(BookDetailBean bookDetailBean) {
		// Only a book whose free flag is 1 may be shared.
		if (bookDetailBean.getData().getFree() == 1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 判断是否可以分享
	 */
	public static boolean isShare2(Book book) {
		// Book model version of isShare; mFree must be non-null and equal to "1".
		if (book.mFree.equals("1")) {
			return true;
		} else {
			return false;
		}
	}

	public static void handleShare(Activity activity, Book book) {
		// Sharing needs a logged-in user. Logged-out users get a toast and the login screen, not
		// an error.
		if (!ReaderApplication.isLogins) {
			ToastUtils.showShort(activity, "请登录");
			activity.startActivity(new Intent(activity, LoginActivity.class));
		} else {
			// The book name is used as both share title and text, and the cover URL is passed
			// twice, with the detail link last.
			if (ColumnUtils.isShare2(book)) {
				// 分享
				ShareSDKUtils.getInstance(activity).showShare(book.mName, book.mName, book.mCoverUrl, book.mCoverUrl, book.mWeixinDetailUrl, null);
			} else {
				ToastUtils.showLong(activity, "只有体验阅读的资源可以对外分享");
			}
		}
	}

	public static void playAudio(Context activity, ACache mACache, String bookId, String currentSongName) {
		// A playlist must already be cached under this key for the book, because it is
		// dereferenced without a check.
		PlayList mPlayList = (PlayList) mACache.getAsObject(ACache.BOOK_DETALL + bookId + "playlist");
		for (int i = 0; i < mPlayList.getSongs().size(); i++) {
			Song mSong = mPlayList.getSongs().get(i);
			// A song whose file name exists under the app data path in a folder named after bookId
			// is flagged favorite, so the flag marks tracks already stored on the device.
			String fileSongName = Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + bookId + File.separator + LocalAudioFragment.getFileName(mSong.getPath());
			File mFile = new File(fileSongName);
			if (mFile.exists()) {
				mSong.setFavorite(true);
			} else {
				mSong.setFavorite(false);
			}

			// The playing index goes to the last song whose display name equals currentSongName.
			// If none match, the index the cached list already had is kept.
			if (mSong.getDisplayName().equals(currentSongName)) {
				mPlayList.setPlayingIndex(i);
			}
		}

		Bundle mBundle = new Bundle();
		mBundle.putInt("type", 0);
		mBundle.putString("bookId", bookId);

		try {
			String old_play_json = ShelvesDataManager.getReadProgress(activity.getApplicationContext(), bookId);

			// Saved progress is applied only when no playing index is set (below 0). It restores
			// the track and passes isContinue and the saved position so playback resumes there.
			if (!StringUtils.isEmpty(old_play_json) && mPlayList.getPlayingIndex() < 0) {
				// 获取到最后一次播放位置
				AudioProgress mAudioProgress = GsonUtils.string2Object(old_play_json, AudioProgress.class);
				mPlayList.setPlayingIndex(mAudioProgress.index);
				PreferenceManager.lastPlayMode(activity);
				mBundle.putInt("type", 0);
				mBundle.putInt("isContinue", 1);
				mBundle.putInt("position", mAudioProgress.getPosition());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The updated list goes back into the cache under the same key; the intent carries only
		// type, bookId and the resume extras.
		mACache.put(ACache.BOOK_DETALL + bookId + "playlist", mPlayList);

		Intent mIntent = new Intent(activity, PlayAudioActivity.class);
		mIntent.putExtras(mBundle);
		activity.startActivity(mIntent);
	}

	public static void playAudioNewTask(Context activity, ACache mACache, String bookId, String currentSongName) {
		// Same preparation as playAudio, but the list travels inside the intent and the cached
		// copy is not rewritten.
		PlayList mPlayList = (PlayList) mACache.getAsObject(ACache.BOOK_DETALL + bookId + "playlist");
		for (int i = 0; i < mPlayList.getSongs().size(); i++) {
			Song mSong = mPlayList.getSongs().get(i);
			String fileSongName = Utill.getAppDataPath(ReaderApplication.getInstace()) + File.separator + bookId + File.separator + LocalAudioFragment.getFileName(mSong.getPath());
			File mFile = new File(fileSongName);
			if (mFile.exists()) {
				mSong.setFavorite(true);
			} else {
				mSong.setFavorite(false);
			}

			if (mSong.getDisplayName().equals(currentSongName)) {
				mPlayList.setPlayingIndex(i);
			}
		}

		Bundle mBundle = new Bundle();
		mBundle.putInt("type", 0);
		mBundle.putString("bookId", bookId);

		try {
			String old_play_json = ShelvesDataManager.getReadProgress(activity.getApplicationContext(), bookId);
			if (!StringUtils.isEmpty(old_play_json) && mPlayList.getPlayingIndex() < 0) {
				// 获取到最后一次播放位置
				AudioProgress mAudioProgress = GsonUtils.string2Object(old_play_json, AudioProgress.class);
				mPlayList.setPlayingIndex(mAudioProgress.index);
				PreferenceManager.lastPlayMode(activity);
				mBundle.putInt("type", 0);
				mBundle.putInt("isContinue", 1);
				mBundle.putInt("position", mAudioProgress.getPosition());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The list is passed as a Serializable extra instead of through the cache as in playAudio.
		mBundle.putSerializable("playList", mPlayList);
		Intent mIntent = new Intent(activity, PlayAudioActivity.class);
		// FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity Context, such as a service or
		// the application context.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		mIntent.putExtras(mBundle);
		activity.startActivity(mIntent);
	}

	public static void showXieyiDialog(Activity mActivity) {
		// Loads the text from the app's assets; if the asset cannot be read, the content is null.
		String content = initAssets(mActivity, "provate.txt");
		LayoutInflater factory = LayoutInflater.from(mActivity);
		View textEntryView = factory.inflate(R.layout.dialog_xieyi_yinsi_style, null);
		((TextView) textEntryView.findViewById(R.id.tv_title)).setText("用户协议和隐私政策");
		((TextView) textEntryView.findViewById(R.id.tv_content)).setText(content);
		// The size is set after show(), once the dialog's window exists and has been laid out.
		Dialog dialog = new AlertDialog.Builder(mActivity).setView(textEntryView).show();
		WindowManager.LayoutParams p = dialog.getWindow().getAttributes(); // 获取对话框当前的参数值
		// The width and height are fixed pixel values, not dp, so the dialog's physical size
		// changes with screen density.
		p.width = 600;
		p.height = 1200;
		dialog.getWindow().setAttributes(p); // 设置生效
		// A transparent window background lets the inflated layout's own background and corners
		// show.
		dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
	}

	/**
	 * 初始化文本
	 * 
	 * @param activity
	 * @param fileName
	 */
	public static String initAssets(Activity activity, String fileName) {
		InputStream is = null;
		String res = null;
		// Returns null when the asset cannot be opened or read, because the IOException is only
		// printed.
		try {
			is = activity.getAssets().open(fileName);
			res = ColumnUtils.getString(is);
		} catch (IOException e) {
			e.printStackTrace();
		}

		return res;

	}

	/**
	 * 获取字符串
	 * 
	 * @param fis
	 */
	public static String getString(InputStream fis) {
		InputStreamReader streamReader = null;
		try {
			// Decodes as UTF-8 whatever the file's encoding.
			streamReader = new InputStreamReader(fis, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		BufferedReader reader = new BufferedReader(streamReader);
		StringBuffer mContent = new StringBuffer("");
		String s = null;
		try {
			// readLine drops line terminators and each line gets "\n" back, so "a\r\nb" becomes
			// "a\nb\n". A non-empty result always ends with a newline.
			while ((s = reader.readLine()) != null) {
				mContent.append(s);
				mContent.append("\n");
			}
		} catch (IOException e) {
			e.printStackTrace();
		}

		// An empty stream gives "". A read error part-way returns whatever lines were read before
		// it.
		return mContent.toString();

	}

	/**
	 * 判断Activity是否为空、正在关闭或已销毁
	 * 
	 * @param activity
	 */
	public static boolean isDestroy(Activity activity) {
		// isDestroyed exists only from API 17, so older devices rely on null and isFinishing
		// alone.
		return activity == null || activity.isFinishing() || (Build.VERSION.SDK_INT < 17 ? false : activity.isDestroyed());
	}

	/**
	 * 退出登录并清除个人信息
	 */
	public static void clearAccount(Context mActivity) {

		// 删除推送别名
		if (ReaderApplication.getInstace().getAccountInfo() != null) {
			// The push alias is removed first, while the account still holds the user id; action 3
			// is the code passed for this alias request.
			TagAliasOperatorHelper.TagAliasBean mTagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
			mTagAliasBean.isAliasAction = true;
			mTagAliasBean.alias = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
			mTagAliasBean.action = 3;
			// The shared sequence is incremented before use, so each alias request gets its own
			// id.
			TagAliasOperatorHelper.sequence++;

			TagAliasOperatorHelper.getInstance().handleAction(mActivity, TagAliasOperatorHelper.sequence, mTagAliasBean);
		}

		ACache mACache = ACache.get(ReaderApplication.applicationContext);
		// Resets login-related preference keys to empty or zero values.
		MySharePreferencesUtils.setParam(mActivity, "isLogin", false);
		MySharePreferencesUtils.setParam(mActivity, "id", 0);
		MySharePreferencesUtils.setParam(mActivity, "userName", "");
		MySharePreferencesUtils.setParam(mActivity, "nickName", "");
		MySharePreferencesUtils.setParam(mActivity, "emailActive", 0);
		MySharePreferencesUtils.setParam(mActivity, "amount", 0);
		MySharePreferencesUtils.setParam(mActivity, "lastlogintime", 0);
		MySharePreferencesUtils.setParam(mActivity, "createTime", 0);
		MySharePreferencesUtils.setParam(mActivity, "comefrom", "");
		MySharePreferencesUtils.setParam(mActivity, "phone", "");
		MySharePreferencesUtils.setParam(mActivity, "realName", "");
		MySharePreferencesUtils.setParam(mActivity, "userSex", "");
		MySharePreferencesUtils.setParam(mActivity, "validDate", 0);
		MySharePreferencesUtils.setParam(mActivity, "userDepartname", 0);
		// A sticky event carrying null means subscribers that register later still receive the
		// logged-out state.
		EventBus.getDefault().postSticky(new MessageEvent.LoginInfoMessageEvent(null));

		mACache.remove("login_siteID_" + ReaderApplication.siteid);// 旧版读者移动客户端会员信息缓存

		// Clears the static login flag last, after preferences, cache and subscribers have been
		// updated.
		ReaderApplication.getInstace().isLogins = false;
	}

	private static boolean isLubo(int position, int lunbo_newsNum) {
		// Positions 0 to n-1 are carousel items. With lunbo_newsNum 3, positions 0, 1 and 2 are
		// skipped, and with 0 nothing is skipped.
		return position <= lunbo_newsNum - 1;
	}

	/** True when a cached unread count (msg1, msg5, msg6) is above zero. */
	public static boolean isDisplayRed(ACache mCache) {
		// Keys are checked in order and the method returns at the first positive count. Values are
		// trimmed, and non-numeric values are skipped instead of failing.
		for (String key : new String[]{"msg1", "msg5", "msg6"}) {
			String count = mCache.getAsString(key);
			try {
				if (count != null && Integer.parseInt(count.trim()) > 0) {
					return true;
				}
			} catch (NumberFormatException ignored) {
			}
		}
		return false;
	}
}
