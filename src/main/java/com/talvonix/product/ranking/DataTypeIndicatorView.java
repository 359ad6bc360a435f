/*
 * Segmented tab strip: tabs are TextViews in an inner horizontal LinearLayout, with three default
 * titles. Exactly one tab, mTxtCurrent, is highlighted, and the first and last tabs get rounded
 * backgrounds. A user tap moves the highlight, calls the outer listener at once and, under
 * RankUserActivity, sends what 999 to rankHandler. Highlighting from code, through selectDataType
 * or setTabItemTitles, instead posts the outer listener call 500 ms later.
 */
package com.talvonix.product.ranking;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.util.ScreenAdapter;

public class DataTypeIndicatorView extends LinearLayout {
	private final static int Color_Text_Normal = 0xff969696;
	private final static int Color_Text_Highlight = 0xffffffff;
	private LinearLayout inner = null;

	private TextView mTxtCurrent = null;
	private TextView mTxtFirst = null;
	private TextView mTxtLast = null;

	/**
	 * Set only during a user tap so that highLightTextView skips its delayed listener call, which
	 * would otherwise repeat the direct call below.
	 */
	private boolean userClick = false;

	private int mTextPadding = 0;
	private int mTextTBPadding = 0;
	/**
	 * One LayoutParams instance shared by every tab; its width is set to the scaled 200 in the
	 * constructor.
	 */
	private LinearLayout.LayoutParams txtViewLp = new LinearLayout.LayoutParams(
			LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
	private OnClickListener outerClickListner = null;
	private OnClickListener itemClickListner = new OnClickListener() {
		@Override
		public void onClick(View v) {
			if (v == null || !(v instanceof TextView))
				return;

			// Tapping the tab that is already selected does nothing, so no listener call or
			// message is sent.
			if (v == mTxtCurrent)
				return;

			userClick = true;
			resetTextViewColor(mTxtCurrent);
			mTxtCurrent = (TextView) v;
			highLightTextView(mTxtCurrent);

			if (outerClickListner != null) {
				outerClickListner.onClick(v);
			}

			userClick = false;
			
			
			if (getContext() instanceof  RankUserActivity ){
				
				RankUserActivity activity=(RankUserActivity) getContext();
				
				Message msg=new Message();
				msg.what=999;
				
				activity.rankHandler.sendMessage(msg);
			}
			
		}
	};

	public DataTypeIndicatorView(Context context) {
		this(context, null);
	}

	public DataTypeIndicatorView(Context context, AttributeSet attrs) {
		super(context, attrs);
		txtViewLp.width = ScreenAdapter.getInstance(context).ComputeWidth(200);

		inner = new LinearLayout(context);
		inner.setOrientation(HORIZONTAL);

		addView(inner, LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);

		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);

		mTextPadding = ScreenAdapter.getInstance(context).ComputeWidth(32);
		mTextTBPadding = ScreenAdapter.getInstance(context).ComputeWidth(6);
		
		// Runs after inner is created, because setTabItemTitles calls inner.removeAllViews.
		this.setTabItemTitles(new String[]{"周","月","年"});
	}

	public void addSubView(View v, LinearLayout.LayoutParams lp) {
		if (inner != null) {
			inner.addView(v, lp);
			v.setPadding(mTextPadding, mTextTBPadding, mTextPadding,
					mTextTBPadding);
		}

	}

	/**
	 * Only stores the listener, and null clears it. A delayed highlight callback reads the field
	 * when it fires, so a listener set within 500 ms still gets it.
	 */
	public void setItemClickListner(OnClickListener l) {
		outerClickListner = l;
		if (outerClickListner == null)
			return;

		if (inner == null || inner.getChildCount() <= 0) {
			return;
		}
	}

	public void selectDataType(int itemIndex) {
		if (inner == null) {
			return;
		}

		// Clamps the index to the existing tabs: with three tabs, 5 becomes 2 and -1 becomes 0.
		// With no tabs the index becomes 0, getChildAt returns null and highLightTextView returns
		// early.
		final int JUST_TOO_BIG = inner.getChildCount() - 1;

		if (itemIndex > JUST_TOO_BIG) {
			itemIndex = JUST_TOO_BIG;
		}

		if (itemIndex < 0) {
			itemIndex = 0;
		}

		View v = inner.getChildAt(itemIndex);

		highLightTextView((TextView) v);
	}

	public TextView getmTxtCurrent() {
		return mTxtCurrent;
	}

	public void setmTxtCurrent(TextView mTxtCurrent) {
		this.mTxtCurrent = mTxtCurrent;
	}

	public void setTabItemTitles(String[] titles) {
		if (titles == null || titles.length <= 0) {
			return;
		}

		inner.removeAllViews();

		// A null or empty array leaves the current tabs unchanged; otherwise every tab is rebuilt
		// and the first becomes current.
		int cnt = titles.length;

		boolean isFirst = true;
		for (int i = 0; i < cnt; ++i) {
			TextView txtView = generateTextView(titles[i], i);

			if (isFirst) {
				txtView
						.setBackgroundResource(R.drawable.indicator_border_bottom);
				mTxtCurrent = txtView;
				mTxtFirst = txtView;
				isFirst = false;
			}

			mTxtLast = txtView;

			addSubView(txtView, txtViewLp);

		}

		// Retags each tab with its Integer index, replacing the Long tag set in generateTextView.
		int cntSub = inner.getChildCount();
		for (int i = 0; i < cntSub; ++i) {
			TextView tv = (TextView) inner.getChildAt(i);
			tv.setTag(i);

			if (tv == mTxtCurrent) {
				// Runs with userClick false, so building the tabs also schedules the outer
				// listener for the first tab after 500 ms.
				highLightTextView(tv);
			} else {
				resetTextViewColor(tv);
			}
		}

	}

	private void highLightTextView(final TextView txtView) {
		if (txtView == null)
			return;
		// Switching tabs un-highlights the previous one first, so only one tab stays highlighted.
		if (mTxtCurrent != txtView) {
			resetTextViewColor(mTxtCurrent);
			mTxtCurrent = txtView;
		}

		txtView.setTextColor(Color_Text_Highlight);

		// The background follows the tab's place. With a single tab, that tab is both first and
		// last, and the first-tab branch wins.
		if (txtView == mTxtFirst) {
			txtView.setBackgroundResource(R.drawable.indicator_left_round_fill);
		} else if (txtView == mTxtLast) {
			txtView.setBackgroundResource(R.drawable.indicator_right_round_fill);
		} else {
			txtView.setBackgroundResource(R.drawable.indicator_center_fill);
		}
		// Padding is set again after the background change because setBackgroundResource can
		// replace padding with the drawable's own.
		txtView.setPadding(mTextPadding, mTextTBPadding, mTextPadding,
				mTextTBPadding);

		if (!userClick) {
			// The listener is read when the delay ends, not when it is posted.
			postDelayed(new Runnable() {

				@Override
				public void run() {
					if (outerClickListner != null) {
						outerClickListner.onClick(txtView);
					}
				}
			}, 500);

		}
	}

	/**
	 * Mirror of highLightTextView without changing mTxtCurrent or notifying anyone; the background
	 * again depends on the tab being first, last or middle.
	 */
	private void resetTextViewColor(TextView txtView) {
		if (txtView == null)
			return;

		txtView.setTextColor(Color_Text_Normal);
		if (txtView == mTxtFirst) {
			txtView
					.setBackgroundResource(R.drawable.indicator_left_round_normal);
		} else if (txtView == mTxtLast) {
			txtView
					.setBackgroundResource(R.drawable.indicator_right_round_normal);
		} else {
			txtView.setBackgroundResource(R.drawable.indicator_center_normal);
		}

		txtView.setPadding(mTextPadding, mTextTBPadding, mTextPadding,
				mTextTBPadding);

	}

	/**
	 * Every tab shares itemClickListner, which tells tabs apart by identity, not by tag.
	 */
	private TextView generateTextView(String txt, long id) {
		TextView tv = new TextView(getContext());
		tv.setGravity(Gravity.CENTER);
		tv.setTextColor(Color_Text_Normal);
		tv.setText(txt);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				ScreenAdapter.getInstance(getContext()).ComputeWidth(30));
		tv.setTag(id);
		tv.setOnClickListener(itemClickListner);

		return tv;
	}
}
