// Stand-in for the ShareSDK share/sign-in service (not available here): the text message platform; every
// share or sign-in reports an error to its listener.
package cn.sharesdk.system.text;

import cn.sharesdk.framework.Platform;

public class ShortMessage extends Platform {
    public static final String NAME = "ShortMessage";

    @Override
    public String getName() {
        return NAME;
    }
}
