/*
 * Shows tag groups fetched from the server as rows of checkboxes, lets the user tick tags, and
 * uploads the ticked ones as a JSON array. onCreate binds views, configures the list and starts
 * loadData, which fills the shared tagBeans list, may fetch the user's earlier choices to pre-tick
 * them, and then refreshes the adapter. Checkbox changes write straight into the tag models held
 * in tagBeans, and getJson reads those same models when save is tapped. A stored "isFirst" flag
 * decides whether the screen offers skip or back and whether earlier choices are fetched.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.appuntils.MySharePreferencesUtils;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.bean.TagJsonBean;
import com.talvonix.product.bean.UserTagBean;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GetDeviceId;
import com.talvonix.product.util.ResultUtil;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.util.ToastUtils;
import com.talvonix.product.widget.WordWrapView;
import com.zhy.adapter.recyclerview.CommonAdapter;
import com.zhy.adapter.recyclerview.base.ViewHolder;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class TagActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.iv_skip)
    TextView iv_skip;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.bt_save)
    Button btSave;
    /**
     * The adapter holds this same list, so loadData clears and refills it in place rather than
     * replacing it.
     */
    private List<UserTagBean.DataBean> tagBeans = new ArrayList<>();
    /**
     * User ID read from preferences in initView and sent with the save request; 0 when none is
     * stored.
     */
    private int uid;
    private CommonAdapter<UserTagBean.DataBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tag);
        ButterKnife.bind(this);
        initView();
        loadData();
    }

    private void initView() {

        // The stored value is turned into a string and reparsed, so a stored true gives true and
        // the false default gives false.
        boolean isTag = Boolean.valueOf((MySharePreferencesUtils.getParam(TagActivity.this, "isFirst", false).toString()));
        // On the first visit the user can only skip forward; later visits show a back arrow
        // instead.
        if (!isTag) {
            ivBack.setVisibility(View.GONE);
            iv_skip.setVisibility(View.VISIBLE);
        } else {
            ivBack.setVisibility(View.VISIBLE);
            iv_skip.setVisibility(View.GONE);
        }
        // Written before loadData is called, so loadData's later read of the same flag sees true
        // unless other code resets it.
        MySharePreferencesUtils.setParam(TagActivity.this, "isFirst", true);
        uid = (int) MySharePreferencesUtils.getParam(TagActivity.this, "id", 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new CommonAdapter<UserTagBean.DataBean>(this, R.layout.user_tag_item, tagBeans) {
            @Override
            protected void convert(ViewHolder holder, final UserTagBean.DataBean tagGroup, int position) {
                holder.setText(R.id.tv_title, tagGroup.getGroupName());
                WordWrapView wordWrapView = holder.getView(R.id.tagView);
                // convert rebuilds the whole tag row each time a holder is bound; without
                // clearing, a recycled holder would keep the previous group's checkboxes.
                wordWrapView.removeAllViews();
                for (int i1 = 0; i1 < tagGroup.getTagList().size(); i1++) {
                    final View itemView = LayoutInflater.from(TagActivity.this).inflate(R.layout.tag_item, null);
                    final CheckBox item = (CheckBox) itemView.findViewById(R.id.tag_check);
                    // Check state lives on the model rather than the view, so it survives
                    // scrolling and recycling.
                    boolean isCheck = tagGroup.getTagList().get(i1).isCheck();
                    if (isCheck) {
                        item.setChecked(true);
                    } else {
                        item.setChecked(false);
                    }

                    item.setText(tagGroup.getTagList().get(i1).getTitle());
                    wordWrapView.addView(itemView);
                    final int finalI = i1;
                    // The listener is attached after setChecked, so the initial state is not
                    // written back; later toggles update the model at index finalI, which getJson
                    // reads on save.
                    item.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            if (isChecked) {
                                tagGroup.getTagList().get(finalI).setCheck(true);
                            } else {
                                tagGroup.getTagList().get(finalI).setCheck(false);
                            }
                        }
                    });


                }

            }
        };
        recyclerView.setAdapter(adapter);
    }

    /**
     * Fetches all tag groups and replaces tagBeans with them. For a returning user it then fetches
     * that user's saved tags before refreshing. Every path past a non-empty first response ends in
     * notifyDataSetChanged, while a failed first request only logs.
     */
    private void loadData() {
        OkHttpUtils.get()
                .url(UrlConstant.FIRST_TAGS)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.e("error", e.toString());
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Log.e("我的话题", response);
                        if (EmptyUtils.isEmpty(response)) {
                            ToastUtils.showShort(TagActivity.this, "数据获取失败");
                        } else {
                            final UserTagBean userTagBean = new Gson().fromJson(response, UserTagBean.class);
                            tagBeans.clear();
                            // addAll adds the same DataBean objects, so ticking userTagBean's tags
                            // below also changes what the adapter shows.
                            if (userTagBean != null && userTagBean.getData() != null)
                                tagBeans.addAll(userTagBean.getData());
                            boolean isTag = (boolean) MySharePreferencesUtils.getParam(mContext, "isFirst", false);
                            if (isTag) {

                                String userId = "";
                                try {
                                    ReaderApplication.getInstace().getAccountInfo();
                                    // The member ID is preferred and userId is the fallback when
                                    // it is empty; a missing account or member throws here and the
                                    // catch below just shows the unticked list.
                                    userId = ReaderApplication.getInstace().getAccountInfo().getMember().getId();

                                    if (StringUtils.isEmpty(userId)) {
                                        userId = ReaderApplication.getInstace().getAccountInfo().getMember().getUserId();
                                    }
                                    OkHttpUtils.get()
                                            .url(UrlConstant.USER_FIRST_TAGS)
                                            .addParams("userId", userId)
                                            .build()
                                            .execute(new StringCallback() {
                                                @Override
                                                public void onError(Call call, Exception e, int id) {
                                                    Log.e("个人选择的标签", e.toString());
                                                    adapter.notifyDataSetChanged();
                                                }

                                                @Override
                                                public void onResponse(String response, int id) {

                                                    Log.i("个人选择的标签",response);

                                                    if (EmptyUtils.isEmpty(response)) {
                                                        ToastUtils.showShort(TagActivity.this, "数据获取失败");
                                                        adapter.notifyDataSetChanged();
                                                    } else {
                                                        JsonObject jsonData = null;
                                                        try {
                                                            jsonData = ResultUtil.getJSONData(response);
                                                            if (jsonData != null) {
                                                                JsonParser jsonParser = new JsonParser();
                                                                // The "tags" field holds a JSON array encoded as a
                                                                // string, so it is read as a string and parsed a
                                                                // second time.
                                                                String textFromJson = jsonData.get("tags").getAsString();
                                                                JsonArray jsonElements = jsonParser.parse(textFromJson).getAsJsonArray();
                                                                // This only ever sets ticks; tags not found in the
                                                                // saved list keep whatever state they had.
                                                                for (UserTagBean.DataBean dataBean : userTagBean.getData()) {
                                                                    for (UserTagBean.DataBean.TagListBean tagListBean : dataBean.getTagList()) {
                                                                        boolean check = isCheck(dataBean.getGroupId(), tagListBean.getTitle(), jsonElements);
                                                                        if (check) {
                                                                            tagListBean.setCheck(true);
                                                                        }
                                                                    }
                                                                }

                                                            }

                                                        } catch (Exception e) {
                                                            // Any parse failure still falls through to the
                                                            // refresh, so the list appears without pre-ticks.
                                                            e.printStackTrace();
                                                        }
                                                        adapter.notifyDataSetChanged();
                                                    }
                                                }
                                            });

                                } catch (Exception e) {
                                    e.printStackTrace();
                                    adapter.notifyDataSetChanged();
                                }

                            } else {
                                adapter.notifyDataSetChanged();
                            }
                        }
                    }
                });

    }

    /**
     * Linear search of the saved-tag array for an entry with the same group ID and title; it
     * returns on the first match and gives false for an empty array. The title is taken with
     * toString, which keeps the JSON quotes, so all quote characters are removed: a string element
     * printed as "Travel" in quotes becomes Travel before the comparison. An entry without groupId
     * or title throws, which the caller's catch absorbs.
     */
    private boolean isCheck(int id, String name, JsonArray jsonElements) {
        boolean ischeck = false;
        for (int i = 0; i < jsonElements.size(); i++) {
            int ic = jsonElements.get(i).getAsJsonObject().get("groupId").getAsInt();
            String nameS = jsonElements.get(i).getAsJsonObject().get("title").toString().replaceAll("\"", "");
            if (ic == id && nameS.equals(name)) {
                return true;
            }
        }
        return ischeck;
    }

    @Override
    @OnClick({R.id.iv_back, R.id.iv_skip, R.id.bt_save})
    public void onClick(View v) {
        // Back and skip both just close the screen; only save sends anything.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_skip:
                finish();
                break;
            case R.id.bt_save:
                saveTag();
                break;
        }
    }

    /**
     * Settles on a device ID, stores it, then sends the user ID, the device ID and the selected
     * tags in one GET request. With nothing ticked it only shows a toast asking the user to pick
     * tags.
     */
    private void saveTag() {
        String deviceId = GetDeviceId.readDeviceID(TagActivity.this);
        try {
            // The preference default is the freshly read ID, so when nothing is stored old equals
            // deviceId.
            String old = (String) MySharePreferencesUtils.getParam(TagActivity.this, GetDeviceId.SP_DEVICES_ID, deviceId);
            // A stored ID replaces the read one only when the read one is empty and the stored one
            // is not; it is then saved back through GetDeviceId.
            if (old != null && deviceId.isEmpty()) {
                if (!old.equals(deviceId)) {
                    if (deviceId.isEmpty()) {
                        if (old.isEmpty()) {
                        } else {
                            deviceId = old;
                            GetDeviceId.saveDeviceID(deviceId, TagActivity.this);
                        }
                    } else {
                        if (old.isEmpty()) {

                        } else {
                            deviceId = old;
                            GetDeviceId.saveDeviceID(deviceId, TagActivity.this);
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        // If the ID is still empty, a new one is obtained from GetDeviceId.getDeviceId.
        if (deviceId == null || deviceId.isEmpty()) {
            deviceId = GetDeviceId.getDeviceId(TagActivity.this);
        }
        Log.e("tag", "--->" + deviceId);
        // Stored on every save, so the next save finds it as old.
        MySharePreferencesUtils.setParam(TagActivity.this, GetDeviceId.SP_DEVICES_ID, deviceId);
        final String json = getJson();
        if (StringUtils.isEmpty(json)) {
            ToastUtils.showLong(mContext, "请选择标签");
        } else {
            // The tag JSON travels as a query parameter, so the URL grows with the number of
            // ticked tags.
            OkHttpUtils.get()
                    .url(UrlConstant.SAVE_TAGS)
                    .addParams("userId", uid + "")
                    .addParams("devCode", deviceId)
                    .addParams("favoriteTags", json)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            // On a network error the screen stays open with only a log entry.
                            Log.e("error", e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            Log.e("我的话题", response);
                            // Any non-empty body counts as success and closes the screen; its
                            // content is not inspected.
                            if (EmptyUtils.isEmpty(response)) {
                                ToastUtils.showShort(TagActivity.this, "数据获取失败");
                            } else {
                                ToastUtils.showLong(mContext, "保存成功！");
                                finish();
                            }
                        }
                    });
        }

    }

    /**
     * Walks every group and tag, copying each ticked tag together with its group ID and group name
     * into a TagJsonBean. For example, group 3 "Books" with tag A ticked and tag B not gives a
     * one-element array holding groupId 3, groupName Books, A's tag ID and title A. Returns an
     * empty string when nothing is ticked, which saveTag treats as no selection.
     */
    private String getJson() {
        List<TagJsonBean> beanList = new ArrayList<>();

        for (int i = 0; i < tagBeans.size(); i++) {
            for (int i1 = 0; i1 < tagBeans.get(i).getTagList().size(); i1++) {
                if (tagBeans.get(i).getTagList().get(i1).isCheck()) {
                    TagJsonBean tagJsonBean = new TagJsonBean();
                    tagJsonBean.setGroupId(tagBeans.get(i).getGroupId());
                    tagJsonBean.setGroupName(tagBeans.get(i).getGroupName());
                    tagJsonBean.setId(tagBeans.get(i).getTagList().get(i1).getTagId());
                    tagJsonBean.setTitle(tagBeans.get(i).getTagList().get(i1).getTitle());
                    beanList.add(tagJsonBean);
                }
            }
        }
        if (beanList.size() > 0) {
            Gson gson = new Gson();
            String s = gson.toJson(beanList);
            Log.e("tag", s);
            return s;
        } else return "";


    }
}
