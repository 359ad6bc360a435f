/*
 * Along with the chosen list, initializePageColumns passes a column limit and two special columns,
 * the subscribe and correlation columns.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 首页栏目 ViewPager：已选栏目、未选栏目与本地栏目
 */
public interface NewsViewPageView extends BaseView {

    void initializePageColumns(ArrayList<Column> columns, int columnQuantityMax, Column subscribeColumn, Column correlationColumn);

    void initializeUnChosenColumns(ArrayList<Column> columns);

    void getLocalColumns(ArrayList<Column> columns);
}
