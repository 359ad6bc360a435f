/*
 * Two-level region data: each category has an id, a name and its child regions, and each child has
 * just an id and a name. All fields have getters only, and children is null unless set.
 */
package com.talvonix.product.politicalSituation.bean;

import java.util.List;

/**
 * 地区分类（getCats?code=REGION 的数组元素）及其下级地区
 */
public class LocalPsBean {

    private int catID;
    private String catName;
    private List<ChildrenEntity> children;

    public int getCatID() {
        return catID;
    }

    public String getCatName() {
        return catName;
    }

    public List<ChildrenEntity> getChildren() {
        return children;
    }

    public static class ChildrenEntity {

        private int catID;
        private String catName;

        public int getCatID() {
            return catID;
        }

        public String getCatName() {
            return catName;
        }
    }
}
