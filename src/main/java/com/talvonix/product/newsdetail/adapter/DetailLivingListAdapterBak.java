/*
 * Binds a list of live-comment entries to ListView rows, choosing one of five row layouts from
 * each entry's attachment count and the type of its second attachment. getItemViewType computes
 * the layout index and stores it in the shared type field. getView then reads that field to
 * inflate or reuse a holder and fill it, so it uses whatever index the latest getItemViewType call
 * left. Image rows load through Glide under app-wide Wi-Fi settings, image taps open
 * ImageGalleryActivity with the suffixed URL list from getAttachmentsUrl2, and the video row hands
 * its second attachment to a video player. A separate like path posts a praise request on a
 * background task and records the liked id in PriseProvider.
 */
package com.talvonix.product.newsdetail.adapter;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.ImageGalleryActivity;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.newsdetail.bean.LivingResponse;
import com.talvonix.product.newsdetail.bean.SeeLiving;
import com.talvonix.product.provider.PriseProvider;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.view.NewUIRoundImageView;

import java.util.ArrayList;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**  @deprecated 直播评论的适配器 */

@Deprecated
public class DetailLivingListAdapterBak extends BaseAdapter {
    /**
     * Held by reference and may be null, in which case getCount reports 0 and getItem returns
     * null; changes made to the list elsewhere appear only after notifyDataSetChanged.
     */
    private ArrayList<LivingResponse.MainEntity> mDataList;//数据集合
    private Context mContext;

    /**
     * Used only by the like request; when null the request sends the user id "0" instead of the
     * member uid.
     */
    private Account account;

    /**
     * Returned by getViewTypeCount; it must stay equal to the number of row types, because every
     * value getItemViewType returns has to lie in 0..VIEW_COUNTER-1, here 0..4.
     */
    final int VIEW_COUNTER = 5;

    /**
     * getView's inflate and reuse switches use the literal values 0 to 4, while binding uses these
     * constants, so the two must keep the same numbers.
     */
    final int TYPE_0 = 0;
    final int TYPE_1 = 1;
    final int TYPE_2 = 2;
    final int TYPE_3 = 3;
    final int TYPE_4 = 4;
    /**
     * Last row type computed by getItemViewType; getView switches on this field rather than
     * recomputing it from its own position. It starts at 0, the no-picture layout.
     */
    private int type;


    /**
     * Stores the context used for inflation, Glide and starting activities, plus the initial list
     * and account; nothing is copied.
     */
    public DetailLivingListAdapterBak(Context mContext, ArrayList<LivingResponse.MainEntity> mDataList, Account mAccount) {
        this.mContext = mContext;//Context
        this.mDataList = mDataList;//数据集合
        account = mAccount;
    }

    //更新数据集合
    public void setDataList(ArrayList<LivingResponse.MainEntity> mDataList) {
        // Swaps in the new list reference, then the notify call makes the attached ListView rebind
        // its rows through getView.
        this.mDataList = mDataList;
        notifyDataSetChanged();
    }


    //ListView列表元素的数量
    @Override
    public int getCount() {
        // A null list counts as empty, so the ListView asks for no rows and getView is never
        // reached with a null list.
        return mDataList == null ? 0 : mDataList.size();
    }


    @Override
    public Object getItem(int position) {
        // The position is not range-checked here; an out-of-range index fails in ArrayList.get.
        return mDataList == null ? null : mDataList.get(position);
    }


    /**
     * item 部件类型
     * 设计无图            type    =   0    .getAttachments().size() = 0 ;
     * 设计单图            type    =   1    .getAttachments().size() = 1 ;
     * 设计多图(2张图)     type    =   2    .getAttachments().size() = 2 &&  getType().equals("1") ;
     * 设计多图(>2张图)    type    =   3    .getAttachments().size() >2 ;
     * 设计视频(1个)       type    =   4    .getAttachments().size() = 2 &&  !getType().equals("1");
     *
     * @param position
     * @return
     */
    @Override
    public int getItemViewType(int position) {

        LivingResponse.MainEntity item = mDataList.get(position);
        // The attachment count is never negative, so exactly one branch below runs and type always
        // ends in 0..4. For example, 3 attachments give TYPE_3, and 2 attachments whose second has
        // type "1" give TYPE_2.
        int typeCount = item.getAttachments().size();

        if (typeCount == 1) { //单图

            type = TYPE_1;

        } else if (typeCount == 2) {                        //2个附件 可能是两图片，或者一个视频
            // Only the second attachment decides between the two-image row and the video row; the
            // first attachment's type is never examined.
            LivingResponse.MainEntity.AttachmentsEntity it = mDataList.get(position).getAttachments().get(1);
            if ("1".equals(it.getType())) {                  //判断第二个附件的类型，如果是图片类型，则item的类型为多图2张
                type = TYPE_2;                              //第二个附件是视频类型，则item的类型为视频类型
            } else {
                // Any second-attachment type other than the exact string "1", including null,
                // selects the video layout.
                type = TYPE_4;
            }

        } else if (typeCount > 2) {                         //3张以上图片

            // Every count above two goes to the grid layout, so 3 and 9 attachments share one row
            // type.
            type = TYPE_3;

        } else if (typeCount == 0) {                        //无图

            type = TYPE_0;
        }

        // Besides being returned, the value stays in the type field for the next getView call.
        return type;
    }


    /**
     * Inflates or reuses a row for the layout in the type field, then fills the shared header
     * (name, relative publish time, content, fixed avatar) and the layout-specific media and click
     * handlers. It returns the same view it filled.
     */
    @Override
    public View getView(int mPosition, View mConvertView, ViewGroup mViewGroup) {
        View mView = mConvertView;
        ViewNoPicHolder mViewNoPicHolder = null;                                            // 定义无图部件跟控件
        ViewOnePicHolder mViewOnePicHolder = null;                                          // 定义单图部件跟控件
        ViewTwoPicsHolder mViewTwoPicsHolder = null;                                        // 定义2张图部件跟控件
        ViewGridHolder mViewGridHolder = null;                                              // 定义多张图部件跟控件
        ViewVideoHolder mViewVideoHolder = null;                                            // 定义视频部件跟控件


        // A convertView without a tag is treated as new and replaced by a freshly inflated layout.
        // On reuse, the tag is cast to the holder class for the current type, which matches
        // because each view type has its own recycle pool.
        if (mView == null || mView.getTag() == null) {                                        // 初始化
            switch (type) {
                case 0:
                    mView = View.inflate(mContext, R.layout.see_detail_living_list_item_no_pic, null);//无图正文
                    mViewNoPicHolder = new ViewNoPicHolder();
                    mViewNoPicHolder.photoView = (NewUIRoundImageView) mView.findViewById(R.id.see_detail_living_list_item_head);
                    mViewNoPicHolder.nameView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_name2);
                    mViewNoPicHolder.timeView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_time);
                    mViewNoPicHolder.cotentView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_content);
                    // The holder stored as the tag lets the reuse branch skip the findViewById
                    // lookups.
                    mView.setTag(mViewNoPicHolder);                                         //将init初始化的结果存入Tag中，方便下次使用时直接从Tag中获取ViewHolder
                    break;
                case 1:
                    mView = View.inflate(mContext, R.layout.see_detail_living_list_item_1pic, null);//单图正文
                    mViewOnePicHolder = new ViewOnePicHolder();
                    mViewOnePicHolder.photoView = (NewUIRoundImageView) mView.findViewById(R.id.see_detail_living_list_item_head);
                    mViewOnePicHolder.nameView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_name2);
                    mViewOnePicHolder.timeView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_time);
                    mViewOnePicHolder.cotentView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_content);
                    mViewOnePicHolder.pic1View = (ImageView) mView.findViewById(R.id.see_detail_living_list_item_pic1);
                    mView.setTag(mViewOnePicHolder);//将init初始化的结果存入Tag中，方便下次使用时直接从Tag中获取ViewHolder
                    break;
                case 2:
                    mView = View.inflate(mContext, R.layout.see_detail_living_list_item_2pics, null);// 多图(2张图)正文
                    mViewTwoPicsHolder = new ViewTwoPicsHolder();
                    mViewTwoPicsHolder.photoView = (NewUIRoundImageView) mView.findViewById(R.id.see_detail_living_list_item_head);
                    mViewTwoPicsHolder.nameView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_name2);
                    mViewTwoPicsHolder.timeView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_time);
                    mViewTwoPicsHolder.cotentView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_content);
                    mViewTwoPicsHolder.pic1View = (ImageView) mView.findViewById(R.id.see_detail_living_list_item_pic1);
                    mViewTwoPicsHolder.pic2View = (ImageView) mView.findViewById(R.id.see_detail_living_list_item_pic2);
                    mView.setTag(mViewTwoPicsHolder);//将init初始化的结果存入Tag中，方便下次使用时直接从Tag中获取ViewHolder
                    break;

                case 3:
                    mView = View.inflate(mContext, R.layout.see_detail_living_list_item_grid, null);//多图(>2张图)正文
                    mViewGridHolder = new ViewGridHolder();
                    mViewGridHolder.photoView = (NewUIRoundImageView) mView.findViewById(R.id.see_detail_living_list_item_head);
                    mViewGridHolder.nameView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_name2);
                    mViewGridHolder.timeView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_time);
                    mViewGridHolder.cotentView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_content);
                    mViewGridHolder.gridView = (GridView) mView.findViewById(R.id.see_detail_living_list_item_comment_gridview);
                    mView.setTag(mViewGridHolder);//将init初始化的结果存入Tag中，方便下次使用时直接从Tag中获取ViewHolder
                    break;

                case 4:
                    mView = View.inflate(mContext, R.layout.see_detail_living_list_item_video, null);//视频正文
                    mViewVideoHolder = new ViewVideoHolder();
                    mViewVideoHolder.photoView = (NewUIRoundImageView) mView.findViewById(R.id.see_detail_living_list_item_head);
                    mViewVideoHolder.nameView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_name2);
                    mViewVideoHolder.timeView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_time);
                    mViewVideoHolder.cotentView = (TextView) mView.findViewById(R.id.see_detail_living_list_item_comment_content);
                    mViewVideoHolder.pic1View = (ImageView) mView.findViewById(R.id.see_detail_living_list_item_pic1);
                    mView.setTag(mViewVideoHolder);//将init初始化的结果存入Tag中，方便下次使用时直接从Tag中获取ViewHolder
                    break;
            }
        } else {                                                                              // 复用Tag中的ViewHolder
            // The reuse branch only recovers the holder; all texts, images and listeners are
            // overwritten during binding below, so nothing from the previous entry survives.
            switch (type) {
                case 0:
                    mViewNoPicHolder = (ViewNoPicHolder) mView.getTag();
                    break;
                case 1:
                    mViewOnePicHolder = (ViewOnePicHolder) mView.getTag();
                    break;
                case 2:
                    mViewTwoPicsHolder = (ViewTwoPicsHolder) mView.getTag();
                    break;
                case 3:
                    mViewGridHolder = (ViewGridHolder) mView.getTag();
                    break;
                case 4:
                    mViewVideoHolder = (ViewVideoHolder) mView.getTag();
                    break;
            }
        }

        // data and mUrls are captured by the click listeners created below; because the listeners
        // are replaced on every bind, taps on a recycled row always refer to the entry it
        // currently shows.
        final LivingResponse.MainEntity data = mDataList.get(mPosition);

        // Gallery URLs come from getAttachmentsUrl2, with ".2" appended to each, while the grid
        // thumbnails use the unsuffixed list from getAttachmentsUrl.
        final ArrayList<String> mUrls = getAttachmentsUrl2(mPosition);
        switch (type) {
            case TYPE_0:
                mViewNoPicHolder.nameView.setText(data.getUser());                          //用户姓名
                mViewNoPicHolder.timeView.setText(DateUtils.transRelativeTime(data.getPublishtime()));//发布时间
                mViewNoPicHolder.cotentView.setText(data.getContent());                     //内容

                // The avatar is always the fixed header drawable; no per-user picture is loaded
                // for any row type.
                mViewNoPicHolder.photoView.setImageResource(R.drawable.living_icon_header);//头像
                break;

            case TYPE_1:
                mViewOnePicHolder.nameView.setText(data.getUser());                         //用户姓名
                mViewOnePicHolder.timeView.setText(DateUtils.transRelativeTime(data.getPublishtime()));//发布时间
                mViewOnePicHolder.cotentView.setText(data.getContent());                    //内容

                mViewOnePicHolder.photoView.setImageResource(R.drawable.living_icon_header);//头像

                // Image rule shared by all media rows: a blank URL shows the placeholder. With the
                // Wi-Fi-only setting isSetOpen on, Glide loads only while isConnWIFI is true;
                // otherwise the placeholder is set directly. With the setting off, Glide always
                // loads. Example: isSetOpen true and isConnWIFI false show content_view_bg_h and
                // make no network request.
                if (!StringUtils.isBlank(data.getAttachments().get(0).getUrl())) {
                    if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {           //只允许wifi下面加载图片
                        if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                            // DiskCacheStrategy.ALL caches both the source and the resized image
                            // on disk. This row loads without centerCrop, unlike the two-image and
                            // video rows.
                            Glide.with(mContext)
                                    .load(data.getAttachments().get(0).getUrl())
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.content_view_bg_h)
                                    .into(mViewOnePicHolder.pic1View);
                        } else {
                            mViewOnePicHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);
                        }
                    } else {
                        Glide.with(mContext)
                                .load(data.getAttachments().get(0).getUrl())
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.content_view_bg_h)
                                .into(mViewOnePicHolder.pic1View);
                    }
                } else {
                    mViewOnePicHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);
                }


                //信息流细节图片点击事件

                mViewOnePicHolder.pic1View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The gallery gets every attachment URL of this entry with the ".2" suffix
                        // and starts at index 0, the only image in this row.
                        Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("urls", mUrls);
                        Log.d("test", "" + mUrls.size());
                        intent.putExtra("position", 0);
                        // mContext must be able to start activities; the adapter adds no new-task
                        // flag to the intent.
                        mContext.startActivity(intent);

                    }
                });

                break;

            case TYPE_2:
                mViewTwoPicsHolder.nameView.setText(data.getUser());
                mViewTwoPicsHolder.timeView.setText(DateUtils.transRelativeTime(data
                        .getPublishtime()));
                mViewTwoPicsHolder.cotentView.setText(data.getContent());

                mViewTwoPicsHolder.photoView.setImageResource(R.drawable.living_icon_header);

                // The same Wi-Fi rule as the single-image row runs separately for each image, so a
                // blank first URL does not stop the second image from loading.
                if (!StringUtils.isBlank(data.getAttachments().get(0).getUrl())) {
                    if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {//只允许wifi下面加载图片
                        if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                            Glide.with(mContext)
                                    .load(data.getAttachments().get(0).getUrl())
                                    .centerCrop()
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.content_view_bg_h)
                                    .into(mViewTwoPicsHolder.pic1View);
                        } else {
                            mViewTwoPicsHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);
                        }
                    } else {
                        Glide.with(mContext)
                                .load(data.getAttachments().get(0).getUrl())
                                .centerCrop()
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.content_view_bg_h)
                                .into(mViewTwoPicsHolder.pic1View);
                    }
                } else {
                    mViewTwoPicsHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);
                }

                if (!StringUtils.isBlank(data.getAttachments().get(1).getUrl())) {
                    if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {//只允许wifi下面加载图片
                        if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                            Glide.with(mContext)
                                    .load(data.getAttachments().get(1).getUrl())
                                    .centerCrop()
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.content_view_bg_h)
                                    .into(mViewTwoPicsHolder.pic2View);
                        } else {
                            mViewTwoPicsHolder.pic2View.setImageResource(R.drawable.content_view_bg_h);
                        }
                    } else {
                        Glide.with(mContext)
                                .load(data.getAttachments().get(1).getUrl())
                                .centerCrop()
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.content_view_bg_h)
                                .into(mViewTwoPicsHolder.pic2View);
                    }
                } else {
                    mViewTwoPicsHolder.pic2View.setImageResource(R.drawable.content_view_bg_h);
                }


                //两张图片的点击事件

                mViewTwoPicsHolder.pic1View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {


                        Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("urls", mUrls);
                        Log.d("test", "" + mUrls.size());
                        // The start index matches the tapped image: 0 for the left one here, and 1
                        // for the right one in the next listener.
                        intent.putExtra("position", 0);
                        mContext.startActivity(intent);

                    }
                });
                mViewTwoPicsHolder.pic2View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("urls", mUrls);
                        Log.d("test", "" + mUrls.size());
                        intent.putExtra("position", 1);
                        mContext.startActivity(intent);

                    }
                });
                break;
            case TYPE_3:
                mViewGridHolder.nameView.setText(data.getUser());
                mViewGridHolder.timeView.setText(DateUtils.transRelativeTime(data.getPublishtime()));
                mViewGridHolder.cotentView.setText(data.getContent());

                mViewGridHolder.photoView.setImageResource(R.drawable.living_icon_header);

                // A new LiveGridImageAdapter is built on every bind from the plain URLs of all
                // attachments, so a recycled grid never keeps the previous entry's images.
                mViewGridHolder.gridView.setAdapter(new LiveGridImageAdapter(mContext, getAttachmentsUrl(mPosition)));

                mViewGridHolder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("urls", mUrls);
                        Log.d("test", "" + mUrls.size());
                        // The tapped cell's position is used directly as the gallery start index
                        // into mUrls. mUrls lists the attachments in the same order as the URLs
                        // given to the grid adapter, so index 2 opens the third attachment.
                        intent.putExtra("position", position);
                        mContext.startActivity(intent);

                    }
                });
                break;

            case TYPE_4:
                mViewVideoHolder.nameView.setText(data.getUser());
                mViewVideoHolder.timeView.setText(DateUtils.transRelativeTime(data.getPublishtime()));
                mViewVideoHolder.cotentView.setText(data.getContent());

                mViewVideoHolder.photoView.setImageResource(R.drawable.living_icon_header);
                // In the video row, attachment 0 is shown as the still image under the same Wi-Fi
                // rule, while attachment 1's URL is the one played on tap.
                if (!StringUtils.isBlank(data.getAttachments().get(0).getUrl())) {
                    if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {//只允许wifi下面加载图片
                        if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                            Glide.with(mContext)
                                    .load(data.getAttachments().get(0).getUrl())
                                    .centerCrop()
                                    .crossFade()
                                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .placeholder(R.drawable.content_view_bg_h)
                                    .into(mViewVideoHolder.pic1View);
                        } else {
                            mViewVideoHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);
                        }
                    } else {
                        Glide.with(mContext)
                                .load(data.getAttachments().get(0).getUrl())
                                .centerCrop()
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.content_view_bg_h)
                                .into(mViewVideoHolder.pic1View);
                    }
                } else {
                    mViewVideoHolder.pic1View.setImageResource(R.drawable.content_view_bg_h);
                }


                //视频细节跟内容点击事件
                mViewVideoHolder.pic1View.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        String type = "video/*";
                        Uri uri = Uri.parse(data.getAttachments().get(1).getUrl());
                        intent.setDataAndType(uri, type);
                        mContext.startActivity(intent);
                    }

                });

                break;
        }


        return mView;
    }

    /**
     * Holds the video row's still image, round avatar and the three header texts.
     */
    private class ViewVideoHolder {

        ImageView pic1View;
        NewUIRoundImageView photoView;
        TextView nameView, timeView, cotentView;

    }

    /**
     * photoView is declared as ImageView although a NewUIRoundImageView is assigned to it, which
     * compiles only because NewUIRoundImageView is an ImageView subtype.
     */
    private class ViewGridHolder {
        GridView gridView;
        TextView nameView, timeView, cotentView;
        ImageView photoView;

    }


    /**
     * Holds the no-picture row: avatar and the three header texts only.
     */
    private class ViewNoPicHolder {
        ImageView photoView;
        TextView nameView, timeView, cotentView;

    }

    /**
     * Holds the single-image row; pic1View receives the first attachment.
     */
    private class ViewOnePicHolder {
        ImageView pic1View, photoView;
        TextView nameView, timeView, cotentView;

    }

    /**
     * Holds the two-image row; pic1View and pic2View receive attachments 0 and 1.
     */
    private class ViewTwoPicsHolder {
        ImageView pic1View, pic2View, photoView;
        TextView nameView, timeView, cotentView;

    }


    /**
     * With five types the ListView keeps five separate recycle pools, so a convertView passed to
     * getView was built for the same row type.
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }


    /**
     * Attaches the like handler to vLike. A visible vUnLike counts as already liked: a toast is
     * shown and nothing is sent. Otherwise a new MyAsyncTask posts the like.
     */
    private void registLikeEvent(SeeLiving data, ImageView vLike, ImageView vUnLike, TextView vLikeCount, int position) {

        vLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (vUnLike.getVisibility() == View.VISIBLE) {
                    Toast.makeText(mContext, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                    return;
                }

                // Arguments are passed as (data, count view, vLike, vUnLike); the constructor
                // stores its third argument as unpriseView and its fourth as priseView.
                new MyAsyncTask(data, vLikeCount, vLike, vUnLike).execute();
            }
        });
    }



    /**
     * Sends one like request off the main thread and applies the result on it. doInBackground
     * builds the form parameters and calls ReaderHelper.clickPrise, and onPostExecute updates the
     * views and the local like record. An AsyncTask executes only once, so every click creates a
     * new instance.
     */
    private class MyAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {
        private SeeLiving data;
        private TextView counterView;
        private ImageView unpriseView, priseView;

        /**
         * Only references are stored; the views are touched later on the main thread in
         * onPostExecute.
         */
        public MyAsyncTask(SeeLiving item, TextView vLikeCount, ImageView vUnLike, ImageView vLike) {
            data = item;
            counterView = vLikeCount;
            unpriseView = vUnLike;
            priseView = vLike;
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // Without an account the user id stays "0"; the device id is always sent separately as
            // userOtherID.
            String userId = "0";
            if (account != null) {
                userId = account.getMember().getUid();
            }

            ArrayList<NameValuePair> list = new ArrayList<NameValuePair>();
            // The entry's fileId identifies the liked item; type and eventType are sent as the
            // fixed values shown.
            list.add(new BasicNameValuePair("id", data.fileId));
            list.add(new BasicNameValuePair("type", "3"));
            list.add(new BasicNameValuePair("eventType", "1"));
            list.add(new BasicNameValuePair("userID", userId));
            list.add(new BasicNameValuePair("userOtherID", ReaderApplication.getInstace().deviceId));
            list.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
            // Posts to the application's columnServer; the returned map is what onPostExecute
            // inspects.
            return ReaderHelper.clickPrise(ReaderApplication.getInstace().columnServer, list);
        }

        @Override
        protected void onPostExecute(Map<String, String> maps) {
            // Only the exact string "true" under the key "success" counts as success, and the map
            // must contain that key. Any other value shows the retry toast and changes nothing.
            if (maps.get("success").equals("true")) {
                // The new count is the entry's stored countPraise plus one and is only displayed;
                // data.countPraise itself is left unchanged. Example: countPraise 7 shows 8.
                int countPriseLong = data.countPraise + 1;
                // The view updates are skipped when no counter view was given, but the provider
                // insert below still runs.
                if (counterView != null) {
                    unpriseView.setVisibility(View.GONE);
                    priseView.setVisibility(View.VISIBLE);
                    counterView.setText(countPriseLong + "");
                }

                Uri CONTENT_URI = PriseProvider.CONTENT_URI;
                ContentValues values = new ContentValues();
                // The stored key is the numeric fileId offset by 10^8. Math.pow returns a double,
                // so the value put is a Double; for example, fileId "123" stores 100000123.0. A
                // non-numeric fileId makes Integer.parseInt throw NumberFormatException.
                values.put("PRISED_NEWSID", Integer.parseInt(data.fileId) + Math.pow(10, 8));
                mContext.getContentResolver().insert(CONTENT_URI, values);
            } else {
                Toast.makeText(mContext, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Sets the two like buttons from the local PriseProvider record, so a like recorded by
     * MyAsyncTask is shown again when a row is rebound.
     */
    private void setPriseButtonBg(int newsId, ImageView unpriseView, ImageView priseView) {
        // Queries the same offset key that MyAsyncTask stores. The double is concatenated into the
        // selection text in Java's double notation, so newsId 123 gives the selection
        // "PRISED_NEWSID = 1.00000123E8".
        Cursor cursor = mContext.getContentResolver().query(PriseProvider.CONTENT_URI, new String[]{"PRISED_NEWSID"}, "PRISED_NEWSID = " + (newsId + Math.pow(10, 8)), null, null);
        // Any matching row means liked: priseView is shown and unpriseView hidden; no match gives
        // the reverse.
        if (cursor.getCount() > 0) {
            priseView.setVisibility(View.VISIBLE);
            unpriseView.setVisibility(View.GONE);

        } else {
            priseView.setVisibility(View.GONE);
            unpriseView.setVisibility(View.VISIBLE);

        }
        // Closes the cursor on both branches after the visibility has been set.
        cursor.close();
    }


    /**
     * 返回数据集合的URl地址合集
     *
     * @param position
     * @return
     */

    public ArrayList<String> getAttachmentsUrl(int position) {
        // Copies each attachment URL in order, null URLs included; an entry with no attachments
        // yields an empty list.
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < mDataList.get(position).getAttachments().size(); i++) {
            LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = mDataList.get(position).getAttachments().get(i);
            // Inserting at index i is the same as appending, because the list holds exactly i
            // elements at that point.
            list.add(i, attachmentsEntity.getUrl());

        }
        return list;
    }


    /**
     * Same loop as getAttachmentsUrl, but each URL gets ".2" appended.
     */
    public ArrayList<String> getAttachmentsUrl2(int position) {
        ArrayList<String> list = new ArrayList<String>();
        for (int i = 0; i < mDataList.get(position).getAttachments().size(); i++) {
            LivingResponse.MainEntity.AttachmentsEntity attachmentsEntity = mDataList.get(position).getAttachments().get(i);
            // String concatenation never fails here: "x.jpg" becomes "x.jpg.2", and a null URL
            // becomes "null.2".
            list.add(i, attachmentsEntity.getUrl() + ".2");

        }

        return list;
    }


    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable when setDataList reorders or
        // inserts entries.
        return position;
    }


}
