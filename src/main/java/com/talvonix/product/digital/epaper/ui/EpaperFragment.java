/*
 * Hosts the e-paper reader screen: it loads an issue through an EpaperPresenter and shows it in
 * one of two child fragments in R.id.ll_container, a page (layout) view or a list view.
 * refreshView passes the presenter either an empty key or a "parentId:yyyyMMdd" key. The
 * IEpaperView callbacks (setView, setLoading, showError) and setEPaperLayoutResponse then update
 * the tab colours, the date label and the static PLANETS page labels. Picking a date runs
 * showDialog, then onDateChanged, then perEpaperLayoutIsExist; the service result is posted to
 * dialogHandler, which calls dealOnclicked(String) and so refreshView again. The fields
 * curLayoutIdAndDate, listIndex and the two double-click flags tie these paths together and are
 * handed to the child fragments on each switch.
 */
package com.talvonix.product.digital.epaper.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.Constants;
import com.talvonix.product.digital.EpaperBaseFragment;
import com.talvonix.product.digital.epaper.bean.EPaperLayoutResponse;
import com.talvonix.product.digital.epaper.p.EpaperPresenter;
import com.talvonix.product.digital.epaper.p.IEpaperPresenter;
import com.talvonix.product.digital.epaper.v.IEpaperView;
import com.talvonix.product.digital.epaperhistory.bean.PerEpaperResponse;
import com.talvonix.product.digital.epaperhistory.p.HistoryPresenter;
import com.talvonix.product.digital.epaperhistory.ui.HistoryEpaperActivity;
import com.talvonix.product.digital.epaperhistory.ui.view.ActiveNumAlertDialog;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.digital.model.EpaperService;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.WheelView;
import com.talvonix.product.widget.TypefaceTextView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class EpaperFragment extends EpaperBaseFragment implements IEpaperView, View.OnClickListener,
        DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener {
    private String TAG = "EpaperFragment";
    /**
     * Static and public, and this class only reads it; it is joined with a yyyyMMdd date as
     * parentId + ":" + date to build every issue key passed to refreshView.
     */
    public static String parentId;// epaper父节点id

    private LinearLayout l2, l3;
    private RelativeLayout home_slideleft;
    private RelativeLayout backBtn;
    private ImageView main_history_btn;
    private ImageView main_pay_btn;
    private TextView tv2;
    private TextView tv3;
    private LinearLayout leftBtn;
    private LinearLayout rightBtn;
    private TextView digital_left_num;
    private TextView digital_right_date;
    private PaperLayoutFragment paperLayoutFragment;
    private PaperListFragment paperListFragment;
    /**
     * Static, so every instance shares one list of page labels such as "版面 01版";
     * setEPaperLayoutResponse rebuilds it and the left-button wheel dialog displays it.
     */
    private static ArrayList<String> PLANETS = new ArrayList<String>();
    /**
     * The zero-based page chosen in the wheel dialog; together with checkedItem it is reset to
     * page one after each confirmed choice.
     */
    private int checkedId = 0;
    private String checkedItem = "版面 01版";
    /**
     * Holds a key of the form parentId:yyyyMMdd, or the "selectData" extra from the history
     * screen, and is copied into whichever child fragment swichView or dealOnclicked shows.
     */
    private String curLayoutIdAndDate;// 当前查看的版面的id和日期
    private ArrayList<String> dates = new ArrayList<String>();// 获取到的期次日期列表
    /**
     * The wheel listener subtracts this from the reported index, e.g. a selectedIndex of 4 gives
     * checkedId 2.
     */
    private int Offset = 2;
    /**
     * Zero-based page index kept in step with the list fragment by the wheel confirm button and
     * ReflushDigitalNum.
     */
    private int listIndex = 0;
    private int dateCheckId = 0;// 选中期次的选中id
    /**
     * Filled by getPerEpaperListDate and indexed by position in dealOnclicked(int) and
     * showDialog(int).
     */
    private ArrayList<PerEpaperResponse.EpaperData> papersDateList = new ArrayList<PerEpaperResponse.EpaperData>();

    private IEpaperPresenter presenter;
    private EpaperFragment fragment;
    private EPaperLayoutResponse response;// 当前期次(版面)对应的对象
    public static int historyClickIndex = 0;
    private AlertDialog ad;
    private String dateTime;
    private String initDateTime;
    private TimePicker timePicker;
    private DatePicker datePicker;
    private MaterialProgressBar mLoadingView;
    // 添加激活卡的弹框
    private String mEPaperCode = "";
    private String userId;
    /**
     * showDialog(int) refuses to go on and asks the user to log in while this is null.
     */
    private Account accountInfo;
    private ProgressDialog progressDialog;
    private ActiveNumAlertDialog activeNumAlertDialog;
    private PerEpaperResponse.EpaperData clickPaperInfo;
    private TextView textViewDate;
    private HistoryPresenter historyPresenter;
    private SelectDateCallBackListener mListener;
    private ReaderApplication readApp;
    /**
     * True only when the arguments say the fragment fills its own activity; it controls whether
     * the back button shows.
     */
    boolean isActivity = false;

    // 处理期次查询结果：0 网络异常，1 期次存在并切换，2 期次不存在
    private Handler dialogHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    ToastUtils.showShort(getContext(), "网络异常，请重新选择");
                    break;
                case 1: {
                    String date = (String) msg.obj;
                    // Turns the yyyy-MM-dd text from perEpaperLayoutIsExist into the yyyyMMdd form
                    // that issue keys use.
                    String dateDigits = date.replaceAll("-", "");
                    digital_right_date.setText(date);
                    dealOnclicked(dateDigits);
                    break;
                }
                case 2:
                    ToastUtils.showShort(readApp, "期次不存在");
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * When creating, read whether this fragment is shown inside its own activity.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 启动页面判断
        Bundle argument = getArguments();
        // With no arguments, or no "isActivity" entry, the flag stays false and the back button is
        // hidden.
        if (argument != null) {
            isActivity = argument.getBoolean("isActivity", false);
        }
    }

    public interface SelectDateCallBackListener {
        void onSelectDateListener(String date);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        readApp = ReaderApplication.getInstace();
        fragment = this;
        // mainView is inherited from EpaperBaseFragment; setLoading also reads it.
        mainView = inflater.inflate(R.layout.fragment_epaper, container, false);
        mLoadingView = mainView.findViewById(R.id.digital_progress);
        l2 = (LinearLayout) mainView.findViewById(R.id.l2);
        l2.setOnClickListener(this);
        l3 = (LinearLayout) mainView.findViewById(R.id.l3);
        l3.setOnClickListener(this);
        home_slideleft = mainView.findViewById(R.id.home_slideleft);
        backBtn = mainView.findViewById(R.id.back_bt);
        if (isActivity) {
            backBtn.setVisibility(View.VISIBLE);
        } else {
            backBtn.setVisibility(View.GONE);
        }

        backBtn.setOnClickListener(this);
        main_history_btn = (ImageView) mainView.findViewById(R.id.main_history_btn);
        main_history_btn.setOnClickListener(this);
        main_pay_btn = (ImageView) mainView.findViewById(R.id.main_pay_btn);
        main_pay_btn.setOnClickListener(this);
        tv2 = (TypefaceTextView) mainView.findViewById(R.id.tv2);
        tv3 = (TypefaceTextView) mainView.findViewById(R.id.tv3);
        leftBtn = (LinearLayout) mainView.findViewById(R.id.digital_radiobtn_left);
        rightBtn = (LinearLayout) mainView.findViewById(R.id.digital_radiobtn_right);
        digital_left_num = (TextView) mainView.findViewById(R.id.digital_left_num);
        digital_right_date = (TextView) mainView.findViewById(R.id.digital_right_date);
        // Today's date is only a placeholder until setEPaperLayoutResponse writes the date of the
        // loaded issue.
        String todayDate = DateUtils.transLongToString(System.currentTimeMillis(), "yyyy-MM-dd");
        digital_right_date.setText(todayDate);
        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);
        textViewDate = (TypefaceTextView) mainView.findViewById(R.id.main_date);
        // The first load uses an empty key instead of a parentId:yyyyMMdd key.
        refreshView("");
        return mainView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void setLoading(boolean pullToRefresh) {
        // If the first lookup by digital_progress found nothing, a second view id is tried before
        // visibility is changed.
        if (mLoadingView == null && mainView != null) {
            mLoadingView = (MaterialProgressBar) mainView.findViewById(R.id.progress_bar);
        }
        if (mLoadingView != null) {
            mLoadingView.setVisibility(pullToRefresh ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showError(Throwable exception) {
        // The exception is dropped; the base class error state is shown without it.
        super.showError();
    }

    @Override
    public void refreshView(String datestr) {
        Log.i(TAG, "refreshView: datestr:" + datestr);
        Log.i(TAG, "refreshView: presenter:" + presenter);
        showContent();
        // Both this method and swichView create the presenter lazily, so whichever runs first sets
        // it up and attaches this fragment as its view.
        if (presenter == null) {
            presenter = new EpaperPresenter();
            presenter.setView(this);
        }

        tv2.setTextColor(getResources().getColor(R.color.red_cst));
        tv3.setTextColor(getResources().getColor(R.color.base_bg_gray_new));
        // The empty or parentId:yyyyMMdd key is handed to the presenter together with the constant
        // 1.
        presenter.start(1, datestr);
    }

    @Override
    public void setView(Object obj, int status) {
        // Status 1 selects the page view and red page tab; any other value selects the list view
        // and red list tab.
        if (status == 1) {
            tv2.setTextColor(getResources().getColor(R.color.base_bg_red_new));
            tv3.setTextColor(getResources().getColor(R.color.base_bg_gray_new));
            swichView(true);
        } else {
            tv2.setTextColor(getResources().getColor(R.color.base_bg_gray_new));
            tv3.setTextColor(getResources().getColor(R.color.base_bg_red_new));
            swichView(false);
        }
    }

    /**
     * 版面按钮点击事件
     *
     * @param v
     */
    public void paperLayoutOnClick(View v) {
        swichView(true);
        tv2.setTextColor(getResources().getColor(R.color.base_bg_red_new));
        tv3.setTextColor(getResources().getColor(R.color.base_bg_gray_new));
    }

    /**
     * 列表按钮点击事件
     *
     * @param v
     */
    public void paperListOnClick(View v) {
        swichView(false);
        tv2.setTextColor(getResources().getColor(R.color.base_bg_gray_new));
        tv3.setTextColor(getResources().getColor(R.color.base_bg_red_new));
    }

    /**
     * 历史按钮点击事件
     *
     * @param v
     */

    public void historyOnClick(View v) {
        Intent intent = new Intent(getActivity(), HistoryEpaperActivity.class);
        // The fragment is handed to HistoryEpaperActivity through a static setter before the
        // activity starts; the chosen issue comes back through onActivityResult.
        HistoryEpaperActivity.setEpaperFragment(this);
        startActivityForResult(intent, Constants.INTENT_TO_HISTORY_REQUEST_CODE);// 历史报纸

    }

    /**
     * 接受activity结果返回值时
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 2001 with data is acted on; the "selectData" extra becomes the new
        // issue key and the page tab is highlighted.
        if (resultCode == 2001 && data != null) {
            curLayoutIdAndDate = data.getStringExtra("selectData");
            Log.i(TAG, "onActivityResult: curLayoutIdAndDate:" + curLayoutIdAndDate);
            refreshView(curLayoutIdAndDate);
            tv2.setTextColor(getResources().getColor(R.color.base_bg_red_new));
            tv3.setTextColor(getResources().getColor(R.color.base_bg_gray_new));
        }
    }

    /**
     * 版面视图和列表视图切换
     */
    @Override
    public void swichView(boolean isLayout) {
        if (presenter == null) {
            presenter = new EpaperPresenter();
            presenter.setView(this);
        }

        if (isLayout) {
            // The page fragment is reused once created, but it is given this fragment and the
            // current key on every switch so that it loads the issue last chosen.
            if (paperLayoutFragment == null) {
                paperLayoutFragment = new PaperLayoutFragment();
            }
            paperLayoutFragment.setEpaperFragment(this);
            paperLayoutFragment.curLayoutIdAndDate = curLayoutIdAndDate;
            // Each switch is pushed onto the back stack, so back steps through earlier page/list
            // switches.
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.ll_container, paperLayoutFragment).commit();

        } else {
            if (paperListFragment == null) {
                paperListFragment = new PaperListFragment();
                // The starting index is set only when the list fragment is created; later changes
                // come from the wheel dialog and ReflushDigitalNum.
                paperListFragment.setListViewCurrentIndex(listIndex);
            }
            paperListFragment.curLayoutIdAndDate = curLayoutIdAndDate;
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.ll_container, paperListFragment).commit();
        }
    }

    @Override
    public void onDestroy() {

        super.onDestroy();
        // Detaching after super.onDestroy stops the presenter from reporting to a destroyed view.
        if (presenter != null)
            presenter.detachView();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_refresh:
                refreshView("");
                break;
            case R.id.l2:
                paperLayoutOnClick(v);
                break;
            case R.id.l3:
                paperListOnClick(v);
                break;
            case R.id.main_history_btn:
                historyOnClick(v);
                break;
            case R.id.main_pay_btn:
                shouMyOrder(getContext());
                break;
            case R.id.digital_radiobtn_left:
                // Without page labels from a loaded issue the wheel would be empty, so the user
                // gets a "no data" toast.
                if (PLANETS != null && PLANETS.size() > 0) {
                    // The flag blocks a second dialog from rapid taps; Cancel clears it, as does a
                    // confirm with a non-negative checkedId.
                    if (!doubleLeftClicked) {
                        doubleLeftClicked = true;
                        View pickerView = LayoutInflater.from(getContext()).inflate(R.layout.wheel_view, null);
                        WheelView wheelView = pickerView.findViewById(R.id.wheel_view_wv);
                        wheelView.setOffset(Offset);
                        wheelView.setItems(PLANETS);
                        // The wheel always opens on the first entry, whatever page is showing.
                        wheelView.setSeletion(0);
                        wheelView.setOnWheelViewListener(new com.talvonix.product.view.WheelView.OnWheelViewListener() {
                            @Override
                            public void onSelected(int selectedIndex, String item) {
                                Log.d(TAG, "[Dialog]selectedIndex: " + selectedIndex + ", item: " + item);
                                checkedId = selectedIndex - Offset;
                                checkedItem = item;
                            }
                        });
                        new AlertDialog.Builder(getContext()).setTitle("请选择版面").setView(pickerView).setCancelable(false)
                                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        Log.i(TAG, "onClick: checkedId:" + checkedId);
                                        // listIndex takes the selection before the sign check
                                        // below.
                                        listIndex = checkedId;
                                        dialog.dismiss();
                                        if (checkedId >= 0) {
                                            // This assumes the page fragment was already created
                                            // by swichView or dealOnclicked.
                                            paperLayoutFragment.setViewPagerCurrentIndex(checkedId);
                                            if (paperListFragment != null) {
                                                paperListFragment.setListViewCurrentIndex(checkedId);
                                            }
                                            // For "版面 01版" the substring runs from index 2 up to
                                            // the last character and leaves " 01", leading space
                                            // included.
                                            digital_left_num.setText(checkedItem.substring(2, checkedItem.length() - 1));
                                            checkedId = 0;// 每次确定选择后都将选择索引设置为0
                                            checkedItem = "版面 01版";
                                            doubleLeftClicked = false;
                                        }
                                    }
                                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                doubleLeftClicked = false;
                                dialog.dismiss();

                            }
                        }).show();
                    }
                } else {
                    ToastUtils.showShort(getContext(), "没有数据");
                }
                break;
            case R.id.digital_radiobtn_right:
                // The flag is cleared by setDoubleClicked when either date-dialog button is
                // pressed.
                if (!doubleRightClicked) {
                    doubleRightClicked = true;
                    showDialog();

                }
                break;
            case R.id.back_bt:
                // The back button is visible only when isActivity is true, so only then does it
                // finish the host activity.
                getActivity().finish();
                break;
        }
    }

    /**
     * Builds a Column whose link carries the member uid and siteID and opens it through
     * ColumnUtils; both an account and its member are required, otherwise a toast explains why
     * nothing opened.
     */
    private void shouMyOrder(Context activity) {
        Column column = new Column();
        column.setColumnName("购买套餐");
        // This local variable hides the readApp field for the rest of the method.
        final ReaderApplication readApp = ReaderApplication.getInstace();
        Account account = readApp.getAccountInfo();
        if (account != null && account.getMember() != null) {
            column.setLinkUrl(readApp.amucUrl + "ucmember/ucIndex.html?uid=" + account.getMember().getUid() + "&siteID=" + ReaderApplication.siteid);
            column.setColumnStyle(206);
            ColumnUtils.startColumnActiity(activity, column, readApp);

        } else {
            ToastUtils.showShort(activity, "没有账号信息无法查看");
        }
    }

    /**
     * Hides the soft keyboard for the given view's window and does nothing else.
     */
    public void showLeftMenu(View view) {
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }

    }

    /**
     * 设置当前显示的的期次数据
     *
     * @param eParperResponse
     */
    public void setEPaperLayoutResponse(EPaperLayoutResponse eParperResponse) {
        // Any exception, such as a date that is not yyyyMMdd or a null layouts list, is printed
        // and swallowed, leaving the labels as far as they were built.
        try {
            response = eParperResponse;
            // Clearing first drops the previous issue's labels even when parsing below fails.
            PLANETS.clear();
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd");
            @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf3 = new SimpleDateFormat("yyyy年MM月dd日");
            Date d = sdf.parse(response.date);
            digital_right_date.setText(sdf2.format(d));
            // This date text later becomes the date dialog title and, through init, the picker's
            // starting date.
            initDateTime = sdf3.format(d);// 获取当前显示期次的日期
            Log.i(TAG, "initDateTime:" + initDateTime);
            // The loop runs i from 1 to layouts.size(), so 3 layouts give "版面 01版", "版面 02版" and
            // "版面 03版", and a twelfth layout gives "版面 12版" without padding.
            int size = response.layouts.size() + 1;
            for (int i = 1; i < size; i++) {
                StringBuffer p = new StringBuffer("版面");
                if (i < 10) {
                    p.append(" 0" + i + "版");
                } else {
                    p.append(" " + i + "版");
                }
                PLANETS.add(p.toString());

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 刷新电子报版面的页面
     *
     * @param index
     */
    public void ReflushDigitalNum(int index) {
        // index is one-based: 7 shows as "07" and sets listIndex to 6 for the zero-based child
        // fragments.
        if (digital_left_num != null) {
            String indexStr = index < 10 ? "0" + index : "" + index;
            digital_left_num.setText(indexStr);
        }
        listIndex = index - 1;
        Log.i(TAG, "ReflushDigitalNum: listIndex:" + listIndex);
        // This assumes the page fragment exists.
        paperLayoutFragment.setCurrentIndex(listIndex);
        if (paperListFragment != null) {
            paperListFragment.setListViewCurrentIndex(listIndex);
        }
    }

    /**
     * 设置选定的期次的索引
     */
    public void setDateCheckId(int dateCheckId) {
        // Only stored here; nothing else in this class reads it.
        this.dateCheckId = dateCheckId;
        Log.i(TAG, "setDateCheckId: dateCheckId:" + this.dateCheckId);
    }

    /**
     * 获取当前日期的每个期次的数据(日期)
     */
    public void getPerEpaperListDate(String layoutId) {
        // On success the issue list is replaced and the date dialog opened; onStart and onFail do
        // nothing, so a failed request leaves the old list in place with no message.
        EpaperService.getInstance().getPerEpaperList("" + layoutId, new CallBackListener<PerEpaperResponse>() {
            @Override
            public void onSuccess(PerEpaperResponse ePaperResponse) {
                papersDateList.clear();
                papersDateList.addAll(ePaperResponse.dates);
                // 将期次列表转换为日期列表
                dates = convertList(papersDateList);
                Log.i(TAG, "papersDateList:" + papersDateList);
                showDialog();
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(PerEpaperResponse ePaperResponse) {

            }
        });
    }

    /**
     * 获取每个期次的日期数据
     *
     * @param papersList
     * @return
     */
    private ArrayList<String> convertList(ArrayList<PerEpaperResponse.EpaperData> papersList) {

        // Null entries are skipped, so the dates list can be shorter than papersList and its
        // positions can differ.
        ArrayList<String> datesStr = new ArrayList<String>();
        int size = papersList.size();
        for (int i = 0; i < size; i++) {
            PerEpaperResponse.EpaperData epaperData = papersList.get(i);
            if (epaperData != null) {
                datesStr.add(epaperData.date);
            }
        }
        return datesStr;
    }

    /**
     * 选择日期响应
     *
     * @param position
     */

    private void dealOnclicked(int position) {
        Log.i(TAG, "选择日期dealOnclicked: position：" + position);
        // A position outside papersDateList is ignored, and nothing is refreshed.
        if (position >= 0 && position < papersDateList.size()) {
            clickPaperInfo = papersDateList.get(position);
            curLayoutIdAndDate = parentId + ":" + clickPaperInfo.date;
            refreshView(curLayoutIdAndDate);// 刷新期次数据,
            tv2.setTextColor(getResources().getColor(R.color.base_bg_red_new));
            tv3.setTextColor(getResources().getColor(R.color.base_bg_gray_new));
            // If the list view is showing, the existing page fragment is told to reload through
            // onResume; otherwise a new page fragment with the new key replaces the container
            // content.
            if (paperListFragment != null && paperListFragment.isListFragment) {// 如果当前显示的是版面列表页面
                paperLayoutFragment.onResume();// 调用加载数据
            } else {
                paperLayoutFragment = new PaperLayoutFragment();
                paperLayoutFragment.setEpaperFragment(this);
                paperLayoutFragment.curLayoutIdAndDate = curLayoutIdAndDate;
                getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                        .replace(R.id.ll_container, paperLayoutFragment).commit();
            }
        }
    }

    /**
     * Unlike the position overload, this one needs no list entry; it builds the key straight from
     * the digits and resets the page label to "01".
     */
    private void dealOnclicked(String dateDigits) {
        Log.i(TAG, "选择日期dealOnclicked: " + dateDigits);
        curLayoutIdAndDate = parentId + ":" + dateDigits;
        digital_left_num.setText("01");
        refreshView(curLayoutIdAndDate);// 刷新期次数据,
        tv2.setTextColor(getResources().getColor(R.color.base_bg_red_new));
        tv3.setTextColor(getResources().getColor(R.color.base_bg_gray_new));
        if (paperListFragment != null && paperListFragment.isListFragment) {// 如果当前显示的是版面列表页面
            paperLayoutFragment.onResume();// 调用加载数据
        } else {
            paperLayoutFragment = new PaperLayoutFragment();
            paperLayoutFragment.setEpaperFragment(this);
            paperLayoutFragment.curLayoutIdAndDate = curLayoutIdAndDate;
            getActivity().getSupportFragmentManager().beginTransaction().addToBackStack(null)
                    .replace(R.id.ll_container, paperLayoutFragment).commit();
        }
    }

    /**
     * 去除字符串中的数字
     *
     * @param str
     * @return
     */
    public String removeNum(String str) {
        // Strips every ASCII digit and trims, e.g. " ab12c " becomes "abc".
        String regEx = "[0-9]";
        Pattern pat = Pattern.compile(regEx);
        Matcher mat = pat.matcher(str);
        return mat.replaceAll("").trim();
    }

    /**
     * 显示进度条
     *
     * @param message
     */
    public void showProgressDialog(String message) {
        // The dialog is built once and reused; only its message changes between calls.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(getActivity());
            progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progressDialog.setTitle("提示");
            progressDialog.setIndeterminate(false);
            progressDialog.setCancelable(false);
        }
        progressDialog.setMessage(message);
        progressDialog.show();
    }

    /**
     * 取消进度条
     */
    public void cancleProgressDialog() {
        if (progressDialog != null) {
            progressDialog.cancel();
        }
    }

    /**
     * 显示提示激活弹框
     */
    public void showDialog(final int position) {
        // The activation dialog is built once; position is not range-checked, so ArrayList.get
        // throws for an index outside papersDateList.
        if (activeNumAlertDialog == null) {
            activeNumAlertDialog = new ActiveNumAlertDialog(getActivity(), R.style.ActionSheetDialogStyle);
        }

        clickPaperInfo = papersDateList.get(position);

        if (accountInfo == null) {
            Toast.makeText(ReaderApplication.getInstace(), "请登录", Toast.LENGTH_SHORT).show();
            return;
        }
        // The local lookup is keyed by user, paper code and the year, which is the first four
        // characters of the issue date.
        String localCardInfo = EpaperService.getInstance().getActivedCardInfoFromLocal(userId, mEPaperCode,
                clickPaperInfo.date.substring(0, 4));
        // With no stored card for that year the activation dialog opens; otherwise the chosen
        // issue is loaded at once.
        if (TextUtils.isEmpty(localCardInfo)) {
            activeNumAlertDialog.show();
            // The views are looked up only after show(), once the dialog has its content.
            TextView btnActiveNum = (TextView) activeNumAlertDialog.findViewById(R.id.btn_activenum);
            final EditText editTextCardNum = (EditText) activeNumAlertDialog.findViewById(R.id.et_readnum);

            btnActiveNum.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activeNumAlertDialog.cancel();
                    activateUserCardNum(userId, editTextCardNum.getText().toString());
                }
            });
            ImageView iv_close = (ImageView) activeNumAlertDialog.findViewById(R.id.iv_epapaer_close);
            iv_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    activeNumAlertDialog.cancel();
                }
            });
        } else {
            refreshView(parentId + ":" + clickPaperInfo.date);
        }
    }

    /**
     * 输入激活码完成激活卡
     *
     * @param uid
     * @param cardNum
     */
    public void activateUserCardNum(String uid, String cardNum) {
        // A card number needs more than four characters: the first four must match the issue year
        // and the rest, digits removed, must match mEPaperCode. For "1234AB56" that means "1234"
        // against the year and "AB" against the code.
        if (cardNum == null || cardNum.length() <= 4) {
            ToastUtils.showLong(ReaderApplication.getInstace(), "请输入正确的报卡号码");
            return;
        }
        String tempCardNum = cardNum.substring(4, cardNum.length());
        tempCardNum = removeNum(tempCardNum);
        if (!mEPaperCode.equalsIgnoreCase(tempCardNum)) {
            ToastUtils.showLong(ReaderApplication.getInstace(), "请输入正确的报卡号码");
            return;
        }
        String tempDate = cardNum.substring(0, 4);
        // clickPaperInfo must already be set by showDialog(int).
        if (!tempDate.equalsIgnoreCase(clickPaperInfo.date.substring(0, 4))) {
            ToastUtils.showLong(ReaderApplication.getInstace(), "请输入正确的报卡号码");
            return;
        }
    }

    private boolean doubleLeftClicked = false;// 防双击标志位(左)
    private boolean doubleRightClicked = false;// 防双击标志位(右)

    /**
     * Clears both guards so the page wheel and the date dialog can be opened again.
     */
    public void setDoubleClicked() {
        doubleLeftClicked = false;// 防双击标志位(左)
        doubleRightClicked = false;// 防双击标志位(右)
    }

    public void showDialog() {
        // The picker is preset from initDateTime, and the dialog title starts as that date.
        LinearLayout view = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) view.findViewById(R.id.datepicker);
        timePicker = (TimePicker) view.findViewById(R.id.timepicker);
        init(datePicker, timePicker);
        ad = new AlertDialog.Builder(getActivity(), AlertDialog.THEME_HOLO_LIGHT)// 设置背景色为白色主题的
                .setTitle(initDateTime).setCancelable(false).setView(view)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // dateTime comes from onDateChanged as yyyy年MM月dd日 and becomes yyyy-MM-dd
                        // before the existence check.
                        String date = dateTime.replace("年", "-").replace("月", "-").replace("日", "");
                        // The check runs asynchronously; its result arrives through dialogHandler,
                        // not here.
                        perEpaperLayoutIsExist(parentId, date);
                        setDoubleClicked();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel puts back the loaded issue's date in the label, converted to
                        // yyyy-MM-dd.
                        String tempInitDataTime = initDateTime;
                        Log.i(TAG, "onClick: tempInitDataTime:" + tempInitDataTime);
                        tempInitDataTime = tempInitDataTime.replaceAll("年", "-").replaceAll("月", "-").replaceAll("日", "");
                        digital_right_date.setText(tempInitDataTime);
                        setDoubleClicked();
                    }
                }).show();
        // This must run after ad is assigned, because onDateChanged sets its title; it also fills
        // dateTime so that "设置" works even if the picker is never touched.
        onDateChanged(null, 0, 0, 0);

    }

    /**
     * Returns its argument unchanged.
     */
    public String getDateTime(String date) {
        return date;
    }

    /**
     * If no issue date is known yet, today's date is written into initDateTime without zero
     * padding and with a trailing space, and getCalendarByInintData later trims that space away.
     */
    public void init(DatePicker date, TimePicker time) {
        Calendar calendar = Calendar.getInstance();
        if (initDateTime != null && !"".equals(initDateTime)) {
            calendar = getCalendarByInintData(initDateTime);
        } else {
            initDateTime = calendar.get(Calendar.YEAR) + "年" + (calendar.get(Calendar.MONTH) + 1) + "月"
                    + calendar.get(Calendar.DAY_OF_MONTH) + "日 ";
        }
        // Passing this as the listener makes every picker change call onDateChanged.
        date.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), // 此方法中的第二个参数monthOfYear需要填入需要的月数减一
                calendar.get(Calendar.DAY_OF_MONTH), this);
    }


    /**
     * 判读某期次是否存在数据
     *
     * @param date
     */
    private void perEpaperLayoutIsExist(String parentLayoutId, String date) {
        // The service takes the date as yyyyMMdd, but the handler gets the dashed form for the
        // label.
        String dateStr = date.replaceAll("-", "");
        EpaperService.getInstance().getPerPaperLayout(parentLayoutId, dateStr, new CallBackListener<EPaperLayoutResponse>() {
            @Override
            public void onSuccess(EPaperLayoutResponse ePaperLayoutResponse) {
                // The result is posted to the handler instead of updating views inside the
                // callback.
                Message message = dialogHandler.obtainMessage();
                message.what = 1;
                message.obj = date;
                dialogHandler.sendMessage(message);
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(EPaperLayoutResponse ePaperLayoutResponse) {
                // A failure is reported as code 2, "issue does not exist", whether or not a
                // response object came back.
                if (ePaperLayoutResponse != null) {
                    dialogHandler.sendEmptyMessage(2);
                } else {
                    dialogHandler.sendEmptyMessage(2);
                }
            }
        });
    }

    @Override
    public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
        // A time change only recomputes the date text from the date picker.
        onDateChanged(null, 0, 0, 0);
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The parameters are ignored and the date picker is read instead, which is why showDialog
        // can call this with null and zeros; datePicker and ad must both exist.
        Calendar calendar = Calendar.getInstance();
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());// 分别将年月日设置到了Calendar中
        @SuppressLint("SimpleDateFormat") SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        dateTime = sdf.format(calendar.getTime());
        ad.setTitle(dateTime);
    }


    /**
     * 将年月日时间数据转为Calendar 初始化日历数据
     *
     * @Tilte: getCalendarByInintData
     */
    private Calendar getCalendarByInintData(String inidate) {
        // Splits "Y年M月D日" in steps: the text before 日, then the year before 年, then month before 月
        // and day after it; the month is lowered by one for Calendar. Non-numeric parts make
        // Integer.valueOf throw NumberFormatException.
        Calendar calendar = Calendar.getInstance();
        String yearAndMonthAndDay = spliteString(inidate, "日", "index", "front");
        String year = spliteString(yearAndMonthAndDay, "年", "index", "front");
        String monthAndDay = spliteString(yearAndMonthAndDay, "年", "index", "back");
        String month = spliteString(monthAndDay, "月", "index", "front");
        String day = spliteString(monthAndDay, "月", "index", "back");
        calendar.set(Integer.valueOf(year.trim()), Integer.valueOf(month.trim()) - 1, Integer.valueOf(day.trim()));
        return calendar;
    }


    /**
     * 处理字符串，获取想要的结果
     *
     * @Tilte: spliteString
     * @Description: 截取的位置，String要被截取的字符串， textAfter获取 lastindex代表的方式是lastIndexOf还是indexOf
     * textAfterorBefore 获取after时为获取后半段，before为获取前半段
     */
    public static String spliteString(String source, String textAfter, String lastindexOFindex, String textAfterorBefore) {
        // "index" picks indexOf and any other value lastIndexOf; "front" returns the text before
        // the separator and any other value the text after it. A missing separator gives "". Since
        // the cut skips one character, only single-character separators split cleanly, e.g.
        // ("ab-cd", "-", "index", "back") returns "cd".
        int position = 0;
        String last = "";
        if (lastindexOFindex.equalsIgnoreCase("index")) {
            position = source.indexOf(textAfter);
        } else {
            position = source.lastIndexOf(textAfter);
        }
        if (textAfterorBefore.equalsIgnoreCase("front")) {
            if (position != -1)// -1的话应该与最后一个字符截取可能抛越界异常
                last = source.substring(0, position);
        } else {
            if (position != -1)
                last = source.substring(position + 1, source.length());
        }
        return last;
    }

}
