/*
 * onFail takes the same type T as onSuccess, so an error must be expressed as a T.
 */
package com.talvonix.product.digital.model;

/**
 * Result callback of the services: onStart before a request goes out, then onSuccess with the
 * result or onFail with the error (or the failed response).
 */
public interface CallBackListener<T> {
    void onStart();

    void onSuccess(T result);

    void onFail(T error);
}
