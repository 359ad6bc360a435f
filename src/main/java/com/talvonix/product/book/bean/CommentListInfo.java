/*
 * Adds the average comment grade, fixed at construction, to a page of models and its page count.
 */
package com.talvonix.product.book.bean;

import java.util.ArrayList;

public class CommentListInfo extends ModelListInfo {

    private float avgGrade;

    public CommentListInfo(ArrayList<Object> models, int pagesum, float avgGrade) {
        super(models, pagesum);
        this.avgGrade = avgGrade;
    }

    public float getAvgGrade() {
        return avgGrade;
    }
}
