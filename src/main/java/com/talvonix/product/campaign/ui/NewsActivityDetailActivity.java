/*
 * Shows the detail page of one campaign item in a WebView built at runtime, and lets the user join
 * it, share it, comment on it and add it to or remove it from favourites. initData reads the item
 * from the launching intent's extras, chooses the content URL and calls loadUrl. loadUrl installs
 * the WebView clients and calls loadData, which starts ActivityDetailPresenterIml. The presenter
 * answers through refreshView, which stores the response, recomputes isFull, redraws the join bar
 * through setState and loads the local active.html template. Collect state moves through
 * checkArticleIsCollected and handleCollectResult, which keep isCollect and opType in step.
 * initData relies on the WebView that initView creates, so initView has to run first.
 */
package com.talvonix.product.campaign.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.galvovex.mobile.common.InfoHelper;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.VideoViewActivity;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.bean.ActivityDetailResponse;
import com.talvonix.product.campaign.presenter.ActivityDetailPresenterIml;
import com.talvonix.product.campaign.presenter.JoinPresenterIml;
import com.talvonix.product.campaign.view.JoinView;
import com.talvonix.product.comment.ui.CommentActivity;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.common.SharedPreferencesUtils;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.utils.ViewUtil;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.newsdetail.model.NewsDetailService;
import com.talvonix.product.newsdetail.v.ICollectView;
import com.talvonix.product.newsdetail.v.INewsDetailView;
import com.talvonix.product.provider.CollectProvider;
import com.talvonix.product.sharesdk.ShareSDKUtils;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.widget.TypefaceEditText;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 活动详情
 */
public class NewsActivityDetailActivity extends BaseActivity implements INewsDetailView,ICollectView,JoinView {
	private static final String TAG = "NewsActivityDetailActivity";
	@Bind(R.id.view_btn_left) LinearLayout backBtn;
	@Bind(R.id.btn_share) ImageView shareBtn;
	@Bind(R.id.view_btn_collect) ImageView  collectBtn;//收藏
	@Bind(R.id.view_btn_collect_cancle) ImageView cancleCollectBtn;//取消
	@Bind(R.id.join_activity) TextView joinActivity ;
	@Bind(R.id.join_layout) FrameLayout joinLayout ;
	@Bind(R.id.join_icon) ImageView joinIcon ;

	@Bind(R.id.ll_webview)FrameLayout mLayoutNewDetal;
	@Bind(R.id.content_init)View webViewInit;
	@Bind(R.id.content_init_progressbar1)View nfProgressBar ;
	
	
	/**
	 * Created in initView rather than taken from the layout, and added into mLayoutNewDetal.
	 * onDestroy destroys it and sets it to null, which is why several later calls check for null
	 * first.
	 */
	WebView webView;
	private View mView;
	/**
	 * Fallback font size used by initData when the readerMsg preferences have no saved
	 * contentViewFontSize.
	 */
	public int i_DEFAULT_FONT_SIZE = 0;
	private int theNewsID;
    int targetNum;
	private boolean isDataCorrect= true;//数据是否是正确的
	/**
	 * Collect type sent to checkCollection and handleCollect. OnClick sets it back to "6" whenever
	 * articleType is "64".
	 */
	private String type = "6";
	private String collectType = "7";
	private String contentUrl;
	/**
	 * Set when a collect request goes out and cleared in handleCollectResult. While it is set,
	 * another tap on either collect button only shows a please-wait toast.
	 */
	private boolean isLoadingCollect = false;
	private int entryType;
	public String articleType;
	private ActivityBean activityBean;
	private String fullNodeName;
	protected Activity instance;
	/**
	 * isCollect and opType always change together. Collected means true and 1, not collected means
	 * false and 0, and opType is passed to the next handleCollect call.
	 */
	private boolean isCollect;
	private Account accountInfo;
	/**
	 * Set only by testNumberIsFull from the server response. Until refreshView runs it stays
	 * false, so setState and JoinIn treat the item as open for sign-up.
	 */
	private boolean isFull;
	private int opType;
	private TypefaceEditText etName;
	private TypefaceEditText etNum;
	int participatorNum;
	private Button ok;
	private JoinPresenterIml presenter;
	private PopupWindow joinWindow;
	private boolean isCollecting;
	private String userName;
	private WindowManager.LayoutParams lp;
	private Window window;
	private final String PHONE_ISNULL_INFO = "请输入手机号";
	private final String NAME_ISNULL_INFO = "请输入姓名";
	private final String PHONE_FORMATE_INFO = "手机号码格式错误";

	private SharedPreferences readerMsg ;
    private SharedPreferences sp;

	private ActivityDetailResponse detailResponse ;
	ActivityDetailPresenterIml  presenterIml ;


	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected String ActivityTitle() {
		return "活动详情";
	}
	@Override
	protected  boolean ActivityIsBackUp() {
		return false;
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.activity_activity_detail;
	}
	/**
	 * Source id passed both to the comment-count request and to CommentActivity.
	 */
	private   int source = 6;
	private int commentNum = 0;

	@Override
	protected void initView(){
		window = getWindow();
		lp = window.getAttributes();
		presenter = new JoinPresenterIml(this,readApp);
		sp = getSharedPreferences("sharedImagePath", MODE_PRIVATE);
		account = getAccountInfo();
		if (account != null && account.getMember() != null)
			userName = account.getMember().getUserName();
		instance = this;
		mContext = this;
		accountInfo = getAccountInfo();

		webView = new WebView(this);
		mLayoutNewDetal.addView(webView);

		//设置不同的WebView样式
				 int densityDpi= getResources().getDisplayMetrics().densityDpi;
					WebSettings.ZoomDensity zoomDensity = 	 WebSettings.ZoomDensity.MEDIUM;
				 switch (densityDpi) {
					 case 120:
						 zoomDensity =  WebSettings.ZoomDensity.CLOSE;
						 break;
					 case 160:
						 zoomDensity =  WebSettings.ZoomDensity.MEDIUM;
						 break;
					 case 240:
						 zoomDensity =  WebSettings.ZoomDensity.FAR;
						 break;
				 }

					WebSettings webSettings = webView.getSettings();
					webSettings.setJavaScriptEnabled(true);
					webSettings.setTextSize(WebSettings.TextSize.NORMAL);
					// Caching is off here and loadUrl also clears the cache, so every visit
					// fetches the page again.
					webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
					webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
					webSettings.setDomStorageEnabled(true);
					webSettings.setDefaultZoom(zoomDensity);//设置默认缩放比例
					webSettings.setAllowFileAccess(true);
					webSettings.setAllowContentAccess(true);

					webView.setScrollbarFadingEnabled(false);
					// These two setters exist only from API 16. The version check keeps older
					// devices from calling them, so they never block file URLs from reading other
					// files or other origins on those devices.
					if (Build.VERSION.SDK_INT >= 16) {
						webSettings.setAllowFileAccessFromFileURLs(false);
						webSettings.setAllowUniversalAccessFromFileURLs(false);

					}
		// For logged-in users, submits the browse-content task each time the view is initialised.
		if (ReaderApplication.isLogins){
			readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType. BROWSE_NEWS_CONTENT);
		}
	}
	@Override
	protected void initData(){
		mContext = this;
		Intent intent = getIntent();
		// The launching intent is given the collect provider URI and the INSERT action. Its extras
		// are left intact and are read just below.
		intent.setData(CollectProvider.CONTENT_URI);
		intent.setAction("android.intent.action.INSERT");
		readApp = (ReaderApplication) getApplication();
		readerMsg = getSharedPreferences("readerMsg", MODE_PRIVATE);
		// getExtras returns null when the intent carries no extras, and the reads that follow
		// would then fail. Callers must therefore always pass the item id, the "data" bean and the
		// other extras.
		Bundle bundle = intent.getExtras();
		theNewsID = bundle.getInt("theNewsID");
		fullNodeName = bundle.getString("fullNodeName");
		thecommentCount = bundle.getInt("thecommentCount", 0);
		commentNumText.setText(thecommentCount+"");
		entryType = bundle.getInt("entryType");
		articleType = bundle.getString("articleType");

		// Entry type 1 shows the separate comment_activity button and hides the whole comment bar.
		if (entryType == 1){
			commentActivity.setVisibility(View.VISIBLE);
			findViewById(R.id.comment_layout).setVisibility(View.GONE);
		}

        // The serialized ActivityBean under "data" is required, because setState and the URL
        // choice below use it at once.
        activityBean = (ActivityBean) bundle.getSerializable("data");
		setState();
		// With no content URL on the bean, the URL is built from the column server, site id and
		// file id, plus the current time in milliseconds so that each request differs. For
		// example, siteID 1 and fileId 42 give columnServer +
		// "activityDetail?siteID=1&fileId=42&time=" followed by the clock value.
		if (StringUtils.isBlank(activityBean.getTheContentUrl())) {
			contentUrl = readApp.columnServer
					+"activityDetail?siteID="+ReaderApplication.siteid
					+"&fileId="+activityBean.getFileId()+"&time="+System.currentTimeMillis();
		}else {
			contentUrl = activityBean.getTheContentUrl();
		}
		bundle.containsKey("thecommentCount");
		Log.i(TAG, "NewsContentViewActivity==theNewsID=initParams=" + theNewsID);
		String fullNodeName = bundle.getString("fullNodeName");
		if (!StringUtils.isBlank(fullNodeName)) {
			this.fullNodeName = fullNodeName;
		}
		contentSize = readerMsg.getInt("contentViewFontSize",
				i_DEFAULT_FONT_SIZE);

			// Shows the progress bar and hides the web container. onPageFinished reverses both.
			setLoading(true);//设置显示加载视图。用于将视图显示出来
			showContentLayout(false);

		loadUrl(0);
	}

    /**
     * Picks the join bar text and colour from statusIndex and isFull. Index 0 and index 2 each
     * grey the bar with fixed text. Any other index greys it as full when isFull is set, and
     * otherwise uses the theme colour with the sign-up text. The join icon is hidden in all four
     * branches. This runs at start and again in refreshView.
     */
    private void setState(){

        if (activityBean.getStatusIndex() == 0){
            joinIcon.setVisibility(View.GONE);
            joinActivity.setText("活动未开始");
            commentActivity.setText("活动已结束");
            joinLayout.setBackgroundResource(R.color.gray);

        }else if (2 == activityBean.getStatusIndex()){
            joinIcon.setVisibility(View.GONE);
            joinActivity.setText("活动已结束");
            commentActivity.setText("活动已结束");
            joinLayout.setBackgroundResource(R.color.gray);

        }else if (isFull){
            joinIcon.setVisibility(View.GONE);
            joinActivity.setText("报名人数已满");
            commentActivity.setText("报名人数已满");
            joinLayout.setBackgroundResource(R.color.gray);
        }else {
            joinIcon.setVisibility(View.GONE);
            joinActivity.setText("我要报名");
            commentActivity.setText("我要报名");
            joinLayout.setBackgroundResource(R.color.theme_color);
        }
    }

	@OnClick({R.id.view_btn_left,
		R.id.btn_share,
        R.id.view_btn_collect,R.id.view_btn_collect_cancle,
        R.id.join_activity, R.id.comment_activity,
        R.id.comment_image
	})
	public void OnClick(View v){
		switch (v.getId()) {
		case R.id.view_btn_left:
			// Back first walks through the WebView's history and only closes the screen when no
			// page is left to go back to.
			if (webView.canGoBack()){
				webView.goBack();
			}else {
				finish();
			}
			break;
        case R.id.join_activity:
			// Joining requires login. A logged-out user gets a toast and the login screen, and
			// JoinIn is not reached.
			if (!ReaderApplication.isLogins){
				ToastUtils.showShort(this,"请先登录");
				startActivity(new Intent(this,NewLoginActivity2.class));
				return;
			}
           JoinIn();
        	break;
        case R.id.comment_image:
         // Comment and share taps that ViewUtil reports as too fast after the previous one are
         // ignored.
         if (ViewUtil.isFastDoubleClick()){
             return;
         }
            gotoCommentActivity(false);
                break;
        case R.id.btn_share:
		     if (ViewUtil.isFastDoubleClick()){
                return;
             }
			// No platform name is given here, and the null is forwarded unchanged to showShare.
			shareShow(null);
			break;
        case R.id.view_btn_collect:
        // Both collect buttons take the same path, and opType from the last known collect state
        // goes with the request.
        case R.id.view_btn_collect_cancle:
    		if (ReaderApplication.isLogins) {
    			if (isLoadingCollect) {
    				ToastUtils.showShort(mContext, "正在处理请稍后");
    			} else {
    				isLoadingCollect = true;
    		        if ("64".equals(articleType)) {
    		            type = "6";
                    }
					// presenterIml is created only in loadData, so this path depends on loadUrl
					// having run first.
					presenterIml.handleCollect(readApp.collectServer, ReaderApplication.siteid, type, theNewsID,opType,activityBean.imageUrl);
    			}
			}else {
    			startActivity(new Intent(mContext, NewLoginActivity2.class));
			}     
        	break;
        default:
        	break;
        }
	}
	/**
	 * Opens CommentActivity with the item id, source, the fixed source type "6", the image, the
	 * title and the node name. isInput is passed through unchanged.
	 */
	public void gotoCommentActivity(boolean isInput) {
		Intent commentIntent = new Intent(mContext, CommentActivity.class);
		Bundle bundle = new Bundle();
		bundle.putBoolean("isInput", isInput);
		bundle.putInt("newsid", theNewsID);
		bundle.putInt("source", source);
		bundle.putString("sourceType", "6");
		bundle.putString("imageUrl", activityBean.getImageUrl());
		bundle.putString("title", activityBean.getTitle());
		bundle.putInt("type", 0);
        bundle.putBoolean("isPdf", false);
		bundle.putString("fullNodeName", fullNodeName);
		commentIntent.putExtras(bundle);
		startActivity(commentIntent);
	}
	/**
	 * Only statusIndex 1 can reach the join form. If the item is full a toast shows; otherwise
	 * JoinActivity opens with the bean, the item id, the device IMEI, the share URL and the title.
	 * Index 0 shows a not-started toast, and any other index shows an ended toast.
	 */
	private void JoinIn() {
		if (ReaderApplication.isLogins){
			Toast.makeText(this,"我要报名",Toast.LENGTH_SHORT);
			if (1 == activityBean.getStatusIndex()) {
                if (isFull) {
                    Toast.makeText(this, "报名人数已满", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("data", activityBean);
                    bundle.putInt("articleId", theNewsID);
                    bundle.putString("deviceId", VertifyUtils.getIMEI(mContext));
                    bundle.putString("articleUrl", activityBean.getShareUrl());
                    bundle.putString("articleTitle", activityBean.getTitle());
                    intent.putExtras(bundle);
                    intent.setClass(mContext, JoinActivity.class);
                    startActivity(intent);
                }
            }else if (activityBean.getStatusIndex() == 0){
			    Toast.makeText(this,"活动还没开始",Toast.LENGTH_SHORT).show();
            }else {
                Toast.makeText(this,"活动已结束",Toast.LENGTH_SHORT).show();
            }
		}else {
			Intent intent = new Intent();
			intent.setClass(mContext, NewLoginActivity2.class);
			startActivity(intent);
		}
	}
	private void loadUrl(int state ){
		webView.clearCache(true);
		webView.setVisibility(View.INVISIBLE);
		webViewInit.setVisibility(View.VISIBLE);
		// The WebView stays hidden behind the init view until these clients show it. After
		// installing them, loadUrl hands off to loadData, whose presenter later calls refreshView
		// to load the template page.
		webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // Runs for every page that reaches 100 percent, including the template that
                // refreshView loads later, so the view event can be sent more than once. Each
                // time, the init view is removed and the cached font size is pushed into the page.
                if (newProgress == 100) {
                	EventSubmitUtil.getInstance(readApp).submitArticleViewEvent(""+theNewsID, fullNodeName);
					webViewInit.setVisibility(View.GONE);
					if (isDataCorrect) {
					   webView.setVisibility(View.VISIBLE);
									}
					setDefaultContentSize();
                }

            }
        });
		webView.setWebViewClient(new WebViewClient(){
			@Override
			public void onReceivedError(WebView view, int errorCode,String description, String failingUrl) {
				super.onReceivedError(view, errorCode, description, failingUrl);
					webViewInit.setVisibility(View.VISIBLE);
					webView.setVisibility(View.INVISIBLE);
			}

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				Log.i(TAG, "shouldOverrideUrlLoading url = " + url);
				if (StringUtils.isBlank(url)) {
					return true;
				}
				if (url.startsWith("http://")
						|| url.startsWith("https://")
						|| (url.startsWith("file://") && isTemplateFileUrl(url))) {
					Log.i(TAG, TAG
							+ "-shouldOverrideUrlLoading-url-" + url);
					webView.loadUrl(url);
					
				}
				if (url.contains("share://")) {
					if (url.contains("wechatmoments")) {// 微信朋友
						shareShow(WechatMoments.NAME);
					} else if (url.contains("wechat")) {// 微信
						shareShow(Wechat.NAME);
					} else if (url.contains("qzone")) {// qq空间
						shareShow(QQ.NAME);
					} else if (url.contains("sinaweibo")) {// 新浪微博
						shareShow(SinaWeibo.NAME);
					}
					return true;
				}
				if (true == onPhoneAndMapUrl(url)) {
					return true;
				}
				if (url.contains("video")) {
					if (url.indexOf("http") != -1) {
						Uri.parse(url.substring(url.indexOf("http")));
						Intent intent = new Intent();
						intent.setClass(NewsActivityDetailActivity.this, VideoViewActivity.class);
						intent.putExtra("url", url.substring(url.indexOf("http")));
						startActivityForResult(intent, 0xca);
					}else {
						ToastUtils.showShort(mContext, "视频路径或格式错误");
					}
				}
				return true;
			}
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// When a page finishes, the progress bar is hidden and the web container that
				// initData hid is shown.
				setLoading(false);
				showContentLayout(true);
			}
		});
		webView.setOnTouchListener(new ZoomTypeListener());
		if (webView!=null) webView.loadUrl("javascript:funFromjs()");
		loadData();//加载正文数据内容

	}
	@Override
	protected void saveContentFontSize(int contentSize) {//保存字号
		HashMap<String, Object> hashMap = new HashMap<String, Object>();
		hashMap.put("contentViewFontSize", contentSize);
		SharedPreferencesUtils.sharedPreferencesSave(readerMsg, hashMap);
		ACache.get(this).put("detailFontSize_siteID_"+ReaderApplication.siteid,contentSize+"");
	}

	
	/**
	 * 设置webview默认字号大小
	 * 如果缓存中未设置，则采用网页默认大小，即设置为0
	 */
	protected void setDefaultContentSize(){
		String contentSizeStr = ACache.get(this).getAsString("detailFontSize_siteID_"+ReaderApplication.siteid);
		// Null, empty and the literal text "null" all fall back to 0; a cached "3" gives 3. A
		// non-numeric value would make parseInt throw NumberFormatException.
		if(contentSizeStr != null && !"".equalsIgnoreCase(contentSizeStr) && !"null".equalsIgnoreCase(contentSizeStr)){
			contentSize = Integer.parseInt(contentSizeStr);
		}else{
			contentSize = 0;
		}
		changeDefaultFontSize(contentSize);
	}
	
	@Override
	protected void changeDefaultFontSize(int defaultSize){//设置默认字号
        // Passes the size to the page's changeFontSize as a quoted string, so 2 becomes
        // javascript:changeFontSize('2').
        String url = "javascript:changeFontSize('" + defaultSize + "')";
		if (webView!=null)webView.loadUrl(url);
	}



	public void shareShow(String name) {
    	// Both share events are sent before the response check. They are therefore counted even
    	// when no detail has arrived and no share sheet appears.
    	EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(""+theNewsID, fullNodeName);
    	XY5EventSubmitUtil.getInstance(readApp).submitArticleShareEvent(theNewsID+"", fullNodeName);
		// The share takes title, content and image from the detail response. The link is
		// activityShare plus "/" plus the item id, so id 42 gives activityShare + "/42".
		if (detailResponse != null) {
			String contentUrlStr = readApp.activityShare+"/"+theNewsID;
			if (detailResponse.subtitle != null) {
				try {
					detailResponse.subtitle.toString();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			ShareSDKUtils.getInstance(this).showShare(
					detailResponse.title,
					detailResponse.content,
					"",
					detailResponse.imageUrl,
					contentUrlStr, name);
		}
	}

	private boolean onPhoneAndMapUrl(String url) {
		String decodedUrl = EncodeReplace(url);
		JSONObject jsonObject = null;
		String content = decodedUrl.replace("file:///", "");
		if (decodedUrl.startsWith("http")) {
			return true;
		}
		String address = null;
		String num = null;
		try {
			jsonObject = new JSONObject(content);
		} catch (JSONException e) {
			e.printStackTrace();

		}
		if (jsonObject != null) {
			try {
				// getString throws when the key is missing, so a missing "map" leaves address null
				// and the "numbers" key is tried next.
				address = jsonObject.getString("map");
			} catch (JSONException e) {
				address = null;
				e.printStackTrace();
			}
			try {
				num = jsonObject.getString("numbers");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			if(address!= null) {
				return true;
			} else if(num != null) {
				String callNum [] = num.split(",");
				startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + callNum[0])));
				return true;
			} else {
				return false;
			}
		} else {
			return false;
		}
	}

	/**
	 * Resolves both the URL path and the template directory to canonical paths before comparing
	 * them, so ".." segments are resolved first. A path equal to the directory, or under it after
	 * a separator, passes; a sibling such as localClientTemplate2 fails on the separator check. A
	 * null path or an I/O error returns false.
	 */
	private boolean isTemplateFileUrl(String url) {
		try {
			String path = Uri.parse(url).getPath();
			if (path == null) {
				return false;
			}
			String base = new File(getApplicationContext().getFilesDir(), "FounderReader/localClientTemplate").getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			return target.equals(base) || target.startsWith(base + File.separator);
		} catch (IOException e) {
			return false;
		}
	}

	/**
	 * Decodes percent-escapes as UTF-8, and "+" also becomes a space. If the charset is
	 * unsupported it returns an empty string, which onPhoneAndMapUrl then treats as non-JSON.
	 */
	private String EncodeReplace(String url) {
		try {
			return URLDecoder.decode(url, "utf-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		return "";
	}



	@Override
	protected void initListener() {
		
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		
	}

	@Override
	public void showLoading() {
		
	}

	@Override
	public void hideLoading() {
		
	}

	@Override
	public void showException(String message) {
		
	}

	@Override
	public void showNetError() {
		
	}

	@Override
	public void onItemClick(View view) {
		
	}

	@Override
	public void showToast(String message) {
	
	}

	@Override
	public void showError(String message) {

	}

	@Override
	public void showError(boolean isNetError, Throwable e) {
		
		
	}


	private void loadData(){
		markReadStatus();
		// The presenter is created even when offline or when the URL is blank, so
		// setCollectButtonBg and the collect button can still use it. It is given its views and
		// started only when the network check passes and the URL is not blank. The comment count
		// and the collect check run in every case.
		presenterIml = new ActivityDetailPresenterIml(221,theNewsID,contentUrl);
		if ((InfoHelper.checkNetWork(mContext))
				&& (!StringUtils.isBlank(contentUrl))) {
			presenterIml.setView(this);
			presenterIml.setCollectView(this);
			presenterIml.start();
		}
		setNewsCommentNum();
		setCollectButtonBg();//设置收藏按钮状态
	}

	private void setCollectButtonBg() {
		presenterIml.checkCollection(readApp.collectServer, theNewsID, ReaderApplication.siteid, type);
	}

	@Bind(R.id.comment_activity) TextView commentActivity;
	@Bind(R.id.comment_image) ImageView commentBtn;
	@Bind(R.id.view_bottom_comment_num) TextView commentNumText;
	int thecommentCount ;
	/**
	 * 获取新闻评论数目*/
	public void setNewsCommentNum() {
		// Asks for the count with the column server, item id and source. A non-empty reply
		// replaces the count taken from the intent, and a failure shows 0.
		NewsDetailService.getInstance().getNewsCommentCount(readApp.columnServer, theNewsID, source,
				new CallBackListener<String>() {
					@Override
					public void onSuccess(String data) {
						if (data != null && data.length() > 0) {
                             commentNumText.setText(data+"");
						}
					}

					@Override
					public void onFail(String msg) {
						if(commentNumText != null){
							commentNumText.setText("0");
						}
					}

					@Override
					public void onStart() {}
				});
	}

	private void markReadStatus() {
		// Marks the item read only when ReadStatusHelper reports that read marking is on.
		if(ReadStatusHelper.isReadStatusMarked(mContext)){
			ReadStatusHelper.newsRead(instance, mContext, theNewsID);
		}
	}


	@Override
	public void setLoading(boolean isLoading) {
		nfProgressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
	}

	@Override
	public void showContentLayout(boolean isContent) {
		mLayoutNewDetal.setVisibility(isContent ? View.VISIBLE : View.GONE);
	}

	@Override
	public void refreshView(Object data) {
		// Copies the start and end times into the bean, then recomputes isFull before setState,
		// because setState reads it. The template page is loaded last.
		detailResponse = (ActivityDetailResponse)data;
		activityBean.setStartTime(detailResponse.startTime);
        activityBean.setEndTime(detailResponse.endTime);
		testNumberIsFull();
        setState();
		LoadArticleUrl();
	}

	private void testNumberIsFull() {
		try {
			// Full once participatorNum reaches targetNum: a target of "50" with 50 participants
			// is full, and 49 participants is not. A targetNum that fails to parse leaves isFull
			// unchanged.
			if (Integer.valueOf(detailResponse.targetNum) > detailResponse.participatorNum) {
				isFull = false;
			} else {
				isFull = true;
			}
		}catch (Exception e){
			e.printStackTrace();
		}
	}

	private void LoadArticleUrl() {
		// Built from the app's files directory, so the URL ends in
		// /localClientTemplate/active.html and links inside the page that stay in that directory
		// pass isTemplateFileUrl. TEMPLATE_URL is static, so every instance shares it and each
		// call overwrites it.
		String TEMPLATE_PATH = "file://"+getApplicationContext() .getFilesDir() + "/FounderReader" + "/localClientTemplate/";
		TEMPLATE_URL = TEMPLATE_PATH + "active.html";
		if (webView!=null && TEMPLATE_URL!=null && !TEMPLATE_URL.trim().equals("")) {
			Log.i(TAG, TAG+"TEMPLATE_URL==="+TEMPLATE_URL);
			webView.loadUrl(TEMPLATE_URL);
		}
	}private static String TEMPLATE_URL = "";
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Destroys the WebView and sets it to null, so the later calls that check for null do
		// nothing.
		if(webView!=null){
			webView.removeAllViews();
			webView.destroy();
			webView = null;
		}
	}

	@Override
	public void prepareToCollect() {
		// Both collect buttons stay unclickable until checkArticleIsCollected makes them clickable
		// again.
		collectBtn.setClickable(false);
		cancleCollectBtn.setClickable(false);
	}

	@Override
	public void checkArticleIsCollected(boolean collected) {
		collectBtn.setClickable(true);
		cancleCollectBtn.setClickable(true);
		// Only one of the two buttons is visible at a time: the cancel button while collected, and
		// the collect button otherwise.
		if (collected) {// 当前为已被收藏的状态
			isCollect = true;
			opType = 1;
			collectBtn.setVisibility(View.GONE);
			cancleCollectBtn.setVisibility(View.VISIBLE);
		}else{// 当前为未被收藏得状态
			isCollect = false;
			opType = 0;
			collectBtn.setVisibility(View.VISIBLE);
			cancleCollectBtn.setVisibility(View.GONE);
		}
	}
	@Override
	public void handleCollectResult(String res) {
		// Only the exact reply "true" counts as success, and it flips the state based on
		// isCollect. Any other reply leaves the state unchanged and shows an error toast.
		// isLoadingCollect is cleared in both cases so the user can try again.
		if (!StringUtils.isBlank(res)&&"true".equals(res)) {
			EventSubmitUtil.getInstance(readApp).submitArticleFavoriteEvent(""+theNewsID, fullNodeName);
			if (isCollect) {
				ToastUtils.showShort(mContext, "已从我的收藏中移除");
				collectBtn.setVisibility(View.VISIBLE);
				cancleCollectBtn.setVisibility(View.GONE);
				isCollect = false;
				opType = 0;
			} else {
				ToastUtils.showShort(mContext, "收藏成功");
				collectBtn.setVisibility(View.GONE);
				cancleCollectBtn.setVisibility(View.VISIBLE);
				isCollect = true;
				opType = 1;
			}
		}else{
			ToastUtils.showShort(mContext, "收藏接口异常");
		}
		isLoadingCollect = false;

	}

	@Override
	public void JoinSucess(String result) {
		// An empty result shows a submit-failed toast. "true" closes the join window if it is
		// showing and confirms the sign-up, "false" shows a system-error toast, and any other
		// string does nothing.
		if(TextUtils.isEmpty(result)){
			Toast.makeText(getApplicationContext(),"提交失败，请稍后重试",Toast.LENGTH_SHORT).show();
		}else{
			switch (result){
				case "true":
					if (joinWindow != null && joinWindow.isShowing()) {
						joinWindow.dismiss();
					}
					Toast.makeText(getApplicationContext(),"成功参加活动",Toast.LENGTH_SHORT).show();
					break;
				case "false":
					Toast.makeText(getApplicationContext(),"系统错误，请稍后重试",Toast.LENGTH_SHORT).show();
					break;
			}
		}
	}
}
