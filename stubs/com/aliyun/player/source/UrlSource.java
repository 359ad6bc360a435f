// Stand-in for the Aliyun player SDK (not available here): a media source given by URL.
package com.aliyun.player.source;

public class UrlSource extends SourceBase {
    private String uri;

    public void setUri(String uri) {
        this.uri = uri;
    }
}
