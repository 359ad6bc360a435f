/*
 * Shows a list of Column entries on top of BaseListFragment, using its own layout, a presenter, an
 * empty-state image and text, and an adapter that draws each column's name, order id and
 * description. The private deal handlers each take a string map of item fields and start a screen:
 * a news detail, a live item, a link web page or an image gallery. The article, live and image
 * handlers first record click events and a browse-news task.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.MyAttentionPresenter;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.util.HashMap;
import java.util.List;

/**
 * 关注列表.
 */
public class MyAttentionListFragment extends BaseListFragment {

    /**
     * Both fields are set by the ViewBinder, which also sends their clicks to onClick.
     */
    @Bind(R.id.iv_follow_add_more)
    ImageView iv_follow_add_more;
    @Bind(R.id.tv_follow_add_more)
    ImageView tv_follow_add_more;

    @Override
    protected BaseListPresenter getPresenter() {
        return new MyAttentionPresenter(mContext,this,readApp);
    }

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_readhistory;
    }

    public String getEmptText() {
        return "暂时无阅读历史";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment2_attention;
    }

    @Override
    protected BaseAdapter getAdapter() {
        return new MyAttentionAdapter(mContext,mDataList);
    }

    /**
     * Records the click with both event utilities and submits a browse task, then opens
     * NewsDetailActivity. colID is passed both as text and as an int under several keys, and
     * fileId as an int under both theNewsID and news_id.
     */
    private void dealItemClick(HashMap<String,String> map,String imageUrl){
        int columnId = MapUtils.getInteger(map, "colID");
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(map,"fileId"), "", false);

        String itemId=MapUtils.getString(map,"fileId");
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(itemId,"");

        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        Intent intent = new Intent();
        Bundle mBundel = new Bundle();
        mBundel.putString("imageUrl", imageUrl);
        mBundel.putString("columnId",""+columnId);

        mBundel.putBoolean("isScore", false);
        mBundel.putInt("totalCounter", 0);
        mBundel.putInt("theNewsID",MapUtils.getInteger(map,"fileId"));
        mBundel.putInt("thisParentColumnId", columnId);
        mBundel.putInt("countPraise", MapUtils.getInteger(map,"countPraise"));
        mBundel.putString("thisParentColumnName", ""+columnId);
        mBundel.putString("fullNodeName", "");
        mBundel.putInt("news_id", MapUtils.getInteger(map,"fileId"));
        mBundel.putInt("column_id", columnId);
        mBundel.putString("leftImageUrl",imageUrl );
        mBundel.putString("theTitle", MapUtils.getString(map,"title"));
        intent.putExtras(mBundel);
        intent.setClass(activity, NewsDetailService.NewsDetailActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Records the click, then builds a SeeLiving from the map and opens
     * LivingListItemDetailActivity with sourceType "1".
     */
    private void dealLive(HashMap<String,String> map){

        String itemId=MapUtils.getString(map,"fileId");
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(itemId,"");

        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        SeeLiving seeLiving = new SeeLiving();
        seeLiving.countPraise = MapUtils.getInteger(map,"countPraise");
        // The SeeLiving fileId comes from linkID, while the newsid extra comes from fileId.
        seeLiving.fileId = MapUtils.getString(map,"linkID");
        seeLiving.title =MapUtils.getString(map,"title");
        seeLiving.publishtime =MapUtils.getString(map,"publishtime");
        seeLiving.content = MapUtils.getString(map,"attAbstract");
        seeLiving.url = MapUtils.getString(map,"url");
        seeLiving.multimediaLink = MapUtils.getString(map,"multimediaLink");

        Intent intent = new Intent(activity, LivingListItemDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("seeLiving", seeLiving);
        bundle.putString("sourceType", "1");
        // fileId must be numeric text here, since Integer.valueOf throws NumberFormatException
        // otherwise.
        bundle.putInt("newsid",Integer.valueOf(MapUtils.getString(map,"fileId")));
        bundle.putString("fullNodeName", "");
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }

    /**
     * Opens contentUrl in LinkWebViewActivity, with extra handling for vote pages that need a user
     * id.
     */
    private void dealAdItemClick(HashMap<String,String> map) {
        String url = MapUtils.getString(map,"contentUrl");
        if (url.startsWith("HTTP://")) {
            url = "http" + url.substring(4);
        } else if (url.startsWith("HTTPS://")) {
            url = "https" + url.substring(5);
        }
        Intent intent = new Intent(activity, LinkWebViewActivity.class);
        intent.putExtra("URL", url);
        Bundle bundle = new Bundle();
        // For vote pages, vType is the text between the last "vType=" and the last "&uid". In
        // "vote.html?vType=0&uid=" that is "0".
        if (url.contains("vote.html?")) {
            String str = "vType=";
            String str2 = "&uid";
            String vtype = url.substring(url.lastIndexOf(str) + str.length(), url.lastIndexOf(str2));
            if (vtype != null) {
                if (vtype.equals("0")) {
                    // When vType is "0" and no one is logged in, the user sees a toast and the
                    // login screen, and the link page is not opened.
                    if (!ReaderApplication.isLogins) {
                        Toast.makeText(mContext, "请登录后再进行投票", Toast.LENGTH_SHORT).show();
                        activity.startActivity(new Intent(activity, NewLoginActivity2.class));
                        return;
                    } else {
                        Account account = ReaderApplication.getInstace().getAccountInfo();
                        if (account != null && account.getMember() != null) {
                            bundle.putString("uid", account.getMember().getUserId());
                        }
                    }
                }
            }
        }
        // shareUrl takes the raw contentUrl, not the URL with the lowercased scheme that is passed
        // as "URL".
        bundle.putString("shareUrl", MapUtils.getString(map,"contentUrl"));
        bundle.putInt("theNewsID", MapUtils.getInteger(map,"fileId"));
        bundle.putString("title", MapUtils.getString(map,"title"));
        bundle.putString("imageUrl", MapUtils.getString(map,"picSmall"));
        bundle.putString("title", MapUtils.getString(map,"title"));
        bundle.putString("fullNodeName", "");
        bundle.putString("isHasShare", "true");
        intent.putExtras(bundle);
        // If no activity handles the intent, the exception is caught and the click does nothing
        // more.
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
        }

    }

    /**
     * Records the click and a browse task, then opens ImageViewActivity with the item's URLs, ids,
     * version and articleType taken from the map.
     */
    private void dealImageItemClick(HashMap<String,String> map) {
        int columnId = MapUtils.getInteger(map, "colID");
        EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(MapUtils.getString(map,"fileId"), "", false);

        String itemId=MapUtils.getString(map,"fileId");
        XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(itemId,"");
        readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);

        Intent intent = new Intent();
        Bundle mBundel = new Bundle();
        mBundel.putString("shareUrl",MapUtils.getString(map,"shareUrl"));
        mBundel.putString("theContentUrl", MapUtils.getString(map,"contentUrl"));
        mBundel.putBoolean("isCollect", false);
        mBundel.putString("fileId",MapUtils.getString(map,"fileId"));
        mBundel.putString("columnId",""+columnId);
        mBundel.putInt("theParentColumnId",columnId);
        mBundel.putInt("countPraise",MapUtils.getInteger(map,"countPraise"));
        mBundel.putString("version", MapUtils.getString(map,"version"));
        mBundel.putString("title",MapUtils.getString(map,"title"));
        mBundel.putString("articleType",MapUtils.getString(map,"articleType"));
        mBundel.putInt("news_id",MapUtils.getInteger(map,"fileId"));
        mBundel.putInt("column_id", columnId);

        intent.putExtras(mBundel);
        intent.setClass(mContext, ImageViewActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Binds Column rows to my_attention_item views through a ViewBinder-backed holder kept in each
     * view's tag.
     */
    public class MyAttentionAdapter extends BaseAdapter {

        protected List<Column> dataList;
        protected Context mActivity;

        public MyAttentionAdapter(Context activity, List<Column> dataList) {
            this.mActivity = activity;
            this.dataList = dataList;
        }
        public void setData(List<Column> dataList) {
            this.dataList = dataList;
        }
        @Override
        public int getCount() {
            // A null list gives zero rows.
            return dataList != null ? dataList.size() : 0;
        }

        @Override
        public Object getItem(int arg0) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup arg2) {

            Column column = dataList.get(pos);
            ViewHolder holder;
            // A recycled view that has no tag is inflated again, so the cast below always finds a
            // ViewHolder.
            if (convertView == null || convertView.getTag() == null) {
                convertView = View.inflate(mActivity, R.layout.my_attention_item, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.vTitle.setText(column.getColumnName());
            // The order id is shown in the publish_time view. tv_followed is bound but not set
            // here.
            holder.timeView.setText(column.getOrderId());

            holder.vAbstract.setText(column.getDescription());

            return convertView;
        }

        public class ViewHolder {
            @Bind(R.id.news_item_title)
            TextView vTitle;
            @Bind(R.id.news_item_abstract)
            TextView vAbstract;
            @Bind(R.id.publish_time)
            TextView timeView;
            @Bind(R.id.tv_followed)
            TextView tv_followed;

            ViewHolder(View view){
                // Fills the four annotated fields from the row view through the matching
                // ViewHolder binder.
                ButterKnife.bind(this,view);
            }

        }
    }

    @OnClick({R.id.iv_follow_add_more,R.id.tv_follow_add_more})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.tv_follow_add_more:

                break;
            case R.id.iv_follow_add_more:
                break;
        }
    }
}
