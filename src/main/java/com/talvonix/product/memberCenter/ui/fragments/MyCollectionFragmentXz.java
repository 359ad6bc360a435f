/*
 * Shows the user's saved items as a swipeable list, opens a matching detail screen when a row is
 * tapped, and cancels a saved item from the row's delete button. The base-class hooks create the
 * presenter and the adapter, and both work on the fragment's mDataList because the adapter keeps
 * that same list reference. Cancelling stores the article id in currentAticle before the
 * asynchronous collect request is sent. The success callback then uses that id to find and remove
 * the row and resets the id to 0. showEmpty clears the same shared list, so the adapter redraws
 * with no rows.
 */
package com.talvonix.product.memberCenter.ui.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.askgov.bean.AskGovBean;
import com.talvonix.product.bean.Column;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.ui.NewsActivityDetailActivity;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.memberCenter.beans.MyCollection;
import com.talvonix.product.memberCenter.presenter.BaseListPresenter;
import com.talvonix.product.memberCenter.presenter.MyCollectionPresenter;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LivingListItemDetailActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.newsdetail.p.NewsDetailPresenter;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.view.SelfadaptionImageView;

import java.util.List;

/**
 * 我的收藏
 */
public class MyCollectionFragmentXz extends BaseListFragment {
    /**
     * Article id of the cancel request still waiting for its reply. cancleCollection sets it and
     * handleCollectResult reads it, where zero or less means no row is removed.
     */
    private int currentAticle;
    NewsDetailPresenter presenter;

    @Override
    protected BaseListPresenter getPresenter() {
        // The presenter receives this fragment as its view, so its results come back through hooks
        // such as showEmpty.
        return new MyCollectionPresenter(mContext, this, readApp);
    }

    @Override
    protected BaseAdapter getAdapter() {
        // The adapter is given mDataList itself, so rows the presenter adds and the clear in
        // showEmpty both show in the list after a notify.
        return new MyCollectionAdapter(mContext, mDataList);
    }

    @Override
    public void showEmpty() {
        // Shows the empty text with the empty-collection icon above it, then clears and refreshes
        // the list so no stale rows stay visible behind the message.
        addFootViewForListView(false);
        text.setVisibility(View.VISIBLE);
        text.setText(getEmptText());
        Drawable nav_up = getResources().getDrawable(getEmptDrawable());
        // setCompoundDrawables does not measure the drawable itself, so bounds of 60 by 48 dp are
        // set first or the icon would not show at the intended size.
        nav_up.setBounds(0, 0, dp2px(mContext, 60), dp2px(mContext, 48));
        text.setCompoundDrawables(null, nav_up, null, null);
        mDataList.clear();
        adapter.notifyDataSetChanged();
    }
    /**
     * dp 转为 px
     *
     * @param context
     * @param dp
     * @return
     */
    private int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }
    @Override
    protected int getContentViewLayoutID() {
        return R.layout.news_column_list_fragment2_xz;
    }

    @Override
    protected int getEmptDrawable() {
        return R.drawable.empty_collect;
    }

    @Override
    public String getEmptText() {
        return "暂时无收藏内容";
    }

    /**
     * Binds each MyCollection to a row with a swipe menu. Tapping the row's content routes by the
     * bean's type, and the row's delete button asks the server to cancel the item.
     */
    public class MyCollectionAdapter extends BaseAdapter {
        protected List<MyCollection> dataList;
        protected Context mActivity;
        protected int position;

        public MyCollectionAdapter(Context mActivity, List<MyCollection> dataList) {
            super();
            this.mActivity = mActivity;
            this.dataList = dataList;
        }

        /**
         * Only swaps the reference and does not notify, so the caller must call
         * notifyDataSetChanged. A different list here also stops the adapter from seeing later
         * changes to mDataList.
         */
        public void setData(List<MyCollection> dataList) {
            this.dataList = dataList;
        }

        public int getCount() {
            // A null list counts as zero rows instead of failing.
            return dataList != null ? dataList.size() : 0;
        }

        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return position;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            final ViewHolder vh = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.adapter_my_collection_item_xz, parent, false);
            vh.mTitle = (TextView) convertView.findViewById(R.id.my_collect_item_title);
            vh.mTime = (TextView) convertView.findViewById(R.id.my_collect_item_time);
            vh.mFrom = (TextView) convertView.findViewById(R.id.my_collect_item_from);
            vh.rightImage = (SelfadaptionImageView) convertView.findViewById(R.id.my_collect_item_icon);
            vh.collectionTag = (LinearLayout) convertView.findViewById(R.id.collectionTag);
            convertView.setTag(vh);

            // Relies on position being below getCount, which holds while dataList is the list
            // whose size was reported.
            final MyCollection bean = dataList.get(position);
            vh.mTitle.setText(bean.getTitle());

            // A blank time leaves the time view with whatever the inflated layout holds.
            if (!StringUtils.isBlank(bean.getTime()))
                vh.mTime.setText(DateUtils.transRelativeTime(bean.getTime()));

            String imgUrl = bean.getImgUrl();
            Log.i("ActivityAdapter", "imageUrl2====" + imgUrl);
            // With a URL, the appConfigBean flags decide whether to load. When isSetOpen is true,
            // Glide loads only if isConnWIFI is also true, and otherwise the default image is set
            // with no network request. When isSetOpen is false, the image always loads. For
            // example, isSetOpen true and isConnWIFI false shows list_image_default_big.
            if (!StringUtils.isBlank(imgUrl)) {
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {
                        Glide.with(mContext).load(imgUrl)
                                .centerCrop().crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.list_image_default_big)
                                .into(vh.rightImage);
                    } else {
                        vh.rightImage.setImageResource(R.drawable.list_image_default_big);
                    }
                } else {
                    Glide.with(mContext).load(imgUrl)
                            .centerCrop().crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.list_image_default_big)
                            .into(vh.rightImage);
                }
            } else {
                // Rows with no image URL hide the image view entirely rather than showing a
                // placeholder.
                vh.rightImage.setVisibility(View.GONE);
            }

            int type = bean.getType();

            // Only type 1 shows the tag view with the label "直播". Every other type leaves both the
            // tag and the source text as inflated.
            switch (type){
                case 1:
                    vh.collectionTag.setVisibility(View.VISIBLE);
                    vh.mFrom.setText("直播");
                    break;
                default:
                    break;
            }

            convertView.findViewById(R.id.context_view).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int type = bean.getType();
                    Intent intent = new Intent();
                    Bundle data = new Bundle();
                    // currentColumn is created on first tap so that putSerializable never stores
                    // null. The same instance is then reused for all later taps.
                    if (currentColumn == null) {
                        currentColumn = new Column();
                    }
                    // Types 0, 1, 3, 5 and 6 each open a screen, and any other type makes the tap
                    // do nothing. Every branch that sets column_id uses -1.
                    switch (type) {
                        case 0:
                            // Within type 0, article type 0 opens the article detail, 1 opens the
                            // image viewer, and 6 opens the living detail. Any other article type
                            // does nothing.
                            if (bean.getArticleType() == 0) {
                                data.putString("fullNodeName", bean.getColumn());
                                data.putInt("column_id", -1);
                                data.putInt("news_id", bean.getArticleID());
                                data.putString("leftImageUrl", bean.getUrl());
                                data.putString("theTitle", bean.getTitle());
                                data.putBoolean("isPdf", false);
                                data.putSerializable("column", currentColumn);
                                intent.putExtras(data);
                                intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
                                mActivity.startActivity(intent);
                            } else if (bean.getArticleType() == 1) {
                                data.putInt("column_id", -1);
                                data.putInt("theParentColumnId", -1);
                                data.putInt("news_id", bean.getArticleID());
                                data.putString("fullNodeName", bean.getColumn());
                                intent.putExtras(data);
                                intent.setClass(mActivity, ImageViewActivity.class);
                                mActivity.startActivity(intent);
                            } else if (bean.getArticleType() == 6) {

                                data.putString("fullNodeName", bean.getColumn());
                                data.putInt("column_id", -1);
                                data.putInt("news_id", bean.getArticleID());
                                data.putString("leftImageUrl", bean.getUrl());
                                data.putString("theTitle", bean.getTitle());
                                data.putBoolean("isPdf", true);
                                data.putSerializable("column", currentColumn);

                                // The living detail receives its data as a SeeLiving built from
                                // the saved fields, with the title also used as the content.
                                SeeLiving bean01 = new SeeLiving();
                                bean01.fileId = String.valueOf(bean.getArticleID());
                                bean01.title = bean.getTitle();
                                bean01.publishtime = bean.getTime();
                                bean01.content = bean.getTitle();
                                bean01.url = bean.getUrl();

                                data.putSerializable("seeLiving", bean01);
                                intent.putExtras(data);
                                intent.setClass(mActivity, LivingListItemDetailActivity.class);
                                mActivity.startActivity(intent);
                            }
                            break;
                        // Builds the same extras and SeeLiving as article type 6 under type 0, and
                        // opens the same screen.
                        case 1:
                            data.putString("fullNodeName", bean.getColumn());
                            data.putInt("column_id", -1);
                            data.putInt("news_id", bean.getArticleID());
                            data.putString("leftImageUrl", bean.getUrl());
                            data.putString("theTitle", bean.getTitle());
                            data.putBoolean("isPdf", true);
                            data.putSerializable("column", currentColumn);

                            SeeLiving seeLiving = new SeeLiving();
                            seeLiving.fileId = String.valueOf(bean.getArticleID());
                            seeLiving.title = bean.getTitle();
                            seeLiving.publishtime = bean.getTime();
                            seeLiving.content = bean.getTitle();
                            seeLiving.url = bean.getUrl();

                            data.putSerializable("seeLiving", seeLiving);
                            intent.putExtras(data);
                            intent.setClass(mActivity, LivingListItemDetailActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        // Opens the article detail with isPdf set to true and no SeeLiving, which
                        // differs from article type 0 under type 0.
                        case 3:
                            data.putString("fullNodeName", bean.getColumn());
                            data.putInt("column_id", -1);
                            data.putInt("news_id", bean.getArticleID());
                            data.putString("leftImageUrl", bean.getUrl());
                            data.putString("theTitle", bean.getTitle());
                            data.putBoolean("isPdf", true);
                            data.putSerializable("column", currentColumn);
                            intent.putExtras(data);
                            intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case 5:
                            // Style 222 is set on a separate Column, so the shared currentColumn
                            // keeps its style for later clicks of other types.
                            Column askGovColumn = new Column();
                            askGovColumn.setColumnStyle(222);
                            // The detail screen gets the item through AskGovBean, with group id -1
                            // and the string "101" under articleType instead of the news_id
                            // extras.
                            AskGovBean idBean = new AskGovBean();
                            idBean.setFileId(bean.getArticleID());
                            idBean.setGroupId(-1);
                            idBean.setTitle(bean.getTitle());
                            idBean.setImageUrl(bean.getUrl());
                            data.putSerializable("askGovBean", idBean);
                            data.putSerializable("column", askGovColumn);
                            data.putString("articleType", "101");
                            intent.putExtras(data);
                            intent.setClass(mActivity, NewsDetailService.NewsDetailActivity.class);
                            mActivity.startActivity(intent);
                            break;
                        case 6:
                            // The id travels twice: once inside the ActivityBean and once as
                            // theNewsID.
                            ActivityBean ab = new ActivityBean();
                            ab.setTitle(bean.getTitle());
                            ab.setFileId(bean.getArticleID());
                            data.putSerializable("data", ab);
                            data.putInt("theNewsID", bean.getArticleID());
                            data.putSerializable("fullNodeName", bean.getColumn());
                            intent.putExtras(data);
                            intent.setClass(mActivity, NewsActivityDetailActivity.class);
                            mActivity.startActivity(intent);
                            break;

                    }
                }
            });
            // The swipe menu closes right away, before the server replies. The cast expects the
            // button's direct parent to be the SwipeMenuLayout.
            convertView.findViewById(R.id.btnDelete).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The article type is sent as the decimal string of its int value, for example
                    // 6 becomes "6".
                    cancleCollection(bean.getArticleID(), String.valueOf(bean.getArticleType()));
                    ((SwipeMenuLayout) v.getParent()).quickClose();
                }
            });
            return convertView;
        }

        /**
         * Sends the cancel request asynchronously, and the row is removed later in
         * handleCollectResult on success. Only one pending id is held, so a newer tap replaces it
         * before an older reply arrives.
         */
        private void cancleCollection(int articlepID, String articleType) {
            currentAticle = articlepID;
            // The uid stays "0" when any step of the account lookup throws, such as a null account
            // or member.
            String user_uid = "0";
            try {
                user_uid = ReaderApplication.getInstace().getAccountInfo().getMember().getUid();
            } catch (Exception e) {
            }
            com.talvonix.product.newsdetail.model.NewsDetailService.getInstance().getcollect(readApp.collectServer, user_uid, ReaderApplication.siteid, articleType,
                    articlepID, 1, "", new CallBackListener<String>() {
                        @Override
                        public void onSuccess(String result) {
                            Log.i("Collect", "result:" + result);
                            // A blank success result is ignored, so there is no toast and no row
                            // removal.
                            if (!StringUtils.isBlank(result)) {
                                handleCollectResult(result);
                            }
                        }

                        @Override
                        public void onFail(String error) {
                            // A failure passes null, which handleCollectResult treats as nothing
                            // to do, so no message is shown.
                            handleCollectResult(null);
                        }

                        @Override
                        public void onStart() {
                        }
                    });
        }

        /**
         * A non-null result shows the toast and removes the first row whose id matches
         * currentAticle. For ids [12, 40, 7] and currentAticle 40, the list becomes [12, 7], the
         * id resets to 0, and the list redraws. If no row matches, the id stays set.
         */
        private void handleCollectResult(String result) {
            if (result != null) {
                ToastUtils.showShort(mContext, "取消收藏成功！");
                if (currentAticle > 0) {
                    for (MyCollection item : dataList) {
                        if (item.getArticleID() == currentAticle) {
                            dataList.remove(item);
                            currentAticle = 0;
                            notifyDataSetChanged();
                            // Leaving the loop right after remove keeps the for-each iterator from
                            // advancing over a list it no longer matches, which would throw
                            // ConcurrentModificationException.
                            break;
                        }
                    }
                }
            }
        }

        /**
         * Holds the views found in one inflated row, and is attached to the row as its tag.
         */
        private class ViewHolder {
            TextView mTitle, mTime, mFrom;
            SelfadaptionImageView rightImage;
            LinearLayout collectionTag;
        }
    }


}
