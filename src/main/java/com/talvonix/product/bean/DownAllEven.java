/*
 * Holds one boolean, false unless setAll(true) is called, and stores nothing else.
 */
package com.talvonix.product.bean;

/**
 * 下载全部标识
 */
public class DownAllEven {
    private boolean isAll;
    public boolean isAll() {
        return isAll;
    }

    public void setAll(boolean all) {
        isAll = all;
    }
}
