// Stand-in for the ShareSDK share/sign-in service (not available here): the listener through which
// every platform action reports its result; here it only ever hears onError or onCancel.
package cn.sharesdk.framework;

import java.util.HashMap;

public interface PlatformActionListener {

    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
