/*
 * Plain message object: an int code and a text, both public and changeable after construction.
 */
package com.talvonix.product.memberCenter.model;

/**
 * Posted by the font screen; type 1 asks the font list to refresh.
 */
public class FontEvent {
    public int type;
    public String message;

    public FontEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
