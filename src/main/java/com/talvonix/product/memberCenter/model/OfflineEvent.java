/*
 * Has the same int-plus-text shape as the other event classes; both fields are public and can be
 * changed after posting.
 */
package com.talvonix.product.memberCenter.model;

/**
 * Posted by the offline download screen; type -1 (two seconds after a news download finished) hides the downloaded count.
 */
public class OfflineEvent {
    public int type;
    public String message;

    public OfflineEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
