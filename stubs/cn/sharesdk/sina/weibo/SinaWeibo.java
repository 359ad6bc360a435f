// Stand-in for the ShareSDK share/sign-in service (not available here): the Sina Weibo platform; every
// share or sign-in reports an error to its listener.
package cn.sharesdk.sina.weibo;

import cn.sharesdk.framework.Platform;

public class SinaWeibo extends Platform {
    public static final String NAME = "SinaWeibo";

    @Override
    public String getName() {
        return NAME;
    }
}
