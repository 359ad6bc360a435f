/*
 * Drives a form for submitting a question, with title, content, contact details, three dropdown
 * choices and attached pictures or a video, and uploads it in the background. initData fills the
 * media lists from the launching intent, shows cached region and question-type categories,
 * refetches them, and asks a config presenter for word limits and departments, which arrive in
 * loadSplashData. mDataList and mDataListName are kept index-aligned, with a "camera_default"
 * placeholder appended while fewer than nine entries exist. onActivityResult rebuilds them from
 * camera (100), album (200) and delete-screen (300) results. submit validates via submitCheck and
 * runs SubmitTask, which reports progress through UpateHandle.
 */
package com.talvonix.product.askgov.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.galvovex.mobile.common.StringUtils;
import com.google.gson.reflect.TypeToken;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.base.BaseActivity;
import com.talvonix.product.bean.Column;
import com.talvonix.product.common.ReaderHelper;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.util.VertifyUtils;
import com.talvonix.product.util.multiplechoicealbun.AlbumActivity;
import com.talvonix.product.util.multiplechoicealbun.ImageDelActivity;
import com.talvonix.product.util.multiplechoicealbun.adpter.GridImageAdapter;
import com.talvonix.product.util.multiplechoicealbun.util.FileUtils;
import com.talvonix.product.util.multiplechoicealbun.util.ImageUtils;
import com.talvonix.product.view.nicespinner.NiceSpinner;
import com.talvonix.product.welcome.beans.ConfigResponse;
import com.talvonix.product.welcome.presenter.SplashPresenter;
import com.talvonix.product.welcome.presenter.SplashPresenterImpl;
import com.talvonix.product.welcome.view.SplashView;
import com.talvonix.product.widget.TypefaceEditText;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 提问提交
 */
public class AskGovSubmitActivity extends BaseActivity implements SplashView {
    private static final String TAG = "AskGovSubmitActivity";
    /**
     * Possible values of mediaType; they decide which path list goes to the delete screen and
     * which adapter constructor is used after a result.
     */
    private static final String TYPE_PICTURE = "picture";
    private static final String TYPE_VIDEO = "video";
    @Bind(R.id.see_live_submit_gridview)
    GridView vGridView;
    @Bind(R.id.askgov_layout)
    View parentView;
    @Bind(R.id.BL_ET_title)
    TypefaceEditText topicView;//提问标题
    @Bind(R.id.BL_ET_content)
    TypefaceEditText contentView;//提问内容
    @Bind(R.id.BL_ET_name)
    TextView nameView;//名字
    @Bind(R.id.BL_ET_tel)
    TextView phoneView;//手机
    @Bind(R.id.agreement_checkbox)
    ImageView agreement;//同意协议
    @Bind(R.id.name_checkbox)
    ImageView nameAgree;//匿名发送
    @Bind(R.id.agreement_tv)
    TextView agreementText;//协议

    @Bind(R.id.city_spinner)
    NiceSpinner citySpinner;//地区下拉
    @Bind(R.id.title_submit)
    TextView submitBtn;//提交
    @Bind(R.id.type_spinner)
    NiceSpinner typeSpinner;//问题类型下拉
    @Bind(R.id.part_spinner)
    NiceSpinner partSpinner;//职能部门下拉
    @Bind(R.id.realname_layout)
    View realname_layout;


    /**
     * Replaced by a fresh adapter with setAdapter after most activity results, not only notified.
     */
    GridImageAdapter mAdapter;//传遍gridview设配器
    /**
     * Paths shown in the grid and uploaded; while fewer than nine entries exist, the last one is
     * the "camera_default" placeholder that opens the picker popup when tapped.
     */
    public  ArrayList<String> mDataList = new ArrayList<>();
    /**
     * Thumbnail paths for a chosen video, indexed like mDataList; the delete screen receives the
     * thumbnail rather than the video path.
     */
    public  ArrayList<String> videoThumbnails = new  ArrayList<>();
    /**
     * File names kept at the same positions as mDataList and passed with it to the upload;
     * removals and additions are applied to both lists together.
     */
    public  ArrayList<String> mDataListName = new  ArrayList<>();
    /**
     * Paths handed in by the launching intent or returned by the album screen; copied into
     * mDataList rather than displayed directly.
     */
    public ArrayList<String> inComingDataList = new ArrayList<>();
    Column currentColumn;
    private Account accountInfo;
    /**
     * Where the camera app is told to write its photo; set in the popup's camera button and read
     * in the request-code 100 result.
     */
    private Uri cameraUri;
    private String topicStr,contentStr,phoneStr, realName,phoneIMEIStr,userName,userId;
    private String mediaType;
    private UpateHandle upateHandle;
    /**
     * True from submit until SubmitTask finishes; while set, onBackPressed only shows a toast
     * instead of leaving.
     */
    private boolean isupload = false;
    /**
     * Filled by the spinner listeners and sent as request parameters; submitCheck rejects the
     * names when blank or still equal to the spinner prompt text.
     */
    private String mDataFrom,groupId,regionId,partName,groupName,regionName;
    private ImageView icon1,icon2,icon3,icon4;
    private Button vTypeBtn1, vTypeBtn2, vTypeBtn3, vTypeBtn4;
    /**
     * isChexkBoxChecked mirrors the agreement box and gates the submit button; nameChecked means
     * the question is sent anonymously.
     */
    private boolean isChexkBoxChecked,nameChecked;
    private ArrayList<String> videoUrlList,imgUrlList;
    /**
     * Spinner labels; cityList and typeList share positions with citygroupList and typegroupList,
     * while partList is filled from the site config.
     */
    private LinkedList<String> cityList = new LinkedList<>();
    private LinkedList<String> typeList = new LinkedList<>();
    private LinkedList<String> partList = new LinkedList<>();
    /**
     * Category maps; a spinner listener reads "catID" from the entry at the same position as the
     * chosen label.
     */
    ArrayList<Map<String, String>> typegroupList;//获取类别数据
    ArrayList<Map<String, String>> partgroupList;//获取部门数据
    ArrayList<Map<String, Object>> citygroupList;//获取地区数据
    private SplashPresenter mSplashPresenter=null;
    private ConfigResponse configResponse;
    /**
     * Defaults used until the config arrives; loadSplashData overwrites them and falls back to
     * these same values when the config string does not parse.
     */
    private int titleCount =20;//标题最多输入字符数
    private int contentCount =200;//内容最多输入字符数

    //初始化list
    private void initList() {
        // The refresh methods call clear and addAll on these lists, so they must exist before
        // initData runs its refreshes.
        citygroupList = new ArrayList<>();
        typegroupList = new ArrayList<>();
        partgroupList = new ArrayList<>();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    /**
     * Receives the site configuration that was requested at the end of initData. It reads the
     * title and content word limits and the department names for partSpinner. It then installs
     * hints and length watchers, and does so even when response is null, using the defaults of 20
     * and 200.
     */
    @Override
    public void loadSplashData(ConfigResponse response) {
        if(response!=null){
            configResponse = response;
            if (configResponse != null
                    && configResponse.getSiteConfig() != null
                    && configResponse.getSiteConfig().getQa() != null && configResponse.getSiteConfig().getQa().getAskTo() != null) {
                // Integer.parseInt throws on a null or non-numeric value, so the catch restores
                // the default; for example "abc" leaves titleCount at 20.
                try {
                    titleCount = Integer.parseInt(configResponse.getSiteConfig().getQa().wordcount_title);
                } catch (Exception e){
                    titleCount =20;
                }
                try {
                    contentCount = Integer.parseInt(configResponse.getSiteConfig().getQa().wordcount_content);
                } catch (Exception e){
                    contentCount =200;
                }
                List<String> strList = configResponse.getSiteConfig().getQa().getAskTo();
                // Copies each askTo name into partList, which partSpinner shows and from which
                // partName is later read by position.
                for(int i=0;i<strList.size();i++){
                    partList.add(strList.get(i));
                }
                partSpinner.attachDataSource(partList);
            }
            }

        topicView.setHint("请输入标题(不超过" + titleCount + "个字)");
        contentView.setHint("请输入内容(您可以用" + contentCount + "字，尽量详细描述您的问题，以方便相关部门更快的核实和解决问题)");
        // Each watcher keeps the limit it was given here, so the limits must be final before these
        // listeners are added.
        topicView.addTextChangedListener(new EditTextMaxLength(titleCount, topicView, this));
        contentView.addTextChangedListener(new EditTextMaxLength(contentCount,contentView,this));
    }

    @Override
    public void showError(String message) {

    }

    @Override
    public void showException(String message) {

    }

    @Override
    public void showNetError() {

    }
    // 输入字数监听
    public class EditTextMaxLength implements TextWatcher{
        /**
         * Limit in characters, compared against the Editable length rather than bytes, so each
         * Chinese character counts as one.
         */
        private int maxLen = 0;
        private EditText editText = null;
        private Context context;

        /**
         * The context is kept only so maxLenLimit can show its toast.
         */
        public EditTextMaxLength(int maxLen,EditText editText,Context context) {
            this.maxLen = maxLen;
            this.editText = editText;
            this.context = context;
        }

        public void afterTextChanged(Editable arg0) {
            Log.e(TAG,"------------afterTextChanged");
        }

        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.e(TAG,"------------beforeTextChanged");

        }

        /**
         * Only this callback acts; the other two only log. When the text exceeds maxLen it keeps
         * the first maxLen characters and puts the cursor back. For example, with maxLen 20,
         * pasting to reach 25 characters with the cursor at 25 leaves 20 characters, moves the
         * cursor to 20 and shows the toast.
         */
        public void onTextChanged(CharSequence s, int start, int before,
                                  int count) {
            Log.e(TAG,"------------onTextChanged");
            Editable editable = editText.getText();
            int len = editable.length();
            Log.e(TAG,"------------len------" + len);
            Log.e(TAG,"------------maxLen-----" + maxLen);
            if (len > maxLen)
            {
                int selEndIndex = Selection.getSelectionEnd(editable);
                String str = editable.toString();
                Log.e(TAG,"------------str-----"+str);
                //截取新字符串
                String newStr = str.substring(0,maxLen);
                // setText fires this watcher again; the second pass sees a length equal to maxLen
                // and does nothing, so the nesting stops after one level.
                editText.setText(newStr);
                // setText swaps the text content, so the Editable is fetched again before the
                // selection is moved on it.
                editable = editText.getText();

                //新字符串的长度
                int newLen = editable.length();
                //旧光标位置超过字符串长度
                if (selEndIndex > newLen)
                {
                    selEndIndex = editable.length();
                    maxLenLimit(maxLen);
                }
                //设置新光标所在的位置
                Selection.setSelection(editable, selEndIndex);
            }
        }
        private void maxLenLimit(int maxLen){
            ToastUtils.showShort(context, "字数不能超过" + maxLen + "字");
        }
    }

    @Override
    protected boolean isHideNavigation() {
        return false;
    }

    @Override
    protected String ActivityTitle() {
        return "我要提问";
    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.askgov_submit;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected boolean ActivityIsBackUp() {
        return true;
    }

    /**
     * Loads the logged-in account, when there is one, into the name and phone fields and userId.
     * It then binds the grid adapter over mDataList and attaches the listeners; upateHandle is
     * created here and later handed to the upload.
     */
    @Override
    protected void initView() {
        initList();
        accountInfo = getAccountInfo();
        if(accountInfo!=null){
            userId = accountInfo.getMember().getUserId();
            userName = accountInfo.getMember().getNickname();
            phoneStr = accountInfo.getMember().getPhone();
        }
        submitBtn.setVisibility(View.VISIBLE);
        upateHandle = new UpateHandle(this);
        vGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // initData later adds the intent's paths and the placeholder to mDataList and calls
        // notifyDataSetChanged on this adapter.
        mAdapter = new GridImageAdapter(mContext,mDataList);
        vGridView.setAdapter(mAdapter);
        nameView.setText(userName);
        phoneView.setText(phoneStr);
        initListener();
    }

    @Override
    protected void initListener() {
         vGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
             public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                HideInput(vGridView);
                // The picker popup opens only for the last cell when it holds the placeholder and
                // the list does not have ten entries. Any other cell opens the delete screen,
                // whose result comes back as request code 300.
                if ((mDataList.get(position).contains("default"))&&(position == mDataList.size() - 1)&&(mDataList.size()-1!=9)) {
                    MyPopupWindw mMenuView = new MyPopupWindw(mContext,parentView);
                    mMenuView.setOutsideTouchable(true);
                }else{
                    Intent intent = new Intent(mContext, ImageDelActivity.class);
                    intent.putExtra("position", position);
                    intent.putExtra("mediaType",mediaType);
                    Log.e("AAA","AAA----deleteiamgepath:"+mDataList.get(position));
                    // The delete screen gets the picture path, or for video the thumbnail at the
                    // same index; while mediaType is still null no path extra is sent.
                    if(TYPE_PICTURE.equals(mediaType)) {
                        intent.putExtra("path", mDataList.get(position));
                    }else if(TYPE_VIDEO.equals(mediaType)){
                        intent.putExtra("path", videoThumbnails.get(position));
                    }
                    startActivityForResult(intent, 300);
                }
            }
        });
         submitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
         // Submission starts enabled because the agreement box starts checked a few lines below.
         submitBtn.setClickable(true);
         // Toggles anonymous mode: checked hides the real-name area, and submit then overrides the
         // name, phone and user id.
         nameAgree.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 if (!nameChecked) {
                     nameChecked = true;
                     nameAgree.setImageResource(R.drawable.checkbox_press);
                     realname_layout.setVisibility(View.GONE);
                 } else {
                     nameChecked = false;
                     nameAgree.setImageResource(R.drawable.checkbox_normal);
                     realname_layout.setVisibility(View.VISIBLE);
                 }
             }
         });
        // The agreement defaults to checked. Each tap flips it, enables or disables the submit
        // button, and colours the button text to match.
        isChexkBoxChecked = true;
        agreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isChexkBoxChecked) {
                    isChexkBoxChecked = true;
                    agreement.setImageResource(R.drawable.checkbox_press);
                } else {
                    isChexkBoxChecked = false;
                    agreement.setImageResource(R.drawable.checkbox_normal);
                }
                Log.i(TAG, "isChexkBoxChecked: " + isChexkBoxChecked);
                submitBtn.setClickable(isChexkBoxChecked);
                if(isChexkBoxChecked){
                    submitBtn.setTextColor(getResources().getColor(R.color.theme_color));
                }else{
                    submitBtn.setTextColor(getResources().getColor(R.color.text_color_666));
                }
            }
        });
        citySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // refreashCityGridView fills cityList and citygroupList from the same source in
                // the same order, so one position gives both the label and its "catID".
                regionName = cityList.get(position);
                regionId = (String) citygroupList.get(position).get("catID");

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        typeSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                groupName = typeList.get(position);
                // Same pairing for question types: typeList and typegroupList are filled together
                // in refreashTypeGridView.
                groupId = typegroupList.get(position).get("catID");
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        partSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Only the department name is sent; departments come from the config as plain
                // strings with no id.
                partName = partList.get(position);//职能部门的名称
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
    }

    /**
     * Reads and trims the form fields, applies the anonymous substitutions and runs submitCheck.
     * Only when that passes does it strip the picker placeholder, build the request parameters and
     * start SubmitTask with the submit button disabled.
     */
    private void submit(){
        HideInput(vGridView);
        topicStr = topicView.getText().toString().trim();
        contentStr = contentView.getText().toString().trim();
        realName = nameView.getText().toString().trim();
        phoneStr = phoneView.getText().toString().trim();
        if(accountInfo!=null){
            userId = accountInfo.getMember().getUserId();
        }
        // Anonymous posting sends a fixed display name, an empty phone and user id "0"; because
        // nameChecked is set, submitCheck also skips the name and phone checks.
        if(nameChecked){
            realName = "匿名网友";
            phoneStr = "";
            userId="0";
        }
        // The device id is sent both as the "device" parameter and separately to the upload call.
        phoneIMEIStr = VertifyUtils.getIMEI(mContext);
        if (submitCheck()){

            Log.e("AAA","AAA-mDataList-size-0:"+mDataList.size());
            Log.e("AAA","AAA-mDataListName-size-0:"+mDataListName.size());
            // Removes the "camera_default" placeholder so only real files and names reach the
            // upload.
            for(int i=0;i<mDataList.size();i++){
                if(mDataList.get(i).contains("camera_default")){
                    mDataList.remove(i);
                }
            }
            for(int i=0;i<mDataListName.size();i++){
                if(mDataListName.get(i).contains("camera_default")){
                    mDataListName.remove(i);
                }
            }
            Log.e("AAA","AAA-mDataList-size-1:"+mDataList.size());
            Log.e("AAA","AAA-mDataListName-size-1:"+mDataListName.size());
            ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("siteID", String.valueOf(ReaderApplication.siteid)));
            // Sends the fixed anonymous name when anonymous; otherwise it sends the account
            // nickname, while the typed contact name goes in "realName".
            if(nameChecked){
                params.add(new BasicNameValuePair("userName",realName));
            }else {
                params.add(new BasicNameValuePair("userName", userName));
            }
            params.add(new BasicNameValuePair("content",contentStr));
            params.add(new BasicNameValuePair("title",topicStr));
            params.add(new BasicNameValuePair("regionName",regionName));//地区名称
            params.add(new BasicNameValuePair("regionId",regionId));//地区ID
            params.add(new BasicNameValuePair("device",phoneIMEIStr));
            params.add(new BasicNameValuePair("realName", realName));
            params.add(new BasicNameValuePair("phone",phoneStr));
            params.add(new BasicNameValuePair("department",partName));//职能部门名称
            params.add(new BasicNameValuePair("group",groupName));//问题类型名称
            params.add(new BasicNameValuePair("groupID",groupId));//问题类型ID

            // From here onBackPressed refuses to leave until SubmitTask's onPostExecute clears the
            // flag.
            isupload = true;
            submitBtn.setClickable(false);
            new SubmitTask().execute(params);

        }

    }

    /**
     * Closes the soft keyboard attached to the window that holds the given view; called before
     * popups, screen changes and submission.
     */
    private void HideInput(View view){
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Checks, in order, the type, region, department, title and content, then, unless anonymous,
     * the name, phone presence and phone format. The first failure shows a long toast naming the
     * missing input and returns false. A spinner still showing its prompt text counts as not
     * chosen.
     */
    private boolean submitCheck(){
        if(StringUtils.isBlank(groupName)||groupName.equals("选择问题类型")){
            Toast.makeText(mContext,"请选择问题类型",Toast.LENGTH_LONG).show();
            return false;
        }else if (StringUtils.isBlank(regionName)||regionName.equals("选择地区")){
            Toast.makeText(mContext,"请选择地区",Toast.LENGTH_LONG).show();
            return false;
        }else if (StringUtils.isBlank(partName)||partName.equals("选择职能部门")){
            Toast.makeText(mContext,"请选择职能部门",Toast.LENGTH_LONG).show();
            return false;
        }else if (StringUtils.isBlank(topicStr)){
            Toast.makeText(mContext,"请输入提问标题",Toast.LENGTH_LONG).show();
            return false;
        }else if (StringUtils.isBlank(contentStr)){
            Toast.makeText(mContext,"请输入提问内容",Toast.LENGTH_LONG).show();
            return false;
        }else if (!nameChecked){
            if (StringUtils.isBlank(realName)){
                Toast.makeText(mContext,"请输入联系人姓名",Toast.LENGTH_LONG).show();
                return false;
            }else if (StringUtils.isBlank(phoneStr)){
                Toast.makeText(mContext,"请输入联系电话",Toast.LENGTH_LONG).show();
                return false;
            }else if(!VertifyUtils.IsMobileFormat(phoneStr)){
                Toast.makeText(mContext,"手机号码格式不正确，请重新输入",Toast.LENGTH_LONG).show();
                return false;
            }else {
                return true;
            }
        }

        return true;
    }
    /**
     * Fills the media lists from the launching bundle and shows cached region and type categories
     * at once. Background tasks then refetch the categories, and the config load is started.
     * getIntent().getExtras() is used without a null check, so the activity must be started with
     * extras.
     */
    @Override
    protected void initData() {
        Bundle bundle = getIntent().getExtras();
        currentColumn = (Column) bundle.getSerializable("column");
        String paths = bundle.getString("path");
        inComingDataList = (ArrayList<String>)bundle.getSerializable("dataList");
        // A single "path" extra goes first, then every entry of "dataList"; each name is the last
        // path segment, e.g. "/a/b/x.jpg" gives "x.jpg".
        if(paths!=null) {
            mDataList.add(paths);
            mDataListName.add(new File(paths).getName());
        }
        if(inComingDataList!=null){
            for (int k = 0; k < inComingDataList.size(); k++) {
                String path = inComingDataList.get(k);
                mDataList.add(path);
                mDataListName.add(new File(path).getName());
            }
        }
        // For example, 3 incoming paths give 3 entries plus "camera_default", size 4; with 9 paths
        // no placeholder is added and the grid is full.
        if(mDataList.size()<9) {
            mDataList.add("camera_default");
            mDataListName.add("camera_default");
        }
        mAdapter.notifyDataSetChanged();

        // The category URL doubles as the cache key, so JSON stored on an earlier visit fills the
        // spinner immediately while the task below refetches.
        final String cityUrl = ReaderHelper.getAskGovCatsUrl(readApp.columnServer, ReaderApplication.siteid,"REGION");
        String lastCityJson = mCache.getAsString(cityUrl);
        refreashCityGridView(getCitygroupList(lastCityJson));
        new AsyncTask<Void, Void, ArrayList<Map<String, Object>>>(){

            @Override
            protected ArrayList<Map<String, Object>> doInBackground(Void... params) {
                String  cityJson = ReaderHelper.getAskGovCats(cityUrl);
                // Only a non-blank response overwrites the cache, so a failed fetch keeps the
                // previous copy for the next visit.
                if(!StringUtils.isBlank(cityJson)){
                    mCache.put(cityUrl,cityJson);
                }
                return getCitygroupList(cityJson);
            }

            @Override
            protected void onPostExecute(ArrayList<Map<String, Object>> cityGroup) {
                // An empty or failed result leaves the cached list on screen instead of clearing
                // the spinner.
                if( cityGroup != null
                        && cityGroup.size() > 0 ) {
                    refreashCityGridView(cityGroup);

                }
            }
        }.execute();

        //问题类型
        final String typeUrl = ReaderHelper.getAskGovCatsUrl(readApp.columnServer, ReaderApplication.siteid,"QA");
        // Same cache-then-fetch sequence for the question types, keyed by their own URL.
        String lastTypeJson = mCache.getAsString(typeUrl);
        // This local list shadows the field; refreashTypeGridView copies its entries into the
        // field.
        ArrayList<Map<String, String>> typegroupList = resolveJson(lastTypeJson);
        refreashTypeGridView(typegroupList);
        new AsyncTask<Void, Void, ArrayList<Map<String, String>>>(){

            @Override
            protected ArrayList<Map<String, String>> doInBackground(Void... params) {
                String  typeJson = ReaderHelper.getAskGovCats(typeUrl);
                if(!StringUtils.isBlank(typeJson)){
                    mCache.put(typeUrl, typeJson);
                }
                return  resolveJson(typeJson);
            }

            @Override
            protected void onPostExecute(ArrayList<Map<String, String>> typegroupList) {
                if( typegroupList != null
                        && typegroupList.size() > 0 ) {
                    refreashTypeGridView(typegroupList);

                }
            }
        }.execute();
        // The presenter is created once and reports back through loadSplashData, which sets the
        // word limits and the department list.
        if (mSplashPresenter == null) {
            mSplashPresenter = new SplashPresenterImpl(mContext, this);
        }
        mSplashPresenter.loadConfigData();
    }

    // 获得分类名
    private  ArrayList<Map<String,Object>> getCitygroupList(String typegroupStrAllStr) {
        // Parses a JSON array of objects into maps with every value turned into its string form,
        // skipping empty objects. Null or blank input gives an empty list; malformed input gives
        // the entries parsed before the error.
        ArrayList<Map<String,Object>>grouplist = new ArrayList<Map<String,Object>>();
        try {
            if(typegroupStrAllStr != null && !StringUtils.isBlank(typegroupStrAllStr)){
                JSONArray array = new JSONArray(typegroupStrAllStr);
                int len = array.length();
                if (len != 0) {
                    for (int i = 0; i < len; i++) {
                        JSONObject typegroupStrAll = (JSONObject) array.get(i);
                        Map<String,Object> strmap = new HashMap<String,Object>();
                        Iterator it = typegroupStrAll.keys();
                        while (it.hasNext()) {
                            String key = it.next().toString();
                            strmap.put(key,typegroupStrAll.get(key).toString());
                        }
                        if(strmap.size()>0)
                            grouplist.add(strmap);
                    }
                }
            }

        } catch(Exception e) {
            Log.i(TAG,e.toString());
        }
        return grouplist;
    }

    // 获得分类名
    private ArrayList<Map<String,String>> resolveJson(String typegroupStrAllStr) {
        // Parses the JSON with Gson into string maps; returns null for null input or when parsing
        // throws, and refreashTypeGridView treats null as "leave unchanged".
        ArrayList<Map<String,String>> grouplist ;
        if(typegroupStrAllStr != null){
            try {
                grouplist = (ArrayList<Map<String, String>>) GsonUtils.string2List(typegroupStrAllStr, new TypeToken<ArrayList<Map<String, String>>>() {
                }.getType());
                return grouplist;
            } catch (Exception e) {
                Log.i(TAG, e.toString());
            }
        }
        return null;
    }
    // 刷新gridView
    private void refreashCityGridView(ArrayList<Map<String, Object>> citygroupStr) {
        // Replaces the city labels and maps together so positions stay aligned, then hands the
        // "catName" labels to citySpinner; null leaves the current entries untouched.
        if(citygroupStr!=null){
            citygroupList.clear();
            cityList.clear();
            citygroupList.addAll(citygroupStr);
            for (Map<String, Object> map:citygroupStr){
                String name = (String) map.get("catName");
                cityList.add(name);
            }
            citySpinner.attachDataSource(cityList);
        }
    }
    //刷新类型
    private void refreashTypeGridView(ArrayList<Map<String, String>> typegroupStr) {
        // Same replacement for question types: labels from "catName", maps kept at matching
        // positions, spinner reloaded; null changes nothing.
        if(typegroupStr!=null){
            typegroupList.clear();
            typeList.clear();
            typegroupList.addAll(typegroupStr);
            for (Map<String, String> map:typegroupStr){
                String name = map.get("catName");
                typeList.add(name);
            }
            typeSpinner.attachDataSource(typeList);
        }
    }
    // 活动回传接收返回值
    @SuppressWarnings("unchecked")
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only successful results change the lists; request 100 is the camera, 200 the album and
        // 300 the delete screen, and the current adapter is notified at the end.
        if(resultCode == RESULT_OK ) {
            Log.e("onActivityResult", "BBB-requestCode:"+requestCode);
            switch (requestCode) {
                case 100:
                    mediaType = "picture";
                    // Without mounted external storage the method returns early and skips the
                    // final notify.
                    if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                        Log.e("AAA","AAA-camera-time-0:"+System.currentTimeMillis());
                        // Decodes the photo written to cameraUri, with the 400 and 400 arguments,
                        // and saves it under a millisecond-timestamp file name.
                        Bitmap bt = ImageUtils.getUriBitmap(this, cameraUri,400,400);
                        String cameraImagePath = FileUtils.saveBitToSD(bt, System.currentTimeMillis() + ".jpg");
                        Log.e("AAA","AAA-camera-time-1:"+System.currentTimeMillis());
                        Log.e("AAA","AAA-camera-cameraImagePath:"+cameraImagePath);
                        Log.e("AAA","AAA-camera-mDataList-0:"+mDataList.size());
                        for (int i=0;i<mDataList.size();i++){
                            if(mDataList.get(i).contains("camera_default")){
                                mDataList.remove(mDataList.size() - 1);
                            }
                        }
                        // Drops the placeholder name so the new name lands at the same position as
                        // the new path in mDataList.
                        mDataListName.remove("camera_default");
                        Log.e("AAA","AAA-camera-mDataList-1:"+mDataList.size());
                        mDataList.add(cameraImagePath);
                        mDataListName.add("CameraName.jpg");
                        // The placeholder goes back only while fewer than nine entries exist, e.g.
                        // 8 photos gain it, while 9 leave the grid full.
                        if (mDataList.size() < 9) {
                            mDataList.add( "camera_default");
                            mDataListName.add( "camera_default");
                        }
                        // Built with videoThumbnails as well, so it uses the same constructor as
                        // video results.
                        mAdapter = new GridImageAdapter(mContext, mDataList,videoThumbnails);
                        vGridView.setAdapter(mAdapter);
                    } else {
                        return;
                    }
                    break;
                case 200:
                    Bundle bundle = data.getExtras();
                    mediaType = bundle.getString("mediaType");
                    Log.e("AAA","AAA-album-poro:"+mediaType);
                    // A picture result replaces the whole selection, since the album was started
                    // with the current paths and returns the full new set.
                    if(TYPE_PICTURE.equals(mediaType)) {
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        Log.e("AAA","AAAA---baoliao--inComingDataList:"+(inComingDataList == null ? null : inComingDataList.size()));
                        if (inComingDataList != null) {
                            mDataList.clear();
                            mDataListName.clear();
                            for (int k = 0; k < inComingDataList.size(); k++) {
                                String path = inComingDataList.get(k);
                                mDataList.add(path);
                                File f = new File(path);
                                mDataListName.add(f.getName());
                            }
                            if (mDataList.size() < 9) {
                                mDataList.add( "camera_default");
                                mDataListName.add( "camera_default");
                            }
                            mAdapter = new GridImageAdapter(mContext, mDataList);
                            vGridView.setAdapter(mAdapter);
                        }
                    }else if(TYPE_VIDEO.equals(mediaType)){
                        videoThumbnails = (ArrayList<String>) bundle.getSerializable("videoThumbnails");
                        inComingDataList = (ArrayList<String>) bundle.getSerializable("dataList");
                        if (inComingDataList != null) {
                            mDataList.clear();
                            mDataListName.clear();
                            for (int k = 0; k < inComingDataList.size(); k++) {
                                String path = inComingDataList.get(k);
                                mDataList.add(path);
                                File f = new File(path);
                                mDataListName.add(f.getName());
                            }
                            mAdapter = new GridImageAdapter(mContext, mDataList, videoThumbnails);
                            vGridView.setAdapter(mAdapter);
                        }
                    }
                    break;
                case 300:
                    // Position and media type come back from the delete screen, which received
                    // them from the grid click listener.
                    int position = data.getIntExtra("position", -1);
                    String type = data.getStringExtra("mediaType");
                    // Removes the entry at the same index from both lists and restores the
                    // placeholder if missing, e.g. 9 pictures with no placeholder become 8 plus
                    // the placeholder.
                    if(type.equals(TYPE_PICTURE)){
                        mDataList.remove(position);
                        mDataListName.remove(position);
                        Log.e("AAA","AAA-remove-image-1->"+mDataList.size());
                        if (mDataList.size() < 9) {
                            if(!mDataList.contains("camera_default")){
                                mDataList.add(mDataList.size(), "camera_default");
                                mDataListName.add("camera_default");
                            }
                        }
                    }else if(type.equals(TYPE_VIDEO)){
                        mDataList.clear();
                        mDataList.add( "camera_default");
                        mDataListName.clear();
                        mDataListName.add( "camera_default");
                    }
                    mAdapter = new GridImageAdapter(mContext, mDataList);
                    vGridView.setAdapter(mAdapter);
                    break;
                default:
                    break;

            }
        }
        // Runs after cancelled results too, so the grid is refreshed whatever the outcome.
        mAdapter.notifyDataSetChanged();
    }

    // popupWindow
    public class MyPopupWindw extends PopupWindow {
        /**
         * Builds a full-screen popup with five buttons, animates its inner layout up from the
         * bottom and shows itself from the constructor. Album, video and camera each start a
         * screen for a result and dismiss; the last two buttons only dismiss.
         */
        public MyPopupWindw(Context context, View parentView) {
            View view = View.inflate(context, R.layout.see_select_images_popupwindow, null);
            LinearLayout ll = (LinearLayout)view.findViewById(R.id.see_select_images_popupwindow_ll);
            Animation animation = AnimationUtils.loadAnimation(context, R.anim.push_bottom_in2);
            ll.startAnimation(animation);

            this.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            this.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            this.setFocusable(true);
            this.setOutsideTouchable(false);
            this.setContentView(view);
            this.showAtLocation(parentView, Gravity.BOTTOM, 0, 0);
            this.update();
            Button btn1 = (Button)view.findViewById(R.id.see_select_images_popupwindow_btn_1);
            Button btn2 = (Button)view.findViewById(R.id.see_select_images_popupwindow_btn_2);
            Button btn3 = (Button)view.findViewById(R.id.see_select_images_popupwindow_btn_3);
            Button btn4 = (Button)view.findViewById(R.id.see_select_images_popupwindow_btn_4);
            Button btn5 = (Button)view.findViewById(R.id.see_select_images_popupwindow_btn_5);
            // Once mediaType is picture and mDataList holds more than one entry, the video button
            // is hidden.
            if(mediaType!=null&&!mediaType.equals("")){
                if(TYPE_PICTURE.equals(mediaType)&&mDataList.size()>1){
                    btn2.setVisibility(View.GONE);
                }
            }

            btn1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(AskGovSubmitActivity.this, AlbumActivity.class);
                    Bundle bundle = new Bundle();
                    // The album receives the current paths without the placeholder and returns the
                    // full new selection as request 200.
                    ArrayList<String> baoliaoAL = getIntentArrayList(mDataList);
                    bundle.putStringArrayList("dataList",baoliaoAL);
                    bundle.putString("activityType", "AskGovSubmitActivity");
                    bundle.putString("whoCalled", "picture");
                    intent.putExtras(bundle);
                    startActivityForResult(intent, 200);
                    dismiss();
                }
            });
            btn2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Opens the album in video mode with no current paths; the result also arrives
                    // as request 200 with mediaType set.
                    if (mDataList.size() > 0) {
                        Intent intent = new Intent(AskGovSubmitActivity.this, AlbumActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("activityType", "AskGovSubmitActivity");
                        bundle.putString("whoCalled", "video");
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 200);
                        dismiss();
                    }
                }
            });
            btn3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(
                            MediaStore.ACTION_IMAGE_CAPTURE);
                    // The camera writes to a fixed temp file: missing folders are created, or an
                    // old copy is deleted first. cameraUri is kept so the request-100 handler can
                    // read the photo.
                    File fileUri = new File(Environment
                            .getExternalStorageDirectory()
                            + "/appmedia/images/temp.jpg");
                    if (!fileUri.exists()) {
                        fileUri.getParentFile().mkdirs();
                    }else if(fileUri.exists()){
                        fileUri.delete();
                    }
                    cameraUri = Uri.fromFile(fileUri);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
                    startActivityForResult(intent, 100);
                    dismiss();
                }
            });
            // Both remaining buttons only close the popup without starting anything.
            btn4.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            btn5.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    dismiss();
                }
            });
        }
    }

    // 处理onSaveInstanceState
    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Only the default state is saved; the media lists and form values are not written to
        // outState.
        super.onSaveInstanceState(outState);
        Log.d("SeeLiveSubmitActivity", "onSaveInstanceState");
    }

    // 监听返回键
    @Override
    public void onBackPressed() {
        // While an upload runs, the back key only shows a short toast; otherwise cancelAction
        // decides whether to ask first.
        if(!isupload) {
            cancelAction();
        }else {
            Toast.makeText(mContext,"正在提交",Toast.LENGTH_SHORT).show();
        }
    }
    // 取消动作
    private void cancelAction() {
        // With content typed, a confirmation dialog from a custom layout is shown. Confirming
        // removes pending progress messages and finishes, and cancelling closes the dialog. Empty
        // content finishes at once.
        if (!contentView.getText().toString().trim().equals("")) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.baoliao_cancel_alert, null);
            //对话框
            final AlertDialog ad1 = new AlertDialog.Builder(this).create();
            // The dialog is shown before its window content is replaced, because the AlertDialog
            // window sets up its own content during show.
            ad1.show();
            ad1.setCancelable(true);
            ad1.getWindow().setContentView(layout);

            Button btn_ok = (Button) layout.findViewById(R.id.btn_ok);
            Button btn_cancel = (Button) layout.findViewById(R.id.btn_cancel);
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    upateHandle.removeMessages(1);
                    mDataList = null;
                    inComingDataList = null;
                    finish();
                }
            });
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ad1.cancel();
                }
            });
        } else {
            finish();
        }
    }

    /**
     * Locks the form while uploading and passes the parameters, media lists, device id and user id
     * to ReaderHelper.subBLInfo3, with upateHandle for progress. On completion it unlocks the
     * form, and success also closes the activity.
     */
    private class SubmitTask extends AsyncTask<ArrayList<NameValuePair>, Integer, Boolean> {

        @Override
        protected void onPreExecute() {
            submitBtn.setClickable(false);
            contentView.setEnabled(false);
            vGridView.setEnabled(false);
            nameView.setEnabled(false);
            phoneView.setEnabled(false);

            agreement.setEnabled(false);
            submitBtn.setText("准备提交...");
            super.onPreExecute();
        }

        @Override
        protected Boolean doInBackground(ArrayList<NameValuePair>... params) {
            // The same column server address is passed for both server arguments, and "saveQa" is
            // passed as a fixed string argument.
            return ReaderHelper.subBLInfo3(mediaType,upateHandle, readApp.columnServer, readApp.columnServer,
                    params[0],mDataList,mDataListName,phoneIMEIStr,ReaderApplication.siteid+"","saveQa",userId);
        }

        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // Either outcome clears isupload and restores the controls; only success finishes the
            // activity, while failure leaves the form for another try.
            if (result) {
                isupload = false;
                Toast.makeText(mContext, R.string.askgov_submint_success, Toast.LENGTH_LONG).show();
                finish();
            } else {
                Toast.makeText(mContext, "提交失败", Toast.LENGTH_LONG).show();
            }
            isupload = false;
            submitBtn.setClickable(true);
            submitBtn.setClickable(true);
            contentView.setEnabled(true);
            vGridView.setEnabled(true);
            nameView.setEnabled(true);
            phoneView.setEnabled(true);

            agreement.setEnabled(true);
            submitBtn.setText("提交");
        }

    }

    // 传入intent时 判断是否为default选项
    private ArrayList<String> getIntentArrayList(ArrayList<String> list) {
        // Copies each entry whose text does not contain "default", e.g. [a.jpg, camera_default]
        // gives [a.jpg].
        ArrayList<String> arrayList = new ArrayList<String>();
        for (String item : list) {
            if (!item.contains("default")) {
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    // handler
    class UpateHandle extends Handler {
        /**
         * The activity is held through a weak reference.
         */
        WeakReference<AskGovSubmitActivity> mActivity;
        UpateHandle(AskGovSubmitActivity activity) {
            mActivity = new WeakReference<AskGovSubmitActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages with what 1 carry an "uploadProgress" int; below 100 the button shows the
            // in-progress label, at 100 or more only the log runs. cancelAction removes pending
            // what-1 messages.
            if (msg.what == 1) {
                int progressValue = msg.getData().getInt("uploadProgress");
                if(progressValue<100){
                    submitBtn.setText("提交中");
                }
                Log.e("AAA", "AAA-progress:" + (progressValue));
            }
        }
    }


}
