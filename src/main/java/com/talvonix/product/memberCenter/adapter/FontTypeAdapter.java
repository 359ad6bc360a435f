/*
 * Shows a list of FontType entries in a RecyclerView, one row per font with its name, a size with
 * an "M" suffix and an action label chosen by the status code. Rows are inflated from
 * font_type_item and their views are bound by ButterKnife through the ViewHolder. Each bind
 * reapplies the app typeface to the whole row. A click on a row reports its adapter position to
 * the OnItemClickListener set on the adapter.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.sugar.FontType;
import com.talvonix.product.util.FontChangeUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class FontTypeAdapter extends RecyclerView.Adapter<FontTypeAdapter.ViewHolder> {
    private List<FontType> list = new ArrayList<>();
    private LayoutInflater mLayoutInflater;
    private OnItemClickListener listener;
    Context mContext;

    /**
     * The given list is kept by reference, so later changes to it show up after a notify call.
     */
    public FontTypeAdapter(Context context, List<FontType> list) {
        this.mContext = context;
        this.list = list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }


    @Override
    public FontTypeAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mView = mLayoutInflater.inflate(R.layout.font_type_item, parent, false);
        return new ViewHolder(mView);
    }

    public void setList(List<FontType> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    /**
     * Named values for status codes 0 to 2 of the switch in onBindViewHolder; code 3 has no
     * constant.
     */
    public static int STATUS_NET = 0;//网络上
    public static int STATUS_LOCAL = 1;//已下载
    public static int STATUS_USING = 2;//使用中
    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        FontType fontType = list.get(position);
        holder.name.setText(fontType.getName());
        // Row 0 shows no size.
        if (position == 0) {
            holder.size.setText("");
        } else {
            String s = fontType.getSize();
            float size = 0;
            // The size string loses its last two characters, and the rest is read as an integer,
            // divided by 1024 and rounded half up to two places. For example, "3000" followed by
            // two characters gives 2.9296875, shown as "2.93M". A null, empty or two-character
            // string shows "0.0M", and a non-numeric prefix throws NumberFormatException.
            if (!TextUtils.isEmpty(s) && s.length() > 2) {
                float f=  Integer.parseInt(s.substring(0, s.length() - 2).trim()) / 1024f;
                BigDecimal bigDecimal=new BigDecimal(f);
                size=bigDecimal.setScale(2,BigDecimal.ROUND_HALF_UP).floatValue();
            }
            holder.size.setText(size + "M");
        }
        // The background is reset on every bind because holders are reused; only status 2 then
        // removes it.
        holder.status.setBackgroundDrawable(mContext.getResources().getDrawable(R.drawable.chose_column_theme_color_bg));
        switch (fontType.getStatus()){
            case 0://下载
                holder.status.setText("下载");
                break;
            case 1://使用
                holder.status.setText("使用");
                break;
            case 2://使用中
                holder.status.setText("使用中");
                holder.status.setBackgroundDrawable(null);
                break;
            case 3://下载中
                holder.status.setText("下载中");
                break;
        }
        // The click handler is attached only if a listener was set before this bind, and it
        // reports the position captured at bind time.
        if (listener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClickListener(position);
                }
            });
        }
        FontChangeUtil.applyFonts(mContext, holder.itemView, ReaderApplication.getInstace().getTypeface());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        View mView;
        @Bind(R.id.type_name)
        TextView name;
        @Bind(R.id.type_status)
        TextView status;
        @Bind(R.id.type_size)
        TextView size;

        public ViewHolder(View itemview) {
            super(itemview);
            this.mView = itemview;
            ButterKnife.bind(this, itemview);
        }
    }

    public interface OnItemClickListener {
        void onItemClickListener(int position);
    }
}
