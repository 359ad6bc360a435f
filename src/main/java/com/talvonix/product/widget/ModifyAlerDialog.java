/*
 * Builds a one-line input dialog on a DialogCard. builder() creates the card and inserts a
 * single-line EditText, the setters fill the title and buttons, and show and dismiss control the
 * card's Dialog. builder() has to run first, because every other method uses its card and field.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.view.View;
import android.widget.EditText;

/**
 * Dialog with one line of input. The positive button hands the text to onItemClick and leaves
 * the dialog open (the caller dismisses it once the text is accepted).
 */
public class ModifyAlerDialog {
    private final Context context;
    private DialogCard card;
    private EditText editText;

    public ModifyAlerDialog(Context context) {
        this.context = context;
    }

    public ModifyAlerDialog builder() {
        card = new DialogCard(context);
        editText = card.addInput(context);
        return this;
    }

    public ModifyAlerDialog setTitle(String title) {
        card.setTitle(title);
        return this;
    }

    public ModifyAlerDialog setPositiveButton(String text, final onItemClick listener) {
        card.bind(card.posButton, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The text is trimmed, so input of only spaces arrives as an empty string.
                    listener.OnClick(editText.getText().toString().trim());
                }
            }
        }, false);
        return this;
    }

    public ModifyAlerDialog setNegativeButton(String text, final View.OnClickListener listener) {
        // The negative button runs its listener, which may be null, and then dismisses.
        card.bind(card.negButton, text, listener, true);
        return this;
    }

    public void show() {
        card.dialog.show();
    }

    public void dismiss() {
        card.dialog.dismiss();
    }

    public interface onItemClick {
        void OnClick(String text);
    }
}
