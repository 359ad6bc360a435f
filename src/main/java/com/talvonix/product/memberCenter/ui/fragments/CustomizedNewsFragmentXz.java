/*
 * Shows a tree of news columns in an expandable list, loading the top-level columns when the view
 * is created and the lower levels only when a group is first expanded. All presenter replies
 * arrive in showMoreData, which reads them by two cursors: with neither set a reply becomes the
 * group list, with only currCustomizedNewsBean set it becomes that group's children, and with
 * currChildNewsBean set it becomes that child's sub-columns. A group click sets the cursors and
 * sends the request; once the children arrive, one request per child follows in order.
 * showMoreData_01 is a separate loader that fetches all levels up front, using its own cursors and
 * group list.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Bind;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseLazyFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.core.cache.ACache;
import com.talvonix.product.memberCenter.adapter.NewsOneListXzAdapter;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.beans.ChildNewsBean;
import com.talvonix.product.memberCenter.beans.ChildSonNewsBean;
import com.talvonix.product.memberCenter.beans.CustomizedNewsBean;
import com.talvonix.product.memberCenter.presenter.NewsGetPresentImpl;
import com.talvonix.product.memberCenter.view.BaseListView;

import java.util.ArrayList;
import java.util.List;

public class CustomizedNewsFragmentXz extends BaseLazyFragment implements BaseListView {

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.fragment_news;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    protected void onFirstUserVisible() {
    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Bind(R.id.fragment_news_ell)
    ExpandableListView fragment_news_ell;

    private NewsOneListXzAdapter newsOneListAdapter;

    /**
     * Parsed from the cached login string in onCreate; stays null when nothing non-blank is
     * cached.
     */
    public Account account;//用户登录信息
    private NewsGetPresentImpl newsGetPresentImpl;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //先在缓存中读取有关我登录信息
        //获取从登录接口返回回来的数据
        if (readApp==null)
        {
        // activity comes from the base class; readApp is needed by the presenter built in
        // onViewCreated.
        readApp=(ReaderApplication)activity.getApplication();
        }

        // The key is per site and matches the one updateAccountInfo writes.
        String account_str=mCache.getAsString("login_siteID_"+ReaderApplication.siteid);
        Log.i(TAG_LOG, TAG_LOG + "-BaseFragment-account_str-" + account_str);

        // A null or blank cached string leaves account null instead of being parsed.
        if(account_str!=null && !account_str.trim().equals(""))
        {
            account=Account.objectFromData(account_str);
        }

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter below takes readApp, so it is made non-null before construction.
        if (readApp==null)readApp=(ReaderApplication)activity.getApplication();
        // Clearing both cursors and the group list means the next reply goes to the top-level
        // branch and starts from an empty list each time the view is created.
        currCustomizedNewsBean=null;
        currChildNewsBean=null;
        customizedNewsBeanList.clear();
        newsGetPresentImpl=new NewsGetPresentImpl(this.mContext,this,this.readApp);
        newsGetPresentImpl.columnId="";
        newsGetPresentImpl.initialized();
        // The empty columnId asks for the top-level columns, which the third branch of
        // showMoreData turns into groups.
        newsGetPresentImpl.loadMoreData();

    }
    /**
     * Notifies the adapter without passing new data; the child-level branch of showMoreData
     * changes beans but never calls the adapter itself.
     */
    public void refesh(){
        newsOneListAdapter.notifyDataSetChanged();
    }

    public Account getAccount() {
        // Returns the application's account, not the account field parsed in onCreate.
        return readApp.getAccountInfo();
    }

    public void updateAccountInfo(String accountStr)
    {
        //更新账户信息到本地
        mCache.put("login_siteID_"+ReaderApplication.siteid,accountStr);
    }

    public  ReaderApplication readApp=null;
    /**
     * Built from the application context when the fragment is constructed, so it works in onCreate
     * before any view exists.
     */
    public  ACache mCache=ACache.get(ReaderApplication.applicationContext);

    @Override
    protected void initViewsAndEvents()
    {
        // The adapter holds customizedNewsBeanList, the same list the lazy showMoreData fills.
        newsOneListAdapter=new NewsOneListXzAdapter(getActivity(),customizedNewsBeanList);
        fragment_news_ell.setAdapter(newsOneListAdapter);
        fragment_news_ell.setGroupIndicator(null);
        //onGroupClick()-->toggle
        fragment_news_ell.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // isGroupExpanded still reports the state from before the click, so the first
                // branch handles a collapse and the second an expand.
                if(parent.isGroupExpanded(groupPosition)){
                    Log.d("LogUtils", "关" + parent.isGroupExpanded(groupPosition));
                    customizedNewsBeanList.get(groupPosition).setIm_lines(false);
                    newsOneListAdapter.setData(customizedNewsBeanList);
                }else{
                    CustomizedNewsBean customizedNewsBean=customizedNewsBeanList.get(groupPosition);
                    customizedNewsBean.setIm_lines(true);
                    List<ChildNewsBean> children=customizedNewsBean.getList();
                    // 子栏目尚未加载时按需请求
                    if(children==null || children.size()<1){
                        // Groups built from the top-level reply start with null children, so their
                        // first expansion lands here; a group that already has children sends
                        // nothing.
                        currCustomizedNewsBean=customizedNewsBean;
                        // currChildNewsBean must be null so the reply is read as this group's
                        // children rather than a child's sub-columns.
                        currChildNewsBean=null;
                        newsGetPresentImpl.columnId=customizedNewsBean.getColumnId();
                        newsGetPresentImpl.loadMoreData();
                    }
                    newsOneListAdapter.setData(customizedNewsBeanList);
                    Log.d("LogUtils", "开" + parent.isGroupExpanded(groupPosition));
                }
                // Returning false lets ExpandableListView expand or collapse the group itself.
                return false;
            }
        });

    }

    /**
     * Groups built only by showMoreData_01; the lazy path never reads this list.
     */
    private List<CustomizedNewsBean> list=new ArrayList<CustomizedNewsBean>();

    /**
     * Groups in top-level order, filled by the top-level branch of showMoreData and shared with
     * the adapter.
     */
    private List<CustomizedNewsBean> customizedNewsBeanList=new ArrayList<CustomizedNewsBean>();
    /**
     * Group whose children were last requested; set by a group click.
     */
    private CustomizedNewsBean currCustomizedNewsBean=null;
    /**
     * Child whose sub-columns were last requested; null while a group's own children are being
     * fetched.
     */
    private ChildNewsBean currChildNewsBean=null;

    /**
     * Walks all levels up front: the top-level reply, then each top-level column's sub-columns in
     * turn, then each second-level item's sub-columns in turn, which are stored directly on the
     * item as ChildSonNewsBean. It fills this.list rather than customizedNewsBeanList.
     */
    public void showMoreData_01(List list) {
        if (currentNewsBean!=null && secordColumnList.size()>0) {//三级栏目
            List<ChildSonNewsBean> list2=new ArrayList<>();
            if(list!=null) {
                for (int i = 0; i < list.size(); i++) {
                    Column newsColumn= (Column) list.get(i);
                    ChildSonNewsBean childSonNewsBean = new ChildSonNewsBean();
                    childSonNewsBean.setName(newsColumn.getColumnName());
                    childSonNewsBean.setFollow(false);
                    childSonNewsBean.setId(String.valueOf(newsColumn.columnId));
                    list2.add(childSonNewsBean);
                }
                if(list2.size()>0){
                    currentNewsBean.setList(list2);
                }
            }
            // Any position but the last moves to the next second-level item and requests it; the
            // last one hands this.list to the adapter.
            if(secordColumnList.indexOf(currentNewsBean)!=secordColumnList.size()-1){
                currentNewsBean=secordColumnList.get(secordColumnList.indexOf(currentNewsBean)+1);
                newsGetPresentImpl.columnId=String.valueOf(currentNewsBean.getId());
                newsGetPresentImpl.loadMoreData();
            }else{
                newsOneListAdapter.setData(this.list);
                newsOneListAdapter.notifyDataSetChanged();
            }
        }else if(currentColumn!=null){//二级栏目
            this.currentColumn.setSubColumnList(list);
            if(this.parentColumnList!=null) {
                if (this.parentColumnList.indexOf(currentColumn) != this.parentColumnList.size() - 1) {
                    currentColumn = this.parentColumnList.get(this.parentColumnList.indexOf(currentColumn) + 1);
                    newsGetPresentImpl.columnId = String.valueOf(currentColumn.columnId);
                    newsGetPresentImpl.loadMoreData();
                } else {
                    // On the reply for the last top-level column, each top-level column becomes a
                    // collapsed group, and all its children are also appended to secordColumnList
                    // for the third-level walk.
                    for (int i = 0; i < this.parentColumnList.size(); i++) {
                        Column newsColumn = this.parentColumnList.get(i);
                        CustomizedNewsBean customizedNewsBean = new CustomizedNewsBean();
                        customizedNewsBean.setName(newsColumn.getColumnName());
                        customizedNewsBean.setIm_lines(false);
                        List<ChildNewsBean> list2 = new ArrayList<>();

                        if (newsColumn.getSubColumnList() != null)
                            for (int i1 = 0; i1 < newsColumn.getSubColumnList().size(); i1++) {
                                Column newsColumn1 = newsColumn.getSubColumnList().get(i1);
                                ChildNewsBean childNewsBean = new ChildNewsBean();
                                childNewsBean.setName(newsColumn1.getColumnName());
                                childNewsBean.setId(newsColumn1.getColumnId());
                                childNewsBean.setFollow(false);
                                list2.add(childNewsBean);
                                secordColumnList.add(childNewsBean);
                            }
                        customizedNewsBean.setList(list2);
                        this.list.add(customizedNewsBean);
                    }
                    if (secordColumnList!=null && secordColumnList.size()>0) {
                        currentColumn=null;
                        currentNewsBean= secordColumnList.get(0);
                        newsGetPresentImpl.columnId=String.valueOf(currentNewsBean.getId());
                        newsGetPresentImpl.loadMoreData();
                    }
                }
            }
        }else{
            //一级栏目
            this.parentColumnList=list;
            if(this.parentColumnList!=null && this.parentColumnList.size()>0) {
                currentColumn=this.parentColumnList.get(0);
                newsGetPresentImpl.columnId=String.valueOf(currentColumn.columnId);
                newsGetPresentImpl.loadMoreData();
            }
        }
    }

    @Override
    public void showMoreData(List list) {
        // A non-null child cursor means the reply holds that child's sub-columns; an empty reply
        // leaves the child's list as it was but still moves on to the next sibling.
        if(currChildNewsBean!=null){
            if(list!=null && list.size()>0){
                List<ChildSonNewsBean> list2=new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Column newsColumn= (Column) list.get(i);
                    ChildSonNewsBean childSonChildNewsBean = new ChildSonNewsBean();
                    childSonChildNewsBean.setName(newsColumn.getColumnName());
                    childSonChildNewsBean.setFollow(false);
                    childSonChildNewsBean.setId(String.valueOf(newsColumn.columnId));
                    list2.add(childSonChildNewsBean);
                }
                currChildNewsBean.setList(list2);
            }
            // The next child of the group is requested only after this reply has arrived.
            List<ChildNewsBean> siblings=currCustomizedNewsBean!=null?currCustomizedNewsBean.getList():null;
            // indexOf gives -1 when the child is not among the siblings, so next becomes 0 and
            // nothing is sent. Example: with siblings c1, c2, c3 and c1 current, next is 1 and c2
            // is requested; with c3 current, next is 3, equal to the size, so the chain ends with
            // c3 still as the cursor.
            int next=siblings==null?-1:siblings.indexOf(currChildNewsBean)+1;
            if(next>0 && next<siblings.size()){
                currChildNewsBean=siblings.get(next);
                newsGetPresentImpl.columnId=""+currChildNewsBean.getId();
                newsGetPresentImpl.loadMoreData();
            }
        }else if(currCustomizedNewsBean!=null){
            // A null or empty reply for a group leaves its children null and
            // currCustomizedNewsBean in place, so the next expansion of that group asks again.
            if(list!=null && list.size()>0){
                List<ChildNewsBean> list2=new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    Column newsColumn= (Column) list.get(i);
                    ChildNewsBean childNewsBean = new ChildNewsBean();
                    childNewsBean.setName(newsColumn.getColumnName());
                    childNewsBean.setId(newsColumn.getColumnId());
                    childNewsBean.setFollow(false);
                    list2.add(childNewsBean);
                }
                currCustomizedNewsBean.setList(list2);
                // The adapter gets the group list at once, so the new children can be shown before
                // their own sub-columns arrive.
                newsOneListAdapter.setData(customizedNewsBeanList);
                // The first child becomes currChildNewsBean and gets its request; each later child
                // is requested when the previous reply arrives. From then on currChildNewsBean
                // stays non-null, so replies take the first branch until a group click clears it.
                currChildNewsBean=list2.get(0);
                newsGetPresentImpl.columnId=""+currChildNewsBean.getId();
                newsGetPresentImpl.loadMoreData();
            }
        }else{
            // Top-level reply: each column becomes a collapsed group with null children, and its
            // column id is kept as a string that the group click later passes to the presenter.
            if(list!=null && list.size()>0) {
                for (int i = 0; i < list.size(); i++) {
                    Column newsColumn = (Column) list.get(i);
                    CustomizedNewsBean customizedNewsBean = new CustomizedNewsBean();
                    customizedNewsBean.setName(newsColumn.getColumnName());
                    customizedNewsBean.setIm_lines(false);
                    customizedNewsBean.setList(null);
                    customizedNewsBean.setColumnId(""+newsColumn.getColumnId());
                    customizedNewsBeanList.add(customizedNewsBean);
                }
                newsOneListAdapter.setData(customizedNewsBeanList);
            }
        }

    }

    @Override
    public void showRefreashData(List list) {
        System.out.println();
    }

    @Override
    public void showLoading() {

    }

    /**
     * Cursors and collected items used only by showMoreData_01; the lazy path reads none of them.
     */
    ChildNewsBean currentNewsBean=null;
    List<ChildNewsBean> secordColumnList= new ArrayList<>();
    Column currentColumn=null;
    List<Column> parentColumnList;//一级栏目


    @Override
    public void hideLoading() {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showEmpty() {
        System.out.println();
    }

    @Override
    public void showException(String msg) {

    }
}
