/*
 * Lets the user browse subscribable columns in two panes, search them, and subscribe to or
 * unsubscribe from each one. initView reads the account, registers this activity with
 * NewsSubScribePresenterIml as all three view interfaces, and requests the left categories.
 * Results arrive through the view callbacks getLeftSubscribeColumn, getRightSubscribeColumn,
 * getSearchSubscribeColumns and showSubmitSubscribeResult. A tap on a left row asks for its child
 * columns, and the add or cancel icon in a right row submits a change. A successful change updates
 * readApp.subscribeColumn, the shared set that decides which icon each row shows. The browse
 * layout and the search layout take turns being visible, and back leaves search before it closes
 * the activity.
 */
package com.talvonix.product.home.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.discovery.ui.NewsDiscoveryDetailActivity;
import com.talvonix.product.discovery.ui.adapter.SearchDiscoveryColumnAdapter;
import com.talvonix.product.home.presenter.NewsSubScribePresenterIml;
import com.talvonix.product.home.view.AddSubscribeView;
import com.talvonix.product.home.view.SearchSubscribeView;
import com.talvonix.product.home.view.ShowSubscribeView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;

public class AddSubscribeColumnActivity extends NewsListBaseActivity implements ShowSubscribeView, AddSubscribeView, SearchSubscribeView {

    private String TAG = AddSubscribeColumnActivity.class.getSimpleName();

    @Bind(R.id.btn_left)
    FrameLayout back;
    @Bind(R.id.addsubscribe_search)
    LinearLayout searchLayout;
    @Bind(R.id.addsubscribe_data)
    LinearLayout showDataLayout;
    @Bind(R.id.search_show)
    FrameLayout searchShowData;
    @Bind(R.id.addsubscribe_progressbar)
    NfProgressBar showDataProgress;


    @Bind(R.id.addsubscribe_newslist1)
    ListView leftListView;
    @Bind(R.id.addsubscribe_newslist2)
    ListView rightListView;
    @Bind(R.id.addsubscribe_right_progressbar)
    NfProgressBar rightProgressBar;

    /**
     * The same list object the left adapter renders once data arrives; row clicks index into it,
     * so the two must stay in step.
     */
    private ArrayList<Column> leftColumns = new ArrayList<>();
    private HashMap<Integer, ArrayList<Column>> allRightColumn = new HashMap<Integer, ArrayList<Column>>();

    /**
     * Both adapters stay null until their first data arrives, which is why the callbacks check for
     * null before notifying them.
     */
    private MyLeftAdapter leftAdapter;
    private MyRightAdapter rightAdapter;
    /**
     * Position of the highlighted left row. It starts at 0, so the first row is drawn as selected
     * before any tap.
     */
    private int leftClickId = 0;
    private NewsSubScribePresenterIml newsSubScribePresenterIml;

    @Bind(R.id.et_searchcolumn_keyword)
    TypefaceEditText etKeyWord;

    @Bind(R.id.bt_searchcolumn_searchbt)
    ImageView searchImageView;
    @Bind(R.id.bt_searchcolumn_clearbt)
    ImageView searchClear;// 清除按钮

    @Bind(R.id.lv_searchcolumn_searchresult)
    ListViewOfNews searchListView;
    @Bind(R.id.ll_searchcolumn_no_result)
    LinearLayout llSearchNoResult;

    /**
     * Search results adapter, created on the first non-empty result and reused afterwards.
     * onResume and showSubmitSubscribeResult refresh it.
     */
    private SearchDiscoveryColumnAdapter adapter;
    @Bind(R.id.ll_searchcolumn_loading_mask)
    LinearLayout llSearchLoading;

    /**
     * Keyword of the latest search request, read from the edit box by either the search button or
     * the keyboard search action.
     */
    private String mKeyWordsStr;


    private int leftFirstItemColumnId = -1;
    /**
     * These defaults ("0" and empty) remain when there is no account or member. They go with every
     * add and cancel request and into the search adapter.
     */
    private String userId = "0";
    private String userName = "";
    private String phoneIMEI = "";

    /**
     * Stays -1 when the extra is missing. It is sent with the left-column and search requests and
     * passed on to the detail screen.
     */
    private int theParentColumnId = -1;//当前一级栏目的ID

    /**
     * Single handler for the three views that the ViewBinder wires with click listeners; each case
     * keys on the view id.
     */
    @OnClick({R.id.btn_left, R.id.bt_searchcolumn_searchbt, R.id.bt_searchcolumn_clearbt})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_left:
                // While search results are showing, back restores the browse layout and hides the
                // loading mask instead of leaving. The activity finishes only when the search
                // layout is not visible.
                if (searchShowData != null && searchShowData.getVisibility() == View.VISIBLE) {
                    showDataLayout.setVisibility(View.VISIBLE);
                    searchShowData.setVisibility(View.GONE);
                    llSearchLoading.setVisibility(View.GONE);
                } else {
                    finish();
                }
                break;

            case R.id.bt_searchcolumn_searchbt:
                mKeyWordsStr = etKeyWord.getText().toString();
                // Only an empty string is rejected here. A keyword of two spaces has length 2 and
                // is still sent.
                if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
                    // Switches to the search layout and shows the loading mask before the request;
                    // getSearchSubscribeColumns hides the mask when the results come back.
                    showDataLayout.setVisibility(View.GONE);
                    searchShowData.setVisibility(View.VISIBLE);
                    llSearchLoading.setVisibility(View.VISIBLE);
                    newsSubScribePresenterIml.getSearchSubcribeColumns(mKeyWordsStr, theParentColumnId);
                } else {
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.bt_searchcolumn_clearbt:
                // Emptying the text fires the TextWatcher below, which then hides this clear icon
                // because the text is blank.
                etKeyWord.setText(null);
                break;
        }
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        // This layout must contain every id the ViewBinder looks up, since each lookup is a
        // required one.
        return R.layout.addsubscribecolumn_activity;
    }

    @Override
    protected void initView() {

        Account account = getAccountInfo();
        // With no account or no member, userId and userName keep their field defaults.
        if (account != null) {
            Account.MemberEntity member = account.getMember();
            if (member != null) {
                userId = member.getUid();
                userName = member.getNickname();
            }
        }
        phoneIMEI = VertifyUtils.getIMEI(mContext);

        newsSubScribePresenterIml = new NewsSubScribePresenterIml(mContext, readApp);
        // All three view roles are registered before the first request, so the left-column reply
        // has a view to return to.
        newsSubScribePresenterIml.setAddSubscribeView(this);
        newsSubScribePresenterIml.setShowSubscribeViewView(this);
        newsSubScribePresenterIml.setSearchSubscribeView(this);
        newsSubScribePresenterIml.getLeftSubscribeColumn(theParentColumnId);

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight index is updated and the list redrawn before the request, so the
                // selection moves at once; getView compares each position to leftClickId.
                leftClickId = position;
                leftAdapter.notifyDataSetChanged();
                Column column = leftColumns.get(position);
                // A null column still moves the highlight but sends neither the right-pane request
                // nor the click event.
                if (column != null) {
                    int columnId = column.getColumnId();
                    Log.i(TAG, "onItemClick: columnId:" + columnId + ",ColumnName:" + column.getColumnName());
                    newsSubScribePresenterIml.getRightSubscribeColumn(columnId);
                    XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(columnId);
                }
            }
        });

        // 搜索框文字变化监听
        etKeyWord.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The clear icon shows only for non-blank text. INVISIBLE keeps its layout space,
                // so the edit box width does not change as the icon appears and disappears.
                if (StringUtils.isBlank(etKeyWord.getText().toString())) {
                    searchClear.setVisibility(View.INVISIBLE);
                } else {
                    searchClear.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1,
                                          int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Handles only the keyboard search action, through the same path as the search
                // button. Returning true consumes the action; other actions return false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {// 点击搜索按钮发送请求
                    mKeyWordsStr = etKeyWord.getText().toString();
                    if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
                        showDataLayout.setVisibility(View.GONE);
                        searchShowData.setVisibility(View.VISIBLE);
                        llSearchLoading.setVisibility(View.VISIBLE);
                        newsSubScribePresenterIml.getSearchSubcribeColumns(mKeyWordsStr, theParentColumnId);
                    } else {
                        Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        if (extras != null) {
            // When extras is null, the field initializer leaves the value at -1 as well.
            theParentColumnId = extras.getInt("theParentColumnId", -1);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //订阅后返回同步订阅结果到列表中
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 订阅或取消订阅的结果
     *
     * @param what
     * @param column
     * @param result
     */
    @Override
    public void showSubmitSubscribeResult(String what, Column column, HashMap<String, String> result) {
        // A null or empty map shows a request-failed toast. A map without a "success" key does
        // nothing. Any value other than exactly "true", such as "True", "1" or blank, shows the
        // failure toast for Add or Cancle. A what value other than these two, even on success,
        // only refreshes the search adapter and logs.
        if (result != null && result.size() > 0) {
            if (result.containsKey("success")) {
                String isSuccess = result.get("success");
                if (StringUtils.isBlank(isSuccess) || !"true".equals(isSuccess)) {
                    if ("Add".equals(what)) {
                        ToastUtils.showShort(mContext, "订阅失败，请重试");
                    } else if ("Cancle".equals(what)) {
                        ToastUtils.showShort(mContext, "取消订阅失败，请重试");
                    }
                } else {
                    if ("Add".equals(what)) {
                        ToastUtils.showShort(mContext, "订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + column);
                        // The right rows pick the add or cancel icon with contains on this shared
                        // set at their next draw, so the add and the remove below both depend on
                        // Column equality.
                        readApp.subscribeColumn.add(column);
                        if (rightAdapter != null) {
                            rightAdapter.notifyDataSetChanged();
                        }
                    } else if ("Cancle".equals(what)) {
                        ToastUtils.showShort(mContext, "取消订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + column);
                        readApp.subscribeColumn.remove(column);
                        if (rightAdapter != null) {
                            rightAdapter.notifyDataSetChanged();
                        }
                    }

                    // Search results are refreshed after either kind of success, so their state
                    // matches the change just made.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    Log.i(TAG, "onPostExecute: readApp.subscribeColumn:" + readApp.subscribeColumn);

                }
            }
        } else {
            ToastUtils.showShort(mContext, "请求失败");
        }
    }

    @Override
    public void showError(String string) {

    }

    @Override
    public void showException(String string) {

    }

    @Override
    public void showNetError() {
    }

    @Override
    public void showRightLoading() {
        // showRightLoading and hideRightLoading swap the right list and its progress bar; only one
        // of the two is visible at a time.
        rightListView.setVisibility(View.GONE);
        rightProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRightLoading() {
        rightListView.setVisibility(View.VISIBLE);
        rightProgressBar.setVisibility(View.GONE);
    }

    //获取左侧分类栏目
    @Override
    public void getLeftSubscribeColumn(ArrayList<Column> columns) {
        // The loading state is cleared first, so the browse layout shows even when no categories
        // came back.
        hideLoading();
        if (columns != null && columns.size() > 0) {
            // leftColumns and the new adapter hold the same list, keeping row clicks and drawn
            // rows aligned.
            leftColumns = columns;
            leftAdapter = new MyLeftAdapter(columns);
            leftListView.setAdapter(leftAdapter);
        } else {
            ToastUtils.showShort(mContext, "没有数据");
        }
    }

    //获取右侧分类栏目
    @Override
    public void getRightSubscribeColumn(ArrayList<Column> columns) {
        // A null or empty list is still handed to the adapter; getCount then returns 0 and the
        // pane empties before the toast.
        if (rightAdapter != null) {
            rightAdapter.setColumns(columns);
            rightAdapter.notifyDataSetChanged();
        } else {
            rightAdapter = new MyRightAdapter(columns);
            rightAdapter.notifyDataSetChanged();
            rightListView.setAdapter(rightAdapter);
        }
        if (columns == null || columns.size() <= 0) {
            ToastUtils.showShort(mContext, "此栏目下没有数据");
        }
        // Always runs last, so the right list returns and the spinner hides whatever the result.
        hideRightLoading();
    }

    @Override
    public void showLoading() {
        showDataLayout.setVisibility(View.GONE);
        showDataProgress.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideLoading() {
        showDataLayout.setVisibility(View.VISIBLE);
        showDataProgress.setVisibility(View.GONE);
    }


    /**
     * 返回搜索结果
     *
     * @param columns
     */
    @Override
    public void getSearchSubscribeColumns(ArrayList<Column> columns) {
        // The keyboard is hidden only when some view has focus, because the window token is taken
        // from that focused view.
        if (getCurrentFocus() != null) {
            ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        llSearchLoading.setVisibility(View.GONE);
        if (columns != null && columns.size() > 0) {

            // The first non-empty result creates the adapter. Later results replace its columns
            // and re-apply the presenter, subscribe mode and user data before redrawing.
            if (adapter == null) {
                adapter = new SearchDiscoveryColumnAdapter(readApp, mContext, columns);
                adapter.setNewsSubscribePresenterIml(newsSubScribePresenterIml);
                adapter.IsNewsSubscribe(true);
                adapter.setUserData(userId, userName, phoneIMEI);
                searchListView.setAdapter(adapter);
            } else {
                adapter.setColumns(columns);
                adapter.setNewsSubscribePresenterIml(newsSubScribePresenterIml);
                adapter.IsNewsSubscribe(true);
                adapter.setUserData(userId, userName, phoneIMEI);
                adapter.notifyDataSetChanged();
            }
            llSearchNoResult.setVisibility(View.GONE);
        } else {
            // A null or empty result shows the no-result panel; the list's adapter is left as it
            // was.
            llSearchNoResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Renders the category names for the left pane, marking the row at leftClickId as selected.
     */
    private class MyLeftAdapter extends BaseAdapter {
        private ArrayList<Column> columns = new ArrayList<>();

        public MyLeftAdapter(ArrayList<Column> columns) {
            this.columns = columns;
        }

        public void setColumns(ArrayList<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getCount() {
            // A null list counts as empty instead of failing.
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the item id, so ids are not stable across data changes.
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.addsubscribe_left, null);
            TextView text = (TextView) view.findViewById(R.id.addsubscribe_left_text);
            View bottom = view.findViewById(R.id.addsubscribe_left_bottom);

            Column column = columns.get(position);
            if (column != null) {
                String columnName = column.getColumnName();
                text.setText(columnName);
            }
            // The selected row gets the darker text colour and a visible bottom marker. The others
            // are greyed out, and their marker is INVISIBLE so all rows keep the same height.
            if (leftClickId == position) {
                text.setTextColor(getResources().getColor(R.color.text_color_333));
                bottom.setVisibility(View.VISIBLE);
            } else {
                text.setTextColor(getResources().getColor(R.color.text_color_999));
                bottom.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }

    /**
     * Renders the child columns of the selected category. Each row opens the column's detail
     * screen and offers an add or cancel icon, depending on readApp.subscribeColumn.
     */
    private class MyRightAdapter extends BaseAdapter {
        private ArrayList<Column> columns = new ArrayList<>();

        public MyRightAdapter(ArrayList<Column> columns) {
            this.columns = columns;
        }

        public void setColumns(ArrayList<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getCount() {
            return columns == null ? 0 : columns.size();
        }

        @Override
        public Object getItem(int position) {
            return columns.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = View.inflate(mContext, R.layout.addsubscribe_right, null);
            LinearLayout lineLayout = (LinearLayout) view.findViewById(R.id.addsubscribe_right_column);
            ImageView icon = (ImageView) view.findViewById(R.id.addsubscribe_right_column_image);
            TextView name = (TextView) view.findViewById(R.id.addsubscribe_right_column_name);
            TextView readCount = (TextView) view.findViewById(R.id.addsubscribe_right_column_count);
            ImageView add = (ImageView) view.findViewById(R.id.addsubscribe_right_add);
            ImageView cancel = (ImageView) view.findViewById(R.id.addsubscribe_right_cancel);

            final Column column = columns.get(position);
            if (column != null) {
                String columnName = column.getColumnName();
                int rssCount = column.getRssCount();
                // With a null or empty subscribed set every row offers add; otherwise contains
                // decides which of the two icons is shown.
                if (readApp.subscribeColumn != null && readApp.subscribeColumn.size() > 0) {
                    if(readApp.subscribeColumn.contains(column)){//在订阅栏目列表中
                        add.setVisibility(View.GONE);
                        cancel.setVisibility(View.VISIBLE);
                    }else {
                        add.setVisibility(View.VISIBLE);
                        cancel.setVisibility(View.GONE);
                    }
                }else {
                    add.setVisibility(View.VISIBLE);
                    cancel.setVisibility(View.GONE);
                }
                name.setText(columnName);
                // The subscriber count gets the suffix appended directly, so an rssCount of 12
                // displays as "12订阅".
                readCount.setText(rssCount + "订阅");
                //绑定图片数据
                String columnImage = column.getColumnImage();
                // A blank columnImage falls back to the phone icon URL.
                if (StringUtils.isBlank(columnImage)) {
                    columnImage = column.getPhoneIcon();
                }
                // When isSetOpen is true, the image loads only if isConnWIFI is also true, and the
                // default book image is shown otherwise. When isSetOpen is false the image always
                // loads, with the same image as a placeholder while it does.
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {
                        Glide.with(mContext)
                                .load(columnImage).centerCrop().crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.book_default)
                                .into(icon);
                    } else {
                        icon.setImageResource(R.mipmap.book_default);
                    }
                } else {
                    Glide.with(mContext)
                            .load(columnImage).centerCrop().crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.book_default)
                            .into(icon);
                }
            }

            lineLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The column id is passed as a string, so 42 becomes "42". The parent id goes
                    // under the key theParentColumnID, which differs in case from the extra read
                    // in getBundleExtras.
                    bundle.putString("thisAttID", "" + column.getColumnId());
                    bundle.putSerializable("column", column);
                    bundle.putInt("theParentColumnID",theParentColumnId);
                    bundle.putString("columnName", column.getColumnName());
                    bundle.putBoolean("isFromSubscribe", true);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewsDiscoveryDetailActivity.class);
                    startActivity(intent);
                }
            });

            add.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Both icons only submit a request. The subscribed set and the icons change
                    // later, in showSubmitSubscribeResult, and only when it reports success.
                    readApp.isSubscribe = true;

                    int columnId = column.getColumnId();
                    String columnName = column.getColumnName();
                    Log.i(TAG, "onClick: position:" + position + ",columnId:" + columnId + ",columnName:" + columnName);

                    newsSubScribePresenterIml.submitAddColumn(column, userId, userName, phoneIMEI);
                }
            });

            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    readApp.isSubscribe = true;

                    int columnId = column.getColumnId();
                    String columnName = column.getColumnName();
                    Log.i(TAG, "onClick: position:" + position + ",columnId:" + columnId + ",columnName:" + columnName);

                    // The cancel request carries the user id and IMEI but not the user name,
                    // unlike submitAddColumn.
                    newsSubScribePresenterIml.submitCancelColumn(column, userId, phoneIMEI);
                }
            });
            return view;
        }
    }
}
