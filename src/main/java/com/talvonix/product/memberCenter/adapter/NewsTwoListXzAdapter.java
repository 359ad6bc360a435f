/*
 * Shows a two-level expandable list of news columns and their sub-columns, each with a follow
 * button, and sends follow or unfollow requests for them. The adapter keeps its own copy of the
 * beans and builds group rows from ChildNewsBean and child rows from ChildSonNewsBean. Every click
 * handler sends a request through SubscribeNewsListService to the application's column server. A
 * "true" reply flips the bean's follow flag, redraws the button in place and re-wires the click to
 * the opposite action. The same reply also adds an entry to, or removes entries from, the
 * application-wide subscribeColumn list, which this adapter shares with the rest of the program.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.ApiSubscribeNewsList;
import com.talvonix.product.home.model.SubscribeNewsListService;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.beans.ChildNewsBean;
import com.talvonix.product.memberCenter.beans.ChildSonNewsBean;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.util.StringUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Adapter for an ExpandableListView. Group positions index the adapter's own list, and child
 * positions index each group bean's getList().
 */
public class NewsTwoListXzAdapter extends BaseExpandableListAdapter {
    /**
     * Used to inflate rows, look up colors, show toasts and start the login screen, so it must be
     * able to start activities.
     */
    private Context context;
    //二层
    private List<ChildNewsBean> list=new ArrayList<ChildNewsBean>();

    /**
     * Builds the adapter's private copy of the groups through setData. A null or empty list leaves
     * the adapter with no groups.
     */
    public NewsTwoListXzAdapter(Context context, List<ChildNewsBean> list) {
        this.context = context;
        setData(list);
    }

    /**
     * Replaces the shown groups with a deep copy of the given list and tells the view to redraw.
     * Follow flags changed later by clicks therefore land on the copy, not on the caller's beans.
     */
    public void setData(List<ChildNewsBean> data) {
        try {
            // The copy is made before the size check. If copying throws an IOException or
            // ClassNotFoundException, the catch runs before clear(), so the old rows stay on
            // screen unchanged.
            List<ChildNewsBean> dataNew= StringUtils.deepCopy(data);

            // A null or empty list is ignored rather than clearing the adapter. For example,
            // setData(emptyList) keeps whatever groups were already shown, and no redraw is
            // triggered.
            if (data != null&&data.size()>0) {
                this.list.clear();
                this.list.addAll(dataNew);
                notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean hasStableIds() {
        // Ids below are plain positions, so they are not stable across data changes.
        return false;
    }

    @Override
    public int getGroupCount() {
        // Same as list.size(). An empty list gives 0 groups, so the view asks for no rows.
        return list.size()>0 ? list.size():0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose getList() is null or empty reports 0 children. The view then never calls
        // getChild or getChildView for it.
        return list.get(groupPosition).getList()!=null&&list.get(groupPosition).getList().size()>0  ? list.get(groupPosition).getList().size() : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns null for a group with no children. Otherwise childPosition must be within the
        // sub-list, or get() throws.
        if (list.get(groupPosition).getList()!=null&&list.get(groupPosition).getList().size()>0) {
            return list.get(groupPosition).getList().get(childPosition);
        }
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        // The position itself is the id, which matches hasStableIds returning false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The child id is only the index within its group, so children of different groups share
        // ids 0, 1, 2 and so on.
        return childPosition;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Final so the click listeners created below can capture it and update this row's button
        // after the request returns.
        final GroupViewHolder holder;

        // Standard view recycling. A new row is inflated and its views are looked up once and
        // stored in the tag, and recycled rows reuse that holder.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_news_xz, parent, false);
            holder = new GroupViewHolder();

            holder.news_child_tv_name = (TextView) convertView.findViewById(R.id.news_child_tv_name);
            holder.news_child_tv_follow = (TextView) convertView.findViewById(R.id.news_child_tv_follow);
            holder.child_news_xz_ll_up = (LinearLayout) convertView.findViewById(R.id.child_news_xz_ll_up);
            holder.child_news_xz_ll_down = (LinearLayout) convertView.findViewById(R.id.child_news_xz_ll_down);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();

        }
        // Reads the group bean for this position. Every field set below is reset on each bind,
        // because a recycled row may still show another group's state.
        if (list != null && list.size() > 0) {
            final ChildNewsBean childNewsBean = list.get(groupPosition);
            //栏目名称
            if (!TextUtils.isEmpty(childNewsBean.getName())) {
                holder.news_child_tv_name.setText(childNewsBean.getName());
            }

            // The follow flag picks both the button's look and its action. Not followed gives
            // "+关注" with the plain shape and a subscribe click. Followed gives "已关注" with the
            // "already" shape and an unsubscribe click.
            if (childNewsBean.isFollow() == false) {
                holder.news_child_tv_follow.setText("+关注");
                holder.news_child_tv_follow.setBackgroundResource(R.drawable.news_child_shape);
                holder.news_child_tv_follow.setTextColor(context.getResources().getColor(R.color.txt_news_group));
                // The listener is replaced on every bind, so a recycled button always acts on the
                // bean now bound to it.
                holder.news_child_tv_follow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 定制
                        subcribeColumn(childNewsBean, holder);
                    }
                });

            } else if (childNewsBean.isFollow() == true) {
                holder.news_child_tv_follow.setText("已关注");
                holder.news_child_tv_follow.setBackgroundResource(R.drawable.news_child_shape_already);
                holder.news_child_tv_follow.setTextColor(context.getResources().getColor(R.color.txt_news_aleady));

                holder.news_child_tv_follow.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 取消定制
                        cancelSubcribeColumn(childNewsBean, holder);
                    }
                });

            }
            // The up and down bars are only shown when the group has sub-columns. In that case
            // exactly one of the two is visible.
            List<ChildSonNewsBean>  sonData=childNewsBean.getList();
            if (sonData!=null&&sonData.size()>0) {
                //线条显示控制
                if (childNewsBean.isIm_lines()==false) { //关闭
                    // When im_lines is false (closed), the down bar is shown and the up bar
                    // hidden. When it is true, the up bar is shown and the down bar hidden.
                    holder.child_news_xz_ll_up.setVisibility(View.GONE);
                    holder.child_news_xz_ll_down.setVisibility(View.VISIBLE);
                } else {
                    holder.child_news_xz_ll_up.setVisibility(View.VISIBLE);
                    holder.child_news_xz_ll_down.setVisibility(View.GONE);
                }
            } else { //没有子栏目
                // A group without sub-columns hides both bars, so no expand marker is drawn for
                // it.
                holder.child_news_xz_ll_up.setVisibility(View.GONE);
                holder.child_news_xz_ll_down.setVisibility(View.GONE);
            }

        }

        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Final for the same reason as in getGroupView: the subscribe callbacks update this
        // holder's button.
        final ChildViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_son_son_news_xz, parent, false);
            holder = new ChildViewHolder();

            holder.son_name_tv = (TextView) convertView.findViewById(R.id.son_name_tv);
            holder.son_follow_tv = (TextView) convertView.findViewById(R.id.son_follow_tv);

            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        // Reads the children from the group bean again rather than through getChild, and skips
        // binding when the sub-list is null or empty.
        List<ChildSonNewsBean> sondataList = list.get(groupPosition).getList();
        if (sondataList != null&&sondataList.size()>0) {
            final ChildSonNewsBean childNewsBean=sondataList.get(childPosition);

            //子栏目名称
            if (!TextUtils.isEmpty(childNewsBean.getName())) {
                holder.son_name_tv.setText(childNewsBean.getName());
            }
            // Same two-state button as the group row, but the click goes to the sub-column
            // methods, which parse the bean's String id.
            if (childNewsBean.isFollow() == false) { //没有关注， 定制
                holder.son_follow_tv.setText("+关注");
                holder.son_follow_tv.setBackgroundResource(R.drawable.news_child_shape);
                holder.son_follow_tv.setTextColor(context.getResources().getColor(R.color.txt_news_group));

                // Re-set on every bind so the recycled button targets the current sub-column bean.
                holder.son_follow_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 定制
                        subcribeColumnSon(childNewsBean, holder);

                    }
                });

            } else if (childNewsBean.isFollow() == true) { //已经关注子栏目
                holder.son_follow_tv.setText("已关注");
                holder.son_follow_tv.setBackgroundResource(R.drawable.news_child_shape_already);
                holder.son_follow_tv.setTextColor(context.getResources().getColor(R.color.txt_news_aleady));
                holder.son_follow_tv.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // 取消定制
                        cancelSubcribeColumnSon(childNewsBean, holder);

                    }
                });
            }

        }

        return convertView;
    }

    class ChildViewHolder {
        TextView son_name_tv;
        TextView son_follow_tv;
    }

    class GroupViewHolder {
        TextView news_child_tv_name;
        TextView news_child_tv_follow;
        LinearLayout child_news_xz_ll_up;
        LinearLayout child_news_xz_ll_down;
    }

//添加关注,定制栏目
    private void subcribeColumn(final ChildNewsBean column, final GroupViewHolder holder) {
        // A user who is not logged in is sent to NewLoginActivity2 and no request is made. The
        // user has to tap again after logging in.
        if (!ReaderApplication.getInstace().isLogins) {
            Intent intent=new Intent(context, NewLoginActivity2.class);
            context.startActivity(intent);
            return;
        }
        final ReaderApplication app = ReaderApplication.getInstace();
        // Defaults used when there is no account or member: user id "0" and an empty nickname.
        String useid = "0";
        String usernickname = "";
        Account accunt = app.getAccountInfo();
        if (accunt != null) {

            Account.MemberEntity en = accunt.getMember();

            if (en != null) {
                useid = en.getUid();
                usernickname = en.getNickname();
            }
        }
        final HashMap<String, String> strResult = new HashMap<String, String>();
        // The request goes to columnServer plus "topicSub". The parameters carry the site id,
        // column id, the current longitude and latitude as strings, the location text, the user
        // id, the nickname and the device id.
        String url = app.columnServer + "topicSub";
        HashMap<String, String> params=ApiSubscribeNewsList.getAddSubscribeMap(ReaderApplication.siteid + "", column.getId(), String.valueOf(app.locationUtil.getLongitude()), String.valueOf(app.locationUtil.getLatitude()), app.locationUtil.getLocationStr(), useid, usernickname, app.deviceId);

        // The callback runs once the service returns. It changes the UI and shared state only on a
        // "true" reply, and onFail only shows a toast, leaving the button and the bean as they
        // were.
        SubscribeNewsListService.getInstance().submitSubscribeColumn(url, params, new CallBackListener<String>() {

            @Override
            public void onSuccess(String resultData) {
                JSONObject obj = null;
                try {
                    // The reply is compared as plain text first. "true" counts as success, "false"
                    // as refusal, and anything else is parsed as a JSON object. A non-JSON reply
                    // throws inside the try, is caught, and is only printed.
                    if (resultData.equals("true")) {
                        column.setFollow(true);
                        holder.news_child_tv_follow.setText("已关注");
                        holder.news_child_tv_follow.setBackgroundResource(R.drawable.news_child_shape_already);
                        holder.news_child_tv_follow.setTextColor(context.getResources().getColor(R.color.txt_news_aleady));
                        holder.news_child_tv_follow.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 取消定制
                                cancelSubcribeColumn(column, holder);

                            }
                        });
                        // Adds a Column with this id and name to the application's subscribeColumn
                        // list, so other screens see the new subscription. Repeated successful
                        // replies add one entry each time.
                        Column newColumn = new Column();
                        newColumn.setColumnId(column.getId());
                        newColumn.setColumnName(column.getName());
                        ReaderApplication.getInstace().subscribeColumn.add(newColumn);
                        strResult.put("success", "true");
                        Toast.makeText(context, "您已成功定制此栏目！", Toast.LENGTH_SHORT).show();
                    } else if (resultData.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        // Each key of the JSON reply is copied into strResult with its value
                        // turned into a string.
                        obj = new JSONObject(resultData);
                        Iterator<String> ite = obj.keys();
                        while (ite.hasNext()) {
                            String key = ite.next().toString();
                            String value = obj.get(key).toString();
                            strResult.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {


            }

            // Only a toast is shown. The button keeps its "+关注" look and subscribe action, so the
            // user can retry.
            @Override
            public void onFail(String message) {
                Toast.makeText(context, "订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 取消定制
     */
    public void cancelSubcribeColumn(final ChildNewsBean column, final GroupViewHolder holder) {
        // Same login gate as subscribing. Logged-out users are sent to the login screen without a
        // request.
        if (!ReaderApplication.getInstace().isLogins) {
            Intent intent=new Intent(context, NewLoginActivity2.class);
            context.startActivity(intent);
            return;
        }
        final ReaderApplication app = ReaderApplication.getInstace();
        final HashMap<String, String> strResult = new HashMap<String, String>();
        String useid = "0";
        Account accunt = app.getAccountInfo();
        if (accunt != null) {

            Account.MemberEntity en = accunt.getMember();
            if (en != null) {
                useid = en.getUid();
            }
        }
        // Unsubscribing uses "topicSubCancel" and sends only the site id, column id, user id ("0"
        // when there is no member) and device id, with no location or nickname.
        String url = app.columnServer + "topicSubCancel";
        HashMap<String, String> params=ApiSubscribeNewsList.getCancelSubscribeMap(ReaderApplication.siteid + "", column.getId(), useid, app.deviceId);
        SubscribeNewsListService.getInstance().submitSubscribeColumn(url, params, new CallBackListener<String>() {
            @Override
            public void onSuccess(String resultData) {
                JSONObject obj = null;
                try {
                    // Only a "true" reply resets the button to "+关注" and re-wires it back to
                    // subscribeColumn, so the same row can be followed again.
                    if (resultData.equals("true")) {

                        // The bean's follow flag is cleared as well, since getGroupView draws the
                        // button from that flag.
                        column.setFollow(false);
                        holder.news_child_tv_follow.setText("+关注");
                        holder.news_child_tv_follow.setBackgroundResource(R.drawable.news_child_shape);
                        holder.news_child_tv_follow.setTextColor(context.getResources().getColor(R.color.txt_news_group));
                        holder.news_child_tv_follow.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 定制
                                subcribeColumn(column, holder);
                            }
                        });

                        // 删除对应的栏目
                        Iterator<Column> iterator = ReaderApplication.getInstace().subscribeColumn.iterator();
                        // Scans the whole shared list and removes every entry whose column id
                        // matches. If the same column was added twice, all its copies go. Removal
                        // goes through the iterator, so the list is not changed under a running
                        // loop.
                        while (iterator.hasNext()) {
                            if (iterator.next().getColumnId() == column.getId()) {
                                iterator.remove();
                            }
                        }
                        strResult.put("success", "true");
                        Toast.makeText(context, "您已成功取消定制此栏目！", Toast.LENGTH_SHORT).show();
                    } else if (resultData.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        // As when subscribing, a reply other than "true" or "false" is read as
                        // JSON into strResult, and a parse error is caught and printed.
                        obj = new JSONObject(resultData);
                        Iterator<String> ite = obj.keys();
                        while (ite.hasNext()) {
                            String key = ite.next().toString();
                            String value = obj.get(key).toString();
                            strResult.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onStart() {

            }

            // On failure the button keeps its "已关注" state and unsubscribe action.
            @Override
            public void onFail(String message) {
                Toast.makeText(context, "取消订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 子栏目定制
     */
    private void subcribeColumnSon(final ChildSonNewsBean column, final ChildViewHolder holder) {
        // Unlike the group methods, there is no login check here. The request is sent with user id
        // "0" and an empty nickname when there is no member.
        final ReaderApplication app = ReaderApplication.getInstace();
        Account accunt = app.getAccountInfo();
        String useid = "0";
        String usernickname = "";
        if (accunt != null) {

            Account.MemberEntity en = accunt.getMember();

            if (en != null) {
                useid = en.getUid();
                usernickname = en.getNickname();
            }
        }
        final HashMap<String, String> strResult = new HashMap<String, String>();
        String url = app.columnServer + "topicSub";
        // The sub-column id is a String and must hold a decimal integer. Integer.parseInt throws
        // NumberFormatException otherwise, and here that happens outside any try block, before the
        // request is sent.
        HashMap<String, String> params=ApiSubscribeNewsList.getAddSubscribeMap(ReaderApplication.siteid + "", Integer.parseInt(column.getId()), String.valueOf(app.locationUtil.getLongitude()), String.valueOf(app.locationUtil.getLatitude()), app.locationUtil.getLocationStr(), useid, usernickname, app.deviceId);

        SubscribeNewsListService.getInstance().submitSubscribeColumn(url, params, new CallBackListener<String>() {

            @Override
            public void onSuccess(String resultData) {
                JSONObject obj = null;
                try {
                    if (resultData.equals("true")) {
                        column.setFollow(true);
                        holder.son_follow_tv.setText("已关注");
                        holder.son_follow_tv.setBackgroundResource(R.drawable.news_child_shape_already);
                        holder.son_follow_tv.setTextColor(context.getResources().getColor(R.color.txt_news_aleady));
                        holder.son_follow_tv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 取消定制
                                cancelSubcribeColumnSon(column, holder);

                            }
                        });
                        Column newColumn = new Column();
                        // The id is parsed again so the shared subscribeColumn entry uses the same
                        // int id as group columns. Removal in cancelSubcribeColumnSon depends on
                        // this match.
                        newColumn.setColumnId(Integer.parseInt(column.getId()));
                        newColumn.setColumnName(column.getName());
                        ReaderApplication.getInstace().subscribeColumn.add(newColumn);
                        Toast.makeText(context, "您已成功定制此栏目！", Toast.LENGTH_SHORT).show();
                        strResult.put("success", "true");

                    } else if (resultData.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        // Non-boolean replies are copied key by key into strResult, as in the
                        // group methods.
                        obj = new JSONObject(resultData);
                        Iterator<String> ite = obj.keys();
                        while (ite.hasNext()) {
                            String key = ite.next().toString();
                            String value = obj.get(key).toString();
                            strResult.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {


            }

            @Override
            public void onFail(String message) {
                Toast.makeText(context, "订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 取消子栏目定制
     */
    public void cancelSubcribeColumnSon(final ChildSonNewsBean column, final ChildViewHolder holder) {
        // Unsubscribes a sub-column with the same flow as cancelSubcribeColumn, but without the
        // login gate, and with the String id parsed to an int.
        final ReaderApplication app = ReaderApplication.getInstace();
        final HashMap<String, String> strResult = new HashMap<String, String>();
        String useid = "0";
        Account accunt = app.getAccountInfo();
        if (accunt != null) {
            Account.MemberEntity en = accunt.getMember();
            if (en != null) {
                useid = en.getUid();
            }
        }
        String url = app.columnServer + "topicSubCancel";

        // Integer.parseInt here runs before the request and outside the try block, so a
        // non-numeric id stops the call before anything is sent.
        HashMap<String, String> params=ApiSubscribeNewsList.getCancelSubscribeMap(ReaderApplication.siteid + "", Integer.parseInt(column.getId()), useid, app.deviceId);
        SubscribeNewsListService.getInstance().submitSubscribeColumn(url, params, new CallBackListener<String>() {
            @Override
            public void onSuccess(String resultData) {
                JSONObject obj = null;
                try {
                    if (resultData.equals("true")) {
                        column.setFollow(false);
                        holder.son_follow_tv.setText("+关注");
                        holder.son_follow_tv.setBackgroundResource(R.drawable.news_child_shape);
                        holder.son_follow_tv.setTextColor(context.getResources().getColor(R.color.txt_news_group));
                        holder.son_follow_tv.setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 定制
                                subcribeColumnSon(column, holder);
                            }
                        });

                        // 删除对应的栏目
                        Iterator<Column> iterator = ReaderApplication.getInstace().subscribeColumn.iterator();
                        while (iterator.hasNext()) {
                            // The id is parsed on every pass of the loop, inside the try block. A
                            // parse error here is caught after the button has already been reset
                            // but before any entry is removed and before the toast is shown.
                            if (iterator.next().getColumnId() == Integer.parseInt(column.getId())) {
                                iterator.remove();
                            }
                        }
                        strResult.put("success", "true");
                        Toast.makeText(context, "您已成功取消定制此栏目！", Toast.LENGTH_SHORT).show();
                    } else if (resultData.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        obj = new JSONObject(resultData);
                        Iterator<String> ite = obj.keys();
                        while (ite.hasNext()) {
                            String key = ite.next().toString();
                            String value = obj.get(key).toString();
                            strResult.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onStart() {


            }

            // A failed cancel leaves the row followed, and its button still calls
            // cancelSubcribeColumnSon.
            @Override
            public void onFail(String message) {
                Toast.makeText(context, "取消订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
            }
        });

    }
}
