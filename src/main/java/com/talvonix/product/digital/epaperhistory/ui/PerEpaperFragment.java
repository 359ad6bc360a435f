/*
 * Lists the issue dates of one e-paper, named by the fragment arguments, and decides whether the
 * user may open a chosen date. loadData fills papersInfoList, the same list object the adapter
 * renders. Each row's Read button first checks for a locally stored activated card, and otherwise
 * asks the server through loadUserCardList. showDialog and activateUserCardNum let the user type a
 * card number and password, check them against the paper and date, then submit them. Each path
 * that grants access reports "parentId:date" to the host activity through
 * SelectDateCallBackListener, which onAttach requires the host to implement.
 */
package com.talvonix.product.digital.epaperhistory.ui;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.digital.BaseFragment;
import com.talvonix.product.digital.epaper.ui.EpaperFragment;
import com.talvonix.product.digital.epaperhistory.bean.ActivateEcardResponse;
import com.talvonix.product.digital.epaperhistory.bean.PerEpaperResponse;
import com.talvonix.product.digital.epaperhistory.bean.UserPaperPermission;
import com.talvonix.product.digital.epaperhistory.ui.view.ActiveNumAlertDialog;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;
import com.talvonix.product.digital.utils.PermissionUtils;
import com.talvonix.product.digital.utils.ViewUtil;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.CustomDialog;
import com.talvonix.product.view.NfProgressBar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PerEpaperFragment extends BaseFragment {
	private ListView listview_department;
	MyAdapter adapter;
	private NfProgressBar digital_progress;
	/**
	 * Set in onAttach from the host activity; every access path ends by calling it.
	 */
	private SelectDateCallBackListener mListener;
	private String TAG = "PerEpaperFragment";
	private long parentId;
	private SparseBooleanArray selected;
	/**
	 * Shared by reference with the adapter, so it is only cleared and refilled, never reassigned.
	 */
	private ArrayList<PerEpaperResponse.EpaperData> papersInfoList = new ArrayList<>();
	private String mEPaperCode = "";
	private String userId = "";
	private String mEPaperName = "";
	private ActiveNumAlertDialog activeNumAlertDialog;
	/**
	 * The date last acted on; activateUserCardNum and its success callback read its date, so
	 * showDialog must set it first.
	 */
	private PerEpaperResponse.EpaperData clickPaperInfo;
	private ProgressDialog progressDialog;
	private  CustomDialog.Builder activePayDialog;

	public interface SelectDateCallBackListener {
		/**
		 * Receives "parentId:date", for example "12:20230615" for paper 12.
		 */
		void onSelectDateListener(String listener);
	}

	public class MyAdapter extends BaseAdapter {
		private PerEpaperResponse.EpaperData epaper;
		private LayoutInflater mInflater;
		private ArrayList<PerEpaperResponse.EpaperData> list;

		/**
		 * Keeps the passed list itself rather than a copy, and resets the fragment's selected
		 * flags for a fresh adapter.
		 */
		public MyAdapter(Context context,
				ArrayList<PerEpaperResponse.EpaperData> list2) {
			mInflater = LayoutInflater.from(context);
			list = list2;
			selected = new SparseBooleanArray();
		}

		@Override
		public int getCount() {
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int arg0) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHolder holder = null;
			// A recycled row already carries its ViewHolder in its tag, so inflation and lookups
			// happen only for new rows.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.item_perepaper, null);
				holder.name = (TextView) convertView.findViewById(R.id.text);
				holder.bottomView = convertView.findViewById(R.id.iv_bottom_line);
                holder.btnRead = (Button) convertView.findViewById(R.id.btn_read);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (list != null && list.size() > 0) {
				epaper = list.get(position);
				holder.name.setText(epaper.date);
			}
			// Positions absent from the sparse array read as false.
			if (selected.get(position)) {
				holder.name.setTextColor(Color.WHITE);
				convertView.setBackgroundResource(R.color.color_histroy_gray);
			} else {
				holder.name.setTextColor(Color.BLACK);
				convertView.setBackgroundResource(R.color.color_histroy_gray);
			}
			// Rebound on every getView because recycled rows move between positions; the final
			// position ties the click to the row now shown.
			holder.btnRead.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					EpaperFragment.historyClickIndex = position;
					// Rapid repeat taps only show a wait message, so a second server request is
					// not started.
					if (ViewUtil.isFastDoubleClick()) {
						ToastUtils.showShort(ReaderApplication.getInstace(), "正在获取你的报卡列表，请稍后");
						return;
					}
					// The first four characters of the date serve as the year for the local card
					// lookup, so dates must have at least four characters.
					String dateString = papersInfoList.get(position).date;
					// userId keeps its previous value when no account is signed in.
					Account accountInfo = readApp.getAccountInfo();
					if (accountInfo != null) {
						userId = accountInfo.getMember().getUid();
					}
					String activedCardInfoFromLocal = EpaperService
							.getInstance().getActivedCardInfoFromLocal(userId,
									mEPaperCode, dateString.substring(0, 4));
					// A non-empty stored card for this user, paper code and year opens the date
					// without a server call.
					if (activedCardInfoFromLocal != null
							&& activedCardInfoFromLocal.length() > 0) {
						clickPaperInfo = papersInfoList.get(position);
						mListener.onSelectDateListener(parentId + ":" + clickPaperInfo.date);
					} else {
						loadUserCardList(position);
					}
				}
			});
			return convertView;
		}

		public class ViewHolder {
			private TextView name;
			private View bottomView;
            private Button btnRead;
		}
	}

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_perepaper, null);
		listview_department = (ListView) view
				.findViewById(R.id.listview_perepaper);
		digital_progress = (NfProgressBar) view
				.findViewById(R.id.digital_progress);
		// The adapter must exist before loadData runs, because its callbacks notify it.
		adapter = new MyAdapter(getActivity(), papersInfoList);
		listview_department.setAdapter(adapter);
		// Requires arguments holding PER_EPAPER_ID, PER_EPAPER_CODE and PER_EPAPER_NAME.
		parentId = getArguments().getLong("PER_EPAPER_ID");
		mEPaperCode = getArguments().getString("PER_EPAPER_CODE");
		mEPaperName = getArguments().getString("PER_EPAPER_NAME");
		loadData(parentId);
		return view;
	}

	/**
	 * Requests the date list for the paper id and shows the progress bar while waiting.
	 */
	public void loadData(long id) {
		EpaperService.getInstance().getPerEpaperList(id + "",
				new CallBackListener<PerEpaperResponse>() {
					@Override
					public void onStart() {
						digital_progress.setVisibility(View.VISIBLE);
					}

					@Override
					public void onSuccess(PerEpaperResponse response) {
						digital_progress.setVisibility(View.GONE);
						// Refilling in place keeps the adapter's reference valid; on failure the
						// previous rows stay.
						papersInfoList.clear();
						papersInfoList.addAll(response.dates);
						adapter.notifyDataSetChanged();
					}

					@Override
					public void onFail(PerEpaperResponse response) {
						digital_progress.setVisibility(View.GONE);
						adapter.notifyDataSetChanged();
					}
				});
	}
	/**
	 * Reuses a single dialog instance and rebinds its views and listeners each time it is shown.
	 */
	public void showDialog(final int index) {
		if (activeNumAlertDialog == null) {
			activeNumAlertDialog = new ActiveNumAlertDialog(getActivity(),R.style.ActionSheetDialogStyle);
		}
		clickPaperInfo = papersInfoList.get(index);
		String activedCardInfoFromLocal = EpaperService.getInstance()
				.getActivedCardInfoFromLocal(userId, mEPaperCode,
						clickPaperInfo.date.substring(0, 4));
		// A locally stored card for the date's year skips the dialog.
		if (!TextUtils.isEmpty(activedCardInfoFromLocal)) {
			mListener.onSelectDateListener(parentId + ":" + clickPaperInfo.date);
		} else {
			activeNumAlertDialog.show();
			TextView btnActive = (TextView) activeNumAlertDialog.findViewById(R.id.btn_activenum);
			TextView tv1 = (TextView) activeNumAlertDialog.findViewById(R.id.dialog_epaper_info1);
			TextView tv2 = (TextView) activeNumAlertDialog.findViewById(R.id.dialog_epaper_info2);
			// Colours fixed character ranges of the dialog texts red, so those texts must be at
			// least as long as the end offsets.
			SpannableStringBuilder builder1 = new SpannableStringBuilder(tv1.getText().toString());
			SpannableStringBuilder builder2 = new SpannableStringBuilder(tv2.getText().toString());
			ForegroundColorSpan redSpan1 = new ForegroundColorSpan(Color.RED);
			ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);
			ForegroundColorSpan redSpan2 = new ForegroundColorSpan(Color.RED);
			builder1.setSpan(redSpan, 40, 52, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			builder1.setSpan(redSpan1, 58, tv1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv1.setText(builder1);
			builder2.setSpan(redSpan2, 40, 58, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			tv2.setText(builder2);
			final EditText editTextCardNum= (EditText) activeNumAlertDialog.findViewById(R.id.et_readnum);
			final EditText editTextCardPwd= (EditText) activeNumAlertDialog.findViewById(R.id.et_read_pwd);
			btnActive.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The dialog closes before validation, so invalid input only shows a toast.
					activeNumAlertDialog.cancel();
					activateUserCardNum(userId, editTextCardNum.getText().toString(), editTextCardPwd.getText().toString());
				}
			});
			ImageView iv_epapaper_close = (ImageView)activeNumAlertDialog.findViewById(R.id.iv_epapaer_close);
			iv_epapaper_close.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activeNumAlertDialog.cancel();
				}
			});
		}
	}

	/**
	 * A blank number or password returns without a message.
	 */
	public void activateUserCardNum(String uid, String cardNum, String cardPwd) {
		if (StringUtils.isBlank(cardNum) || StringUtils.isBlank(cardPwd)) {
			return;
		}
		// Upper-casing makes the 'H' replacements and prefix lookup case-insensitive; only exactly
		// 20 characters pass.
		String pNumUper = cardNum.toUpperCase();
		if (pNumUper.length() != 20) {
			ToastUtils.toastShow(ReaderApplication.getInstace(), "报卡号长度有误");
			return;
		}
		// The first four characters pick the paper name from paperPrefixMap; a missing prefix
		// gives null, which is rejected below.
		String paperPrefix = pNumUper.substring(0, 4);
		Log.d(TAG, "paperPrefix == " + paperPrefix);
		String paperName = readApp.paperPrefixMap.get(paperPrefix);
		Log.d(TAG, "readApp.paperPrefixMap == "
				+ readApp.paperPrefixMap.toString());
		try {
			// For example, characters 8–14 "230101" and character 14 "2" give 2×6 = 12 months, so
			// endDate is "240101".
			String startDate = pNumUper.substring(8, 14).replaceAll("H", "4"); // yymmdd
			// one digit of the card number gives the validity in half-years
			String el = pNumUper.substring(14, 15).replaceAll("H", "4");
			int elint = Integer.parseInt(el);
			String endDate = DateUtils.dateArithmetic(startDate, "yyMMdd",
					elint * 6, Calendar.MONTH);

			Log.d(TAG, startDate + "----" + endDate);

			// Prefixing "20" gives eight-digit values such as 20230101 and 20240101, so the paper
			// date must also be yyyyMMdd to compare correctly.
			int intStartDate = Integer.parseInt("20" + startDate);
			int intEndDate = Integer.parseInt("20" + endDate);
			
			int clickDate = Integer.parseInt(clickPaperInfo.date);
			
			// The card's paper name must contain this fragment's paper name, and the date must
			// fall in [start, end): 20230615 passes, 20240101 does not.
			if (paperName != null && paperName.contains(mEPaperName)) {
				if (intStartDate <= clickDate && clickDate < intEndDate) {

				} else {
					ToastUtils.toastShow(ReaderApplication.getInstace(),
							"报卡号日期不匹配");
					return;
				}
			} else {
				ToastUtils
						.toastShow(ReaderApplication.getInstace(), "报卡号与报纸不匹配");
				return;
			}
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtils.toastShow(ReaderApplication.getInstace(), "请输入正确的报卡号码和密码");
			return;
		}
		EpaperService.getInstance().activateEpaperCardNum(uid, pNumUper,
				cardPwd, new CallBackListener<ActivateEcardResponse>() {

					@Override
					public void onStart() {
						showProgressDialog("正在提交你的报卡信息,请稍后");
					}

					@Override
					public void onSuccess(ActivateEcardResponse response) {
						cancleProgressDialog();
						if (response != null) {
							// Only response code "1004" opens the date; any other code shows the
							// server's message.
							if ("1004".equals(response.code)) {
								mListener
										.onSelectDateListener(parentId + ":"
												+ clickPaperInfo.date);
							} else {
								ToastUtils.toastShow(
										ReaderApplication.getInstace(),
										response.msg);
							}
						} else {
							cancleProgressDialog();
							ToastUtils.toastShow(
									ReaderApplication.getInstace(), "激活失败，请重试");
						}
					}

					@Override
					public void onFail(ActivateEcardResponse response) {
						cancleProgressDialog();
						ToastUtils.toastShow(ReaderApplication.getInstace(),
								"激活失败，请重试");
					}

				});
	}

	/**
	 * Asks the server which cards the user holds, then opens the date, prompts for login, or
	 * offers activation or payment.
	 */
	public void loadUserCardList(final int position) {
		EpaperService.getInstance().getUserCurPCardList(userId,
				new CallBackListener<UserPaperPermission>() {

					@Override
					public void onStart() {
						showProgressDialog("正在获取你的报卡列表，请稍后");
					}

					@Override
					public void onSuccess(UserPaperPermission response) {
						cancleProgressDialog();
						// An answer that comes after the fragment has left its activity opens nothing.
						if (getActivity() == null) {
							return;
						}
						PerEpaperResponse.EpaperData perEpaper = papersInfoList
								.get(position);
						// PermissionUtils decides from the returned cards, the paper name and the
						// date.
						boolean canRead = PermissionUtils.canRead(response, mEPaperName, perEpaper.date);
						if (canRead) {
							mListener.onSelectDateListener(parentId + ":"+ perEpaper.date);
						} else {
							if (!ReaderApplication.isLogins) {
								// A guest may still read the first paperPeriods dates when
								// paperReadPermission is 1.
								if (readApp.paperReadPermission == 1
										&& position < readApp.paperPeriods) {
									PerEpaperResponse.EpaperData paper = papersInfoList.get(position);
									mListener.onSelectDateListener(parentId + ":"+ paper.date);
									ReaderApplication.paperDate = paper.date;
									// Assumes the host activity is a HistoryEpaperActivity; any
									// other host throws ClassCastException here.
									ReaderApplication.paperIndex = ((HistoryEpaperActivity)getActivity()).getPaperIndex();
									return;
								}
								Toast.makeText(ReaderApplication.getInstace(),"请登录", Toast.LENGTH_SHORT).show();
	                            Intent intent = new Intent(getActivity(), NewLoginActivity.class);
	                            startActivity(intent);
							} else {
								// A signed-in user without a matching card is offered activation
								// or payment.
								PermissionUtils.showActiveAndPayDialog(activePayDialog,getActivity());
							}

						}
					}

					@Override
					public void onFail(UserPaperPermission response) {
						cancleProgressDialog();
					}
				});
	}

	@Override
	public void onAttach(Context activity) {
		super.onAttach(activity);
		try {
			mListener = (SelectDateCallBackListener) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement SelectDateCallBackListener");
		}
	}

	/**
	 * Strips every ASCII digit and then trims, so "Daily 12" becomes "Daily".
	 */
	public String removeNum(String input) {
		Pattern p = Pattern.compile("[0-9]");
		Matcher m = p.matcher(input);
		return m.replaceAll("").trim();
	}

	/**
	 * Created once and reused; since it cannot be cancelled by the user, only cancleProgressDialog
	 * closes it.
	 */
	public void showProgressDialog(String msg) {
		if (progressDialog == null) {
			progressDialog = new ProgressDialog(getActivity());
			progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			progressDialog.setTitle("提示");
			progressDialog.setIndeterminate(false);
			progressDialog.setCancelable(false);
		}
		progressDialog.setMessage(msg);
		progressDialog.show();
	}

	/**
	 * Does nothing if no progress dialog was ever shown.
	 */
	public void cancleProgressDialog() {
		if (progressDialog != null) {
			progressDialog.cancel();
		}
	}

	@Override
	public void onDetach() {
		super.onDetach();
		cancleProgressDialog();
		if (activeNumAlertDialog != null) {
			activeNumAlertDialog.cancel();
		}
	}

}
