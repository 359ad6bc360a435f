// Stand-in for the ShareSDK share/sign-in service (not available here): the QZone platform; every
// share or sign-in reports an error to its listener.
package cn.sharesdk.tencent.qzone;

import cn.sharesdk.framework.Platform;

public class QZone extends Platform {
    public static final String NAME = "QZone";

    @Override
    public String getName() {
        return NAME;
    }
}
