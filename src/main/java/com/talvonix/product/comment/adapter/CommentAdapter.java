/*
 * Backs a comment list in which each row shows one Comment: author, content, time, praise count, a
 * preview of replies, an image grid, and section headers that separate hot comments from the
 * newest ones. The hot-comment count decides where the headers go, and both the constructor and
 * setData recompute it from the list size. getView reuses a ButterKnife-bound ViewHolder stored in
 * the row's tag. It attaches click handlers that open the reply list or the image gallery, or send
 * a praise request through BaseService. A successful praise raises the comment's count in memory
 * and is recorded in NewsCommentHelper, and that record later decides which praise icon a row
 * shows.
 */
package com.talvonix.product.comment.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.ImageGalleryActivity;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.comment.ui.CommentReplyListActivity;
import com.talvonix.product.core.network.service.BaseService;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.newsdetail.adapter.LiveGridImageAdapter;
import com.talvonix.product.provider.NewsCommentHelper;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.view.NonScrollListView;
import com.talvonix.product.welcome.beans.ConfigResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public class CommentAdapter extends BaseAdapter {

    private Context context;
    /**
     * Local record of the comments this device has praised. getView looks a comment up by ID to
     * choose its icon, and a successful praise adds an entry through create.
     */
    private NewsCommentHelper commentDBHelper;
    private String userId, imageUrl, title;
    private int theNewsID;
    /**
     * Loaded once and shared by every row. getView cancels it on each bind, and the praise
     * callback cancels it before starting it again.
     */
    private Animation animation;

    /**
     * The constructor replaces this with the caller's list object itself, so setData can recognise
     * that same list by identity.
     */
    private ArrayList<Comment> mCommentData = new ArrayList<Comment>();
    private String typeStr = "评论";
    private boolean isReply = false;// 是否是回复
    private boolean canReply = true; // 是否可以回复

    private OnCommentItemClickListener onCommentItemClickListener;

    /**
     * Holds one row's views. The constructor binds all fields through the generated ViewBinder,
     * and getView stores the holder in the row's tag for reuse.
     */
    static class ViewHolder {
        @Bind(R.id.fl_comment_head)
        FrameLayout flCommentHead;
        @Bind(R.id.comment_list_header)
        TextView commentListHeader;
        @Bind(R.id.newcomment_user_photo)
        NewUIRoundImageView newcommentUserPhoto;
        @Bind(R.id.text_newcomment_author)
        TextView textNewcommentAuthor;
        @Bind(R.id.text_newcomment_time)
        TextView textNewcommentTime;
        @Bind(R.id.newcomment_great_image)
        ImageView newcommentGreatImage;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView newcommentGreatCancleImage;
        @Bind(R.id.comment_prise_fl)
        FrameLayout commentPriseFl;
        @Bind(R.id.newcomment_great_count)
        TextView newcommentGreatCount;
        @Bind(R.id.dianzan_tv)
        TextView dianzanTv;
        @Bind(R.id.text_newcomment_content)
        TextView textNewcommentContent;
        @Bind(R.id.reply_lv)
        NonScrollListView replyLv;
        @Bind(R.id.more_reply_text)
        TextView moreReplyText;
        @Bind(R.id.comment_img_grid)
        NoScrollGridView imgGrid;
        @Bind(R.id.text_reply)
        TextView reply;// 回复

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Also serves as the row position where the newest-comments header appears; 0 means there is
     * no hot section.
     */
    private int hotCommentNum;//热门评论数.
    private int tempHotCommentNum;//临时的热门评论数.
    private int showHotCommentNum;//开始显示热门评论的数量.

    /**
     * Keeps the caller's list rather than a copy and loads the praise animation. The hot count is
     * kept only if the list holds at least that many comments; otherwise it becomes 0. For
     * example, with hotCommentNum 5 and 3 comments, no hot header shows and row 0 gets the
     * newest-comments header. A null list also yields 0.
     */
    public CommentAdapter(Context context, ArrayList<Comment> commentData, int hotCommentNum, int showHotCommentNum, String userId, OnCommentItemClickListener onCommentItemClickListener, String imageUrl, String title) {
        super();
        mCommentData = commentData;
        this.hotCommentNum = hotCommentNum;
        this.tempHotCommentNum = hotCommentNum;
        this.showHotCommentNum = showHotCommentNum;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.userId = userId;
        this.onCommentItemClickListener = onCommentItemClickListener;
        animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
        //只有在显示了热门评论的时候才显示 热门评论的标题.
        if (commentData != null && commentData.size() >= hotCommentNum) {
            this.hotCommentNum = hotCommentNum;
        } else {
            this.hotCommentNum = 0;
        }
        this.imageUrl = imageUrl;
        this.title = title;
    }

    /**
     * Replaces the rows and recomputes the hot count. The requested count is kept only when the
     * list reaches showHotCommentNum. With showHotCommentNum 10 and hotCommentNum 3, a 12-comment
     * list gets headers at rows 0 and 3, while an 8-comment list gets hot count 0.
     */
    public void setData(ArrayList<Comment> nComments, int hotCommentNum) {
        // Skipped when the caller passes the current list back. Clearing it first would empty the
        // very list that addAll then copies from.
        if (nComments != mCommentData) {
            mCommentData.clear();
            mCommentData.addAll(nComments);
        }
        tempHotCommentNum = hotCommentNum;

        //只有在显示了热门评论的时候才显示 热门评论的标题.
        if (mCommentData != null && mCommentData.size() < showHotCommentNum) {
            this.hotCommentNum = 0;
        } else {
            this.hotCommentNum = tempHotCommentNum;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mCommentData.size();
    }

    @Override
    public Object getItem(int position) {
        return mCommentData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row without a holder tag is treated like a new row and inflated again, so the
        // cast below only ever sees holders created here.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final Comment comment = mCommentData.get(position);
        // The site config may be absent. In that case discuss stays null, and the default-name and
        // default-icon substitutions below are skipped.
        ConfigResponse.Discuss discuss = null;
        if (ReaderApplication.getInstace().siteConfig != null) {
            discuss = ReaderApplication.getInstace().siteConfig.getDiscuss();
        }
        // Row 0 gets the hot title when a hot section exists, and the row at index hotCommentNum
        // starts the newest section. With hotCommentNum 3, rows 0 and 3 show headers; with 0, the
        // second branch puts the newest title on row 0. All other rows hide the header, which also
        // removes it from recycled rows.
        if (position == 0 && hotCommentNum > 0) {
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText("热门评论");
        } else if (position == hotCommentNum) {
            viewHolder.flCommentHead.setVisibility(View.VISIBLE);
            viewHolder.commentListHeader.setText("最新评论");
        } else {
            viewHolder.flCommentHead.setVisibility(View.GONE);
        }

        String name = VertifyUtils.conversionMobile(comment.getUserName());
        // A comment whose user ID is exactly "-100" takes its name from the site's discuss config
        // instead of the converted user name.
        if (!StringUtils.isBlank(comment.getUserID()) && comment.getUserID().equals("-100") && discuss != null) {
            name = discuss.getDefaultName();
        }
        viewHolder.textNewcommentAuthor.setText(name);//用户名

        viewHolder.textNewcommentContent.setText(comment.getContent());

        // Hidden first because the row may be recycled from a comment with more replies. It
        // becomes visible again only when this comment has more than one top reply.
        viewHolder.moreReplyText.setVisibility(View.GONE);

        if (comment.getTopDiscuss() == null) {
            viewHolder.replyLv.setVisibility(View.GONE);
        } else {
            viewHolder.replyLv.setVisibility(View.VISIBLE);
            // A fresh reply adapter is built on every bind, so the inner list always matches this
            // comment's top replies.
            ReplyCommentAdapter replyCommentAdapter = new ReplyCommentAdapter(context, comment.getTopDiscuss());
            viewHolder.replyLv.setAdapter(replyCommentAdapter);
            Log.d("getTopDiscuss", "" + "getTopDiscuss-size:" + comment.getTopDiscuss().toString());
            if (comment.getTopDiscuss().size() > 1) {
                viewHolder.moreReplyText.setVisibility(View.VISIBLE);
                // This link passes the parent comment, its ID, type 0 and the image URL and title,
                // but not theNewsID, unlike the row click below.
                viewHolder.moreReplyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击查看全部回复

                        Intent intent = new Intent(context, CommentReplyListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("parentComment", comment);
                        bundle.putInt("parentId", comment.getId());
                        bundle.putInt("type", 0);
                        bundle.putString("imageUrl2", imageUrl);
                        bundle.putString("title", title);
                        intent.putExtras(bundle);
                        context.startActivity(intent);


                    }
                });
            }

        }

        // Tapping anywhere in the row opens the same reply list screen and also passes the
        // comment's article ID as theNewsID.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CommentReplyListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("parentComment", comment);
                bundle.putInt("parentId", comment.getId());
                bundle.putString("theNewsID", comment.getArticleId());
                bundle.putString("imageUrl2", imageUrl);
                bundle.putString("title", title);
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // The praised state comes from the local record, not from the comment data. Both branches
        // show the comment's current count and differ only in which icon is visible.
        if (commentDBHelper.select(comment.getId()) != null) {//看看原来有没有点赞记录
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCount.setText(String.valueOf(comment.getCountPraise()));//点赞数
        } else {
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCount.setText(String.valueOf(comment.getCountPraise()));//点赞数
        }
        // getTime returns an empty string when the created time cannot be parsed.
        viewHolder.textNewcommentTime.setText(getTime(comment.getCreated()));//时间

        // With isSetOpen on, avatars load only when isConnWIFI is set; otherwise the default head
        // drawable is shown without a request. With isSetOpen off, avatars always load. The "-100"
        // default-icon substitution happens only in the Wi-Fi branch.
        if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
            if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                String headUrl = comment.getUserIcon();//头像
                if (!StringUtils.isBlank(comment.getUserID()) && comment.getUserID().equals("-100") && discuss != null) {
                    headUrl = discuss.getDefaultIcon();
                }
                Glide.with(context).load(headUrl).asBitmap().placeholder(R.drawable.comment_icon_head).error(R.drawable.comment_icon_head).centerCrop().into(viewHolder.newcommentUserPhoto);
            } else {
                viewHolder.newcommentUserPhoto.setImageResource(R.drawable.comment_icon_head);
            }
        } else {
            Glide.with(context).load(comment.getUserIcon()).asBitmap().placeholder(R.drawable.comment_icon_head).error(R.drawable.comment_icon_head).centerCrop().into(viewHolder.newcommentUserPhoto);
        }
        // Stops the shared praise animation and hides its label, so a recycled row shows no
        // leftover effect.
        if (animation != null) {
            animation.cancel();
        }
        viewHolder.dianzanTv.setVisibility(View.GONE);
        //点赞
        viewHolder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Disabled until the request settles so repeated taps cannot send duplicate
                // requests. The success, failure and already-praised paths each re-enable it.
                viewHolder.commentPriseFl.setEnabled(false);
                // The visible praised icon serves as the already-praised test. It reflects both
                // the local record and a praise made earlier on this row.
                if (viewHolder.newcommentGreatCancleImage.getVisibility() != View.VISIBLE) {
                    Log.i("AAA", "prise--0:");
                    BaseService.getInstance().simplePostRequest(getPriseUrl(),
                            getPriseMap(userId, comment.getId() + ""),
                            new CallBackListener<String>() {

                                @Override
                                public void onSuccess(String result) {
                                    Log.i("AAA", "prise-onSuccess:" + result);
                                    // Only the literal response "true" counts as success. Any
                                    // other body shows the failure toast and leaves both the count
                                    // and the local record unchanged.
                                    if (result.equals("true")) {

                                        // The count is updated in the Comment object itself, so a
                                        // later rebind of this row keeps the new value without
                                        // reloading.
                                        int prise = comment.getCountPraise() + 1;
                                        comment.setCountPraise(prise);
                                        if (viewHolder.newcommentGreatCount != null) {
                                            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
                                            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                            if (animation != null) {
                                                animation.cancel();
                                            }

                                            viewHolder.dianzanTv.setVisibility(View.VISIBLE);
                                            viewHolder.dianzanTv.startAnimation(animation);
                                            viewHolder.newcommentGreatCount
                                                    .setText(prise + "");
                                            // Hides the praise label 1000 ms after the animation
                                            // starts.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    viewHolder.dianzanTv.setVisibility(View.GONE);
                                                }
                                            }, 1000);

                                        }
                                        // Recorded after the UI update, so the next bind of this
                                        // comment shows the praised icon.
                                        commentDBHelper.create(comment);//插入点赞记录
                                    } else {
                                        Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT)
                                                .show();
                                    }
                                    viewHolder.commentPriseFl.setEnabled(true);
                                }

                                @Override
                                public void onFail(String result) {
                                    Log.i("AAA", "prise-onFail-0:" + result);
                                    Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT)
                                            .show();
                                    viewHolder.commentPriseFl.setEnabled(true);
                                }

                                @Override
                                public void onStart() {

                                }
                            });
                } else {
                    Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT)
                            .show();
                    viewHolder.commentPriseFl.setEnabled(true);
                }

            }
        });

        // Reply taps hand this Comment to the listener unless canReply is false. The listener is
        // called without a null check, so the constructor must receive a non-null one.
        viewHolder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!canReply)
                    return;
                onCommentItemClickListener.onCommentItemClick(comment);
            }
        });

//        图片区域
        ArrayList<Comment.Attachment> attachments = comment.getAttachments();

        int num;
        float ratio;

        final ArrayList<String> list = new ArrayList<String>();

        // Up to three columns: 2 attachments give 2 columns at ratio 1.5, and 5 give 3 columns at
        // ratio 1. An empty list gives column count 0 and an empty adapter. Every URL is listed,
        // not just the first three.
        num = (attachments.size() < 3) ? attachments.size() : 3;
        ratio = (attachments.size() < 3) ? 1.5f : 1f;

        for (int i = 0; i < attachments.size(); i++) {
            list.add(attachments.get(i).url);
        }

        viewHolder.imgGrid.setNumColumns(num);
        viewHolder.imgGrid.setAdapter(new LiveGridImageAdapter(context, list, ratio));

        // The tapped cell's position indexes the same URL list handed to the gallery, so the
        // gallery opens on that image.
        viewHolder.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                Intent intent = new Intent(context, ImageGalleryActivity.class);
                intent.putStringArrayListExtra("urls", list);
                Log.d("test", "" + list.size());
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Parses created with the pattern "yyyy-MM-dd HH:m:s" and asks DateUtils.compressData for a
     * relative text measured from now. If that text contains "天前", the number before "天" is read;
     * above 7, the text is replaced by the absolute "MM-dd HH:mm" form, so "3天前" stays and "10天前"
     * becomes month, day and time. Any exception, such as a null or unparseable input, is printed,
     * and the value reached so far is returned, which is "" when parsing failed.
     */
    public static String getTime(String created) {
        Date createdTime = null;
        String dateTime = "";
        SimpleDateFormat createdSdf = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
        try {
            createdTime = createdSdf.parse(created);
            dateTime = DateUtils.compressData(new Date().getTime(),
                    createdTime.getTime());
            if (dateTime != null && dateTime.contains("天前")) {
                String time = dateTime.substring(0, dateTime.indexOf("天"));
                if (Integer.parseInt(String.valueOf(time).trim()) > 7) {
                    dateTime = new SimpleDateFormat("MM-dd HH:mm")
                            .format(createdTime);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return dateTime;
    }

    /**
     * The praise endpoint is the app_global_address string resource with "event" appended.
     */
    private String getPriseUrl() {
        return ReaderApplication.getInstace().getResources().getString(R.string.app_global_address) + "event";
    }

    /**
     * Builds the form fields for the praise POST: the comment ID, type and eventType both 1, the
     * user ID, the device ID as userOtherID, and the site ID as text.
     */
    private HashMap getPriseMap(String userId, String commentId) {
        HashMap map = new HashMap<>();
        map.put("id", commentId);
        map.put("type", "" + 1);// 类型 1 评论点赞
        map.put("eventType", "" + 1);// 事件 1 评论点赞
        map.put("userID", userId);
        map.put("userOtherID", ReaderApplication.getInstace().deviceId);
        map.put("siteID", ReaderApplication.siteid + "");
        return map;
    }

    /**
     * Receives the tapped Comment from the reply button, typed as Object.
     */
    public interface OnCommentItemClickListener {
        public void onCommentItemClick(Object model);
    }
}
