/*
 * Lists questions, optionally headed by one extra row: a horizontal `RecyclerView` of category
 * tags. When `hasTabBar` is set, position 0 is that tag bar and every question moves down one
 * position. Question rows show the title, the follow state read from the presenter, an image
 * loaded per the app's network settings, the answerer's photo and the counts. A follow tap goes to
 * the presenter or, when logged out, to the login screen. A tag tap opens the column list for that
 * category.
 */
package com.talvonix.product.question.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.question.bean.QuestionListBean;
import com.talvonix.product.question.bean.QuestionTypeBean;
import com.talvonix.product.question.presenter.QuestionListPresenterImpl;
import com.talvonix.product.question.ui.QuestionColumnListActivity;
import com.talvonix.product.question.ui.QuestionDetailActivity;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.FollowButton;

import java.util.List;

public class QuestionAdapter extends BaseAdapter {
    /**
     * `getViewTypeCount` returns this, so the list keeps a separate pool of recycled views for the
     * tag bar and for question rows.
     */
    private static final int VIEW_COUNTER = 2;//view的种类长度
    private static final String TAG = "QuestionAdapter";
    private static final int TYPE_TAGBAR     = 0;
    private final QuestionListPresenterImpl presenter;
    private Activity context;
    List<QuestionListBean> dataList;
    List<QuestionTypeBean> typeTagList;
    private ReaderApplication readApp;
    private static final int TYPE_ITEM       = 1;
    /**
     * When true, the row count grows by one and each question's index is its position minus one.
     */
    private boolean hasTabBar;
    /**
     * Holds the tag bar's adapter so `updateTagList` can refresh it. It stays null until the tag
     * bar row is first created and is replaced each time a new bar is built.
     */
    private RecyclerView.Adapter tagAdapter;

    public QuestionAdapter(Activity context, List<QuestionListBean> dataList, List<QuestionTypeBean> typeTagList ,QuestionListPresenterImpl presenter) {
        // The Activity's application is used for the account, the login flag and the image-loading
        // config.
        this.readApp = (ReaderApplication) context.getApplication();
        this.presenter = presenter;
        this.context = context;
        this.dataList = dataList;
        this.typeTagList = typeTagList;
        // The bar is shown only for a non-empty tag list. A null or empty list leaves `hasTabBar`
        // false.
        if(typeTagList != null && typeTagList.size() > 0)
            hasTabBar = true;
    }


    @Override
    public int getCount() {
        int count = dataList != null ? dataList.size() : 0 ;
        // Example: 5 questions with a tag bar give 6 rows; without it, 5.
        return hasTabBar ? count+1 : count;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        // Example: with a tag bar, position 3 maps to `dataList` index 2. Position 0 maps to -1,
        // but that row is the tag bar and never reads `dataList`.
        int realPosition = hasTabBar ? position-1 : position;
        int type = getItemViewType(position);
        QuestionViewHolder viewHolder = null;
        if (convertView == null) {
            // A recycled `convertView` is always of the same view type, because `getItemViewType`
            // and `getViewTypeCount` let the list keep the two kinds apart.
            switch(type){
                case TYPE_TAGBAR:
                    RecyclerView tagbar = new RecyclerView(context);
                    convertView = tagbar;
                    // The tag bar is built in code and scrolls sideways through a horizontal
                    // `LinearLayoutManager`.
                    tagbar.setHasFixedSize(true);
                    LinearLayoutManager layoutManager = new LinearLayoutManager(context);
                    layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
                    tagbar.setLayoutManager(layoutManager);
                    tagAdapter = new QuestionTagAdapter();
                    tagbar.setAdapter(tagAdapter);
                    break;
                case TYPE_ITEM:
                    convertView = LayoutInflater.from(context).inflate(R.layout.question_list_item, parent, false);
                    viewHolder = new QuestionViewHolder(convertView);
                    convertView.setTag(viewHolder);

                    break;
            }
        } else {
            // A recycled tag bar needs no holder and is returned as it is.
            if(type == TYPE_ITEM)
                viewHolder = (QuestionViewHolder) convertView.getTag();
        }
        if(type == TYPE_ITEM) {
            final QuestionListBean data = dataList.get(realPosition);
            String firstImg = data.getFirstImageUrl();
            // A final copy lets the click listeners reach this row's follow button.
            final QuestionViewHolder finalViewHolder = viewHolder;
            viewHolder.titile.setText(data.getTitle());
            // Followed questions show button state 2 and all others state 0. The state is reset on
            // every bind because the row may be recycled.
            if (QuestionListPresenterImpl.isFollow(data.getFileId())) {
                viewHolder.follow_btn.setState(2);
            } else {
                viewHolder.follow_btn.setState(0);
            }
            // A logged-in tap passes this row's bean, the account and its button to the presenter.
            // A logged-out tap only opens the login screen and follows nothing.
            viewHolder.follow_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //是否已经登录
                    if (ReaderApplication.isLogins) {
                        Account account = readApp.getAccountInfo();
                        presenter.followQuestion(data, account, finalViewHolder.follow_btn);
                    } else {
                        //去登陆
                        Intent intent = new Intent(context, NewLoginActivity2.class);
                        context.startActivity(intent);
                    }
                }

            });
            // When `isSetOpen` is on, the question image loads only over WiFi (`isConnWIFI`) and
            // otherwise shows the default picture. When it is off, the image always loads. Loaded
            // images are kept in Glide's disk cache under `DiskCacheStrategy.ALL`.
            if (readApp.appConfigBean.isSetOpen) {
                if (readApp.appConfigBean.isConnWIFI) {
                    Glide.with(context).load(firstImg).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(viewHolder.image);
                } else {
                    viewHolder.image.setImageResource(R.drawable.list_image_default_big);
                }

            } else {
                Glide.with(context).load(firstImg).centerCrop().crossFade().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.list_image_default_big).into(viewHolder.image);
            }
            String answerIcon = data.getAnswererIcon();
            // A blank icon URL shows the default user photo.
            if (!StringUtils.isBlank(answerIcon)) {
                Glide.with(context).load(answerIcon).asBitmap().centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.drawable.userphoto).into(viewHolder.heade_image);
            } else {
                // Clearing first cancels any load still pending from the row's previous question,
                // so a late result cannot replace the default photo.
                Glide.clear(viewHolder.heade_image);
                viewHolder.heade_image.setImageResource(R.drawable.userphoto);
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button is handed to the presenter before the detail screen starts.
                    presenter.setTempBotton(finalViewHolder.follow_btn);
                    QuestionDetailActivity.startActivity(context, data);
                }
            });

            viewHolder.follow_count.setText(data.getAttentions() + "人关注");
            viewHolder.question_count.setText(data.getQuestionCounts() + "人提问");
            if (data.isQuestionClosed()) {
                viewHolder.status.setText("已结束");
            } else {
                viewHolder.status.setText("提问进行中");
            }
            viewHolder.tag.setText(data.getGroup());
            viewHolder.userName.setText(data.getAnswerer());

        }
    // A tag bar row comes back here without any per-position binding.
    return convertView;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the tag bar, and only when `hasTabBar` is true.
        return hasTabBar && position == 0 ? TYPE_TAGBAR : TYPE_ITEM;
    }

    /**
     * Sets `hasTabBar` true even for an empty list. If the bar does not exist yet, only the field
     * changes and the bar reads it when created. The outer list is not notified here, so the extra
     * row appears on its next refresh.
     */
    public void updateTagList(List<QuestionTypeBean> newTagList){
        typeTagList = newTagList;
        hasTabBar = true;
        if (tagAdapter != null)
            tagAdapter.notifyDataSetChanged();
    }

    class QuestionTagAdapter extends RecyclerView.Adapter<TagViewHolder> {

        @Override
        public TagViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            // `getItemViewType` is not overridden in this adapter, so the logged value is the
            // default type, not a position.
            Log.i(TAG, "onCreateViewHolder:position " + viewType);
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.question_tag_item, viewGroup, false);
            return new TagViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final TagViewHolder holder, final int position) {
            holder.tag.setText(typeTagList.get(position).getCatName());
            // The tag view is tagged with the position it was bound at.
            holder.tag.setTag(position);
            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time rather than the one captured at
                    // bind time, so the tap matches the tag now shown.
                    int pos = holder.getAdapterPosition();
                    ToastUtils.showShort(context, typeTagList.get(pos).getCatName());
                    Intent qc = new Intent(context, QuestionColumnListActivity.class);
                    // The whole `QuestionTypeBean` goes into the Intent under "type", which needs
                    // it to be `Serializable` or `Parcelable`.
                    qc.putExtra("type", typeTagList.get(pos));
                    context.startActivity(qc);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Reads the outer `typeTagList` field on each call, so a list set by `updateTagList`
            // is counted as soon as the bar refreshes.
            return typeTagList.size();
        }
    }

    /**
     * Looks up its views with `findViewById` once, when the holder is created.
     */
    public static class TagViewHolder extends RecyclerView.ViewHolder {
        public TextView tag;
        public View item;
        public ImageView qPhoto;

        public TagViewHolder(View itemView) {
            super(itemView);
            item = itemView;
            tag = (TextView) itemView.findViewById(R.id.q_tag);
            qPhoto = (ImageView) itemView.findViewById(R.id.q_user_photo);
        }
    }

    /**
     * Its fields are filled by `ButterKnife.bind` through the matching binder class. `heade_image`
     * and `image` are the two image views set in `getView`.
     */
    class QuestionViewHolder {
        @Bind(R.id.question_follow_btn)
        FollowButton follow_btn;
        @Bind(R.id.question_image)
        ImageView image;
        @Bind(R.id.question_status)
        TextView status;
        @Bind(R.id.question_tag)
        TextView tag;
        @Bind(R.id.question_title)
        TextView titile;
        @Bind(R.id.question_follow_count)
        TextView follow_count;
        @Bind(R.id.question_question_count)
        TextView question_count;
        @Bind(R.id.question_user)
        TextView userName;
        @Bind(R.id.user_photo)
        ImageView heade_image;

        QuestionViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
