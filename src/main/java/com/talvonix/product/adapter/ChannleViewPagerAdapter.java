/*
 * Pages one ChannelFragment per top column in the list. Each tab is titled with the column name,
 * and each fragment gets the column id as a "type" string argument. Page count and titles are read
 * live from the list.
 */
package com.talvonix.product.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talvonix.product.bean.ChannelBean;
import com.talvonix.product.fragment.ChannelFragment;

import java.util.List;

public class ChannleViewPagerAdapter extends FragmentStatePagerAdapter {

    private FragmentManager fm;
    private List<ChannelBean.DataBean.TopColumnsBean> lists;

    public ChannleViewPagerAdapter(FragmentManager fm, List<ChannelBean.DataBean.TopColumnsBean> lists) {
        super(fm);
        this.fm = fm;
        this.lists = lists;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return lists.get(position).getColumnName();
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // Concatenating with "" turns the numeric id into text, for example id 12 becomes "12".
        bundle.putString("type", "" + lists.get(position).getColumnId());
        return ChannelFragment.newInstance(bundle);
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged rebuilds all
        // fragments from the current list.
        return POSITION_NONE;
    }
}
