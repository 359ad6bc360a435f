/*
 * A TextView whose text color follows its enabled state: white when enabled, a light cream
 * rgb(255, 246, 222) when disabled. The color changes only when setEnabled is called, not at
 * construction.
 */
package com.talvonix.product.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.TextView;

public class TextButton extends TextView {

    private int regularColor = Color.rgb(255, 246, 222);
    private int selectedColor = Color.WHITE;

    public TextButton(Context context) {
        super(context);
    }

    public TextButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TextButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The state is stored first, and then the matching color is applied.
        super.setEnabled(enabled);
        if (enabled) {
            selected();
        } else {
            unSelected();
        }
    }

    private void selected() {
        setTextColor(selectedColor);
    }

    private void unSelected() {
        setTextColor(regularColor);
    }
}
