/*
 * Full-screen activity that fills its content view with an EpaperFragment given the "isActivity"
 * argument.
 */
package com.talvonix.product.digital.epaper.ui;

import android.os.Bundle;

import com.talvonix.product.digital.BaseFragmentActivity;

/**
 * E-paper as a screen of its own (column style 102): hosts EpaperFragment with its back button
 * shown ("isActivity").
 */
public class EpapaerActivity extends BaseFragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the fragment manager restores the existing fragment, so one is added only
        // on a fresh start; otherwise two copies would be stacked.
        if (savedInstanceState == null) {
            EpaperFragment fragment = new EpaperFragment();
            Bundle args = new Bundle();
            args.putBoolean("isActivity", true);
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction()
                    .replace(android.R.id.content, fragment).commit();
        }
    }
}
