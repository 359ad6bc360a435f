/*
 * Backs a grid of selectable local media paths; each cell shows either an add-photo placeholder or
 * a Glide-loaded file, with a checkbox on top. Image mode, built with a selected list, ticks a box
 * when its path is in that list and sends taps to OnItemClickListener. Video mode, built with a
 * thumbnail list, loads the thumbnail at the same index and sends taps to OnItemClickListener2. It
 * also records ticked paths in checkedVideoPaths so recycled cells get their state back. getView
 * tags each checkbox with its position, and onClick reads that tag to find the item.
 */
package com.talvonix.product.util.multiplechoicealbun.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;

import java.util.ArrayList;
import java.util.HashSet;

public class AlbumGridViewAdapter extends BaseAdapter implements View.OnClickListener {
    private Context                 mContext;
    private ArrayList<String>       dataList;
    private ArrayList<String>       selectedDataList;
    private OnItemClickListener     mOnItemClickListener;
    private OnItemClickListener2    mOnItemClickListener2;
    /**
     * Set only by the four-argument constructor; being non-null switches getView and onClick into
     * video mode, and it is indexed in step with dataList.
     */
    private ArrayList<String> videoThumbnailPath;
    /**
     * Paths from dataList ticked in video mode, kept as a set so a path is stored once; only
     * onClick changes it.
     */
    private HashSet<String> checkedVideoPaths = new HashSet<String>();

    public AlbumGridViewAdapter(Context c, ArrayList<String> dataList, ArrayList<String> selectedDataList) {
        mContext = c;
        this.dataList = dataList;
        this.selectedDataList = selectedDataList;
    }
    /**
     * The String argument is not read, and selectedDataList stays null, so checkbox state in this
     * mode comes from checkedVideoPaths.
     */
    public AlbumGridViewAdapter(Context c, ArrayList<String> dataList, ArrayList<String> videoThumbnailPath,String b) {
        mContext = c;
        this.dataList = dataList;
        this.videoThumbnailPath = videoThumbnailPath;
    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.select_imageview, parent, false);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_view);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.select_pic_check);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        String item;
        // A null list or an out-of-range position falls back to a name containing "default", which
        // the check below turns into the add-photo button.
        if(dataList != null && dataList.size() > position){
             item = dataList.get(position);
        }else{
             item = "camera_default";
        }
        // 路径为默认占位项时显示添加图片按钮
        if (item.contains("default")) {
            holder.imageView.setImageResource(R.drawable.addphoto_button_pressed);
        } else {
            // In video mode the thumbnail at the same position is shown instead of the item
            // itself, so both lists must line up by index.
            if(videoThumbnailPath != null && videoThumbnailPath.size()>0){
                //加载视频缩略图
                Glide.with(mContext).load("file://"+ videoThumbnailPath.get(position)).crossFade().into(holder.imageView);

            }else{
                Glide.with(mContext).load("file://"+item).crossFade().into(holder.imageView);
            }
        }
        // Re-tagging on every bind keeps a recycled checkbox pointing at its current position
        // rather than the one it was first created for.
        holder.checkBox.setTag(position);
        holder.checkBox.setOnClickListener(this);
        // In image mode with a null or empty selected list the checkbox state is not touched; in
        // video mode it follows the ticks recorded in onClick.
        if (selectedDataList != null && selectedDataList.size() > 0) {
            if (isInSelectedDataList(item)) {
                holder.checkBox.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
            }
        } else if (videoThumbnailPath != null) {
            holder.checkBox.setChecked(checkedVideoPaths.contains(item));
        }
        return convertView;
    }

    /**
     * Linear scan using equals, run once for each bound cell, so cost grows with the size of the
     * selection.
     */
    private boolean isInSelectedDataList(String path) {
        if (selectedDataList != null) {
            for (int i = 0; i < selectedDataList.size(); i++) {
                if (selectedDataList.get(i).equals(path)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        if (v instanceof CheckBox) {
            CheckBox ck = (CheckBox) v;
            // A CheckBox toggles before its click listener runs, so isChecked below is already the
            // new state the user chose.
            int index = (Integer) v.getTag();
            if(dataList != null){
                // Image mode only: the listener gets the item's path and its new checked state.
                if (mOnItemClickListener != null && index < dataList.size() && videoThumbnailPath == null) {
                    mOnItemClickListener.onItemClick(ck, index, dataList.get(index), ck.isChecked());
                }
            }
            if(dataList != null){
                // Video mode also needs the index inside the thumbnail list, because the thumbnail
                // path is passed as the last argument.
                if (mOnItemClickListener2 != null && index < dataList.size() && videoThumbnailPath != null && index< videoThumbnailPath.size()) {
                    mOnItemClickListener2.onItemClick(ck, index, dataList.get(index), ck.isChecked(),videoThumbnailPath.get(index));
                }
                // Recorded whether or not a listener is set, so getView can restore the tick when
                // the cell is rebound.
                if (videoThumbnailPath != null && index < dataList.size()) {
                    if (ck.isChecked()) {
                        checkedVideoPaths.add(dataList.get(index));
                    } else {
                        checkedVideoPaths.remove(dataList.get(index));
                    }
                }
            }

        }
    }

    /**
     * Cached in the cell's tag so getView finds the image and checkbox without calling
     * findViewById again.
     */
    private class ViewHolder {
        public ImageView imageView;
        public CheckBox  checkBox;
    }

    public interface OnItemClickListener {
        public void onItemClick(CheckBox view, int position, String path, boolean isChecked);
    }

    public interface OnItemClickListener2 {
        public void onItemClick(CheckBox view, int position, String path, boolean isChecked, String VideoPath);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemClickListener2(OnItemClickListener2 listener) {
        mOnItemClickListener2 = listener;
    }

}
