/*
 * Shows a RecyclerView list of columns, each row with a name, a subscriber count, an image and an
 * icon that subscribes or unsubscribes. onBindViewHolder picks the icon state by matching the
 * column id against the application-wide subscribeColumn list through isSub. subcribeColumn and
 * cancelSubcribeColumn post to the column server. On a "true" reply they swap the icon, the click
 * listener and the shared list entry, so the next bind agrees with the row. Row and image taps
 * open the column through ColumnUtils, and onSubcribe redraws all rows when a refresh event
 * arrives.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.GlideCircleTransform;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.bean.EventMessage;
import com.talvonix.product.home.model.ApiSubscribeNewsList;
import com.talvonix.product.home.model.SubscribeNewsListService;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.ColumnUtils;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class RecommendColumnAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<Column> mColumns;
    Context mContext;
    private Fragment sourceFrament;
    private LayoutInflater mLayoutInflater;
    /**
     * Defaults to true and is changed only by the three-argument constructor; when false, every
     * row hides its icon. Only the first constructor sets sourceFrament, so it is null for the
     * other two.
     */
    private boolean isShowGuanzhu = true;

    public RecommendColumnAdapter(Context context, Fragment fragment, List<Column> columnList) {
        this.mContext = context;
        mColumns = columnList;
        mLayoutInflater = LayoutInflater.from(context);
        this.sourceFrament = fragment;
    }

    public RecommendColumnAdapter(Context context, List<Column> columnList) {
        this.mContext = context;
        this.mColumns = columnList;
        mLayoutInflater = LayoutInflater.from(context);

    }

    public RecommendColumnAdapter(Context context, List<Column> columnList, boolean isShowGuanzhu) {
        this.mContext = context;
        this.mColumns = columnList;
        mLayoutInflater = LayoutInflater.from(context);
        this.isShowGuanzhu = isShowGuanzhu;
    }

    @Override
    public ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the item view to the parent itself.
        View columnView = mLayoutInflater.inflate(R.layout.recommend_column_item,
                parent, false);
        return new ColumnViewHolder(columnView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder itemHolder, final int position) {
        // The cast holds because onCreateViewHolder only ever creates ColumnViewHolder.
        final ColumnViewHolder holder = (ColumnViewHolder) itemHolder;
        final Column column = mColumns.get(position);
        holder.columnName.setText(column.getColumnName());
        // The icon and its click listener are both replaced on every bind, so a recycled holder
        // gets the listener that matches this row's current subscription state.
        if (isSub(column)) {
            holder.img_state.setImageResource(R.drawable.yiguanzhu);
            holder.img_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    cancelSubcribeColumn(column, holder);
                }
            });
        } else {
            holder.img_state.setImageResource(R.drawable.guanzhu);
            holder.img_state.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                    subcribeColumn(column, holder);
                }
            });
        }

        // A rssCount of 25, for example, shows as "25" followed by the 人订阅 suffix.
        holder.rssCount.setText(column.getRssCount() + "人订阅");

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the column from mColumns again by the bound position at tap time and opens
                // it with sourceFrament, which is null unless the first constructor was used.
                Column column = mColumns.get(position);
                ColumnUtils.startColumnActiity(mContext, column, ReaderApplication.getInstace(), sourceFrament);

            }
        });
        holder.columnImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Column column = mColumns.get(position);
                ColumnUtils.startColumnActiity(mContext, column, ReaderApplication.getInstace(), sourceFrament);

            }
        });

        // The image is loaded only when the URL is not blank. With isSetOpen on, it loads only on
        // Wi-Fi and is cropped to a circle by GlideCircleTransform; otherwise nflogo is shown.
        // With isSetOpen off, it always loads, without the circle transform.
        if (!StringUtils.isBlank(column.getColumnImage())) {
            // 加载图片不同意请求，不加载图片
            if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {

                // 判断是否连接的wifi
                if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                    // 连接wifi加载图片
                    Glide.with(mContext)
                            .load(column.getColumnImage()).centerCrop().transform(new GlideCircleTransform(mContext))
                            .crossFade()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .placeholder(R.drawable.nflogo)
                            .into(holder.columnImage);
                } else {
                    // 没有连接wifi，加载默认图片
                    holder.columnImage.setImageResource(R.drawable.nflogo);
                }
            } else {
                Glide.with(mContext)
                        .load(column.getColumnImage()).centerCrop()
                        .crossFade()
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .placeholder(R.drawable.nflogo)
                        .into(holder.columnImage);
            }
        }
        // Runs after the listeners are attached; a view set to GONE receives no taps, so the
        // attached listener cannot fire.
        if (!isShowGuanzhu)
            holder.img_state.setVisibility(View.GONE);
    }

    /**
     * Sends a subscribe request for the column. A reply of exactly "true" switches the row to
     * subscribed and adds the column to the shared list. "false" or a JSON body is recorded
     * in subscribeMap and handled as a failure, and the row keeps its current listener.
     */
    private void subcribeColumn(final Column column, final ColumnViewHolder holder) {
        ReaderApplication application = ReaderApplication.getInstace();
        Account mAccount = application.getAccountInfo();
        // When there is no account or no member entry, the request goes out with user id "0" and
        // an empty user name.
        String userId = "0";
        String userName = "";
        if (null != mAccount) {
            Account.MemberEntity memberEntity = mAccount.getMember();
            if (null != memberEntity) {
                userId = memberEntity.getUid();
                userName = memberEntity.getNickname();
            }
        }
        final HashMap<String, String> subscribeMap = new HashMap<>();

        // The endpoint is the column server base with topicSub appended. The request map carries
        // the site id, column id, current longitude, latitude and location text, the user fields
        // and the device id.
        String subscribe_url = application.columnServer + "topicSub";
        String deviceId = application.deviceId;

        final HashMap<String, String> map = ApiSubscribeNewsList.getAddSubscribeMap("" + ReaderApplication.siteid, column.getColumnId(),
                String.valueOf(application.locationUtil.getLongitude()),
                String.valueOf(application.locationUtil.getLatitude()),
                application.locationUtil.getLocationStr(), userId, userName, deviceId);


        SubscribeNewsListService.getInstance().submitSubscribeColumn(subscribe_url, map, new CallBackListener<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    if (result.equals("true")) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.img_state.setVisibility(View.VISIBLE);
                        holder.img_state.setImageResource(R.drawable.yiguanzhu);
                        // Replacing the listener means the next tap unsubscribes without waiting
                        // for a rebind.
                        holder.img_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.progressBar.setVisibility(View.VISIBLE);
                                cancelSubcribeColumn(column, holder);
                            }
                        });
                        /*
                        * 将订阅的栏目添加到订阅栏目数据中
                        * */
                        ReaderApplication.getInstace().subscribeColumn.add(column);
                        // subscribeMap is local to this call and is read nowhere in the shown
                        // code.
                        subscribeMap.put("success", "true");
                    } else if (result.equals("false")) {
                        subscribeMap.put("success", "false");
                        // Calls the callback's own onFail, so a "false" reply gets the same toast
                        // and icon reset as a failed request.
                        onFail(result);
                    } else {
                        // Any other reply is parsed as a JSON object and every value is stored as
                        // a string; a body that does not parse is logged. Either way it is
                        // handled as a failure.
                        try {
                            JSONObject json = new JSONObject(result);
                            Iterator<String> it = json.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                subscribeMap.put(key, json.get(key).toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        onFail(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String result) {
                // Restores the unsubscribed look: the icon becomes visible with guanzhu and the
                // progress bar is hidden. The listener set at bind is left in place, so a later
                // tap tries to subscribe again.
                Toast.makeText(mContext, "订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
                holder.img_state.setVisibility(View.VISIBLE);
                holder.img_state.setImageResource(R.drawable.guanzhu);
                holder.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Works like subcribeColumn against topicSubCancel and sends only the site id, column id, user
     * id (default "0") and device id. A "true" reply switches the row to guanzhu, points the
     * listener back at subcribeColumn and drops the column from the shared list. A "false" reply,
     * a JSON body or a failed request restores yiguanzhu and shows a toast.
     */
    public void cancelSubcribeColumn(final Column column, final ColumnViewHolder holder) {
        final ReaderApplication application = ReaderApplication.getInstace();
        final HashMap<String, String> cancelSubscribeMap = new HashMap<>();
        Account mAccount = application.getAccountInfo();
        String userId = "0";
        if (null != mAccount) {
            Account.MemberEntity memberEntity = mAccount.getMember();
            if (null != memberEntity) {
                userId = memberEntity.getUid();
            }
        }
        String sub_cancel_url = application.columnServer + "topicSubCancel";
        String deviceId = application.deviceId;
        final HashMap<String, String> map = ApiSubscribeNewsList.getCancelSubscribeMap("" + ReaderApplication.siteid, column.getColumnId(),
                userId, deviceId);

        SubscribeNewsListService.getInstance().submitSubscribeColumn(sub_cancel_url, map, new CallBackListener<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    if (result.equals("true")) {
                        holder.progressBar.setVisibility(View.GONE);
                        holder.img_state.setImageResource(R.drawable.guanzhu);
                        holder.img_state.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                holder.progressBar.setVisibility(View.VISIBLE);
                                subcribeColumn(column, holder);
                            }
                        });
                        /*
                        * 将订阅的栏目从订阅栏目数据中删除
                        * */
                        Iterator<Column> iterator = ReaderApplication.getInstace().subscribeColumn.iterator();

                        // Removing through the iterator allows the list to change while it is
                        // being walked, and every entry with the same column id is removed, not
                        // only the first.
                        while (iterator.hasNext()) {
                            Column c = iterator.next();
                            if (c.getColumnId() == column.getColumnId()) {
                                iterator.remove();
                            }
                        }
                        cancelSubscribeMap.put("success", "true");
                    } else if (result.equals("false")) {
                        cancelSubscribeMap.put("success", "false");
                        onFail(result);
                    } else {
                        // As in subcribeColumn, any other reply is parsed into cancelSubscribeMap
                        // as strings. A parse error is only logged, and the reply is handled as a
                        // failure.
                        try {
                            JSONObject json = new JSONObject(result);
                            Iterator<String> it = json.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                cancelSubscribeMap.put(key, json.get(key).toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        onFail(result);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFail(String result) {
                Toast.makeText(mContext, "取消订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
                holder.img_state.setVisibility(View.VISIBLE);
                holder.img_state.setImageResource(R.drawable.yiguanzhu);
                holder.progressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * 判断这个栏目是否已经订阅了
     */
    private boolean isSub(Column column) {
        // A linear scan by column id over the shared list that stops at the first match; an empty
        // list yields false.
        List<Column> columnList = ReaderApplication.getInstace().subscribeColumn;
        boolean flag = false;
        for (Column col : columnList) {
            if (col.getColumnId() == column.getColumnId()) {
                flag = true;
                break;
            }
        }
        return flag;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return mColumns == null ? 0 : mColumns.size();
    }

    static class ColumnViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.column_iamge)
        ImageView columnImage;
        @Bind(R.id.recommend_button_layout)
        View recommend_button_layout;
        @Bind(R.id.progress_bar)
        View progressBar;
        @Bind(R.id.img_state)
        ImageView img_state;

        @Bind(R.id.column_title)
        TextView columnName;
        @Bind(R.id.rssCount)
        TextView rssCount;

        @Bind(R.id.column_layout)
        View layout;

        ColumnViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * 栏目条目之间的补丁
     */
    public static class SpaceItemDecoration extends RecyclerView.ItemDecoration {
        /**
         * The gap size applied to every offset below, taken unchanged from the constructor.
         */
        private int space;

        public SpaceItemDecoration(int space) {
            this.space = space;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view,
                                   RecyclerView parent, RecyclerView.State state) {
            //首尾格子的外侧留整份间距，其余左右各留一半；底部统一留间距
            int position = parent.getChildAdapterPosition(view);
            // Example with space 20 and three items: item 0 gets left 20 and right 10, item 1 gets
            // 10 and 10, and item 2 gets left 10 and right 20. All get bottom 20 and top 0, so
            // neighbours end up 20 apart. A single item gets 20 on both sides, and integer
            // division turns an odd space such as 15 into halves of 7.
            int count = parent.getAdapter().getItemCount();
            if (position == 0) {
                outRect.left = space;
            } else {
                outRect.left = space / 2;
            }
            outRect.bottom = space;
            outRect.top = 0;

            if (position == count - 1) {
                outRect.right = space;
            } else {
                outRect.right = space / 2;
            }
        }
    }

    /**
     * Fires only while the adapter is registered on an EventBus; redrawing every row reruns isSub
     * against the updated shared list.
     */
    @Subscribe
    public void onSubcribe(EventMessage.SubcibeDataRefreash message) {
        notifyDataSetChanged();

    }
}
