/*
 * Hosts one column screen inside a single activity. The static launchers pack a Column, and for
 * tabs a child list, into the intent extras; getBundleExtras keeps those extras. initData then
 * reads the column back, attaches the fragment that ColumnUtils.getMainFragment builds for it, and
 * either titles the bar with the column name or hides the bar. initData relies on the stored
 * bundle and on the bound views being present. setFragment has to run before the title check,
 * because that check inspects the fragment it picks.
 */
package com.talvonix.product.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.newsFragments.TabViewPagerFargment;
import com.talvonix.product.util.ColumnUtils;

import java.util.ArrayList;

/**
 * 
 * 包名：com.talvonix.product.home.ui 类描述：社交所有的 Activity 放在
 * 一个Activity 用加载不同的fragment 的方式组成不同的界面
 *
 */
public class ColumnFragmentActivity extends BaseActivity {
	/**
	 * Intent extras kept by getBundleExtras; initData and setFragment read from it.
	 */
	private Bundle bundle = null;
	@Bind(R.id.title_submit)
	TextView rightBtn;

	@Override
	protected void getBundleExtras(Bundle bundle) {
		this.bundle = bundle;

	}

	@Override
	protected int getContentViewLayoutID() {
		return R.layout.member_center_activity_fullscreen;
	}

	private FragmentManager fm;
	private Fragment fragment;
	/**
	 * Column taken from the "column" extra; setTitleBar and flingToRight both dereference it.
	 */
	private Column currentColumn;

	@Override
	protected void initView() {
		bactT.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initListener() {

	}

	@Override
	protected void initData() {
		// If no extras were stored this call fails on the null bundle, and a missing "column" key
		// leaves currentColumn null.
		currentColumn = (Column) bundle.getSerializable("column");

		fm = getSupportFragmentManager();
		// Must come before isShowTitle, which tests the fragment that setFragment leaves in the
		// field.
		setFragment();

		if (isShowTitle()) {
			setTitleBar();
		} else {
			hidenTitleView();
		}

	}

	private void hidenTitleView() {
		title_bar_layout.setVisibility(View.GONE);
	}

	/**
	 * True unless the hosted fragment is a TabViewPagerFargment; a null fragment also counts as
	 * showing the title.
	 */
	private boolean isShowTitle() {
		return !(fragment instanceof TabViewPagerFargment);
	}

	@Bind(R.id.tv_home_title)
	TextView tvHomeTitle;
	@Bind(R.id.title_bar_layout)
	View title_bar_layout;
	@Bind(R.id.view_btn_left)
    LinearLayout bactT;//左边返回的按钮

	private void setTitleBar() {
		String title = currentColumn.getColumnName();
		tvHomeTitle.setText(title);
	}

	/**
	 * Makes the right title-bar button visible on every call, so callers always receive a shown
	 * view to set up.
	 */
	public View getRightBtn()
	{
		rightBtn.setVisibility(View.VISIBLE);
		return rightBtn;
	}

	@Override
	protected boolean isHideNavigation() {
		return false;
	}

	private void setFragment() {
		// After the activity is recreated, the manager can already hold a restored fragment in
		// this container; reusing it avoids adding a second copy.
		fragment = fm.findFragmentById(R.id.fl_member_center_container);
		if (fragment == null) {
			fragment = ColumnUtils.getMainFragment(this,currentColumn,null);
			// The intent's extras (e.g. a tab pager's "columns") join the column's own arguments.
			fragment.getArguments().putAll(bundle);

			// Only a non-null fragment is committed into the container.
			if (fragment != null) {
				fm.beginTransaction()
						.add(R.id.fl_member_center_container, fragment)
						.commit();
			}
		}
	}

	@Override
	public boolean flingToRight(float velocityX, float velocityY) {
		// Returns false for style index 301 or 1000001 and true for every other index.
		if (currentColumn.getColumnStyleIndex() == 301)
			return false;
		if(currentColumn.getColumnStyleIndex() == 1000001)
			return false;
		return true;
	}

	@Override
	protected boolean ActivityIsBackUp() {
		return true;
	}

	@Override
	protected String ActivityTitle() {
		return "个人中心";
	}

	/**
	 * Stores the column under the "column" key that initData reads back.
	 */
	public static void startActivity(Context context, Column item) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("column", item);

		intent.putExtras(bundle);

		intent.setClass(context, ColumnFragmentActivity.class);

		context.startActivity(intent);
	}
	/**
	 * Builds a Column carrying only a style and a name, with the int style stored as its decimal
	 * string, e.g. 301 becomes "301".
	 */
	public static void startActivity(Context context, int columnStyle, String columnName) {
		Column item = new Column();
		item.setColumnStyle(""+columnStyle);
		item.setColumnName(columnName);
		startActivity(context,item);
	}


	/**
	 * Launches with a placeholder Column of style "1000001" that has no name, plus the child list
	 * under "columns". setFragment merges both extras into the fragment's arguments.
	 */
	public static void startColumnTabActivity(Context context, ArrayList<Column> childColumns) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();

		Column item = new Column();

		item.setColumnStyle("1000001");
		bundle.putSerializable("column", item);
		bundle.putSerializable("columns",childColumns);

		intent.putExtras(bundle);

		intent.setClass(context, ColumnFragmentActivity.class);

		context.startActivity(intent);
	}


}
