/*
 * Shows an About Us page in a WebView placed inside the fl_about_us frame, with a progress bar
 * that follows the load. initView attaches both clients and adds the inherited webView to the
 * frame, and initData then loads the page from the application's root URL. The two inner clients
 * only toggle the progress bar and keep link navigation in the same view.
 */
package com.talvonix.product.memberCenter.ui;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.WebViewBaseActivity;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * - 关于我们
 */
public class AboutActivity extends WebViewBaseActivity {
	@Bind(R.id.fl_about_us)
	FrameLayout flAboutUs;

	@Bind(R.id.content_init_progressbar)
	MaterialProgressBar contentInitProgressbar;

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		return "关于我们";
	}

	@Override
	protected void initView() {
		super.initView();
		webView.setWebViewClient(new AboutWebViewClient());
		webView.setWebChromeClient(new AboutWebChromeClient());
		flAboutUs.addView(webView);
	}

	@Override
	protected void initData() {
		webView.loadUrl(readApp.rootUrl+"other/aboutus.html");
	}

	@Override
	protected void getBundleExtras(Bundle extras) {

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.about;
	}

	@Override
	protected void initListener() {

	}


	private class AboutWebViewClient extends WebViewClient {
		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			contentInitProgressbar.setVisibility(View.VISIBLE);
		}

		@Override
		public void onPageFinished(WebView view, String url) {

		}

		/**
		 * Loading the link in this same WebView and returning true tells the WebView that the host
		 * handled it, so links open inside this page.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.i(TAG_LOG, TAG_LOG + "-shouldOverrideUrlLoading-url-" + url);
			webView.loadUrl(url);
			return true;
		}
	}

	private class AboutWebChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// Progress runs from 0 to 100 and the bar hides only at 100, so a value such as 60
			// keeps it visible.
			if (newProgress == 100) {
				contentInitProgressbar.setVisibility(View.GONE);
			} else {
				contentInitProgressbar.setVisibility(View.VISIBLE);
			}
		}
	}
}
