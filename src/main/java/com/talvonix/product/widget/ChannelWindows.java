/*
 * Runs a full-screen channel editor popup that opens as soon as it is constructed. The top grid
 * shows the caller's channel list: a tap selects one channel, a long press starts edit mode and a
 * drag, dragging reorders the list, and the close icon moves a channel to the bottom grid. Tapping
 * an entry in the bottom grid moves it back to the end of the list. Every change is made in place
 * on the list the caller passed in. The isChage flag records any reorder, removal or addition, and
 * an ItemHelperEven carrying the list and that flag is posted on EventBus after each tap and again
 * when the popup closes.
 */
package com.talvonix.product.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.talvonix.product.R;
import com.talvonix.product.bean.ChannelBean;
import com.talvonix.product.bean.ItemHelperEven;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/*
* 频道设置
* */
public class ChannelWindows {
    /**
     * Channels removed from the top grid, in removal order; it starts empty for each instance and
     * backs the bottom grid.
     */
    private List<ChannelBean.DataBean.ColumnsBean> newList = new ArrayList<>();
    /**
     * Adapter of the top grid, bound directly to the caller's list.
     */
    private CommonAdapter<ChannelBean.DataBean.ColumnsBean> commonAdapter;
    private CommonAdapter<ChannelBean.DataBean.ColumnsBean> adapter;
    private RecyclerView rec_channel, rec_add;
    private PopupWindow popupWindow;
    //长按显示删除图标
    private boolean IsEdit = false;
    /**
     * Set by any move, removal or addition and never cleared, so subscribers can tell whether the
     * order or the contents changed during this session.
     */
    private boolean isChage = false;
    private View view;
    private Context context;
    private ImageView iv_close;
    /**
     * The caller's own list object, reordered and resized in place rather than copied.
     */
    private List<ChannelBean.DataBean.ColumnsBean> list;

    public ChannelWindows(final Context context, final List<ChannelBean.DataBean.ColumnsBean> list) {

        this.context = context;
        this.list = list;
        // The context must be an Activity, since it is cast to one here and again in the dismiss
        // listener.
        final Activity activity = (Activity) context;
        final WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = 0.5f;
        activity.getWindow().setAttributes(lp);
        DisplayMetrics dm = new DisplayMetrics();
        //取得窗口属性
        ((WindowManager) activity.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);
        //窗口的宽高
        int screenHeight = dm.heightPixels;
        int screenWidth = dm.widthPixels;
        view = LayoutInflater.from(context).inflate(R.layout.channel_windows_layout, null);
        initView(view);
        popupWindow = new PopupWindow(context);

        // Content fills the popup, which is itself sized to the full screen below.
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        popupWindow.setContentView(view);
        popupWindow.getContentView().measure(0, 0);
        popupWindow.setWidth(screenWidth);
        popupWindow.setHeight(screenHeight);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置为true  点击外部消失
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //设置可触摸弹出框以外区域
        popupWindow.setOutsideTouchable(true);
        //设置动画
        popupWindow.setAnimationStyle(R.style.AnimationPreview);
        //刷新状态
        popupWindow.dismiss();
        //显示windows
        popupWindow.showAtLocation(activity.getWindow().getDecorView(), Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, 0);

        //框体消失监听
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                Log.e("tag", "reo-->" + list.size());
                // Posted on every close, even when nothing changed; the isChage flag lets
                // subscribers skip a rebuild.
                ItemHelperEven helperEven = new ItemHelperEven();
                helperEven.setChage(isChage);
                helperEven.setList(list);
                EventBus.getDefault().post(helperEven);
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    private void initView(View view) {
        rec_channel = (RecyclerView) view.findViewById(R.id.rec_channel);
        iv_close = (ImageView) view.findViewById(R.id.iv_close);
        iv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        // Both grids use four columns.
        rec_channel.setLayoutManager(new GridLayoutManager(context, 4));
        commonAdapter = new CommonAdapter<ChannelBean.DataBean.ColumnsBean>(context, R.layout.channel_item_windows, list) {
            @Override
            protected void convert(final ViewHolder holder, ChannelBean.DataBean.ColumnsBean bean, int i) {
                CheckBox checkBox = holder.getView(R.id.checkbox);
                ImageView img_close = holder.getView(R.id.img_close);
                checkBox.setText(bean.getColumnName());
                checkBox.setChecked(bean.isIsChecked());
                //判断长按显示删除图标
                if (IsEdit) {
                    img_close.setVisibility(View.VISIBLE);
                } else {
                    img_close.setVisibility(View.GONE);
                }
                img_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Reads the position at click time instead of using the bound index i,
                        // because earlier removals or moves can shift it; NO_POSITION means the
                        // item is already leaving the list.
                        int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            remove(position);
                        }
                    }
                });
            }
        };

        // Items can be dragged in all four directions in the grid layout, and swiping is turned
        // off.
        final ItemTouchHelper itemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
                /*
                     表示为Grid布局时，只能左右上下拖动。
                     能移动的有：上左下右
                     */
                if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                } else {//为其他布局时只能上下拖动
                    final int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
                    final int swipeFlags = 0;
                    return makeMovementFlags(dragFlags, swipeFlags);
                }
            }

            @Override
            public boolean isItemViewSwipeEnabled() {
                //不需要滑动删除
                return false;
            }

            @Override
            public boolean isLongPressDragEnabled() {
                //是否可拖拽
                return true;
            }

            @Override
            public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
                IsEdit = false;
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                Log.e("tag", "-=-=>" + from + "-=" + to);
                // A position of -1 (no position) is clamped to 0 so the swap loops start inside
                // the list.
                if (from == -1) {
                    from = 0;
                }
                //拖动起始位置小于目标位置时
                if (from < to) {
                    for (int i = from; i < to; i++) {
                        //交换数据
                        Collections.swap(list, i, i + 1);
                    }
                } else {
                    for (int i = from; i > to; i--) {
                        Collections.swap(list, i, i - 1);
                    }
                }
                isChage = true;
                // Any drag leaves edit mode, so the close icons disappear the next time the items
                // are bound.
                IsEdit = false;
                // A single move notification matches the chain of swaps, so the grid animates
                // without a full rebind.
                commonAdapter.notifyItemMoved(from, to);
                return true;
            }
        });
        itemTouchHelper.attachToRecyclerView(rec_channel);
        rec_channel.setAdapter(commonAdapter);


        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Single selection: the tapped channel is checked and every other one is
                // unchecked, then the event is posted at once without closing the popup.
                IsEdit = false;
                list.get(position).setIsChecked(true);
                for (int i = 0; i < list.size(); i++) {
                    if (i != position) {
                        list.get(i).setIsChecked(false);
                    }
                }
                commonAdapter.notifyDataSetChanged();
                ItemHelperEven helperEven = new ItemHelperEven();
                helperEven.setChage(isChage);
                helperEven.setList(list);
                EventBus.getDefault().post(helperEven);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Turns edit mode on, starts the drag for the pressed item, and rebinds every item
                // so all close icons appear.
                IsEdit = true;
                itemTouchHelper.startDrag(holder);
                setEdit();
                return true;
            }
        });

        rec_add = (RecyclerView) view.findViewById(R.id.rec_add);
        rec_add.setLayoutManager(new GridLayoutManager(context, 4));
        adapter = new CommonAdapter<ChannelBean.DataBean.ColumnsBean>(context, R.layout.channel_item_windows, newList) {
            @Override
            protected void convert(final ViewHolder holder, ChannelBean.DataBean.ColumnsBean bean, int i) {
                CheckBox checkBox = holder.getView(R.id.checkbox);
                ImageView img_close = holder.getView(R.id.img_close);
                // In the bottom grid the close icon is always hidden, and the checked state is not
                // set.
                img_close.setVisibility(View.GONE);
                checkBox.setText(bean.getColumnName());
            }
        };
        adapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Tapping an entry in the bottom grid moves it back to the top grid.
                addChannel(position);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rec_add.setAdapter(adapter);

    }

    private void setEdit() {
        commonAdapter.notifyDataSetChanged();
    }

    //移除频道
    public void remove(int position) {
        isChage = true;
        newList.add(list.get(position));
        adapter.notifyDataSetChanged();
        list.remove(position);
        commonAdapter.notifyItemRemoved(position);
        // Rebinds only the items after the removed one. With 5 items, removing position 2 leaves 4
        // and rebinds positions 2 and 3. Removing the last item leaves nothing after it, so the
        // call is skipped.
        if (position != list.size()) {
            commonAdapter.notifyItemRangeChanged(position, (list.size() - position));
        }
    }

    //添加频道
    public void addChannel(int position) {
        isChage = true;
        list.add(newList.get(position));
        commonAdapter.notifyDataSetChanged();
        newList.remove(position);
        adapter.notifyItemRemoved(position);
        if (position != newList.size()) {
            adapter.notifyItemRangeChanged(position, newList.size() - position);
        }
        isChage = true;
    }
}
