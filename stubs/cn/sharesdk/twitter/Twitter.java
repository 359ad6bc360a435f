// Stand-in for the ShareSDK share/sign-in service (not available here): the Twitter platform; every
// share or sign-in reports an error to its listener.
package cn.sharesdk.twitter;

import cn.sharesdk.framework.Platform;

public class Twitter extends Platform {
    public static final String NAME = "Twitter";

    @Override
    public String getName() {
        return NAME;
    }
}
