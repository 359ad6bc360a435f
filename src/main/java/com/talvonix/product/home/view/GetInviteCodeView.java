/*
 * One callback; implementers must test the code for null.
 */
package com.talvonix.product.home.view;

/**
 * 获取邀请码，失败时回传 null
 */
public interface GetInviteCodeView {

    void getInviteCode(String code);
}
