/*
 * Holds the views of one grid cell for a RecyclerView. The constructor passes itemView to
 * ButterKnife.bind, which fills the four annotated fields from the ids in their Bind annotations.
 */
package com.talvonix.product.home.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;

 class MyViewHolder extends RecyclerView.ViewHolder {

    @Bind(R.id.home_service_griditem_image)
    ImageView homeServiceGriditemImage;
    @Bind(R.id.home_service_griditem_title)
    TextView homeServiceGriditemTitle;
    @Bind(R.id.home_service_grid_item)
    View holderView;
    @Bind(R.id.select_mode)
    ImageView selectMode;

    public MyViewHolder(View itemView) {
        super(itemView);
        // The fields stay null until this bind call fills them.
        ButterKnife.bind(this, itemView);
    }
}
