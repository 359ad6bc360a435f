/*
 * Holds three numbers that together say which version of a column list is cached: a type, a
 * version and a site id. The version is a long, while type and site are ints. No method compares
 * versions, so deciding whether the cache is stale is left to the caller.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * The version of a column type's cached column list, per site.
 */
public class NewsColumnAttBean implements Serializable {

    private int newsColumnAttType;
    /**
     * Defaults to 0 until set.
     */
    private long newsColumnAttVersion;
    private int newsSiteId;

    public int getNewsColumnAttType() {
        return newsColumnAttType;
    }

    public void setNewsColumnAttType(int newsColumnAttType) {
        this.newsColumnAttType = newsColumnAttType;
    }

    public long getNewsColumnAttVersion() {
        return newsColumnAttVersion;
    }

    public void setNewsColumnAttVersion(long newsColumnAttVersion) {
        this.newsColumnAttVersion = newsColumnAttVersion;
    }

    public int getNewsSiteId() {
        return newsSiteId;
    }

    public void setNewsSiteId(int newsSiteId) {
        this.newsSiteId = newsSiteId;
    }
}
