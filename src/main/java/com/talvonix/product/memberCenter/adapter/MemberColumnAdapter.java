/*
 * Reuses ColumnItemAdapter for the member center, overriding only the row layout and the way a
 * column's network icon is loaded.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.bean.Column;
import com.talvonix.product.home.ui.adapter.ColumnItemAdapter;

import java.util.List;

public class MemberColumnAdapter extends ColumnItemAdapter {
    /**
     * This two-argument form passes true as isDel.
     */
    public MemberColumnAdapter(Context mContext, List<Column> mlist) {
        super(mContext,mlist,true);
    }

    public MemberColumnAdapter(Context mContext, List<Column> mlist, boolean isDel) {
        super(mContext, mlist, isDel);
    }

    @Override
    protected void setNetIcon(ImageView item_column_iv_icon, Column column, boolean inLocal) {
        String icon = column.getPhoneIcon();
        if (!StringUtils.isBlank(icon)) {
            Glide.with(mContext).load(icon).centerCrop().priority(Priority.IMMEDIATE)
                    .into(item_column_iv_icon);
        }
    }

    @Override
    protected int getLayoutId(){
        return R.layout.member_column_list_item_membercenter;
    }

}
