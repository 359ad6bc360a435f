/*
 * Gives pixel sizes for spacing, button heights and fonts, each obtained once from
 * ScreenAdapter.ComputeWidth with a fixed design value and then kept in a static field. Every
 * getter that takes a Context follows the same pattern: a field of zero means not yet computed, so
 * the first call computes and stores the value and later calls return it. The cache is shared by
 * the whole process and ignores any Context passed after the first computation.
 */
package com.handmark.pulltorefresh.dot;

import android.content.Context;

import com.talvonix.product.util.ScreenAdapter;

public class DynamicSize {
    /**
     * Fixed at one and never passed through ComputeWidth, so it does not change with screen size.
     */
    private static int borderWidth = 1;

    /**
     * Zero marks an uncomputed value; the trailing number on each field is the design value its
     * getter passes to ComputeWidth.
     */
    private static int horizentalInterval = 0;//24
    private static int verticalSmallestInterval = 0;//16
    private static int verticalSmallInterval = 0;//24
    private static int verticalMediumInterval = 0;//23
    private static int verticalBigInterval = 0;//48
    private static int defaultButtonHeight = 0;//76
    private static int defaultPadding = 0;//16
    private static int defaultGridFontSize = 0;//28
    private static int actionItemFontSize = 0;//32
    private static int titleFontSize = 0;//39
    private static int navigationFontSize = 0;//21
    private static int contentFontSize = 0;//36
    private static int smallContentFontSize = 0;//28

    /**
     * The assignment both stores and returns the result; for example the first call caches
     * ComputeWidth(24), and a second call with another Context returns that same number. If
     * ComputeWidth itself returns 0, the value is recomputed on every call.
     */
    public static int getHorizentalInterval(Context context) {
        if (horizentalInterval == 0) {
            return horizentalInterval = ScreenAdapter.getInstance(context).ComputeWidth(24);
        }
        return horizentalInterval;
    }

    /**
     * The vertical intervals are also scaled with ComputeWidth, not with a height-based method.
     */
    public static int getVerticalSmallestInterval(Context context) {
        if (verticalSmallestInterval == 0) {
            return verticalSmallestInterval = ScreenAdapter.getInstance(context).ComputeWidth(16);
        }
        return verticalSmallestInterval;
    }

    public static int getVerticalSmallInterval(Context context) {
        if (verticalSmallInterval == 0) {
            return verticalSmallInterval = ScreenAdapter.getInstance(context).ComputeWidth(24);
        }
        return verticalSmallInterval;
    }

    public static int getVerticalMediumInterval(Context context) {
        if (verticalMediumInterval == 0) {
            return verticalMediumInterval = ScreenAdapter.getInstance(context).ComputeWidth(23);
        }
        return verticalMediumInterval;
    }

    public static int getVerticalBigInterval(Context context) {
        if (verticalBigInterval == 0) {
            return verticalBigInterval = ScreenAdapter.getInstance(context).ComputeWidth(48);
        }
        return verticalBigInterval;
    }

    public static int getDefaultButtonHeight(Context context) {
        if (defaultButtonHeight == 0) {
            return defaultButtonHeight = ScreenAdapter.getInstance(context).ComputeWidth(76);
        }
        return defaultButtonHeight;
    }

    //36
    public static int getContentFontSize(Context context) {
        if (contentFontSize == 0) {
            return contentFontSize = ScreenAdapter.getInstance(context).ComputeWidth(36);
        }
        return contentFontSize;
    }
    //28
    public static int getContentFontSizeSmall(Context context) {
        // Uses the same design value of 28 as the grid font size but keeps its own cache field.
        if (smallContentFontSize == 0) {
            return smallContentFontSize = ScreenAdapter.getInstance(context).ComputeWidth(28);
        }
        return smallContentFontSize;
    }

    public static int getNavigationFontSize(Context context) {
        if (navigationFontSize == 0) {
            return navigationFontSize = ScreenAdapter.getInstance(context).ComputeWidth(21);
        }
        return navigationFontSize;
    }

    public static int getTitleFontSize(Context context) {
        if (titleFontSize == 0) {
            return titleFontSize = ScreenAdapter.getInstance(context).ComputeWidth(39);
        }
        return titleFontSize;
    }

    public static int getActionItemFontSize(Context context) {
        if (actionItemFontSize == 0) {
            return actionItemFontSize = ScreenAdapter.getInstance(context).ComputeWidth(32);
        }
        return actionItemFontSize;
    }

    public static int getDefaultPadding(Context context) {
        if (defaultPadding == 0) {
            return defaultPadding = ScreenAdapter.getInstance(context).ComputeWidth(16);
        }
        return defaultPadding;
    }

    public static int getDefaultBorderWidth() {
        return borderWidth;
    }

    /**
     * Delegates to getContentFontSize, so it shares that method's cached value rather than having
     * a field of its own.
     */
    public static int getDefaultButtonFontSize(Context context) {
        return getContentFontSize(context);
    }

    public static int getDefaultGridFontSize(Context context) {
        if (defaultGridFontSize == 0) {
            return defaultGridFontSize = ScreenAdapter.getInstance(context).ComputeWidth(28);
        }
        return defaultGridFontSize;
    }
}
