/*
 * Builds a confirm dialog on a shared DialogCard. builder() creates the card and hides the title,
 * the message and both buttons, and each setter then reveals only the part it fills before show()
 * displays the card's Dialog. Every setter and show() use the card made in builder(), so builder()
 * has to be called first.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Confirm dialog: new AlertDialog(ctx).builder().setTitle(..).setMsg(..).setPositiveButton(..)
 * .setNegativeButton(..).show(). Either button runs its listener and closes the dialog.
 */
public class AlertDialog {
    private final Context context;
    private DialogCard card;
    private TextView msgView;

    public AlertDialog(Context context) {
        this.context = context;
    }

    public AlertDialog builder() {
        card = new DialogCard(context);
        // GONE parts take no room, so a dialog with only one button set gives that button the
        // whole row.
        card.titleView.setVisibility(View.GONE);
        card.negButton.setVisibility(View.GONE);
        card.posButton.setVisibility(View.GONE);
        msgView = new TextView(context);
        msgView.setTextSize(15);
        msgView.setGravity(Gravity.CENTER);
        msgView.setPadding(card.pad, card.pad, card.pad, card.pad);
        msgView.setVisibility(View.GONE);
        // addBody inserts the message just above the button row, below the title.
        card.addBody(msgView);
        return this;
    }

    public AlertDialog setTitle(String title) {
        card.setTitle(title);
        return this;
    }

    public AlertDialog setMsg(String msg) {
        msgView.setText(msg);
        msgView.setVisibility(View.VISIBLE);
        return this;
    }

    public AlertDialog setPositiveButton(String text, final View.OnClickListener listener) {
        card.bind(card.posButton, text, listener, true);
        return this;
    }

    public AlertDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // Passing true makes the card dismiss after the listener runs, and a null listener only
        // dismisses.
        card.bind(card.negButton, text, listener, true);
        return this;
    }

    public void show() {
        card.dialog.show();
    }
}
