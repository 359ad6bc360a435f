// Stand-in for the ShareSDK share/sign-in service (not available here): a share/sign-in platform.
// No platform client or service is reachable, so every action reports an error to its listener.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public abstract class Platform {
    public static final int ACTION_AUTHORIZING = 1;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private PlatformActionListener listener;
    private final PlatformDb db = new PlatformDb();

    public abstract String getName();

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public PlatformActionListener getPlatformActionListener() {
        return listener;
    }

    /** Only chooses between the client app and a web page for signing in; neither exists here. */
    public void SSOSetting(boolean disabled) {
    }

    /** The platform's client app is not installed here. */
    public boolean isClientValid() {
        // Always false in this stub. The real ShareSDK returns true when the platform's client app
        // is installed.
        return false;
    }

    /** No sign-in was ever completed here. */
    public boolean isAuthValid() {
        return false;
    }

    public void removeAccount(boolean removeCookie) {
        db.clear();
    }

    public PlatformDb getDb() {
        return db;
    }

    /** Asks for the signed-in user's profile: fails, as the platform cannot be reached. */
    public void showUser(String account) {
        // Only ever reports an error in this stub. The real ShareSDK fetches the profile and calls
        // onComplete on success.
        reportError(listener, ACTION_USER_INFOR);
    }

    /** The reason every action fails; platforms with a client app name its absence. */
    protected Throwable unavailable() {
        return new IllegalStateException(getName() + " is not available on this device");
    }

    void reportError(final PlatformActionListener target, final int action) {
        if (target == null) {
            return;
        }
        final Throwable reason = unavailable();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                target.onError(Platform.this, action, reason);
            }
        });
    }

    @Override
    public String toString() {
        return getName();
    }

    /** What a share sends to a platform. */
    public static class ShareParams {
        private String text;
        private String imageUrl;

        public void setText(String text) {
            this.text = text;
        }

        public String getText() {
            return text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageUrl() {
            return imageUrl;
        }
    }
}
