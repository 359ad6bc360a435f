/*
 * Shows a bottom popup that lists the given songs, highlights the one the player reports as
 * playing, and starts playback from a tapped row. All wiring happens in the constructor. It dims
 * the host window to half alpha, inflates the layout, binds a RecyclerView adapter and builds the
 * PopupWindow. The window's dismiss listener restores full alpha. show, isShow and dissMiss then
 * act on that single PopupWindow. The Context must be an Activity, because it is cast to one to
 * reach the window and to start the download manager screen.
 */
package com.talvonix.product.player;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.activity.DownLoadManagerActivity;
import com.talvonix.product.util.DensityUtil;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.List;

public class PlayListPopWindos {
    private PopupWindow popupWindow;
    private View view;
    private Context context;
    private onItemClick onItemClick;
    private List<Song> list;
    private IPlayback mPlayer;

    public interface onItemClick {
        void OnClick(String str);
    }

    public PlayListPopWindos(Context context, onItemClick onItemClick, List<Song> list, IPlayback mPlayer) {
        this.context = context;
        this.onItemClick = onItemClick;
        this.list = list;
        this.mPlayer = mPlayer;
        // The dismiss listener captures lp and later sets alpha back to 1 on this same object. The
        // dimming takes effect as soon as the constructor runs, not when show is called.
        final WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = 0.5f;
        ((Activity) context).getWindow().setAttributes(lp);
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager manager = (WindowManager) ((Activity) context).getSystemService(Context.WINDOW_SERVICE);
        // The screen width in pixels becomes the popup width, so the sheet spans the whole
        // display.
        manager.getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        view = LayoutInflater.from(context).inflate(R.layout.play_list_popupwin, null);
        RecyclerView re_list = view.findViewById(R.id.re_list);
        TextView tv_num = view.findViewById(R.id.tv_num);
        LinearLayout ln_cross = view.findViewById(R.id.ln_close);
        LinearLayout ln_down = view.findViewById(R.id.ln_down_mang);
        ln_cross.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This reads the popupWindow field at click time. By then the constructor has
                // already assigned it further down.
                popupWindow.dismiss();
            }
        });
        ln_down.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                context.startActivity(new Intent(context, DownLoadManagerActivity.class));
            }
        });


        // The header shows the song count inside 共…集; for example, 12 songs give 共12集.
        tv_num.setText("共" + list.size() + "集");
        re_list.setLayoutManager(new LinearLayoutManager(context));

        CommonAdapter<Song> commonAdapter = new CommonAdapter<Song>(context, R.layout.play_list_item, list) {
            @Override
            protected void convert(ViewHolder holder, Song song, int position) {
                // Each bind asks the player for its current song. A row counts as playing only
                // when both its display name and its path match. When nothing is playing, neither
                // text colour is set, so a recycled row keeps the colour its holder last had.
                Song playing = mPlayer.getPlayingSong();
                if (playing != null)
                    if (playing.getDisplayName().equals(song.getDisplayName()) && playing.getPath().equals(song.getPath())) {
                        holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.zixun_color));
                        holder.setTextColor(R.id.tv_duction, context.getResources().getColor(R.color.zixun_color));
                    } else {
                        holder.setTextColor(R.id.tv_name, context.getResources().getColor(R.color.col_8e8e8e));
                        holder.setTextColor(R.id.tv_duction, context.getResources().getColor(R.color.col_8e8e8e));

                    }
                // The download area is hidden on every row. tv_finish is shown only for songs
                // whose isFavorite is true.
                holder.setVisible(R.id.ln_down, false);
                holder.setVisible(R.id.tv_finish, song.isFavorite());
                holder.setText(R.id.tv_name, song.getDisplayName());
                // The duration text is the song's getTimeLine value appended after the 时长 label.
                holder.setText(R.id.tv_duction, "时长: " + (song.getTimeLine()));
                if (holder.getView(R.id.ln_down).isShown()) {
                    holder.getView(R.id.ln_down).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    });
                }
            }
        };
        re_list.setAdapter(commonAdapter);
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // A new PlayList wraps the same song list and uses the tapped position as its
                // playing index, so the player starts from that item. notifyDataSetChanged then
                // rebinds every row, so the highlight is recomputed from getPlayingSong.
                PlayList playList = new PlayList();
                playList.setSongs(list);
                playList.setPlayingIndex(position);
                mPlayer.play(playList);
                commonAdapter.notifyDataSetChanged();

            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unconsumed.
                return false;
            }
        });


        popupWindow = new PopupWindow(context);


        // 设置弹出窗体的View
        view.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow.setContentView(view);
        // 设置弹出窗体的宽
        popupWindow.setWidth(screenWidth);
        // 设置弹出窗体的高
        popupWindow.setHeight(DensityUtil.dip2px(context, 350));
        // 设置弹出窗体可点击，点击外部可关闭
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // This undoes the 0.5 dimming on every dismissal, whether it comes from the close
                // button, dissMiss or a touch outside the popup.
                lp.alpha = 1f;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
    }

    /**
     * 显示popupWindow
     */
    public void show() {
        // The popup is anchored to the bottom of the screen with zero offsets. The view argument
        // only supplies the window token for placement.
        popupWindow.showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    //判断这个popupwindow是否显示
    public boolean isShow() {
        return popupWindow.isShowing();
    }

    /**
     * 关闭popupWindow
     */
    public void dissMiss() {
        popupWindow.dismiss();
    }
}
