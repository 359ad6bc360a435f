/*
 * Shows LiveNotivceModel entries, each with a title, a formatted start time and a status label
 * chosen by the model's type. Rows are inflated once and cached in a ViewHolder whose fields
 * ButterKnife fills from the title, status and time views.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.util.DateUtils;

import java.util.ArrayList;
import java.util.List;

public class LiveNoticeAdapter extends BaseAdapter {

    private LayoutInflater mLayoutInflater;

    /**
     * The empty default is replaced by the constructor argument, so the list passed in must be
     * non-null for getCount and getView.
     */
    private List<LiveNotivceModel> list = new ArrayList<>();

    Context mContext;

    public LiveNoticeAdapter(Context context , List<LiveNotivceModel> _list) {
        this.mContext = context;
        this.list = _list;
        mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null || convertView.getTag() == null) {
            // Passing parent with attachToRoot false applies the parent's layout params without
            // adding the row to it.
            convertView = mLayoutInflater.inflate(R.layout.adapter_live_notice_item,parent,false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        LiveNotivceModel model = list.get(position);
        holder.mTitle.setText(model.getTitle());
        // The start time is shown as an absolute formatted time through DateUtils.getFormatTime2.
        holder.mTime.setText(DateUtils.getFormatTime2(model.getStartTime()));
        String status ="";
        // Type 1 picks the second label, while type 0 and any other value, such as 2 or -1, get
        // the same first label.
        switch (model.getType()) {
            case 0 :
                status = "\u56fe\u6587\u76f4\u64ad";
                break;
            case 1 :
                status = "\u89c6\u9891\u76f4\u64ad";
                break;
            default:
                status = "\u56fe\u6587\u76f4\u64ad";
                break;
        }
        holder.mStatus.setText(status);
        return convertView;
    }

    public class ViewHolder {
        @Bind(R.id.title)
        TextView mTitle;
        @Bind(R.id.status)
        TextView mStatus;
        @Bind(R.id.time)
        TextView mTime;
        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }
}
