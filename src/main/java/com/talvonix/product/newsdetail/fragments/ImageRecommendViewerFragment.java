/*
 * Shows a grid of articles related to an image gallery and opens the one the user picks.
 * getBundleExtras keeps the arguments, and initViewsAndEvents then reads the "related" list from
 * them and attaches the adapter, so the two must run in that order. Each cell loads its thumbnail
 * with Glide under the app's image setting and shows the title. A tap starts a web page, image
 * viewer or news detail activity, chosen by the article type.
 */
package com.talvonix.product.newsdetail.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.base.BaseFragment;
import com.talvonix.product.newsdetail.ImageViewActivity;
import com.talvonix.product.newsdetail.LinkWebViewActivity;
import com.talvonix.product.newsdetail.NewsDetailService;
import com.talvonix.product.newsdetail.bean.DetailResponse;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.util.ArrayList;

/**
 * 描述：图集底部推荐列表
 */

public class ImageRecommendViewerFragment extends BaseFragment {
    @Bind(R.id.imagerecomend_gridview)
    GridView recommendGridView;
    private Bundle bundle;
    /**
     * Replaced by the list from the arguments, which can be null if the key is missing; getCount
     * treats null as empty.
     */
    private ArrayList<DetailResponse.Related> relatedList = new ArrayList<>();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.imagerecommendfragment;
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

    @Override
    protected void initViewsAndEvents() {
        // The extra must hold an ArrayList of Related items, or this unchecked cast throws
        // ClassCastException.
        relatedList = (ArrayList<DetailResponse.Related> ) bundle.getSerializable("related");
       ReCommendAtlasAdapter reCommendAtlasAdapter = new ReCommendAtlasAdapter();
        recommendGridView.setAdapter(reCommendAtlasAdapter);
    }

    @Override
    protected void getBundleExtras(Bundle extras) {
        this.bundle = extras;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String s) {

    }

    @Override
    public void showNetError() {

    }

    @Override
    public void showException(String s) {

    }


    /**
     * Adapter over the outer fragment's relatedList, read on every call so it follows the list set
     * in initViewsAndEvents.
     */
    class ReCommendAtlasAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return relatedList == null ? 0 : relatedList.size();
        }

        @Override
        public Object getItem(int position) {
            return relatedList.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder;
            // Reuses a recycled cell only if it carries a holder tag; otherwise it inflates a new
            // cell and tags it with its holder.
            if (convertView != null && convertView.getTag() != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(mContext, R.layout.recommendatlas_grid_item, null);
                viewHolder = new ViewHolder(convertView);
                convertView.setTag(viewHolder);
            }
            // Skips filling the cell when position is outside the list.
            if (position < relatedList.size()) {
                final DetailResponse.Related related = relatedList.get(position);
                if (related != null) {
                    String relPic = related.getPicM();
                    if (!StringUtils.isBlank(relPic)) {
                        // With the image setting on, thumbnails load only on Wi-Fi; with it off
                        // they always load. For example, isSetOpen true and isConnWIFI false
                        // leaves the image view unloaded.
                        if (readApp.appConfigBean.isSetOpen) {
                            if (readApp.appConfigBean.isConnWIFI) {
                                Glide.with(mContext).load(relPic).crossFade().centerCrop().into(viewHolder.imageView);
                            }
                        } else {
                            Glide.with(mContext).load(relPic).crossFade().centerCrop().into(viewHolder.imageView);
                        }
                    }
                    String relTitle = related.getTitle();
                    if (!StringUtils.isBlank(relTitle)) {
                        viewHolder.titleView.setText(relTitle);
                    }
                    // A new listener is set on every call, so a recycled cell opens the item it
                    // now shows.
                    convertView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Bundle bundle = new Bundle();
                            Intent intent = new Intent();
                            // H5页面
                            if (related.getArticleType() == 4) {
                                bundle.putString("URL", related.getRelUrl());
                                bundle.putString("title", related.getTitle());
                                bundle.putInt("theNewsID", related.getRelId());
                                bundle.putBoolean("isHasShare", true);
                                intent.setClass(mContext, LinkWebViewActivity.class);
                                // 图集
                            } else if (related.getArticleType() == 1) {
                                // 埋点：文章点击
                                EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(related.getRelId() + "", "", true);
                                XY5EventSubmitUtil.getInstance(readApp).submitArticleClickEvent(related.getRelId() + "", "");
                                // 任务：浏览新闻内容
                                readApp.taskSubmitUtil.submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
                                // For related items the column id is fixed at 0 and the node name
                                // is left empty.
                                bundle.putString("theContentUrl", related.getContentUrl());
                                bundle.putString("fileId", related.getRelId() + "");
                                bundle.putString("fullNodeName", "");
                                bundle.putInt("news_id", related.getRelId());
                                bundle.putInt("column_id", 0);
                                intent.setClass(mContext, ImageViewActivity.class);
                              // 其他稿件
                            } else {
                                // Every other type opens the news detail activity with the related
                                // id and a praise count of zero.
                                bundle.putInt("column_id", 0);
                                bundle.putInt("news_id", related.getRelId());
                                bundle.putInt("countPraise", 0);
                                intent.setClass(mContext, NewsDetailService.NewsDetailActivity.class);
                            }
                            intent.putExtras(bundle);
                            // Started through the fragment's activity field, using the extras
                            // gathered above.
                            activity.startActivity(intent);
                        }
                    });
                }
            }
            return convertView;
        }

        /**
         * Binds the image and title views once per inflated cell, so reused cells skip the
         * lookups.
         */
        class ViewHolder {
            @Bind(R.id.recommendatlas_grid_item_image)
            ImageView imageView;
            @Bind(R.id.recommendatlas_grid_item_title)
            TextView titleView;

            ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
