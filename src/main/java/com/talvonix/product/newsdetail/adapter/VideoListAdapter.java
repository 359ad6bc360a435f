/*
 * Feeds the list on a video's detail page. Its rows are an optional summary row, a recommendation
 * header, the recommended videos, a comment header and the comments, and each kind has its own
 * view type. getCount, getItemViewType and getItem all work out a row's kind and list index from
 * its position. They do this from the cached recommendation count and from whether either summary
 * string is non-blank, so the three methods must stay in agreement. getView inflates a row or
 * reuses a recycled one through its view holder, then fills it. For comments it sends praise
 * requests through BaseService and records praised comments in a local NewsCommentHelper store,
 * and tapping a recommendation hands its ids to the DetailVideoView.
 */
package com.talvonix.product.newsdetail.adapter;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.comment.adapter.CommentAdapter;
import com.talvonix.product.comment.adapter.ReplyCommentAdapter;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.bean.VideoRecommendBean;
import com.talvonix.product.newsdetail.view.DetailVideoView;
import com.talvonix.product.provider.NewsCommentHelper;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.view.NonScrollListView;
import com.talvonix.product.widget.TypefaceTextView;

import java.util.HashMap;
import java.util.List;

/**
 * The lists are held by reference. After any setter, the caller must call notifyDataSetChanged
 * before the list redraws.
 */
public class VideoListAdapter extends BaseAdapter {
    private static final String TAG = "VideoListAdapter";
    /**
     * Each type id must stay within 0 to VIEW_COUNTER - 1, because ListView uses the value from
     * getItemViewType as an index into its per-type recycling pools.
     */
    private static final int TYPE_RECOMMEND_HEADER = 0;
    private static final int TYPE_RECOMMEND = 1;
    private static final int TYPE_COMMENT_HEADER = 2;
    private static final int TYPE_COMMENT = 3;
    private static final int TYPE_RECOMMEND_INFO = 4;
    private static final int VIEW_COUNTER = 5;

    private List<VideoRecommendBean> mVideoRecommendList;
    private List<Comment> mCommentList;
    private DetailVideoView mView;

    private Context context;
    /**
     * A single animation instance is shared by every comment row. getView cancels it before
     * rebinding a row, so a recycled row does not keep running a praise effect.
     */
    private Animation animation;

    private LayoutInflater mLayoutInflater;
    private String abstractText;
    private String infoText;

    private ReaderApplication readApp;
    /**
     * This is the cached size of mVideoRecommendList. getItemViewType and getItem use it for row
     * offsets, while getCount reads the list's live size. It only refreshes in the constructor and
     * in setRecommendList, so resizing the list in place needs another setRecommendList call to
     * keep the offsets right.
     */
    private int mRecommentSize = 0;
    /**
     * A local store of the comments the user has praised. In getView, a stored record is what
     * marks a comment as already praised.
     */
    private NewsCommentHelper commentDBHelper;

    public VideoListAdapter(Context context, List<VideoRecommendBean> videoRecommendList, List<Comment> commentList, DetailVideoView view,
                            String abstractText, String infoText) {
        this.context = context;
        mCommentList = commentList;
        mVideoRecommendList = videoRecommendList;
        if (mVideoRecommendList != null) {
            mRecommentSize = mVideoRecommendList.size();
        }
        this.abstractText = abstractText;
        this.infoText = infoText;
        // The cast requires the application class to be ReaderApplication. Its appConfigBean later
        // decides whether images are loaded over the network.
        readApp = (ReaderApplication) context.getApplicationContext();
        commentDBHelper = new NewsCommentHelper(context);
        animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
        mView = view;
        mLayoutInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the comment list by reference and leaves the recommendation count alone. Comments
     * always come after every recommendation row, so no offset needs updating.
     */
    public void setConnetnList(List list) {
        mCommentList = list;
    }

    /**
     * A null list counts as zero recommendations. Both header rows still appear, and comments
     * start right after the comment header.
     */
    public void setRecommendList(List list) {
        mVideoRecommendList = list;
        if (mVideoRecommendList != null) {
            mRecommentSize = mVideoRecommendList.size();
        } else {
            mRecommentSize = 0;
        }
    }

    /**
     * If either string changes between blank and non-blank, the summary row at position 0 is added
     * or removed, and every other row shifts by one.
     */
    public void setHeaderInfo(String abstractText, String infoText) {
        this.abstractText = abstractText;
        this.infoText = infoText;
    }

    @Override
    public int getCount() {
        // Example: 3 recommendations, 2 comments and a non-blank abstract give 3 + 2 + 1 + 2 = 8
        // rows.
        int size = 0;
        if (this.mVideoRecommendList != null) {
            size += this.mVideoRecommendList.size();
        }
        if (this.mCommentList != null) {
            size += this.mCommentList.size();
        }
        if (!StringUtils.isBlank(abstractText) || !StringUtils.isBlank(infoText)) {
            size += 1;
        }
        // The 2 fixed rows are the recommendation header and the comment header. They are counted
        // even when both lists are empty or null.
        size += 2;
        return size;
    }

    /**
     * 五种类型布局
     */
    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }

    @Override
    public int getItemViewType(int position) {
        // Without summary text, position 0 is the recommendation header, 1..N are recommendations,
        // N+1 is the comment header, and comments follow. With N = 3, position 4 gives 4 - 3 - 1 =
        // 0, so it is the comment header, and positions 5 and up are comments.
        if (StringUtils.isBlank(abstractText) && StringUtils.isBlank(infoText)) {
            if (position == 0) {
                return TYPE_RECOMMEND_HEADER;
            } else if (position - 1 < mRecommentSize) {
                return TYPE_RECOMMEND;
            } else if (position - mRecommentSize - 1 == 0) {
                return TYPE_COMMENT_HEADER;
            } else {
                return TYPE_COMMENT;
            }
        } else {
            // With summary text, every row after the summary moves down by one. With N = 3,
            // positions 2..4 are recommendations and position 5 is the comment header.
            if (position == 0) {
                return TYPE_RECOMMEND_INFO;
            } else if (position == 1) {
                return TYPE_RECOMMEND_HEADER;
            } else if (position - 2 < mRecommentSize) {
                return TYPE_RECOMMEND;
            } else if (position - mRecommentSize - 2 == 0) {
                return TYPE_COMMENT_HEADER;
            } else {
                return TYPE_COMMENT;
            }
        }
    }

    @Override
    public Object getItem(int position) {
        // Returns null for every fixed row. A recommendation's index is the position minus the
        // rows before it. A comment's index also subtracts all recommendations and both headers.
        if (StringUtils.isBlank(abstractText) && StringUtils.isBlank(infoText)) {
            if (position == 0) {
                return null;
            } else if (position - 1 < mRecommentSize) {
                return mVideoRecommendList.get(position - 1);
            } else if (position - mRecommentSize - 1 == 0) {
                return null;
            }
            // Example with 3 recommendations: position 5 maps to comment 5 - 3 - 2 = 0.
            return mCommentList.get(position - mRecommentSize - 2);
        } else if (position == 0) {
            return null;
        } else if (position == 1) {
            return null;
        } else if (position - 2 < mRecommentSize) {
            return mVideoRecommendList.get(position - 2);
        } else if (position - mRecommentSize - 2 == 0) {
            return null;
        }
        // The extra summary row makes the offset 3. With 3 recommendations, position 6 maps to
        // comment 6 - 3 - 3 = 0.
        return mCommentList.get(position - mRecommentSize - 3);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The type decides both which layout to inflate and which holder the view's tag carries.
        // ListView only recycles a view into a row of the same type, so the tag casts in the else
        // branch match the layout.
        int type = getItemViewType(position);
        RecommendViewHolder recommendViewHolder = null;
        RecommendHeaderInfo recommendHeaderInfo = null;
        CommentViewHolder commentViewHolder = null;
        if (convertView == null) {
            switch (type) {
                case TYPE_RECOMMEND_HEADER:
                case TYPE_RECOMMEND:
                    // Header rows and ordinary recommendation rows share one layout and one
                    // holder. The binding step below toggles flCommentHead and content to pick the
                    // look.
                    convertView = LayoutInflater.from(context).inflate(R.layout.video_list_recommend_item, parent, false);
                    recommendViewHolder = new RecommendViewHolder(convertView);
                    convertView.setTag(recommendViewHolder);
                    break;
                case TYPE_COMMENT_HEADER:
                    // The comment header layout is static, so no holder is made for it and nothing
                    // is bound later.
                    convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_comment_list_header, parent, false);
                    break;
                case TYPE_COMMENT:
                    convertView = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item, parent, false);
                    commentViewHolder = new CommentViewHolder(convertView);
                    convertView.setTag(commentViewHolder);
                    break;
                case TYPE_RECOMMEND_INFO:
                    convertView = LayoutInflater.from(context).inflate(R.layout.video_list_recommend_header_info, parent, false);
                    recommendHeaderInfo = new RecommendHeaderInfo(convertView);
                    convertView.setTag(recommendHeaderInfo);
                    break;
                default:
                    break;
            }
        } else {
            switch (type) {
                case TYPE_RECOMMEND_HEADER:
                case TYPE_RECOMMEND:
                    recommendViewHolder = (RecommendViewHolder) convertView.getTag();
                    break;
                case TYPE_COMMENT_HEADER:
                    break;
                case TYPE_COMMENT:
                    commentViewHolder = (CommentViewHolder) convertView.getTag();
                    break;
                case TYPE_RECOMMEND_INFO:
                    recommendHeaderInfo = (RecommendHeaderInfo) convertView.getTag();
                    break;
                default:
                    break;
            }
        }

        switch (type) {
            case TYPE_RECOMMEND_HEADER:
                recommendViewHolder.flCommentHead.setVisibility(View.VISIBLE);
                recommendViewHolder.content.setVisibility(View.GONE);
                break;
            case TYPE_RECOMMEND: {
                final VideoRecommendBean recommenddata = (VideoRecommendBean) getItem(position);
                recommendViewHolder.title.setText(recommenddata.title);
                String status = recommenddata.source;
                // A blank source falls back to the app name string.
                if (StringUtils.isBlank(status)) {
                    status = context.getResources().getString(R.string.app_name);
                }
                recommendViewHolder.detail0.setText(status);
                recommendViewHolder.detail0.setVisibility(View.VISIBLE);

                String date = DateUtils.transRelativeTime(recommenddata.publishtime);
                recommendViewHolder.detail1.setText(date);
                recommendViewHolder.detail1.setVisibility(View.VISIBLE);

                recommendViewHolder.flCommentHead.setVisibility(View.GONE);
                // Thumbnails are only fetched on Wi-Fi. Otherwise the default image is set
                // directly, which also replaces any image left over from a recycled row.
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(context).load(recommenddata.picS).asBitmap().placeholder(R.drawable.list_image_default).
                            error(R.drawable.list_image_default).centerCrop().into(recommendViewHolder.imageView);
                } else {
                    recommendViewHolder.imageView.setImageResource(R.drawable.list_image_default);
                }

                // The listener is set again on every bind, so a recycled view always reloads the
                // recommendation it now shows. It passes relId and the thumbnail URL to the
                // DetailVideoView.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mView.reloadData(recommenddata.relId, recommenddata.picS);
                    }
                });
                break;
            }
            case TYPE_COMMENT_HEADER:
                break;
            case TYPE_COMMENT: {
                final Comment comment = (Comment) getItem(position);
                final CommentViewHolder finalCommentViewHolder = commentViewHolder;
                if (position == mRecommentSize) {
                    commentViewHolder.flCommentHead.setVisibility(View.VISIBLE);
                } else {
                    commentViewHolder.flCommentHead.setVisibility(View.GONE);
                }

                // The more-reply and reply texts are always hidden in this list.
                commentViewHolder.moreReplyText.setVisibility(View.GONE);
                commentViewHolder.textReply.setVisibility(View.GONE);
                commentViewHolder.textNewcommentAuthor.setText(VertifyUtils.conversionMobile(comment.getUserName()));
                commentViewHolder.textNewcommentContent.setText(comment.getContent());
                // A null reply list hides the nested list. Otherwise a new ReplyCommentAdapter is
                // created on each bind.
                if (comment.getTopDiscuss() == null) {
                    commentViewHolder.replyLv.setVisibility(View.GONE);
                } else {
                    commentViewHolder.replyLv.setVisibility(View.VISIBLE);
                    ReplyCommentAdapter replyAdapter = new ReplyCommentAdapter(context, comment.getTopDiscuss());
                    commentViewHolder.replyLv.setAdapter(replyAdapter);
                    Log.d("getTopDiscuss", "getTopDiscuss-size:" + comment.getTopDiscuss().toString());
                    comment.getTopDiscuss().size();
                }
                // The praise state comes from the local store, not the server. A stored record
                // shows the praised icon and that record's own count, which already includes the
                // increment saved after a successful praise.
                Comment commentCheck = commentDBHelper.select(comment.getId());
                int praiseCount = 0;
                if (commentCheck != null) {
                    commentViewHolder.newcommentGreatImage.setVisibility(View.GONE);
                    commentViewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                    praiseCount = commentCheck.getCountPraise();
                } else {
                    commentViewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
                    commentViewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
                    praiseCount = comment.getCountPraise();
                }
                commentViewHolder.newcommentGreatCount.setText(String.valueOf(praiseCount));
                commentViewHolder.textNewcommentTime.setText(CommentAdapter.getTime(comment.getCreated()));
                // When isSetOpen is on, avatars load only on Wi-Fi. When it is off, they always
                // load.
                if (readApp.appConfigBean.isSetOpen) {
                    if (readApp.appConfigBean.isConnWIFI) {
                        Glide.with(context).load(comment.getUserIcon()).asBitmap().placeholder(R.drawable.comment_icon_head).
                                error(R.drawable.comment_icon_head).centerCrop().into(commentViewHolder.newcommentUserPhoto);
                    } else {
                        commentViewHolder.newcommentUserPhoto.setImageResource(R.drawable.comment_icon_head);
                    }
                } else {
                    Glide.with(context).load(comment.getUserIcon()).asBitmap().placeholder(R.drawable.comment_icon_head).
                            error(R.drawable.comment_icon_head).centerCrop().into(commentViewHolder.newcommentUserPhoto);
                }
                // Cancelling the shared animation and hiding dianzanTv clears any praise effect a
                // recycled row may still be showing.
                if (animation != null) {
                    animation.cancel();
                }
                commentViewHolder.dianzanTv.setVisibility(View.GONE);
                // When the row is tapped, the visible praised icon is the only guard against
                // sending a second praise.
                commentViewHolder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (finalCommentViewHolder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                            Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                        } else {
                            Log.i("AAA", "prise--0:");
                            // Guests, and logged-in users whose account lookup throws, send the
                            // account id "0".
                            String accountId = "0";
                            if (ReaderApplication.isLogins) {
                                try {
                                    accountId = readApp.getAccountInfo().getMember().getUid();
                                } catch (Exception e) {
                                    Log.e("TAG", e.getMessage());
                                }
                            }
                            // Sends the praise event as a post request to getPriseUrl, with the
                            // fields from getPriseMap and the comment id as the target.
                            BaseService.getInstance().simplePostRequest(getPriseUrl(), getPriseMap(accountId, "" + comment.getId()), new CallBackListener<String>() {
                                @Override
                                public void onStart() {
                                }

                                @Override
                                public void onSuccess(String data) {
                                    Log.i("AAA", "prise-onSuccess:" + data);
                                    // Only a response body of exactly "true" counts as success.
                                    // Any other body shows the failure toast.
                                    if (data.equals("true")) {
                                        // The count is incremented from the comment object, not
                                        // from the text on screen. A comment at 4 becomes 5, and
                                        // that same object is then stored locally, so later binds
                                        // also show 5.
                                        int praiseCount = comment.getCountPraise() + 1;
                                        comment.setCountPraise(praiseCount);
                                        if (finalCommentViewHolder.newcommentGreatCount != null) {
                                            finalCommentViewHolder.newcommentGreatImage.setVisibility(View.GONE);
                                            finalCommentViewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                            if (animation != null) {
                                                animation.cancel();
                                            }
                                            finalCommentViewHolder.dianzanTv.setVisibility(View.VISIBLE);
                                            finalCommentViewHolder.dianzanTv.startAnimation(animation);
                                            finalCommentViewHolder.newcommentGreatCount.setText("" + praiseCount);
                                            // new Handler() attaches to the calling thread's
                                            // Looper, so this callback must run on a thread that
                                            // has one. After 1000 ms the floating praise text is
                                            // hidden again.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    finalCommentViewHolder.dianzanTv.setVisibility(View.GONE);
                                                }
                                            }, 1000);
                                        }
                                        // Saving the comment marks it as praised for every later
                                        // bind, including after its row has been recycled.
                                        commentDBHelper.create(comment);

                                    } else {
                                        Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                }

                                @Override
                                public void onFail(String data) {
                                    Log.i("AAA", "prise-onFail-0:" + data);
                                    Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                }
                            });

                        }
                    }
                });
                break;
            }
            case TYPE_RECOMMEND_INFO:
                // A blank string leaves whatever text the view already had, rather than clearing
                // it.
                if (recommendHeaderInfo.abstractTextView != null && !StringUtils.isBlank(abstractText)) {
                    recommendHeaderInfo.abstractTextView.setText(abstractText);
                }
                if (recommendHeaderInfo.infoTextView != null && !StringUtils.isBlank(infoText)) {
                    recommendHeaderInfo.infoTextView.setText(infoText);
                }
                break;
            default:
                break;
        }

        return convertView;
    }

    /**
     * The praise endpoint is the global address string resource with "event" appended.
     */
    private String getPriseUrl() {
        return ReaderApplication.getInstace().getResources().getString(R.string.app_global_address) + "event";
    }

    /**
     * Builds the form fields for a praise event. They are the target comment id, fixed type and
     * eventType values, the account id, the device id as a second user identifier, and the site id
     * as text.
     */
    private HashMap getPriseMap(String userId, String targetId) {
        HashMap<String, String> priseMap = new HashMap();
        priseMap.put("id", targetId);
        priseMap.put("type", "1");
        priseMap.put("eventType", "1");
        priseMap.put("userID", userId);
        priseMap.put("userOtherID", ReaderApplication.getInstace().deviceId);
        priseMap.put("siteID", String.valueOf("" + ReaderApplication.siteid));
        return priseMap;
    }

    class CommentViewHolder {
        @Bind(R.id.fl_comment_head)
        View flCommentHead;
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;
        @Bind(R.id.newcomment_user_photo)
        NewUIRoundImageView newcommentUserPhoto;
        @Bind(R.id.text_newcomment_author)
        TypefaceTextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_time)
        TypefaceTextView textNewcommentTime;
        @Bind(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_fl)
        FrameLayout commentPriseFl;
        @Bind(R.id.newcomment_great_count)
        TypefaceTextView newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        TypefaceTextView dianzanTv;
        @Bind(R.id.text_newcomment_content)
        TypefaceTextView textNewcommentContent;
        @Bind(R.id.reply_lv)
        NonScrollListView replyLv;
        @Bind(R.id.more_reply_text)
        TypefaceTextView moreReplyText;
        @Bind(R.id.text_reply)
        TypefaceTextView textReply;

        CommentViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder shared by both recommendation row types. For the header row, getView shows
     * flCommentHead and hides content. For item rows, it hides flCommentHead.
     */
    class RecommendViewHolder {
        @Bind(R.id.fl_comment_head)
        View flCommentHead;
        @Bind(R.id.recommend_video_item_title)
        TextView title;
        @Bind(R.id.recommend_video_item_image)
        ImageView imageView;
        @Bind(R.id.detail0)
        TextView detail0;
        @Bind(R.id.detail1)
        TextView detail1;
        @Bind(R.id.detail2)
        TextView detail2;
        @Bind(R.id.detail3)
        TextView detail3;
        @Bind(R.id.video_list_recommend_content)
        View content;

        RecommendViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the summary row, bound from its own header layout, which is the only layout that
     * contains these ids.
     */
    class RecommendHeaderInfo {
        @Bind(R.id.video_detail_abstract)
        TextView abstractTextView;
        @Bind(R.id.video_detail_info)
        TextView infoTextView;
        @Bind(R.id.video_detail_abstract_bg)
        LinearLayout abstractTextBg;


        RecommendHeaderInfo(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
