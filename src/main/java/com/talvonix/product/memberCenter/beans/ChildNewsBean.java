/*
 * Mutable second-level node of the column customisation tree. It sits under CustomizedNewsBean and
 * holds ChildSonNewsBean children. Its follow and im_lines flags are separate, and the setters
 * change them in place.
 */
package com.talvonix.product.memberCenter.beans;

import java.io.Serializable;
import java.util.List;

/**
 * Second level of the column customisation tree: a followable column (id is the column id) with
 * its subcolumns; im_lines tells whether it is expanded.
 */
public class ChildNewsBean implements Serializable {
    /**
     * An int here, while the third and fourth levels use a String id.
     */
    private int id;
    private String name;
    private boolean follow;
    private boolean im_lines;
    /**
     * Null until set, so callers walking the tree must check it before iterating.
     */
    private List<ChildSonNewsBean> list;

    public int getId() {
        return id;
    }

    public void setId(int id) {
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

    public List<ChildSonNewsBean> getList() {
        return list;
    }

    public void setList(List<ChildSonNewsBean> list) {
        this.list = list;
    }
}
