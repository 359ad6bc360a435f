// Stand-in for the ShareSDK one-click share screen (not available here): the hook that adjusts a
// share for one platform just before it is sent; nothing is ever sent here.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {

    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
