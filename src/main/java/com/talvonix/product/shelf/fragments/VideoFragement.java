/*
 * Hosts a media shelf with two tabs that swap a book-list fragment and a chapter-list fragment
 * into lay_video, plus a popup menu that toggles the book list's edit mode. The type, VIDEO unless
 * set through setArguments(String), is copied to both child fragments when onCreateView builds
 * them. The root view is cached, so the children and the first tab are set up only when the view
 * is first created. onClick routes tab, menu and header clicks and ignores a click on the tab
 * already shown.
 */
package com.talvonix.product.shelf.fragments;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.util.ScreenAdapter;

public class VideoFragement extends Fragment implements View.OnClickListener {
	View view;
	ImageView btn_plus;
	protected FragmentManager fm;
	protected String _type = Constants.Resource.TYPE.VIDEO;

	/**
	 * Overloads Fragment's Bundle version; it must be called before onCreateView, because the type
	 * is copied to the children only there.
	 */
	public void setArguments(String type) {
		_type = type;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view != null) {
			return view;
		}
		view = inflater
				.inflate(R.layout.v2_fragement_shelf_video, container, false);
		btn_plus = (ImageView) view.findViewById(R.id.btn_plus);
		bookListFragment = new LocalMediaBookListFragment();
		bookListFragment._type = _type;
		chapterListFragment = new LocalMediaChapterListFragment();
		chapterListFragment.setArguments(_type);
		// Children are swapped through the manager that holds this fragment rather than a child
		// manager.
		fm = this.getFragmentManager();
		// Opens on the book tab, which also records rb_book as the current tab.
		switchView(view.findViewById(R.id.rb_book));
		view.findViewById(R.id.rb_book).setOnClickListener(this);
		view.findViewById(R.id.rb_chapter).setOnClickListener(this);
		btn_plus.setOnClickListener(this);
		return view;
	}

	/**
	 * Id of the last tab switched to; starts as the book tab.
	 */
	int curMenu = R.id.rb_book;

	@Override
	public void onClick(View v) {
		// A click whose id matches the current tab is dropped, so tapping the active tab does not
		// repeat the replace.
		if (v.getId() == curMenu) {
			return;
		}
		switch (v.getId()) {
		case R.id.btn_plus:
			setMenuPop(view);
			break;
		case R.id.dialog_menu_edit:
			// Only the book-list fragment receives the edit flag; the chapter list is not told.
			EDIT = !EDIT;
			bookListFragment.setEdit(EDIT);
			popupWindow.dismiss();
			break;
		case R.id.dialog_menu_cancel:
			popupWindow.dismiss();
			break;
		case R.id.rb_book:
		case R.id.rb_chapter: {
			switchView(v);
		}
			break;

		}

	}

	LocalMediaBookListFragment bookListFragment;
	LocalMediaChapterListFragment chapterListFragment;
	PopupWindow popupWindow;

	private boolean EDIT = false;

	/**
	 * Same popup as the periodical shelf but with only edit and cancel items; the label text
	 * follows EDIT, and tapping the empty area dismisses it.
	 */
	public void setMenuPop(final View view) {
		View contentView = View.inflate(getActivity(),
				R.layout.lt_dialog_shelves_media_menu, null);
		RelativeLayout dialog_upload_head_image_empty = (RelativeLayout) contentView
				.findViewById(R.id.dialog_upload_head_image_empty);
		LinearLayout dialog_upload_head_image_content = (LinearLayout) contentView
				.findViewById(R.id.dialog_upload_head_image_content);
		contentView.findViewById(R.id.dialog_menu_edit).setOnClickListener(this);
		contentView.findViewById(R.id.dialog_menu_cancel).setOnClickListener(this);
		TextView dialog_menu_edit = (TextView) contentView.findViewById(R.id.dialog_menu_edit);
		if(EDIT){
			dialog_menu_edit.setText("取消编辑");
		}else{
			dialog_menu_edit.setText("编辑");
		}

		popupWindow = new PopupWindow(contentView);

		int width = ScreenAdapter.getInstance(getActivity()).getDeviceWidth();
		popupWindow.setWidth(width);
		popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setFocusable(true);
		popupWindow.setTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.setAnimationStyle(R.style.PopupAnimation);

		popupWindow.update();
		popupWindow.showAtLocation(view, Gravity.TOP, 0, 0);

		dialog_upload_head_image_content.setAnimation(AnimationUtils
				.loadAnimation(getActivity(), R.anim.slide_in_top));
		dialog_upload_head_image_empty
				.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						popupWindow.dismiss();
					}
				});
	}

	/**
	 * Replaces the lay_video content with the chosen child and records the tab; commit schedules
	 * the change rather than running it at once.
	 */
	private void switchView(View v) {

		FragmentTransaction transaction = fm.beginTransaction();
		switch (v.getId()) {
		case R.id.rb_book:
			transaction.replace(R.id.lay_video, bookListFragment);
			break;
		case R.id.rb_chapter:
			transaction.replace(R.id.lay_video, chapterListFragment);
			break;
		}
		curMenu = v.getId();
		transaction.commit();
	}
}
