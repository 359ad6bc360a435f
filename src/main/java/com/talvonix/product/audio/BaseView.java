/*
 * Lets a view receive the presenter that drives it.
 */
package com.talvonix.product.audio;

public interface BaseView<T> {
    void setPresenter(T presenter);
}
