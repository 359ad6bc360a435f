// Stand-in for the ShareSDK share/sign-in service (not available here): the Facebook platform; every
// share or sign-in reports an error to its listener.
package cn.sharesdk.facebook;

import cn.sharesdk.framework.Platform;

public class Facebook extends Platform {
    public static final String NAME = "Facebook";

    @Override
    public String getName() {
        return NAME;
    }
}
