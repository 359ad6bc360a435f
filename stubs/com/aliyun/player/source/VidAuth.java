// Stand-in for the Aliyun player SDK (not available here): a media source given by video id and
// play authorisation of the Aliyun video service.
package com.aliyun.player.source;

public class VidAuth extends SourceBase {
    private String vid;
    private String playAuth;
    private String region;
    private long authTimeout;

    public void setVid(String vid) {
        this.vid = vid;
    }

    public void setPlayAuth(String playAuth) {
        this.playAuth = playAuth;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setAuthTimeout(long authTimeout) {
        this.authTimeout = authTimeout;
    }
}
