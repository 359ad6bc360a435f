/*
 * geServieColumns carries the parent columnId so the view can match the child columns to the
 * parent it requested.
 */
package com.talvonix.product.home.view;

import com.talvonix.product.bean.Column;
import com.talvonix.product.welcome.view.base.BaseView;

import java.util.ArrayList;

/**
 * 服务页：父栏目及其下的服务栏目
 */
public interface HomeServiceView extends BaseView {

    void getParentColumns(ArrayList<Column> columns);

    void geServieColumns(int columnId, ArrayList<Column> columns);
}
