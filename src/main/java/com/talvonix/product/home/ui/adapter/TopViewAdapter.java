/*
 * Binds a list of Column entries into grid cells that show an icon, a name and, in edit mode, a
 * minus badge. Icons load through Glide unless the app config limits loading to Wi-Fi and the
 * device is not on Wi-Fi; in that case the default book image is shown. Clicks go to an optional
 * OnItemClickLitener. Without one, tapping the badge removes its entry. The constructor stores the
 * caller's list by reference, so addData and removeData also change that list.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;

import java.util.List;

public class TopViewAdapter extends RecyclerView.Adapter<MyViewHolder> {

    private Context mContext;
    private List<Column> columns;
    boolean editMode;
    /**
     * Time in milliseconds of the last click that doubleClickCheck accepted. It starts at zero, so
     * the first click always passes.
     */
    private long CLICK_TIME;

    public interface OnItemClickLitener
    {
        void onItemClick(View view, int position);
        boolean onItemLongClick(View view, int position);
    }
    private OnItemClickLitener mOnItemClickLitener;
    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener)
    {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    public TopViewAdapter(Context context, List<Column> columnsMap,  boolean editMode) {
        mContext = context;
        columns = columnsMap;
        this.editMode = editMode;
    }


    /**
     * Only binding reads this flag, so visible rows do not change until they are bound again, for
     * example after notifyDataSetChanged.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.home_service_grid_item,parent,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder,final int position) {
        // A null entry skips every view update, so the holder keeps what it showed for its
        // previous row, but the listeners below are still attached.
        Column column = columns.get(position);
        if(column != null) {
            String s = column.getPadIcon();
            if (!StringUtils.isBlank(s)) {
                // When isSetOpen is true, the icon is fetched only while isConnWIFI is also true;
                // otherwise the placeholder is set without any request.
                if (ReaderApplication.getInstace().appConfigBean.isSetOpen) {
                    if (ReaderApplication.getInstace().appConfigBean.isConnWIFI) {
                        Glide.with(mContext)
                                .load(s)
                                .crossFade()
                                .centerCrop()
                                .placeholder(R.mipmap.book_default)
                                .into(holder.homeServiceGriditemImage);
                    } else {
                        holder.homeServiceGriditemImage.setImageResource(R.mipmap.book_default);
                    }
                } else {
                    Glide.with(mContext)
                            .load(s)
                            .crossFade()
                            .centerCrop()
                            .placeholder(R.mipmap.book_default)
                            .into(holder.homeServiceGriditemImage);
                }
            } else {
                // Clearing cancels any Glide request still pending for this recycled view, so an
                // earlier row's icon cannot arrive later and replace the default image.
                Glide.clear(holder.homeServiceGriditemImage);
                holder.homeServiceGriditemImage.setImageResource(R.mipmap.book_default);
                holder.homeServiceGriditemImage.setVisibility(View.VISIBLE);
            }
            holder.homeServiceGriditemTitle.setText(column.getColumnName());
            // Both branches set the background and the badge state, because a recycled holder
            // would otherwise keep the mode it was last bound in.
            if (editMode) {
                holder.holderView.setBackgroundResource(R.drawable.service_item_bg);
                holder.selectMode.setImageResource(R.drawable.service_column_minus);
                holder.selectMode.setVisibility(View.VISIBLE);
            } else {
                holder.holderView.setBackgroundColor(mContext.getResources().getColor(R.color.cardBgColor));
                holder.selectMode.setVisibility(View.GONE);
            }

            holder.selectMode.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // the bound position goes stale once earlier items are removed
                    int pos = holder.getAdapterPosition();
                    if (pos != RecyclerView.NO_POSITION) {
                        removeData(pos);
                    }
                }

            });
        }

        if(mOnItemClickLitener != null)
        {
            holder.itemView.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    // Layout position is the index as currently drawn, which can differ from the
                    // adapter index while a change is still being laid out.
                    int pos = holder.getLayoutPosition();
                    mOnItemClickLitener.onItemClick(holder.itemView, pos);
                }
            });
            // This replaces the removal listener set above, so while a listener is installed the
            // badge reports a click instead of removing the entry.
            holder.selectMode.setOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    if(doubleClickCheck()) {
                        int pos = holder.getLayoutPosition();
                        mOnItemClickLitener.onItemClick(holder.selectMode, pos);
                    }
                }
            });

            holder.itemView.setOnLongClickListener(new View.OnLongClickListener()
            {
                @Override
                public boolean onLongClick(View v)
                {
                    int pos = holder.getLayoutPosition();
                    return mOnItemClickLitener.onItemLongClick(holder.itemView, pos);
                }
            });
        }
    }

    public void addData(Column column) {
        // The new entry is last, so a list that grows from 4 to 5 entries notifies position 4.
        columns.add(column);
        //添加动画
        notifyItemInserted(getItemCount() - 1);
    }

    public void removeData(int position) {
        // Later entries shift down one. An index outside 0 to size-1 makes the List throw
        // IndexOutOfBoundsException.
        columns.remove(position);
        //删除动画
        notifyItemRemoved(position);
    }

    @Override
    public int getItemCount() {
        return columns.size();
    }

    // ignores clicks that come within 300 ms of the last accepted one
    public boolean doubleClickCheck() {
        // Example: a click is accepted at 1000 ms. A click at 1250 returns false and leaves
        // CLICK_TIME at 1000, so a click at 1300 passes.
        if(System.currentTimeMillis() - CLICK_TIME < 300){
            return false;
        }else {
            CLICK_TIME = System.currentTimeMillis();
            return true;
        }
    }
}
