/*
 * Shows, under one parent column, a list of columns that the user can subscribe to or unsubscribe
 * from, plus a search overlay over the same data. getBundleExtras reads the parent id, title and
 * column. initView reads the account and device id, creates the presenter and registers this
 * activity as all three of its view callbacks. onResume then either fills the right list from the
 * app-wide readApp.subscribeColumn, or asks the presenter for that column's children. The answers
 * come back into the callback methods below. Right-list rows pick their add or cancel button from
 * readApp.subscribeColumn, submit through the presenter, and showSubmitSubscribeResult updates
 * that shared list and redraws.
 */
package com.talvonix.product.home.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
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
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.view.NfProgressBar;
import com.talvonix.product.widget.ListViewOfNews;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.ArrayList;
import java.util.HashMap;

// 添加右侧小分类的订阅栏目
public class AddRightSubscribeColumnActivity extends NewsListBaseActivity implements ShowSubscribeView ,AddSubscribeView ,SearchSubscribeView{
    private String TAG = "AddSubscribeColumnActivity";

    /**
     * These fields are filled by the generated view binder and are null before it runs and after
     * unbind.
     */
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
     * Text read by the search-button case of OnClick as the keyword.
     */
    @Bind(R.id.et_searchcolumn_keyword)
    TypefaceTextView etKeyWord;
    @Bind(R.id.bt_searchcolumn_searchbt)
    ImageView searchImageView;
    @Bind(R.id.bt_searchcolumn_clearbt)
    ImageView searchClear;
    @Bind(R.id.lv_searchcolumn_searchresult)
    ListViewOfNews searchListView;
    @Bind(R.id.ll_searchcolumn_no_result)
    LinearLayout llSearchNoResult;
    @Bind(R.id.ll_searchcolumn_loading_mask)
    LinearLayout llSearchLoading;

    /**
     * Created in initView. Every data request and every subscribe or unsubscribe submission goes
     * through it, so it must exist before onResume or any click reaches it.
     */
    private NewsSubScribePresenterIml newsSubScribePresenterIml;
    private MyLeftAdapter leftAdapter;
    private MyRightAdapter rightAdapter;
    /**
     * Search-result adapter. It is created on the first non-empty search result and reused
     * afterwards. It is also refreshed after a subscribe result, so its rows follow the new state.
     */
    private SearchDiscoveryColumnAdapter adapter;
    /**
     * Holds the last non-empty left list that the presenter delivered; empty deliveries leave it
     * unchanged.
     */
    private ArrayList<Column> leftColumns=new ArrayList<>();
    private HashMap<Integer, ArrayList<Column>> allRightColumn = new HashMap<>();

    /**
     * Position of the highlighted left row; MyLeftAdapter compares each row position with it, so
     * the default 0 highlights the first row.
     */
    private int leftClickId=0;
    private int leftFirstItemColumnId=-1;

    private String mKeyWordsStr;

    /**
     * Fallbacks used when the bundle lacks a key: -1 for the ids and an empty title.
     */
    private int theParentColumnId = -1;
    private String columnName = "";
    private Column currentColumn;
    /**
     * Copied from the passed column; without one it stays -1, and -1 is then the id onResume asks
     * the presenter for.
     */
    private int columnId=-1;

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    @Override
    protected String ActivityTitle() {
        // The title is the name read from the bundle, so it stays empty unless the bundle carried
        // columnName.
        return columnName;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.addrightsubscribecolumn_activity;
    }

    /**
     * These values go with each subscribe submission and to the search adapter. The add and cancel
     * handlers refresh userId and userName from the account before submitting, while phoneIMEI is
     * set only in initView.
     */
    private String userId="0";//用户ID,默认为"0"
    private String userName="";
    private String phoneIMEI="";
    @Override
    protected void initView() {
        // A missing account or member leaves the defaults, so requests go out with user id "0" and
        // an empty name.
        Account accountInfo = getAccountInfo();
        if(accountInfo!=null){
            Account.MemberEntity member = accountInfo.getMember();
            if(member!=null){
                userId = member.getUid();
                userName = member.getNickname();
            }
        }
        phoneIMEI=VertifyUtils.getIMEI(mContext);

        // The activity registers itself for all three callbacks, so presenter results are
        // delivered to the overriding methods of this class.
        newsSubScribePresenterIml=new NewsSubScribePresenterIml(mContext,readApp);
        newsSubScribePresenterIml.setAddSubscribeView(this);
        newsSubScribePresenterIml.setShowSubscribeViewView(this);
        newsSubScribePresenterIml.setSearchSubscribeView(this);
    }

    @Override
    protected void initListener() {
    }
    @Override
    protected void getBundleExtras(Bundle bundle) {
        if (bundle != null) {
            // A null bundle keeps every default; missing keys fall back to -1 and an empty string.
            theParentColumnId = bundle.getInt("theParentColumnId", -1);
            columnName = bundle.getString("columnName", "");
            // columnId comes from the serialized column rather than from its own extra, so it
            // depends on this cast succeeding and on the column being present.
            currentColumn = (Column) bundle.getSerializable("column");
            if (currentColumn != null) {
                this.columnId = currentColumn.getColumnId();
            }
        }
    }

    /**
     * The annotation attaches this handler to the search layout; the handler dispatches on the
     * clicked view's id.
     */
    @OnClick(R.id.addsubscribe_search)
    public void OnClick(View view){
        switch (view.getId()){
            // Back first closes the search overlay and restores the data layout. It finishes the
            // activity only when the search overlay is not visible.
            case R.id.btn_left:
                if(searchShowData!=null && searchShowData.getVisibility()==View.VISIBLE){
                    showDataLayout.setVisibility(View.VISIBLE);
                    searchShowData.setVisibility(View.GONE);
                    llSearchLoading.setVisibility(View.GONE);
                }else{
                    finish();
                }
                break;
            case R.id.addsubscribe_search:
                // The search screen receives only the parent column id.
                Intent intent = new Intent(mContext, SearchSubscribeColumnActivity.class);
                Bundle bundle = new Bundle();
                bundle.putInt("theParentColumnId", theParentColumnId);
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.bt_searchcolumn_clearbt:
                etKeyWord.setText(null);
                break;
            case R.id.bt_searchcolumn_searchbt:
                // An empty keyword shows a toast and sends nothing. A non-empty one replaces the
                // data layout with the search overlay and its loading mask until
                // getSearchSubscribeColumns hides it.
                mKeyWordsStr = etKeyWord.getText().toString();
                if (mKeyWordsStr != null && mKeyWordsStr.length() > 0) {
                    showDataLayout.setVisibility(View.GONE);
                    searchShowData.setVisibility(View.VISIBLE);
                    llSearchLoading.setVisibility(View.VISIBLE);
                    newsSubScribePresenterIml.getSearchSubcribeColumns(mKeyWordsStr,theParentColumnId);
                } else {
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
    protected void onResume() {
        super.onResume();
        // A column whose style index is 317 shows the app-wide subscribed list instead of
        // requesting children. Because this runs on every resume, subscriptions changed on other
        // screens appear on return.
        if(currentColumn!=null && currentColumn.getColumnStyleIndex() == 317) {
            if(rightAdapter!=null){
                // The adapter keeps a reference to the shared list itself, so later adds and
                // removes on readApp.subscribeColumn show up after notifyDataSetChanged.
                rightAdapter.setColumns(readApp.subscribeColumn);
                rightAdapter.notifyDataSetChanged();
            }else{
                rightAdapter = new MyRightAdapter(readApp.subscribeColumn);
                rightAdapter.notifyDataSetChanged();
                rightListView.setAdapter(rightAdapter);
            }
            if(readApp.subscribeColumn==null || readApp.subscribeColumn.size()<=0){
                ToastUtils.showShort(mContext,"还没有订阅栏目");
            }
        }else{
            // Any other column has its children fetched by id, and the answer arrives in
            // getRightSubscribeColumn.
            newsSubScribePresenterIml.getRightSubscribeColumn(columnId);
        }
    }

    @Override
    protected boolean isGetBootomData() {
        return false;
    }

    @Override
    protected boolean isRefreshData() {
        return false;
    }

    @Override
    public void showSubmitSubscribeResult(String res, Column column,HashMap<String,String> results) {
        if (results != null && results.size() > 0) {
            if (results.containsKey("success")) {
                final String success = results.get("success");
                if (!StringUtils.isBlank(success) && "true".equals(success)) {
                    if ("Add".equals(res)) {
                        ToastUtils.showShort(mContext, "订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + column);
                        // The count is raised on the column object itself, so any list holding the
                        // same instance shows it; a column at 12 displays 13 after the refresh.
                        column.setRssCount(column.getRssCount()+1);
                        // Adding to the shared list flips that row from the add button to the
                        // cancel button, because MyRightAdapter chooses the button with contains()
                        // on this list.
                        readApp.subscribeColumn.add(column);//增加订阅的栏目
                        // This requires rightAdapter to have been created already by onResume or
                        // getRightSubscribeColumn.
                        rightAdapter.notifyDataSetChanged();
                    } else if ("Cancle".equals(res)) {
                        ToastUtils.showShort(mContext, "取消订阅成功");
                        Log.i(TAG, "onPostExecute: tempColumn:" + column);
                        // ArrayList.remove uses equals, so the entry removed is the first one
                        // equal to this column, which need not be the same object.
                        readApp.subscribeColumn.remove(column);//取消订阅的栏目
                        rightAdapter.notifyDataSetChanged();
                    }
                    // The search adapter exists only after a non-empty search, hence the null
                    // check.
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    Log.i(TAG, "onPostExecute: readApp.subscribeColumn:" + readApp.subscribeColumn);
                } else {
                    if ("Add".equals(res)) {
                        ToastUtils.showShort(mContext, "订阅失败，请重试");
                    } else if ("Cancle".equals(res)) {
                        ToastUtils.showShort(mContext, "取消订阅失败，请重试");
                    }
                }
            }
        }else{
            ToastUtils.showShort(mContext,"请求失败");
        }
    }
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
        // The data layout is restored before the result is checked, so an empty answer also leaves
        // the loading state.
        hideLoading();
        if(columns!=null && columns.size()>0){
            // A new adapter is built for each delivery, but leftClickId keeps its value, so the
            // same position stays highlighted.
            leftColumns=columns;
            leftAdapter = new MyLeftAdapter(columns);
            leftListView.setAdapter(leftAdapter);
        }else{
            ToastUtils.showShort(mContext,"没有数据");
        }
    }
    @Override
    public void showException(String message) {

    }
    @Override
    public void getRightSubscribeColumn(ArrayList<Column> columns) {
        // The existing adapter is reused when present. A null list is accepted because getCount
        // treats it as empty, and it still triggers the no-data toast.
        if(rightAdapter!=null){
            rightAdapter.setColumns(columns);
            rightAdapter.notifyDataSetChanged();
        }else{
            rightAdapter = new MyRightAdapter(columns);
            rightAdapter.notifyDataSetChanged();
            rightListView.setAdapter(rightAdapter);
        }
        if(columns==null || columns.size()<=0){
            ToastUtils.showShort(mContext,"此栏目下没有数据");
        }
        // Loading is hidden only after the adapter is in place, so the list becomes visible with
        // its rows.
        hideRightLoading();
    }
    @Override
    public void showError(String message) {

    }
    @Override
    public void showNetError() {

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
     * The keyboard is dismissed only when some view has focus, because the window token is taken
     * from that view.
     */
    @Override
    public void getSearchSubscribeColumns(ArrayList<Column> columns) {
        // 先隐藏键盘
        if (getCurrentFocus() != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // The mask is hidden for both outcomes. A null or empty result shows the no-result view
        // and leaves the adapter's previous rows as they were.
        llSearchLoading.setVisibility(View.GONE);

        if (columns != null && columns.size() > 0) {
            if (adapter == null) {
                // The first non-empty result creates and attaches the adapter. Later results swap
                // in the new columns and pass the same presenter, subscribe flag and user data
                // again before refreshing.
                adapter = new SearchDiscoveryColumnAdapter(readApp, mContext, columns);
                adapter.setNewsSubscribePresenterIml(newsSubScribePresenterIml);
                adapter.IsNewsSubscribe(true);
                adapter.setUserData(userId,userName,phoneIMEI);
                searchListView.setAdapter(adapter);

            } else {
                adapter.setColumns(columns);
                adapter.setNewsSubscribePresenterIml(newsSubScribePresenterIml);
                adapter.IsNewsSubscribe(true);
                adapter.setUserData(userId,userName,phoneIMEI);
                adapter.notifyDataSetChanged();
            }
            llSearchNoResult.setVisibility(View.GONE);
        } else {
            llSearchNoResult.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Left-pane adapter over the list it is given. A null list counts as empty, while getItem and
     * getView expect a valid position in a non-null list.
     */
    private class MyLeftAdapter extends BaseAdapter{
        private ArrayList<Column> columns=new ArrayList<>();
        public MyLeftAdapter(ArrayList<Column> columns){
            super();
            this.columns=columns;
        }
        public void setColumns(ArrayList<Column> columns) {
            this.columns = columns;
        }
        @Override
        public int getCount() {
            return columns==null?0:columns.size();
        }
        @Override
        public Object getItem(int i) {
            return columns.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A fresh row is inflated for every position and the recycled view is ignored, so no
            // state carries over between rows.
            view = View.inflate(mContext, R.layout.addsubscribe_left, null);
            TextView leftName = (TextView) view.findViewById(R.id.addsubscribe_left_text);
            View bottom = view.findViewById(R.id.addsubscribe_left_bottom);
            final Column column=columns.get(position);
            if(column!=null){
                String columnName = column.getColumnName();
                leftName.setText(columnName);
            }
            // With leftClickId 0, row 0 gets the dark text and a visible underline. Every other
            // row gets the light text and an invisible underline that still keeps its space.
            if(leftClickId==position){
                leftName.setTextColor(getResources().getColor(R.color.text_color_333));
                bottom.setVisibility(View.VISIBLE);
            }else{
                leftName.setTextColor(getResources().getColor(R.color.text_color_999));
                bottom.setVisibility(View.INVISIBLE);
            }
            return view;
        }
    }
    /**
     * Right-pane adapter. Each row shows a column's image, name and subscription count, and an add
     * or cancel button.
     */
    private class MyRightAdapter extends BaseAdapter{
        private ArrayList<Column> columns=new ArrayList<>();
        public MyRightAdapter(ArrayList<Column> columns){
            super();
            this.columns=columns;
        }
        public void setColumns(ArrayList<Column> columns) {
            this.columns = columns;
        }
        @Override
        public int getCount() {
            return columns==null?0:columns.size();
        }
        @Override
        public Object getItem(int i) {
            return columns.get(i);
        }
        @Override
        public long getItemId(int i) {
            return i;
        }
        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            view = View.inflate(mContext, R.layout.addsubscribe_right, null);
            LinearLayout rightColumn = (LinearLayout) view.findViewById(R.id.addsubscribe_right_column);
            NewUIRoundImageView columnImage = (NewUIRoundImageView) view.findViewById(R.id.addsubscribe_right_column_image);
            TextView cloumnName = (TextView) view.findViewById(R.id.addsubscribe_right_column_name);
            TextView columnCount = (TextView) view.findViewById(R.id.addsubscribe_right_column_count);
            ImageView addBt = (ImageView) view.findViewById(R.id.addsubscribe_right_add);
            ImageView cancelBt = (ImageView) view.findViewById(R.id.addsubscribe_right_cancel);
            final Column column=columns.get(position);
            if(column!=null){
                String columnName = column.getColumnName();
                if(readApp.subscribeColumn!=null && readApp.subscribeColumn.size()>0 //当前已经订阅的栏目(栏目自己订阅并且回传来的栏目) 列表
                        && readApp.subscribeColumn.contains(column)){//当由已经订阅的栏目中包含遍历的栏目
                    addBt.setVisibility(View.GONE);
                    cancelBt.setVisibility(View.VISIBLE);
                }else{
                    addBt.setVisibility(View.VISIBLE);
                    cancelBt.setVisibility(View.GONE);
                }
                cloumnName.setText(columnName);
                // The count text is the rss count followed by the label, so 12 becomes "12订阅".
                columnCount.setText(column.getRssCount()+"订阅");

                // When the column image is blank, the phone icon is used instead.
                String getColumnImage = column.getColumnImage();
                if(StringUtils.isBlank(getColumnImage)){
                    getColumnImage=column.getPhoneIcon();
                }
                // When isSetOpen is true, the image loads only if isConnWIFI is also true, and
                // otherwise the placeholder icon is set. With isSetOpen false the image is always
                // loaded.
                if(readApp.appConfigBean.isSetOpen){
                    if(readApp.appConfigBean.isConnWIFI){
                        // DiskCacheStrategy.ALL caches both the source and the transformed bitmap
                        // on disk, and the shortcut icon shows until the load completes.
                        Glide.with(mContext).load(getColumnImage).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.mipmap.shortcut_icon).into(columnImage);
                    }else{
                        columnImage.setImageResource(R.mipmap.shortcut_icon);
                    }
                }else {
                    Glide.with(mContext).load(getColumnImage).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.mipmap.shortcut_icon).into(columnImage);
                }
            }
            // Tapping the row opens the column detail screen. It passes the column id as a string,
            // the column itself, this screen's columnId as the parent, its name, and a flag
            // marking entry from subscription.
            rightColumn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //栏目首页详情
                    Intent intent=new Intent();
                    Bundle bundle=new Bundle();
                    bundle.putString("thisAttID",""+column.getColumnId()+"");
                    bundle.putSerializable("column",column);
                    bundle.putInt("theParentColumnID", columnId);
                    bundle.putString("columnName",column.getColumnName());
                    bundle.putBoolean("isFromSubscribe",true);
                    intent.putExtras(bundle);
                    intent.setClass(mContext, NewsDiscoveryDetailActivity.class);
                    startActivity(intent);
                }
            });
            addBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The account is re-read before each submit so a later login is used; if no
                    // member is found, the previous values are kept.
                    com.talvonix.product.memberCenter.beans.Account accountInfo = getAccountInfo();
                    if(accountInfo!=null){
                        com.talvonix.product.memberCenter.beans.Account.MemberEntity member = accountInfo.getMember();
                        if(member!=null){
                            userId = member.getUid();
                            userName = member.getNickname();
                        }
                    }
                    // The flag is set before the request, so it stays true even if the submission
                    // fails.
                    readApp.isSubscribe=true;//上次提交过,栏目有变化
                    //实现添加订阅一个栏目
                    int columnId = column.getColumnId();
                    String columnName = column.getColumnName();
                    Log.i(TAG, "onClick: position:" + position + ",columnId:" + columnId
                            + ",columnName:" + columnName + ",userId:" + userId+ ",phoneIMEI:" + phoneIMEI);
                    // The outcome arrives in showSubmitSubscribeResult, which updates the shared
                    // list and redraws this row's buttons.
                    newsSubScribePresenterIml.submitAddColumn(column,userId,userName,phoneIMEI);
                }
            });
            cancelBt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    com.talvonix.product.memberCenter.beans.Account accountInfo = getAccountInfo();
                    if(accountInfo!=null){
                        com.talvonix.product.memberCenter.beans.Account.MemberEntity member = accountInfo.getMember();
                        if(member!=null){
                            userId = member.getUid();
                            userName = member.getNickname();
                        }
                    }
                    readApp.isSubscribe=true;//上次提交过,栏目有变化
                    //实现取消订阅一个栏目
                    int columnId = column.getColumnId();
                    String columnName = column.getColumnName();
                    Log.i(TAG, "onClick: position:" + position + ",columnId:" + columnId
                            + ",columnName:" + columnName + ",userId:" + userId+ ",phoneIMEI:" + phoneIMEI);
                    // Unlike the add submission, cancel sends no user name.
                    newsSubScribePresenterIml.submitCancelColumn(column,userId,phoneIMEI);
                }
            });
            return view;
        }
    }
}
