/*
 * Callbacks through which the e-paper presenter drives its screen: loading state, errors, a
 * refresh keyed by layout id and date, and content.
 */
package com.talvonix.product.digital.epaper.v;

/**
 * The e-paper home as its presenter sees it.
 */
public interface IEpaperView {
    void setLoading(boolean loading);

    void showError(Throwable exception);

    void refreshView(String curLayoutIdAndDate);

    /**
     * @param status 1 shows the page view, else the list view
     */
    void setView(Object obj, int status);

    void swichView(boolean isLayout);
}
