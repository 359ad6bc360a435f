// Stand-in for the ShareSDK share/sign-in service (not available here): looks platforms up by name.
// The platforms it returns report an error for every action.
package cn.sharesdk.framework;

import cn.sharesdk.facebook.Facebook;
import cn.sharesdk.google.GooglePlus;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.system.email.Email;
import cn.sharesdk.system.text.ShortMessage;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.twitter.Twitter;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.LinkedHashMap;
import java.util.Map;

public class ShareSDK {
    private static Map<String, Platform> platforms;

    private static synchronized Map<String, Platform> platforms() {
        if (platforms == null) {
            platforms = new LinkedHashMap<String, Platform>();
            Platform[] all = {new Wechat(), new WechatMoments(), new QQ(), new QZone(), new SinaWeibo(),
                    new Facebook(), new GooglePlus(), new Twitter(), new Email(), new ShortMessage()};
            for (Platform p : all) {
                platforms.put(p.getName(), p);
            }
        }
        return platforms;
    }

    /** Returns null for a name no platform has. */
    public static Platform getPlatform(String name) {
        return platforms().get(name);
    }

    public static Platform[] getPlatformList() {
        return platforms().values().toArray(new Platform[0]);
    }

    /**
     * Does nothing in this stub. The real ShareSDK clears its cached platform data.
     */
    public static void deleteCache() {
    }

    public static void removeCookieOnAuthorize(boolean remove) {
    }
}
