/*
 * Declares what the e-paper home needs from its presenter: attaching and detaching an IEpaperView,
 * starting with a view mode and an issue, and loading an issue's pages.
 */
package com.talvonix.product.digital.epaper.p;

import com.talvonix.product.digital.epaper.v.IEpaperView;

/**
 * Presenter of the e-paper home: loads the paper list and the pages of an issue.
 */
public interface IEpaperPresenter {
    /**
     * @param curView            1 for the page view, else the list view
     * @param curLayoutIdAndDate "paperId:date", or empty for the latest issue
     */
    void start(int curView, String curLayoutIdAndDate);

    void setView(IEpaperView view);

    void detachView();

    void loadPerEpaperLayout();
}
