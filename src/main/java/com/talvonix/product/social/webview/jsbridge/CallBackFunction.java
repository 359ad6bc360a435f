/*
 * Reply channel that a BridgeHandler calls with its answer text.
 */
package com.talvonix.product.social.webview.jsbridge;

/**
 * Carries a bridge reply back to the page.
 */
public interface CallBackFunction {
    void onCallBack(String data);
}
