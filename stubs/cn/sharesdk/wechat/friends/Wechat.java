// Stand-in for the ShareSDK share/sign-in service (not available here): the WeChat platform; the
// WeChat client is not installed here, so every share or sign-in reports that to its listener.
package cn.sharesdk.wechat.friends;

import cn.sharesdk.framework.Platform;

public class Wechat extends Platform {
    public static final String NAME = "Wechat";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable unavailable() {
        // Always this error in this stub. The real ShareSDK reports it only when the WeChat client
        // is missing.
        return new WechatClientNotExistException();
    }

    /** The error a WeChat action ends with when the WeChat client is missing. */
    public static class WechatClientNotExistException extends Exception {
        public WechatClientNotExistException() {
            super("The WeChat client is not installed");
        }
    }
}
