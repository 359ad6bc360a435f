// Stand-in for the ShareSDK share/sign-in service (not available here): the e-mail platform; every
// share or sign-in reports an error to its listener.
package cn.sharesdk.system.email;

import cn.sharesdk.framework.Platform;

public class Email extends Platform {
    public static final String NAME = "Email";

    @Override
    public String getName() {
        return NAME;
    }
}
