/*
 * Shows a book's preview images as a paged carousel with position dots. myOnCreateView reads
 * bookID and shelvesID from the arguments and calls load. Its getData asks DataManager for the URL
 * list, and a non-null result goes straight to setContent. setContent either shows the empty tip
 * or builds the dots and sets up the ViewPager inside the PagerContainer, where each page is an
 * ImageView that Glide fills from the URL at its position.
 */
package com.talvonix.product.book.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.book.adapter.ImagePagerAdapter;
import com.talvonix.product.core.utils.DataManager;
import com.talvonix.product.widget.PagerContainer;

import java.util.List;

public class ImagePreviewFragment extends MayBeEmptyFragment {
	private final static String tag = "ImagePreviewFragment";
	private ViewGroup containerDots;
	private ViewPager vp;
	private final int WIDTH_OF_IMAGE = 250;
	private final int HEIGHT_OF_IMAGE = 350;

	@Override
	protected void setEmptyTip(TextView tvEmpty) {
		tvEmpty.setText(R.string.preview_images_empty);
	}

	@Override
	Object getData(String bookId, String shelvesId) {
		// A non-null list makes load call setContent right away; the result must be a List of URL
		// strings.
		return DataManager.getPreviewImageUrlList(bookId, shelvesId);
	}

	@Override
	void setContent(View view, Object data) {
		PagerContainer container = (PagerContainer) view.findViewById(R.id.pager_container);
		List list = (List) data;
		// With no images the whole pager container is hidden, so only the empty tip remains.
		if (list.size() == 0) {
			showEmptyView();
			container.setVisibility(View.GONE);
		} else {
			containerDots = (ViewGroup) view
					.findViewById(R.id.ll_container_dots);
			setDotsContainer(list.size());
			container.setDotsContainer(containerDots);
			vp = container.getViewPager();
			vp.setAdapter(new PreviewImageAdapter(list));
			// Keeping every page alive (for example all 4 pages for 4 images) avoids reloading
			// images while swiping. setClipChildren(false) lets neighbouring pages show beside the
			// current one across the 15 px margin.
			vp.setOffscreenPageLimit(list.size());
			vp.setPageMargin(15);
			vp.setClipChildren(false);
		}
	}

	@Override
	View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.image_preview_detail, container,
				false);
	}

	@Override
	void myOnCreateView(Bundle savedInstanceState) {
		String bookId = null;
		String shelvesId = "1";
		Bundle bundle = getArguments();
		if (null != bundle) {
			bookId = bundle.getString("bookID");
			shelvesId = bundle.getString("shelvesID", "1");
		}
		if (!TextUtils.isEmpty(bookId)) {
			load(bookId, shelvesId);
		}
	}

	private void setDotsContainer(int size) {
		// A single image gets no dots; otherwise one dot per image is added, and only the first
		// starts red.
		if (1 == size) {
			return;
		}
		for (int i = 0; i < size; i++) {
			ImageView dot = (ImageView) View.inflate(mActivity,
					R.layout.dot_imageview, null);
			if (i == 0) {
				dot.setImageResource(R.drawable.dot_red);
			}
			containerDots.addView(dot);
		}
	}

	private class PreviewImageAdapter extends ImagePagerAdapter {

		public PreviewImageAdapter(List<Object> list) {
			super(list);
			mActivity.getResources().getDimensionPixelSize(R.dimen.preview_image_width);
			mActivity.getResources().getDimensionPixelSize(R.dimen.preview_image_height);
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			ImageView view = (ImageView) View.inflate(mActivity,R.layout.preview_image_item,null);
			// The cast requires each list entry to be a String URL; the returned view serves as
			// the adapter's key for this page.
			Glide.with(mActivity).load((String) list.get(position)).into(view);
			container.addView(view);
			return view;
		}
	}
}
