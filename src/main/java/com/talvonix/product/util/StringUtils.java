/*
 * Builds file and directory paths out of parts with exactly one separator at each join. It also
 * makes deep copies of Serializable lists and cuts text into fixed-length pieces. It sizes an
 * ExpandableListView to the total height of its rows, so the list can sit inside a scrolling
 * parent without scrolling itself.
 */
package com.talvonix.product.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * String, path and list helpers of the app (the blank/empty checks and HTML tag removal come from the
 * common StringUtils).
 */
public class StringUtils extends com.galvovex.mobile.common.StringUtils {

    /** Joins the parts into a file path: one separator between parts, none added at the end. */
    public static String contactForFile(String... parts) {
        StringBuilder sb = new StringBuilder();
        for (String part : parts) {
            // Null and empty parts are skipped, so ("a", null, "b") gives "a/b" with a single
            // separator.
            if (part == null || part.length() == 0) {
                continue;
            }
            if (sb.length() == 0) {
                // The first part is kept as it is, so the leading separator of an absolute path
                // stays.
                sb.append(part);
                continue;
            }
            // Example with "/" as separator: ("a/", "/b", "c") joins "a/" and "/b" by dropping b's
            // leading slash to make "a/b", then adds a slash before "c" to make "a/b/c".
            boolean endSep = sb.charAt(sb.length() - 1) == File.separatorChar;
            boolean startSep = part.charAt(0) == File.separatorChar;
            if (endSep && startSep) {
                sb.append(part.substring(1));
            } else if (endSep || startSep) {
                sb.append(part);
            } else {
                sb.append(File.separatorChar).append(part);
            }
        }
        return sb.toString();
    }

    /** Joins the parts into a directory path that ends with a separator. */
    public static String contactForPath(String... parts) {
        String path = contactForFile(parts);
        // With no usable parts the path is "" and comes back as just the separator.
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        return path;
    }

    /** A copy of the list made by serializing it (its elements must be Serializable); null stays null. */
    @SuppressWarnings("unchecked")
    public static <T> List<T> deepCopy(List<T> src) throws IOException, ClassNotFoundException {
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        ObjectOutputStream out = new ObjectOutputStream(byteOut);
        // The whole list goes through one object stream, so elements shared inside the list stay
        // shared in the copy; an element that is not Serializable throws NotSerializableException.
        out.writeObject(src);
        out.close();
        ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(byteOut.toByteArray()));
        // Passing null writes null, which reads back as null.
        List<T> copy = (List<T>) in.readObject();
        in.close();
        return copy;
    }

    /**
     * Sizes an expandable list nested in a scrolling parent to the height of its rows: every group
     * row, plus the child rows of the expanded groups; with flag 1 (a group is being expanded) the
     * child rows of every group.
     */
    public static void setListHeight(ExpandableListView listView, BaseExpandableListAdapter adapter, int flag) {
        if (listView == null || adapter == null) {
            return;
        }
        // Before the list has been laid out its width is 0, so rows are measured at their natural
        // width instead of being squeezed to nothing.
        int width = View.MeasureSpec.makeMeasureSpec(listView.getWidth() > 0 ? listView.getWidth() : 0,
                listView.getWidth() > 0 ? View.MeasureSpec.AT_MOST : View.MeasureSpec.UNSPECIFIED);
        int height = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int total = 0;
        int rows = 0;
        for (int i = 0; i < adapter.getGroupCount(); i++) {
            // With a null convertView the adapter inflates a new view for every row, so this pass
            // costs one inflation per row.
            View group = adapter.getGroupView(i, listView.isGroupExpanded(i), null, listView);
            group.measure(width, height);
            total += group.getMeasuredHeight();
            rows++;
            // Flag 1 counts the children of every group, expanded or not, because the group being
            // expanded may not report itself as expanded yet.
            if (flag == 1 || listView.isGroupExpanded(i)) {
                for (int j = 0; j < adapter.getChildrenCount(i); j++) {
                    // The last-child flag lets the adapter draw that row as it will look in the
                    // list.
                    View child = adapter.getChildView(i, j, j == adapter.getChildrenCount(i) - 1, null, listView);
                    child.measure(width, height);
                    total += child.getMeasuredHeight();
                    rows++;
                }
            }
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Without layout params the measuring was wasted and the height is left unchanged.
        if (params == null) {
            return;
        }
        // Dividers go only between rows: 5 rows of 100 px each with a 2 px divider give 500 + 2 ×
        // 4 = 508.
        params.height = total + listView.getDividerHeight() * Math.max(rows - 1, 0);
        listView.setLayoutParams(params);
        listView.requestLayout();
    }

    /** Splits the text into pieces of at most length characters. */
    public static List<String> getStrList(String inputString, int length) {
        List<String> list = new ArrayList<>();
        if (inputString == null || length <= 0) {
            return list;
        }
        // Example: ("abcdefg", 3) gives [abc, def, g]; the last piece holds whatever is left over.
        for (int i = 0; i < inputString.length(); i += length) {
            list.add(inputString.substring(i, Math.min(i + length, inputString.length())));
        }
        return list;
    }
}
