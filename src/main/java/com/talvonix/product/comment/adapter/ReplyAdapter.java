/*
 * Feeds a list that shows one parent comment above its replies. Position 0 is a header row holding
 * the article image and title, the parent comment and its attached images; each later position
 * shows the dataList entry at position minus one. getView inflates and tags a TopHolder or
 * ViewHolder for each row type, reuses the tag on recycled views, then fills in texts, avatars and
 * praise state. Praise state comes from NewsCommentHelper, where a stored record for a comment id
 * marks it as praised. Tapping the praise button starts MyAsyncTask, which sends the request in
 * the background and, on success, raises the count, swaps the icons, plays the animation and
 * stores the comment.
 */
package com.talvonix.product.comment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.Log;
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
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.ImageGalleryActivity;
import com.talvonix.product.base.CommentBaseActivity;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.comment.ui.JubaoPopupWindow;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.newsdetail.adapter.LiveGridImageAdapter;
import com.talvonix.product.provider.NewsCommentHelper;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.multiplechoicealbun.ui.NoScrollGridView;
import com.talvonix.product.view.NewUIRoundImageView;
import com.talvonix.product.welcome.beans.ConfigResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.greenrobot.eventbus.EventBus;

public class ReplyAdapter extends BaseAdapter {

    /**
     * Must be a CommentBaseActivity, because MyAsyncTask casts it to read the account; it is also
     * used to inflate rows, load images and start the gallery.
     */
    private Activity activity;

    /**
     * Holds replies only; the parent comment is kept separately in parentComment, which is why the
     * row count is this size plus one.
     */
    private ArrayList<Comment> dataList;

    /**
     * Local record of praised comments: select by id decides whether a row starts in the praised
     * state, and create stores a comment after a successful praise.
     */
    private NewsCommentHelper commentDBHelper;
    /**
     * A single Animation loaded from R.anim.dianzan and shared by every row; each successful
     * praise starts it on that row's newDianzan view.
     */
    private Animation animation;
    private ReaderApplication readApp;
    private String imageUrl;
    private String title;
    private Comment parentComment;
    /**
     * Site comment settings; when present, they supply the default avatar for users whose id is
     * "-100". The field stays null if the site config was not loaded when the adapter was built.
     */
    private ConfigResponse.Discuss discuss = null;

    /**
     * imgUrl and title describe the article shown in the header row; parent is the comment whose
     * replies pDataList holds, and when it is null the header fills only the article part.
     */
    public ReplyAdapter(Activity pActivity, ArrayList<Comment> pDataList,Comment parent,String imgUrl,String title) {
        this.activity = pActivity;

        this.dataList = pDataList;
        this.animation = AnimationUtils.loadAnimation(pActivity, R.anim.dianzan);
        commentDBHelper = new NewsCommentHelper(pActivity);
        readApp = (ReaderApplication) pActivity.getApplication();
        imageUrl = imgUrl;
        this.title = title;
        this.parentComment = parent;
        if(ReaderApplication.getInstace().siteConfig != null){
            discuss = ReaderApplication.getInstace().siteConfig.getDiscuss();
        }
    }

    /**
     * Only swaps the reference without calling notifyDataSetChanged, so the caller has to notify
     * the list for the new replies to appear.
     */
    public void setList(ArrayList<Comment> pDataList) {
        this.dataList = pDataList;
    }

    @Override
    public int getCount() {
        // One extra row for the header at position 0, so an empty reply list still yields one row.
        // For example, 4 replies give a count of 5.
        return dataList.size() + 1;
    }

    @Override
    public Object getItem(int i) {
        // Rows are not exposed through getItem or getItemId; getView reads parentComment and
        // dataList directly.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        // Two view types, so that recycling never hands a header view to a reply row or the
        // reverse.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 0 is used only for position 0, and type 1 for every other position.
        if(position == 0){
            return 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, final ViewGroup parent) {
        int type = getItemViewType(position);
        TopHolder topHolder = null;
        ViewHolder holder = null;

        // A view with no tag is treated like a new one, so any recycled view that was not tagged
        // here is replaced by a freshly inflated row.
        if (convertView == null || convertView.getTag() == null) {
            switch (type) {
                case 0:
                    convertView = View.inflate(activity, R.layout.xdkb_soncomment_list_top_item, null);
                    topHolder = new TopHolder(convertView);
                    convertView.setTag(topHolder);
                    break;
                case 1:
                    convertView = View.inflate(activity, R.layout.xdkb_soncomment_list_item, null);
                    holder = new ViewHolder(convertView);
                    convertView.setTag(holder);
                    break;
            }
        } else {
            // The cast relies on views being recycled only within the same type, which
            // getViewTypeCount and getItemViewType provide.
            switch (type) {
                case 0:
                    topHolder = (TopHolder) convertView.getTag();
                    break;
                case 1:
                    holder = (ViewHolder) convertView.getTag();
                    break;
            }
        }

        switch (type) {
            case 0:
                final Comment dealComment = parentComment;
                // With isSetOpen on, the article image loads only when isConnWIFI is true, and
                // otherwise the default drawable is set directly; with isSetOpen off, the image is
                // loaded in every case.
                if(readApp.appConfigBean.isSetOpen) {
                    if(readApp.appConfigBean.isConnWIFI){
                        Glide.with(activity)
                                .load(imageUrl).centerCrop()
                                .crossFade()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .placeholder(R.drawable.list_image_default)
                                .into(topHolder.newsImg);
                    }else{
                        topHolder.newsImg.setImageResource(R.drawable.list_image_default);
                    }
                }else{
                    Glide.with(activity)
                            .load(imageUrl).centerCrop()
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.list_image_default)
                            .into(topHolder.newsImg);
                }

                topHolder.newsTitle.setText(title);
                // Resets the icons first, since a recycled header may still show the praised state
                // from an earlier bind.
                topHolder.greatView.setVisibility(View.VISIBLE);
                topHolder.greatCancleView.setVisibility(View.GONE);
                if (dealComment != null) {
                    topHolder.userName.setText(dealComment.getUserName());
                    try {
                        // Parses the created time and turns the gap to now into text with
                        // DateUtils.compressData. When that text contains 天前, the number before it
                        // is read, and a count above 7 swaps in the raw created string. For
                        // example, "8天前" yields 8, so the raw string is shown, while "7天前" keeps
                        // the relative text. Any parse failure is caught and leaves the time view
                        // unchanged.
                        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MM-dd HH:m:s");
                        Date date = format1.parse(dealComment.getCreated());
                        Date now = new Date();
                        String times = DateUtils.compressData(now.getTime(), date.getTime());
                        if (times != null && times.contains("天前")){
                            String timeSub = times.substring(0, times.indexOf("天"));
                            timeSub = String.valueOf(timeSub).trim();
                            int compareTime = Integer.parseInt(timeSub);
                            if (compareTime > 7) {
                                times = dealComment.getCreated();
                            }
                        }
                        topHolder.time.setText(times);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showUserPhoto(dealComment, topHolder.userPhoto);
                    topHolder.commentTime.setText(dealComment.getCountPraise() + "");
                    topHolder.commentContent.setText(dealComment.getContent());
                    // A stored record means this comment was praised before. Its stored count is
                    // shown in place of the one in dealComment, because onPostExecute raises the
                    // count before saving the comment.
                    Comment praisedComment = commentDBHelper.select(dealComment.getId());
                    if (praisedComment != null) {
                        topHolder.greatView.setVisibility(View.GONE);
                        topHolder.greatCancleView.setVisibility(View.VISIBLE);
                        topHolder.commentTime.setText(praisedComment.getCountPraise() + "");
                    }
                }

                // Final copy so the listener can reach the holder. Listeners are set again on
                // every bind, so they act on the comment currently shown in the row.
                final TopHolder finalTopHolder = topHolder;
                topHolder.priseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The visible praised icon is the only guard against praising twice; the
                        // check reads the view, not the database.
                        if (finalTopHolder.greatCancleView.getVisibility() == View.VISIBLE) {
                            Toast.makeText(activity, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        // Schedules newDianzan to be hidden one second after the tap, independent
                        // of when the request finishes.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalTopHolder.newDianzan.setVisibility(View.GONE);
                            }
                        }, 1000);
                        new MyAsyncTask(dealComment, finalTopHolder.commentTime, finalTopHolder.greatView, finalTopHolder.greatCancleView, finalTopHolder.newDianzan).execute();
                    }
                });
                topHolder.jubaoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup is given the list's parent ViewGroup and the id of the header
                        // comment.
                        JubaoPopupWindow jubaoPopupWindow = new JubaoPopupWindow(activity, parent, dealComment.id);
                    }
                });

                topHolder.backToArticle.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Posts this adapter itself as the event on the default EventBus, so any
                        // subscriber registered for ReplyAdapter receives it.
                        EventBus.getDefault().post(ReplyAdapter.this);
                    }
                });

                // With no parent comment, the grid gets an empty list. The grid uses at most three
                // columns: fewer than three images give one column per image at scale 1.5,
                // otherwise 3 columns at scale 1.0. For example, 2 attachments give 2 columns at
                // 1.5, 5 give 3 columns at 1.0, and 0 give 0 columns.
                ArrayList<Comment.Attachment> attachments = dealComment != null ? dealComment.getAttachments() : new ArrayList<Comment.Attachment>();
                final ArrayList<String> list = new ArrayList<>();
                int numColumns = attachments.size() < 3 ? attachments.size() : 3;
                float scale = attachments.size() < 3? 1.5f: 1.0f;
                for (int i=0 ; i<attachments.size() ; i++) {
                    list.add(attachments.get(i).url);
                }
                topHolder.imgGrid.setNumColumns(numColumns);
                topHolder.imgGrid.setAdapter(new LiveGridImageAdapter(activity, list, scale));
                topHolder.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                        // Passes every attachment url plus the tapped index, so the gallery can
                        // open at the image that was tapped.
                        Intent intent = new Intent(activity, ImageGalleryActivity.class);
                        intent.putStringArrayListExtra("urls", list);
                        Log.d("test", "" + list.size());
                        intent.putExtra("position", position);
                        activity.startActivity(intent);
                    }
                });

                break;
            case 1:
                // Reply rows are offset by one because of the header, so position 1 shows dataList
                // element 0.
                final Comment dealComment2 = dataList.get(position - 1);
                // Resets the icons because the recycled row may still show an earlier comment's
                // praised state.
                holder.greatView.setVisibility(View.VISIBLE);
                holder.greatCancleView.setVisibility(View.GONE);

                showUserPhoto(dealComment2, holder.userPhoto);

                if (dealComment2 != null) {
                    holder.userName.setText(dealComment2.getUserName());
                    try {
                        // Reply times go through DateUtils.transRelativeTime, without the
                        // seven-day cutoff used in the header.
                        String times = DateUtils.transRelativeTime(dealComment2.getCreated());
                        holder.time.setText(times);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    showUserPhoto(dealComment2, holder.userPhoto);
                    holder.commentTime.setText(dealComment2.getCountPraise() + "");
                    holder.commentContent.setText(dealComment2.getContent());
                    // Unlike the header, the shown count stays the one from dealComment2 even when
                    // a stored record exists.
                    Comment praisedComment = commentDBHelper.select(dealComment2.getId());
                    if (praisedComment != null) {
                        holder.greatView.setVisibility(View.GONE);
                        holder.greatCancleView.setVisibility(View.VISIBLE);
                    }
                }
                final ViewHolder finalHolder = holder;
                holder.priseBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (finalHolder.greatCancleView.getVisibility() == View.VISIBLE) {
                            Toast.makeText(activity, "您已经点过赞了！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finalHolder.newDianzan.setVisibility(View.GONE);
                            }
                        }, 1000);
                        // Same flow as the header: the task gets this reply and this row's count,
                        // icon and newDianzan views.
                        new MyAsyncTask(dealComment2, finalHolder.commentTime, finalHolder.greatView, finalHolder.greatCancleView, finalHolder.newDianzan).execute();
                    }
                });
                holder.jubaoBtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        JubaoPopupWindow jubaoPopupWindow = new JubaoPopupWindow(activity, parent, dealComment2.id);
                    }
                });
                break;
        }

        return convertView;
    }

    /**
     * 显示评论用户头像
     */
    private void showUserPhoto(Comment comment, NewUIRoundImageView userPhoto){
        // Same rule as the article image: with isSetOpen on, the avatar loads only over WiFi, and
        // otherwise the head drawable is set directly. In the WiFi branch, a user id equal to
        // "-100" switches the url to the site's default icon when discuss is set. The error
        // drawable is comment_icon_head in that branch and head in the branch with isSetOpen off.
        if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
            if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                String url = comment.getUserIcon();
                if(!StringUtils.isBlank(comment.getUserID()) && comment.getUserID().equals("-100")){
                    if (discuss != null){
                        url = discuss.getDefaultIcon();
                    }
                }
                Glide.with(activity)
                        .load(url).asBitmap()
                        .placeholder(R.drawable.head).error(R.drawable.comment_icon_head).centerCrop()
                        .into(userPhoto);
            }else {
                userPhoto.setImageResource(R.drawable.head);
            }
        }else {
            Glide.with(activity)
                    .load(comment.getUserIcon()).asBitmap()
                    .placeholder(R.drawable.head).error(R.drawable.head).centerCrop()
                    .into(userPhoto);
        }
    }

    /**
     * Sends one praise request for a comment and updates the row views captured at tap time. If
     * the row is recycled before the reply arrives, those same view objects are still the ones
     * updated.
     */
    class MyAsyncTask extends AsyncTask<Void, Void, Map<String, String>> {

        private Comment comment;
        private TextView counterView;
        private ImageView greatView;
        private ImageView greatCancleView;
        private TextView newDianzan;

        public MyAsyncTask(Comment comment, TextView counterView, ImageView greatView, ImageView greatCancleView, TextView newDianzan) {
            this.comment = comment;
            this.counterView = counterView;
            this.greatView = greatView;
            this.greatCancleView = greatCancleView;
            this.newDianzan = newDianzan;
        }

        @Override
        protected Map<String, String> doInBackground(Void... params) {
            // Reads the account from the hosting CommentBaseActivity. With no account, userID is
            // sent as "0", and the device id is still sent as userOtherID.
            Account account = ((CommentBaseActivity) activity).getAccountInfo();

            String userId = "0";
            if (account != null) {
                userId = account.getMember().getUserId();
            }
            // Builds the form fields id, type 1, eventType 1, userID, userOtherID and siteID, and
            // sends them to readApp.columnServer through ReaderHelper.clickPrise.
            ArrayList<NameValuePair> pairs = new ArrayList<NameValuePair>();
            String id = comment.getId() + "";
            pairs.add(new BasicNameValuePair("id", id));
            pairs.add(new BasicNameValuePair("type", "1"));
            pairs.add(new BasicNameValuePair("eventType", "1"));
            pairs.add(new BasicNameValuePair("userID", userId));
            String deviceId = readApp.deviceId;
            pairs.add(new BasicNameValuePair("userOtherID", deviceId));
            pairs.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
            String url = readApp.columnServer;
            return ReaderHelper.clickPrise(url, pairs);
        }

        @Override
        protected void onPostExecute(Map<String, String> result) {
            // Only a success value equal to "true" counts; any other value shows the failure
            // toast.
            String success = result.get("success");
            if (success.equals("true")) {
                // Raises the count on the Comment object itself, so the adapter's data reflects
                // the praise. The comment is then stored so that later binds find it in
                // commentDBHelper and show it as praised.
                int counter = comment.getCountPraise();
                counter++;
                comment.setCountPraise(counter);
                // The views are updated only when counterView is not null, but the comment is
                // stored either way.
                if (counterView != null) {
                    greatView.setVisibility(View.GONE);
                    greatCancleView.setVisibility(View.VISIBLE);
                    newDianzan.setVisibility(View.VISIBLE);
                    newDianzan.startAnimation(animation);
                    counterView.setText(counter + "");
                }
                commentDBHelper.create(comment);
            } else {
                Toast.makeText(activity, "操作失败！请稍后重试", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Views of one reply row, filled from the Bind annotations by ButterKnife.bind in the
     * constructor; commentTime holds the praise count text.
     */
    class ViewHolder {
        @Bind(R.id.newcomment_user_photo)
        NewUIRoundImageView userPhoto;
        @Bind(R.id.text_newcomment_author)
        TextView userName;
        @Bind(R.id.text_newcomment_time)
        TextView time;
        @Bind(R.id.newcomment_great_count)
        TextView commentTime;
        @Bind(R.id.comment_prise_fl)
        FrameLayout priseBtn;
        @Bind(R.id.newcomment_great_image)
        ImageView greatView;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView greatCancleView;
        @Bind(R.id.text_newcomment_content)
        TextView commentContent;
        @Bind(R.id.dianzan_tv)
        TextView newDianzan;
        @Bind(R.id.new_divider)
        View new_divider;
        @Bind(R.id.more_jubao)
        View jubaoBtn;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the header row: the same comment views as ViewHolder, minus new_divider, plus the
     * article image, the title, the back link and the attachment grid.
     */
    class TopHolder {
        @Bind(R.id.newcomment_user_photo)
        NewUIRoundImageView userPhoto;
        @Bind(R.id.text_newcomment_author)
        TextView userName;
        @Bind(R.id.text_newcomment_time)
        TextView time;
        @Bind(R.id.newcomment_great_count)
        TextView commentTime;
        @Bind(R.id.comment_prise_fl)
        FrameLayout priseBtn;
        @Bind(R.id.newcomment_great_image)
        ImageView greatView;
        @Bind(R.id.newcomment_great_cancle_image)
        ImageView greatCancleView;
        @Bind(R.id.text_newcomment_content)
        TextView commentContent;
        @Bind(R.id.dianzan_tv)
        TextView newDianzan;
        @Bind(R.id.more_jubao)
        View jubaoBtn;
        @Bind(R.id.news_content_img)
        ImageView newsImg;
        @Bind(R.id.news_content_title)
        TextView newsTitle;
        @Bind(R.id.back_to_article)
        View backToArticle;
        @Bind(R.id.comment_img_grid)
        NoScrollGridView imgGrid;

        TopHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
