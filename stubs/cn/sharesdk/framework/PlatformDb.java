// Stand-in for the ShareSDK share/sign-in service (not available here): the stored sign-in data of a
// platform; nobody can sign in here, so it holds no user.
package cn.sharesdk.framework;

public class PlatformDb {
    private String userId;
    private String userName;

    public String getUserId() {
        // Always null in this stub, since nothing sets it. The real ShareSDK returns the signed-in
        // user's id.
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    void clear() {
        userId = null;
        userName = null;
    }
}
