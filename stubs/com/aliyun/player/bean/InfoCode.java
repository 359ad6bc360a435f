// Stand-in for the Aliyun player SDK (not available here): kinds of player information report.
package com.aliyun.player.bean;

public enum InfoCode {
    CurrentPosition,
    CurrentDownloadSpeed
}
