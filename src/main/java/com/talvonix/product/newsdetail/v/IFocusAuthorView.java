/*
 * Three pairs of callbacks, a start and a result, for checking, adding and cancelling a follow;
 * the add and cancel results arrive as key-value maps.
 */
package com.talvonix.product.newsdetail.v;

import java.util.HashMap;

/**
 * 关注 / 取消关注记者
 */
public interface IFocusAuthorView {

    void getIsSubAuthorPre();

    void getIsSubAuthorResult(Boolean isSubscribed);

    void startAddFocusAuthor();

    void endAddFocusAuthor(HashMap<String, String> result);

    void startCancelFocusAuthor();

    void endCancelFocusAuthor(HashMap<String, String> result);
}
