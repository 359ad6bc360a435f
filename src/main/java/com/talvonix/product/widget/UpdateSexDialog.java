/*
 * Builds a dialog on a DialogCard whose body is a horizontal radio group with two options. builder
 * must run first, because setTitle, the button setters and show all use the card it creates. The
 * positive listener reads the radio buttons only when it is tapped, so it reports the choice at
 * that moment.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

/**
 * Sex picker dialog. The positive button hands the chosen sex code ("200" male, "201" female,
 * "" none chosen) to onItemClick and closes the dialog.
 */
public class UpdateSexDialog {
    private final Context context;
    private DialogCard card;
    private RadioButton male;
    private RadioButton female;

    public UpdateSexDialog(Context context) {
        this.context = context;
    }

    public UpdateSexDialog builder() {
        card = new DialogCard(context);
        // Both buttons sit in one RadioGroup, so checking one unchecks the other. Neither is
        // checked at the start.
        RadioGroup group = new RadioGroup(context);
        group.setOrientation(RadioGroup.HORIZONTAL);
        group.setGravity(Gravity.CENTER);
        // Reuses the card's pad value so the options line up with the card's own spacing.
        group.setPadding(card.pad, card.pad, card.pad, card.pad);
        male = new RadioButton(context);
        male.setText("男");
        group.addView(male);
        female = new RadioButton(context);
        female.setText("女");
        group.addView(female);
        card.addBody(group);
        return this;
    }

    public UpdateSexDialog setTitle(String title) {
        card.setTitle(title);
        return this;
    }

    public UpdateSexDialog setPositiveButton(String text, final onItemClick listener) {
        card.bind(card.posButton, text, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // With neither option checked the listener gets an empty string, so callers
                    // must treat "" as no choice.
                    listener.OnClick(male.isChecked() ? "200" : female.isChecked() ? "201" : "");
                }
            }
        }, true);
        return this;
    }

    public UpdateSexDialog setNegativeButton(String text, final View.OnClickListener listener) {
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
