/*
 * Two no-argument hooks for pausing and resuming scrolling content.
 */
package com.talvonix.product.home.ui.newsFragments;

/**
 * 页面里有滚动（跑马灯）内容的栏目页：切走时暂停，切回时继续
 */
public interface MarquessListener {

    void pause();

    void startPlay();
}
