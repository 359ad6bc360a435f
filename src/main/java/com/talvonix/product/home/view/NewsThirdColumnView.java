/*
 * Success delivers the columns; failure delivers only a message string.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.bean.Column;

import java.util.ArrayList;

/**
 * 三级栏目
 */
public interface NewsThirdColumnView {

    void getThirdColumn(ArrayList<Column> thirdColumns);

    void showGetThirdColumnError(String message);
}
