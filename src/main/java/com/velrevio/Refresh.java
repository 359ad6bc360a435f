/*
 * A single-method callback with no arguments, called to make the implementer redraw.
 */
package com.velrevio;

/**
 * A reader panel that can redraw itself when the reading position changes.
 */
public interface Refresh {
    void refresh();
}
