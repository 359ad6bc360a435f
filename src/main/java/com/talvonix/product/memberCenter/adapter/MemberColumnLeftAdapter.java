/*
 * Member column list that passes false as isDel and uses the member_column_list_item_left row
 * layout; icon loading comes from MemberColumnAdapter.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;

import com.talvonix.product.R;
import com.talvonix.product.bean.Column;

import java.util.List;

public class MemberColumnLeftAdapter extends MemberColumnAdapter {
    public MemberColumnLeftAdapter(Context mContext, List<Column> mlist) {
        super(mContext,mlist,false);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.member_column_list_item_left;
    }
}
