/*
 * Fallback BridgeHandler that replies with an empty string whenever a reply channel is given.
 */
package com.talvonix.product.social.webview.jsbridge;

/**
 * Answers messages that no handler takes with an empty reply, so the page's callback still runs.
 */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        // With no reply channel there is nothing to answer, so the call does nothing.
        if (function != null) {
            function.onCallBack("");
        }
    }
}
