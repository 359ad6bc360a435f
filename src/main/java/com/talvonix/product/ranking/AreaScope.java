/*
 * Two-column region picker shown as an overlay. The left ListView lists provinces from the static
 * provinceList, which XMLDao loads once. Tapping a province row other than row 0 loads that
 * province's cities into the static cityList and reveals the right ListView. Each choice is
 * reported by posting a Message (what 0, 1, 2 or 4) to the hosting RankUserActivity's rankHandler,
 * while areaText keeps a label for getAreaText. show() resets the selection and displays the
 * overlay, and tapping the backdrop hides it again.
 */
package com.talvonix.product.ranking;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Message;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.util.ScreenAdapter;

import java.util.List;

public class AreaScope extends RelativeLayout implements
		AdapterView.OnItemClickListener {
	/**
	 * When true, only the province column is used, and a province tap is reported at once as what
	 * 1 instead of opening the city column.
	 */
	private boolean onlyFirst = false;
	private Context mContext;
	ListView firstListView;
	ListView secondListView;
	/**
	 * Row view holder kept in each row's tag so recycled rows skip the view lookup; img stays null
	 * for city rows, which have no arrow.
	 */
	static class H {
		public TextView txtView;
		public RelativeLayout lay;
		public ImageView img;
	}

	/**
	 * Static, so it is shared by every AreaScope; each non-zero province tap replaces it, and
	 * cityAdapter reads it live on every call.
	 */
	public static List<Area> cityList;

	/**
	 * Position of the highlighted province row; -1 means none, and show() restores -1.
	 */
	private int currentProinceIndex = -1;

	/**
	 * Holds no copy of the data, so after cityList is reassigned the adapter must be set on
	 * secondListView again to reload.
	 */
	private BaseAdapter cityAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return cityList.size();
		}

		@Override
		public Area getItem(int position) {
			return cityList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout v = null;
			H h = null;
			// A fresh row is built only when there is no recycled view; otherwise the holder from
			// the tag is reused and only the text changes.
			if (convertView == null) {
				v = new RelativeLayout(mContext);
				v.setBackgroundResource(R.drawable.cityitembg);
				TextView tv = new TextView(mContext);
				tv.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						ScreenAdapter.getInstance(mContext).ComputeWidth(30));
				tv.setTextColor(Color.BLACK);
				tv.setGravity(Gravity.CENTER);
				
				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.MATCH_PARENT,
						ScreenAdapter.getInstance(mContext).ComputeWidth(90));
				lp.addRule(RelativeLayout.CENTER_VERTICAL);

				lp.leftMargin = ScreenAdapter.getInstance(mContext)
						.ComputeWidth(16);
				v.addView(tv, lp);

				h = new H();
				h.txtView = tv;
				h.lay = v;
				v.setTag(h);
			} else {
				v = (RelativeLayout) convertView;
				h = (H) convertView.getTag();
			}

			Area p = getItem(position);
			h.txtView.setText(p.name);

			return v;
		}

	};

	/**
	 * Loaded at most once per process by initData and shared by all instances; provinceAdapter
	 * dereferences it, so it must be non-null before the list lays out.
	 */
	public static List<Area> provinceList;

	private BaseAdapter provinceAdapter = new BaseAdapter() {
		@Override
		public int getCount() {
			return provinceList.size();
		}

		@Override
		public Area getItem(int position) {
			return provinceList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout v = null;
			H h = null;
			if (convertView == null) {
				v = new RelativeLayout(mContext);

				TextView tv = new TextView(mContext);
				tv.setTextSize(
						TypedValue.COMPLEX_UNIT_PX,
						ScreenAdapter.getInstance(mContext).ComputeWidth(30));
				tv.setTextColor(Color.BLACK);
				tv.setGravity(Gravity.CENTER);

				ImageView img = new ImageView(mContext);
				img.setImageResource(R.drawable.rightarraw);

				RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT,
				ScreenAdapter.getInstance(mContext).ComputeWidth(90));

		
				lp.addRule(RelativeLayout.CENTER_VERTICAL);
				lp.leftMargin = ScreenAdapter.getInstance(mContext)
						.ComputeWidth(16);
				v.addView(tv, lp);

				RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
						ScreenAdapter.getInstance(mContext).ComputeWidth(10),
						ScreenAdapter.getInstance(mContext).ComputeWidth(17));
				lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				lp2.addRule(RelativeLayout.CENTER_VERTICAL);
				lp2.rightMargin = ScreenAdapter.getInstance(mContext)
						.ComputeWidth(20);

				v.addView(img, lp2);

				h = new H();
				h.txtView = tv;
				h.lay = v;
				h.img = img;
				v.setTag(h);
			} else {
				v = (RelativeLayout) convertView;
				h = (H) convertView.getTag();
			}

			Area p = getItem(position);
			h.txtView.setText(p.name);

			// Shows the arrow only in two-column mode and not on row 0. Tapping row 0 sets
			// areaText to "全国" and never opens the city column.
			if (!onlyFirst && position != 0) {
				h.img.setVisibility(View.VISIBLE);
			} else {
				h.img.setVisibility(View.INVISIBLE);
			}

			// The tapped row gets the same light grey as the list dividers; every other row is
			// repainted white, because recycled rows may carry an old highlight.
			if (position == currentProinceIndex) {
				h.lay.setBackgroundColor(Color.rgb(225, 225, 225));
			} else {
				h.lay.setBackgroundColor(Color.WHITE);
			}

			return v;
		}

	};

	public AreaScope(Context context) {
		this(context, null);
	}

	public AreaScope(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	/**
	 * initData runs before initView so that provinceList is filled before provinceAdapter, whose
	 * getCount dereferences it, is attached.
	 */
	public AreaScope(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.mContext = context;

		this.setBackgroundColor(Color.rgb(220, 220, 220));
		initData();
		initView();
		
		// Taps on the overlay's own area hide it; taps on list rows go to onItemClick instead.
		setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AreaScope.this.setVisibility(View.INVISIBLE);
			}
		});
	}

	private void initData() {
		if (provinceList == null) {
			provinceList = XMLDao.getProvinces(getContext());

		}

	}

	/**
	 * Widens the province list to full width and hides the city list when onlyFirst is true;
	 * otherwise it restores the scaled 222 width. It must run after initView, which creates both
	 * lists.
	 */
	public void showOnlyFirst(boolean onlyFirst) {
		this.onlyFirst = onlyFirst;

		if (this.onlyFirst) {
			firstListView.getLayoutParams().width=LayoutParams.MATCH_PARENT;
			secondListView.setVisibility(View.INVISIBLE);
		} else {
			firstListView.getLayoutParams().width=ScreenAdapter.getInstance(mContext).ComputeWidth(222);
		}

	}

	private void initView() {
		firstListView = new ListView(getContext());
		firstListView.setAdapter(provinceAdapter);
		
		ColorDrawable color = new ColorDrawable(Color.rgb(225, 225, 225)); 
		firstListView.setDivider(color);
		// The id is needed because secondListView's RIGHT_OF rule anchors to it.
		firstListView.setId(R.id.rank_province_list);
		firstListView.setDividerHeight(ScreenAdapter.getInstance(mContext)
				.dip2px(mContext, 2));

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(
				ScreenAdapter.getInstance(mContext).ComputeWidth(222),
				LayoutParams.MATCH_PARENT);

		firstListView.setVerticalScrollBarEnabled(false); // 没有滚动条
		this.addView(firstListView, lp);
		firstListView.setOnItemClickListener(this);
		
		
		secondListView = new ListView(getContext());
		
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(
				ScreenAdapter.getInstance(mContext).ComputeWidth(420),
				LayoutParams.MATCH_PARENT);
		lp2.addRule(RelativeLayout.RIGHT_OF, R.id.rank_province_list);

		secondListView.setVerticalScrollBarEnabled(false); // 没有滚动条
		// Hidden until a province other than row 0 is chosen.
		secondListView.setVisibility(View.INVISIBLE);
		secondListView.setOnItemClickListener(this);
		
		this.addView(secondListView, lp2);

	}

	private String areaText = "";

	/**
	 * Handles a province tap in two-column mode. Row 0 means the whole country: it hides the city
	 * list, marks row 0 selected and sends an empty what 0 message when hosted by
	 * RankUserActivity.
	 */
	private void bookItemClick(AdapterView<?> adapterView, View view,
			int position, long id) {
		if (position != 0) {
			areaText = adapterView.getItemAtPosition(position).toString();

			cityList = XMLDao.getCities(provinceList.get(position).id, mContext);
			secondListView.setAdapter(cityAdapter);
			secondListView.setVisibility(View.VISIBLE);
		} else {
			areaText = "全国";
			secondListView.setVisibility(View.INVISIBLE);
			currentProinceIndex = 0;
			if (mContext instanceof RankUserActivity) {
				((RankUserActivity) mContext).rankHandler.sendEmptyMessage(0);
			}

		}
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int position,
			long id) {
		// Province column. For example, with onlyFirst true, tapping row 3 sends what 1 with obj =
		// provinceList.get(3) and arg1 = 3. mContext must then be a RankUserActivity, since it is
		// cast without a check.
		if (adapterView == firstListView) {
			currentProinceIndex = position;
			H h = (H) view.getTag();
			// Paints the tapped row at once; notifyDataSetChanged then redraws all rows from
			// currentProinceIndex.
			h.lay.setBackgroundColor(Color.rgb(225, 225, 225));
			provinceAdapter.notifyDataSetChanged();
			if (this.onlyFirst) {
				areaText = ((Area) adapterView.getItemAtPosition(position)).name;
				RankUserActivity activity = (RankUserActivity) mContext;

				Message msg = new Message();
				msg.what = 1;
				msg.obj = adapterView.getItemAtPosition(position);
				msg.arg1 = position;
				activity.rankHandler.sendMessage(msg);
			} else if (position == 0) {
				bookItemClick(adapterView, view, position, id);
			} else {
				// Fetches the cities by the province's id, then sets the adapter again so the list
				// rebinds to the new cityList.
				cityList = XMLDao.getCities(provinceList.get(position).id,
						this.mContext);
				secondListView.setAdapter(cityAdapter);
				secondListView.setVisibility(View.VISIBLE);
			}
		} else {
			
			// City column. The label is the selected province's name, not the city's, so a
			// province must already have been tapped for currentProinceIndex to be a valid index.
			areaText = provinceList.get(this.currentProinceIndex).name;
	
			
			
			// City row 0 sends what 4 with arg1 = province index; any other city row sends what 2
			// with arg1 = the city's position. Both pass the tapped Area as obj.
			if (position == 0) {
				RankUserActivity activity = (RankUserActivity) mContext;
				Message msg = new Message();
				msg.what = 4;
				msg.obj = adapterView.getItemAtPosition(position);
				msg.arg1 = currentProinceIndex;
				activity.rankHandler.sendMessage(msg);
			} else {
				RankUserActivity activity = (RankUserActivity) mContext;
				Message msg = new Message();
				msg.what = 2;
				msg.obj = adapterView.getItemAtPosition(position);
				msg.arg1 = position;
				activity.rankHandler.sendMessage(msg);
			}

		}
	}

	/**
	 * Brings the overlay above its siblings, clears the province highlight and hides the city
	 * column before showing, so each opening starts fresh.
	 */
	public void show() {
		this.bringToFront();
		currentProinceIndex = -1;
		provinceAdapter.notifyDataSetChanged();
		firstListView.setVisibility(View.VISIBLE);
		secondListView.setVisibility(View.INVISIBLE);

		this.setVisibility(View.VISIBLE);
	}

	/**
	 * Returns the last chosen label, or an empty string before any choice.
	 */
	public String getAreaText() {
		return areaText;
	}

}
