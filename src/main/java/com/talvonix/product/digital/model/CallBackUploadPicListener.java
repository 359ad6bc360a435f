/*
 * Upload counterpart of CallBackListener, with success and failure both typed T.
 */
package com.talvonix.product.digital.model;

/**
 * Progress of an image upload: onUploadStart, then onUploadSuccess with the reply or
 * onUploadFail with the error.
 */
public interface CallBackUploadPicListener<T> {
    void onUploadStart();

    void onUploadSuccess(T result);

    void onUploadFail(T error);
}
