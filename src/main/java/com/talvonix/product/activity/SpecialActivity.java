/*
 * Opens the ColumnActivity screen with listType forced to 2 in the launching intent, set before
 * the parent's onCreate runs.
 */
package com.talvonix.product.activity;

import android.os.Bundle;

/**
 * A special (subject) resource: the column list screen in its subject mode (getSubjectArticles
 * for "colId"), titled "title".
 */
public class SpecialActivity extends ColumnActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("listType", 2);
        super.onCreate(savedInstanceState);
    }
}
