/*
 * Adapter that shows a list of ActivityBean entries as news-style rows in a ListView. getView
 * inflates a row only when none is offered for reuse, picking the image-left or image-right layout
 * from the shared appConfigBean. It stores a QuestionViewHolder in the row's tag and then fills
 * the title, image and start time on every call. The image is loaded with Glide unless the app's
 * isSetOpen setting is on while the device is off WiFi. A click on the row opens the bean through
 * ActivityAdapter.startActicity.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.campaign.adapter.ActivityAdapter;
import com.talvonix.product.campaign.bean.ActivityBean;
import com.talvonix.product.widget.TagTextView;

import java.util.List;

public class ActivityRecommendAdapter extends BaseAdapter {
    private static final String TAG = "QuestionRecommendAdapter";
    private static final int TYPE_ITEM = 0;
    /**
     * getViewTypeCount reports this single type, since every row uses TYPE_ITEM.
     */
    private static final int VIEW_COUNTER = 1;
    private Activity context;

    private ReaderApplication readApp;
    private RecyclerView.Adapter tagAdapter;

    /**
     * May be null; getCount then reports zero rows, so the list asks for no positions.
     */
    List<ActivityBean> dataList;

    public ActivityRecommendAdapter(Activity c, List<ActivityBean> dataList) {
        // The cast requires the activity's application to be a ReaderApplication; its
        // appConfigBean is read on each getView.
        this.readApp = (ReaderApplication) c.getApplication();

        this.context = c;
        this.dataList = dataList;
    }


    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }

    @Override
    public int getCount() {
        return dataList != null ? dataList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemViewType(int position) {
        return TYPE_ITEM;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        int type = getItemViewType(position);
        QuestionViewHolder holder = null;

        // The layout is chosen only here, so a reused row keeps the layout it was inflated with
        // even if imageIsLeft has since changed. Both layouts must hold all seven ids bound by the
        // holder.
        if (convertView == null) {
            if (type == TYPE_ITEM) {
                if (readApp.appConfigBean.imageIsLeft) {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.newslistview_item, parent, false);
                } else {
                    convertView = LayoutInflater.from(context).inflate(
                            R.layout.newslistview_image_right_item, parent, false);
                }

                holder = new QuestionViewHolder(convertView);
                // The holder rides in the view's tag so a reused row skips the view lookups in the
                // else branch below.
                convertView.setTag(holder);
            }

        } else {
            if (type == TYPE_ITEM) {
                holder = (QuestionViewHolder) convertView.getTag();
            }
        }

        if (type == TYPE_ITEM) {
            final ActivityBean data = dataList.get(position);

            String attachments = data.getAttachments();

            holder.titile.setText(data.getTitle());

            // With isSetOpen on, the image loads only when isConnWIFI is true. For example,
            // isSetOpen true and isConnWIFI false shows only the default drawable. With isSetOpen
            // off, the image always loads.
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    // centerCrop fills the view, DiskCacheStrategy.ALL keeps the download on disk,
                    // and the placeholder shows until the load completes.
                    Glide.with(context).load(attachments).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.list_image_default_big).into(holder.image);
                } else {
                    // Setting the resource directly also replaces the image that a reused row was
                    // showing.
                    holder.image.setImageResource(R.drawable.list_image_default_big);
                }

            } else {
                Glide.with(context).load(attachments).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.list_image_default_big).into(holder.image);
            }

            // The listener is replaced on every bind and captures the final bean, so a reused row
            // opens the bean now shown in it.
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityAdapter.startActicity(ActivityRecommendAdapter.this.context, data, null);
                }
            });
            // Status index 0 and any value other than 0 or 1 both get style type 103 with
            // different labels; index 1 gets type 102.
            if (data.getStatusIndex() == 0) {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText("未开始");
                holder.tag.setType(103);
            } else if (1 == data.getStatusIndex()) {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText("进行中");
                holder.tag.setType(102);
            } else {
                holder.tag.setVisibility(View.VISIBLE);
                holder.tag.setText("已结束");
                holder.tag.setType(103);
            }
            // Hides the tag after any of the branches above, so the status label is filled but not
            // displayed.
            holder.tag.setVisibility(View.GONE);

            // The participant count is written and then hidden at once.
            holder.countJoin.setText(data.getParticipatorNum() + "人参加");
            holder.countJoin.setVisibility(View.GONE);
            // Keeps characters 5 through 15. For a value shaped "yyyy-MM-dd HH:mm:ss", that leaves
            // "MM-dd HH:mm". A null value or one shorter than 16 characters throws here.
            holder.startTime.setText(data.getStartTime().substring(5, 16) + "开始");
            holder.detail3.setVisibility(View.GONE);
            holder.detail0.setVisibility(View.GONE);


        }
        return convertView;
    }


    /**
     * Its fields are package-private because the generated ViewBinder writes to them directly.
     */
    class QuestionViewHolder {
        @Bind(R.id.news_item_image)
        ImageView image;
        @Bind(R.id.tv_newsitem_tag)
        TagTextView tag;
        @Bind(R.id.news_item_title)
        TextView titile;
        @Bind(R.id.detail1)
        TextView startTime;
        @Bind(R.id.detail2)
        TextView countJoin;
        @Bind(R.id.detail3)
        TextView detail3;
        @Bind(R.id.detail0)
        TextView detail0;


        /**
         * Runs the generated binder on the row and throws if a required id is missing from the
         * inflated layout.
         */
        QuestionViewHolder(View convertView) {
            ButterKnife.bind(this, convertView);
        }
    }


}
