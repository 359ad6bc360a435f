// Stand-in for the Aliyun player SDK (not available here): one information report of the player;
// the stand-in player never decodes, so it makes none.
package com.aliyun.player.bean;

public class InfoBean {
    private InfoCode code;
    private long extraValue;

    public InfoCode getCode() {
        return code;
    }

    public long getExtraValue() {
        return extraValue;
    }
}
