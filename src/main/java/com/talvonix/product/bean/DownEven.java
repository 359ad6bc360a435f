/*
 * Carries a single flag that defaults to false, so a new event announces leaving edit mode unless
 * setEdit(true) is called.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * Event: the download manager enters or leaves edit mode.
 */
public class DownEven implements Serializable {

    private boolean edit;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
