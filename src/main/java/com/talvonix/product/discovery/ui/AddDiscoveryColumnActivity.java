/*
 * Screen for browsing and subscribing to discovery columns within a parent column id. It has two
 * panels: a browse panel, where tapping a column in the left list loads its columns into the right
 * list, and a search panel that lists columns matching a keyword. All requests go through one
 * NewsDiscoveryPresenterIml, which this activity registers as its show, add and search view. The
 * presenter replies through the getLeft, getRight and getSearch callbacks and through
 * showSubmitSubscribeResult. Subscription state is kept in readApp.subscribeColumn: the add and
 * cancel icons read it, and the submit callback changes it before refreshing the list on screen.
 */
package com.talvonix.product.discovery.ui;

import android.content.Intent;
import android.os.Bundle;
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
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.discovery.presenter.NewsDiscoveryPresenterIml;
import com.talvonix.product.discovery.ui.adapter.SearchDiscoveryColumnAdapter;
import com.talvonix.product.discovery.view.AddDiscoveryView;
import com.talvonix.product.discovery.view.SearchDiscoveryView;
import com.talvonix.product.discovery.view.ShowDiscoveryView;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceEditText;

import java.util.ArrayList;
import java.util.HashMap;

public class AddDiscoveryColumnActivity extends NewsListBaseActivity implements ShowDiscoveryView, AddDiscoveryView, SearchDiscoveryView {

    private String TAG = "AddDiscoveryColumnActivity";

    @Bind(R.id.btn_left)
    FrameLayout back;

    @Bind(R.id.addsubscribe_data)
    LinearLayout showDataLayout;

    @Bind(R.id.search_show)
    FrameLayout searchShowData;

    /**
     * 默认加载数据
     */
    @Bind(R.id.addsubscribe_progressbar)
    NfProgressBar showDataProgress;

    /**
     * A single presenter serves the browse lists, the search adapter and the subscribe buttons. It
     * is created in initView, so every presenter call here depends on initView having run first.
     */
    private NewsDiscoveryPresenterIml newsDiscoveryPresenterIml;
    @Bind(R.id.addsubscribe_newslist1)
    ListView leftListView;
    @Bind(R.id.addsubscribe_newslist2)
    ListView rightListView;
    @Bind(R.id.addsubscribe_right_progressbar)
    NfProgressBar rightProgressBar;
    /**
     * Replaced by getLeftSubscribeColumn and indexed by the tapped row position. It must stay the
     * same list that the left adapter shows.
     */
    private ArrayList<Column> leftColumns = new ArrayList<Column>();
    private HashMap<Integer, ArrayList<Column>> allRightColumn = new HashMap<Integer, ArrayList<Column>>();
    /**
     * Position of the highlighted left row. It starts at 0, so the first row is highlighted before
     * any tap.
     */
    private int leftClickId = 0;
    private MyLeftAdapter leftAdapter;
    private MyRightAdapter rightAdapter;
    private int leftFirstItemColumnId = -1;
    /**
     * Defaults sent with subscribe requests when no logged-in member is found: user id "0" and an
     * empty name.
     */
    private String userId = "0";
    private String userName = "";
    private String phoneIMEI = "";
    /**
     * Parent column id from the launching bundle, or -1 when absent. It scopes the left-list
     * request and every search, and is passed on to the detail screen.
     */
    private int theParentColumnId = -1;
    //搜索关键字
    private String mKeyWordsStr;

    @Bind(R.id.lv_searchcolumn_searchresult)
    ListViewOfNews searchListView;

    private SearchDiscoveryColumnAdapter adapter;

    @Bind(R.id.ll_searchcolumn_no_result)
    LinearLayout llSearchNoResult;

    @Bind(R.id.ll_searchcolumn_loading_mask)
    LinearLayout llSearchLoading;


    @Bind(R.id.bt_searchcolumn_searchbt)
    ImageView ImgSearchBtn;

    @Bind(R.id.et_searchcolumn_keyword)
    TypefaceEditText etKeyWord;

    @Bind(R.id.bt_searchcolumn_clearbt)
    ImageView imgClearBtn;

    @OnClick({R.id.btn_left, R.id.bt_searchcolumn_clearbt, R.id.bt_searchcolumn_searchbt})
    public void OnClick(View v) {

        switch (v.getId()) {

            // Back first leaves the search panel if it is showing and restores the browse panel.
            // The activity closes only when the search panel is already hidden.
            case R.id.btn_left:
                if (searchShowData != null && searchShowData.getVisibility() == View.VISIBLE) {
                    showDataLayout.setVisibility(View.VISIBLE);
                    searchShowData.setVisibility(View.GONE);
                    llSearchLoading.setVisibility(View.GONE);
                }else{
                    finish();
                }

                break;

            case R.id.bt_searchcolumn_clearbt:
                etKeyWord.setText(null);
                break;
            case R.id.bt_searchcolumn_searchbt:
                // A search needs a non-empty keyword. Empty text shows a prompt toast and sends no
                // request. The keyboard search action in initView runs the same check.
                mKeyWordsStr=etKeyWord.getText().toString();

                if (mKeyWordsStr!=null && mKeyWordsStr.length()>0){
                    // Switches to the search panel with its loading mask shown.
                    // getSearchSubscribeColumns hides the mask when the results arrive.
                    showDataLayout.setVisibility(View.GONE);
                    searchShowData.setVisibility(View.VISIBLE);
                    llSearchLoading.setVisibility(View.VISIBLE);
                    //搜索栏目
                    newsDiscoveryPresenterIml.getSearchDiscoveryColumns(mKeyWordsStr,theParentColumnId);
                }else{
                    Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                }
                break;


        }


    }


    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.addsubscribecolumn_activity;
    }

    @Override
    protected String ActivityTitle() {
        return "";
    }

    @Override
    protected boolean ActivityIsBackUp() {
        return false;
    }

    @Override
    protected void initView() {

        // If there is no account or no member entry, userId and userName keep their defaults "0"
        // and "".
        Account account = getAccountInfo();
        if (account != null) {
            Account.MemberEntity memberEntity = account.getMember();
            if (memberEntity != null) {
                userId = memberEntity.getUid();
                userName = memberEntity.getNickname();
            }
        }
        phoneIMEI = VertifyUtils.getIMEI(mContext);

        showDataLayout.setVisibility(View.VISIBLE);//默认第一个布局
        searchShowData.setVisibility(View.GONE);//默认第二个布局(列表)隐藏
        // The presenter is registered as all three view types before the first request, so every
        // kind of reply reaches this activity.
        newsDiscoveryPresenterIml = new NewsDiscoveryPresenterIml(mContext, readApp);
        newsDiscoveryPresenterIml.setAddDiscoveryView(this);
        newsDiscoveryPresenterIml.setShowDiscoveryViewView(this);

        newsDiscoveryPresenterIml.setSearchDiscoveryView(this);//设置搜索presenter

        // Starts the left-list load. The reply arrives in getLeftSubscribeColumn, which also hides
        // the main spinner.
        newsDiscoveryPresenterIml.getLeftDiscoverySubscribeColumn(theParentColumnId);

        leftListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The highlight is recorded and redrawn first. Then the right list loads for the
                // tapped column's id, and a click event is reported for that same id.
                leftClickId = position;
                leftAdapter.notifyDataSetChanged();

                Column column = leftColumns.get(position);
                if (column != null) {
                    int columnId = column.getColumnId();
                    Log.i(TAG, "onItemClick: columnId:" + columnId + ",ColumnName:" + column.getColumnName());
                    newsDiscoveryPresenterIml.getRightDiscoverySubscribeColumn(columnId);
                    XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(columnId);
                }
            }
        });


        etKeyWord.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME search action is consumed and returns true. Any other action
                // returns false, so the editor handles it as usual.
                if(actionId== EditorInfo.IME_ACTION_SEARCH){

                    mKeyWordsStr=etKeyWord.getText().toString();

                    if (mKeyWordsStr!=null && mKeyWordsStr.length()>0){
                        showDataLayout.setVisibility(View.GONE);
                        searchShowData.setVisibility(View.VISIBLE);
                        llSearchLoading.setVisibility(View.VISIBLE);
                        //搜索栏目
                        newsDiscoveryPresenterIml.getSearchDiscoveryColumns(mKeyWordsStr,theParentColumnId);
                    }else{
                        Toast.makeText(mContext, "请输入关键词", Toast.LENGTH_SHORT).show();
                    }
                    return  true;
                }
                return  false;
            }
        });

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
    protected void initListener() {

    }

    /**
     * 接收传入的参数
     *
     * @param bundle
     */
    @Override
    protected void getBundleExtras(Bundle bundle) {
        // A missing bundle or key leaves theParentColumnId at -1.
        if (bundle != null) {
            theParentColumnId = bundle.getInt("theParentColumnId", -1);
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String msg) {

    }

    /**
     * @param type         分为订阅和取消订阅两种情况,Add/Cancle
     * @param clickColumn
     * @param submitResult
     */
    @Override
    public void showSubmitSubscribeResult(String type, Column clickColumn, HashMap<String, String> submitResult) {
        // Outcomes: a null or empty map toasts a generic failure; a map without "success" does
        // nothing; "success" equal to "true" updates readApp.subscribeColumn; any other value
        // toasts a failure for Add or Cancle. Example: type "Add" with {success=true} adds
        // clickColumn and refreshes the list on screen.
        if (submitResult != null && submitResult.size() > 0) {
            if (submitResult.containsKey("success")) {
                String success = submitResult.get("success");
                if (!StringUtils.isBlank(success) && "true".equals(success)) {
                    if ("Add".equals(type)) {
                        ToastUtils.showShort(mContext, "订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + clickColumn);
                        // The shared collection is updated before the refresh because each row
                        // chooses its add or cancel icon with contains on this collection while
                        // drawing.
                        readApp.subscribeColumn.add(clickColumn);

                        //此处使用adapter提供的方法，实现刷新具体动作
                        if (searchShowData != null && searchShowData.getVisibility() == View.VISIBLE){
                            adapter.notifyDataSetChanged();
                        }else{
                            rightAdapter.notifyDataSetChanged();
                        }

                    } else if ("Cancle".equals(type)) {
                        ToastUtils.showShort(mContext, "取消订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + clickColumn);
                        readApp.subscribeColumn.remove(clickColumn);

                        if (searchShowData != null && searchShowData.getVisibility() == View.VISIBLE){
                            adapter.notifyDataSetChanged();
                        }else{
                            rightAdapter.notifyDataSetChanged();
                        }

                    }
                } else {
                    if ("Add".equals(type)) {
                        ToastUtils.showShort(mContext, "订阅失败，请重试");
                    } else if ("Cancle".equals(type)) {
                        ToastUtils.showShort(mContext, "取消订阅失败，请重试");
                    }
                }
            }
        } else {
            ToastUtils.showShort(mContext, "请求失败");
        }
    }

    /**
     * Shows the right spinner in place of the right list. hideRightLoading swaps them back.
     */
    @Override
    public void showRightLoading() {
        rightListView.setVisibility(View.GONE);
        rightProgressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideRightLoading() {
        rightListView.setVisibility(View.VISIBLE);
        rightProgressBar.setVisibility(View.GONE);
    }

    @Override
    public void getLeftSubscribeColumn(ArrayList<Column> columns) {
        // The main spinner is hidden even for an empty reply. That leaves the browse panel visible
        // with a "no data" toast.
        hideLoading();
        if (columns != null && columns.size() > 0) {
            // leftColumns and the new adapter share one list, so tapped positions map to the rows
            // shown.
            this.leftColumns = columns;
            leftAdapter = new MyLeftAdapter(columns);
            leftListView.setAdapter(leftAdapter);
        } else {
            ToastUtils.showShort(mContext, "没有数据");
        }
    }

    @Override
    public void getRightSubscribeColumn(ArrayList<Column> rightColumns) {
        // The right adapter is created once and then given each new list. A null or empty list
        // gives zero rows and a toast, and the right loading state still ends.
        if (rightAdapter != null) {
            rightAdapter.setColumns(rightColumns);
            rightAdapter.notifyDataSetChanged();
        } else {
            rightAdapter = new MyRightAdapter(rightColumns);
            rightAdapter.notifyDataSetChanged();
            rightListView.setAdapter(rightAdapter);
        }

        if (rightColumns == null || rightColumns.size() <= 0) {
            ToastUtils.showShort(mContext, "此栏目下没有数据");
        }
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

    @Override
    public void getSearchSubscribeColumns(ArrayList<Column> columns) {



            // Closes the soft keyboard through the focused view's window token. After that the
            // loading mask is dropped whatever the result.
            if (getCurrentFocus() != null) {
                //隐藏软键盘
                ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            }



            llSearchLoading.setVisibility(View.GONE);

            if (columns != null && columns.size()>0){

                // The first non-empty result creates the search adapter and attaches it to the
                // list; later results reuse it. Both paths give it the presenter and the user id,
                // name and IMEI.
                if (adapter ==null){
                    adapter = new SearchDiscoveryColumnAdapter(readApp,mContext,columns);
                    //设置NF中的presenter
                    adapter.setNewsDiscoveryPresenterIml(newsDiscoveryPresenterIml);
                    //设置用户信息
                    adapter.setUserData( userId,  userName, phoneIMEI);
                    searchListView.setAdapter(adapter);

                }else{
                    adapter.setColumns(columns);
                    //设置NF中的presenter
                    adapter.setNewsDiscoveryPresenterIml(newsDiscoveryPresenterIml);
                    //设置用户信息
                    adapter.setUserData( userId,  userName, phoneIMEI);
                    adapter.notifyDataSetChanged();
                }
                llSearchNoResult.setVisibility(View.GONE);
            }else{
                // A null or empty result shows the no-result layout and leaves the adapter
                // unchanged.
                llSearchNoResult.setVisibility(View.VISIBLE);
            }

    }

    /**
     * 左侧列表
     */
    private class MyLeftAdapter extends BaseAdapter {

        private ArrayList<Column> columns = new ArrayList<Column>();

        public MyLeftAdapter(ArrayList<Column> columns) {
            this.columns = columns;
        }

        public void setColumns(ArrayList<Column> columns) {
            this.columns = columns;
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // A fresh row is inflated on every call and convertView is ignored. Because of that,
            // unselected rows need no reset of the selected row's text color and size.
            convertView = View.inflate(mContext, R.layout.addsubscribe_left, null);
            TextView columnName = (TextView) convertView.findViewById(R.id.addsubscribe_left_text);
            View view = convertView.findViewById(R.id.addsubscribe_left_bottom);
            final Column column = columns.get(position);
            if (column != null) {
                String name = column.getColumnName();
                columnName.setText(name);
            }

            // The selected row gets dark 18sp text and a visible bottom marker. Other rows set the
            // marker to INVISIBLE, which keeps its layout space.
            if (leftClickId == position) {
                columnName.setTextColor(getResources().getColor(R.color.text_color_333));
                columnName.setTextSize(18);
                view.setVisibility(View.VISIBLE);

            } else {
                view.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    /**
     * 右侧列表
     */
    private class MyRightAdapter extends BaseAdapter {

        private ArrayList<Column> columns = new ArrayList<Column>();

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
            convertView = View.inflate(mContext, R.layout.addsubscribe_right, null);
            LinearLayout columnLayout = (LinearLayout) convertView.findViewById(R.id.addsubscribe_right_column);
            ImageView columnImage = (ImageView) convertView.findViewById(R.id.addsubscribe_right_column_image);
            TextView columnName = (TextView) convertView.findViewById(R.id.addsubscribe_right_column_name);
            TextView columnCount = (TextView) convertView.findViewById(R.id.addsubscribe_right_column_count);
            ImageView columnAdd = (ImageView) convertView.findViewById(R.id.addsubscribe_right_add);
            ImageView columnCancel = (ImageView) convertView.findViewById(R.id.addsubscribe_right_cancel);

            final Column column = columns.get(position);
            String imageUrl2;
            if (column != null) {
                String name = column.getColumnName();
                int rssCount = column.getRssCount();

                // The add icon shows unless readApp.subscribeColumn contains this column, in which
                // case the cancel icon shows. A null or empty collection means the row shows add.
                if (readApp.subscribeColumn != null && readApp.subscribeColumn.size() > 0) {
                    if (readApp.subscribeColumn.contains(column)) {
                        columnAdd.setVisibility(View.GONE);
                        columnCancel.setVisibility(View.VISIBLE);
                    } else {
                        columnAdd.setVisibility(View.VISIBLE);
                        columnCancel.setVisibility(View.GONE);
                    }
                } else {
                    columnAdd.setVisibility(View.VISIBLE);
                    columnCancel.setVisibility(View.GONE);
                }

                columnName.setText(name);
                // For example, an rssCount of 12 shows as "12" followed by the subscriptions
                // label.
                columnCount.setText(rssCount + "订阅");
                // Uses the phone icon URL and falls back to the pad icon when that is blank.
                imageUrl2 = column.getPhoneIcon();
                if (StringUtils.isBlank(imageUrl2)) {
                    imageUrl2 = column.getPadIcon();
                }
                Loger.i(TAG, "columnName:" + name + "imageUrl2:" + imageUrl2);
                // If isSetOpen is true, the image loads only when isConnWIFI is also true;
                // otherwise the default book image is set. If isSetOpen is false, the image always
                // loads, with the default as placeholder.
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {
                        Glide.with(mContext).load(imageUrl2).asBitmap().centerCrop().placeholder(R.mipmap.book_default).into(columnImage);
                    } else {
                        columnImage.setImageResource(R.mipmap.book_default);
                    }
                } else {
                    Glide.with(mContext).load(imageUrl2).asBitmap().centerCrop().placeholder(R.mipmap.book_default).into(columnImage);
                }
            }

            // Tapping the row reports a click and opens NewsDiscoveryDetailActivity. The extras
            // carry the column, its id as a string, its name, the parent id, and isFromSubscribe
            // set to true.
            columnLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    XY5EventSubmitUtil.getInstance(readApp).submitColumnClickEvent(column.getColumnId());
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putString("thisAttID", "" + column.getColumnId());
                    bundle.putSerializable("column", column);
                    bundle.putInt("theParentColumnID", theParentColumnId);
                    bundle.putString("columnName", column.getColumnName());
                    bundle.putBoolean("isFromSubscribe", true);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewsDiscoveryDetailActivity.class);
                    startActivity(intent);
                }
            });

            //订阅
            columnAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Sets readApp.isSubscribe, then sends the add request. The icon changes only
                    // after showSubmitSubscribeResult updates the shared collection and refreshes
                    // the list.
                    readApp.isSubscribe = true;
                    int columnId = column.getColumnId();
                    String columnName = column.getColumnName();
                    Log.i(TAG, "onClick: position:" + position + ",columnId:" + columnId + ",columnName:" + columnName);
                    newsDiscoveryPresenterIml.submitAddColumn(column, userId, userName, phoneIMEI);

                }
            });


            //取消订阅
            columnCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    readApp.isSubscribe = true;
                    int columnId = column.getColumnId();
                    String columnName = column.getColumnName();
                    Log.i(TAG, "onClick: position:" + position + ",columnId:" + columnId + ",columnName:" + columnName);
                    // Unlike the add request, the cancel request sends the user id and IMEI but no
                    // user name.
                    newsDiscoveryPresenterIml.submitCancelColumn(column, userId, phoneIMEI);

                }
            });

            return convertView;
        }
    }

}
