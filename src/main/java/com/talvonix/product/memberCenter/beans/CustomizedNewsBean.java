/*
 * Root of the four-level column customisation tree. CustomizedNewsBean holds ChildNewsBean, which
 * holds ChildSonNewsBean, which holds ChildSonChildNewsBean. This is the only level without a
 * follow flag; it carries a columnId string instead.
 */
package com.talvonix.product.memberCenter.beans;

import java.io.Serializable;
import java.util.List;

/**
 * First level (group) of the column customisation tree; im_lines tells whether it is expanded.
 */
public class CustomizedNewsBean implements Serializable {
    private String columnId;
    private String name;
    private boolean im_lines;
    /**
     * Null until set, so callers must check it before walking down the tree.
     */
    private List<ChildNewsBean> list;

    public String getColumnId() {
        return columnId;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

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

    public List<ChildNewsBean> getList() {
        return list;
    }

    public void setList(List<ChildNewsBean> list) {
        this.list = list;
    }
}
