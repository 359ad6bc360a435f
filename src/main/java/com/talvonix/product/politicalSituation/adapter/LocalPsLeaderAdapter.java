/*
 * Binds a list of string maps to list rows that show a photo, a title and a duty line, and opens
 * PoliticalSituationArticleActivity for the tapped row. The caller hands the list to the
 * constructor or to setData, and getView reads the "title", "url" and "duty" keys of the map at
 * each position. Two static flags choose whether a row's photo is loaded with Glide or set to the
 * default drawable. Each row's click listener passes its own map to dealPoliticalSituation, which
 * packs it into the intent with the column from setCurrentColumn.
 */
package com.talvonix.product.politicalSituation.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.politicalSituation.ui.PoliticalSituationArticleActivity;
import com.talvonix.product.util.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class LocalPsLeaderAdapter extends BaseAdapter {
	private String TAG = "PoliticalSituationAdapter";
	private Context mContext;
	private ReaderApplication readApp = null;
	private Column column;
	private String psImageUrl;
	
	private Activity activity;
	private ArrayList<HashMap<String, String>> articles;
	
	public static final String BIG_TYPE_IMAGE = "";
	public static final String Middle_TYPE_IMAGE = "";
	public static final String SMALL_TYPE_IMAGE = "";
	/**
	 * Both flags are static, so every instance of this class shares one value. getView reads them
	 * when a row is bound, so a change only shows on rows bound afterwards.
	 */
	public static boolean isChecked = false;
	public static boolean is2Gor3G = false;

	/**
	 * Caches a row's child views, stored as the row's tag, so a recycled row skips the
	 * findViewById lookups.
	 */
	private class LocalPsLeaderViewHolder {
		ImageView pslist_userphoto;
		TextView pslist_username;
		TextView pslit_userinfo;
		ImageView pslist_group_divider;
	}

	public LocalPsLeaderAdapter(Context mContext, ReaderApplication app,
			ArrayList<HashMap<String, String>> articles) {
		this.mContext = mContext;
		// The context must be an Activity, or this cast throws ClassCastException. The Activity is
		// used for Glide and to start the article screen.
		this.activity = (Activity)mContext;
		this.readApp = app;
		this.articles = articles;
	}

	public void setCurrentColumn(Column column) {
		this.column = column;
	}

	/**
	 * Only swaps the list reference, so the caller must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setData(ArrayList<HashMap<String, String>> articles) {
		this.articles = articles;
	}

	public int getCount() {
		return articles.size();
	}

	public Object getItem(int position) {
		return articles.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View returnView = convertView;
		LocalPsLeaderViewHolder mViewHolder = null;
		if (returnView == null) {
			mViewHolder = new LocalPsLeaderViewHolder();
			returnView = LayoutInflater.from(this.mContext).inflate(
					R.layout.politicalsituation_list, parent, false);
			mViewHolder.pslist_userphoto = (ImageView) returnView
					.findViewById(R.id.pslist_photo);
			mViewHolder.pslist_username = (TextView) returnView
					.findViewById(R.id.pslist_username);
			mViewHolder.pslit_userinfo = (TextView) returnView
					.findViewById(R.id.pslist_info);
			mViewHolder.pslist_group_divider = (ImageView) returnView
					.findViewById(R.id.pslist_group_divider);
			returnView.setTag(mViewHolder);
		} else {

			mViewHolder = (LocalPsLeaderViewHolder) returnView.getTag();
		}
		// The divider is hidden on every row this adapter binds, recycled ones included.
		mViewHolder.pslist_group_divider.setVisibility(View.GONE);
		final HashMap<String, String> thisMap = articles.get(position);

		String title = MapUtils.getString(thisMap, "title");
		mViewHolder.pslist_username.setText(title);
		
		String url = MapUtils.getString(thisMap, "url");
		if (!StringUtils.isBlank(url)) {
			String imageUrl = "" + url;
			mViewHolder.pslist_userphoto.setVisibility(View.VISIBLE);
			// With isChecked false the photo is loaded from the URL. With it true, a true is2Gor3G
			// shows the default drawable instead of loading.
			if (!isChecked) {
				if (!StringUtils.isBlank(imageUrl)) {
					// psImageUrl is one field shared by all rows and holds the last URL bound. The
					// click handler reads the row's own URL from its map instead.
					psImageUrl = imageUrl;
					Log.i(TAG, "TYPE_12===imageUrl===" + imageUrl);

					Glide.with(activity)
							.load(imageUrl).centerCrop().crossFade()
							.placeholder(R.drawable.images_album_default_ps_leader1).crossFade().into(mViewHolder.pslist_userphoto);
				}
			} else {
				if (is2Gor3G) {
					mViewHolder.pslist_userphoto
							.setImageResource(R.drawable.images_album_default_ps_leader1);
				} else {
					if (!StringUtils.isBlank(imageUrl)) {
						psImageUrl = imageUrl;
						Glide.with(activity)
								.load(imageUrl).centerCrop().placeholder(R.drawable.images_album_default_ps_leader1)
								.crossFade().into(mViewHolder.pslist_userphoto);
					}
				}
			}

		} else {
			// A blank URL still resets the image, so a recycled row does not keep the previous
			// row's photo.
			mViewHolder.pslist_userphoto
					.setImageResource(R.drawable.images_album_default_ps_leader1);
		}

		String duty = MapUtils.getString(thisMap, "duty");
		if (!StringUtils.isBlank(duty)) {
			mViewHolder.pslit_userinfo.setText(duty);
		} else {
			// Clearing the text keeps a recycled row from showing the last row's duty.
			mViewHolder.pslit_userinfo.setText("");
		}

		// A new listener is set on every bind so it captures this position's map. Otherwise a
		// recycled row would open the row it showed before.
		returnView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dealPoliticalSituation(thisMap,
						MapUtils.getString(thisMap, "url"));
			}
		});
		

		return returnView;
	}

	protected void dealPoliticalSituation(HashMap<String, String> map,
			String imageUrl) {

		// The extras carry the row's "columnID" as "politicalsituationId", the whole map, the URL
		// and the column. The column is null if setCurrentColumn was never called.
		Intent intent = new Intent(activity,
				PoliticalSituationArticleActivity.class);
		Bundle bundle = new Bundle();
		bundle.putString("politicalsituationId",
				MapUtils.getString(map, "columnID"));
		bundle.putSerializable("thisMap", map);
		bundle.putString("imageUrl", imageUrl);
		bundle.putSerializable("column", column);
		intent.putExtras(bundle);
		activity.startActivity(intent);

	}

}
