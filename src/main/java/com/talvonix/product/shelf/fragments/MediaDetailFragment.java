/*
 * Shows one book's detail page as a fragment whose view is inflated once and then reused. It fills
 * in the publisher and author lines, the comment-entry and favourite controls, and a description
 * that can be folded or expanded. setArguments(CityBookModel) has to run before the first
 * onCreateView, because every binding step reads the stored model. The favourite row's look and
 * tag follow the model's isFav string. The static setCommentItem copies a CommentModel onto a
 * comment row, and createItemView uses it to build such rows.
 */
package com.talvonix.product.shelf.fragments;

import android.app.Activity;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.bean.Book;
import com.talvonix.product.book.bean.CityBookModel;
import com.talvonix.product.book.bean.CommentModel;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.shelf.Utils;
import com.talvonix.product.util.ScreenAdapter;

public class MediaDetailFragment extends Fragment {

	/**
	 * Set by setArguments and set again by setSummary. onCreateView dereferences it without a null
	 * check, so a fragment shown without setArguments fails on first creation.
	 */
	CityBookModel _book;
	private Activity mActivity ;
	private DownloadProgressReceiver receiver;
	private static final int PREVIEW_ITEMS_COUNT = 5;
	/**
	 * Stops the pre-draw listener from measuring more than once. The listener stays attached, so
	 * later passes simply return true.
	 */
	private boolean isInit = false;
	/**
	 * Starts false, so the first tap on the switch expands the description.
	 */
	private boolean isExpanded = false;
	private TextView shortTextView;
	private TextView longTextView;
	private android.view.View view;
	private LinearLayout lay_comment;
	private String shelvssID;
	private String bookID;

	@Override
	public android.view.View onCreateView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState) {
		// The inflated view is cached. When the view is created again, the cached view is returned
		// and none of the bindings run, so the screen keeps the model that was present at first
		// creation.
		if (view == null) {
			view = inflater.inflate(R.layout.v2_fragement_media_detail, container, false);
			mActivity = getActivity();
			// The margins are changed directly on the LayoutParams before the view is attached, so
			// the first layout pass uses them without a requestLayout. Both margins come from
			// ScreenAdapter.ComputeWidth(15), so they scale with screen width.
			ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.tv_press_info).getLayoutParams();
			layoutParams.topMargin = ScreenAdapter.getInstance(mActivity).ComputeWidth(15);
			layoutParams = (ViewGroup.MarginLayoutParams) view.findViewById(R.id.tv_author_info).getLayoutParams();
			layoutParams.topMargin = ScreenAdapter.getInstance(mActivity).ComputeWidth(15);
			setContengView(_book);
			setDescription(view, _book);
			// The comparison ignores case, so "TRUE" also counts as a favourite. A null or any
			// other value keeps the state that setContengView chose, and this call repeats
			// setContengView's choice for the same condition.
			if(_book.isFav!=null&& _book.isFav.toLowerCase().equals("true")){
				setUnShoucang();
			}
			lay_comment = (LinearLayout) view.findViewById(R.id.ll_container);
			
		}
		return view;
	}

	public void setArguments(CityBookModel book) {
		this.bookID = book.bookId;
		_book = book;
	}

	/**
	 * The comment row's first listener sends the user to login unless both the global flag and
	 * Utils.isLoggedIn agree that they are signed in. In the not-favourite branch,
	 * setOnClickListener replaces that listener with one that checks only the global flag, so the
	 * two branches gate comments differently.
	 */
	private void setContengView(CityBookModel book) {
		setSummary(view, book);
		LinearLayout layout = (LinearLayout) view.findViewById(R.id.comment);
		View.OnClickListener lisner = new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				if (!ReaderApplication.isLogins) {
					Intent intent = new Intent(mActivity,NewLoginActivity2.class);
					startActivity(intent);
				} else {
					if (Utils.isLoggedIn(mActivity)) {
						goToCommentActivity();
					} else {
						Intent launchIntent = new Intent(mActivity,
								NewLoginActivity2.class);
						startActivity(launchIntent);
					}
				}
			}
		};
		layout.setOnClickListener(lisner);
		if (book.isFav!=null && book.isFav.toLowerCase().equals("true")){
			setUnShoucang();
		}else{
			setShoucang();
			layout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(android.view.View v) {
					if (!ReaderApplication.isLogins) {
						Intent intent = new Intent(mActivity,NewLoginActivity2.class);
						startActivity(intent);
					} else {
						goToCommentActivity();
					}
				}
			});
		}
	}

	/**
	 * The labels are built by string concatenation, so a null publisher or author list shows the
	 * label followed by the text "null".
	 */
	private void setSummary(android.view.View view, CityBookModel book) {
		_book = book;
		TextView tv_press_info = (TextView) view
				.findViewById(R.id.tv_press_info);
		TextView tv_author_info = (TextView) view
				.findViewById(R.id.tv_author_info);
		tv_press_info.setText(mActivity.getResources().getString(R.string.press)
				+ book.getPublisher());
		tv_author_info.setText(mActivity.getResources().getString(R.string.author)
				+ book.bookAuthors);

	}
	/**
	 * The tag is false here and true in setUnShoucang, so other code can read the current state
	 * from the view itself. The click listener only opens the login screen, and only when the
	 * global login flag is false.
	 */
	private void setShoucang(){
		LinearLayout layout = (LinearLayout)view.findViewById(R.id.shoucang);
		layout.setTag(false);
		TextView text = (TextView)layout.findViewById(R.id.shoucangtxt);
		ImageView logo = (ImageView)layout.findViewById(R.id.shoucanglogo);
		text.setText("收藏        ");
		logo.setImageResource(R.drawable.f_n);	
		layout.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(android.view.View v) {
				if (!ReaderApplication.isLogins) {
					Intent intent = new Intent(mActivity,NewLoginActivity2.class);
					startActivity(intent);
				}
				
			}
		});
		
	}
	/**
	 * No click listener is set here, so the row keeps whatever listener it already had, for
	 * example one from an earlier setShoucang.
	 */
	private void setUnShoucang(){
		LinearLayout layout = (LinearLayout)view.findViewById(R.id.shoucang);
		layout.setTag(true);
		TextView text = (TextView)layout.findViewById(R.id.shoucangtxt);
		ImageView logo = (ImageView)layout.findViewById(R.id.shoucanglogo);
		text.setText("取消收藏");
		logo.setImageResource(R.drawable.f_s);
	}
	/**
	 * Both views get the same text with an eight-space indent. Which one stays visible is decided
	 * only after layout, by comparing their measured heights.
	 */
	private void setDescription(android.view.View view, CityBookModel book) {
		final ViewGroup fl = (ViewGroup) view
				.findViewById(R.id.fl_description_book_detail);
		shortTextView = (TextView) view.findViewById(R.id.tv_description_short);
		longTextView = (TextView) view.findViewById(R.id.tv_description_long);
		final TextView mySwitch = (TextView) view
				.findViewById(R.id.switch_description);

		shortTextView.setText("        "+book.description);
		longTextView.setText("        "+book.description);
		// A pre-draw callback is used because getHeight() returns 0 until the views have been laid
		// out. Returning true lets the frame draw normally.
		fl.getViewTreeObserver().addOnPreDrawListener(
				new android.view.ViewTreeObserver.OnPreDrawListener() {
					@Override
					public boolean onPreDraw() {
						if (isInit) {
							return true;
						}

						// 测量是否折叠
						boolean isFolded = measureDescription(shortTextView,
								longTextView);
						if (isFolded) {
							mySwitch.setVisibility(android.view.View.VISIBLE);
						}
						isInit = true;
						return true;
					}
				});
		// Each tap swaps which description view is visible and changes the switch label and icon
		// to match.
		mySwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(android.view.View v) {
				isExpanded = !isExpanded;
				if (isExpanded) {
					longTextView.setVisibility(android.view.View.VISIBLE);
					shortTextView.setVisibility(android.view.View.GONE);
					mySwitch.setText(mActivity.getResources().getString(
							R.string.pack_up));
					mySwitch.setCompoundDrawablesWithIntrinsicBounds(null, null,
							mActivity.getResources().getDrawable(
									R.drawable.pack_up), null);
				} else {
					longTextView.setVisibility(android.view.View.GONE);
					shortTextView.setVisibility(android.view.View.VISIBLE);
					mySwitch.setText(mActivity.getResources().getString(R.string.all));
					mySwitch.setCompoundDrawablesWithIntrinsicBounds(null, null,
							mActivity.getResources().getDrawable(
									R.drawable.expand), null);
				}
			}
		});
		 
	}

	/**
	 * Returns true when the full text is taller than the short one; for example, long 300px and
	 * short 120px shows the short view and reveals the switch. With equal heights the long view is
	 * shown and the switch keeps its layout default visibility.
	 */
	private boolean measureDescription(TextView shortTextView,
			TextView longTextView) {
		boolean isFolded = false;
		if (longTextView.getHeight() > shortTextView.getHeight()) {
			shortTextView.setVisibility(android.view.View.VISIBLE);
			longTextView.setVisibility(android.view.View.GONE);

			isFolded = true;
		} else {
			shortTextView.setVisibility(android.view.View.GONE);
			longTextView.setVisibility(android.view.View.VISIBLE);
		}
		return isFolded;
	}

	/**
	 * An empty or null user name shows the anonymous-user string instead. Because the method is
	 * static, any caller with a Context can use it to fill an item_comment row.
	 */
	public static void setCommentItem(CommentModel bookDetail2,
			android.view.View item, Context context) {
		TextView tv_username = ((TextView) item.findViewById(R.id.tv_user_name));
		tv_username.setText(TextUtils.isEmpty(bookDetail2.mUserName) ? context
				.getResources().getString(R.string.anonymous_user)
				: bookDetail2.mUserName);
		
		
		RatingBar ratingbar_rating = ((RatingBar) item
				.findViewById(R.id.rating_bar));
		ratingbar_rating.setRating(bookDetail2.mGrade);
		TextView tv_date = ((TextView) item.findViewById(R.id.tv_date));
		tv_date.setText(bookDetail2.mDate);
		TextView tv_content = ((TextView) item.findViewById(R.id.tv_content));
		tv_content.setText(bookDetail2.mContent);
	}

	class OnCommentItemClickListener implements View.OnClickListener {

		@Override
		public void onClick(android.view.View v) {
		}

	}

	/**
	 * Inflating with a null root drops the root element's layout_ attributes until the row is
	 * added to a parent. The CommentModel is stored as the row's tag so click handlers can read
	 * it.
	 */
	private android.view.View createItemView(CommentModel bookDetail) {
		android.view.View item = android.view.View.inflate(getActivity(), R.layout.item_comment, null);
		MediaDetailFragment.setCommentItem(bookDetail, item, getActivity());
		item.setTag(bookDetail);
		item.setOnClickListener(new OnCommentItemClickListener());
		return item;
	}

	private void goToCommentActivity() {
	}

	@Override
	public void onStart() {
		super.onStart();
	}

	@Override
	public void onStop() {
		super.onStop();
		if (receiver != null) {

		}
	}

	/**
	 * Ignores broadcasts unless there is a current book whose bookId equals the intent's "bookID"
	 * extra.
	 */
	private class DownloadProgressReceiver extends BroadcastReceiver {
		Book book;

		@Override
		public void onReceive(Context context, Intent intent) {
			String bookID = intent.getStringExtra("bookID");

			if (_book == null || !bookID.equals(_book.bookId)) {
				return;
			}
		}

	}
}
