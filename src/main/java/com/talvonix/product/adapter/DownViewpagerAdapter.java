/*
 * Pager with two fixed pages: finished downloads at position 0 and in-progress downloads at
 * position 1, each created without arguments. The list only supplies the page count; its strings
 * are not read here.
 */
package com.talvonix.product.adapter;

import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talvonix.product.fragment.DownFinishFragment;
import com.talvonix.product.fragment.DownLoadingFragment;

import java.util.List;

public class DownViewpagerAdapter extends FragmentStatePagerAdapter {
    private List<String> list;


    public DownViewpagerAdapter(FragmentManager fm, List<String> list) {
        super(fm);
        this.list = list;

    }


    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 or 1 falls through to null.
        switch (position) {
            case 0:
                return DownFinishFragment.newInstance(null);
            case 1:
                return DownLoadingFragment.newInstance(null);
        }

        return null;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Reporting POSITION_NONE makes notifyDataSetChanged recreate both fragments.
        return POSITION_NONE;
    }
}
