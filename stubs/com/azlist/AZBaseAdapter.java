/*
 * Working replacement for the AZList library (not served by any registry): a RecyclerView adapter
 * over A-Z list entries; subclasses create and bind the rows.
 */
package com.azlist;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class AZBaseAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    protected List<AZItemEntity<T>> mDataList;

    public AZBaseAdapter(List<AZItemEntity<T>> dataList) {
        mDataList = dataList == null ? new ArrayList<AZItemEntity<T>>() : dataList;
    }

    @Override
    public int getItemCount() {
        return mDataList.size();
    }

    public List<AZItemEntity<T>> getDataList() {
        return mDataList;
    }

    public void setDataList(List<AZItemEntity<T>> dataList) {
        mDataList = dataList == null ? new ArrayList<AZItemEntity<T>>() : dataList;
        notifyDataSetChanged();
    }

    /** Position of the first entry under letter, or -1. */
    public int getSortLettersFirstPosition(String letter) {
        for (int i = 0; i < mDataList.size(); i++) {
            if (letter != null && letter.equals(mDataList.get(i).getSortLetters())) return i;
        }
        return -1;
    }
}
