/*
 * A list adapter for home search ranking entries: each row shows a map's "title" and its "sno"
 * rank number, with the bg_yuan_hong background for ranks 1 to 3. Tapping a row that has a topicID
 * hides the search layout on the hosting HomeActivity. It then builds a Column from the title and
 * topic id, stores the id in ReaderApplication, and opens ColumnFragmentActivity3.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.MapUtils;
import com.talvonix.product.home.ui.ColumnFragmentActivity3;
import com.talvonix.product.home.ui.HomeActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class XzHomeSearchListViewAdapter extends BaseAdapter {
    private ArrayList<HashMap<String,String>> list = new ArrayList<HashMap<String, String>>();
    private Activity mContext;

    /**
     * The adapter keeps the caller's list by reference rather than the empty list from the field
     * initializer.
     */
    public XzHomeSearchListViewAdapter(Activity mContext, ArrayList<HashMap<String, String>> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Rows are inflated only when no view is recycled; otherwise the holder comes from the
        // tag.
        if(view == null){
            view = LayoutInflater.from(mContext).inflate(R.layout.xz_homesearch_item,viewGroup,false);
            holder = new ViewHolder(view);
            view.setTag(holder);
        }else{
            holder = (ViewHolder)view.getTag();
        }
        final HashMap<String,String> map = list.get(i);
        String title = "";
        String topicID = "";
        // A null map leaves the row's views as they were and gives a listener that returns at
        // once, because the topic id stays empty.
        if (map != null){
            topicID = MapUtils.getString(map,"topicID");
            String sno = MapUtils.getString(map,"sno");
            title = MapUtils.getString(map,"title");
            holder.xz_home_search_list_item.setText(title);
            if("1".equals(sno) || "2".equals(sno) || "3".equals(sno)){
                holder.xz_home_serach_list_no.setBackgroundResource(R.drawable.bg_yuan_hong);
            }
            holder.xz_home_serach_list_no.setText(sno);
        }
        final String finalSearchTxt = title;
        final String finalTopicID = topicID;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rows without a topic id ignore taps; a non-numeric id would make Integer.valueOf
                // below throw.
                if (TextUtils.isEmpty(finalTopicID)) {
                    return;
                }
                ((HomeActivity)mContext).showDSearchLayout(false);
                Column col = new Column();
                col.setColumnName(finalSearchTxt);
                col.setColumnId(Integer.valueOf(finalTopicID));
                ReaderApplication.getInstace().setTopicID(finalTopicID);
                ColumnFragmentActivity3.startActivity(mContext, col);
            }
        });
        return view;
    }

    static class ViewHolder{
        TextView xz_home_search_list_item;
        TextView xz_home_serach_list_no;
        ViewHolder(View view){
            xz_home_serach_list_no = (TextView)view.findViewById(R.id.xz_home_serach_list_no);
            xz_home_search_list_item = (TextView)view.findViewById(R.id.xz_home_search_list_item);
        }
    }
}
