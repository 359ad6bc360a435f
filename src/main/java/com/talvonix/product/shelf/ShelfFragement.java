/*
 * Hosts one of four child list fragments (book, audio, video and QIKAN) in the R.id.holder
 * container and swaps them when a menu id is chosen. The current choice lives in curMenu and type;
 * switchView updates type and calls doReplace, and clicks on other views go to the child matching
 * type. Tab red dots are stored as boolean preferences: the setX_shelves methods set them to true
 * and place a dot over the tab, and switchView sets them back to false. While the fragment is
 * attached, a handler calls setAudioTip every 500 ms until onDetach stops it.
 */
package com.talvonix.product.shelf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.RemoteException;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.talvonix.product.R;
import com.talvonix.product.core.utils.DataUtils;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.shelf.fragments.AudioFragement;
import com.talvonix.product.shelf.fragments.BookFragement;
import com.talvonix.product.shelf.fragments.QikanFragement;
import com.talvonix.product.shelf.fragments.VideoFragement;

public class ShelfFragement extends Fragment implements View.OnClickListener {
	ImageView btn_plus;
	private String type = "";
	BookFragement bookFragement = new BookFragement();
	QikanFragement qikanFragement=new QikanFragement();
	AudioFragement audioFragement = new AudioFragement();
	VideoFragement videoFragement = new VideoFragement();
	/**
	 * Runs before the fragment is attached; doReplace fetches the manager again before every
	 * transaction.
	 */
	FragmentManager fm = getFragmentManager();
	/**
	 * Starts as the book tab, so the first onCreateView shows the book list.
	 */
	public int curMenu = R.id.rb_book;// 当前选择菜单

	private View dot_shelves_audio;
	private View dot_shelves_video;
	private View dot_shelves_book;
	LinearLayout lay_audiotip;

	/**
	 * Cached so that later onCreateView calls return the same view, and the child arguments and
	 * first switchView run only once.
	 */
	View view=null;
	
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState ) {
		
		if(view!=null)return view;  //防止重复。
		view = inflater.inflate(R.layout.activity_shelf, container, false);
		dot_shelves_book = view.findViewById(R.id.dot_shelves_book);
		dot_shelves_audio = view.findViewById(R.id.dot_shelves_audio);
		dot_shelves_video = view.findViewById(R.id.dot_shelves_video);
		// Only the audio and video children are given a resource type here.
		audioFragement.setArguments(Constants.Resource.TYPE.AUDIO);
		videoFragement.setArguments(Constants.Resource.TYPE.VIDEO);
		
		switchView(curMenu);
		lay_audiotip = (LinearLayout) view.findViewById(R.id.lay_audiotip);
		lay_audiotip.setOnClickListener(this);

		return view;
	}


	// 替换当前frag
	private void doReplace(String type) {
		this.type = type;
		fm = getFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		// If type matches none of the four constants, an empty transaction is committed and the
		// holder keeps its content.
		if (Constants.Resource.TYPE.BOOK.equals(this.type))
			ft.replace(R.id.holder, bookFragement);
		else if (Constants.Resource.TYPE.AUDIO.equals(this.type))
			ft.replace(R.id.holder, audioFragement);
		else if (Constants.Resource.TYPE.VIDEO.equals(this.type))
			ft.replace(R.id.holder, videoFragement);
		else if (Constants.Resource.TYPE.QIKAN.equals(this.type))
			ft.replace(R.id.holder, qikanFragement);
		ft.commit();
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		// Dots are hidden on every tap of their tab, even when that tab is already current; QIKAN
		// has no dot.
		if(id == R.id.rb_book) dot_shelves_book.setVisibility(View.INVISIBLE);
		if(id == R.id.rb_audio) dot_shelves_audio.setVisibility(View.INVISIBLE);
		if(id == R.id.rb_video) dot_shelves_video.setVisibility(View.INVISIBLE);
		switch (id) {
		case R.id.lay_audiotip:
			 break;
		case R.id.rb_audio:
		case R.id.rb_book:
		case R.id.rb_video:
		case R.id.rb_qikan:
			// Tapping the current tab does nothing more, so its fragment is not replaced again.
			if(id == curMenu) break ;
			switchView(id);
			curMenu = id;
			break;
		default:
			// Any other view id is passed to the active child.
			doFragmentClick(v);
		}
	}

	
	private void switchView(int vid){
		switch (vid) {

		case R.id.rb_audio:
			// Setting the stored dot flag to false means the tab counts as seen once it is opened.
			DataUtils.savePreference(getActivity(), Constants.local_Key.shelves_red_dot_shelves_audio, false);
			type = Constants.Resource.TYPE.AUDIO;
			doReplace(type);
			break;

		case R.id.rb_book:
			DataUtils.savePreference(getActivity(), Constants.local_Key.shelves_red_dot_shelves_book, false);
			type = Constants.Resource.TYPE.BOOK;
			doReplace(type);
			break;
		case R.id.rb_qikan:
			type = Constants.Resource.TYPE.QIKAN;
			doReplace(type);
			break;
		case R.id.rb_video:
			DataUtils.savePreference(getActivity(), Constants.local_Key.shelves_red_dot_shelves_video, false);
			type = Constants.Resource.TYPE.VIDEO;
			doReplace(type);
			break;
		}
	}
	
	
	
	private void doFragmentClick(View v) {
		
		// Clicks while the QIKAN tab is active reach no child.
		if (Constants.Resource.TYPE.BOOK.equals(type))bookFragement.onClick(v);
		else if (Constants.Resource.TYPE.AUDIO.equals(type))audioFragement.onClick(v);
		else if (Constants.Resource.TYPE.VIDEO.equals(type))videoFragement.onClick(v);
		
		
	}

	public void onPause() {
		super.onPause();
		// Pause is passed to the audio and book children whether or not either one is shown;
		// resume only reaches the book child.
		audioFragement.onPause();
		if (bookFragement != null)
			bookFragement.onPause();
	}

	public void onResume() {
		super.onResume();
		if (bookFragement != null)
			bookFragement.onResume();
	}

	Handler tipHandler = null;

	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The handler is created once and is reused if the fragment is attached again before
		// onDetach clears it.
		if (tipHandler != null)
			return;
		// 每500毫秒刷新一次音频提示
		tipHandler = new Handler() {
			public void handleMessage(Message msg) {
				super.handleMessage(msg);

				try {
					setAudioTip();
				} catch (RemoteException e) {
					e.printStackTrace();
				}
				// Each message schedules the next one 500 ms later; once onDetach sets the field
				// to null, the chain stops after any message already running.
				if (tipHandler != null)
					tipHandler.sendEmptyMessageDelayed(1, 500);

			};
		};
		// The first tick is sent right away, so setAudioTip runs as soon as the fragment attaches.
		tipHandler.sendEmptyMessage(1);
	}

	public void onDetach() {
		super.onDetach();
		if (tipHandler != null) {
			// Only messages with what 1 are queued, so removing them clears every pending tick.
			tipHandler.removeMessages(1);
			tipHandler = null;
		}
	}

	public void setAudioTip() throws RemoteException {
	}

	public void setBook_shelves(){
		// The flag is saved before the view check, so the dot request is kept even if the view has
		// not been built yet.
		DataUtils.savePreference(getActivity(), Constants.local_Key.shelves_red_dot_shelves_book, true);
		if(view == null) return ;
		View archView = view.findViewById(R.id.rb_book);
		if(archView == null) return ;
		showDot(archView,dot_shelves_book);
		
	}
	
	public void setVideo_shelves(){
		DataUtils.savePreference(getActivity(), Constants.local_Key.shelves_red_dot_shelves_video, true);
		if(view == null) return ;
		View archView = view.findViewById(R.id.rb_video);
		if(archView == null) return ;
		showDot(archView,dot_shelves_video);
	}
	
	public void setAudio_shelves(){
		DataUtils.savePreference(getActivity(), Constants.local_Key.shelves_red_dot_shelves_audio, true);
		if(view == null) return ;
		View archView = view.findViewById(R.id.rb_audio);
		if(archView == null) return ;
		showDot(archView,dot_shelves_audio);
		// The audio child's list is also refreshed, but only after the dot has been shown.
		if(audioFragement != null)audioFragement.refreshShelves();
	}
	
	public void showDot(View arch,View dot){
		if(arch == null) {
			Log.d("links","archview is null");
			return ;
		}
		int[] location = new int[2];
		arch.getLocationInWindow( location);
		// An x of 0 causes a return, which happens before the tab has been laid out, so no dot is
		// shown in that case.
		if(location[0] == 0) {
			Log.d("links","location is 0");
			return ;
		}
		// The dot's parent must be a RelativeLayout. For a tab at x 240 that is 120 wide and 48
		// high, the dot gets a left margin of 240 and a size of 120 by 48, so it covers the tab.
		RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) dot.getLayoutParams();
		rlp.leftMargin = location[0];
		rlp.width = arch.getWidth();
		rlp.height = arch.getHeight();
		dot.bringToFront();
		dot.requestLayout();
		dot.setVisibility(View.VISIBLE);
	}
}
