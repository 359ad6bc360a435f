/*
 * Pager adapter that shows one inflated slide per string, with the string in the slide's text
 * view; the pager creates and removes pages on demand, and the page count is the list size.
 */
package com.galvovex.xingzhou.zmd.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.widget.TextView;

import com.galvovex.xingzhou.zmd.view.LazyViewPager;
import com.talvonix.product.R;

import java.util.ArrayList;
import java.util.List;

/**
 * ViewPager的适配器
 */
public class LViewPagerAdapter extends PagerAdapter {

	private Context context;
	private List<String> texts;
	private List<View> list;


	public LViewPagerAdapter(Context context, List<String> texts) {
		this.context = context;
		this.texts = texts;
		list = new ArrayList<View>();

	}


	@Override
	public void destroyItem(View container, int position,
							Object object) {
		// The container is cast to LazyViewPager; any exception here is only printed, so a failed
		// removal does not stop the pager.
		try {
			((LazyViewPager) container).removeView((View) object);

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public Object instantiateItem(View container, int position) {
		View view = View.inflate(context, R.layout.layout_slide_item, null);
		TextView textView = (TextView) view.findViewById(R.id.tv_text);
		textView.setText(texts.get(position));
		list.add(view);
		((LazyViewPager) container).addView(view);
		return view;
	}

	@Override
	public int getCount() {
		return texts.size();//返回的数据的个数
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// Holds because instantiateItem returns the page view itself as its key object.
		return view == object;
	}

}
