/*
 * Shows a title bar and a text view on layout member_center_activity_fullscreen3, filling the text
 * from a raw resource chosen by column id. The static launchers put a Column into the intent
 * extras and getBundleExtras keeps them. initData reads the column back, sets the title from its
 * name, and loads the text for column id 245 or 246. No fragment is attached here, so the title
 * bar is not hidden by isShowTitle.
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

import java.io.BufferedReader;
import java.io.InputStreamReader;

/**
 * 
 * 包名：com.talvonix.product.home.ui 类描述：社交所有的 Activity 放在
 * 一个Activity 用加载不同的fragment 的方式组成不同的界面
 *
 */
public class ColumnFragmentActivity4 extends BaseActivity {
	/**
	 * Extras kept by getBundleExtras and read by initData.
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
		return R.layout.member_center_activity_fullscreen3;
	}

	private FragmentManager fm;
	private Fragment fragment;
	/**
	 * Column from the "column" extra; initData, setTitleBar and flingToRight dereference it.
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
		// A null stored bundle makes this call fail; a missing "column" key leaves currentColumn
		// null, and the columnId checks below then fail.
		currentColumn = (Column) bundle.getSerializable("column");

		fm = getSupportFragmentManager();
		setFragment();

		// The fragment field is never assigned in this class, so it stays null and this branch
		// always sets the title.
		if (isShowTitle()) {
			setTitleBar();
		} else {
			hidenTitleView();
		}
		// 按栏目 id 显示对应的原始文本资源
		if(currentColumn.columnId == 245)
		{
			txtView.setText(getFromTiaokuan());
		}
		else if(currentColumn.columnId == 246){
			// Any other column id leaves txtView unchanged.
			txtView.setText(getFromShengming());
		}

	}
   

    
    
	/**
	 * Reads the shengming raw resource line by line. readLine drops line terminators and the loop
	 * adds none back, so the two lines "a" and "b" produce "ab". On any exception it prints the
	 * stack trace and returns "" rather than the partial text.
	 */
	public String getFromShengming() {

		String currentStr = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(
					getResources().openRawResource(R.raw.shengming));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null)
				currentStr += line;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		return currentStr;
	}
	/**
	 * Reads the tiaokuan raw resource the same way as getFromShengming, joining lines with no
	 * separator and returning "" if anything fails.
	 */
	public String getFromTiaokuan() {

		String currentStr = "";
		try {
			InputStreamReader inputReader = new InputStreamReader(
					getResources().openRawResource(R.raw.tiaokuan));
			BufferedReader bufReader = new BufferedReader(inputReader);
			String line = "";
			while ((line = bufReader.readLine()) != null)
				currentStr += line;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}

		return currentStr;
	}

	
	private void hidenTitleView() {
		title_bar_layout.setVisibility(View.GONE);
	}

	/**
	 * Always true here, since fragment stays null and null is not a TabViewPagerFargment.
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
	@Bind(R.id.txtView) 
	TextView txtView;
	

	private void setTitleBar() {
		String title = currentColumn.getColumnName();
		tvHomeTitle.setText(title);
	}

	/**
	 * Makes the right button visible each time before returning it.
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
	}

	@Override
	public boolean flingToRight(float velocityX, float velocityY) {
		// Returns false for style index 301 or 1000001 and true otherwise.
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
	 * Stores the column under the "column" key that initData reads; the column's columnId then
	 * decides which text is shown.
	 */
	public static void startActivity(Context context, Column item) {
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putSerializable("column", item);

		intent.putExtras(bundle);

		intent.setClass(context, ColumnFragmentActivity4.class);

		context.startActivity(intent);
	}
	/**
	 * The created Column carries only style and name, so its columnId matches neither 245 nor 246
	 * unless Column sets one by default.
	 */
	public static void startActivity(Context context, int columnStyle, String columnName) {
		Column item = new Column();
		item.setColumnStyle(""+columnStyle);
		item.setColumnName(columnName);
		startActivity(context,item);
	}

}
