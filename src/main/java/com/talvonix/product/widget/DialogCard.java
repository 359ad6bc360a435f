/*
 * Builds a dialog layout in code and wires its buttons. The constructor lays out a vertical card
 * holding a title, then a horizontal row of two buttons, and puts the card in a Dialog. addBody
 * and addInput insert content just above the button row, and bind gives a button its text and a
 * click handler that can also dismiss the dialog. Fields are package-visible so each dialog class
 * can hide or fill the title and buttons itself; nothing here hides them, so they start visible
 * and empty.
 */
package com.talvonix.product.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The card the dialogs built in code share (AlertDialog, ModifyAlerDialog, UpdateUserAlerDialog,
 * UpdateSexDialog): a white rounded card, 80% of the screen wide, with a title, the dialog's own
 * body and a row of two buttons (negative, positive).
 */
class DialogCard {
    final int pad;
    final Dialog dialog;
    final TextView titleView;
    final TextView negButton;
    final TextView posButton;
    private final LinearLayout root;

    DialogCard(Context context) {
        float d = context.getResources().getDisplayMetrics().density;
        // 16dp in pixels, for example 32px at density 2; it spaces the title, buttons and input,
        // and callers reuse it.
        pad = (int) (16 * d);
        root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(8 * d);
        root.setBackground(bg);
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        titleView.setGravity(Gravity.CENTER);
        titleView.setPadding(pad, pad, pad, 0);
        root.addView(titleView);
        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        negButton = button(context, buttons);
        posButton = button(context, buttons);
        root.addView(buttons);
        dialog = new Dialog(context);
        // Window features must be requested before content is set, so this has to precede
        // setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The card is 80% of the screen width in pixels, for example 864px on a 1080px screen, and
        // as tall as its content.
        dialog.setContentView(root, new ViewGroup.LayoutParams(
                (int) (context.getResources().getDisplayMetrics().widthPixels * 0.8f),
                ViewGroup.LayoutParams.WRAP_CONTENT));
        if (dialog.getWindow() != null) {
            // A transparent window background lets the rounded white card show without the
            // window's own frame behind it.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
    }

    private TextView button(Context context, LinearLayout row) {
        TextView b = new TextView(context);
        b.setGravity(Gravity.CENTER);
        b.setPadding(pad, pad, pad, pad);
        b.setTextSize(16);
        // Zero width with weight 1 makes the visible buttons share the row equally, and a GONE
        // button takes no share. The negative button is added first, so it sits on the left.
        row.addView(b, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return b;
    }

    /** Puts the dialog's own body between the title and the buttons. */
    void addBody(View body) {
        // The button row is always the last child, so index childCount-1 places the body just
        // before it; several bodies keep the order they were added.
        root.addView(body, root.getChildCount() - 1);
    }

    /** Puts a one-line input between the title and the buttons. */
    EditText addInput(Context context) {
        EditText editText = new EditText(context);
        editText.setSingleLine(true);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.setMargins(pad, pad, pad, pad);
        // Uses the same insertion point as addBody, full width with a 16dp margin on every side.
        root.addView(editText, root.getChildCount() - 1, lp);
        return editText;
    }

    void setTitle(String title) {
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
    }

    /** Shows the button with its text; a click runs the action, then closes the dialog when dismiss is set. */
    void bind(TextView button, String text, final View.OnClickListener action, final boolean dismiss) {
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // A new listener replaces any earlier one, so binding the same button twice keeps only the
        // last action.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null action is allowed, and the click can still dismiss.
                if (action != null) {
                    action.onClick(v);
                }
                if (dismiss) {
                    dialog.dismiss();
                }
            }
        });
    }
}
