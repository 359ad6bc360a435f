/*
 * Carries a single edit-mode flag, which is false until setEdit is called.
 */
package com.talvonix.product.shelf;

/**
 * Posted when a shelf list enters (edit = true) or leaves edit mode.
 */
public class EditEven {
    private boolean edit;

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }
}
