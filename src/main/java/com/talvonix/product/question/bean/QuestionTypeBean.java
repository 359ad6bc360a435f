/*
 * One Q&A category, an id paired with its display name; Serializable so it can be stored with Java
 * serialization.
 */
package com.talvonix.product.question.bean;

import java.io.Serializable;

/**
 * 问答分类（getCats?code=DISCUSSTYPE 的数组元素）
 */
public class QuestionTypeBean implements Serializable {

    private int catID;
    private String catName;

    public int getCatID() {
        return catID;
    }

    public String getCatName() {
        return catName;
    }
}
