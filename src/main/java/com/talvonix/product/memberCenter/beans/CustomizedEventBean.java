/*
 * Top level of the two-level event customisation list: a named group with its ChildEventBean
 * topics and an expand flag. Neither the group nor its topics carry a follow flag, unlike the
 * column tree.
 */
package com.talvonix.product.memberCenter.beans;

import java.io.Serializable;
import java.util.List;

/**
 * A topic group in the event customisation list; im_lines tells whether it is expanded.
 */
public class CustomizedEventBean implements Serializable {
    private String name;
    private boolean im_lines;
    /**
     * Null until set, so check it before iterating.
     */
    private List<ChildEventBean> list;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isIm_lines() {
        return im_lines;
    }

    public void setIm_lines(boolean im_lines) {
        this.im_lines = im_lines;
    }

    public List<ChildEventBean> getList() {
        return list;
    }

    public void setList(List<ChildEventBean> list) {
        this.list = list;
    }
}
