/*
 * Holds an int code and a text in public fields, set once by the constructor but still writable
 * afterward.
 */
package com.talvonix.product.memberCenter.model;

/**
 * Posted when a display setting changes; type 2 is a font change, message the font's name.
 */
public class TypeMessageEvent {
    public int type;
    public String message;

    public TypeMessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
