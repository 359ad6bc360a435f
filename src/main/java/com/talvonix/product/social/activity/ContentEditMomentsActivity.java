/*
 * Loads one product by the id passed in the intent, fills the title and content fields, and
 * appends the product's image urls to the shared static list Bimp.tempSelectBitmap, so the grid
 * shows them next to images added from the camera or the album. On publish, both fields are
 * checked, then uploadBitmap walks the shared list one item at a time. Items that already have a
 * url are reused, and local bitmaps are compressed, encoded as PNG and uploaded. Once the index
 * passes the end of the list, deployMoments sends the title, the content and the collected paths
 * to DataManager.saveWork. GridAdapter draws the shared list plus a trailing add tile, and its
 * loading thread posts refresh messages to the main thread. Bimp.clean is called in onDestroy.
 */
package com.talvonix.product.social.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.handmark.pulltorefresh.dot.DynamicSize;
import com.handmark.pulltorefresh.dot.LayoutUtils;
import com.talvonix.product.R;
import com.talvonix.product.common.AppContext;
import com.talvonix.product.common.UrlConstants;
import com.talvonix.product.core.utils.AlgorithmicUtils;
import com.talvonix.product.core.utils.DataManager;
import com.talvonix.product.social.UploadUtil;
import com.talvonix.product.social.album.activity.AlbumActivity;
import com.talvonix.product.social.album.activity.GalleryActivity;
import com.talvonix.product.social.album.util.Bimp;
import com.talvonix.product.social.album.util.FileUtils;
import com.talvonix.product.social.album.util.ImageItem;
import com.talvonix.product.util.BitmapUtil;
import com.talvonix.product.util.ScreenAdapter;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 编辑动态
 */
public class ContentEditMomentsActivity extends Activity {
    /**
     * Static copy of the product's filesever value, written on the background thread in setData.
     * Being static, it keeps the value from the last product loaded by any instance of this
     * screen.
     */
    public static String filesever = "";
    private GridView gridView;
    private GridAdapter adapter;
    /**
     * Request code for the camera intent; onActivityResult only handles a result that comes back
     * with this code.
     */
    private static final int TAKE_PICTURE = 0x000001;
    /**
     * Rebuilt on every setImage call, so the dismiss listeners always refer to the popup shown
     * most recently.
     */
    PopupWindow popupWindow;
    private EditText edit_add_title;
    private EditText edit_add_moments;
    /**
     * Overlay layout that wraps the ProgressBar. It is shown while loading or publishing and is
     * hidden again on every exit path.
     */
    private LinearLayout progressBar;
    public static Bitmap bimap;
    private String productId;
    private String title;
    /**
     * Intent extra keys; the value under product_id_key must be a decimal integer string because
     * onCreate parses it.
     */
    public static String product_id_key = "com.velrevio.productId";
    public static String title_key = "com.velrevio.title";
    /**
     * Filled from the loaded product's activityId field in setData.
     */
    private String activityId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_add_movement);
        ((TextView) findViewById(R.id.tv_title_top_bar)).setText("编辑产品");
        // findViews must run first, because formatViews and setEvents dereference the fields it
        // assigns.
        findViews();
        formatViews();
        setEvents();

        productId = getIntent().getStringExtra(product_id_key);
        title = getIntent().getStringExtra(title_key);
        // Integer.parseInt throws if the extra is missing or not numeric. The load starts only
        // after the views exist, because onPostExecute writes into them.
        setData(Integer.parseInt(productId));

    }

    private void setData(final int id) {

        progressBar.setVisibility(View.VISIBLE);
        // The product is fetched and its url items are appended on the worker thread, so the
        // shared list already holds them when onPostExecute refreshes the grid.
        new AsyncTask<Integer, String, JSONObject>() {
            @Override
            protected JSONObject doInBackground(Integer... params) {
                // A null result leaves both fields empty and only hides the overlay.
                JSONObject object = DataManager.getProductById(params[0]);

                if (object != null) {
                    // Urls are appended after whatever the shared list already holds; nothing is
                    // cleared first.
                    downLoadPImageList2Gallery(object.optJSONArray("fileList"));
                    filesever = object.optString("filesever");

                }
                return object;
            }

            @Override
            protected void onPostExecute(JSONObject result) {
                super.onPostExecute(result);
                if (result != null) {
                    edit_add_title.setText(result.optString("name"));
                    edit_add_moments.setText(result.optString("content"));
                    activityId = result.optString("activityId");

                    // Starts the adapter's refresh thread so the newly added url items appear in
                    // the grid.
                    adapter.loading();
                }
                progressBar.setVisibility(View.GONE);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, id);
    }

    /**
     * Records each url only; no image data is fetched here. The grid later loads url items through
     * Glide. For example, ["a.png","b.png"] adds two ImageItems at the end of the list, each
     * carrying just its url.
     */
    public void downLoadPImageList2Gallery(final JSONArray array) {
        if (array == null) {
            return;
        }
        for (int i = 0; i < array.length(); i++) {
            String item = array.optString(i);
            ImageItem imageItem = new ImageItem();
            imageItem.url = item;
            Bimp.tempSelectBitmap.add(imageItem);
        }
    }


    public void menuClick(View view) {
        switch (view.getId()) {
            case R.id.img_dl:
                // The overlay is shown before validation, so each early return below has to hide
                // it again.
                progressBar.setVisibility(View.VISIBLE);
                View v = getWindow().peekDecorView();
                if (null != v) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                }
                // The title is checked before the content, so only the first failing field's toast
                // is shown.
                if (AlgorithmicUtils.isEmpty(edit_add_title.getText().toString())) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ContentEditMomentsActivity.this, R.string.title_not_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }
                if (AlgorithmicUtils.isEmpty(edit_add_moments.getText().toString())) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ContentEditMomentsActivity.this, R.string.moments_not_be_empty, Toast.LENGTH_SHORT).show();
                    return;
                }

                // Starts the upload chain; publishing finishes inside deployMoments once every
                // item has been processed.
                uploadBitmap();
                break;
            case R.id.fl_return:
                View decorView = getWindow().peekDecorView();
                if (null != decorView) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(decorView.getWindowToken(), 0);
                }
                finish();
                break;
        }
    }

    /**
     * Reads both fields on the UI thread before the task starts. Despite the local names,
     * params[0] is the title text and params[1] is the content, and saveWork receives them in that
     * order after productId.
     */
    private void deployMoments() {
        final String content = edit_add_moments.getText().toString();
        final String moments = edit_add_title.getText().toString();
        new AsyncTask<String, String, Boolean>() {
            @Override
            protected Boolean doInBackground(String... params) {
                // Copies the collected server paths into an array, in the same order as the shared
                // list.
                String[] strs = new String[uploadImgList.size()];
                for (int i = 0; i < uploadImgList.size(); i++) {
                    strs[i] = uploadImgList.get(i);
                }
                return DataManager.saveWork(productId, params[0], params[1], strs);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // On success the caller gets RESULT_OK and the screen closes. On failure it stays
                // open with the text intact, and the overlay is hidden in both cases.
                if (success) {
                    ToastUtils.showLong(ContentEditMomentsActivity.this, "发布成功");
                    setResult(RESULT_OK);
                    finish();
                } else {
                    ToastUtils.showLong(ContentEditMomentsActivity.this, "发布失败，请重试");
                }
                progressBar.setVisibility(View.GONE);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, moments, content);
    }

    /**
     * Server paths gathered in shared-list order; uploadIndex is the next position in
     * Bimp.tempSelectBitmap to process.
     */
    public ArrayList<String> uploadImgList = new ArrayList<>();
    public int uploadIndex = 0;

    /**
     * Recursive walk over the shared list. Url items are handled synchronously, and bitmap items
     * continue the walk from onPostExecute on the main thread. Example: [url A, local B, url C]
     * appends A, uploads B and appends its filePath, appends C, then at index 3 calls
     * deployMoments. If B fails, the result holds only A and C.
     */
    public void uploadBitmap() {
        if (uploadIndex >= Bimp.tempSelectBitmap.size()) {
            deployMoments();
        } else {
            // An item with a url is already on the server, so its url is reused as the path
            // without uploading.
            if (!StringUtils.isEmpty(Bimp.tempSelectBitmap.get(uploadIndex).url)) {
                uploadImgList.add(Bimp.tempSelectBitmap.get(uploadIndex).url);
                uploadIndex += 1;
                uploadBitmap();
            } else {
                // Compression runs on the UI thread before the task starts; only the PNG encoding
                // and network upload happen in the background.
                final Bitmap compressBitmap = BitmapUtil.compressImage(Bimp.tempSelectBitmap.get(uploadIndex).getBitmap());
                // Every image uploaded in one publish uses the same name, built from the current
                // user's id.
                String newName = "moment_" + AppContext.user.getUserId();
                String uploadUrl = UrlConstants.UPLOAD_IMG_URL;
                new AsyncTask<String, String, String>() {
                    @Override
                    protected String doInBackground(String... params) {
                        // params arrive in execute order: "uploadFile", uploadUrl, "png", newName.
                        return UploadUtil.toUploadImage(Bitmap2InputStream(compressBitmap), params[0], params[1], params[2], params[3]);
                    }

                    @Override
                    protected void onPostExecute(String result) {
                        super.onPostExecute(result);
                        if (!StringUtils.isEmpty(result)) {
                            JSONObject object = null;
                            try {
                                object = new JSONObject(result);
                                // Only status 0 counts as success, and its filePath is recorded
                                // before moving on.
                                if (object.optInt("status") == 0) {
                                    uploadImgList.add(object.optString("filePath"));
                                    uploadIndex += 1;
                                    uploadBitmap();
                                    return;
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        // An empty response, a non-zero status, or unparsable JSON all land here.
                        // The item is skipped with a toast and the walk continues, so one failure
                        // does not stop publishing.
                        uploadIndex += 1;
                        Toast.makeText(ContentEditMomentsActivity.this, R.string.upload_error, Toast.LENGTH_LONG).show();
                        uploadBitmap();
                    }
                }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "uploadFile", uploadUrl, "png", newName);
            }
        }
    }

    /**
     * Encodes the whole bitmap as PNG into memory; the quality argument has no effect for lossless
     * PNG. The bytes are held both in the output buffer and in the copy that backs the returned
     * stream.
     */
    public InputStream Bitmap2InputStream(Bitmap bm) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * 设置GRIDVIEW的点击事件
     */
    private void setEvents() {
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View itemView, int pos, long id) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(ContentEditMomentsActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The position equal to the list size is the add tile. With 3 items, positions 0
                // to 2 open the gallery viewer and position 3 opens the source picker. With 9
                // items getCount is 9, so no add tile exists.
                if (pos == Bimp.tempSelectBitmap.size()) {
                    setImage();
                } else {//浏览大图
                    Intent intent = new Intent(ContentEditMomentsActivity.this, GalleryActivity.class);
                    // Passes the string "1" under "position" and the tapped index under "ID".
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", pos);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 初始化view视图
     */
    private void findViews() {
        edit_add_moments = (EditText) findViewById(R.id.edit_add_moments);
        edit_add_title = (EditText) findViewById(R.id.edit_add_title);
        gridView = (GridView) findViewById(R.id.gridView);
        progressBar = (LinearLayout) findViewById(R.id.layProgressBar);

        // 去除操作幕后事件
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    protected void onRestart() {
        // When returning from the album, gallery or camera, the shared list may have changed, so
        // the grid refresh is started before the restart continues.
        adapter.update();
        super.onRestart();
    }

    private void formatViews() {
        // The content text size is given in pixels, computed by ScreenAdapter from a width value
        // of 24.
        edit_add_moments.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance(this).ComputeWidth(24));
        adapter = new GridAdapter(this);

        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The refresh thread starts before the adapter is attached; its messages reach
        // notifyDataSetChanged through the handler on the main thread.
        adapter.update();
        gridView.setAdapter(adapter);

        LayoutUtils.formatProgressBar((ProgressBar) progressBar.findViewById(R.id.progressBar));
        LayoutUtils.formatTitleBtn(this, (TextView) findViewById(R.id.fl_return));
        LayoutUtils.formatTitleFontButton(this, (TextView) findViewById(R.id.img_dl));
    }


    /**
     * 拍照
     */
    public void photo() {
        // No output uri is supplied, so the camera returns only a small bitmap in the "data"
        // extra, which onActivityResult reads.
        Intent openCameraIntent = new Intent(
                MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onPause() {
        // Only the overlay is hidden; an upload or load task already running keeps going.
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }

        super.onPause();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK, such as a cancelled camera, are ignored.
        switch (resultCode) {
            case Activity.RESULT_OK:
                if (requestCode == TAKE_PICTURE) {
                    String fileName = String.valueOf(System.currentTimeMillis());
                    Bitmap bm = (Bitmap) data.getExtras().get("data");
                    // The photo is saved as a .jpg named after the current time in milliseconds.
                    // The item keeps both the path and the bitmap, and with no url assigned,
                    // uploadBitmap and getView treat it as a local image.
                    String path = AppContext.getAppDataPath(true) + "/" + fileName + ".jpg";
                    FileUtils.saveBitmap(bm, path);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(path);
                    takePhoto.setBitmap(bm);
                    Bimp.tempSelectBitmap.add(takePhoto);
                }
                break;
        }
    }

    /**
     * 弹出选择图片来源的对话框
     */
    private void setImage() {
        // Builds a new popup every time the add tile is tapped.
        View view = View.inflate(this, R.layout.lt_dialog_upload_head_image, null);
        // 拍照按钮
        Button dialogUploadHeadImageTakePhoto = (Button) view.findViewById(R.id.dialog_upload_head_image_take_photo);
        // 相册按钮
        Button dialogUploadHeadImagePickPhoto = (Button) view.findViewById(R.id.dialog_upload_head_image_pick_photo);
        // 取消按钮
        Button dialogUploadHeadImageExit = (Button) view.findViewById(R.id.dialog_upload_head_image_exit);
        View dialogUploadHeadImageButtonDivider = view.findViewById(R.id.dialog_upload_head_image_button_divider);
        RelativeLayout photoContainer = (RelativeLayout) view.findViewById(R.id.dialog_upload_head_image_empty);
        LinearLayout photoTypeContainer = (LinearLayout) view.findViewById(R.id.dialog_upload_head_image_content);

        // Padding and font size come from DynamicSize and are applied in pixels to all three
        // buttons.
        int padding = DynamicSize.getDefaultPadding(this);
        int fontSize = DynamicSize.getContentFontSize(this);
        ((ViewGroup.MarginLayoutParams) dialogUploadHeadImageTakePhoto.getLayoutParams()).setMargins(12, 12, 12, 0);
        ((ViewGroup.MarginLayoutParams) dialogUploadHeadImagePickPhoto.getLayoutParams()).setMargins(12, 0, 12, 10);
        ((ViewGroup.MarginLayoutParams) dialogUploadHeadImageExit.getLayoutParams()).setMargins(12, 0, 12, 10);
        ((ViewGroup.MarginLayoutParams) dialogUploadHeadImageButtonDivider.getLayoutParams()).setMargins(22, 0, 22, 0);

        // 修改文字大小
        dialogUploadHeadImageTakePhoto.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        dialogUploadHeadImagePickPhoto.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
        dialogUploadHeadImageExit.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);


        dialogUploadHeadImageTakePhoto.setPadding(padding, padding, padding, padding);
        dialogUploadHeadImagePickPhoto.setPadding(padding, padding, padding, padding);
        dialogUploadHeadImageExit.setPadding(padding, padding, padding, padding);


        // 包装View
        popupWindow = new PopupWindow(view);
        // The popup spans the device width and the full height, so its empty area covers the
        // screen and can take dismiss taps.
        int width = ScreenAdapter.getInstance(this).getDeviceWidth();
        popupWindow.setWidth(width);
        popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        // A background drawable lets the popup receive outside touches; a fully transparent one
        // keeps the screen behind it visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x00000000));

        popupWindow.showAtLocation((View) findViewById(R.id.mine_baseContainer), Gravity.TOP, 0, 0);

        // The animation style is set after showAtLocation, and update() is then called to apply it
        // to the popup already shown.
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.update();

        // displays the content view with a slide-from-top animation
        photoTypeContainer.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_top));
        // 设置ITEM的单击监听


        photoContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the empty area around the button panel closes the popup.
                popupWindow.dismiss();
            }
        });

        dialogUploadHeadImageExit.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        dialogUploadHeadImagePickPhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The album screen is started without a result; the grid picks up changes in
                // onRestart when this screen comes back.
                Intent intent = new Intent(ContentEditMomentsActivity.this, AlbumActivity.class);
                ContentEditMomentsActivity.this.startActivity(intent);
                ContentEditMomentsActivity.this.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                popupWindow.dismiss();
            }
        });
        dialogUploadHeadImageTakePhoto.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // photo uses startActivityForResult, so the captured image returns through
                // onActivityResult.
                photo();
                popupWindow.dismiss();
            }
        });
    }


    /**
     * Reads the shared static list directly instead of keeping its own copy, and caps the tile
     * count at 9.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private int selectedPosition = -1;
        private boolean shape;

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        /**
         * Same as loading; it exists so lifecycle callbacks can trigger a refresh.
         */
        public void update() {
            loading();
        }

        /**
         * Created while the adapter is constructed in formatViews on the main thread, so the
         * no-argument Handler binds to the main looper and handleMessage runs on the UI thread.
         */
        Handler handler = new Handler() {
            public void handleMessage(android.os.Message msg) {
                switch (msg.what) {
                    case 1:
                        // Refreshes through the activity's adapter field rather than this
                        // instance; the two are the same object once formatViews has run.
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };

        /**
         * Examples: 0 items gives 1 (only the add tile), 8 items gives 9, and 9 items gives 9 with
         * no add tile.
         */
        public int getCount() {
            if (Bimp.tempSelectBitmap.size() == 9) {
                return 9;
            }

            return (Bimp.tempSelectBitmap.size() + 1);
        }

        public Object getItem(int position) {

            return null;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        public long getItemId(int position) {

            return 0;
        }

        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_published_grida,
                        parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // This position is the trailing add tile, shown with the fixed add-picture drawable.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                // Items without a url draw their local bitmap; server images load from their url.
                if (StringUtils.isEmpty(Bimp.tempSelectBitmap.get(position).url)) {
                    holder.image.setImageBitmap(Bimp.tempSelectBitmap.get(position).getBitmap());
                } else {
                    Glide.with(ContentEditMomentsActivity.this).load(Bimp.tempSelectBitmap.get(position).url).into(holder.image);
                }
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * 在后台线程中同步图片数量并通知刷新
         */
        public void loading() {
            // A background thread steps Bimp.max up by one per pass and posts message 1 each time,
            // then posts one final message when the two match. Example: max 2 and size 5 gives
            // increments to 3, 4 and 5, then the matching check, for four refreshes in total. If
            // they already match, one refresh is posted.
            new Thread(new Runnable() {
                public void run() {
                    while (true) {
                        if (Bimp.max == Bimp.tempSelectBitmap.size()) {
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                            break;
                        } else {
                            Bimp.max += 1;
                            Message message = new Message();
                            message.what = 1;
                            handler.sendMessage(message);
                        }
                    }
                }
            }).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shared selection state lives outside this activity; Bimp.clean is the last step of
        // teardown, after super.onDestroy.
        Bimp.clean();
    }
}
