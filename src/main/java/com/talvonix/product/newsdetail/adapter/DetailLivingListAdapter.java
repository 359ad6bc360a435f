/*
 * Binds a list of live-feed entries to rows that show a title, content, publish time, an optional
 * grid of attachment images and, for entries with an audio URL, a tap-to-play audio control.
 * getView picks the row kind through getItemViewType and binds a holder. It then hides the date or
 * time when it matches the previous entry, so a repeated value shows once along the timeline.
 * Audio rows are built by getAudioContentView and kept per file id, and image grids reuse
 * per-file-id adapters from getImageAdapter. Playback state (the animating view, the last stopped
 * view and a playing flag) is shared by all audio rows and cleared by stopPlay.
 */
package com.talvonix.product.newsdetail.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.newsdetail.bean.LivingResponse.MainEntity;
import com.talvonix.product.newsdetail.bean.LivingResponse.MainEntity.AttachmentsEntity;
import com.talvonix.product.util.DateUtils;
import com.talvonix.product.util.MediaManager;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.view.NewUIRoundImageView;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DetailLivingListAdapter extends BaseAdapter {
    private ArrayList<MainEntity> mDataList ;
    private static String LOG_TAG = "DetailLivingListAdapter" ;
    /** 关联Adapter 记录 */
    HashMap<Integer, SoftReference<LiveGridImageAdapter>> adapterMap = new HashMap<Integer, SoftReference<LiveGridImageAdapter>>();
    /**
     * Audio rows keyed by entry file id. Each entry's row is built once, and the same View is
     * returned on every later getView regardless of the recycled view the list offers. Entries
     * stay here for the adapter's lifetime.
     */
    HashMap<Integer, View> audioViews = new HashMap<Integer, View>();
    /**
     * The list needs every value returned by getItemViewType to be below this count; 3 covers
     * types 0 to 2.
     */
    final int VIEW_COUNTER = 3;
    final int TYPE_NORMA = 0;
    final int TYPE_VIDEO = 1;
    final int TYPE_AUDIO = 2;
    private Context mContext;

    public DetailLivingListAdapter(Context c, ArrayList<MainEntity> dateList) {
        mContext = c;
        mDataList = dateList;
    }
    private OnItemClickListener onItemClickListener;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }
    
    public interface OnItemClickListener{
        void onItemClick(int position);
    }

    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }
    public Object getItem(int position) {
        return mDataList == null ? null : mDataList.get(position);
    }
    public long getItemId(int position) {
        return position;
    }
    
    @Override
    public int getViewTypeCount() {
        return VIEW_COUNTER;
    }
    
    /**
     * An entry is an audio row only when its attachments list is non-null and its audio URL isn't
     * blank. An entry with an audio URL but null attachments falls back to the normal row, where
     * getView still hides the grid because the URL is set.
     */
    @Override
    public int getItemViewType(int position) {
        int type = TYPE_NORMA;
        List<AttachmentsEntity> list = mDataList.get(position).getAttachments();
        if(list != null){
            if( !StringUtils.isBlank(mDataList.get(position).getAudioUrl()) ){
                type = TYPE_AUDIO;
            }
        }
        return type;
    }
    

     /**
      * Audio rows ignore convertView and take the entry's cached view. Other rows reuse
      * convertView only when it carries a holder tag; otherwise a fresh row is inflated and
      * tagged. Title, time, content and header icon are rebound on every call, so cached audio
      * rows also show current data.
      */
     public View getView(final int position, View convertView, ViewGroup parent) {
         int type = getItemViewType(position);
         ViewGridHolder holder = null ;
         MainEntity entity = mDataList.get(position) ;
         String audioUrl = entity.getAudioUrl();
         if (type == TYPE_AUDIO) {
             // audio items use their own cached views
             convertView = getAudioContentView(position, entity);
             holder = (ViewGridHolder) convertView.getTag();
         } else if (convertView == null || convertView.getTag() == null) {
             convertView = View.inflate(mContext, R.layout.detail_living_list_item_grid, null);
             holder = new ViewGridHolder();
             holder.photoView = (NewUIRoundImageView) convertView.findViewById(R.id.see_detail_living_list_item_head);
             holder.nameView = (TextView) convertView.findViewById(R.id.see_detail_living_list_item_name2);
             holder.timeView = (TextView) convertView.findViewById(R.id.see_detail_living_list_item_comment_time);
             holder.cotentView = (TextView) convertView.findViewById(R.id.see_detail_living_list_item_comment_content);
             holder.gridView = (GridView) convertView.findViewById(R.id.see_detail_living_list_item_comment_gridview);
             holder.dateView = (TextView) convertView.findViewById(R.id.see_detail_living_list_item_comment_date);
             holder.timeIcon = (ImageView) convertView.findViewById(R.id.see_detail_living_list_item_time_icon) ;
             holder.deleteView =(ImageView) convertView.findViewById(R.id.detail_living_delete); 
             convertView.setTag(holder);
         }else{
             holder = (ViewGridHolder) convertView.getTag();
         }
        getAttachmentsUrl2(position);
        holder.nameView.setText(entity.getTitle());
        holder.timeView.setText(entity.getPublishtime());
        holder.cotentView.setText(entity.getContent());
        holder.photoView.setImageResource(R.drawable.living_icon_header);
        // The image grid shows only for entries without audio and with at least one attachment.
        // Columns follow the count, capped at 3: 5 attachments give 3 columns and ratio type 3, 2
        // give 2, and 1 gives 1.
        if(StringUtils.isBlank(audioUrl)){
            int nGridShowSIze  = entity.getAttachments() == null ? 0 : entity.getAttachments().size() ;
            if (nGridShowSIze > 0) {
                holder.gridView.setVisibility(View.VISIBLE);
                // The adapter is cached by file id, so the ratio type below is set again on the
                // shared instance at each bind.
                LiveGridImageAdapter imageAdapter = getImageAdapter(entity.getFileId(), entity.getAttachments());
                
                if (nGridShowSIze >= 3) {
                    holder.gridView.setNumColumns(3);
                    imageAdapter.setImageRatioType(3);
                }else if (nGridShowSIze == 2){
                    holder.gridView.setNumColumns(2);
                    imageAdapter.setImageRatioType(2);
                }else if (nGridShowSIze == 1) {
                    holder.gridView.setNumColumns(1);
                    imageAdapter.setImageRatioType(1);
                }
                holder.gridView.setAdapter(imageAdapter);
                holder.gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view,
                            int position, long id) {
                    }
                });
            } else {
                holder.gridView.setVisibility(View.GONE);
            }
        }else{
            holder.gridView.setVisibility(View.GONE);
        }
        
        //显示获得时间和日期
        String date = null;
        String time = null;
        // Publish time is split by position: the first 11 characters form the date part and
        // characters 11 to 15 the time part. Each part is cleared when it equals the same part of
        // the previous entry, so only the first row of a run shows it. A string that is too short,
        // or null, throws and is caught; any value assigned before the throw is kept and shown.
        try {
            date = entity.getPublishtime().substring(0, 11);
            time = entity.getPublishtime().substring(11, 16);
            int lastIndex = position - 1;
            if(lastIndex >= 0) {
                MainEntity lastContent = mDataList.get(lastIndex);
                String lastDate = lastContent.getPublishtime().substring(0, 11);
                String lastTime = lastContent.getPublishtime().substring(11, 16);
                if(date.equals(lastDate)) {
                    date = null;
                }
                if(time.equals(lastTime)) {
                    time = null;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        // A date shown below overrides the icon set here, so a row opening a new date always gets
        // the half marker whatever its time.
        if (time != null) {
            holder.timeView.setText(time);
            holder.timeView.setVisibility(View.VISIBLE);
            holder.timeIcon.setBackgroundResource(R.drawable.live_doc);
        } else {
            holder.timeView.setVisibility(View.INVISIBLE);
            holder.timeIcon.setBackgroundResource(R.drawable.live_line);
        }      
        if (date != null) {
            holder.dateView.setText(date);
            holder.dateView.setVisibility(View.VISIBLE);
            holder.timeIcon.setBackgroundResource(R.drawable.live_doc_half);
        } else {
            holder.dateView.setVisibility(View.GONE);
        }     
        // Expects setOnItemClickListener to have been called before any row is clicked.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                onItemClickListener .onItemClick(position);
            }
        });
        return convertView;
    }
    
    /**
     * viewanim is the animation view of the clip playing or last toggled, and currentView is the
     * one stopped by the most recent tap. Together with isPlaying they drive one toggle shared by
     * all audio rows.
     */
    private View viewanim;
    private View currentView;
    private boolean isPlaying;
     /**
      * Inflates the same layout as normal rows, but also reveals the audio block and fills the
      * duration label once, at build time. The tap listener closes over this entry, so each cached
      * view always plays its own entry's URL.
      */
     private View getAudioContentView(final int position, final MainEntity seeLiving) {
         View convertView = null;
        final ViewGridHolder holder;
        if ((convertView = audioViews.get(seeLiving.getFileId())) == null) {
            convertView = View.inflate(mContext, R.layout.detail_living_list_item_grid,
                    null);
            holder = new ViewGridHolder();
            holder.photoView = (NewUIRoundImageView) convertView
                    .findViewById(R.id.see_detail_living_list_item_head);
            holder.nameView = (TextView) convertView
                    .findViewById(R.id.see_detail_living_list_item_name2);
            holder.timeView = (TextView) convertView
                    .findViewById(R.id.see_detail_living_list_item_comment_time);
            holder.cotentView = (TextView) convertView
                    .findViewById(R.id.see_detail_living_list_item_comment_content);
            holder.gridView = (GridView) convertView
                    .findViewById(R.id.see_detail_living_list_item_comment_gridview);
            holder.dateView = (TextView) convertView
                    .findViewById(R.id.see_detail_living_list_item_comment_date);
            holder.timeIcon = (ImageView) convertView
                    .findViewById(R.id.see_detail_living_list_item_time_icon);
            holder.deleteView =(ImageView) convertView.findViewById(R.id.detail_living_delete);
            holder.audioLayout = convertView.findViewById(R.id.audio_layout);
            holder.audioLayout.setVisibility(View.VISIBLE);
            holder.seconds = (TextView) convertView
                    .findViewById(R.id.recorder_time);
            holder.seconds.setText(DateUtils
                    .getVideoDisplayDuration(seeLiving.getAudioDuration()));
            holder.length = convertView
                    .findViewById(R.id.recorder_length);
            // Trace: tapping A with nothing playing starts A. Tapping A again stops it first, then
            // finds currentView and viewanim both A with isPlaying true, so it clears the flag and
            // returns, leaving A stopped. A third tap stops the already stopped clip and, since
            // isPlaying is false, plays A again. Tapping B while A plays stops A and starts B
            // because the views differ.
            holder.length.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewanim != null) {
                        currentView = viewanim;
                        viewanim.setBackgroundResource(R.drawable.adj);
                        viewanim = null;
                        MediaManager.stop();
                    }
                    // The animation view is looked up inside the tapped length view, so the layout
                    // must nest it under that view.
                    viewanim = v.findViewById(R.id.id_recorder_anim);
                    if (currentView == viewanim && isPlaying) {
                        isPlaying = false;
                        return;
                    }
                    // The play drawable must be an animation drawable for the cast that follows to
                    // hold.
                    viewanim.setBackgroundResource(R.drawable.play);
                    ((AnimationDrawable) viewanim.getBackground()).start();
                    isPlaying = true;
                    MediaManager.playSound(seeLiving.getAudioUrl(),
                            new OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    // On completion the flag is cleared, and whichever view is in
                                    // viewanim at that moment is reset to the idle image.
                                    isPlaying = false;
                                    viewanim.setBackgroundResource(R.drawable.adj);
                                }
                            });
                }
            });
            convertView.setTag(holder);
            // Same key as the lookup above, since seeLiving is the entry at this position.
            audioViews.put(mDataList.get(position).getFileId(),convertView);
        }
        return convertView;
    }
     
    
    /**
     * Returns the cached grid adapter for the file id while its soft reference is alive; otherwise
     * it builds one from urlList and caches it. urlList is used only when building, so a cached
     * adapter keeps the list it was first given. Soft references can be cleared under memory
     * pressure, and the next call then rebuilds.
     */
    private LiveGridImageAdapter getImageAdapter(int seeLiveId, List<AttachmentsEntity> urlList) {
        LiveGridImageAdapter imageAdapter = null;
        /**
         * 取出对应的信息
         */
        SoftReference<LiveGridImageAdapter> softAd = adapterMap.get(seeLiveId);
        if (softAd != null) {
            imageAdapter = softAd.get();

            if (imageAdapter != null) {
                Log.i(LOG_TAG, "getImageAdapter,id = " + seeLiveId
                        + " Not null ,softAdapter = " + softAd + " ,mapsize = " + adapterMap.size());
            }
        }
        if (imageAdapter == null) {
            imageAdapter = new LiveGridImageAdapter(mContext, urlList);
            softAd = new SoftReference<LiveGridImageAdapter>(imageAdapter);
            adapterMap.put(seeLiveId, softAd);
            Log.i(LOG_TAG, "getImageAdapter,id = " + seeLiveId + " null ,softAdapter = " + softAd + " ,mapsize = " + adapterMap.size());
        }
        return imageAdapter;
    }
    
    /**
     * Collects each attachment URL in order. It expects the entry's attachments to be non-null,
     * unlike getAttachmentsUrl2.
     */
    public ArrayList<String> getAttachmentsUrl(int position) {
           ArrayList<String> listUrl = new ArrayList<String>();
           for (int i = 0; i < mDataList.get(position).getAttachments().size(); i++) {
               listUrl.add(i, mDataList.get(position).getAttachments().get(i).getUrl());
           }
           return listUrl;
    }  
    
    /**
     * Works like getAttachmentsUrl but appends ".2" to each URL, and returns an empty list when
     * attachments are null.
     */
    public ArrayList<String> getAttachmentsUrl2(int position) {
        ArrayList<String> listUrl = new ArrayList<String>();
        List<AttachmentsEntity> listAttachmentsEntity = mDataList
                .get(position).getAttachments();
        if (listAttachmentsEntity != null) {
            for (int i = 0; i < listAttachmentsEntity.size(); i++) {
                 listUrl.add(i, listAttachmentsEntity.get(i).getUrl() + ".2");
            }
        }
        return listUrl;
    }

    /**
     * grid and audio
     */
    private class ViewGridHolder {
         ImageView photoView ;
         ImageView timeIcon ;
         TextView nameView ;
         TextView timeView ;
         TextView cotentView ;
         TextView dateView;
         GridView gridView ;
         View audioLayout;
         TextView seconds;
         View length;
         ImageView deleteView; 
    }
    
    /**
     * Resets the animating view to idle and stops playback; does nothing when no view is
     * animating. currentView is left as is, and isPlaying is now false, so a following tap on the
     * same row starts playback.
     */
    public void stopPlay(){
        if (viewanim != null) {
            viewanim.setBackgroundResource(R.drawable.adj);
            viewanim = null;
            isPlaying = false;
            MediaManager.stop();
        }
    }
}
