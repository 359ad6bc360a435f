/*
 * Feeds a list of Comment objects into a list view: getView reuses or inflates a row whose views
 * sit in ViewHolder, then fills in the author, content, relative time, avatar, a nested reply list
 * and a grid of attached images. Row, "more replies" and image taps start CommentReplyListActivity
 * or ImageGalleryActivity, and a reply tap is passed to OnCommentItemClickListener. A praise tap
 * posts an event request. When the response is "true", it raises the count on the Comment, plays
 * the shared animation and records the comment in NewsCommentHelper, whose select result decides
 * on every later bind which praise icon shows. getTime converts a creation timestamp into relative
 * text, falling back to month-day time past seven days.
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

public class CommentXzAdapter extends BaseAdapter {
    /**
     * The constructor replaces this empty list with the caller's list, so the adapter and caller
     * share one instance; it must be non-null for getCount and setData.
     */
    private ArrayList<Comment> mCommentData = new ArrayList<>();
    /**
     * A single animation instance is shared by every row and is cancelled on each bind and before
     * each new praise animation.
     */
    private Animation animation;
    private Context context;
    /**
     * Reset to 0 by the constructor when data is null or holds fewer comments than requested, e.g.
     * requesting 5 with 2 comments gives 0.
     */
    private int hotCommentNum;
    private int tempHotCommentNum;
    private int showHotCommentNum;

    private int theNewsID;

    private NewsCommentHelper commentDBHelper;

    private String userId;

    private String typeStr = "评论";
    private boolean isReply = false;
    /**
     * Gates the reply tap in getView; this class only ever leaves it true.
     */
    private boolean canReply = true;
    private OnCommentItemClickListener onCommentItemClickListener;
    private String imageUrl;
    private String title;

    public CommentXzAdapter(Context context, ArrayList<Comment> data, int hotCommentNum, int showNum, String userId, OnCommentItemClickListener onCommentItemClickListener, String imageUrl, String title) {
        // The list is stored, not copied, so later setData calls clear and refill the caller's own
        // list.
        mCommentData = data;
        this.hotCommentNum = hotCommentNum;
        this.tempHotCommentNum = hotCommentNum;
        this.showHotCommentNum = showNum;
        this.context = context;
        commentDBHelper = new NewsCommentHelper(context);
        this.userId = userId;
        this.onCommentItemClickListener = onCommentItemClickListener;

        animation = AnimationUtils.loadAnimation(context, R.anim.dianzan);
        // Re-applies the argument only when enough comments exist, otherwise overrides the earlier
        // assignment with 0.
        if (data != null && data.size() >= hotCommentNum) {
            this.hotCommentNum = hotCommentNum;
        } else {
            this.hotCommentNum = 0;
        }

        this.imageUrl = imageUrl;
        this.title = title;
    }

    /**
     * When the caller passes the list the adapter already holds, clearing it first would leave
     * nothing to copy, so the copy is skipped and only the refresh is sent.
     */
    public void setData(ArrayList<Comment> data) {
        if (data != mCommentData) {
            mCommentData.clear();
            mCommentData.addAll(data);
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
        // Ids are just positions, so they are not stable across setData calls that reorder or
        // remove comments.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        final ViewHolder viewHolder;
        // A recycled row without a tag has no holder, so it is inflated fresh like a null
        // convertView.
        if (view == null || view.getTag() == null) {
            view = LayoutInflater.from(context).inflate(R.layout.xdkb_newcomment_list_item_xz, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        final Comment comment = mCommentData.get(position);
        ConfigResponse.Discuss discuss = null;
        if (ReaderApplication.getInstace().siteConfig != null) {
            discuss = ReaderApplication.getInstace().siteConfig.getDiscuss();
        }

        // The header frame is hidden on every bind, so no row in this adapter shows it.
        viewHolder.flCommentHead.setVisibility(View.GONE);
        //用户名
        String userName = VertifyUtils.conversionMobile(comment.getUserName());
        //如果用户为匿名用户，获取匿名用户名
        if (!StringUtils.isBlank(comment.getUserID()) && comment.getUserID().equals("-100")
                && discuss != null) {
            userName = discuss.getDefaultName();
        }
        viewHolder.textNewcommentAuthor.setText(userName);
        viewHolder.textNewcommentContent.setText(comment.getContent());
        // Rows are recycled with their old click listener, so the "more replies" link is hidden
        // first and only shown again when this comment qualifies.
        viewHolder.moreReplyText.setVisibility(View.GONE);
        if (comment.getTopDiscuss() == null) {
            viewHolder.replyLv.setVisibility(View.GONE);
        } else {
            viewHolder.replyLv.setVisibility(View.VISIBLE);
            // A new nested adapter is created per bind from the comment's top replies.
            ReplyCommentAdapter replyCommentAdapter = new ReplyCommentAdapter(context, comment.getTopDiscuss());
            viewHolder.replyLv.setAdapter(replyCommentAdapter);
            Log.d("getTopDiscuss", "getTopDiscuss-size:" + comment.getTopDiscuss().toString());
            // Three or more shown replies expose the link, which opens the full reply list for
            // this comment.
            if (comment.getTopDiscuss().size() >= 3) {
                viewHolder.moreReplyText.setVisibility(View.VISIBLE);
                viewHolder.moreReplyText.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(context, CommentReplyListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("parentComment", comment);
                        bundle.putInt("parentId", comment.getId());
                        bundle.putInt("type", 0);
                        bundle.putString("imageUrl", imageUrl);
                        bundle.putString("title", title);
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                });
            }
        }

        // The whole-row tap carries the same extras as the "more replies" link plus theNewsID from
        // the comment's article id.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, CommentReplyListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("parentComment", comment);
                bundle.putInt("parentId", comment.getId());
                bundle.putString("theNewsID", comment.getArticleId());
                bundle.putString("imageUrl", imageUrl);
                bundle.putString("title", title);
                bundle.putInt("type", 0);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });

        // Both branches show the stored count; only the icon depends on whether the local table
        // has a record for this comment id.
        int praiseCount = 0;

        //是否点过赞
        if (commentDBHelper.select(comment.getId()) != null) {
            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
            praiseCount = comment.getCountPraise();
        } else {
            viewHolder.newcommentGreatImage.setVisibility(View.VISIBLE);
            viewHolder.newcommentGreatCancleImage.setVisibility(View.GONE);
            praiseCount = comment.getCountPraise();
        }
        viewHolder.newcommentGreatCount.setText(String.valueOf(praiseCount));
        viewHolder.textNewcommentTime.setText(getTime(comment.getCreated()));

        // Avatar loading: with the load setting on and WiFi connected, the avatar loads, with the
        // anonymous default icon substituted; with the setting on and no WiFi, only the
        // placeholder is shown; with the setting off, the user's own icon loads with no anonymous
        // substitution.
        if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {

            if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                //设置加载图片，并且wifi 打开加载图片
                //头像
                String logo = comment.getUserIcon();
                //如果用户为匿名用户，获取匿名用户头像
                if (!StringUtils.isBlank(comment.getUserID()) && comment
                        .getUserID().equals("-100") && discuss != null) {
                    logo = discuss.getDefaultIcon();
                }

                Glide.with(context).load(logo)
                        .asBitmap().placeholder(R.drawable.comment_icon_head)
                        .error(R.drawable.comment_icon_head).centerCrop().into((viewHolder.newcommentUserPhoto));

            } else { //设置加载图片，但 wifi没打开加载图片
                viewHolder.newcommentUserPhoto.setImageResource(R.drawable.comment_icon_head);
            }
        } else { // 不设置加载图片加载原图
            Glide.with(context).load(comment.getUserIcon()).asBitmap()
                    .placeholder(R.drawable.comment_icon_head).error(R.drawable.comment_icon_head)
                    .centerCrop().into(viewHolder.newcommentUserPhoto);
        }

        // Stops any praise animation still running on the shared instance before this row is
        // reused.
        if (animation != null) {
            animation.cancel();
        }

        viewHolder.dianzanTv.setVisibility(View.GONE);

        //点赞
        viewHolder.commentPriseFl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disabling the tap target blocks a second request while one is in flight; every
                // path below re-enables it (already praised, success, failure).
                viewHolder.commentPriseFl.setEnabled(false);
                //点过赞了，不能点了。
                if (viewHolder.newcommentGreatCancleImage.getVisibility() == View.VISIBLE) {
                    Toast.makeText(context, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                    viewHolder.commentPriseFl.setEnabled(true);
                } else {
                    Log.i("AAA", "prise--0:");
                    // The request posts form fields from getPriseMap to getPriseUrl, and the
                    // callback receives the response body as text.
                    BaseService.getInstance().simplePostRequest(
                            getPriseUrl(), getPriseMap(userId, comment.getId() + ""), new CallBackListener<String>() {
                                @Override
                                public void onStart() {

                                }

                                @Override
                                public void onSuccess(String data) {
                                    Log.i("AAA", "prise-onSuccess:" + data);

                                    // Only the literal body "true" counts as success; any other
                                    // body shows the failure toast.
                                    if (data.equals("true")) {

                                        // The Comment itself is updated so a later rebind of this
                                        // row shows the new count, e.g. 4 becomes 5.
                                        int praiseCount = comment.getCountPraise() + 1;//+1
                                        comment.setCountPraise(praiseCount);//更新点赞数
                                        // Holder fields become null once unbound, so the view
                                        // updates are skipped if the row was released while the
                                        // request ran.
                                        if (viewHolder.newcommentGreatCount != null) {
                                            viewHolder.newcommentGreatImage.setVisibility(View.GONE);
                                            viewHolder.newcommentGreatCancleImage.setVisibility(View.VISIBLE);
                                            //显示点赞动画
                                            if (animation != null) {
                                                animation.cancel();
                                            }
                                            viewHolder.dianzanTv.setVisibility(View.VISIBLE);
                                            viewHolder.dianzanTv.startAnimation(animation);
                                            viewHolder.newcommentGreatCount.setText(praiseCount + "");
                                            // The "+1" text is hidden again one second after the
                                            // animation starts.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    viewHolder.dianzanTv.setVisibility(View.GONE);
                                                }
                                            }, 1000);

                                        }

                                        //在本地数据表中新增一条此评论id的记录
                                        commentDBHelper.create(comment);
                                    } else {
                                        Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                    }
                                    viewHolder.commentPriseFl.setEnabled(true);
                                }

                                @Override
                                public void onFail(String errorMsg) {
                                    Log.i("AAA", "prise-onFail-0:" + errorMsg);
                                    Toast.makeText(context, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
                                    viewHolder.commentPriseFl.setEnabled(true);
                                }

                            });
                }
            }
        });

        //回复
        viewHolder.reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (canReply) {
                    onCommentItemClickListener.onCommentItemClick(comment);
                }
            }
        });

        // Column count is the attachment count capped at 3, and fewer than 3 images get a 1.5
        // scale, e.g. 2 images give 2 columns at 1.5 and 5 images give 3 columns at 1; attachments
        // must be non-null.
        ArrayList<Comment.Attachment> attachments = comment.getAttachments();
        final ArrayList<String> urls = new ArrayList<>();
        int spanCount = attachments.size() < 3 ? attachments.size() : 3;
        float scale = attachments.size() < 3 ? 1.5f : 1;

        for (int i = 0; i < attachments.size(); i++) {
            urls.add(attachments.get(i).url);
        }

        viewHolder.imgGrid.setNumColumns(spanCount);
        viewHolder.imgGrid.setAdapter(new CommentGridImageAdapter(context, urls, scale));
        // The gallery receives every URL of this comment plus the tapped position, so it can open
        // at that image.
        viewHolder.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                Intent intent = new Intent(context, ImageGalleryActivity.class);
                intent.putStringArrayListExtra("urls", urls);
                Log.d("test", urls.size() + "");
                intent.putExtra("position", position);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Parses a "yyyy-MM-dd HH:m:s" string and asks DateUtils for text relative to now. When that
     * text is a day count such as "10天前", the number before "天" is parsed, and counts above 7
     * switch to "MM-dd HH:mm" (7 days stays relative). If parsing the input fails, the empty
     * string is returned. If only the day number fails to parse, the relative text already
     * computed is returned.
     */
    public static String getTime(String date) {
        String time = "";
        try {
            SimpleDateFormat formatter = new SimpleDateFormat(
                    "yyyy-MM-dd HH:m:s");
            Date oldDate = formatter.parse(date);
            time = DateUtils.compressData(new Date().getTime(), oldDate.getTime());
            if (time != null) {
                if (time.contains("天前")) {
                    int loc = time.indexOf("天");
                    String num = String.valueOf(time.substring(0, loc));
                    int num1 = Integer.parseInt(num.trim());
                    if (num1 > 7) {
                        formatter = new SimpleDateFormat(
                                "MM-dd HH:mm");
                        time = formatter.format(oldDate);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return time;
    }

    /**
     * The praise endpoint is the configured global address resource with "event" appended.
     */
    private String getPriseUrl() {
        return ReaderApplication.getInstace().getResources().getString(R.string.app_global_address) + "event";
    }

    /**
     * Builds the praise form: the comment id, fixed "1" values for type and eventType, the user
     * id, the device id and the site id, all as strings.
     */
    private HashMap getPriseMap(String userId, String commentId) {

        HashMap<String, String> map = new HashMap();
        map.put("id", commentId);
        map.put("type", "1");
        map.put("eventType", "1");
        map.put("userID", userId);
        map.put("userOtherID", ReaderApplication.getInstace().deviceId);
        map.put("siteID", "" + ReaderApplication.siteid);
        return map;
    }

    /**
     * Holds one row's views so getView can skip lookups on recycled rows; the constructor fills
     * every annotated field through the paired ViewBinder.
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
        TextView reply;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }

    }

    /**
     * Receives the Comment whose reply button was tapped, passed as Object, and only while
     * canReply is true.
     */
    public interface OnCommentItemClickListener {
        void onCommentItemClick(Object parent);
    }
}
