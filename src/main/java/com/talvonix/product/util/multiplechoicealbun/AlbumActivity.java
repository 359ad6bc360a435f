/*
 * Queries MediaStore for image or video file paths, newest first, and shows them in a grid whose
 * checkboxes edit the selected list. Picture mode fills the grid at once and caps the selection at
 * MAX_PICTURES. Video mode first makes a thumbnail file for every video on a background thread,
 * then swaps the grid data on the main thread. It allows one chosen video at a time, remembering
 * its thumbnail path. The button label always shows the current count against the limit.
 */
package com.talvonix.product.util.multiplechoicealbun;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.media.ThumbnailUtils;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.multiplechoicealbun.adpter.AlbumGridViewAdapter;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;

import java.io.File;
import java.util.ArrayList;

/**
 * Picks pictures (up to 9) or one video from the device's media for a post. Extras: "whoCalled"
 * ("picture" or "video"), "dataList" (the pictures already chosen, pre-checked). On "done" it
 * answers RESULT_OK with "mediaType", "dataList" (the chosen paths) and, for a video,
 * "videoThumbnails" (its thumbnail's path).
 */
public class AlbumActivity extends BaseActivity {

    private static final String TYPE_PICTURE = "picture";
    private static final String TYPE_VIDEO = "video";
    private static final int MAX_PICTURES = 9;

    private String mediaType;
    /**
     * Paths shown in the grid, newest first; in video mode it is replaced by only the videos whose
     * thumbnail was saved.
     */
    private final ArrayList<String> dataList = new ArrayList<>();
    /**
     * Parallel to dataList in video mode: entry i is the thumbnail path of video i.
     */
    private final ArrayList<String> thumbnails = new ArrayList<>();
    /**
     * The chosen paths that done returns; at most 9 pictures or 1 video, except that pre-selected
     * pictures from the caller are not capped.
     */
    private final ArrayList<String> selected = new ArrayList<>();
    /**
     * Thumbnail path of the chosen video, or null when none is chosen.
     */
    private String selectedThumbnail;
    private GridView grid;
    private TextView okButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.album_activity);
        Bundle extras = getIntent().getExtras();
        // Anything other than "video", including missing extras, opens the activity in picture
        // mode.
        mediaType = extras != null && TYPE_VIDEO.equals(extras.getString("whoCalled")) ? TYPE_VIDEO : TYPE_PICTURE;
        if (TYPE_PICTURE.equals(mediaType) && extras != null && extras.getStringArrayList("dataList") != null) {
            for (String path : extras.getStringArrayList("dataList")) {
                // A path containing "default" anywhere is dropped, so it is neither shown as
                // checked nor counted toward the limit or returned.
                if (path != null && !path.contains("default")) {
                    selected.add(path);
                }
            }
        }
        grid = (GridView) findViewById(R.id.album_grid);
        okButton = (TextView) findViewById(R.id.album_ok);
        TextView title = (TextView) findViewById(R.id.album_title);
        // The title text is picked by mode.
        title.setText(TYPE_VIDEO.equals(mediaType) ? "选择视频" : "选择图片");
        findViewById(R.id.album_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back returns no data, so the caller keeps its earlier selection.
                setResult(Activity.RESULT_CANCELED);
                finish();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                done();
            }
        });
        // Set before loading so pre-selected pictures already show in the count, such as "(3/9)".
        updateOkText();
        if (TYPE_VIDEO.equals(mediaType)) {
            loadVideos();
        } else {
            loadPictures();
        }
    }

    private void loadPictures() {
        // The query runs on the main thread and fills dataList before the adapter is made from it.
        queryPaths(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA, MediaStore.Images.Media.DATE_ADDED);
        // The adapter is given the same selected list object this activity edits in the click
        // listener.
        AlbumGridViewAdapter adapter = new AlbumGridViewAdapter(this, dataList, selected);
        adapter.setOnItemClickListener(new AlbumGridViewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(CheckBox view, int position, String path, boolean isChecked) {
                if (isChecked) {
                    // A tenth check is undone by unchecking the box again, so the list and the
                    // grid stay in step.
                    if (selected.size() >= MAX_PICTURES) {
                        view.setChecked(false);
                        ToastUtils.showShort(AlbumActivity.this, "最多选择" + MAX_PICTURES + "张图片");
                        return;
                    }
                    // The contains check keeps a path from being added twice when an already
                    // selected box reports checked again.
                    if (!selected.contains(path)) {
                        selected.add(path);
                    }
                } else {
                    selected.remove(path);
                }
                updateOkText();
            }
        });
        grid.setAdapter(adapter);
    }

    /** Videos need thumbnails, made off the main thread before the grid is shown. */
    private void loadVideos() {
        // Only the path query runs here on the main thread; the thread below reads dataList while
        // nothing else changes it until its result is posted back.
        queryPaths(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.Video.Media.DATA, MediaStore.Video.Media.DATE_ADDED);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> videos = new ArrayList<>();
                final ArrayList<String> thumbs = new ArrayList<>();
                for (String path : dataList) {
                    // createVideoThumbnail can return null for a file it can't decode.
                    Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND);
                    String thumb = FileUtils.saveBitToSD(bitmap, "thumb_" + new File(path).getName().hashCode() + ".jpg");
                    // A video whose thumbnail could not be saved is dropped, so videos and thumbs
                    // stay the same length and index-aligned.
                    if (thumb != null) {
                        videos.add(path);
                        thumbs.add(thumb);
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The background work may finish after the screen has closed; then the
                        // lists and the grid are left alone.
                        if (isFinishing()) {
                            return;
                        }
                        // dataList is replaced only on the main thread, after the background loop
                        // has finished reading it.
                        dataList.clear();
                        dataList.addAll(videos);
                        thumbnails.clear();
                        thumbnails.addAll(thumbs);
                        showVideos();
                    }
                });
            }
        }).start();
    }

    private void showVideos() {
        AlbumGridViewAdapter adapter = new AlbumGridViewAdapter(this, dataList, thumbnails, TYPE_VIDEO);
        adapter.setOnItemClickListener2(new AlbumGridViewAdapter.OnItemClickListener2() {
            @Override
            public void onItemClick(CheckBox view, int position, String path, boolean isChecked, String videoPath) {
                if (isChecked) {
                    // Checking a video replaces any earlier choice, since only one video may be
                    // chosen.
                    selected.clear();
                    selected.add(path);
                    selectedThumbnail = videoPath;
                } else {
                    selected.remove(path);
                    selectedThumbnail = null;
                }
                ((AlbumGridViewAdapter) grid.getAdapter()).notifyDataSetChanged();
                updateOkText();
            }
        });
        grid.setAdapter(adapter);
    }

    private void queryPaths(android.net.Uri uri, String dataColumn, String dateColumn) {
        dataList.clear();
        Cursor cursor = null;
        try {
            // Only the file path column is read, sorted by date added, newest first.
            cursor = getContentResolver().query(uri, new String[]{dataColumn}, null, null, dateColumn + " DESC");
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Rows whose file no longer exists on disk are skipped.
                if (path != null && new File(path).exists()) {
                    dataList.add(path);
                }
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // In video mode this runs before thumbnails are made, so videos later dropped for lack of
        // a thumbnail do not bring up this message.
        if (dataList.isEmpty()) {
            ToastUtils.showShort(this, TYPE_VIDEO.equals(mediaType) ? "没有找到视频" : "没有找到图片");
        }
    }

    private void updateOkText() {
        // Example: two pictures chosen shows "(2/9)"; video mode always counts against 1.
        okButton.setText(TYPE_VIDEO.equals(mediaType) ? "完成(" + selected.size() + "/1)" : "完成(" + selected.size() + "/" + MAX_PICTURES + ")");
    }

    private void done() {
        Intent data = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("mediaType", mediaType);
        // A copy is returned, so later edits of selected do not reach the caller's data.
        bundle.putSerializable("dataList", new ArrayList<>(selected));
        // Picture mode sends no "videoThumbnails" key at all.
        if (TYPE_VIDEO.equals(mediaType)) {
            ArrayList<String> thumbs = new ArrayList<>();
            // With no video chosen the list is empty rather than holding null.
            if (selectedThumbnail != null) {
                thumbs.add(selectedThumbnail);
            }
            bundle.putSerializable("videoThumbnails", thumbs);
        }
        data.putExtras(bundle);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
