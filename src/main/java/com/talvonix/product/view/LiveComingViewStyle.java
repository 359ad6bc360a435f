/*
 * Builds a list header in code: a fixed title line, then one text row per live joining the live's
 * title and its start time, formatted by DateUtils.getFormatTime2, with two spaces. A null list
 * leaves only the title line, and a tap anywhere starts LiveNoticeActivity from the given context.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.product.home.bean.LiveNotivceModel;
import com.talvonix.product.home.ui.LiveNoticeActivity;
import com.talvonix.product.util.DateUtils;

import java.util.ArrayList;

/**
 * List header of the coming lives: a "直播预告" line and one row (title, start time) per live.
 * A tap opens the live notice list.
 */
public class LiveComingViewStyle extends LinearLayout {

    public LiveComingViewStyle(final Context context, ArrayList<LiveNotivceModel> lives) {
        super(context);
        setOrientation(VERTICAL);
        // 10dp of padding around the header, converted with truncation; each row adds half of it
        // above its line.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        setPadding(pad, pad, pad, pad);
        TextView header = new TextView(context);
        header.setText("直播预告");
        header.setTextSize(16);
        addView(header);
        if (lives != null) {
            for (LiveNotivceModel live : lives) {
                TextView row = new TextView(context);
                row.setPadding(0, pad / 2, 0, 0);
                row.setText(live.getTitle() + "  " + DateUtils.getFormatTime2(live.getStartTime()));
                addView(row);
            }
        }
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, LiveNoticeActivity.class));
            }
        });
    }
}
