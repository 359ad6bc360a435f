/*
 * Drives an expandable list of customizable news columns. Each group is a CustomizedNewsBean, and
 * each child row is a ChildNewsBean with a follow button and an inner ExpandableListView fed by
 * its own ChildSonNewsAdapter. The follow button calls the subscription service through
 * subcribeColumn or cancelSubcribeColumn. On a "true" reply it flips the bean's follow flag,
 * restyles the button, swaps its click handler and updates ReaderApplication's subscribeColumn
 * list. The adapter passes itself as the Myclick to every ChildSonNewsAdapter it makes, and
 * OnSonChildClick marks the deepest items followed in both the clicked list and this adapter's
 * list. Row views are reused through holder objects stored as view tags.
 */
package com.talvonix.product.memberCenter.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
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
import com.talvonix.product.memberCenter.beans.ChildNewsBean;
import com.talvonix.product.memberCenter.beans.ChildSonNewsBean;
import com.talvonix.product.memberCenter.beans.CustomizedNewsBean;
import com.talvonix.product.memberCenter.ui.NewLoginActivity2;
import com.talvonix.product.memberCenter.ui.fragments.CustomExpandableListView;
import com.talvonix.product.util.StringUtils;
import com.talvonix.product.view.Myclick;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class NewsOneListAdapter extends BaseExpandableListAdapter implements Myclick {
    /**
     * Never reassigned, only cleared and refilled by setData, so it is never null.
     */
    private List<CustomizedNewsBean> list = new ArrayList<>();
    private Context context;
    private Myclick myclick;

    public NewsOneListAdapter(Context context, List<CustomizedNewsBean> list, Myclick myclick) {
        this.context = context;
        this.myclick = myclick;
        setData(list);
    }

    /**
     * Contents are replaced only for a non-null, non-empty input; null or empty input keeps the
     * current rows and sends no change notice. If StringUtils.deepCopy throws, the exception is
     * printed and the old rows also stay, since clear has not run yet.
     */
    public void setData(List<CustomizedNewsBean> list) {
        List<CustomizedNewsBean> deepCopy = null;
        try {
            deepCopy = StringUtils.deepCopy(list);
            if (list != null && list.size() > 0) {
                this.list.clear();
                this.list.addAll(deepCopy);
                notifyDataSetChanged();
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getGroupCount() {
        // Both branches give list.size(), so an empty list gives 0.
        return list.size() > 0 ? list.size() : 0;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose inner list is null or empty has no children.
        return list.get(groupPosition).getList() != null && list.get(groupPosition).getList().size() > 0 ? list.get(groupPosition).getList().size() : 0;
    }

    /**
     * getGroupView and getChildView read rows from list by position and don't call these methods;
     * groups and children all report null and id 0.
     */
    @Override
    public Object getGroup(int groupPosition) {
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

    /**
     * All ids are 0, so they are not reported as stable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder viewHolder;//缓存的一级菜单数据的容器类
        // A reused row view carries its holder in its tag, but the view lookups below are still
        // redone on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_one_news, parent, false);
            viewHolder = new GroupViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
        }
        viewHolder.item_news_name = (TextView) convertView.findViewById(R.id.item_news_name);
        viewHolder.item_news_im = (ImageView) convertView.findViewById(R.id.item_news_im);
        if (list != null && list.size() > 0) {
            CustomizedNewsBean customizedNewsBean = list.get(groupPosition);
            // An empty name leaves whatever text the reused view already showed.
            if (!TextUtils.isEmpty(customizedNewsBean.getName())) {
                viewHolder.item_news_name.setText(customizedNewsBean.getName());
            }
            // The bean's isIm_lines flag picks the arrow drawable: false gives item_news_down and
            // true gives item_news_up.
            if (!customizedNewsBean.isIm_lines()) {
                viewHolder.item_news_im.setBackgroundResource(R.drawable.item_news_down);//收起
            } else {
                viewHolder.item_news_im.setBackgroundResource(R.drawable.item_news_up);//展开
            }
        }
        return convertView;
    }

    private int newsGroup;
    private int newsChild;

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        newsGroup = groupPosition;
        newsChild = groupPosition;
        final ChildViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_child_news, parent, false);
            viewHolder = new ChildViewHolder();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
        }
        viewHolder.news_child_tv_name = (TextView) convertView.findViewById(R.id.news_child_tv_name);
        viewHolder.news_child_tv_follow = (TextView) convertView.findViewById(R.id.news_child_tv_follow);
        viewHolder.news_child_el_list = (ExpandableListView) convertView.findViewById(R.id.news_child_el_list);
        // childPosition comes from the list view and stays below getChildrenCount, which is the
        // size of this same list.
        if (list.get(groupPosition).getList() != null) {
            List<ChildNewsBean> childNewsBeanList = list.get(groupPosition).getList();
            if (childNewsBeanList.size() > 0) {
                final ChildNewsBean childNewsBean = childNewsBeanList.get(childPosition);
                if (!TextUtils.isEmpty(childNewsBean.getName())) {
                    viewHolder.news_child_tv_name.setText(childNewsBean.getName());
                }
                // The follow flag sets the label, background, text color and click handler
                // together. The handler is replaced on every bind, so a reused button acts on the
                // bean now shown.
                if (!childNewsBean.isFollow()) {
                    viewHolder.news_child_tv_follow.setText("+关注");
                    viewHolder.news_child_tv_follow.setBackgroundResource(R.drawable.news_child_shape);
                    viewHolder.news_child_tv_follow.setTextColor(context.getResources().getColor(R.color.txt_news_group));
                    viewHolder.news_child_tv_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//子条目的关注按钮监听
                            subcribeColumn(childNewsBean, viewHolder);
                        }
                    });
                } else if (childNewsBean.isFollow()) {
                    viewHolder.news_child_tv_follow.setText("已关注");
                    viewHolder.news_child_tv_follow.setBackgroundResource(R.drawable.news_child_shape_already);
                    viewHolder.news_child_tv_follow.setTextColor(context.getResources().getColor(R.color.txt_news_aleady));
                    viewHolder.news_child_tv_follow.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//子条目的取消关注的按钮监听
                            cancelSubcribeColumn(childNewsBean, viewHolder);
                        }
                    });
                }
                // Each child row with nested items gets its own ChildSonNewsAdapter over its own
                // data and positions. The field keeps the one created last.
                final List<ChildSonNewsBean> childSonNewsBeanList = childNewsBean.getList();
                if (childSonNewsBeanList != null && childSonNewsBeanList.size() > 0) {
                    viewHolder.news_child_el_list.setVisibility(View.VISIBLE);
                    childSonNewsAdapter = new ChildSonNewsAdapter(context, childSonNewsBeanList, this, groupPosition, childPosition);
                    viewHolder.news_child_el_list.setAdapter(childSonNewsAdapter);
                } else {
                    viewHolder.news_child_el_list.setVisibility(View.GONE);
                }
                // Runs for every child row with the field's current adapter and 0 as the last
                // argument; the expand path below passes 1 instead.
                StringUtils.setListHeight(viewHolder.news_child_el_list, childSonNewsAdapter, 0);
                // Uses the follow flag of each inner group as its open marker. Before the list
                // view toggles a group, this handler sets the flag to the new state and resizes
                // the list. Returning false lets the default expand or collapse go ahead after
                // this runs, so isGroupExpanded still reports the old state here. The
                // groupPosition here belongs to the inner list, not the outer row. Example:
                // tapping closed inner group 2 takes the else branch, sets item 2's flag to true
                // and resizes with 1, and then the group opens.
                viewHolder.news_child_el_list.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {//展开或关闭的监听
                    @Override
                    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
                        // The adapter is read from the clicked list rather than from the field,
                        // which may hold another row's adapter.
                        ChildSonNewsAdapter sonAdapter = (ChildSonNewsAdapter) parent.getExpandableListAdapter();
                        if (parent.isGroupExpanded(groupPosition)) {//判断项目列表是否展开
                            if (childSonNewsBeanList != null && childSonNewsBeanList.size() > 0) {
                                childSonNewsBeanList.get(groupPosition).setFollow(false);
                                sonAdapter.setData(childSonNewsBeanList);
                                StringUtils.setListHeight(viewHolder.news_child_el_list, sonAdapter, 0);
                            }
                            Log.d("LogUtils", "关" + parent.isGroupExpanded(groupPosition));
                        } else {
                            if (childSonNewsBeanList != null && childSonNewsBeanList.size() > 0) {
                                childSonNewsBeanList.get(groupPosition).setFollow(true);
                                sonAdapter.setData(childSonNewsBeanList);
                            }
                            StringUtils.setListHeight(viewHolder.news_child_el_list, sonAdapter, 1);
                            Log.d("LogUtils", "开" + parent.isGroupExpanded(groupPosition));
                        }
                        return false;
                    }
                });
            }
        }
        viewHolder.news_child_tv_follow.setTag(list);
        return convertView;
    }

    /**
     * The nested adapter created last. It stays null until a row with nested items is bound.
     */
    private ChildSonNewsAdapter childSonNewsAdapter;

    /**
     * 定制栏目
     * @param column
     * @param viewHolder
     */
    private void subcribeColumn(final ChildNewsBean column, final ChildViewHolder viewHolder) {
        // Without a login this only opens NewLoginActivity2 and sends nothing. Otherwise uid falls
        // back to "0" and the nickname to "" when there is no account or member. The request goes
        // to columnServer plus "topicSub" and carries the site id, column id, longitude, latitude,
        // location text, uid, nickname and device id.
        if (!ReaderApplication.getInstace().isLogins) {
            Intent intent = new Intent(context, NewLoginActivity2.class);
            context.startActivity(intent);
        } else {
            String uid = "0";
            String nickName = "";
            ReaderApplication reader=ReaderApplication.getInstace();
            final Map<String, String> strResult = new HashMap<String, String>();
            String url = reader.columnServer+ "topicSub";
            Account accountBean = reader.getAccountInfo();
            if (accountBean != null) {
                Account.MemberEntity user = accountBean.getMember();
                if (user != null) {
                    uid = user.getUid();
                    nickName = user.getNickname();
                }
            }
            HashMap<String, String> map = ApiSubscribeNewsList.getAddSubscribeMap(ReaderApplication.siteid+"", column
                    .getId(), reader.locationUtil.getLongitude()+"",reader.locationUtil.getLatitude()+"",
                    reader.locationUtil.getLocationStr(),uid,nickName, reader.deviceId);
            // The reply is compared as text: "true" means subscribed, "false" records failure in
            // strResult, and anything else is parsed as a JSON object whose keys and values are
            // copied into strResult. A null reply or bad JSON throws inside the try and is only
            // printed.
            SubscribeNewsListService.getInstance().submitSubscribeColumn(url, map, new CallBackListener<String>() {
                @Override
                public void onSuccess(String obj) {
                    try {
                        if (obj.equals("true")) {
                            // 保存定制信息
                            column.setFollow(true);
                            // On success the button switches to the followed look and its handler
                            // to cancelSubcribeColumn, so the next tap undoes this subscription
                            // without a rebind.
                            viewHolder.news_child_tv_follow.setText("已关注");
                            viewHolder.news_child_tv_follow.setBackgroundResource(R.drawable.news_child_shape_already);
                            viewHolder.news_child_tv_follow.setTextColor(context.getResources().getColor(R.color.txt_news_aleady));
                            viewHolder.news_child_tv_follow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//子条目的取消关注的按钮监听
                                    cancelSubcribeColumn(column, viewHolder);
                                }
                            });
                            // A Column holding only the id and name is appended to the app-wide
                            // subscribeColumn list, which cancelSubcribeColumn searches by id.
                            Column columnBean = new Column();
                            columnBean.setColumnId(column.getId());
                            columnBean.setColumnName(column.getName());
                            ReaderApplication.getInstace().subscribeColumn.add(columnBean);
                            strResult.put("success", "true");
                            Toast.makeText(context, "您已成功定制此栏目！", Toast.LENGTH_SHORT).show();
                        } else if (obj.equals("false")) {
                            strResult.put("success", "false");
                        } else {
                            JSONObject jo = new JSONObject(obj);
                            Iterator<String> it = jo.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                String val = jo.get(key).toString();
                                strResult.put(key, val);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String msg) {
                    // On failure only a toast is shown; the bean and the button keep their state.
                    Toast.makeText(context, "订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onStart() {

                }
            });
        }
    }

    /**
     * Holds the views of one group row and is stored as that row's tag.
     */
    class GroupViewHolder {//列表容器
        TextView item_news_name;
        ImageView item_news_im;
    }

    /**
     * Holds one child row's views; the follow-button handlers also receive it so that a reply can
     * restyle the button.
     */
    class ChildViewHolder {//列表容器
        TextView news_child_tv_name;
        TextView news_child_tv_follow;
        ExpandableListView news_child_el_list;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows can't be selected; taps are handled by the follow button and by the inner
        // list's listeners.
        return false;
    }

    /**
     * Builds a CustomExpandableListView over the bean's list, backed by a NewsTwoListXzAdapter,
     * with 20 pixels of left padding.
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public ExpandableListView getGenericExpandableListView(CustomizedNewsBean customizedNewsBean) {
        ViewGroup.LayoutParams params = new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ExpandableListView views = new CustomExpandableListView(context);
        views.setAdapter(new NewsTwoListXzAdapter(context, customizedNewsBean.getList()));
        views.setPadding(20, 0, 0, 0);
        return views;
    }

    //取消关注的栏目
    //子条目的取消关注
    public void cancelSubcribeColumn(final ChildNewsBean column, final ChildViewHolder viewHolder) {
        // Mirrors subcribeColumn: without a login it opens NewLoginActivity2. Otherwise the
        // request goes to columnServer plus "topicSubCancel" with the site id, column id, uid
        // (falling back to "0") and device id. The reply is read the same way, as "true", "false"
        // or a JSON object.
        if (!ReaderApplication.getInstace().isLogins) {
            Intent intent = new Intent(context, NewLoginActivity2.class);
            context.startActivity(intent);
        } else {
            ReaderApplication reader=ReaderApplication.getInstace();
            final Map<String, String> strResult = new HashMap<String, String>();
            String uid = "0";
            Account accountBean = reader.getAccountInfo();
            if (accountBean != null) {
                Account.MemberEntity user = accountBean.getMember();
                if (user != null) {
                    uid = user.getUid();
                }
            }
            String url = reader.columnServer+ "topicSubCancel";
            HashMap<String, String> map = ApiSubscribeNewsList.getCancelSubscribeMap(ReaderApplication.siteid+"", column.getId(), uid, reader.deviceId);
            SubscribeNewsListService.getInstance().submitSubscribeColumn(url, map, new CallBackListener<String>() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(String obj) {
                    try {
                        if (obj.equals("true")) {
                            // On success the button returns to "+关注" with a subscribe handler, so
                            // the row can be followed again without a rebind.
                            column.setFollow(false);
                            viewHolder.news_child_tv_follow.setText("+关注");
                            viewHolder.news_child_tv_follow.setBackgroundResource(R.drawable.news_child_shape);
                            viewHolder.news_child_tv_follow.setTextColor(context.getResources().getColor(R.color.txt_news_group));
                            viewHolder.news_child_tv_follow.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {//子条目的关注按钮监听
                                    subcribeColumn(column, viewHolder);
                                }
                            });
                            // Every entry whose column id matches the bean's id is removed.
                            // Removal goes through the iterator, so the loop doesn't throw
                            // ConcurrentModificationException.
                            Iterator<Column> it = ReaderApplication.getInstace().subscribeColumn.iterator();
                            while (it.hasNext()) {
                                Column tempColumn = it.next();
                                if (tempColumn.getColumnId() == column.getId()) {
                                    it.remove();
                                }
                            }
                            strResult.put("success", "true");
                            Toast.makeText(context, "您已成功取消定制此栏目！", Toast.LENGTH_SHORT).show();
                        } else if (obj.equals("false")) {
                            strResult.put("success", "false");
                        } else {
                            JSONObject jo = new JSONObject(obj);
                            Iterator<String> it = jo.keys();
                            while (it.hasNext()) {
                                String key = it.next().toString();
                                String val = jo.get(key).toString();
                                strResult.put(key, val);
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFail(String msg) {
                    // On failure only a toast is shown, and the follow state stays as it was.
                    Toast.makeText(context, "取消订阅失败，稍后再试", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Of the Myclick methods, only OnSonChildClick has a body; the others do nothing.
     */
    @Override
    public void Myclick(int type, View view, int groupPosition) {

    }

    @Override
    public void MyLongClick(int type, View view, int groupPosition) {

    }

    @Override
    public void OnChildClick(int type, View view, int groupPosition, int childPosition) {

    }

    @Override
    public void OnGroupClick(int type, View view, int groupPosition) {

    }

    @Override
    public void OnSonChildClick(int type, View view, int groupPosition, int childPosition, int sonPosition, int sonChildPosition) {
        // Acts on type 1 only, and only when the clicked view's tag holds a
        // List<ChildSonNewsBean>. The deepest item is marked followed both in that list and at the
        // same indexes in this adapter's list. The nested adapter of the tapped row is then
        // refreshed from the tag's list.
        if (type == 1) {
            if (view.getTag() != null) {
                List<ChildSonNewsBean> childSonChildNewsBeanList = (List<ChildSonNewsBean>) view.getTag();
                // The tag's list and this adapter's list are indexed with the same son and
                // son-child positions, so both must hold the item or get throws
                // IndexOutOfBoundsException. A tag that is not a List fails the cast with
                // ClassCastException.
                childSonChildNewsBeanList.get(sonPosition).getList().get(sonChildPosition).setFollow(true);
                // Example: group 1, child 0, son 2 and son-child 3 mark
                // list[1].list[0].list[2].list[3] as followed.
                list.get(groupPosition).getList().get(childPosition).getList().get(sonPosition).getList().get(sonChildPosition).setFollow(true);
                // Climbs from the clicked view to the nearest ExpandableListView ancestor and
                // refreshes its adapter, which is cast to ChildSonNewsAdapter. With no such
                // ancestor, the flags are set but nothing is redrawn.
                ViewParent nestedList = view.getParent();
                while (nestedList != null && !(nestedList instanceof ExpandableListView)) {
                    nestedList = nestedList.getParent();
                }
                if (nestedList != null) {
                    ((ChildSonNewsAdapter) ((ExpandableListView) nestedList).getExpandableListAdapter()).setData(childSonChildNewsBeanList);
                }
            }
        }
    }
}
