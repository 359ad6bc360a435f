/*
 * Callbacks through which SLDialog hands each button view to the caller once, when that button is
 * set, not on each click.
 */
package com.talvonix.product.util.ui;

import android.view.View;

/**
 * Receives SLDialog's buttons as the dialog sets them up, to attach their click handling: left is
 * the positive button, right the negative one.
 */
public interface SLDialogClickListener {

    void leftButtonClick(View v);

    void rightButtonClick(View v);
}
