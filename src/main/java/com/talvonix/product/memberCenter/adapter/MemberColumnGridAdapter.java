/*
 * Same member column list as MemberColumnAdapter, built with its two-argument constructor (isDel
 * true) and using the member_column_list_item_grid row layout.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;

import com.talvonix.product.R;
import com.talvonix.product.bean.Column;

import java.util.List;

public class MemberColumnGridAdapter extends MemberColumnAdapter{

    public MemberColumnGridAdapter(Context mContext, List<Column> mlist) {
        super(mContext, mlist);
    }

    @Override
    protected int getLayoutId(){
        return R.layout.member_column_list_item_grid;
    }

}
