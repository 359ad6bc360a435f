/*
 * Callback contract that receives a message a page sent through the bridge and answers it through
 * the given reply channel.
 */
package com.talvonix.product.social.webview.jsbridge;

/**
 * Answers a message a page sends through the bridge; function carries the reply back.
 */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
