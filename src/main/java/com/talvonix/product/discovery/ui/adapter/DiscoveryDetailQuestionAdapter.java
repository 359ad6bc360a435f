/*
 * Shows one expandable question header in a list. getView inflates the header, binds an
 * ExpandTextView and an icon, and a click on the icon toggles the text between a collapsed height
 * of maxLine lines and an expanded height of contentLine lines. setContentLine must supply the
 * full line count first; until then clicks are ignored. The height change and the icon rotation
 * run together in one 500 ms animator set, which reads the view fields that getView stored.
 */
package com.talvonix.product.discovery.ui.adapter;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.talvonix.product.R;
import com.talvonix.product.util.Loger;
import com.talvonix.product.view.ExpandTextView;

/**
 * 发现界面-问题adapter
 *
 */
public class DiscoveryDetailQuestionAdapter extends BaseAdapter {
	private String TAG = "DiscoveryDetailQuestionAdapter";
	private Context mContext;
	private ExpandTextView info;
	private ImageView imageView;
	/**
	 * Flipped on each click; true means the text shows contentLine lines.
	 */
	private boolean isExpand = false;
	/**
	 * Collapsed line count, replaced by the ExpandTextView's own value each time the header is
	 * built.
	 */
	private int maxLine = 2;
	/**
	 * Full line count of the text; stays 0 until setContentLine is called.
	 */
	private int contentLine;

	public DiscoveryDetailQuestionAdapter(Context context) {
		mContext = context;
	}

	@Override
	public int getCount() {
		return 1;
	}
	@Override
	public Object getItem(int position) {
		return null;
	}
	@Override
	public long getItemId(int position) {
		return position;
	}
	@Override
	public View getView(int position, View view, ViewGroup parent) {
		if (position == 0) {
			View headerView = View.inflate(mContext,
					R.layout.discoverydetail_header_question, null);
			info = (ExpandTextView) headerView
					.findViewById(R.id.discovery_questions_info);
			info.setAdapter(this);
			info.setText("\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4\u53d1\u5e03\u65f6\u95f4");
			maxLine = info.getMaxLine();
			Loger.i(TAG, "getView===contentLine:"+contentLine+",maxLine:"+maxLine);
			
			imageView = (ImageView) headerView
					.findViewById(R.id.discovery_questions_icon);
			imageView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Prevents animating toward a zero height before the full line count is known.
					if (contentLine > 0) {
						flexibleHeight();
					}
				}
			});
			return headerView;
		}else{
			
			return null;
		}
		
	}

	/**
	 * Flips isExpand, then animates the inner text view's height from its current value toward the
	 * target while the icon rotates. Example: with line height 40, maxLine 2 and contentLine 6,
	 * expanding grows toward 240 and turns the icon from 0 to 180 degrees; collapsing shrinks
	 * toward 80 and turns it back.
	 */
	private void flexibleHeight() {
		isExpand = !isExpand;
		int start;
		int end;
		float from;
		float to;
		if (isExpand) {
			start = maxLine * info.getmTextView().getLineHeight();//最大行数*每行的高度
			end = contentLine * info.getmTextView().getLineHeight();
			// The line limit is lifted before the height grows, so the extra lines are there to be
			// revealed.
			info.getmTextView().setMaxLines(contentLine);
			from = 0;
			to = 180;
		} else {
			from = 180;
			to = 0;
			start=end = maxLine * info.getmTextView().getLineHeight();
		}
		final LinearLayout.LayoutParams params = (android.widget.LinearLayout.LayoutParams) info.getmTextView()
				.getLayoutParams();
		ValueAnimator heightAnimator = ValueAnimator.ofInt(info.getmTextView()
				.getHeight(), isExpand ? end : start);
		heightAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				// Each frame writes the animated height into the shared params and reapplies them,
				// which requests a new layout.
				params.height = (int) animation.getAnimatedValue();
				info.getmTextView().setLayoutParams(params);
			}
		});
		ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(imageView,
				"rotation", from, to);

		AnimatorSet animatorSet = new AnimatorSet();
		animatorSet.setDuration(500);
		animatorSet.play(alphaObjectAnimator).with(heightAnimator);
		animatorSet.start();
		
		animatorSet.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationEnd(Animator animation) {
				super.onAnimationEnd(animation);
				// On collapse the line limit comes back only after the height has shrunk, so the
				// text stays visible while closing.
				if (!isExpand) {
					info.getmTextView().setMaxLines(maxLine);
				}
			}
		});
	}

	public void setContentLine(int contentLine) {
		this.contentLine = contentLine;
	}
}
