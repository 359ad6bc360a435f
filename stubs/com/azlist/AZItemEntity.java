/*
 * Working replacement for the AZList library (not served by any registry): one entry of an A-Z
 * list, a value with the letter it is sorted under.
 */
package com.azlist;

public class AZItemEntity<T> {

    private T value;
    private String sortLetters;

    public T getValue() {
        return value;
    }

    public void setValue(T value) {
        this.value = value;
    }

    public String getSortLetters() {
        return sortLetters;
    }

    public void setSortLetters(String sortLetters) {
        this.sortLetters = sortLetters;
    }
}
