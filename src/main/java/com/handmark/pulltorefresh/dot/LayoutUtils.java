/*
 * Static helpers that give Android views a fixed look and size, build drawables with preset
 * bounds, and check user input against regular expressions. Most sizes pass a fixed number through
 * ScreenAdapter.ComputeWidth or read a DynamicSize value. Colors and drawables come from resource
 * ids. The two placeholder formatters work on the same child views from opposite sides: the empty
 * version shows the ImageView children and the network-error version hides them, so calling one
 * after the other switches a layout between the two states. The only shared state is two static
 * caches, statusBarHeight and displayHeight, where 0 means "not yet computed".
 */
package com.handmark.pulltorefresh.dot;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.core.utils.AlgorithmicUtils;
import com.talvonix.product.util.ScreenAdapter;

import java.lang.reflect.Field;
import java.util.regex.Pattern;

public class LayoutUtils {
    /**
     * In landscape this returns ScreenAdapter's device-height value instead of its device-width
     * value, so the result changes with the current orientation.
     */
    public static int getScreenWidth(Context context) {
        if (isLandMode(context)) {
            return ScreenAdapter.getInstance(context).getDeviceHeight();
        }
        return ScreenAdapter.getInstance(context).getDeviceWidth();
    }

    /**
     * Reads the current configuration on every call, so the answer follows rotation and is never
     * cached.
     */
    public static final boolean isLandMode(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    /**
     * Only direct children are styled, and nested views are left alone. A Button is also a
     * TextView, so it gets the text styling too. Only the first listener is used, and it goes on
     * the whole layout rather than on a child. If no listener is passed, the varargs array is
     * empty and any click listener already set is kept.
     */
    public static void formatEmptyPlaceholder(Context context,
                                              LinearLayout linearLayout,
                                              CharSequence empty_text,
                                              OnClickListener... invokeBuildInPlaceHolderRefrash) {
        // The cast to MarginLayoutParams below holds for children of a LinearLayout, because their
        // LinearLayout.LayoutParams extends MarginLayoutParams.
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            int childcount = linearLayout.getChildCount();
            for (int i = 0; i < childcount; i++) {
                View child = linearLayout.getChildAt(i);
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    ((MarginLayoutParams) tv.getLayoutParams()).topMargin = ScreenAdapter
                            .getInstance(context).ComputeWidth(200);
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                            DynamicSize.getContentFontSizeSmall(context));
                    tv.setTextColor(context.getResources().getColor(
                            R.color.text_light));
                    int padding = DynamicSize
                            .getDefaultPadding(context);
                    tv.setPadding(padding, padding, padding, padding);
                    tv.setText(empty_text);
                    // A rounded, selector-backed background makes the message look like a tappable
                    // box, which fits the click listener set on the layout below.
                    tv.setBackgroundResource(R.drawable.lt_common_rounded_rect_selector);

                } else if (child instanceof ImageView) {
                    ImageView iv = (ImageView) child;
                    iv.getLayoutParams().width = ScreenAdapter
                            .getInstance(context).ComputeWidth(720);
                    iv.getLayoutParams().height = ScreenAdapter
                            .getInstance(context).ComputeWidth(411);
                    // Images are made VISIBLE here because formatNetErrorPlaceHolder sets them to
                    // GONE, so this undoes that when the same layout switches back to the empty
                    // state.
                    iv.setVisibility(View.VISIBLE);
                }
            }
        }
        // The null check covers an explicit null array. A call with no listeners gives length 0
        // and is skipped.
        if (linearLayout != null && invokeBuildInPlaceHolderRefrash != null && invokeBuildInPlaceHolderRefrash.length > 0) {
            linearLayout.setOnClickListener(invokeBuildInPlaceHolderRefrash[0]);
        }
    }

    /**
     * The network-error state turns each TextView child into an image-only view: the text is
     * cleared and the picture is drawn as its left compound drawable. ImageView children are
     * hidden instead.
     */
    public static void formatNetErrorPlaceHolder(Context context,
                                                 LinearLayout linearLayout) {
        if (linearLayout != null && linearLayout.getChildCount() > 0) {
            int childcount = linearLayout.getChildCount();
            for (int i = 0; i < childcount; i++) {
                View child = linearLayout.getChildAt(i);
                if (child instanceof TextView) {
                    TextView tv = (TextView) child;
                    tv.setText("");
                    ((MarginLayoutParams) tv.getLayoutParams()).topMargin = ScreenAdapter
                            .getInstance(context).ComputeWidth(200);
                    int width = ScreenAdapter.getInstance(context)
                            .getDeviceWidth();
                    int height = ScreenAdapter.getInstance(context)
                            .ComputeWidth(506);
                    Drawable drawable = context
                            .getResources()
                            .getDrawable(
                                    R.drawable.placeholder_network_disconnect);
                    // setCompoundDrawables uses the drawable's bounds as given, so they must be
                    // set first; without bounds the picture would not show at the intended size.
                    drawable.setBounds(0, 0, width, height);
                    tv.setCompoundDrawables(drawable, null, null, null);
                    tv.setCompoundDrawablePadding(ScreenAdapter.getInstance(context).ComputeWidth(10));
                    tv.setGravity(Gravity.CENTER_VERTICAL);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DynamicSize.getContentFontSizeSmall(context));
                    tv.setTextColor(context.getResources().getColor(R.color.text_light));
                    tv.getPaint().setAntiAlias(true);
                    // Resource id 0 removes the rounded background that formatEmptyPlaceholder may
                    // have applied to the same view.
                    tv.setBackgroundResource(0);
                } else if (child instanceof ImageView) {
                    ImageView iv = (ImageView) child;
                    iv.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Standalone version for a single TextView. Unlike the layout version, it puts the picture
     * above the text, centres it both ways, and leaves the background unchanged.
     */
    public static void formatNetErrorPlaceHolder(Context context, TextView tv) {
        ((MarginLayoutParams) tv.getLayoutParams()).topMargin = ScreenAdapter.getInstance(context).ComputeWidth(200);
        int width = ScreenAdapter.getInstance(context)
                .getDeviceWidth();
        int height = ScreenAdapter.getInstance(context)
                .ComputeWidth(506);
        Drawable drawable = context
                .getResources()
                .getDrawable(
                        R.drawable.placeholder_network_disconnect);
        drawable.setBounds(0, 0, width, height);
        tv.setCompoundDrawables(null, drawable, null, null);
        tv.setCompoundDrawablePadding(ScreenAdapter.getInstance(context).ComputeWidth(10));
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, DynamicSize.getContentFontSizeSmall(context));
        tv.setTextColor(context.getResources().getColor(R.color.text_light));
        tv.setText("");
        tv.getPaint().setAntiAlias(true);
    }

    /**
     * The standard solid button has equal padding of ComputeWidth(22) on all sides and uses
     * DynamicSize's default button font size.
     */
    public static void formatSolidButton(Context context, Button btn) {
        final int padding = ScreenAdapter.getInstance(context).ComputeWidth(22);
        btn.setBackgroundResource(R.drawable.lt_btn_common_bg_selector);
        btn.setPadding(padding, padding, padding, padding);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DynamicSize.getDefaultButtonFontSize(context));
        btn.setTextColor(context.getResources().getColor(R.color.btn_solid_selector));
    }

    /**
     * Each button gets the same padding, font and margins, but its background is left as it is.
     * The buttons must already have MarginLayoutParams, or the casts below fail. An empty argument
     * list does nothing.
     */
    public static void formatGameButton(Context context, Button... btns) {
        for (Button btn : btns) {
            final int padding = ScreenAdapter.getInstance(context).ComputeWidth(20);
            btn.setPadding(padding, ScreenAdapter.getInstance(context).ComputeWidth(20),
                    padding, ScreenAdapter.getInstance(context).ComputeWidth(20));
            btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DynamicSize.getContentFontSizeSmall(context));
            btn.setTextColor(context.getResources().getColor(R.color.btn_solid_selector));
            ((MarginLayoutParams) btn.getLayoutParams()).topMargin = ScreenAdapter.getInstance(context).ComputeWidth(20);
            ((MarginLayoutParams) btn.getLayoutParams()).bottomMargin = DynamicSize.getVerticalMediumInterval(context);
        }
    }

    /**
     * Uses taller vertical padding (26) than horizontal padding (20), and the highlight selector
     * as its background.
     */
    public static void formatHighLightButton(Context context, Button btn) {
        final int padding = ScreenAdapter.getInstance(context).ComputeWidth(20);
        btn.setBackgroundResource(R.drawable.lt_btn_heighlight_bg_selector);
        btn.setPadding(padding, ScreenAdapter.getInstance(context).ComputeWidth(26),
                padding, ScreenAdapter.getInstance(context).ComputeWidth(26));
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DynamicSize.getContentFontSizeSmall(context));
        btn.setTextColor(context.getResources().getColor(R.color.btn_solid_selector));
    }

    /**
     * 编辑页右上角按钮
     */
    public static void formatEditRightButton(Context context, Button btn) {
        final int padding = ScreenAdapter.getInstance(context).ComputeWidth(20);
        btn.setBackgroundResource(R.drawable.lt_btn_edt_right_bg);
        btn.setPadding(padding, padding, padding, padding);
        btn.setTextSize(TypedValue.COMPLEX_UNIT_PX, DynamicSize.getContentFontSizeSmall(context));
        // Text color comes from a ColorStateList, so it changes with the button's pressed or
        // enabled state.
        btn.setTextColor(context.getResources().getColorStateList(R.color.lt_btn_edt_right_txt_color));
    }

    /**
     * Horizontal padding reuses DynamicSize's big vertical interval, and vertical padding is twice
     * the smallest vertical interval.
     */
    public static void formatDialogTitle(Context context, TextView title) {
        final int padding_h = DynamicSize
                .getVerticalBigInterval(context);
        final int padding_v = DynamicSize
                .getVerticalSmallestInterval(context) * 2;
        title.setPadding(padding_h, padding_v, padding_h, padding_v);
        title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DynamicSize.getContentFontSize(context));
        title.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
        title.setTextColor(context.getResources().getColor(R.color.text_dark));
    }

    /**
     * Bounds are ComputeWidth(36) by ComputeWidth(18), a 2:1 box, ready for setCompoundDrawables.
     */
    public static Drawable getTitleDrawable(Context context, int resId) {
        int width = ScreenAdapter.getInstance(context).ComputeWidth(36);
        int height = ScreenAdapter.getInstance(context).ComputeWidth(18);
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width, height);
        return drawable;
    }

    /**
     * The width is ComputeWidth(44) minus ComputeWidth(8), so the drawable is narrower than its
     * 44-unit slot by the gap; the height stays ComputeWidth(36).
     */
    public static Drawable getCompoundDrawable(Context context, int resId) {
        int width = ScreenAdapter.getInstance(context).ComputeWidth(44);
        int height = ScreenAdapter.getInstance(context).ComputeWidth(36);
        int gap = ScreenAdapter.getInstance(context).ComputeWidth(8);
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width - gap, height);
        return drawable;
    }

    /**
     * Width and height are used as raw pixels with no ComputeWidth scaling. Where the drawable is
     * placed is up to the caller.
     */
    public static Drawable getCompoundDrawablesLeft(Context context, int resId, int width,int height) {
        Drawable drawable = context.getResources().getDrawable(resId);
        drawable.setBounds(0, 0, width,height);
        return drawable;
    }

    /**
     * Layout params and top padding are set only when the table has none, so params supplied by a
     * parent or XML are kept. The background color is always applied.
     */
    public static void formatTable(Context context, TableLayout table) {
        if (table.getLayoutParams() == null) {
            table.setLayoutParams(new MarginLayoutParams(LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT));
            // The top padding equals the default border width, leaving a strip of the table's own
            // border-colored background visible above the first row.
            table.setPadding(0, DynamicSize.getDefaultBorderWidth(), 0, 0);
        }
        table.setBackgroundColor(context.getResources().getColor(R.color.border_common));
    }

    /**
     * 0 means "not yet read". A failed lookup leaves it at 0, so the next call tries again.
     */
    private static int statusBarHeight = 0;

    /**
     * 获取系统状态栏尺寸
     */
    public static int getStatusBarHeight(Context context) {
        // The height is read once per process and then shared by every caller, whatever Context it
        // passes.
        if (statusBarHeight == 0) {
            try {
                // Reads the platform's internal status_bar_height dimension id by reflection, then
                // turns it into pixels with getDimensionPixelSize. Any failure is logged and 0 is
                // returned.
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object o = c.newInstance();
                Field field = c.getField("status_bar_height");
                // The field value is the resource id; it is converted through toString and parsed
                // back to an int.
                int x = Integer.parseInt(field.get(o).toString());
                statusBarHeight = context.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                Log.e(LayoutUtils.class.getName(), "获取状态栏高度时出错");
            }
        }
        return statusBarHeight;
    }

    /**
     * Cached on first use and never reset, so the value shows the orientation and display from the
     * first call.
     */
    private static int displayHeight = 0;

    /**
     * 获取系统屏幕高度
     */
    public static int getDisplayHeight(Activity context) {
        if (displayHeight == 0) {
            displayHeight = context.getWindowManager().getDefaultDisplay().getHeight();
        }
        return displayHeight;
    }

    /**
     * The icon is a square of P = ComputeWidth(40) placed left of the text. The background stacks
     * two ShapeDrawables in a LayerDrawable, where the later layer is drawn on top. border and
     * background are color resource ids.
     */
    public static void formatForecastTextViewIcon(TextView textView,
                                                  int iconRes,
                                                  int border,
                                                  int background) {
        final int P = ScreenAdapter.getInstance(
                textView.getContext()).ComputeWidth(40);
        Drawable d = textView.getContext().getResources().getDrawable(iconRes);
        int drawablePadding = ScreenAdapter.getInstance(
                textView.getContext()).ComputeWidth(24);
        d.setBounds(0, 0, P, P);
        textView.setCompoundDrawables(d, null, null, null);
        textView.setCompoundDrawablePadding(drawablePadding);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                DynamicSize.getContentFontSize(textView.getContext()));
        // The vertical padding is half the icon size less two border widths. For example, if P
        // were 40 pixels and the border 1 pixel, the padding would be 20 - 2 = 18 on top and
        // bottom.
        int padding_v = P / 2 - DynamicSize
                .getDefaultBorderWidth() * 2;
        ShapeDrawable circleBackground = new ShapeDrawable();
        circleBackground.getPaint().setColor(textView.getResources().getColor(border));
        circleBackground.getPaint().setStrokeWidth(DynamicSize.getDefaultBorderWidth() * 4);
        circleBackground.setPadding(0, 0, 0, DynamicSize.getDefaultBorderWidth() * 4);
        circleBackground.setBounds(0, 0, ScreenAdapter
                .getInstance(textView.getContext()).ComputeWidth(71), P);
        ShapeDrawable solidOval = new ShapeDrawable();
        solidOval.getPaint().setStyle(Paint.Style.FILL);
        solidOval.getPaint().setColor(textView.getContext().getResources().getColor(background));
        solidOval.setBounds(0, 0, ScreenAdapter.getInstance(
                textView.getContext()).ComputeWidth(71), P);
        Drawable[] drawables = new Drawable[]{circleBackground, solidOval};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        textView.setBackgroundDrawable(layerDrawable);
        // This overrides any padding the layered background would add: left padding equals the
        // drawable padding, top and bottom use padding_v, and right padding is 0.
        textView.setPadding(drawablePadding, padding_v, 0, padding_v);
    }

    /**
     * width and height are raw pixels used as the drawable's bounds; background is a color
     * resource id.
     */
    public static void formatCircleButton(Button button,
                                          int width,
                                          int height,
                                          int background,
                                          int stroke1dp) {
        ShapeDrawable backgroundColor = new ShapeDrawable();
        backgroundColor.getPaint().setStyle(Paint.Style.FILL);
        backgroundColor.getPaint().setColor(button.getContext().getResources().getColor(background));
        backgroundColor.setBounds(0, 0, width, height);

    }

    /**
     * The progress bar becomes a square of ComputeWidth(100). If it has no layout params yet,
     * MarginLayoutParams are created so the size still applies.
     */
    public static void formatProgressBar(ProgressBar v) {
        int diameter = ScreenAdapter.getInstance(v.getContext()).ComputeWidth(100);
        if (v.getLayoutParams() != null) {
            v.getLayoutParams().height = diameter;
            v.getLayoutParams().width = diameter;
        } else {
            v.setLayoutParams(new MarginLayoutParams(diameter, diameter));
        }
        try {
            // getDeclaredField looks only at the runtime class itself, so on a subclass of
            // ProgressBar that does not declare mDuration it throws NoSuchFieldException, which is
            // logged below.
            Field animDurationProp = v.getClass().getDeclaredField("mDuration");
            animDurationProp.setAccessible(true);
            animDurationProp.set(v, 500);
        } catch (IllegalArgumentException e) {
            Log.e(LayoutUtils.class.getName(), "用反射给progressBar设置动画执行时间时出错", e);
        } catch (IllegalAccessException e) {
            Log.e(LayoutUtils.class.getName(), "用反射给progressBar设置动画执行时间时出错", e);
        } catch (NoSuchFieldException e) {
            Log.e(LayoutUtils.class.getName(), "用反射给progressBar设置动画执行时间时出错，没有找到该字段", e);
        }

        // This runs whether or not the reflection succeeded, so a failure there only skips the
        // duration change.
        v.setIndeterminateDrawable(v.getResources().getDrawable(R.drawable.lt_common_progress));
    }

    /**
     * The back icon is a ComputeWidth(96) square placed above the text, on a transparent
     * background.
     */
    public static void formatTitleBtn(Context context, TextView btn) {
        int padding = ScreenAdapter.getInstance(context).ComputeWidth(96);
        Drawable drawable = context.getResources().getDrawable(R.drawable.back);
        drawable.setBounds(0, 0, padding, padding);
        btn.setCompoundDrawables(null, drawable, null, null);
        btn.setBackgroundColor(Color.TRANSPARENT);
    }

    public static void formatTitleFontButton(Context context, TextView title_fontbtn) {
        // Clears any compound drawables, for example the back icon set by formatTitleBtn, so the
        // view shows text only.
        title_fontbtn.setCompoundDrawables(null, null, null, null);
        title_fontbtn.setTextColor(context.getResources().getColor(R.color.text_navigation));
        title_fontbtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance(context).ComputeWidth(32));
        title_fontbtn.setBackgroundResource(R.drawable.lt_title_fontbtn_bg_selector);
    }

    /**
     * 昵称校验规则：允许汉字、数字大小写字母组合,汉字、字母开头,允许下划线(“_”)，2-15字
     */
    public static boolean validateNickName(String nickname) {
        // An empty or null nickname (as AlgorithmicUtils.isEmpty judges it) fails before the regex
        // runs.
        if (AlgorithmicUtils.isEmpty(nickname)) {
            return false;
        }
        final Pattern pattern = Pattern
                .compile("^([A-Za-z]|[\u4E00-\u9FA5]){1}([A-Za-z0-9]|[\u4E00-\u9FA5]|_){1,14}$");
        if (!pattern.matcher(nickname).matches()) {
            return false;
        }
        return true;
    }

    /**
     * 手机号校验规则：以1开头的11位数字
     */
    public static boolean validateCellPhone(String mobile) {
        if (AlgorithmicUtils.isEmpty(mobile)) {
            return false;
        }
        // Exactly 11 ASCII digits starting with 1. For example, "12345678901" passes, while a
        // 10-digit string or one starting with 2 fails.
        final Pattern pattern = Pattern.compile("^1\\d{10}$");
        if (!pattern.matcher(mobile).matches()) {
            return false;
        }
        return true;
    }

    /**
     * 密码校验规则：数字、小写字母、大写字母、下划线任意组合，6-20个字符
     */
    public static boolean validatePassword(String password) {
        if (AlgorithmicUtils.isEmpty(password)) {
            return false;
        }
        // 6 to 20 characters, each a digit, an ASCII letter, or an underscore. For example,
        // "abc_12" passes, "abc12" is too short, and "abc-123" fails on the hyphen.
        final Pattern pattern = Pattern.compile("^[0-9a-zA-Z_]{6,20}$");
        if (!pattern.matcher(password).matches()) {
            return false;
        }
        return true;
    }

    /**
     * Replaces the menu view's layout params with plain wrap-content ViewGroup.LayoutParams, so
     * any margins it had are dropped. The label and the left icon are loaded from the given string
     * and drawable resource ids.
     */
    public static void formateMenu(final Context mContext, final TextView menu, int textId,int iconId) {
        menu.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        menu.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ScreenAdapter.getInstance(mContext).ComputeWidth(30));
        menu.setTextColor(mContext.getResources().getColor(R.color.text_white));
        menu.setPadding(
                ScreenAdapter.getInstance(mContext).ComputeWidth(30),
                ScreenAdapter.getInstance(mContext).ComputeWidth(18),
                ScreenAdapter.getInstance(mContext).ComputeWidth(30),
                ScreenAdapter.getInstance(mContext).ComputeWidth(18));
        Drawable drawable = mContext.getResources().getDrawable(iconId);
        // The icon bounds are ComputeWidth(54) by ComputeWidth(38); they must be set before
        // setCompoundDrawables for the icon to show at this size.
        drawable.setBounds(
                0,
                0,
                ScreenAdapter.getInstance(mContext)
                        .ComputeWidth(54),
                ScreenAdapter.getInstance(mContext)
                        .ComputeWidth(38));
        menu.setCompoundDrawables(drawable, null, null, null);
        menu.setText(mContext.getResources().getString(textId));
        menu.setCompoundDrawablePadding(ScreenAdapter.getInstance(mContext).ComputeWidth(20));
    }
}
