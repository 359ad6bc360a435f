/*
 * Builds a form for publishing a post: a title, body text, optional contact fields and up to nine
 * pictures kept in the shared static list Bimp.tempSelectBitmap. Pictures come from the camera
 * through onActivityResult or from AlbumActivity, and GridAdapter shows them. When the user
 * submits, menuClick checks the visible fields and then calls uploadBitmap. uploadBitmap uploads
 * the pictures one at a time on background tasks and collects each returned path in uploadImgList.
 * Once every picture has been tried, deployMoments sends the text fields and the paths through
 * DataManager.addWork. Bimp is cleared in both onCreate and onDestroy, so a picture selection
 * lasts only as long as one instance of this screen.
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
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Title-bar clicks from both the return view and the submit view arrive at onClick, which passes
 * them to menuClick.
 */
public class ContentAddMomentsActivity extends Activity implements View.OnClickListener{

    /**
     * The picture grid adapter created in formatViews; onRestart calls update on it so pictures
     * picked in other screens show up when this one returns.
     */
    private GridAdapter adapter;
    private EditText edit_add_moments, edit_add_title, edit_add_address, edit_add_email, edit_add_phone;
    private Spinner spinner_area;
    private EditText edit_add_username, edit_add_unit;
    private GridView gridView;
    /**
     * Full-screen overlay shown while a submit is running. Its empty click listener consumes taps
     * so the form underneath cannot be used. It is hidden again on a failed check, after the post
     * result and in onPause.
     */
    private LinearLayout progressBar;
    PopupWindow popupWindow;
    public static Bitmap bimap;
    /**
     * Intent extra keys; onCreate reads the first two with getStringExtra into extraps and
     * activityId.
     */
    public static String activity_extra_key = "com.velrevio.activityextra";
    public static String activity_id_key = "com.velrevio.activityId";
    public static String title_key = "com.velrevio.title";
    /**
     * Characters in this string decide which optional fields appear: "6" for area, "4" for email,
     * "5" for address. Any non-empty value also shows the name, unit and phone fields.
     */
    private String extraps;
    private String activityId;
    /**
     * Region names for the area spinner; the selected entry string is sent as the area value.
     */
    public static String[] ps = {"全国", "北京", "天津", "河北", "山西", "内蒙古", "辽宁", "吉林",
            "黑龙江", "上海", "江苏", "浙江省", "安徽", "福建", "江西", "山东", "河南", "湖北", "湖南", "广东", "广西",
            "海南", "重庆", "四川", "贵州", "云南", "西藏", "陕西", "甘肃省", "青海", "宁夏", "新疆", "台湾", "香港特别行政区", "澳门",
            "海外"};
    /**
     * 图片URl
     */
    public ArrayList<String> uploadImgList = new ArrayList<String>();

    /**
     * 已经上传第i张
     */
    public int uploadIndex = 0;
    /**
     * extraps must be read before findViews, because findViews uses it to choose which fields are
     * visible. activityId is only needed later, at submit time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Drops any pictures left in the static Bimp list by an earlier screen, so the grid starts
        // empty.
        Bimp.clean();
        setContentView(R.layout.page_add_movement);
        Intent intent = getIntent();
        extraps = intent.getStringExtra(activity_extra_key);
        findViews();
        formatViews();
        setEvents();
        activityId = intent.getStringExtra(activity_id_key);
    }

    /**
     * Handles the return and submit title buttons. Return hides the keyboard and closes the
     * screen. Submit shows the overlay and then checks, in order: title, body, and then name, unit
     * and phone only when they are visible. The first empty one hides the overlay, shows a toast
     * and stops.
     */
    public void menuClick(View v) {
        switch (v.getId()) {
            case R.id.fl_return:
                // peekDecorView can return null before the window decor exists, so the keyboard is
                // hidden only when a view is there.
                View view = getWindow().peekDecorView();
                if (view != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(view.getWindowToken(), 0);
                }
                finish();
                break;

            case R.id.img_dl:
                // The overlay goes up before the checks, so every failing branch below has to hide
                // it again.
                progressBar.setVisibility(View.VISIBLE);
                View viewbt = getWindow().peekDecorView();
                if (viewbt != null) {
                    InputMethodManager inputmanger = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    inputmanger.hideSoftInputFromWindow(viewbt.getWindowToken(), 0);
                }
                if (AlgorithmicUtils.isEmpty(edit_add_title.getText().toString())) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ContentAddMomentsActivity.this, R.string.title_not_be_empty,
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (AlgorithmicUtils.isEmpty(edit_add_moments.getText().toString())) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ContentAddMomentsActivity.this, R.string.moments_not_be_empty,
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (edit_add_username.getVisibility() == View.VISIBLE
                        && AlgorithmicUtils.isEmpty(edit_add_username.getText().toString())) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ContentAddMomentsActivity.this, "姓名不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (edit_add_unit.getVisibility() == View.VISIBLE
                        && AlgorithmicUtils.isEmpty(edit_add_unit.getText().toString())) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ContentAddMomentsActivity.this, "单位不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (edit_add_phone.getVisibility() == View.VISIBLE
                        && AlgorithmicUtils.isEmpty(edit_add_phone.getText().toString())) {
                    progressBar.setVisibility(View.GONE);
                    Toast.makeText(ContentAddMomentsActivity.this, "电话不能为空",
                            Toast.LENGTH_SHORT).show();
                    return;
                } else if (edit_add_email.getVisibility() == View.VISIBLE) {
                    String email = edit_add_email.getText().toString();
                    if (!AlgorithmicUtils.isEmpty(email)) {
                        int index = email.indexOf("@");
                        if (index < 0){
                            progressBar.setVisibility(View.GONE);
                            Toast.makeText(ContentAddMomentsActivity.this, "邮箱不合法",
                                    Toast.LENGTH_SHORT).show();
                            return;
                        }
                    }

                }
                // uploadIndex and uploadImgList are not reset here. A repeat submit after a failed
                // post therefore finds the index already at the end and goes straight to
                // deployMoments with the paths collected earlier.
                uploadBitmap();
                break;
        }

    }

    /**
     * 提交发布
     */
    private void deployMoments() {
        // All field values are read here on the UI thread, before the task starts, so the
        // background work never touches views. Hidden fields are still read and sent. The
        // spinner's current entry is sent even when the spinner is hidden.
        String momentsMemo = edit_add_moments.getText().toString();
        String momentsTitle = edit_add_title.getText().toString();
        String email = edit_add_email.getText().toString();
        String address = edit_add_address.getText().toString();
        String area = (String)spinner_area.getSelectedItem();
        String userName = edit_add_username.getText().toString();
        String unit = edit_add_unit.getText().toString();
        String phone = edit_add_phone.getText().toString();
        new AsyncTask<String, String, Boolean>(){
            @Override
            protected Boolean doInBackground(String... params) {
                // Copies the collected paths into an array; their count is passed to addWork as a
                // separate argument.
                String[] uploadImgUrlAry = new String[uploadImgList.size()];
                for (int i = 0; i < uploadImgList.size(); i++) {
                    uploadImgUrlAry[i] = uploadImgList.get(i);
                }
                // params[0..7] follow the execute arguments below: title, body, email, address,
                // area, name, unit, phone. This call requires AppContext.user to be set.
                return DataManager.addWork(activityId, AppContext.user.getUserName(), params[0], params[1],
                        params[2], params[3], params[4], params[5], params[6], params[7],
                        uploadImgList.size(), uploadImgUrlAry);
            }

            @Override
            protected void onPostExecute(Boolean success) {
                super.onPostExecute(success);
                // On success the screen closes. On failure the form stays filled in so the user
                // can submit again. The overlay is hidden in both cases.
                if (success){
                    ToastUtils.showLong(ContentAddMomentsActivity.this, "发布成功");
                    finish();
                }else{
                    ToastUtils.showLong(ContentAddMomentsActivity.this, "发布失败，请重试");
                }
                progressBar.setVisibility(View.GONE);
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, momentsTitle, momentsMemo, email, address,
                area, userName, unit, phone);
    }


    /**
     * 上传图片
     */
    public void uploadBitmap() {
        // Upload steps run one after another: each task's onPostExecute increases uploadIndex and
        // calls this method again, and once the index reaches the list size the post is sent. For
        // example, with 3 pictures, indices 0, 1 and 2 are uploaded, then 3 >= 3 calls
        // deployMoments. With no pictures the post is sent at once.
        if (uploadIndex >= Bimp.tempSelectBitmap.size()) {
            deployMoments();
        } else {
            // The compression runs on the UI thread before the task starts; only the network
            // upload runs in the background.
            final Bitmap compressBitmap = BitmapUtil.compressImage(Bimp.tempSelectBitmap.get(uploadIndex).getBitmap());
            // Uploaded pictures are grouped per user by a folder name built from the user id.
            final String folderName = "moment_" + AppContext.user.getUserId();
            String requestURL = UrlConstants.UPLOAD_IMG_URL;
            new AsyncTask<String, String, String>() {
                @Override
                protected String doInBackground(String... strings) {
                    // strings[0..3] are the four execute arguments below: "uploadFile", the upload
                    // URL, "png" and the folder name. The bitmap is encoded to PNG here, off the
                    // UI thread.
                    return UploadUtil.toUploadImage(Bitmap2InputStream(compressBitmap), strings[0], strings[1], strings[2], strings[3]);
                }

                @Override
                protected void onPostExecute(String s) {
                    super.onPostExecute(s);
                    // A response counts as a success only when it parses as JSON with status 0.
                    // Its filePath is then added, so uploadImgList keeps the order of the
                    // successful uploads.
                    if (!StringUtils.isEmpty(s)) {
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            int status = jsonObject.optInt("status");
                            if (status == 0) {
                                String filePath = jsonObject.optString("filePath");
                                uploadImgList.add(filePath);
                                //上传下一个图片
                                uploadIndex++;
                                uploadBitmap();
                                return;
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    //无论上传成功失败 都上传后面的图片
                    uploadIndex++;
                    Toast.makeText(ContentAddMomentsActivity.this,R.string.upload_error,Toast.LENGTH_LONG).show();
                    uploadBitmap();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "uploadFile", requestURL, "png", folderName);
        }
    }


    /**
     * Bitmap转换成InputStream
     */
    public InputStream Bitmap2InputStream(Bitmap bm) {
        // Encodes the whole bitmap into memory as PNG. PNG is lossless, so the quality value of
        // 100 has no effect. The returned stream reads from a byte copy of the encoded image.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
        return new ByteArrayInputStream(baos.toByteArray());
    }

    /**
     * Grid cell taps first hide the keyboard. A tap on the trailing add tile (position equal to
     * the picture count) opens the picker popup. Any other cell opens GalleryActivity with "ID"
     * set to the tapped index.
     */
    private void setEvents() {
        findViewById(R.id.fl_return).setOnClickListener(this);
        findViewById(R.id.img_dl).setOnClickListener(this);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // 关闭输入键盘
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm.isActive()) {
                    imm.hideSoftInputFromWindow(ContentAddMomentsActivity.this.getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
                // The add tile exists only while fewer than 9 pictures are selected. With 9,
                // getCount returns 9, positions run from 0 to 8, and no position equals the size.
                if (position == Bimp.tempSelectBitmap.size()) {
                    setImage();
                } else {
                    Intent intent = new Intent(ContentAddMomentsActivity.this,
                            GalleryActivity.class);
                    intent.putExtra("position", "1");
                    intent.putExtra("ID", position);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Binds the form views. It also sets up the extras-driven visibility, which menuClick relies
     * on when it decides which fields are required.
     */
    private void findViews() {
        edit_add_moments = (EditText) findViewById(R.id.edit_add_moments);
        edit_add_title = (EditText) findViewById(R.id.edit_add_title);
        edit_add_address = (EditText) findViewById(R.id.edit_add_address);
        edit_add_email = (EditText) findViewById(R.id.edit_add_email);
        edit_add_phone = (EditText) findViewById(R.id.edit_add_phone);
        spinner_area = (Spinner) findViewById(R.id.spinner_area);
        edit_add_username = (EditText) findViewById(R.id.edit_add_username);
        edit_add_unit = (EditText) findViewById(R.id.edit_add_unit);
        gridView = (GridView) findViewById(R.id.gridView);
        progressBar = (LinearLayout) findViewById(R.id.layProgressBar);
        // Consumes taps on the overlay so clicks do not reach the form beneath it.
        progressBar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // do nothing
            }
        });
        // 根据ps做的显示
        if (!StringUtils.isEmpty(extraps)) {
            // Uses contains, so each character is tested on its own. For example, "456" shows the
            // area, email and address fields, while "4" shows only the email field among these
            // three.
            if (extraps.contains("6")) {
                spinner_area.setVisibility(View.VISIBLE);
            }
            if (extraps.contains("4")) {
                edit_add_email.setVisibility(View.VISIBLE);
            }
            if (extraps.contains("5")) {
                edit_add_address.setVisibility(View.VISIBLE);
            }
            // Any non-empty extraps shows these three fields, and that makes all three required in
            // menuClick.
            edit_add_username.setVisibility(View.VISIBLE);
            edit_add_unit.setVisibility(View.VISIBLE);
            edit_add_phone.setVisibility(View.VISIBLE);
        }


    }

    /**
     * Runs when the screen comes back after being stopped, for example after AlbumActivity or
     * GalleryActivity, so the grid picks up changes to Bimp.
     */
    @Override
    protected void onRestart() {
        adapter.update();
        super.onRestart();
    }

    /**
     * The body text size is scaled from a width value of 24 through ScreenAdapter. The transparent
     * selector removes the grid's tap highlight.
     */
    private void formatViews() {
        //screen adapter
        ScreenAdapter screenAdapter = ScreenAdapter.getInstance(this);
        edit_add_moments.setTextSize(TypedValue.COMPLEX_UNIT_PX,screenAdapter.ComputeWidth(24));

        adapter = new GridAdapter(this);
        gridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // Starts the first refresh before the adapter is attached to the grid.
        adapter.update();
        gridView.setAdapter(adapter);
        LayoutUtils.formatProgressBar((ProgressBar) progressBar.findViewById(R.id.progressBar));
        LayoutUtils.formatTitleBtn(this, (TextView) findViewById(R.id.fl_return));
        LayoutUtils.formatTitleFontButton(this, (TextView) findViewById(R.id.img_dl));
        // This local ArrayAdapter has the same name as the grid adapter field. From here to the
        // end of the method, "adapter" means the spinner's adapter, not the grid's.
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
                android.R.layout.simple_spinner_item, ps);
        spinner_area.setAdapter(adapter);
    }

    /**
     * No output file is supplied to the camera, so the result comes back as a small bitmap in the
     * "data" extra, which onActivityResult reads.
     */
    public void photo() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    /**
     * Hides the overlay when the screen leaves the foreground; any upload or post task already
     * running continues.
     */
    @Override
    protected void onPause() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        super.onPause();
    }

    /**
     * Request code that links the camera result back to photo().
     */
    private static final int TAKE_PICTURE = 0x000001;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled capture adds nothing. The file name
        // comes from the current time in milliseconds, under the app data path.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case TAKE_PICTURE:
                    String filePrefix = String.valueOf(System.currentTimeMillis());
                    String filePath = AppContext.getAppDataPath(true) + "/" + filePrefix + ".jpg";

                    Bundle bundle = data.getExtras();
                    Bitmap bitmap = (Bitmap) bundle.get("data");// 获取相机返回的数据，并转换为Bitmap图片格式
                    // The bitmap is written to disk and also kept in memory. Both the path and the
                    // bitmap go into the shared Bimp list that the grid and the upload read.
                    FileUtils.saveBitmap(bitmap, filePath);
                    ImageItem takePhoto = new ImageItem();
                    takePhoto.setImagePath(filePath);
                    takePhoto.setBitmap(bitmap);
                    Bimp.tempSelectBitmap.add(takePhoto);
                    break;
            }
        }
    }

    /**
     * Grid adapter whose cells are the selected pictures plus one trailing add tile, up to a total
     * of 9 cells.
     */
    public class GridAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private boolean shape;
        private int selectedPosition = -1;

        public GridAdapter(Context context) {
            inflater = LayoutInflater.from(context);
        }

        public boolean isShape() {
            return shape;
        }

        public void setShape(boolean shape) {
            this.shape = shape;
        }

        public void update() {
            loading();
        }

        /**
         * For example, 3 pictures give 4 cells (3 pictures and the add tile), while 9 pictures
         * give 9 cells and no add tile.
         */
        public int getCount() {
            if (Bimp.tempSelectBitmap.size() == 9) {
                return 9;
            }
            return (Bimp.tempSelectBitmap.size() + 1);
        }

        /**
         * The grid's click handling works only from positions, so no item objects or ids are
         * provided.
         */
        public Object getItem(int arg0) {

            return null;
        }

        public long getItemId(int arg0) {

            return 0;
        }

        public void setSelectedPosition(int position) {
            selectedPosition = position;
        }

        public int getSelectedPosition() {
            return selectedPosition;
        }

        /**
         * Reuses cell views through a ViewHolder stored in the view tag, so findViewById runs only
         * when a new cell is inflated.
         */
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (convertView == null) {
                convertView = inflater.inflate(
                        R.layout.item_published_grida, parent, false);
                holder = new ViewHolder();
                holder.image = (ImageView) convertView
                        .findViewById(R.id.item_grida_image);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // The cell whose position equals the picture count is the add tile; its icon is
            // decoded from resources each time the cell is bound.
            if (position == Bimp.tempSelectBitmap.size()) {
                holder.image.setImageBitmap(BitmapFactory.decodeResource(
                        getResources(), R.drawable.icon_addpic_unfocused));
                if (position == 9) {
                    holder.image.setVisibility(View.GONE);
                }
            } else {
                Bitmap bitmap = Bimp.tempSelectBitmap.get(position).getBitmap();
                holder.image.setImageBitmap(bitmap);
            }

            return convertView;
        }

        public class ViewHolder {
            public ImageView image;
        }

        /**
         * Created with the no-argument Handler constructor, so it is bound to the looper of the
         * thread that creates the adapter, the UI thread in onCreate. This lets the loading thread
         * trigger notifyDataSetChanged safely. "adapter" here is the activity's grid field.
         */
        Handler handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1:
                        adapter.notifyDataSetChanged();
                        break;
                }
                super.handleMessage(msg);
            }
        };


        /**
         * A background thread raises the shared Bimp.max one step at a time until it equals the
         * picture count, posting a refresh for each step and one more at the end. For example,
         * with max 2 and 5 pictures it posts refreshes at 3, 4 and 5 and then a final one, four in
         * all.
         */
        public void loading() {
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

    /**
     * Shows the picture-source popup with take photo, pick from album and cancel. Margins are
     * fixed pixel values, while text size and padding come from DynamicSize.
     */
    private void setImage() {

        View view;
        view = View.inflate(this, R.layout.lt_dialog_upload_head_image, null);
        //控件
        Button button_take_photo = (Button) view.findViewById(R.id.dialog_upload_head_image_take_photo);
        Button button_pick_photo = (Button) view.findViewById(R.id.dialog_upload_head_image_pick_photo);
        Button button_exit = (Button) view.findViewById(R.id.dialog_upload_head_image_exit);
        View divider = view.findViewById(R.id.dialog_upload_head_image_button_divider);
        RelativeLayout rlt_empty = (RelativeLayout) view.findViewById(R.id.dialog_upload_head_image_empty);
        LinearLayout ll_content = (LinearLayout) view.findViewById(R.id.dialog_upload_head_image_content);

        //screen adapter
        int defaultPadding = DynamicSize.getDefaultPadding(this);
        int contentFontSize = DynamicSize.getContentFontSize(this);

        //控件尺寸
        ((ViewGroup.MarginLayoutParams) button_take_photo.getLayoutParams()).setMargins(12, 12, 12, 0);
        ((ViewGroup.MarginLayoutParams) button_pick_photo.getLayoutParams()).setMargins(12, 0, 12, 10);
        ((ViewGroup.MarginLayoutParams) button_exit.getLayoutParams()).setMargins(12, 0, 12, 10);
        ((ViewGroup.MarginLayoutParams) divider.getLayoutParams()).setMargins(22, 0, 22, 0);

        button_take_photo.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentFontSize);
        button_pick_photo.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentFontSize);
        button_exit.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentFontSize);
        button_take_photo.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        button_pick_photo.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);
        button_exit.setPadding(defaultPadding, defaultPadding, defaultPadding, defaultPadding);

        // The popup fills the device width and the full height and is anchored to the top of the
        // base container. The transparent background drawable lets outside touches dismiss it.
        popupWindow = new PopupWindow(view);
        popupWindow.setWidth(ScreenAdapter.getInstance(this).getDeviceWidth());
        popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.showAtLocation((View) findViewById(R.id.mine_baseContainer), Gravity.TOP, 0, 0);
        popupWindow.setAnimationStyle(R.style.PopupAnimation);
        popupWindow.update();

        // Slides the button panel in from the top when the popup opens.
        ll_content.setAnimation(AnimationUtils.loadAnimation(this, R.anim.slide_in_top));

        //空白关闭popupWindow
        rlt_empty.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //取消按钮关闭popuWindow
        button_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        //选择照片
        button_pick_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the album picker. When this screen comes back, onRestart refreshes the
                // grid from Bimp.
                Intent intent = new Intent(ContentAddMomentsActivity.this,
                        AlbumActivity.class);
                ContentAddMomentsActivity.this.startActivity(intent);
                ContentAddMomentsActivity.this.overridePendingTransition(R.anim.activity_translate_in, R.anim.activity_translate_out);
                popupWindow.dismiss();
            }
        });

        //拍摄照片
        button_take_photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The photo taken comes back through onActivityResult with the TAKE_PICTURE
                // request code.
                photo();
                popupWindow.dismiss();
            }
        });
    }

    @Override
    public void onClick(View v) {
        menuClick(v);
    }

    /**
     * Clears the shared static picture list so that selected bitmaps do not outlive this screen.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Bimp.clean();
    }
}
