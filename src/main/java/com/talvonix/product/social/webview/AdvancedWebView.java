package com.talvonix.product.social.webview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talvonix.product.social.webview.jsbridge.BridgeHandler;
import com.talvonix.product.social.webview.jsbridge.BridgeWebViewClient;
import com.talvonix.product.social.webview.jsbridge.CallBackFunction;

import org.json.JSONException;
import org.json.JSONObject;


/**
 * WebView for the social pages: reports page, error, download and external-link events to a
 * Listener, and carries a small JavaScript bridge. A page sends a message by loading
 * "jsbridge://message?data=" + encodeURIComponent(JSON {handlerName, data, callbackId}); the
 * message goes to the handler (the default handler when none is named) and its reply is passed to
 * window.JSBridge._handleResponse(callbackId, reply) in the page.
 */
public class AdvancedWebView extends WebView {
    private static final String TAG = "AdvancedWebView";
    public static final String BRIDGE_SCHEME = "jsbridge://";

    public interface Listener {
        void onPageStarted(String url, Bitmap favicon);

        void onPageFinished(String url);

        void onPageError(int errorCode, String description, String failingUrl);

        void onDownloadRequested(String url, String suggestedFilename, String mimeType, long contentLength,
                                 String contentDisposition, String userAgent);

        void onExternalPageRequest(String url);
    }

    private Listener mListener;
    private BridgeHandler mDefaultHandler;

    public AdvancedWebView(Context context) {
        super(context);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public AdvancedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        if (isInEditMode()) {
            return;
        }
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this));
        setDownloadListener(new DownloadListener() {
            @Override
            public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
                                        long contentLength) {
                if (mListener != null) {
                    mListener.onDownloadRequested(url, URLUtil.guessFileName(url, contentDisposition, mimetype),
                            mimetype, contentLength, contentDisposition, userAgent);
                }
            }
        });
    }

    /**
     * @param activity the screen showing this view
     */
    public void setListener(Activity activity, Listener listener) {
        mListener = listener;
    }

    public Listener getListener() {
        return mListener;
    }

    /**
     * The handler for bridge messages that name no handler.
     */
    public void setDefaultHandler(BridgeHandler handler) {
        mDefaultHandler = handler;
    }

    public void setGeolocationEnabled(boolean enabled) {
        getSettings().setGeolocationEnabled(enabled);
    }

    /**
     * Handles a "jsbridge://message?data=..." address loaded by the page.
     */
    public void handleBridgeMessage(String url) {
        String data = Uri.parse(url).getQueryParameter("data");
        if (data == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject(data);
            final String callbackId = message.optString("callbackId", null);
            BridgeHandler handler = mDefaultHandler;
            if (handler == null) {
                Log.w(TAG, "no handler for " + message.optString("handlerName"));
                return;
            }
            handler.handler(message.optString("data", null), new CallBackFunction() {
                @Override
                public void onCallBack(String reply) {
                    if (callbackId != null) {
                        sendResponse(callbackId, reply);
                    }
                }
            });
        } catch (JSONException e) {
            Log.e(TAG, "bad bridge message " + data, e);
        }
    }

    private void sendResponse(String callbackId, String reply) {
        String script = "window.JSBridge && window.JSBridge._handleResponse("
                + JSONObject.quote(callbackId) + "," + JSONObject.quote(reply == null ? "" : reply) + ");";
        evaluateJavascript(script, null);
    }
}
