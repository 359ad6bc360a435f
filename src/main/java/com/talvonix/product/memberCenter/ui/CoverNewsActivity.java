/*
 * Shows a full-screen cover page taken from the cached app configuration, either as an image or as
 * a web page, with a back button that closes the screen. initView puts a WebView created in code
 * into the web container. initData reads the cached config and hands it to displayAd, which picks
 * the image or web path by page type. onDestroy tears the WebView down. Without a cached config
 * the bundled default image is shown.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.view.VideoView;
import com.talvonix.product.welcome.beans.ConfigResponse;

public class CoverNewsActivity extends BaseActivity {
	@Bind(R.id.covernews_image) ImageView imageView;
	@Bind(R.id.covernews_video) VideoView videoView;
	@Bind(R.id.covernews_webview) FrameLayout webViewFrameLayout;
	@Bind(R.id.covernews_back) ImageView back;
	/**
	 * Created in initView rather than bound from the layout; displayAd and onDestroy both use this
	 * instance.
	 */
	private WebView webView;
	/**
	 * The page types displayAd handles. Any other page type shows nothing beyond the layout
	 * defaults.
	 */
	public static final int PAGE_TYPE_PIC = 0;
	public static final int PAGE_TYPE_WEB = 1;

	@OnClick({ R.id.covernews_back })
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.covernews_back:
				finish();
				break;
		}
	}

	@Override
	protected String ActivityTitle() {
		return "";
	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.covernews_activity;
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return false;
	}

	@Override
	protected void initView() {
		webView = new WebView(this);
		webViewFrameLayout.addView(webView);
	}

	@Override
	protected void initData() {
		showSplashAd();
	}

	@Override
	protected void initListener() {
		
	}

	@Override
	protected void getBundleExtras(Bundle extras) {
		
	}
	
	private void showSplashAd() {
		// The cache key is built from the application's appID, so each app id has its own cached
		// config.
		String asString = mCache.getAsString("cache_config_appID_" + ReaderApplication.appID);

		ConfigResponse findConfig = null;
		// An absent or empty string, or the literal string "null", counts as no config.
		if (asString != null && !"null".equalsIgnoreCase(asString) && asString.length() > 0) {
			findConfig = ConfigResponse.objectFromData(asString);
		} 
		if (findConfig == null) {
			videoView.setVisibility(View.GONE);
			imageView.setVisibility(View.VISIBLE);
			imageView.setImageResource(R.drawable.default2x);
			return;
		} 
		else {
			displayAd(findConfig);
		}
	}
	
	private void displayAd(ConfigResponse configArticle) {
		switch (configArticle.getPageType()) {
		case PAGE_TYPE_PIC:  //图片
			// Falls back from the big to the middle to the small picture URL; if all three are
			// blank, the default image is set instead.
			String imagePath = configArticle.getPicUrlBig();
			if (StringUtils.isBlank(imagePath))
				imagePath = configArticle.getPicUrlMiddle();
			if (StringUtils.isBlank(imagePath))
				imagePath = configArticle.getPicSmall();
			if (StringUtils.isBlank(imagePath)) {
				this.imageView.setImageResource(R.drawable.default2x);
			} else {
				videoView.setVisibility(View.GONE);
				this.imageView.setVisibility(View.VISIBLE);
				Glide.with(getApplicationContext())
						.load(imagePath)
						.crossFade(300)
						.placeholder(R.drawable.default2x)
						.diskCacheStrategy(DiskCacheStrategy.ALL)
						.into(imageView);
			}
			break;
			
		case PAGE_TYPE_WEB: //网页
			String url = configArticle.getPageUrl();
			// Only URLs beginning with "http" are loaded; any other URL makes the method return
			// with nothing changed.
			if ((StringUtils.isBlank(url)) || (!url.startsWith("http"))) {
				return;
			} else {
				imageView.setVisibility(View.GONE);
				webViewFrameLayout.setVisibility(View.VISIBLE);
				setWebView(webView);
				webView.loadUrl(url);	
			}
			break;
		}
	}
	
	protected void setWebView(WebView webView) {
		webView.setWebViewClient(new WebViewClient() {
			// Returning true after loading the URL keeps followed links inside this WebView
			// instead of handing them to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != videoView) {
			videoView.destroyDrawingCache();
		}

		// The WebView is detached from its container before it is destroyed.
		if (null != webViewFrameLayout) {
			webViewFrameLayout.removeAllViews();
		}

		if (null != webView){
			webView.removeAllViews();
			webView.destroy();
		}
	}
}
