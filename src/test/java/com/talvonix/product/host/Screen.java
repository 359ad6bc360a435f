/*
 * Helpers that walk a window's view tree for tests. They find text and list rows, tap views, and
 * check where views sit and what they draw. Every walk skips a view that is not VISIBLE, together
 * with its subtree, and goes depth first in child order, so the first match found wins. List rows
 * are asked of each list's adapter instead of read from the laid-out children. The geometry checks
 * chain (bounded calls scrolledTo, scrolledTo and inside call whole) and throw AssertionError with
 * the view's name and sizes. The picture helpers draw a drawable into a bitmap so pixels can be
 * tested.
 */
package com.talvonix.product.host;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** Finding a view on a screen by the text it shows, and tapping it (or the row holding it). */
public final class Screen {
    private Screen() {
    }

    /**
     * Returns the first TextView, depth first, whose trimmed text equals the wanted text exactly,
     * or null. A shown text of " 提交 " matches "提交", but "提交中" does not.
     */
    public static TextView text(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            // Children are tried in order and the first hit returns, so an earlier sibling wins
            // over a later one with the same text.
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /**
     * The texts of every row of every list on the screen (ListView, GridView, RecyclerView), whether
     * or not the row is scrolled into view: each row is built by the list's own adapter.
     */
    public static java.util.List<String> rows(View root) {
        java.util.List<String> out = new java.util.ArrayList<>();
        rows(root, out);
        return out;
    }

    /**
     * Fills out in tree order. A list's rows are collected in place of its own children, which is
     * why each list branch returns.
     */
    private static void rows(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        // One getView per position with no convertView builds every row the adapter has, including
        // those scrolled out of view. A null adapter gives no rows.
        if (v instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
            android.widget.Adapter a = list.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                View row = a.getView(i, null, list);
                if (row != null) {
                    collect(row, out);
                }
            }
            return;
        }
        // Does what the list does when it shows a row: it creates a holder for the position's view
        // type and binds it to that position. The cast is unchecked because the adapter's holder
        // type is not known here.
        if (v instanceof android.support.v7.widget.RecyclerView) {
            android.support.v7.widget.RecyclerView r = (android.support.v7.widget.RecyclerView) v;
            @SuppressWarnings("unchecked")
            android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder> a =
                    (android.support.v7.widget.RecyclerView.Adapter<android.support.v7.widget.RecyclerView.ViewHolder>) r.getAdapter();
            for (int i = 0; a != null && i < a.getItemCount(); i++) {
                android.support.v7.widget.RecyclerView.ViewHolder h = a.createViewHolder(r, a.getItemViewType(i));
                a.bindViewHolder(h, i);
                collect(h.itemView, out);
            }
            return;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                rows(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Adds every non-blank trimmed text of a row, in tree order. A row that shows a title and a
     * summary therefore adds two entries.
     */
    private static void collect(View v, java.util.List<String> out) {
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            String t = String.valueOf(((TextView) v).getText()).trim();
            if (!t.isEmpty()) {
                out.add(t);
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /** The row (built by its list's adapter) that shows the text, so its buttons can be tapped. */
    public static View row(Activity activity, String text) {
        // Searches from the decor view. On failure the message lists every row text so the missing
        // one can be compared.
        View r = row(activity.getWindow().getDecorView(), text);
        if (r == null) {
            throw new AssertionError("no row \"" + text + "\" in " + rows(activity));
        }
        return r;
    }

    /**
     * Only AdapterView lists are searched here, not RecyclerView. The result is the view the
     * adapter returns for the first position whose tree holds the text.
     */
    private static View row(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (v instanceof android.widget.AdapterView) {
            android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) v;
            android.widget.Adapter a = list.getAdapter();
            for (int i = 0; a != null && i < a.getCount(); i++) {
                View r = a.getView(i, null, list);
                if (r != null && text(r, text) != null) {
                    return r;
                }
            }
            // The list's subtree ends here either way. When no row matches, the caller goes on
            // with the list's later siblings.
            return null;
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                View r = row(g.getChildAt(i), text);
                if (r != null) {
                    return r;
                }
            }
        }
        return null;
    }

    /** Rows of the lists on an activity's window. */
    public static java.util.List<String> rows(Activity activity) {
        return rows(activity.getWindow().getDecorView());
    }

    /**
     * Opens a column the way a column tab does: ColumnFragmentActivity with the column, which hosts
     * the fragment ColumnUtils.getMainFragment picks for its style; extras go to the fragment.
     */
    public static Activity column(int id, String name, int style, android.os.Bundle extras) throws Exception {
        // Called before anything else, as every other entry point in these helpers does before it
        // starts a screen.
        AppHost.server();
        com.talvonix.product.bean.Column c = new com.talvonix.product.bean.Column();
        c.setColumnId(id);
        c.setColumnName(name);
        c.setColumnStyle(style);
        android.content.Intent i = new android.content.Intent(AppHost.app(), com.talvonix.product.home.ui.ColumnFragmentActivity.class);
        if (extras != null) {
            i.putExtras(extras);
        }
        i.putExtra("column", c);
        // what ColumnUtils.getMainFragment gives a column tab's fragment
        i.putExtra("thisAttID", id).putExtra("theParentColumnName", name).putExtra("theParentColumnID", id);
        // The launched activity gets 2500 of AppHost.run's time before it is returned, so the
        // column's fragment has had that long to load its list.
        Activity a = AppHost.launch(i);
        AppHost.run(2500);
        return a;
    }

    /** Chooses an entry of a drop-down picker the way a person does: opens it and taps the row. */
    public static void pick(com.talvonix.product.view.nicespinner.NiceSpinner spinner, int position) throws Exception {
        // The click comes first, so the picker's private popup list is open when the item click is
        // delivered to it. Reading the field by name throws NoSuchFieldException if the spinner
        // has no field called popup.
        spinner.performClick();
        java.lang.reflect.Field f = spinner.getClass().getDeclaredField("popup");
        f.setAccessible(true);
        ((android.widget.ListPopupWindow) f.get(spinner)).performItemClick(position);
    }

    /**
     * The picture a view shows (an ImageView's image, else its background), drawn at its own size or the
     * view's; needs GraphicsMode NATIVE.
     */
    public static android.graphics.Bitmap picture(View v) {
        // The view must have an ImageView drawable or a background. An ImageView without a
        // drawable falls back to its background.
        android.graphics.drawable.Drawable d = v instanceof android.widget.ImageView && ((android.widget.ImageView) v).getDrawable() != null
                ? ((android.widget.ImageView) v).getDrawable() : v.getBackground();
        // a copy, so the view's own picture keeps its bounds
        d = d.getConstantState() != null ? d.getConstantState().newDrawable() : d;
        // The size is the drawable's own size if it has one, else the view's size, but at least 24
        // px. For example, a plain colour background (no intrinsic size) on a 0x0 view is drawn at
        // 24x24.
        int w = d.getIntrinsicWidth() > 0 ? d.getIntrinsicWidth() : Math.max(v.getWidth(), 24);
        int h = d.getIntrinsicHeight() > 0 ? d.getIntrinsicHeight() : Math.max(v.getHeight(), 24);
        android.graphics.Bitmap b = android.graphics.Bitmap.createBitmap(w, h, android.graphics.Bitmap.Config.ARGB_8888);
        d.setBounds(0, 0, w, h);
        d.draw(new android.graphics.Canvas(b));
        return b;
    }

    /** The leftmost drawn column of a picture's row (its width if the row is empty). */
    private static int left(android.graphics.Bitmap b, int y) {
        // A pixel counts as drawn when its alpha is at least 128. A fully transparent row of a
        // 40-px-wide picture returns 40.
        int x = 0;
        while (x < b.getWidth() && android.graphics.Color.alpha(b.getPixel(x, y)) < 128) {
            x++;
        }
        return x;
    }

    /** A shape, not a filled block: its corners are empty while its middle is drawn. */
    public static boolean shaped(android.graphics.Bitmap b) {
        // The top-left and bottom-left pixels must be empty, and the middle row must have a drawn
        // pixel. A filled rectangle fails on its top row, because left returns 0 there.
        return left(b, 0) > 0 && left(b, b.getHeight() - 1) > 0 && left(b, b.getHeight() / 2) < b.getWidth();
    }

    /** A shape whose tip points left: its middle row reaches further left than its upper and lower quarters. */
    public static boolean pointsLeft(android.graphics.Bitmap b) {
        // For a left arrow 40 px high whose tip starts at x 2 on row 20 and whose rows 10 and 30
        // start at x 12, the tip check is 2 < 12 on both sides, so it is true. The row indexes use
        // integer division.
        int mid = left(b, b.getHeight() / 2);
        return mid < left(b, b.getHeight() / 4) && mid < left(b, b.getHeight() * 3 / 4);
    }

    /**
     * The contrast ratio (WCAG) of a text's colour against the colour behind its middle: the first drawn
     * background of the text or its parents, else the window's white; needs GraphicsMode NATIVE.
     */
    public static double contrast(TextView t) {
        int behind = android.graphics.Color.WHITE;
        // Walks from the text up through its parents and stops when a parent is not a View.
        // Backgrounds that are mostly transparent at their centre are passed over.
        for (View v = t; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
            if (v.getBackground() != null) {
                android.graphics.Bitmap b = picture(v);
                // Samples the centre of the background's own drawing, not the pixel under the
                // text's position in the window.
                int c = b.getPixel(b.getWidth() / 2, b.getHeight() / 2);
                if (android.graphics.Color.alpha(c) >= 128) {
                    behind = c;
                    break;
                }
            }
        }
        // The text colour's alpha plays no part. Only its red, green and blue go into the
        // luminance.
        return contrast(t.getCurrentTextColor(), behind);
    }

    private static double contrast(int a, int b) {
        double la = luminance(a) + 0.05, lb = luminance(b) + 0.05;
        // Larger over smaller, so the order of the two colours does not matter and the result is
        // at least 1. Black on white gives 1.05 / 0.05 = 21.
        return Math.max(la, lb) / Math.min(la, lb);
    }

    private static double luminance(int c) {
        double l = 0;
        int[] parts = {android.graphics.Color.red(c), android.graphics.Color.green(c), android.graphics.Color.blue(c)};
        double[] weights = {0.2126, 0.7152, 0.0722};
        for (int i = 0; i < 3; i++) {
            double s = parts[i] / 255.0;
            // Turns each channel into linear light before weighting. Pure white gives 1 per
            // channel, and the weights sum to 1.0.
            l += weights[i] * (s <= 0.03928 ? s / 12.92 : Math.pow((s + 0.055) / 1.055, 2.4));
        }
        return l;
    }

    /**
     * What a person needs to see a view: seen whole (see {@link #whole}) and inside the area (a window, or the part
     * of it that shows the view); its {left, top, right, bottom} in the window.
     */
    public static int[] inside(View v, View area) {
        // The view must first be seen whole. The area test then compares window coordinates, and
        // edges that touch still count as inside.
        whole(v);
        int[] at = new int[2];
        int[] box = new int[2];
        v.getLocationInWindow(at);
        area.getLocationInWindow(box);
        if (at[0] < box[0] || at[1] < box[1] || at[0] + v.getWidth() > box[0] + area.getWidth() || at[1] + v.getHeight() > box[1] + area.getHeight()) {
            throw new AssertionError(name(v) + " at " + at[0] + "," + at[1] + " " + v.getWidth() + "x" + v.getHeight()
                    + " outside " + box[0] + "," + box[1] + " " + area.getWidth() + "x" + area.getHeight());
        }
        // A view at 10,20 that is 100x40 gives {10, 20, 110, 60}.
        return new int[]{at[0], at[1], at[0] + v.getWidth(), at[1] + v.getHeight()};
    }

    /** {@link #inside} its window. */
    public static int[] inWindow(View v) {
        // The view's root view is used as the area, which makes the window's own bounds the limit.
        return inside(v, v.getRootView());
    }

    /** Taps the view showing the text, or the nearest parent that handles taps. */
    public static void tap(Activity activity, String text) {
        View v = text(activity.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on " + AppHost.texts(activity));
        }
        // Climbs from the matched text to the nearest view with a click listener. If none has one,
        // the climb stops at the topmost View and that view's click does nothing.
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    /**
     * Checks that a person sees the whole view where it is now: it has a size, and neither its lists nor the window cut
     * it. A frame is drawn first, as the screen does, so that scrolls and page flips under way reach their place.
     */
    public static View whole(View v) {
        View root = v.getRootView();
        // Drawing one frame lets pending scrolls and page flips settle before positions are read.
        // Sizes are at least 1 because a bitmap cannot be 0 px wide or high.
        root.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                android.graphics.Bitmap.Config.ARGB_8888)));
        android.graphics.Rect shown = new android.graphics.Rect();
        boolean visible = v.isShown() && v.getGlobalVisibleRect(shown);
        // A visible rect smaller than the view means a list or the window clips it. A 100x40 view
        // with 30 px below the window edge shows 100x10 and fails.
        if (!visible || v.getWidth() == 0 || v.getHeight() == 0 || shown.width() < v.getWidth() || shown.height() < v.getHeight()) {
            throw new AssertionError(name(v) + " " + v.getWidth() + "x" + v.getHeight() + " shows "
                    + (visible ? shown.toShortString() : "nothing") + " in its window");
        }
        return v;
    }

    /** Checks a picture has no more than the size of its role (an avatar ~40dp, a cover 90x120dp), and is seen whole once scrolled to. */
    public static View bounded(View v, int widthDp, int heightDp) {
        float dp = v.getResources().getDisplayMetrics().density;
        // The dp limits are turned into pixels with the screen's density. At xhdpi (density 2) a
        // 40 dp limit allows 80 px, so a 90-px-wide avatar fails.
        if (v.getWidth() > widthDp * dp || v.getHeight() > heightDp * dp) {
            throw new AssertionError(name(v) + " " + v.getWidth() + "x" + v.getHeight() + " px, more than " + widthDp + "x" + heightDp + " dp");
        }
        return scrolledTo(v);
    }

    private static String name(View v) {
        // Gives the view's id entry name, or its class name if it has no id, for failure messages.
        return v.getId() == View.NO_ID ? v.getClass().getSimpleName() : v.getResources().getResourceEntryName(v.getId());
    }

    /** Scrolls the view's screen to the view, as a person does, and checks it is seen whole there. */
    public static View scrolledTo(View v) {
        // Passing true asks the parents to scroll at once, without animating. Idling the main
        // looper then runs the work they posted before whole checks the result.
        v.requestRectangleOnScreen(new android.graphics.Rect(0, 0, v.getWidth(), v.getHeight()), true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        return whole(v);
    }
}
