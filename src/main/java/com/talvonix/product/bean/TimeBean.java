/*
 * Holds one choice in a list of timer options, with a display label, a numeric value and a
 * selection flag.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * A sleep-timer choice: its label, minutes (data) and whether it is chosen.
 */
public class TimeBean implements Serializable {

    /**
     * A String id, separate from the display text in time.
     */
    private String id;
    private String time;
    /**
     * Primitive, so 0 when unset.
     */
    private int data;
    /**
     * Primitive, so every option starts unchecked; exclusivity is not enforced here.
     */
    private boolean check;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
