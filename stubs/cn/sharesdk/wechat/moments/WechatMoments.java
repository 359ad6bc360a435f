// Stand-in for the ShareSDK share/sign-in service (not available here): the WeChat Moments platform;
// the WeChat client is not installed here, so every share reports that to its listener.
package cn.sharesdk.wechat.moments;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.wechat.friends.Wechat;

public class WechatMoments extends Platform {
    public static final String NAME = "WechatMoments";

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    protected Throwable unavailable() {
        // Always this error in this stub, whether or not WeChat is installed.
        return new Wechat.WechatClientNotExistException();
    }
}
