/*
 * The left and right lists each arrive as an ArrayList of Column, and the right pane has its own
 * loading indicator calls.
 */
package com.talvonix.product.discovery.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 发现栏目添加页：左侧为父栏目，右侧为所选父栏目下的栏目
 */
public interface AddDiscoveryView extends BaseView {

    void showRightLoading();

    void hideRightLoading();

    void getLeftSubscribeColumn(ArrayList<Column> columns);

    void getRightSubscribeColumn(ArrayList<Column> columns);
}
