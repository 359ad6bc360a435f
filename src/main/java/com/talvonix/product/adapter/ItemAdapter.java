/*
 * RecyclerView adapter over an AZ list of string entries. The constructor passes the list to
 * AZBaseAdapter, which exposes it as mDataList. Each row inflates book_friend_item, and binding
 * writes the entry's value into the row's tv_nick text view.
 */
package com.talvonix.product.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.azlist.AZBaseAdapter;
import com.azlist.AZItemEntity;
import com.talvonix.product.R;

import java.util.List;

public class ItemAdapter extends AZBaseAdapter<String, ItemAdapter.ItemHolder> {

    public ItemAdapter(List<AZItemEntity<String>> dataList) {
        super(dataList);
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself, while the parent
        // still supplies the layout params.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_friend_item, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        holder.mTextName.setText(mDataList.get(position).getValue());
    }

    static class ItemHolder extends RecyclerView.ViewHolder {

        TextView mTextName;

        ItemHolder(View itemView) {
            super(itemView);
            // The holder looks up the text view once, so binding does not search the row's view
            // tree each time.
            mTextName = (TextView) itemView.findViewById(R.id.tv_nick);
        }
    }
}
