/*
 * Shows a paged ranking list for one of four scopes (province, city, office, personal) and one
 * period from the periods array, fetched from the server with OkHttpUtils. Selections arrive as
 * Message codes on rankHandler, which resets paging, rebuilds the list title, picks the period and
 * calls loadRankData. The response is parsed with fastjson into a list of string maps, and
 * handleData either replaces the adapter's rows (offset 0) or appends them. Pull-to-refresh and
 * reaching the last row both go through loadRankData. They share the fields start, newStart,
 * dataType, period, areaID and userRank.
 */
package com.talvonix.product.ranking;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.book.presenter.SERVER_URL;
import com.talvonix.product.common.AppContext;
import com.talvonix.product.shelf.adapter.AbstractEntityAdapter;
import com.talvonix.product.util.EmptyUtils;
import com.talvonix.product.util.GsonUtils;
import com.talvonix.product.util.ScreenAdapter;
import com.talvonix.product.util.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.geometerplus.android.fbreader.video.HttpManager;

/**
 * 排行页面，展示各个数据
 */
public class RankUserActivity extends FragmentActivity implements
        PullToRefreshBase.OnRefreshListener<ListView>,
        PullToRefreshBase.OnLastItemVisibleListener  {
    public static final int MSG_WHAT_MENU_ITEM_SELECTED = 0;
    private PullToRefreshListView lv_dataList;

    /**
     * Holds every row shown; its contents are replaced when a page at offset 0 arrives and
     * appended to for later offsets.
     */
    MyLvAdapter mad;
    private TextView myrank_head;//标题
    private RankHeadLay rankhead;//省市企业头
    private TextView txt_list_head;
    private DataTypeIndicatorView datatype;//日周月
    int ifcheck;
    /**
     * Offset sent as "&start=" with each request; 0 also tells handleData to replace the list
     * instead of appending.
     */
    int start = 0;
    /**
     * Formatted into the URL templates; reset from periods by the indicator's tag each time
     * rankHandler runs.
     */
    private String period = "week";
    String[] titles = {"省", "市", "企业/单位", "个人"};
    private String[] periods = {"week", "month", "year"};
    /**
     * Chooses the URL template in loadRankData. Only 2 also appends the city parameter.
     */
    int dataType = 0; //省市企业 0省 1市 2企业，3 个人
    /**
     * Shown at the start of every load and hidden in both the error and success paths.
     */
    ProgressDialog progressDialog = null;
    /**
     * Set from data.myRank for the personal ranking; the value "0" stops handleData from inserting
     * the user's own row.
     */
    String userRank = "";

    /**
     * Offset just past the last row received, i.e. start plus that page's size; onLastItemVisible
     * compares it with start to decide whether to ask for more.
     */
    private int newStart = 0;
    /**
     * Kept so that a period-only change (code 999) can rebuild the title without knowing the
     * scope.
     */
    String inforText="省市";//标题显示文字
    /**
     * Sent to the server only when dataType is 2, as the city parameter.
     */
    private int areaID=0;//城市和单位的ID
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivity_user_rank);
        findViews();//控件初始化
        mad = new MyLvAdapter(this);
        lv_dataList.setAdapter(mad);
        progressDialog = new ProgressDialog(this);
        progressDialog.setCancelable(false);//不可取消
        loadRankData();//加载网络排行榜数据
        lv_dataList.setOnRefreshListener(this);
        lv_dataList.setOnLastItemVisibleListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Publishes this activity through the static AppContext.curActivity on every resume.
        AppContext.curActivity = RankUserActivity.this;
    }

    /**
     * 初始化控件
     */
    private void findViews() {
        lv_dataList = (PullToRefreshListView) findViewById(R.id.lv_dataList);
        rankhead = (RankHeadLay) findViewById(R.id.rankhead);
        datatype = (DataTypeIndicatorView) findViewById(R.id.datatype);
        // Height, margins and the text sizes below come from ScreenAdapter.ComputeWidth. The text
        // sizes are applied as raw pixels (COMPLEX_UNIT_PX).
        datatype.getLayoutParams().height = ScreenAdapter.getInstance(this).ComputeWidth(50);
        ((ViewGroup.MarginLayoutParams) datatype.getLayoutParams()).topMargin = ScreenAdapter.getInstance(this).ComputeWidth(100);
        ((ViewGroup.MarginLayoutParams) datatype.getLayoutParams()).bottomMargin = ScreenAdapter.getInstance(this).ComputeWidth(20);
        ((ViewGroup.MarginLayoutParams) datatype.getLayoutParams()).leftMargin = ScreenAdapter.getInstance(this).ComputeWidth(10);
        ((ViewGroup.MarginLayoutParams) datatype.getLayoutParams()).rightMargin = ScreenAdapter.getInstance(this).ComputeWidth(10);
        rankhead.setTitlesMutWidth(titles);
        txt_list_head = (TextView) findViewById(R.id.txt_list_head);
        txt_list_head.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance(this).ComputeWidth(30));
        myrank_head = (TextView) findViewById(R.id.myrank_head);
        myrank_head.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenAdapter.getInstance(this).ComputeWidth(30));
    }

    /**
     * Built with the no-argument Handler constructor, so it handles messages on the looper of the
     * thread that created the activity. Codes 0–4 pick a scope, and 999 means only the period
     * changed.
     */
    public Handler rankHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Any scope or period change must start again from the first page; with start at 0,
            // handleData replaces the old rows.
            start = 0;
            newStart = 0;//切换页面时将newStart和start变量还原到0
            int whatID=msg.what;//0省市，1城市，2企业，3个人，4企业单位，999日周月
            // The indicator's current TextView supplies both the period label for the title and,
            // through its tag, the index into periods.
            TextView currentView = datatype.getmTxtCurrent();
            StringBuilder inforHead=new StringBuilder();
            if (whatID!=999) {
                switch (whatID) {
                    case 0:  //0省市切换    0
                        inforHead.append("省市");
                        inforText=inforHead.toString();
                        inforHead.append(currentView.getText()).append("排行");
                        txt_list_head.setText(inforHead.toString());
                        dataType = 0;
                        break;
                    case 1: //城市点击事件处理    1
                        rankhead.hiddenDataScope();//屏蔽headview的点击事件
                        // Codes 1, 2 and 4 expect msg.obj to be an Area. Another type throws
                        // ClassCastException, and null fails on area.id. For code 1 the stored id
                        // is not sent, because only dataType 2 adds it to the URL.
                        Area area = (Area) msg.obj;
                        inforHead.append("区市");
                        inforText=inforHead.toString();
                        inforHead.append(currentView.getText()).append("排行");
                        areaID =area.id;//记录城市ID
                        txt_list_head.setText(inforHead.toString());
                        dataType = 1;
                        break;
                    case 2: //企业点击事件处理  2
                        rankhead.hiddenDataScope();//屏蔽headview的点击事件
                        area = (Area) msg.obj;
                        areaID=area.id;
                        inforHead.append("企业");
                        inforText=inforHead.toString();
                        inforHead.append(currentView.getText()).append("排行");
                        dataType = 2;
                        txt_list_head.setText(inforHead.toString());
                        break;
                    case 3: //个人点击事件处理   3
                        rankhead.hiddenDataScope();//屏蔽headview的点击事件
                        inforHead.append("个人");
                        inforText=inforHead.toString();
                        inforHead.append(currentView.getText()).append("排行");
                        dataType = 3;
                        txt_list_head.setText(inforHead.toString());
                        break;
                    // Shows its own title but loads the same office ranking as code 2, using the
                    // id from its Area.
                    case 4:
                        rankhead.hiddenDataScope();//屏蔽headview的点击事件
                        area=(Area) msg.obj;
                        inforHead.append("企业单位");
                        inforText=inforHead.toString();
                        inforHead.append(currentView.getText()).append("排行");
                        areaID =area.id;
                        txt_list_head.setText(inforHead.toString());
                        dataType = 2;
                }
            }else{//日周月点击随后执行，刷新当前页面
                // Reuses the prefix saved by the last scope switch. For example, after code 1 and
                // a period label "周", the title becomes "区市周排行".
                inforHead.append(inforText).append(currentView.getText()).append("排行");
                txt_list_head.setText(inforHead.toString());
            }
            lv_dataList.scrollTo(0, 0);
            // The tag must be an Integer from 0 to 2; for example, tag 1 selects "month". Any
            // other value throws when indexing periods.
            period = periods[(int) currentView.getTag()];
            if(whatID!=999 && whatID!=4) {
                // Codes 0 to 3 are their own dataType. Code 4 keeps the office ranking its case
                // set, filtered by the chosen areaID.
                dataType = whatID;
            }
            loadRankData();
        }
    };

    private void loadRankData() {
        progressDialog.show();
        // The province template is the default, so a dataType outside 0–3 still produces the
        // province request.
        String url = String.format(SERVER_URL.PROVINCE_RANK, period);
        if (dataType == 0) {
            url = String.format(SERVER_URL.PROVINCE_RANK, period);
        } else if (dataType == 1) {
            url = String.format(SERVER_URL.CITY_RANK, period);

        } else if (dataType == 2) {
            // For example, with period "week" and areaID 12 this gives the formatted office URL
            // plus "&city=12", and then "&start=0" is added below.
            url = String.format(SERVER_URL.OFFICE_RANK, period) + "&city=" + areaID;

        } else if (dataType == 3) {
            url = String.format(SERVER_URL.USRE_BOARDLIST, period);
        }

        url = url + "&start=" + start;
        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.e("error", e.toString());
                progressDialog.hide();
                lv_dataList.onRefreshComplete();
            }

            @Override
            public void onResponse(String response, int id) {
                Log.e("我的话题",  response);
                if (EmptyUtils.isEmpty(response)) {
                    handleData(null);
                    return;
                }

                // The personal ranking wraps its rows in data.rankData next to data.myRank; the
                // other scopes return the array directly as data.
                if (dataType == 3) {
                    ReaderApplication.getInstace();
                    JSONObject jsonObject  = JSONObject.parseObject( response );
                    if (jsonObject == null || jsonObject.getJSONObject("data") == null
                            || jsonObject.getJSONObject("data").getJSONArray("rankData") == null) {
                        handleData(null);
                        return;
                    }
                    //获取用户的排行榜位置
                    userRank = jsonObject.getJSONObject("data").getString("myRank");
                    // The fastjson array is serialized back to text so GsonUtils can turn it into
                    // a list of string maps.
                    ArrayList<Map<String, String>> rankingList    =
                            GsonUtils.string2ArrayListMap( jsonObject.getJSONObject("data").getJSONArray("rankData").toJSONString() );

                    handleData(rankingList);
                } else {
                    JSONObject jsonObject  = JSONObject.parseObject( response );
                    if (jsonObject == null || jsonObject.getJSONArray("data") == null) {
                        handleData(null);
                        return;
                    }
                    ArrayList<Map<String, String>> rankingList =
                            GsonUtils.string2ArrayListMap(jsonObject.getJSONArray("data").toJSONString());
                    handleData(rankingList);
                }
            }

        });
    }

    /**
     * Runs on an AsyncTask worker thread. When the personal scope is selected and the user is
     * logged in, it fetches the user's rank text for the current period with a blocking
     * HttpManager call, then returns null.
     */
    class LoadNameListTask extends AsyncTask<String, Void, ArrayList<Object>> {

        /**
         * Hides the activity's userRank of the same name, so whatever this task stores here is not
         * the value that handleData reads.
         */
        String userRank = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected ArrayList<Object> doInBackground(String... params) {
            String url = params[0] + "&start=" + start;
            userRank = "";
            if (dataType == 3) {
                ReaderApplication.getInstace();
                if (ReaderApplication.isLogins) {
                    String urlTimeListString = SERVER_URL.SELECTMYRAKINGLIST_URL + "userId=" + AppContext.user.getId() + "&period=" + period;
                    userRank = HttpManager.getUrlContent(urlTimeListString, "utf-8");
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(ArrayList<Object> result) {
            super.onPostExecute(result);
        }

    }

    /**
     * Always hides the "my rank" header. Non-empty lists advance newStart and are either set or
     * appended, while null or empty input only shows a toast and leaves newStart unchanged.
     */
    private void handleData(ArrayList<Map<String, String>> rankingList) {
        myrank_head.setVisibility(View.GONE);
        if (rankingList != null && rankingList.size() > 0) {//如果集合rankingList里数据大于0
            // Computed from the server rows before the user's row is inserted, so that extra row
            // never shifts the paging offset. For example, start 20 with 10 rows gives 30.
            newStart = start + rankingList.size();
            if (start == 0) {
                if (dataType == 3) {
                    ReaderApplication.getInstace();
                    if (ReaderApplication.isLogins
                            && !"0".equals(userRank)) {
                        HashMap<String,String> map = new HashMap<String, String>();
                        map.put("name","我" );
                        map.put("index",""+userRank );
                        // Placed at position 0 with an "index" key, which makeView uses to
                        // recognise and highlight it.
                        rankingList.add(0, map);
                    }
                }
                mad.setData(rankingList);
            } else {
                mad.addAll(rankingList);
            }
            lv_dataList.onRefreshComplete();
            lv_dataList.setDataAll();
        } else {
            Toast.makeText(this,"没有信息",Toast.LENGTH_LONG).show();
            lv_dataList.onRefreshComplete();
        }
        progressDialog.hide();
    }

    /**
     * makeView inflates a fresh row for every position without reusing convertView. The name is
     * taken from "name", then "officeName", then "userName", and falls back to "无名".
     */
    class MyLvAdapter extends AbstractEntityAdapter<Object> {
        /**
         * Set to true when the user's row is drawn at position 0. While it is true, later rows
         * show their position rather than position + 1, so the numbering still starts at 1 below
         * that row; a normal row drawn at position 0 clears it.
         */
        boolean hashMe=false;
        public MyLvAdapter(Context cxt) {
            super(cxt);
        }

        @SuppressLint("InflateParams")
        @Override
        protected View makeView(int position, View convertView, ViewGroup parent) {
            // Each item is one of the string maps built in handleData; this cast is unchecked.
            Map<String, String> map  = (Map<String, String>) data.get(position);
            String name = "无名";
            if(map.containsKey("name")){
                name = map.get("name").toString();
            }else if(map.containsKey("officeName")){
                name = map.get("officeName").toString();
            }else if(map.containsKey("userName")){
                name = map.get("userName").toString();
            }

            String readTime = "";
            if(map.containsKey("userReadTime")){
                readTime = map.get("userReadTime").toString();
            }

            LayoutInflater inflater = LayoutInflater.from(RankUserActivity.this);
            View rankView = inflater.inflate(R.layout.timelistitem, null, false);
            TextView txt1 = rankView.findViewById(R.id.txt1);
            TextView txt2 = rankView.findViewById(R.id.txt2);
            TextView txt3 = rankView.findViewById(R.id.txt3);
            // An "index" key marks the row inserted by handleData. When the account has a member,
            // the row shows that member's user name instead of "我".
            if (map.containsKey("index")) {
                name = "我";
                if (ReaderApplication.getInstace().getAccountInfo().getMember() != null) {
                    name = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
                    if (StringUtils.isEmpty(name)) {
                        name = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
                    }
                    if (StringUtils.isEmpty(name)) {
                        name = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();
                    }
                    if (StringUtils.isEmpty(name)) {
                        name = ReaderApplication.getInstace().getAccountInfo().getMember().getUserName();//用户名
                    }
                }
                // Displays the rank given by the server rather than the row's position.
                txt1.setText(map.get("index"));//我排名第几
                txt1.setTextColor(getResources().getColor(R.color.red));
                txt2.setTextColor(getResources().getColor(R.color.red));
                txt3.setTextColor(getResources().getColor(R.color.red));
                ((LinearLayout) txt1.getParent()).setBackgroundColor(Color.rgb(255, 229, 205));
                hashMe = position == 0;
            } else {
                ((LinearLayout) txt1.getParent()).setBackgroundColor(0);
                // Positions 0, 1 and 2 get their own colours by position only, whether or not the
                // user's row is occupying position 0.
                if (position == 0) {//排行榜第一名
                    hashMe=false;//是否是我
                    txt1.setTextColor(getResources().getColor(R.color.blue));
                    txt2.setTextColor(getResources().getColor(R.color.blue));
                    txt3.setTextColor(getResources().getColor(R.color.blue));

                } else if (position == 1) {//排行榜第二名
                    txt1.setTextColor(getResources().getColor(R.color.qianlan));
                    txt2.setTextColor(getResources().getColor(R.color.qianlan));
                    txt3.setTextColor(getResources().getColor(R.color.qianlan));

                } else if (position == 2) {//排行榜第三名
                    txt1.setTextColor(getResources().getColor(R.color.tooqianlan));
                    txt2.setTextColor(getResources().getColor(R.color.tooqianlan));
                    txt3.setTextColor(getResources().getColor(R.color.tooqianlan));

                } else {
                    txt1.setTextColor(getResources().getColor(R.color.black));
                    txt2.setTextColor(getResources().getColor(R.color.black));
                    txt3.setTextColor(getResources().getColor(R.color.black));

                }
                if(hashMe){
                    // For example, when the user's row is at 0, the row at position 1 shows "1".
                    txt1.setText("" + (position));
                }else{
                    txt1.setText("" + (position + 1) );
                }
            }
            txt2.setText(name);
            return rankView;
        }
    }

    public void goBack(View view) {
        super.onBackPressed();
    }

    @Override
    public void onLastItemVisible() {
        if (start == newStart && newStart != 0) {

        } else {
            start = newStart;
            loadRankData();
        }
        // Called right away on every trigger, whether or not a request was sent.
        lv_dataList.onRefreshComplete();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        start = 0;
        newStart = 0;
        loadRankData();
        lv_dataList.setDataLoading();
    }
}
