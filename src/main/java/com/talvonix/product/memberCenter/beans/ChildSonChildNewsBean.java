/*
 * Leaf of the column customisation tree: it has no child list and no expand flag. It holds only an
 * id, a name and a follow flag, all changed in place by the setters.
 */
package com.talvonix.product.memberCenter.beans;

import java.io.Serializable;

/**
 * Fourth level of the column customisation tree: a column that can be followed.
 */
public class ChildSonChildNewsBean implements Serializable {
    /**
     * A String, like the third level, while the second level uses an int.
     */
    private String id;
    private String name;
    private boolean follow;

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
}
