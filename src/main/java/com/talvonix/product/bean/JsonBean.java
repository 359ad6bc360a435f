/*
 * Holds only a name; getPickerViewText returns that same field, so the picker label and getName
 * always agree.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * A picker entry (province, industry ...) shown by its name.
 */
public class JsonBean implements Serializable {

    private String name;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPickerViewText() {
        return name;
    }
}
