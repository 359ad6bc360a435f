/*
 * Screen for stopping playback either after a chosen duration or when a chosen song is reached,
 * kept in step with PlaybackService. onCreate binds the views, fills ten duration presets and
 * binds the service. Once the service is connected, its songs fill the second grid, and the saved
 * timer id and song ticks set the two switches. Picking a duration starts an AlarmService
 * countdown and turns song mode off; picking a song cancels the countdown and posts a TimerSong
 * event, with the two switch listeners turning each other off. MyReceiver shows the countdown text
 * carried by "TIME" broadcasts.
 */
package com.talvonix.product.activity;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.audio.AlarmService;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.TimeBean;
import com.talvonix.product.bean.TimerSong;
import com.talvonix.product.player.PlayList;
import com.talvonix.product.player.PlaybackService;
import com.talvonix.product.player.Song;
import com.talvonix.product.util.TimeUtils;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.MultiItemTypeAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 定时停止播放的设置页面
 */
public class TimerActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.switch_time)
    Switch switchTime;
    @Bind(R.id.rc_time)
    RecyclerView rcTime;
    @Bind(R.id.switch_pos)
    Switch switchPos;
    @Bind(R.id.rc_pos)
    RecyclerView rcPos;
    /**
     * Shows the text that MyReceiver formats from each "TIME" broadcast.
     */
    @Bind(R.id.end_time)
    TextView end_time;
    private CommonAdapter<TimeBean> timeBeanCommonAdapter;
    private CommonAdapter<Song> songCommonAdapter;
    /**
     * Set only in onServiceConnected, so the switch listeners and item clicks that call it without
     * a null check rely on the connection being up.
     */
    private PlaybackService mPlaybackService;
    private PlayList playList;
    private List<Song> songList = new ArrayList<>();
    private List<TimeBean> timeBeanList = new ArrayList<>();
    /**
     * Action that stopTimer sends to AlarmService; statTimer sends a different action string.
     */
    public static final String ACTION_STOP_TIMER = "com.talvonix.product.ACTION.STOP_TIMER";
    private MyReceiver myReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_timer);
        // Views must be bound before initView, which attaches listeners and adapters to them.
        ButterKnife.bind(this);
        initView();
    }

    @OnClick({R.id.iv_back})
    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the back arrow is handled; closing the screen leaves the running countdown and the
        // stop-at-song choice as they are.
        if (i == R.id.iv_back) {
            finish();

        }
    }

    /**
     * Builds ten presets with ids "0" to "9"; data holds minutes, so id "4" holds 60 and id "9"
     * holds 240. PlaybackService stores these ids through setTimerId, and onServiceConnected
     * matches them to tick the chosen preset again.
     */
    private void initData() {
        for (int i = 0; i < 10; i++) {
            TimeBean timeBean = new TimeBean();
            timeBean.setId(i + "");
            if (i == 0) {
                timeBean.setTime("10分钟");
                timeBean.setData(10);
            }
            if (i == 1) {
                timeBean.setTime("20分钟");
                timeBean.setData(20);
            }
            if (i == 2) {
                timeBean.setTime("30分钟");
                timeBean.setData(30);
            }
            if (i == 3) {
                timeBean.setTime("45分钟");
                timeBean.setData(45);
            }
            if (i == 4) {
                timeBean.setTime("1小时");
                timeBean.setData(60);
            }
            if (i == 5) {
                timeBean.setTime("1.5小时");
                timeBean.setData(90);
            }
            if (i == 6) {
                timeBean.setTime("2小时");
                timeBean.setData(120);
            }
            if (i == 7) {
                timeBean.setTime("2.5小时");
                timeBean.setData(150);
            }
            if (i == 8) {
                timeBean.setTime("3小时");
                timeBean.setData(180);
            }
            if (i == 9) {
                timeBean.setTime("4小时");
                timeBean.setData(240);
            }
            timeBeanList.add(timeBean);

        }
        // The callback for this binding is delivered on the main thread after onCreate returns, so
        // both adapters created later in initView exist when onServiceConnected uses them.
        bindPlaybackService();

    }

    /**
     * 初始化数据
     */
    private void initView() {
        // Registered for the "TIME" action here and unregistered in onDestroy, matching the
        // activity's lifetime.
        myReceiver = new MyReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("TIME");
        registerReceiver(myReceiver, filter);
        initData();
        // Off cancels the countdown, hides the switch and unticks every preset. On (from a preset
        // click or from onServiceConnected) ends song mode: it unchecks switchPos, which runs that
        // listener if it was on, clears the service's stop flag and unticks every song.
        switchTime.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (!isChecked) {
                    stopTimer();
                    switchTime.setVisibility(View.GONE);
                    for (int i = 0; i < timeBeanList.size(); i++) {
                        timeBeanList.get(i).setCheck(false);
                    }
                    timeBeanCommonAdapter.notifyDataSetChanged();
                } else {
                    switchPos.setVisibility(View.GONE);
                    switchPos.setChecked(false);
                    mPlaybackService.setIsStop(false);

                    // Ticks are cleared on the service playlist's songs, which songList took its
                    // entries from when the service connected; the refresh below redraws the song
                    // grid.
                    for (int i = 0; i < mPlaybackService.getPlayList().getSongs().size(); i++) {
                        mPlaybackService.getPlayList().getSongs().get(i).setCheck(false);

                    }
                    songCommonAdapter.notifyDataSetChanged();
                }

            }
        });
        // Both grids have four columns, so the ten presets fill rows of 4, 4 and 2.
        rcTime.setLayoutManager(new GridLayoutManager(this, 4));
        rcPos.setLayoutManager(new GridLayoutManager(this, 4));
        // The checkbox only mirrors the bean's check flag; taps are handled by the item click
        // listener below.
        timeBeanCommonAdapter = new CommonAdapter<TimeBean>(this, R.layout.timeer_item, timeBeanList) {
            @Override
            protected void convert(ViewHolder holder, TimeBean timeBean, int position) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                checkBox.setText(timeBean.getTime());
                checkBox.setChecked(timeBean.isCheck());

            }
        };
        timeBeanCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                switchTime.setVisibility(View.VISIBLE);
                // setChecked runs the switchTime listener only when the switch was off, so moving
                // from one preset to another skips clearing song mode and only sends a new start
                // request.
                switchTime.setChecked(true);
                statTimer(timeBeanList.get(position).getData());
                // Stores the preset id, not the minutes, so the same preset can be ticked again
                // when the screen reopens.
                mPlaybackService.setTimerId(timeBeanList.get(position).getId());
                timeBeanList.get(position).setCheck(true);
                for (int i = 0; i < timeBeanList.size(); i++) {
                    if (i != position) {
                        timeBeanList.get(i).setCheck(false);
                    }
                }
                timeBeanCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rcTime.setAdapter(timeBeanCommonAdapter);
        songCommonAdapter = new CommonAdapter<Song>(this, R.layout.timeer_item, songList) {
            @Override
            protected void convert(ViewHolder holder, Song song, int position) {
                CheckBox checkBox = (CheckBox) holder.getView(R.id.checkbox);
                // Song cells show their 1-based position as an episode label rather than the
                // song's name; see setName.
                checkBox.setText(setName(position + 1));
                checkBox.setChecked(song.isCheck());


            }
        };
        songCommonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                if (songList.size() < position) {

                    return;
                }


                // songName is set before the stopTimer call below, so that stop request carries
                // the chosen song's display name.
                mPlaybackService.setStop(songList.get(position).getId());
                songName = songList.get(position).getDisplayName();
                mPlaybackService.setIsStop(true);
                switchPos.setVisibility(View.VISIBLE);
                // Checking switchPos runs its listener, which turns the duration switch off,
                // cancels the countdown, unticks the presets and stores the timer id "定时", which
                // matches no preset id.
                switchPos.setChecked(true);
                stopTimer();
                switchTime.setChecked(false);
                // EventBus subscribers receive the song name with stop set to true; the switch-off
                // path posts the label "定时" with stop set to false.
                TimerSong timerSong = new TimerSong();
                timerSong.setSongName(songList.get(position).getDisplayName());
                timerSong.setStop(true);
                EventBus.getDefault().post(timerSong);
                isOPen = true;

                songList.get(position).setCheck(true);
                for (int i = 0; i < songList.size(); i++) {
                    if (i != position) {
                        songList.get(i).setCheck(false);
                    }
                }
                songCommonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        rcPos.setAdapter(songCommonAdapter);


        switchPos.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Off clears the stop flag and all song ticks. On clears the duration side, so
                // song mode and the countdown are not left on together.
                if (!isChecked) {
                    isOPen = false;
                    switchPos.setVisibility(View.GONE);
                    mPlaybackService.setIsStop(false);
                    TimerSong timerSong = new TimerSong();
                    timerSong.setSongName("定时");
                    timerSong.setStop(false);
                    EventBus.getDefault().post(timerSong);
                    for (int i = 0; i < mPlaybackService.getPlayList().getSongs().size(); i++) {
                        mPlaybackService.getPlayList().getSongs().get(i).setCheck(false);

                    }

                    songCommonAdapter.notifyDataSetChanged();
                } else {
                    switchTime.setChecked(false);
                    stopTimer();
                    for (int i = 0; i < timeBeanList.size(); i++) {
                        timeBeanList.get(i).setCheck(false);
                    }
                    timeBeanCommonAdapter.notifyDataSetChanged();
                    // Storing "定时" as the timer id means onServiceConnected will find no preset to
                    // tick.
                    mPlaybackService.setTimerId("定时");
                }
            }
        });
    }

    /**
     * 开启定时
     *
     * @param minutes 分钟数
     */
    private void statTimer(int minutes) {
        // Sends AlarmService both the absolute end time and the duration in milliseconds. For 30
        // minutes the duration is 30 × 60 × 1000 = 1,800,000 ms and alarm_time is now plus that;
        // the largest preset, 240 minutes, gives 14,400,000 ms, well within int range.
        Intent intent = new Intent(this, AlarmService.class);
        intent.setAction("com.talvonix.product.ACTION.STOP_SERVICE");
        long toalTime = TimeUtils.getCurrentTimeInLong();
        int duration = minutes * 60 * 1000;
        toalTime = toalTime + duration;
        intent.putExtra("alarm_time", toalTime);
        intent.putExtra("time", duration);
        // stopTimer sends the same task_id 0 with its own action.
        intent.putExtra("task_id", 0);
        startService(intent);
    }

    /**
     * 停止定时
     */
    private void stopTimer() {
        // Passes the current songName along with the stop request; it is "定时" unless a song was
        // picked or found ticked on connect.
        Intent intent = new Intent(this, AlarmService.class);
        intent.setAction(ACTION_STOP_TIMER);
        Bundle bundle = new Bundle();
        bundle.putString("songName", songName);
        intent.putExtras(bundle);
        intent.putExtra("task_id", 0);
        startService(intent);

    }

    /**
     * Default label; the song click and isCHeckSong overwrite it with a song's display name.
     */
    private String songName = "定时";
    private boolean isOPen = false;

    /**
     * 如果开启了收听单曲定时 默认打开
     */
    private boolean isCHeckSong() {
        // Returns true at the first song whose check flag is set and copies its display name into
        // songName for later stop requests. With an empty list it returns false and leaves
        // songName unchanged.
        for (int i = 0; i < songList.size(); i++) {
            if (songList.get(i).isCheck()) {
                songName = songList.get(i).getDisplayName();
                return true;
            }
        }

        return false;
    }

    public void bindPlaybackService() {
        Intent intent = new Intent(this, PlaybackService.class);
        // BIND_AUTO_CREATE creates the service if needed; onDestroy's unbindPlaybackService
        // releases this binding.
        bindService(intent, mConnection, BIND_AUTO_CREATE);
    }

    public void unbindPlaybackService() {
        unbindService(mConnection);
    }

    private ServiceConnection mConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast to LocalBinder works only for a service running in this process.
            mPlaybackService = ((PlaybackService.LocalBinder) service).getService();
            playList = mPlaybackService.getPlayList();
            // addAll appends to songList, which starts empty for each activity instance.
            songList.addAll(playList.getSongs());
            songCommonAdapter.notifyDataSetChanged();
            // switchPos is shown only when a song is already ticked, but setChecked is called
            // either way so the switch matches that state.
            boolean isOpen = isCHeckSong();
            if (isOpen) {
                switchPos.setVisibility(View.VISIBLE);
            }
            switchPos.setChecked(isOpen);

            // Compares the stored id with the preset ids "0" to "9"; "定时" or any other value
            // matches nothing, and the duration switch is left as it was.
            String timeId = mPlaybackService.getTimerId();
            boolean isHas = false;
            for (int i = 0; i < timeBeanList.size(); i++) {
                if (timeBeanList.get(i).getId().equals(timeId)) {
                    timeBeanList.get(i).setCheck(true);
                    isHas = true;
                }
            }
            if (isHas) {
                switchTime.setVisibility(View.VISIBLE);
                // This runs after switchPos was set, so if both modes were found, the switchTime
                // listener (when the switch was off) unchecks switchPos and clears the song ticks,
                // and the duration timer wins.
                switchTime.setChecked(true);
                timeBeanCommonAdapter.notifyDataSetChanged();
            }

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Dropped when the connection is lost; onServiceConnected sets it again if the service
            // comes back.
            mPlaybackService = null;
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes both things initView started: the receiver registration and the service binding.
        unregisterReceiver(myReceiver);
        unbindPlaybackService();
    }

    private String setName(int episode) {
        // Pads single digits with a leading zero: 3 gives "第03集" and 12 gives "第12集"; 10 already
        // takes this branch and gives "第10集".
        if (episode > 9) {
            return "第" + episode + "集";
        }
        return "第0" + episode + "集";
    }

    public class MyReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // time defaults to 0 when absent and is narrowed to int before formatting, which wraps
            // only above 2,147,483,647.
            long ss = intent.getLongExtra("time", 0);
            boolean isFinish = intent.getBooleanExtra("isFinish", false);
            Log.e("tag", "===>" + isFinish + "==>" + intent.getStringExtra("songName"));
            // When isFinish is true, the label keeps its last text.
            if (!isFinish) {
                String time = TimeUtils.formatDuration((int) ss);
                end_time.setText(time);
            }

        }
    }
}
