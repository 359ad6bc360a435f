/*
 * Feeds a grid of reason strings, each inflated from unenjoy_gridview_item. Every position found
 * in positions is highlighted with white text and the border_bg_textview_cornner2 background, and
 * the rest use dark grey text and border_bg_textview_cornner. setPositions and setCurrentIndex
 * replace their value and call notifyDataSetChanged. setUnEnjoyData swaps the reasons without
 * notifying, so the grid shows them only after a later redraw.
 */
package com.talvonix.product.home.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talvonix.product.R;

import java.util.ArrayList;

public class RecommendUnEnjoyAdapter extends BaseAdapter {

    private Context mContext;
    private LayoutInflater mInflater;
    private ArrayList<String> reasons = new ArrayList<String>();

    protected String TAG = "RecommendUnEnjoyAdapter";
    private int currentIndex;
    private ArrayList<Integer> positions = new ArrayList<Integer>();

    /**
     * This constructor leaves mContext and mInflater null, so getView can only run on an adapter
     * built with the two-argument constructor.
     */
    public RecommendUnEnjoyAdapter(){

    }
    public RecommendUnEnjoyAdapter(Context c, ArrayList<String> reasons_) {
        this.mContext = c;
        this.reasons = reasons_;
        this.mInflater = LayoutInflater.from(mContext);
    }

    public void setUnEnjoyData(ArrayList<String> reasons) {
        this.reasons = reasons;
    }

    public void setCurrentIndex(int index){
        this.currentIndex = index;
        notifyDataSetChanged();
    }

    public void setPositions(ArrayList<Integer> currentPositions){
        this.positions = currentPositions;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        // A null reasons list counts as empty.
        return (reasons == null ? 0 : reasons.size());
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // Inflates a new view on every call and never reuses convertView.
        View v = mInflater.inflate(R.layout.unenjoy_gridview_item, parent, false);
        TextView reTv = (TextView) v.findViewById(R.id.unenjoy_item_text);
        reTv.setText(reasons.get(position));

        // Stays -1 unless position appears in positions. With positions [1, 3], for example, rows
        // 1 and 3 get the highlight and row 2 does not.
        int currentIndex_c = -1;
        if (positions != null && positions.size() > 0){
            for (Integer index : positions){
                if (index == position){
                    currentIndex_c = index;
                    break;
                }

            }
        }

        if (position == currentIndex_c){
            reTv.setTextColor(mContext.getResources().getColor(R.color.white));
            reTv.setBackgroundResource(R.drawable.border_bg_textview_cornner2);
        }else {
            reTv.setTextColor(Color.parseColor("#333333"));
            reTv.setBackgroundResource(R.drawable.border_bg_textview_cornner);

        }
        return v;
    }

}
