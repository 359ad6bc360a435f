/*
 * Wraps a single boolean, read by isALl and written by setALl, that defaults to false.
 */
package com.talvonix.product.bean;

public class DownListEven {
    private boolean isALl;
    public boolean isALl() {
        return isALl;
    }

    public void setALl(boolean ALl) {
        isALl = ALl;
    }
}
