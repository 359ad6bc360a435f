/*
 * Shows a horizontal row of related book covers, each of which opens that book's detail screen.
 * myOnCreateView reads bookID and shelvesID and calls load, but getData returns null, so
 * setContent is not reached through load and must be called with a List of CityBookModel. Each
 * cover is a FrameLayout holding the cover image beneath an overlay drawable.
 */
package com.talvonix.product.book.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.book.BookDetailActivity;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.util.ScreenAdapter;

import java.util.List;

public class RelBookFragment extends MayBeEmptyFragment {
	private LinearLayout lay_relbook;
	private static final int PREVIEW_ITEMS_COUNT = 5;
	public static final String INTENT_EXTRA_KEY_BOOK_ID = "bookID";
	private String bookID;
	private String shelvesID="1";

	@Override
	protected void setEmptyTip(TextView tvEmpty) {
		tvEmpty.setText(R.string.comments_empty);
	}

	@Override
	Object getData(String bookId, String shelvesId) {
		return null;
	}

	@Override
	void setContent(View view, Object data) {
		// Clearing first keeps repeated setContent calls from stacking duplicate covers.
		lay_relbook.removeAllViews();
		List<CityBookModel> list = (List<CityBookModel>) data;
		if (list.size() == 0) {
			showEmptyView();
		} else {
			// Cell width, height and left margin are 110, 142 and 36 scaled by
			// ScreenAdapter.ComputeWidth, and this single params object is shared by every cell.
			int cx= ScreenAdapter.getInstance(mActivity).ComputeWidth(110);
			int cy= ScreenAdapter.getInstance(mActivity).ComputeWidth(142);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(cx, cy);
			params.setMargins(ScreenAdapter.getInstance(mActivity).ComputeWidth(36), 0, 0, 0);
			for (final CityBookModel city : list) {
				FrameLayout lay = new FrameLayout(this.getActivity());
				FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
				ImageView bookiv=new ImageView(mActivity);
				bookiv.setScaleType(ImageView.ScaleType.FIT_XY);
				Glide.with(mActivity).load(city.coverUrl).into(bookiv);
				// The overlay is added after the cover image, so it is drawn on top; both fill the
				// whole frame.
				ImageView coveriv=new ImageView(mActivity);
				coveriv.setScaleType(ImageView.ScaleType.FIT_XY);
				coveriv.setBackgroundResource(R.drawable.coverleftbg);
				lay.addView(bookiv, params2);
				lay.addView(coveriv, params2);
				lay_relbook.addView(lay, params);
				// The tag carries the model, so the listener reads the clicked book from the view
				// itself.
				bookiv.setTag(city);
				bookiv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View clicked) {
						CityBookModel model=(CityBookModel)clicked.getTag();
						final Intent intent = new Intent(mActivity, BookDetailActivity.class);
						// Only the book id is passed; the new detail screen receives no shelvesID
						// extra.
						intent.putExtra("bookID", model.bookId);
						startActivity(intent);
					}
				});
			}
		}
	}

	@Override
	View inflateView(LayoutInflater inflater, ViewGroup container) {
		return inflater.inflate(R.layout.rel_book, container, false);
	}

	@Override
	void myOnCreateView(Bundle savedInstanceState) {
		lay_relbook = (LinearLayout) view.findViewById(R.id.lay_relbook);
		Bundle bundle = getArguments();
		if (null != bundle) {
			bookID = bundle.getString(INTENT_EXTRA_KEY_BOOK_ID);
			shelvesID = bundle.getString("shelvesID","1");
		}
		// shelvesID keeps its "1" default when the arguments lack it, and nothing loads without a
		// non-empty book id.
		if (!TextUtils.isEmpty(bookID)) {
			load(bookID, shelvesID);
		}
	}

	/**
	 * Converts dp to pixels, rounding half up for positive values: at density 2.0, 10.3 dp gives
	 * 20.6 + 0.5 = 21.1, truncated to 21.
	 */
	public static int dip2px(Context context, float dipValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (dipValue * scale + 0.5F);
	}
	/**
	 * Inverse conversion: at density 1.5, 30 px gives 20 + 0.5 = 20.5, truncated to 20; the
	 * rounding holds only for non-negative input.
	 */
	public static int px2dip(Context context, float pxValue)
	{
		float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5F);
	}
}
