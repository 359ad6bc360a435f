package com.talvonix.product.view;

import android.view.View;

/**
 * 这是listview的事件监听
 */
public interface Myclick {
	
	 
	/**
	 * @param positionid
	 *            这是当前的位置 类型
	 * @param view
	 *            被点击的视图
	 * @param id
	 *            这是点击那个的position 类型
	 */
	void Myclick(int positionid, View view,int id);

	/**
	 * @param positionid
	 *            这是当前的位置 类型
	 * @param view
	 *            被长按的视图
	 * @param id
	 *            这是点击那个的position 类型
	 */
	void MyLongClick(int positionid, View view,int id);
	
	/**
	 * The group, child and nested-child callbacks differ only in how many extra int indexes they
	 * carry. Implementers must provide all five methods.
	 */
	void OnGroupClick(int i, View view, int id);

	void OnChildClick(int i, View view, int id, int j);
	
	void OnSonChildClick(int i, View view, int id, int j, int q, int w);
 
}
