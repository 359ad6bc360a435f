/*
 * Backs a list of ActivityBean rows, filling each row with the title, counts, image, start time
 * and a status tag, and wiring its clicks. Rows are reused through an ActivityViewHolder stored as
 * the row view's tag. Liked state is read from the application's huodongPriseList through
 * isMyHeart, and a successful like adds to that list. A row click records events and opens
 * NewsActivityDetailActivity through startActicity. The user id is taken from the account at
 * construction or from setUserId, and is sent with each like request.
 */
package com.talvonix.product.campaign.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.campaign.ui.NewsActivityDetailActivity;
import com.talvonix.product.common.ReadStatusHelper;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.EventMessage;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.EventSubmitUtil;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.PriseUtils;
import com.talvonix.product.util.TaskSubmitUtil;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.XY5EventSubmitUtil;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ActivityAdapter extends BaseAdapter {
    private static final String TAG = "ActivityAdapter";
    /**
     * Passed through to startActicity so the detail screen can receive the column's fullNodeName.
     */
    Column column;
    /**
     * 上下文对象
     **/
    Context mContext;
    ReaderApplication readApp;
    /**
     * Stays null when no account is signed in at construction; like requests then send a null
     * userID unless setUserId is called.
     */
    private String userId;
    List<ActivityBean> dataList;
    /**
     * Inflater
     **/
    LayoutInflater mInflater;

    /**
     * Only swaps the reference and does not notify observers, so the list shows the new data after
     * notifyDataSetChanged or a later relayout.
     */
    public void setDataList(List<ActivityBean> dataList) {
        this.dataList = dataList;
    }

    class ViewHolder {
        View heart_layout;
        TextView praiseCount;
        LinearLayout praiseLayout;
        TextView stratTime;
        TextView titleView = null;
        TextView heartCountTV = null;
        ImageView heartImageViwe = null;
        ImageView imageView = null;
        TextView persionCount = null;
        TextView tagView = null;
    }

    static class ActivityViewHolder {
        @Bind(R.id.news_item_title)
        TextView titleView;
        @Bind(R.id.heart_count)
        TextView heartCountTV;


        @Bind(R.id.heart_img)
        ImageView heartImageViwe;

        @Bind(R.id.news_item_image)
        ImageView imageView;
        @Bind(R.id.time)
        TextView persionCount;
        @Bind(R.id.tv_newsitem_tag)
        TextView tagView;
        @Bind(R.id.target_prise)
        TextView stratTime;
        @Bind(R.id.heart_layout)
        View heart_layout;
        @Bind(R.id.show_name)
        View showName;
        @Bind(R.id.activity_great_count)
        TextView praiseCount;
        @Bind(R.id.zan_layout)
        LinearLayout praiseLayout;
        @Bind(R.id.activity_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.activity_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        ActivityViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    public ActivityAdapter(Context pContext, List<ActivityBean> list, com.talvonix.product.bean.Column c) {
        this.mContext = pContext;
        this.dataList = list;
        this.mInflater = LayoutInflater.from(mContext);
        this.column = c;
        // The application context must be a ReaderApplication, or this cast throws.
        readApp = (ReaderApplication) this.mContext.getApplicationContext();
        if(readApp.getAccountInfo() != null) {
            userId = readApp.getAccountInfo().getMember().getUid();
        }
    }

    @Override
    public int getCount() {
        // A null list is treated as empty, so the list asks for no rows.
        return this.dataList == null ? 0 : this.dataList.size();
    }

    @Override
    public ActivityBean getItem(int i) {
        return this.dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Uses the position as the id, so ids do not follow items when the list changes.
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ActivityBean activityBean = this.dataList.get(position);
        ActivityViewHolder viewHolder;
        // 通过ViewHolder显示对象
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.newslistview_item_activity,
                    null);
            viewHolder = new ActivityViewHolder(convertView);
            // The heart layout is hidden only when a row is first inflated; nothing makes it
            // visible again, so recycled rows keep it hidden.
            viewHolder.heart_layout.setVisibility(View.GONE);// 活动屏蔽心形点赞
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ActivityViewHolder) convertView.getTag();
        }
        viewHolder.praiseCount.setText(String.valueOf(activityBean.getCountPraise()));
        // Tags the count view with the bean so that the asynchronous like callback can tell
        // whether this row still shows the same item.
        viewHolder.praiseCount.setTag(activityBean);
        // 加载数据到对象中
        viewHolder.titleView.setText(activityBean.getTitle());
        viewHolder.heartCountTV.setText(activityBean.getCountPraise() + "");
        viewHolder.heartImageViwe.setImageResource(isMyHeart(activityBean.getFileId()) ? R.drawable.heart_selected : R.drawable.heart_nomal);//红心点赞
        // Shows the cancel image for an item already in huodongPriseList and the plain like image
        // otherwise; the praise click handler later uses this visibility as the liked flag.
        if(isMyHeart(activityBean.getFileId())){
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
        }else{
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            viewHolder.heart_layout.setOnClickListener(new View.OnClickListener() {//红心点赞
                @Override
                public void onClick(View v) {
                    PriseUtils.submitActivityPirse(new PriseUtils.PirseSubmitCallback() {
                        @Override
                        public void onSuccess(String dataJson) {
                            // On a successful heart like, only an ActivityHeartClick event
                            // carrying the file id is posted; failures and start are ignored.
                            EventBus.getDefault().post(new EventMessage.ActivityHeartClick(activityBean.getFileId()));
                        }

                        @Override
                        public void onFail(String smg) {

                        }

                        @Override
                        public void onStart() {

                        }
                    }, mContext, Account.checkAccountInfo(), activityBean.getFileId());
                }
            });
        }

        String imageUrl = activityBean.getAttachments();
        Log.i(TAG, "imageUrl2====" + imageUrl);

        // Image choice: a blank URL shows the default picture. When isSetOpen is true and
        // isConnWIFI is false, the default is shown without loading. In every other case Glide
        // loads the URL, showing the default as a placeholder while it loads.
        if (!StringUtils.isBlank(imageUrl)) {
            if (readApp.appConfigBean.isSetOpen) {

                if (readApp.appConfigBean.isConnWIFI) {

                    Glide.with(mContext).load(imageUrl).centerCrop().crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big)
                            .into(viewHolder.imageView);
                } else {
                    viewHolder.imageView.setImageResource(R.drawable.list_image_default_big);

                }
            } else {

                Glide.with(mContext).load(imageUrl).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.list_image_default_big).into(viewHolder.imageView);
            }
        } else {

            viewHolder.imageView.setImageResource(R.drawable.list_image_default_big);
        }

        viewHolder.persionCount.setText(activityBean.getCountClick() + "");

        // Keeps the first 16 characters of the start time; a start time shorter than that makes
        // substring throw.
        viewHolder.stratTime.setText(activityBean.getStartTime().substring(0, 16) + "");

        // Status 0 and 1 get white text on item_tag_bg. Any other value, for example 2 or -1, is
        // shown as ended with grey text on the transparent background.
        if (activityBean.getStatusIndex() == 0) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setText("活动未开始");
            viewHolder.tagView.setTextColor(Color.WHITE);
            viewHolder.tagView.setBackgroundResource(R.drawable.item_tag_bg);
        } else if (1 == activityBean.getStatusIndex()) {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setText("活动进行中");
            viewHolder.tagView.setTextColor(Color.WHITE);
            viewHolder.tagView.setBackgroundResource(R.drawable.item_tag_bg);
        } else {
            viewHolder.tagView.setVisibility(View.VISIBLE);
            viewHolder.tagView.setText("活动已结束");
            viewHolder.tagView.setTextColor(mContext.getResources().getColor(
                    R.color.grey_700));
            viewHolder
                    .tagView
                    .setBackgroundResource(R.drawable.bg_corner_inner_transparent_grag);
        }

        if (activityBean.getStatusEntry() == 1) {
            viewHolder.showName.setVisibility(View.VISIBLE);
        } else {
            viewHolder.showName.setVisibility(View.GONE);
        }
        // The listener is replaced on every bind so that a recycled row opens its current bean. It
        // submits the click events and the browse task before starting the detail screen.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.toastShow(mContext,
                        "点击了稿件进入活动详情页" + position);
                EventSubmitUtil.getInstance(readApp)
                        .submitArticleClickEvent(String.valueOf(activityBean.getFileId()), "", false);
                XY5EventSubmitUtil.getInstance(readApp).submitAcitivityClickEvent(String.valueOf(activityBean.getFileId()), "");
                readApp.taskSubmitUtil
                        .submitTask(mContext, TaskSubmitUtil.TaskType.BROWSE_NEWS_CONTENT);
               // 点击新闻后进入新闻详情页，此时需要进行稿件浏览统计。
                startActicity(mContext, activityBean, column);
            }
        });


        if (ReadStatusHelper.isReadStatusMarked(mContext)) {
            // The context must be an Activity whenever read-status marking is on, or this cast
            // throws.
            ReadStatusHelper.isRead((Activity) mContext, mContext,
                    activityBean.getFileId());
        }

        // Final copy so the anonymous listener below can reach this row's views.
        final ActivityViewHolder holder = viewHolder;
        viewHolder.praiseLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible cancel image serves as the liked flag, so a second tap shows a
                // notice and sends no request.
                if (holder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    Toast.makeText(mContext, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                } else {
                    BaseService.getInstance().simplePostRequest(getPriseUrl(), getPriseMap(userId, "" + activityBean.getFileId()), new CallBackListener<String>() {
                        @Override
                        public void onStart() {
                        }

                        @Override
                        public void onSuccess(final String result) {
                            Log.i("AAA", "prise-onSuccess:" + result);
                            // Only the literal reply "true" counts as success. The bean's count
                            // then goes up by one, for example from 5 to 6, even if the row has
                            // since been recycled.
                            if (result.equals("true")) {
                                int praiseCount = activityBean.getCountPraise();
                                praiseCount++;
                                activityBean.setCountPraise(praiseCount);
                                // The file id is added only when it is not already present, which
                                // keeps duplicates out of huodongPriseList.
                                if (readApp.huodongPriseList != null && !isMyHeart(activityBean.getFileId())) {
                                    readApp.huodongPriseList.add(activityBean.getFileId());
                                }
                                // The views are updated only if the tag still points at this bean;
                                // a row recycled to another item keeps its own display.
                                if (holder.praiseCount != null && holder.praiseCount.getTag() == activityBean) {
                                    holder.newcommentGreatImage.setVisibility(View.GONE);
                                    holder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                    holder.praiseCount.setText("" + praiseCount);
                                }
                            } else {
                                Toast.makeText(mContext, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onFail(String result) {
                            Log.i("AAA", "prise-onFail-0:" + result);
                            Toast.makeText(mContext, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        // Fonts are applied on every bind, so recycled rows also get the application's typeface.
        FontChangeUtil.applyFonts(mContext, convertView,
                readApp.getTypeface());

        return convertView;
    }

    private String getPriseUrl() {
        ReaderApplication app = ReaderApplication.getInstace();
        // The like endpoint is the app_global_address string resource with "event" appended.
        return app.getResources().getString(R.string.app_global_address) + "event";
    }

    /**
     * All values are sent as strings: the news id, the fixed type and eventType values, the user
     * id, the device id and the site id.
     */
    private HashMap getPriseMap(String userID, String newsID) {
        HashMap map = new HashMap();
        map.put("id", newsID);
        map.put("type", "4");
        map.put("eventType", "1");
        map.put("userID", userID);
        map.put("userOtherID", ReaderApplication.getInstace().deviceId);
        map.put("siteID", ReaderApplication.siteid + "");
        return map;
    }


    /**
     * Returns true only when huodongPriseList exists and contains this file id; a missing list
     * means nothing counts as liked.
     */
    public boolean isMyHeart(int fileId) {
        if (readApp.huodongPriseList != null) {
            if (readApp.huodongPriseList.contains(fileId)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    /**
     * 负责启动新闻详情页
     */
    public static void startActicity(Context context,
                                     ActivityBean activityBean, com.talvonix.product.bean.Column column) {

        Log.i(TAG, "点击了新闻");
        Log.i(TAG, "此新闻稿件中没有视频信息");
        // The bean is stored twice, under thisMap and under data, along with its id, praise count,
        // comment count and entry type. fullNodeName is added only when a column was given.
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        Log.i(TAG, "点击查看新闻详情页");
        bundle.putString("imageUrl2", activityBean.getImageUrl());
        Log.i(TAG, "在新闻列表中查看某个新闻的imageUrl====" + activityBean.getImageUrl());
        bundle.putBoolean("isScore", false);
        bundle.putBoolean("isMyFocus", false);
        bundle.putBoolean("isSearchResult", false);

        bundle.putInt("theNewsID", activityBean.getFileId()); // 新闻ID.

        bundle.putInt("countPraise", activityBean.getCountPraise()); // 新闻点赞数.
        if (column != null) {
            bundle.putString("fullNodeName", column.getFullNodeName());
        }
        int commentCount = activityBean.getCountDiscuss();
        bundle.putInt("thecommentCount", commentCount);// 新闻评论数
        bundle.putSerializable("thisMap", activityBean);
        bundle.putSerializable("data",activityBean);

        bundle.putInt("entryType", activityBean.getEntryType());


        intent.putExtras(bundle);
        intent.setClass(context, NewsActivityDetailActivity.class);

        // From an Activity, the screen is started for a result with request code 201, so that
        // activity's onActivityResult receives it; any other context uses a plain startActivity.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, 201);

        } else {
            context.startActivity(intent);
        }
    }


    /**
     * Like handlers read this field at click time, so a new id also applies to rows that are
     * already bound.
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }
}
