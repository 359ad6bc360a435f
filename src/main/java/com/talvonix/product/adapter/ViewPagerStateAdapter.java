/*
 * Pages local shelf content by kind. Each position receives its own book list as a serializable
 * "BookList" argument. Positions 0 to 3 map to LocalBookFragment, LocalAudioFragment,
 * LocalQiKanFragment and LocalVideoFragment. setLists swaps the lists in place and, together with
 * POSITION_NONE, makes the pager rebuild every page with the new data.
 */
package com.talvonix.product.adapter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.talvonix.product.book.bean.Book;
import com.talvonix.product.shelf.LocalAudioFragment;
import com.talvonix.product.shelf.LocalBookFragment;
import com.talvonix.product.shelf.LocalQiKanFragment;
import com.talvonix.product.shelf.LocalVideoFragment;

import java.util.ArrayList;
import java.util.List;

public class ViewPagerStateAdapter extends FragmentStatePagerAdapter {
    private List<ArrayList<Book>> lists;

    public ViewPagerStateAdapter(FragmentManager fm, List<ArrayList<Book>> lists) {
        super(fm);
        this.lists = lists;

    }


    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        // The bundle is filled before the switch, so a position above 3 still reads
        // lists.get(position) before returning null.
        bundle.putSerializable("BookList", lists.get(position));
        switch (position) {
            case 0:
                return LocalBookFragment.newInstance(bundle);
            case 1:
                return LocalAudioFragment.newInstance(bundle);
            case 2:
                return LocalQiKanFragment.newInstance(bundle);
            case 3:
                return LocalVideoFragment.newInstance(bundle);

        }

        return null;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    public void setLists(List<ArrayList<Book>> newLists){
            // The list object given to the constructor is cleared and refilled, so the caller's
            // list changes too. If newLists is that same object, clear empties it and nothing is
            // added.
            lists.clear();
            lists.addAll(newLists);
            notifyDataSetChanged();

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // Every page is reported as changed, so notifyDataSetChanged replaces each fragment with
        // one built from the current lists.
        return POSITION_NONE;
    }




}
