/*
 * Carries one episode's check change together with whether all episodes are now checked.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * Event: an episode of the download list was (un)checked; all says whether every one is.
 */
public class SelectEven implements Serializable {

    /**
     * Identifies the episode that changed; as an int it is 0 when unset.
     */
    private int id;
    private boolean check;
    /**
     * Sent with each change, so a receiver can update a select-all control without counting the
     * episodes itself.
     */
    private boolean all;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
}
