/*
 * Subclasses supply an item's text, a factory for letter-row items and views for both row kinds.
 * This class builds the mixed list and picks the view through isLetter. setContainerList fills 27
 * buckets in a fixed order, drops the empty ones, and records where each letter row lands so
 * getIndex answers by map lookup.
 */
package com.talvonix.product.view.letter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Adapter of an alphabetical list: setContainerList groups the items under letter rows (A-Z, then
 * '#' for names that start with no letter) by the first pinyin letter of getItemString. `list`
 * holds the letter rows (made by create) and the item rows in display order.
 */
public abstract class LetterBaseListAdapter<T> extends BaseAdapter {
    private static final int TYPE_LETTER = 0;
    private static final int TYPE_CONTAINER = 1;
    protected List<T> list = new ArrayList<T>();
    /**
     * Maps each letter to its row's position in list. Only letters with at least one item are
     * present.
     */
    private final Map<Character, Integer> letterPositions = new HashMap<Character, Integer>();

    public void setContainerList(List<T> items) {
        // The LinkedHashMap keeps insertion order A to Z, then '#', which becomes the section
        // order. Items keep their input order inside a bucket.
        Map<Character, List<T>> groups = new LinkedHashMap<Character, List<T>>();
        for (char c = 'A'; c <= 'Z'; c++) {
            groups.put(c, new ArrayList<T>());
        }
        groups.put('#', new ArrayList<T>());
        for (T item : items) {
            groups.get(letterOf(getItemString(item))).add(item);
        }
        list.clear();
        letterPositions.clear();
        for (Map.Entry<Character, List<T>> group : groups.entrySet()) {
            if (group.getValue().isEmpty()) {
                continue;
            }
            // The position is recorded before the letter row is added. With 2 items under A and 1
            // under C, A maps to 0 and C maps to 3.
            letterPositions.put(group.getKey(), list.size());
            list.add(create(group.getKey()));
            list.addAll(group.getValue());
        }
        notifyDataSetChanged();
    }

    private static char letterOf(String name) {
        if (name == null || name.isEmpty()) {
            return '#';
        }
        String spell = LetterUtil.converterToFirstSpell(name);
        // The first character of the converted spelling decides the bucket. After upper-casing,
        // anything outside A-Z, or an empty result, goes to '#'.
        char c = spell.isEmpty() ? '#' : Character.toUpperCase(spell.charAt(0));
        return c >= 'A' && c <= 'Z' ? c : '#';
    }

    /** Position of the letter row, or -1 when no item starts with that letter. */
    public int getIndex(char letter) {
        Integer position = letterPositions.get(letter);
        return position == null ? -1 : position;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        return isLetter(list.get(position)) ? TYPE_LETTER : TYPE_CONTAINER;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (isLetter(list.get(position))) {
            return getLetterView(position, convertView, parent);
        }
        return getContainerView(position, convertView, parent);
    }

    public abstract String getItemString(T item);

    public abstract T create(char letter);

    public abstract boolean isLetter(T item);

    public abstract View getLetterView(int position, View convertView, ViewGroup parent);

    public abstract View getContainerView(int position, View convertView, ViewGroup parent);
}
