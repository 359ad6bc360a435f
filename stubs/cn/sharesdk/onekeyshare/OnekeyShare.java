// Stand-in for the ShareSDK one-click share screen (not available here): collects the share and,
// on show, reports a share error to its callback, as no platform can be reached.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

public class OnekeyShare {
    private String platform;
    private String title;
    private String titleUrl;
    private String text;
    private String url;
    private String imagePath;
    private String imageUrl;
    private boolean silent;
    private ShareContentCustomizeCallback customizeCallback;
    private PlatformActionListener callback;

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleUrl(String titleUrl) {
        this.titleUrl = titleUrl;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback customizeCallback) {
        this.customizeCallback = customizeCallback;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /**
     * Reports the share as failed (action Platform.ACTION_SHARE) on the main thread. The platform
     * passed is the one set with setPlatform, or null when none was chosen.
     */
    public void show(Context context) {
        // Every setter except setPlatform and setCallback is ignored, and nothing is shown. The
        // real OnekeyShare opens its share screen, or shares directly when silent, and calls
        // onComplete on success.
        final PlatformActionListener target = callback;
        if (target == null) {
            return;
        }
        final Platform chosen = platform == null ? null : ShareSDK.getPlatform(platform);
        final Throwable reason = new IllegalStateException("Sharing is not available on this device");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(chosen, Platform.ACTION_SHARE, reason);
            }
        });
    }
}
