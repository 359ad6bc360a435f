/*
 * Shows the signed-in member's own comments in a paged list and acts as the MyCommentView for
 * MyCommentPresentImplOld. The presenter is built on first visibility with the member's uid, or
 * "0" with no account. Pull-to-refresh calls loadingData and reaching the bottom calls
 * getNextData. Results come back through startLoadData, loadMyCommentData, loadNextData and
 * setHasMoretData, which update commentList, the adapter, the empty-state text and the footer. A
 * tap on a row opens the news detail screen or the image viewer, chosen by the comment's source
 * type and item type.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.InfoHelper;
import com.talvonix.product.R;
import com.talvonix.product.base.NewsListBaseFragment;
import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.beans.MyComment;
import com.talvonix.product.memberCenter.presenter.MyCommentPresentImplOld;
import com.talvonix.product.memberCenter.view.MyCommentView;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.widget.ListViewOfNews;

import java.util.ArrayList;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

/**
 * 会员的我的评论列表（已弃用）
 */
@Deprecated
public class MyCommentListFragmentOld extends NewsListBaseFragment implements MyCommentView, AdapterView.OnItemClickListener,
        NewsListBaseFragment.ListViewOperationInterface{
    /**
     * These three fields are set by MyCommentListFragmentOld$$ViewBinder.bind and set back to null
     * by its unbind.
     */
    @Bind(R.id.tv_mycomment_no)
    TextView tvMycommentNo;
    @Bind(R.id.lv_member_center_mycomment)
    ListViewOfNews lvMemberCenterMycomment;
    @Bind(R.id.content_init_progressbar)
    MaterialProgressBar contentInitProgressbar;
    /**
     * Created only in onFirstUserVisible and cleared in onDetach. onMyRefresh and onMyGetBootom
     * need it to be non-null.
     */
    private MyCommentPresentImplOld mMyCommentPresentImpl = null;
    /**
     * Used only by the log line in onMyGetBootom; the other log lines use TAG_LOG.
     */
    private static String TAG = "MyCommentListFragment";
    /**
     * Backing list for the adapter; loadMyCommentData can replace this reference, and each change
     * is passed to the adapter through setDatas.
     */
    private ArrayList<MyComment.ListEntity> commentList = new ArrayList<>();
    private MyCommentAdapter adapter;
    /**
     * Paging cursor stored by setHasMoretData and passed to getNextData; it stays 0 until the
     * first call.
     */
    private int thisLastdocID = 0;
    private Account account;

    /**
     * Method description 加载中
     */
    @Override
    public void showLoading() {
        // The full-screen spinner appears only while isFirst is true; after the first page,
        // startLoadData uses the list's own refresh indicator.
        if (isFirst)
            contentInitProgressbar.setVisibility(View.VISIBLE);
    }

    /**
     * Method description 加载中止
     */
    @Override
    public void hideLoading() {
        // Hides the spinner whatever isFirst is.
        contentInitProgressbar.setVisibility(View.GONE);
    }

    /**
     * Method description 加载异常
     * @param msg msg
     */
    @Override
    public void showError(String msg) {
        ToastUtils.showShort(mContext, msg);
    }

    /**
     * Method description 加载异常
     * @param msg msg
     */
    @Override
    public void showException(String msg) {
    }

    /**
     * Method description 网络错误
     */
    @Override
    public void showNetError() {
    }


    @Override
    protected boolean isRefreshData() {
        return true;
    }

    @Override
    protected boolean isGetBootomData() {
        return true;
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.member_center_mycomment;
    }

    @Override
    protected void initViewsAndEvents() {
        super.initViewsAndEvents();
        // Registers this fragment as the ListViewOperationInterface, whose onMyRefresh and
        // onMyGetBootom below handle refresh and load-more for this list.
        setListView(lvMemberCenterMycomment,this);
        lvMemberCenterMycomment.setOnItemClickListener(this);
        // At first the adapter shares the same empty commentList instance as the fragment.
        adapter = new MyCommentAdapter(commentList);
        lvMemberCenterMycomment.setAdapter(adapter);
        // The account is read once here; onFirstUserVisible and every getView call use this cached
        // value.
        account = getAccount();
    }

    @Override
    protected void onFirstUserVisible() {
        String uid  = "0";
        if(account != null){
            uid = account.getMember().getUid();
        }
        mMyCommentPresentImpl = new MyCommentPresentImplOld(mContext,readApp,this,uid);

    }

    @Override
    protected void onUserVisible() {
    }

    @Override
    protected void onUserInvisible() {
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
    }

    @Override
    public void startLoadData(boolean isReFush, boolean isLoadingMore) {
        // Records the refresh flag so onMyRefresh ignores further pulls until loadMyCommentData
        // clears it.
        this.isRefresh = isReFush;
        // The first load shows the progress bar instead, so the list's refresh indicator starts
        // only on later refreshes.
        if (!isFirst) {
            if (isRefresh) {
                lvMemberCenterMycomment.onRefreshing();
            }
        }
        if (isLoadingMore) {
            // Load-more shows the loading text and spinner in the footer.
            footerView.setTextView(mContext.getString(R.string.newslist_more_loading_text));
            footerView.setProgressVisibility(View.VISIBLE);
        }
    }

    /**
     * Method description 加载第一页数据
     * @param dataList dataList
     */
    @Override
    public void loadMyCommentData(ArrayList<MyComment.ListEntity> dataList) {
        Log.i(TAG_LOG, TAG_LOG + "-loadMyCommentData-" + dataList.size());
        // A non-empty result replaces the list and shows it; for example, 20 items hide the empty
        // text and show 20 rows, while 0 items show the empty text, hide the list and leave
        // commentList as it was.
        if (dataList.size() > 0) {
            commentList.clear();
            commentList = dataList;
            adapter.setDatas(commentList);
            tvMycommentNo.setVisibility(View.GONE);
            lvMemberCenterMycomment.setVisibility(View.VISIBLE);
        } else{
            tvMycommentNo.setVisibility(View.VISIBLE);
            lvMemberCenterMycomment.setVisibility(View.GONE);
        }
        // Reset in both branches so the next pull-to-refresh is accepted and the full-screen
        // spinner is not used again.
        isRefresh = false;
        lvMemberCenterMycomment.onRefreshComplete();
        isFirst = false;
    }

    /**
     * Method description 加载下挂数据
     * @param dataList dataList
     */
    @Override
    public void loadNextData(ArrayList<MyComment.ListEntity> dataList) {
        Log.i(TAG_LOG, TAG_LOG + "-loadNextData-0："+ dataList.size());
        // A non-empty page is appended to the end of commentList and the adapter is notified; an
        // empty page changes nothing.
        if (dataList.size() > 0) {
            if(!commentList.contains(dataList)) {
                commentList.addAll(dataList);
                adapter.setDatas(commentList);
            }
        }
        Log.i(TAG_LOG, TAG_LOG + "-loadNextData-1："+ commentList.size());
    }

    /**
     * 设置是否还有更多数据可用
     *
     * @param ishasMoretData
     * @param lastdocID
     */
    @Override
    public void setHasMoretData(boolean ishasMoretData, int lastdocID) {
        // The flag and cursor are kept for the next onMyGetBootom, and the footer is updated to
        // match the flag.
        this.isHashMore = ishasMoretData;
        this.thisLastdocID = lastdocID;
        addFootViewForListView(lvMemberCenterMycomment, ishasMoretData);
    }

    @Override
    public void onMyRefresh() {
        // Skipped while a refresh started by startLoadData is still pending; passes zeros for both
        // arguments, where load-more passes the loaded count and the last doc id.
        if (!isRefresh) {
            mMyCommentPresentImpl.loadingData(0,0);
        }
    }

    @Override
    public void onMyGetBootom() {
        Log.i(TAG, "isHashMore===" + this.isHashMore);
        // Loads more only with a network connection and more data reported; with 20 rows and a
        // last doc id of 345 the call is getNextData(20, 345). Otherwise it only ends the list's
        // refresh state.
        if (InfoHelper.checkNetWork(mContext) && this.isHashMore) {
            mMyCommentPresentImpl.getNextData(commentList.size(), thisLastdocID);
        } else {
            lvMemberCenterMycomment.onRefreshComplete();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // 列表有头部，位置需减一
        int index = position - 1;
        // Rejects the header row and any row past the data; position 0 gives index -1, and with 10
        // items position 11 gives index 10, and both are ignored.
        if(index >= commentList.size() || index < 0){
            return;
        }
        int sourceType = commentList.get(index).getSourceType();
        // Source types 8 and 9 open the detail screen with column styles 5001 and 5002. Other
        // items open the image viewer when their type is 1 and the plain detail screen otherwise.
        if(sourceType == 8){
            this.dealInteractionClick(commentList.get(index), 5001);
        } else if(sourceType == 9){
            this.dealInteractionClick(commentList.get(index), 5002);
        } else{
            if(commentList.get(index).getType() == 1){
                dealImageItemClick(position,  commentList.get(index));
            } else {
                doSomeThing(commentList.get(index));
            }
        }
    }

    /**
     * The only field set on the Column is its style, as a string. The article id goes in under
     * both theNewsID and news_id, and the remaining extras are zero or empty.
     */
    private void dealInteractionClick(MyComment.ListEntity newsBean,int columnStyle){
        Intent intent=new Intent();
        Bundle bundle=new Bundle();
        Column column=new Column();
        column.setColumnStyle(columnStyle+"");
        bundle.putSerializable("column",column);
        bundle.putInt("totalCounter",0);
        bundle.putInt("theNewsID",newsBean.getArticleID());
        bundle.putInt("countPraise",0);
        bundle.putString("thisParentColumnName","");
        bundle.putString("fullNodeName","");
        bundle.putInt("news_id",newsBean.getArticleID());
        intent.putExtras(bundle);
        intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Opens the detail screen with the article id, column 0, an empty title and the comment's
     * source type.
     */
    private void doSomeThing(MyComment.ListEntity bean) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("news_id", bean.getArticleID());
        mBundle.putInt("column_id", 0);
        mBundle.putString("theTitle", "");
        mBundle.putInt("source",bean.getSourceType());
        Intent mIntent = new Intent();
        mIntent.putExtras(mBundle);
        mIntent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        startActivity(mIntent);
    }

    /**
     * The image viewer receives only the article id and column 0.
     */
    private void dealImageItemClick(int position, MyComment.ListEntity currentBean) {
        Bundle mBundle = new Bundle();
        mBundle.putInt("news_id", currentBean.getArticleID());
        mBundle.putInt("column_id", 0);
        Intent mIntent = new Intent();
        mIntent.putExtras(mBundle);
        mIntent.setClass(activity, ImageViewActivity.class);
        startActivity(mIntent);
    }

    /**
     * Holds the list it is given by reference and not as a copy, so setDatas must be called after
     * commentList is reassigned.
     */
    class MyCommentAdapter extends  BaseAdapter {
        private ArrayList<MyComment.ListEntity> dataList;

        public MyCommentAdapter(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
        }

        public void setDatas(ArrayList<MyComment.ListEntity> dataList) {
            this.dataList = dataList;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // A null list counts as zero rows.
            return dataList == null ? 0 : dataList.size();
        }

        @Override
        public Object getItem(int position) {
            return dataList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids change when the list is refreshed.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MyCommentHolder holder = null;
            // A recycled row reuses the holder stored in its tag; a new row is inflated once and
            // its views are cached in a new holder.
            if(convertView != null ){
                holder = (MyCommentHolder)convertView.getTag();
            } else{
                holder = new MyCommentHolder();
                convertView =  View.inflate(mContext,R.layout.mycomment_listview_item,null);
                holder.author = (TextView)convertView.findViewById(R.id.mycomment_author);
                holder.time = (TextView)convertView.findViewById(R.id.mycomment_time);
                holder.content = (TextView)convertView.findViewById(R.id.mycomment_content);
                holder.diver = convertView.findViewById(R.id.mycomment_divider);
                holder.greatCount = (TextView)convertView.findViewById(R.id.mycomment_great_text);
                holder.imageView = (NewUIRoundImageView)convertView.findViewById(R.id.mycomment_user_photo);
                holder.relateArticle = (TextView)convertView.findViewById(R.id.mycomment_relate_article);
                convertView.setTag(holder);
            }
            // Every row shows the member's own nickname and avatar. With isSetOpen on, the avatar
            // loads only on Wi-Fi and otherwise shows the default picture; with isSetOpen off, it
            // always loads.
            if (account != null && account.getMember() != null) {
                holder.author.setText(account.getMember().getNickname());
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {
                        Glide.with(activity).load(account.getMember().getHead()).asBitmap()
                                .placeholder(R.drawable.userphoto)
                                .into(holder.imageView);
                    } else {
                        holder.imageView.setImageResource(R.drawable.userphoto);  //设置默认图片
                    }
                } else {
                    Glide.with(activity).load(account.getMember().getHead()).asBitmap()
                            .placeholder(R.drawable.userphoto)
                            .into(holder.imageView);
                }
            }
            MyComment.ListEntity item =  dataList.get(position);
            if(item != null) {
                // The creation time is formatted by DateUtils.transRelativeTime, and the topic is
                // shown after the label 原文：.
                String time = DateUtils.transRelativeTime(item.getCreated());
                holder.time.setText(time);
                holder.content.setText(item.getContent());
                holder.relateArticle.setText("原文：" + item.getTopic());
            }
            return convertView;
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Detaches this view from the presenter and then drops the reference.
        if (mMyCommentPresentImpl != null) {
            mMyCommentPresentImpl.detachView();
        }
        mMyCommentPresentImpl = null;
    }

    /**
     * Caches a row's child views so getView looks them up only when a row is inflated.
     */
    class MyCommentHolder {
        TextView author;
        TextView time;
        TextView content;
        View diver;
        TextView greatCount;
        NewUIRoundImageView imageView;
        TextView relateArticle;
    }

}
