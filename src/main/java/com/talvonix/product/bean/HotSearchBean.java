/*
 * data is the list itself, with each entry holding one word, and it stays null when the answer has
 * none; callers iterate getData() and read getWord() from each entry.
 */
package com.talvonix.product.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Hot search words (getHotWordList): {data: [{word}]}.
 */
public class HotSearchBean implements Serializable {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {

        private String word;

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
