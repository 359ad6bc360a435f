/*
 * Pages a list of fragments in a ViewPager by adding each fragment to the FragmentManager and then
 * placing its root view in the pager container. instantiateItem returns that view, so
 * isViewFromObject compares by identity and destroyItem only removes the view while the fragment
 * stays added. getItemPosition always answers POSITION_NONE, so setFragments with its
 * notifyDataSetChanged makes the pager rebuild every page. getItem also records the fragment last
 * asked for, which getCurrentFragment returns.
 */
package com.talvonix.product.question.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.talvonix.product.R;
import com.talvonix.product.widget.niceTabLayoutVp.NiceTabLayout;

import java.util.ArrayList;

public class QuestionFragmentPagerAdapter extends PagerAdapter implements NiceTabLayout.IconTabProvider {
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();

	private ArrayList<String> titles = new ArrayList<String>();

	private FragmentManager mFragmentManager;

	private Fragment currentFragment;

	public QuestionFragmentPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments, ArrayList<String> titles) {

		mFragmentManager = fm;
		this.fragments = fragments;
		this.titles = titles;
	}

	/**
	 * Does not notify the pager; titles needs an entry for each fragment position that
	 * getPageTitle is asked about.
	 */
	public void setTitles(ArrayList<String> titles){
		this.titles = titles;
	}

	/**
	 * 销毁页卡
	 */
	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}

	/**
	 * 初始化页卡
	 */
	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		Fragment frag = getItem(position);
		if (!frag.isAdded()) {
			// The fragment is added without a container; executePendingTransactions runs the add
			// at once so getView is ready below, and commitAllowingStateLoss lets it run even
			// after state was saved.
			FragmentTransaction fragmentTransaction = mFragmentManager.beginTransaction();
			fragmentTransaction.add(frag, frag.getClass().getName());
			fragmentTransaction.commitAllowingStateLoss();
			mFragmentManager.executePendingTransactions();
		}

		// The parent check skips a view already in a container; a fragment with no view returns
		// null.
		if (frag.getView() != null && frag.getView().getParent() == null) {
			container.addView(frag.getView());//为viewpager增加布局
		}

		return frag.getView();
	}

	public Fragment getItem(int position) {
		// This is the fragment last instantiated, which need not be the page on screen.
		currentFragment = fragments.get(position);

		return currentFragment;
	}

	public Fragment getCurrentFragment() {
		if (currentFragment != null) {
			return currentFragment;
		}

		return null;
	}

	public void setFragments(ArrayList<Fragment> fragments, ArrayList<String> titles) {
		this.fragments = fragments;
		this.titles = titles;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return fragments.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * tab的标题
	 */
	@Override
	public CharSequence getPageTitle(int position) {
		return titles.get(position);
	}

	@Override
	public int getItemPosition(Object object) {

		// POSITION_NONE：刷新时重建所有页卡
		return POSITION_NONE;

	}

	@Override
	public int getPageIconResId(int position) {
		return R.drawable.icon;
	}

}
