/*
 * Callback contract for reporting bytes read against total length, plus a completion flag.
 */
package com.talvonix.product.core.glide;

public interface ProgressListener {

    /**
     * 更新进度
     */
    void update(long bytesRead, long contentLength, boolean done);
}
