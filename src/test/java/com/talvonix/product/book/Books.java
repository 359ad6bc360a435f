/*
 * Helpers the book tests share: creating the shelf tables through a throwaway activity, sleeping
 * past the double-tap guard, and finding and tapping list rows. row walks the view tree
 * depth-first and returns the deepest list row that holds the text. tapRow then sends the tap
 * through the list when the row sits in an AbsListView.
 */
package com.talvonix.product.book;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.talvonix.product.host.AppHost;
import com.talvonix.product.shelf.ShelvesDataManager;

import org.robolectric.Robolectric;

/** What the book tests share: the shelf's tables, the tap guard, rows of the lists. */
public final class Books {
    private Books() {
    }

    /** The shelf's tables, which the home screen creates when the app starts. */
    public static void shelfTables() {
        ShelvesDataManager.detectAndCreateBookTable(Robolectric.buildActivity(Activity.class).setup().get());
    }

    /** Waits out the app's guard against double taps (ColumnUtils.isFastClick: 1 s of wall time). */
    public static void nextTap() throws InterruptedException {
        // The extra 50 ms past the 1 s guard keeps the next tap from landing exactly on the limit.
        Thread.sleep(1050);
    }

    /** The innermost row of a list on the screen that shows the given text. */
    public static View row(Activity activity, String text) {
        return row(activity.getWindow().getDecorView(), text);
    }

    /**
     * Returns null when no list row under v holds the text, so callers must check before using the
     * result.
     */
    public static View row(View v, String text) {
        // At a list, the first child whose texts contain the text wins; if that child is a group,
        // the search goes on inside it, so a row of a nested list is preferred over the outer row.
        if (v instanceof RecyclerView || v instanceof AbsListView) {
            ViewGroup r = (ViewGroup) v;
            for (int i = 0; i < r.getChildCount(); i++) {
                if (AppHost.textsOf(r.getChildAt(i)).contains(text)) {
                    View inner = r.getChildAt(i) instanceof ViewGroup ? row(r.getChildAt(i), text) : null;
                    return inner != null ? inner : r.getChildAt(i);
                }
            }
        }
        // Any group, including a list whose direct children did not match, is searched child by
        // child, and the first hit in child order is returned.
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View f = row(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** Taps a list row: its item click listener runs as for a finger's tap. */
    public static void tapRow(View row) {
        // On an AbsListView, performClick on the row alone does not reach the OnItemClickListener;
        // performItemClick with the row's adapter position and id does.
        if (row.getParent() instanceof AbsListView) {
            AbsListView list = (AbsListView) row.getParent();
            int pos = list.getPositionForView(row);
            list.performItemClick(row, pos, list.getItemIdAtPosition(pos));
        } else {
            row.performClick();
        }
    }
}
