/*
 * Adapter that shows Column entries as rows with a name, an icon, an optional red dot, and for
 * style index 315 a layout with a night-mode switch. There are two view types, so the list reuses
 * switch rows only for other switch rows. getView highlights the row at selectedItemIndex, set
 * through setSelectedItem, with the theme colour and the column's pad icon; other rows get the
 * default colour and the phone icon. Subclasses can swap the normal row layout via getLayoutId and
 * change icon loading via setNetIcon.
 */
package com.talvonix.product.home.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.galvovex.mobile.common.StringUtils;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.memberCenter.ui.SettingActivity;
import com.talvonix.product.util.ColumnUtils;
import com.talvonix.product.util.FontChangeUtil;
import com.talvonix.product.util.multiplechoicealbun.ReddocUtils;
import com.talvonix.product.widget.ShSwitchView;

import java.util.List;

public class ColumnItemAdapter extends BaseAdapter {
    public static final int VIEW_TYPE_COLUMN = 0;
    public static final int VIEW_TYPE_SWITCH_BTN = 1;
    public static final int VIEW_COUNT_TYPE = 2;

    protected Context mContext;

    List<Column> mColumns;

    private final boolean showIcon;
    private final ReaderApplication readApp;
    /**
     * -1 matches no position, so no row is highlighted until setSelectedItem is called.
     */
    private int selectedItemIndex = -1;

    public ColumnItemAdapter(Context c, List<Column> columns, boolean showIcon) {
        this.mContext = c;
        this.mColumns = columns;
        this.showIcon = showIcon;
        // The context must be an Activity, or this cast throws.
        this.readApp = (ReaderApplication) ((Activity) mContext).getApplication();
    }

    public ColumnItemAdapter(Context c, List<Column> columns) {
        this(c, columns, true);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        boolean isSelected = (position == selectedItemIndex);

        Column column = mColumns.get(position);

        ViewHolder holder;
        if (convertView == null) {
            // The type is needed only when inflating; getItemViewType makes sure a reused view
            // already has the right layout for this position.
            int viewType = getItemViewType(position);
            if (viewType == VIEW_TYPE_SWITCH_BTN) {
                convertView = LayoutInflater.from(mContext).inflate(R.layout.member_column_list_item_membercenter_night, parent, false);
            } else {
                convertView = LayoutInflater.from(mContext).inflate(getLayoutId(), parent, false);
            }

            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The red dot field is null when the inflated layout has no such view.
        if (holder.redDoc != null) {
            if (isRedDicShow(column)) {
                holder.redDoc.setVisibility(View.VISIBLE);
            } else {
                holder.redDoc.setVisibility(View.GONE);
            }
        }
        if (holder.switchView != null) {
            // The switch is set from the "NightModeMsg" preferences under the key "nightState",
            // default false, on every bind. The listener passes mContext to
            // SettingActivity.saveNightModeState, so the context must be a BaseActivity.
            if (column.getColumnStyleIndex() == 315) {//判断如果包含夜间模式开关的栏目，先检查之前是否已经设置了夜间模式
                // 加载系统内存的设置数据
                SharedPreferences nightMode = mContext.getSharedPreferences("NightModeMsg", Activity.MODE_PRIVATE);
                boolean isChecked = nightMode.getBoolean("nightState", false);
                holder.switchView.setOn(isChecked);
                holder.switchView.setOnSwitchStateChangeListener(new ShSwitchView.OnSwitchStateChangeListener() {
                    @Override
                    public void onSwitchStateChange(boolean isOn) {
                        // 保存夜间模式参数到内存里
                        SettingActivity.saveNightModeState((BaseActivity) mContext, isOn);
                    }
                });
            }
        }

        holder.leftItem.setText(column.getColumnName());
        // The colour is set in both branches so that a reused row never keeps an old highlight.
        if (isSelected) {
            holder.leftItem.setTextColor(mContext.getResources().getColor(
                    R.color.theme_color));
        } else {
            holder.leftItem.setTextColor(mContext.getResources().getColor(
                    R.color.text_color_000));
        }

        // A column with a null name throws at the equals check; the catch prints the error and the
        // row still renders.
        try {
            if (column.getColumnName().equals("星州网")) {
                // Only layouts that contain backbtn get the special icon; the names must match
                // exactly.
                if ((ImageView) convertView.findViewById(R.id.backbtn) != null) {
                    ((ImageView) convertView.findViewById(R.id.backbtn)).setImageResource(R.drawable.xingzhouweb);
                    ViewGroup.LayoutParams layoutParams = ((ImageView) convertView.findViewById(R.id.backbtn)).getLayoutParams();
                    // LayoutParams sizes are raw pixels, so the icon is 70 by 70 pixels whatever
                    // the screen density.
                    layoutParams.width = 70;
                    layoutParams.height = 70;
                    ((ImageView) convertView.findViewById(R.id.backbtn)).setLayoutParams(layoutParams);
                }
            } else if (column.getColumnName().equals("电子报")) {
                if ((ImageView) convertView.findViewById(R.id.backbtn) != null) {
                    ((ImageView) convertView.findViewById(R.id.backbtn)).setImageResource(R.drawable.xingzhoupaper);
                    ViewGroup.LayoutParams layoutParams = ((ImageView) convertView.findViewById(R.id.backbtn)).getLayoutParams();
                    layoutParams.width = 70;
                    layoutParams.height = 70;
                    ((ImageView) convertView.findViewById(R.id.backbtn)).setLayoutParams(layoutParams);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The default drawable is set first, and setNetIcon then replaces it only when a non-blank
        // URL exists. showIcon is final, so every row of one adapter either shows or hides its
        // icon.
        if (showIcon) {
            holder.leftMyCommentIcon.setImageDrawable(ColumnUtils.getDefalutDrawable(mContext, column,
                    isSelected));
            setNetIcon(holder.leftMyCommentIcon, column, isSelected);
        } else {
            holder.leftMyCommentIcon.setVisibility(View.GONE);
        }
        // Applies the app-wide typeface to every text view in the row on each bind.
        FontChangeUtil.applyFonts(mContext, convertView,
                ReaderApplication.getInstace().getTypeface());
        return convertView;
    }

    /**
     * A selected row loads the pad icon and any other row loads the phone icon; a blank URL leaves
     * the drawable the caller set.
     */
    protected void setNetIcon(ImageView view, Column column, boolean isSelected) {
        String url;
        if (isSelected) {
            url = column.getPadIcon();
        } else {
            url = column.getPhoneIcon();
        }
        if (!StringUtils.isBlank(url)) {
            Glide.with(mContext).load(url).into(view);
        }
    }

    private boolean isRedDicShow(Column column) {
        // Uses the application context for the red-dot check, unlike the activity cast in the
        // constructor.
        ReaderApplication readApp = (ReaderApplication) mContext
                .getApplicationContext();
        return ReddocUtils.hasRedDoc(column, readApp);
    }

    @Override
    public Object getItem(int position) {
        // Returns a boxed 0 instead of a Column when the list is null.
        return (mColumns == null) ? 0 : mColumns.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Layout for every row that is not the night-mode switch row.
     */
    protected int getLayoutId() {
        return R.layout.main_botton_column_item;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_COUNT_TYPE;
    }

    @Override
    public int getItemViewType(int position) {
        Column column = mColumns.get(position);
        // Style index 315 marks the night-mode switch row; getView checks the same value before
        // binding the switch.
        return column.getColumnStyleIndex() == 315 ? VIEW_TYPE_SWITCH_BTN : VIEW_TYPE_COLUMN;
    }

    @Override
    public int getCount() {
        return mColumns == null ? 0 : mColumns.size();
    }

    /**
     * Only records the index; the highlight shows once the list calls getView again, for example
     * after notifyDataSetChanged.
     */
    public void setSelectedItem(int position) {
        this.selectedItemIndex = position;
    }

    /***
     * 栏目tab的Holder
     */
    static class ViewHolder {
        @Bind(R.id.left_item)
        TextView leftItem;
        @Bind(R.id.left_my_comment_icon)
        ImageView leftMyCommentIcon;
        @Nullable
        @Bind(R.id.left_item_reddoc)
        View redDoc;
        @Nullable
        @Bind(R.id.wiperswitch)
        ShSwitchView switchView;

        /**
         * Fills all four fields through the generated binder; the two required views must exist in
         * the row.
         */
        ViewHolder(View itemView) {
            ButterKnife.bind(this, itemView);
        }
    }

}
