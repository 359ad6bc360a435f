// Stand-in for the Aliyun player SDK (not available here): a media source.
package com.aliyun.player.source;

public abstract class SourceBase {
}
