/*
 * Builds a dialog on a DialogCard holding one EditText made by addInput. builder must run before
 * every other call, because each one uses the card or field it sets. setContent and setInputType
 * return nothing, so either one ends a call chain.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.EditText;

/**
 * Dialog with one line of input. The positive button hands the text to onItemClick and closes
 * the dialog.
 */
public class UpdateUserAlerDialog {
    /**
     * Input type that brings up an email keyboard; pass it to setInputType.
     */
    public static final int INPUT_EMAIL_TYPE = InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS;
    private final Context context;
    private DialogCard card;
    private EditText editText;

    public UpdateUserAlerDialog(Context context) {
        this.context = context;
    }

    public UpdateUserAlerDialog builder() {
        card = new DialogCard(context);
        editText = card.addInput(context);
        return this;
    }

    public UpdateUserAlerDialog setTitle(String title) {
        card.setTitle(title);
        return this;
    }

    public void setContent(String content) {
        editText.setText(content);
        if (content != null) {
            // Puts the cursor after the preset text so typing continues it; null skips this.
            editText.setSelection(content.length());
        }
    }

    public void setInputType(int inputType) {
        editText.setInputType(inputType);
    }

    public UpdateUserAlerDialog setPositiveButton(String text, final onItemClick listener) {
        card.bind(card.posButton, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // Spaces around the text are trimmed, so an empty or blank field gives an
                    // empty string.
                    listener.OnClick(editText.getText().toString().trim());
                }
            }
        }, true);
        return this;
    }

    public UpdateUserAlerDialog setNegativeButton(String text, final View.OnClickListener listener) {
        card.bind(card.negButton, text, listener, true);
        return this;
    }

    public void show() {
        card.dialog.show();
    }

    public interface onItemClick {
        void OnClick(String text);
    }
}
