/*
 * Holds an int code and a text in public fields; message may be null because the constructor does
 * not check it.
 */
package com.talvonix.product.memberCenter.model;

/**
 * Posted by the settings screens; type 1 means the cache was cleared.
 */
public class SettingMessageEvent {
    public int type;
    public String message;

    public SettingMessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
