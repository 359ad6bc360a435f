/*
 * Holds one id, label and value triple of Strings with no checks, so any of them may be null and
 * nothing keeps label and value in step.
 */
package com.talvonix.product.bean;

import java.io.Serializable;

/**
 * A dictionary entry {id, label, value}.
 */
public class DictBean implements Serializable {

    private String id;
    private String label;
    private String value;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
