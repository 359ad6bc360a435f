/*
 * Base for detail-screen sections that fetch data for a book and shelf and then render it.
 * onAttach keeps the activity, and onCreateView inflates through inflateView, looks up the
 * progress bar and reload button, then calls myOnCreateView, where subclasses call load. load runs
 * the myOnPreExecute hook, stores getData's result in data, and passes it to setContent when it is
 * not null.
 */
package com.talvonix.product.book.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;

import com.talvonix.product.R;

public abstract class NeedLoadFragment extends Fragment {
	protected Object data;
	protected Activity mActivity;
	protected View view;
	private ProgressBar pbLoad;
	private Button btnReload;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mActivity = activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		//inflate view
		view = inflateView(inflater, container);
		// The layout from inflateView is expected to contain pb_item_list and btn_item_list; if it
		// does not, these fields stay null.
		findViews(view);
		// Runs after view is assigned, so subclasses can find children and call load, which hands
		// this same view to setContent.
		myOnCreateView(savedInstanceState);
		return view;
	}

	protected void findViews(View view) {
		pbLoad = (ProgressBar) view.findViewById(R.id.pb_item_list);
		btnReload = (Button) view.findViewById(R.id.btn_item_list);
	}

	protected void load(String bookId, String shelvesId) {
		myOnPreExecute();
		data = getData(bookId, shelvesId);
		// A null result means getData loads asynchronously and calls setContent itself.
		if (data != null) {
			setContent(view, data);
		}
	}

	abstract Object getData(String bookId, String shelvesId);

	protected void myOnPreExecute() {
	}

	abstract void setContent(View view, Object data);

	/**
	 * 获得控件对象之后被调用
	 */
	abstract void myOnCreateView(Bundle savedInstanceState);

	/**
	 * 实现者用这个方法填充view,而不是{@link #onCreateView}
	 */
	abstract View inflateView(LayoutInflater inflater, ViewGroup container);
}
