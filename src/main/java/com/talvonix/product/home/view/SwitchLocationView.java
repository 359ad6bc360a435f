/*
 * The left and right lists are both Column lists, and the right pane has its own loading indicator
 * calls.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 切换地区：左侧为上级地区，右侧为所选地区下的栏目
 */
public interface SwitchLocationView extends BaseView {

    void showRightLoading();

    void hideRightLoading();

    void getLeftItemColumns(ArrayList<Column> columns);

    void getRightItemColumns(ArrayList<Column> columns);
}
