/*
 * Two-field reply of the card-activation call; the caller tests code and shows msg on a refusal.
 */
package com.talvonix.product.digital.epaperhistory.bean;

import java.io.Serializable;

/**
 * Reply of amuc/api/pcard/activatePaperCard: code "1004" means the card was activated, any other
 * code is a refusal explained by msg.
 */
public class ActivateEcardResponse implements Serializable {
    public String code;
    public String msg;
}
