/*
 * Mutable third-level node of the column customisation tree, between ChildNewsBean above and
 * ChildSonChildNewsBean below. It has the same shape as ChildNewsBean except that its id is a
 * String.
 */
package com.talvonix.product.memberCenter.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Third level of the column customisation tree: a followable column with its own subcolumns;
 * im_lines tells whether its group is expanded.
 */
public class ChildSonNewsBean implements Serializable {
    private String id;
    private String name;
    private boolean follow;
    /**
     * Independent of follow, because each has its own setter: expanding a group does not change
     * whether it is followed.
     */
    private boolean im_lines;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ChildSonChildNewsBean> list;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isFollow() {
        return follow;
    }

    public void setFollow(boolean follow) {
        this.follow = follow;
    }

    public boolean isIm_lines() {
        return im_lines;
    }

    public void setIm_lines(boolean im_lines) {
        this.im_lines = im_lines;
    }

    public List<ChildSonChildNewsBean> getList() {
        return list;
    }

    public void setList(List<ChildSonChildNewsBean> list) {
        this.list = list;
    }
}
