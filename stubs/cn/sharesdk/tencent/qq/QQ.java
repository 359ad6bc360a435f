// Stand-in for the ShareSDK share/sign-in service (not available here): the QQ platform; every
// share or sign-in reports an error to its listener.
package cn.sharesdk.tencent.qq;

import cn.sharesdk.framework.Platform;

public class QQ extends Platform {
    public static final String NAME = "QQ";

    @Override
    public String getName() {
        return NAME;
    }
}
