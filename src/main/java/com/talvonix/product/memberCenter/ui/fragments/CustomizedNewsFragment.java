/*
 * Shows a three-level tree of news columns in an expandable list, loaded all at once through one
 * presenter whose replies all arrive in showMoreData. Each reply is routed by which cursor is set:
 * with none set it is the top-level list, with currentColumn set it holds that column's
 * sub-columns, and with currentNewsBean set it holds the third level under that second-level item.
 * After storing a reply the method moves its cursor to the next sibling and requests again, so
 * requests run strictly one after another and the adapter is filled only at the end of the chain.
 * Group clicks only track the expanded flag, and child clicks mark a column as followed.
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
import com.talvonix.product.memberCenter.adapter.NewsOneListAdapter;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.beans.ChildNewsBean;
import com.talvonix.product.memberCenter.beans.ChildSonChildNewsBean;
import com.talvonix.product.memberCenter.beans.ChildSonNewsBean;
import com.talvonix.product.memberCenter.beans.CustomizedNewsBean;
import com.talvonix.product.memberCenter.presenter.NewsGetPresentImpl;
import com.talvonix.product.memberCenter.view.BaseListView;
import com.talvonix.product.view.Myclick;

import java.util.ArrayList;
import java.util.List;

public class CustomizedNewsFragment extends BaseLazyFragment implements Myclick,BaseListView{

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

    /**
     * Groups handed to the adapter; they are built only when the reply for the last top-level
     * column arrives, each holding ChildNewsBean children made from the stored sub-columns.
     */
    private List<CustomizedNewsBean> list=new ArrayList<CustomizedNewsBean>();
    private NewsOneListAdapter newsOneListAdapter;
    private CustomizedNewsBean customizedNewsBean;
    private ChildNewsBean childNewsBean;
    private List<ChildNewsBean> childNewsBeanList;
    private ChildSonNewsBean childSonNewsBean;
    private List<ChildSonNewsBean> childSonNewsBeanlist;
    private ChildSonChildNewsBean childSonChildNewsBean;
    private List<ChildSonChildNewsBean> childSonChildNewsBeanlist;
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
        // activity comes from the base class; readApp has to be set here because onViewCreated
        // passes it to the presenter.
        readApp=(ReaderApplication)activity.getApplication();
        }

        // The key is per site and is the same one updateAccountInfo writes, so an account stored
        // there is what the next onCreate parses.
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

        // An empty columnId with both cursors still null sends the first reply to the top-level
        // branch of showMoreData, which starts the whole chain of requests.
        newsGetPresentImpl=new NewsGetPresentImpl(this.mContext,this,this.readApp);
        newsGetPresentImpl.columnId="";
        newsGetPresentImpl.initialized();
        newsGetPresentImpl.loadMoreData();

    }

    /**
     * Returns the application's account, not the account field parsed in onCreate.
     */
    public Account getAccount() {
        return readApp.getAccountInfo();
    }

    public void updateAccountInfo(String accountStr)
    {
        //更新账户信息到本地
        mCache.put("login_siteID_"+ReaderApplication.siteid,accountStr);
    }

    public  ReaderApplication readApp=null;
    /**
     * Built from the application context when the fragment is constructed, so it can be used in
     * onCreate before any view exists.
     */
    public  ACache mCache=ACache.get(ReaderApplication.applicationContext);

    @Override
    protected void initViewsAndEvents()
    {
        // The adapter receives the same list object that showMoreData later fills and passes back
        // through setData.
        newsOneListAdapter=new NewsOneListAdapter(getActivity(),list,this);
        fragment_news_ell.setAdapter(newsOneListAdapter);
        // A null indicator removes the default expand arrow from every group.
        fragment_news_ell.setGroupIndicator(null);
        //onGroupClick()-->toggle
        fragment_news_ell.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {
            @Override
            public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                // isGroupExpanded still reports the state from before the click, so an expanded
                // group is about to collapse and gets Im_lines false, while a collapsed one gets
                // true.
                if(parent.isGroupExpanded(groupPosition)){
                    Log.d("LogUtils", "关" + parent.isGroupExpanded(groupPosition));
                    list.get(groupPosition).setIm_lines(false);
                    newsOneListAdapter.setData(list);
                }else{
                    list.get(groupPosition).setIm_lines(true);
                    newsOneListAdapter.setData(list);
                    Log.d("LogUtils", "开" + parent.isGroupExpanded(groupPosition));
                }
                // Returning false lets ExpandableListView perform the expand or collapse itself
                // after the flag has been updated.
                return false;
            }
        });

    }

    @Override
    public void OnGroupClick(int viewType, View v, int position) {
    }

    @Override
    public void OnChildClick(int viewType, View v, int position, int sonPosition) {
        // viewType 1: 子项
        if (viewType== 1) {
            // The clicked view's tag is read as the whole group list; position picks the group and
            // sonPosition the child within it, and that child is marked followed before the tagged
            // list is handed back to the adapter.
            if(v.getTag()!=null) {
                /**
                 * 然后更新当前栏目的数据
                 */
                List objects = (List) v.getTag();
                CustomizedNewsBean newsColumn= (CustomizedNewsBean) objects.get(position);
                newsColumn.getList().get(sonPosition).setFollow(true);
                newsOneListAdapter.setData(objects);
            }
        }
    }

    @Override
    public void OnSonChildClick(int viewType, View v, int position, int sonPosition, int childPosition,int childPosition2) {
        System.out.println();
    }

    @Override
    public void MyLongClick(int viewType, View v, int position) {

    }

    @Override
    public void Myclick(int viewType, View v, int position) {

    }

    @Override
    public void showLoading() {

    }

    /**
     * Cursor for the third-level phase: the second-level item whose sub-columns were last
     * requested. When it is non-null and secordColumnList is non-empty, replies go to the first
     * branch of showMoreData.
     */
    ChildNewsBean currentNewsBean=null;
    /**
     * Every second-level item of every group in display order, gathered when the last top-level
     * reply arrives; third-level requests walk this list by index.
     */
    List<ChildNewsBean> secordColumnList= new ArrayList<>();

    @Override
    public void showMoreData(List list) {

        // Example: top-level A and B, with A holding a1 and a2 and B holding b1. Requests go out
        // for the empty id, then A, B, a1, a2 and b1, six in all, and only the reply for b1
        // reaches the step that fills the adapter.
        if (currentNewsBean!=null && secordColumnList.size()>0) {//三级栏目
            List<ChildSonChildNewsBean> list2=new ArrayList<>();
            if(list!=null) {
            for (int i = 0; i < list.size(); i++) {
                Column newsColumn= (Column) list.get(i);
                ChildSonChildNewsBean childSonChildNewsBean = new ChildSonChildNewsBean();
                childSonChildNewsBean.setName(newsColumn.getColumnName());
                childSonChildNewsBean.setFollow(false);
                childSonChildNewsBean.setId(String.valueOf(newsColumn.columnId));
                list2.add(childSonChildNewsBean);
            }
            // A reply with no columns leaves the item's list untouched; otherwise the third-level
            // items are wrapped in a single ChildSonNewsBean that becomes the item's only child.
            if(list2.size()>0){
                ChildSonNewsBean childSonNewsBean=new ChildSonNewsBean();
                childSonNewsBean.setList(list2);
                List<ChildSonNewsBean> in_list=new ArrayList<>();
                in_list.add(childSonNewsBean);
                currentNewsBean.setList(in_list);
            }
            }
        if(secordColumnList!=null) {
        // indexOf gives the current item's position; any position but the last moves to the next
        // item and requests it, so third-level requests run one at a time in secordColumnList
        // order.
        if(secordColumnList.indexOf(currentNewsBean)!=secordColumnList.size()-1){
            currentNewsBean=secordColumnList.get(secordColumnList.indexOf(currentNewsBean)+1);
            newsGetPresentImpl.columnId=String.valueOf(currentNewsBean.getId());
            newsGetPresentImpl.loadMoreData();
        }else
                {
                    // this.list is the group field; the parameter named list shadows it inside
                    // this method.
                    newsOneListAdapter.setData(this.list);
                    newsOneListAdapter.notifyDataSetChanged();
                }
        }

        }else
        if(currentColumn!=null){//二级栏目
            // The reply, possibly null, is stored as the current top-level column's sub-columns
            // before the cursor moves on.
            this.currentColumn.setSubColumnList(list);
            if(this.parentColumnList!=null) {
                if (this.parentColumnList.indexOf(currentColumn) != this.parentColumnList.size() - 1) {
                    currentColumn = this.parentColumnList.get(this.parentColumnList.indexOf(currentColumn) + 1);
                    newsGetPresentImpl.columnId = String.valueOf(currentColumn.columnId);
                    newsGetPresentImpl.loadMoreData();
                } else {
                    // Reached on the reply for the last top-level column: every top-level column
                    // becomes a collapsed group whose children come from its stored sub-columns,
                    // and the same child objects are also collected into secordColumnList.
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
                        // Clearing currentColumn and setting currentNewsBean switches every later
                        // reply to the third-level branch.
                        currentColumn=null;
                        currentNewsBean= secordColumnList.get(0);
                        newsGetPresentImpl.columnId=String.valueOf(currentNewsBean.getId());
                        newsGetPresentImpl.loadMoreData();
                    } else {
                        // With no second-level items anywhere there is nothing left to request, so
                        // the groups are shown right away.
                        newsOneListAdapter.setData(this.list);
                        newsOneListAdapter.notifyDataSetChanged();
                    }
                }
            }
        }else{
            //一级栏目
            this.parentColumnList=list;
            // A null or empty top-level reply sends no further request and leaves the adapter with
            // an empty list.
            if(this.parentColumnList!=null && this.parentColumnList.size()>0) {
                currentColumn=this.parentColumnList.get(0);
                newsGetPresentImpl.columnId=String.valueOf(currentColumn.columnId);
                newsGetPresentImpl.loadMoreData();
            }


        }

    }

    /**
     * Cursor for the second-level phase: the top-level column whose sub-columns were last
     * requested.
     */
    Column currentColumn=null;

    List<Column> parentColumnList;//一级栏目

    @Override
    public void showRefreashData(List list) {
        System.out.println();
    }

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
