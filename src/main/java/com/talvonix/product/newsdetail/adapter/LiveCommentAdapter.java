/*
 * Supplies one row per Comment in the caller's list, in list order. getView reuses or inflates a
 * row and fills its ButterKnife-bound holder. It shows date and time markers only where they
 * differ from the previous comment, then the author, the text and an image grid. When the comment
 * carries parent content, it also shows a block with the parent's author, time, text and images.
 * Tapping a row hands its Comment to the listener given at construction, and tapping a parent
 * image opens ImageGalleryActivity.
 */
package com.talvonix.product.newsdetail.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.activity.ImageGalleryActivity;
import com.talvonix.product.comment.bean.Comment;
import com.talvonix.product.newsdetail.model.PriseProviderManager;
import com.talvonix.product.provider.NewsCommentHelper;
import com.talvonix.product.util.StringUtils;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LiveCommentAdapter extends BaseAdapter {
    Context mContext;
    /**
     * Held by reference, not copied; getView also reads the previous entry from it to decide which
     * markers to show.
     */
    List<Comment> mComments;
    private Animation animation;
    private NewsCommentHelper commentDBHelper;
    private String userId;
    /**
     * Keyed by row position and holding soft references, so the garbage collector may clear an
     * entry; getImageAdapter then builds a new adapter.
     */
    HashMap<Integer, SoftReference<LiveGridImageAdapter>> adapterMap = new HashMap();
    private int selectedItemIndex = -1;
    /**
     * Must be non-null by the time rows are tapped, since the row click handler calls it without a
     * check.
     */
    private OnCommentItemClickListener onCommentItemClickListener;

    public LiveCommentAdapter(Context context, List<Comment> comments, OnCommentItemClickListener onCommentItemClickListener) {
        mContext = context;
        mComments = comments;
        this.onCommentItemClickListener = onCommentItemClickListener;

        animation = AnimationUtils.loadAnimation(mContext, R.anim.dianzan);
        commentDBHelper = new NewsCommentHelper(context);

    }

    public interface OnCommentItemClickListener {
        void onCommentItemClick(Object o);
    }


    @Override
    public Object getItem(int position) {
        // With a null list this returns the boxed Integer 0 rather than a Comment.
        return mComments == null ? 0 : mComments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return mComments == null ? 0 : mComments.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Comment c = mComments.get(position);
        ViewHolder holder;
        // A recycled row carries its ViewHolder as the view tag, so inflating and binding happen
        // once per row view. Each field set below is therefore set on every call, since a reused
        // row still shows the previous comment.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        String date = c.getCreated();
        String mTime = null;
        String mDate = null;
        // Date and time are only shown when they differ from the previous comment
        try {
            // Characters 0 to 10 of the creation string are the date part and characters 11 to 15
            // are hour and minute. A value equal to the previous comment's is nulled so its marker
            // is not repeated; for example, a later comment on the same day keeps only mTime. A
            // null string throws here and leaves both values null. A string of 11 to 15 characters
            // keeps only mDate. A null or short previous string skips the comparison and keeps
            // both.
            mDate = date.substring(0, 11);
            mTime = date.substring(11, 16);

            int mPostion = position - 1;

            if (mPostion >= 0) {
                Comment preComment = mComments.get(mPostion);
                String mPDate = preComment.getCreated().substring(0, 11);
                String mPTime = preComment.getCreated().substring(11, 16);

                if (mDate.equals(mPDate)) {
                    mDate = null;
                }
                if (mTime.equals(mPTime)) {
                    mTime = null;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // The time text comes from the full string on every call; strings shorter than 16
        // characters give an empty label.
        holder.timeView.setText(date != null && date.length() >= 16 ? date.substring(11, 16) : "");
        if (mTime != null) {
            holder.timeView.setText(mTime);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeIcon.setBackgroundResource(R.drawable.live_doc);
        }

        if (mDate != null) {
            holder.dateView.setText(mDate);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.timeIcon.setBackgroundResource(R.drawable.live_doc_half);

        } else {
            holder.dateView.setVisibility(View.GONE);
        }

        holder.originalLayout.setVisibility(View.GONE);
        try {
            date = date.substring(0, 16);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!StringUtils.isBlank(c.getUserIcon())) {
            Glide.with(mContext)
                    .load(c.getUserIcon())
                    .dontAnimate()
                    .placeholder(R.drawable.head)
                    .into(holder.header);
        } else {
            Glide.with(mContext)
                    .load(R.drawable.head)
                    .dontAnimate()
                    .into(holder.header);
        }

        holder.name.setText(c.getUserName());
        holder.content.setText(c.getContent());

        ArrayList<Comment.Attachment> attas = c.getAttachments();
        ArrayList<String> picList = new ArrayList<String>();
        int gridColumn = 0;
        // Columns are capped at three: 5 attachments give 3 columns, 2 give 2 and 1 gives 1. With
        // none, the grid is hidden but still gets an empty one-column adapter. The attachment list
        // must be non-null.
        gridColumn = attas.size() < 3 ? attas.size() : 3;
        for (int i = 0; i < attas.size(); i++) {
            picList.add(attas.get(i).url);
        }
        if (gridColumn > 0) {
            holder.imgGrid.setVisibility(View.VISIBLE);
        } else {
            holder.imgGrid.setVisibility(View.GONE);
        }

        LiveGridImageAdapter imgAdapter = new LiveGridImageAdapter(mContext, picList);

        // The ratio type is set before setAdapter because LiveGridImageAdapter applies its ratio
        // only when it inflates a cell.
        if (gridColumn >= 3) {
            holder.imgGrid.setNumColumns(3);
            imgAdapter.setImageRatioType(LiveGridImageAdapter.TYPE_THREE_PIC);
        } else {
            if (gridColumn == 2) {
                holder.imgGrid.setNumColumns(2);
                imgAdapter.setImageRatioType(LiveGridImageAdapter.TYPE_TWO_PIC);
            } else {
                holder.imgGrid.setNumColumns(1);
                imgAdapter.setImageRatioType(LiveGridImageAdapter.TYPE_ONE_PIC);
            }
        }
        holder.imgGrid.setAdapter(imgAdapter);
        holder.imgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // The parent block appears only when info exists with non-blank parentContent; parentAtts
        // must then be non-null.
        if (c.info != null && !StringUtils.isBlank(c.info.parentContent)) {
            holder.originalLayout.setVisibility(View.VISIBLE);
            holder.originalName.setText(c.info.parentUser);
            String time = c.info.parentTime;
            try {
                // Keeps the first 16 characters. A shorter or null value throws, is caught and is
                // shown unchanged.
                time = time.substring(0, 16);
            } catch (Exception e) {
                e.printStackTrace();
            }
            holder.originalTime.setText(time);
            holder.originalContent.setText(c.info.parentContent);

            ArrayList<Comment.ParentAtts> parentAtts = c.info.parentAtts;

            final ArrayList<String> pList = new ArrayList<String>();
            int parentgridColumn = 0;
            // Same three-column cap, but fewer than three images use ratio 1.5 and three or more
            // use 1. So 2 images give 2 columns at 1.5, and 4 images give 3 columns at 1.
            parentgridColumn = parentAtts.size() < 3 ? parentAtts.size() : 3;
            float ratio = parentAtts.size() < 3 ? 1.5f : 1f;
            for (int i = 0; i < parentAtts.size(); i++) {
                pList.add(parentAtts.get(i).url);
            }
            holder.originalImgGrid.setNumColumns(parentgridColumn);
            LiveGridImageAdapter pAdapter = new LiveGridImageAdapter(mContext, pList, ratio);
            holder.originalImgGrid.setAdapter(pAdapter);
            holder.originalImgGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The gallery gets the whole parent URL list under "urls" and the tapped index
                    // under "position".
                    Intent intent = new Intent(mContext, ImageGalleryActivity.class);
                    intent.putStringArrayListExtra("urls", pList);
                    Log.d("test", "" + pList.size());
                    intent.putExtra("position", position);
                    mContext.startActivity(intent);
                }
            });

        } else {
            holder.originalLayout.setVisibility(View.GONE);
        }


        // This replaces the background chosen by the time and date checks above: the first row
        // gets live_doc_half and every later row gets live_doc.
        if (position == 0) {
            holder.timeIcon.setBackgroundResource(R.drawable.live_doc_half);
        } else {
            holder.timeIcon.setBackgroundResource(R.drawable.live_doc);
        }
        // A fresh listener on each call makes a recycled row report its current Comment.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCommentItemClickListener.onCommentItemClick(c);
            }
        });

        commentDBHelper.select(c.getId());


        return convertView;
    }

    /**
     * Returns the cached adapter for a position, rebuilding it when the entry is absent or
     * cleared. A cached adapter keeps its original data list, so a new dataList for the same
     * position is ignored.
     */
    private LiveGridImageAdapter getImageAdapter(int position, List dataList) {
        LiveGridImageAdapter adapter = null;
        SoftReference<LiveGridImageAdapter> imgAdapter = adapterMap.get(position);
        if (imgAdapter != null) {
            adapter = imgAdapter.get();
        }
        if (adapter == null) {
            adapter = new LiveGridImageAdapter(mContext, dataList);
            imgAdapter = new SoftReference(adapter);
            adapterMap.put(position, imgAdapter);
        }
        return adapter;
    }


    /**
     * Concatenating with "" turns a null newsId into the text "null" before the lookup.
     */
    private void setIsPriseAndPriseNum(ViewHolder holder, final String newsId, final int position) {
        boolean isSuccess = PriseProviderManager.getInstance()
                .selectOneNews(newsId + "");
        showPriseBtn(holder, isSuccess);
    }

    public void showPriseBtn(ViewHolder holder, boolean mResultCode) {
    }

    private String getPriseUrl() {
        return ReaderApplication.getInstace().getResources()
                .getString(R.string.app_global_address) + "event";
    }

    /**
     * Parameters for a like event: type and eventType are both fixed at "1", and the device id is
     * sent as userOtherID.
     */
    private HashMap getPriseMap(String userId, String newsId) {
        HashMap map = new HashMap();
        map.put("id", newsId);
        map.put("type", "1");
        map.put("eventType", "1");
        map.put("userID", userId);

        map.put("userOtherID", ReaderApplication.getInstace().deviceId);
        map.put("siteID",
                String.valueOf("" + ReaderApplication.siteid));
        return map;
    }


    /**
     * An override must return a layout containing every id the ViewHolder binds, because
     * ButterKnife.bind fails on a missing required view.
     */
    protected int getLayoutId() {
        return R.layout.comment_living_list_item;
    }

    /**
     * The fields are package-private so the ViewBinder in this package can assign and clear them.
     */
    static class ViewHolder {
        @Bind(R.id.comment_list_item_head)
        ImageView header;
        @Bind(R.id.comment_list_item_original_head)
        ImageView originalHeader;
        @Bind(R.id.comment_list_item_time_icon)
        ImageView timeIcon;
        @Bind(R.id.comment_list_item_name)
        TextView name;
        @Bind(R.id.comment_list_item_original_name)
        TextView originalName;
        @Bind(R.id.comment_list_item_comment_time)
        TextView timeView;
        @Bind(R.id.comment_list_item_original_time)
        TextView originalTime;
        @Bind(R.id.comment_list_item_comment_date)
        TextView dateView;
        @Bind(R.id.comment_list_item_content)
        TextView content;
        @Bind(R.id.comment_list_item_original_content)
        TextView originalContent;

        @Bind(R.id.comment_list_item_original_layout)
        View originalLayout;
        @Bind(R.id.comment_img_grid)
        GridView imgGrid;
        @Bind(R.id.comment_original_img_grid)
        GridView originalImgGrid;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
