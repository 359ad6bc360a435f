/*
 * Backs a two-level expandable list in which each group row shows only an up or down arrow taken
 * from its bean's follow flag, and each child row shows a name and a follow button. setData copies
 * the given groups into the adapter's own list, which every count and view method reads by
 * position. Child rows pass taps on the follow text to the Myclick receiver, together with the two
 * indexes held in newsGroup and newsChild. subcribeColumn and cancelSubcribeColumn post a
 * subscribe or cancel request for one child. On a "true" reply they flip its follow flag, restyle
 * its button, and add it to or drop it from the application's subscribeColumn list.
 */
package com.talvonix.product.memberCenter.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.bean.Column;
import com.talvonix.product.digital.model.CallBackListener;
import com.talvonix.product.home.model.ApiSubscribeNewsList;
import com.talvonix.product.home.model.SubscribeNewsListService;
import com.talvonix.product.memberCenter.beans.Account;
import com.talvonix.product.memberCenter.beans.ChildSonChildNewsBean;
import com.talvonix.product.memberCenter.beans.ChildSonNewsBean;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.view.Myclick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

public class ChildSonNewsAdapter extends BaseExpandableListAdapter {
    /**
     * Receives every tap on a child's follow text, so it must be set before any child row is
     * tapped.
     */
    private Myclick myclick;
    private Context context;
    /**
     * Outer indexes passed unchanged to every Myclick call. The listeners read these fields when
     * tapped, so a value set through setGroupOrChild applies to rows already on screen.
     */
    private int newsGroup, newsChild;
    /**
     * The adapter's own rows. They are replaced only by a non-empty setData call and are read by
     * position in every count and view method.
     */
    private List<ChildSonNewsBean> list = new ArrayList<>();

    public ChildSonNewsAdapter(Context context, List<ChildSonNewsBean> list, Myclick myclick, int newsGroup, int newsChild) {
        this.context = context;
        this.myclick = myclick;
        this.newsGroup = newsGroup;
        this.newsChild = newsChild;
        setData(list);
    }

    /**
     * Copies first, then checks. A null or empty list returns early, keeping the current rows and
     * asking for no redraw. Otherwise the rows are replaced and the list view is told to redraw.
     * If the copy throws, the stack trace is printed and the current rows stay.
     */
    public void setData(List<ChildSonNewsBean> list) {
        try {
            List<ChildSonNewsBean> list_temp = StringUtils.deepCopy(list);
            if (list == null || list.size() <= 0) {
                return;
            } else {
                // The adapter takes the elements returned by deepCopy, not those of the caller's
                // list.
                this.list.clear();
                this.list.addAll(list_temp);
                notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only stores the indexes and asks for no redraw; existing child listeners pick up the new
     * values on their next tap.
     */
    public void setGroupOrChild(int newsGroup, int newsChild) {
        this.newsGroup = newsGroup;
        this.newsChild = newsChild;
    }

    @Override
    public int getGroupCount() {
        return list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose child list is null or empty reports zero children, so the list view asks
        // for no child rows from it.
        return (list.get(groupPosition).getList() != null && list.get(groupPosition).getList().size() > 0) ? (list.get(groupPosition).getList().size()) : 0;
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Items and ids are not exposed here; beans are reached only by position through the
        // adapter's list.
        return null;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return 0;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return 0;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder groupViewHolder;
        // A new row inflates the layout and stores an empty holder in its tag; a reused row gets
        // its holder back from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_son_news, parent, false);
            groupViewHolder = new GroupViewHolder();
            convertView.setTag(groupViewHolder);
        } else {
            groupViewHolder = (GroupViewHolder) convertView.getTag();
        }
        // The image is looked up on every bind, not only on inflate, so the holder points at the
        // current row's view.
        groupViewHolder.childson_im = (ImageView) convertView.findViewById(R.id.childson_im);
        // The arrow follows the group bean's follow flag rather than the isExpanded argument: up
        // when true, down when false.
        if (list.get(groupPosition).isFollow()){
            groupViewHolder.childson_im.setBackgroundResource(R.drawable.item_son_up);
        }else {
            groupViewHolder.childson_im.setBackgroundResource(R.drawable.item_son_down);
        }
        return convertView;
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        final ChildViewHolder childViewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_son_son_news, parent, false);
            childViewHolder = new ChildViewHolder();
            convertView.setTag(childViewHolder);
        } else {
            childViewHolder = (ChildViewHolder) convertView.getTag();
        }
        childViewHolder.son_name_tv = (TextView) convertView.findViewById(R.id.son_name_tv);
        childViewHolder.son_follow_tv = (TextView) convertView.findViewById(R.id.son_follow_tv);
        // Children come straight from the group bean held in the adapter's list. When that list is
        // null, nothing below the lookups is rebound and the row keeps what it showed before.
        List<ChildSonChildNewsBean> l = list.get(groupPosition).getList();
        if (l != null) {
            final ChildSonChildNewsBean childSonChildNewsBean = l.get(childPosition);

            // An empty name leaves the text view with whatever it already shows.
            if (!TextUtils.isEmpty(childSonChildNewsBean.getName())) {
                Log.d("LogUtils", "name是：" + childSonChildNewsBean.getName());
                childViewHolder.son_name_tv.setText(childSonChildNewsBean.getName());
            }

            // Not followed: the follow label in the plain style, with a tap wired to
            // subcribeColumn. Followed: the followed label in the muted style, with a tap wired to
            // cancelSubcribeColumn.
            if (!childSonChildNewsBean.isFollow()) {
                childViewHolder.son_follow_tv.setText("+关注");
                childViewHolder.son_follow_tv.setBackgroundResource(R.drawable.news_child_shape);
                childViewHolder.son_follow_tv.setTextColor(context.getResources().getColor(R.color.txt_news_group));
                childViewHolder.son_follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        subcribeColumn(childSonChildNewsBean, childViewHolder);
                    }
                });
            } else if (childSonChildNewsBean.isFollow()) {
                childViewHolder.son_follow_tv.setText("已关注");
                childViewHolder.son_follow_tv.setBackgroundResource(R.drawable.news_child_shape_already);
                childViewHolder.son_follow_tv.setTextColor(context.getResources().getColor(R.color.txt_news_aleady));
                childViewHolder.son_follow_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
						cancelSubcribeColumn(childSonChildNewsBean, childViewHolder);
                    }
                });
            }
        }
        // The adapter's whole group list rides on the follow view as its tag, so it can be reached
        // from the view handed to myclick.
        childViewHolder.son_follow_tv.setTag(list);
        // This listener replaces the follow or cancel listener set just above on the same view. A
        // tap on the follow text therefore calls myclick with type 1, the two stored indexes and
        // this row's positions. For example, newsGroup 2, newsChild 0, group 1 and child 3 give
        // OnSonChildClick(1, v, 2, 0, 1, 3).
        childViewHolder.son_follow_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myclick.OnSonChildClick(1, v, newsGroup, newsChild, groupPosition, childPosition);
            }
        });
        return convertView;
    }

    /**
     * Posts a subscribe request for one child to the column server's topicSub endpoint. The reply
     * restyles the holder that was passed in at tap time, not whichever row is bound later.
     */
    private void subcribeColumn(final ChildSonChildNewsBean column, final ChildViewHolder childViewHolder) {
        ReaderApplication instace = ReaderApplication.getInstace();
        Account accountInfo = instace.getAccountInfo();
        // A signed-out user, or an account without a member, sends uid "0" and an empty nickname.
        String uid = "0";
        String nickname = "";
        if (accountInfo != null) {
            Account.MemberEntity member = accountInfo.getMember();
            if (member != null) {
                uid = member.getUid();
                nickname = member.getNickname();
            }
        }

        final HashMap<String, String> strResult = new HashMap<>();
        String url = instace.columnServer + "topicSub";
        // The request carries the site id, the child's id as an integer, the location helper's
        // longitude, latitude and place text, the user fields and the device id.
        HashMap<String, String> addSubscribeMap = ApiSubscribeNewsList.getAddSubscribeMap(ReaderApplication.siteid + "", Integer.valueOf(column.getId()), instace.locationUtil.getLongitude() + "", instace.locationUtil.getLatitude() + "", instace.locationUtil.getLocationStr(), uid, nickname, instace.deviceId);
        SubscribeNewsListService.getInstance().submitSubscribeColumn(url, addSubscribeMap, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    // A null result throws here and is caught below, so the row and the bean stay
                    // as they were.
                    if (result.equals("true")) {
                        // Sets the flag on the bean held in the adapter's list, so a later rebind
                        // of this row also shows it as followed. The button text, style and
                        // listener change together, so the next tap on this view cancels instead
                        // of subscribing.
                        column.setFollow(true);
                        childViewHolder.son_follow_tv.setText("已关注");
                        childViewHolder.son_follow_tv.setBackgroundResource(R.drawable.news_child_shape_already);
                        childViewHolder.son_follow_tv.setTextColor(context.getResources().getColor(R.color.txt_news_aleady));
                        childViewHolder.son_follow_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                cancelSubcribeColumn(column, childViewHolder);
                            }
                        });
                        // The new Column copies only the child's id and name before being appended
                        // to the application-wide subscribed list.
                        Column newColumn = new Column();
                        newColumn.setColumnId(Integer.valueOf(column.getId()));
                        newColumn.setColumnName(column.getName());
                        ReaderApplication.getInstace().subscribeColumn.add(newColumn);
                        Toast.makeText(context, "您已成功定制此栏目！", Toast.LENGTH_SHORT).show();
                        strResult.put("success", "true");
                    } else if (result.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        JSONObject object = new JSONObject(result);
                        Iterator iter = object.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            String value = object.get(key).toString();
                            strResult.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, "订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Works like subcribeColumn against the topicSubCancel endpoint, sending only the site id,
     * child id, uid and device id. On "true" it clears the bean's follow flag, restores the follow
     * button with its subscribe listener, and drops the child from the application-wide subscribed
     * list.
     */
    public void cancelSubcribeColumn(final ChildSonChildNewsBean column, final ChildViewHolder childViewHolder) {
        final HashMap<String, String> strResult = new HashMap<>();
        ReaderApplication instace = ReaderApplication.getInstace();
        Account accountInfo = instace.getAccountInfo();
        // Without an account or member the request goes out with uid "0".
        String uid = "0";
        if (accountInfo != null) {
            Account.MemberEntity member = accountInfo.getMember();
            if (member != null) {
                uid = member.getUid();
            }
        }
        String url = instace.columnServer + "topicSubCancel";
        HashMap<String, String> cancelSubscribeMap = ApiSubscribeNewsList.getCancelSubscribeMap(ReaderApplication.siteid + "", Integer.valueOf(column.getId()), uid, instace.deviceId);
        SubscribeNewsListService.getInstance().submitSubscribeColumn(url, cancelSubscribeMap, new CallBackListener<String>() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    if (result.equals("true")) {
                        // Clears the flag on the bean held in the adapter's list, so a later
                        // rebind of this row also shows the follow label.
                        column.setFollow(false);
                        childViewHolder.son_follow_tv.setText("+关注");
                        childViewHolder.son_follow_tv.setBackgroundResource(R.drawable.news_child_shape);
                        childViewHolder.son_follow_tv.setTextColor(context.getResources().getColor(R.color.txt_news_group));
                        childViewHolder.son_follow_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                subcribeColumn(column, childViewHolder);
                            }
                        });
                        //清除关注栏目
                        List<Column> col = ReaderApplication.getInstace().subscribeColumn;
                        // Removal goes through the iterator, so the list can shrink while it is
                        // walked without a ConcurrentModificationException. Every entry whose id
                        // matches is dropped, not only the first.
                        for (Iterator<Column> iterator = col.iterator(); iterator.hasNext(); ) {
                            Column next = iterator.next();
                            if (next.getColumnId() == Integer.valueOf(column.getId())) {
                                iterator.remove();
                            }
                        }
                        strResult.put("success", "true");
                        Toast.makeText(context, "您已成功取消定制此栏目！", Toast.LENGTH_SHORT).show();
                    } else if (result.equals("false")) {
                        strResult.put("success", "false");
                    } else {
                        JSONObject object = new JSONObject(result);
                        Iterator iter = object.keys();
                        while (iter.hasNext()) {
                            String key = iter.next().toString();
                            String value = object.get(key).toString();
                            strResult.put(key, value);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFail(String msg) {
                Toast.makeText(context, "取消订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child selection is off, so the list's child-click callback is not used; taps are handled
        // by the listener on the follow text.
        return false;
    }

    /**
     * Holders only cache view references; both adapters here look the views up again on every
     * bind.
     */
    class GroupViewHolder {
        ImageView childson_im;
    }

    class ChildViewHolder {
        TextView son_name_tv, son_follow_tv;
    }
}
