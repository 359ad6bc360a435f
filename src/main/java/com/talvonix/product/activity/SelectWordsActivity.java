/*
 * Shows a book's chapter grid: the title is the name with the chapter total appended, and the grid
 * holds one numbered label per chapter from 1 to bookSum. Back simply finishes.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The chapter list of a book: "bookName" as the title and its "bookSum" chapters, numbered.
 */
public class SelectWordsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_words_activity);
        String bookName = getIntent().getStringExtra("bookName");
        int bookSum = getIntent().getIntExtra("bookSum", 0);
        TextView title = (TextView) findViewById(R.id.select_words_title);
        // A missing bookName shows only the count suffix instead of the text null.
        title.setText((bookName == null ? "" : bookName) + "（共" + bookSum + "章）");
        List<String> chapters = new ArrayList<>();
        // Labels start at 1: with a bookSum of 3 they are 第1章, 第2章 and 第3章. A count of 0 or less
        // leaves the grid empty.
        for (int i = 1; i <= bookSum; i++) {
            chapters.add("第" + i + "章");
        }
        GridView grid = (GridView) findViewById(R.id.select_words_grid);
        grid.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, chapters));
        findViewById(R.id.select_words_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
