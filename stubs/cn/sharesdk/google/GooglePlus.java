// Stand-in for the ShareSDK share/sign-in service (not available here): the Google+ platform; every
// share or sign-in reports an error to its listener.
package cn.sharesdk.google;

import cn.sharesdk.framework.Platform;

public class GooglePlus extends Platform {
    public static final String NAME = "GooglePlus";

    @Override
    public String getName() {
        return NAME;
    }
}
