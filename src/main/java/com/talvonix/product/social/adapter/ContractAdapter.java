/*
 * Lists pending friend requests, one row per ContactsModel with the requester's nickname, remark
 * and accept and reject buttons. getView and makeView both inflate the same row layout and keep a
 * ViewHolder in the row's tag. The holder's setData also puts the row's model on both buttons, so
 * each click listener reads back which request it acts on. getView's listeners send HTTP GET
 * requests built from a URL template and ask the owning ActivityApplyContact to refresh on a zero
 * result. makeView's listeners instead call DataManager on an AsyncTask and only show a toast on
 * failure; which path runs depends on how AbstractEntityAdapter uses the two methods.
 */
package com.talvonix.product.social.adapter;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mob.MobSDK;
import com.talvonix.product.R;
import com.talvonix.product.ReaderApplication;
import com.talvonix.product.api.UrlConstant;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.core.utils.DataManager;
import com.talvonix.product.shelf.adapter.AbstractEntityAdapter;
import com.talvonix.product.social.activity.ActivityApplyContact;
import com.talvonix.product.util.Loger;
import com.talvonix.product.util.ToastUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;

import org.json.JSONObject;

/**
 * 好友申请未处理列表
 */

public class ContractAdapter extends AbstractEntityAdapter<ContactsModel> {
    /**
     * Kept as the concrete activity type so the response callbacks can call refresh() on it; it
     * also serves as the Context for inflation and toasts.
     */
    private ActivityApplyContact _context;

    /**
     * The list is handed to the base class, which exposes it as data; getCount and getItem read
     * from it.
     */
    public ContractAdapter(ActivityApplyContact context, List<ContactsModel> models) {
        super(context, models);
        this._context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means a new row: inflate it, look up the child views once and attach
        // the listeners. Otherwise the holder is reused from the view's tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_apply_contact, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHolder.textUserName = (TextView) convertView.findViewById(R.id.textUserName);
            viewHolder.textRemark = (TextView) convertView.findViewById(R.id.textRemark);
            viewHolder.btnAccept = (TextView) convertView.findViewById(R.id.btnAccept);
            viewHolder.btnReject = (TextView) convertView.findViewById(R.id.btnReject);

            // The listener is attached once per inflated view, not once per bind. It reads the
            // model from the button's tag at click time, so a recycled row acts on the item it
            // currently shows.
            viewHolder.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ContactsModel m = (ContactsModel) v.getTag();
                    // Fills the template with the request id and the signed-in member's user name.
                    // This needs the account info and its member to be present when the button is
                    // clicked.
                    String url = String.format(UrlConstant.CONTACT_APPLY_ACCEPT, m.getId(), ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
                    OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Loger.i("error", e.toString());
                            ToastUtils.showLong(MobSDK.getContext(), "后台错误：" + e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                // An empty body is ignored with no message.
                                if (TextUtils.isEmpty(response)) {
                                    return;
                                }
                                JSONObject obj = new JSONObject(response);
                                // The accept response is judged by its "code" field, and only 0
                                // triggers a refresh; any other value does nothing. A missing
                                // field or malformed JSON throws and is reported by the catch
                                // below.
                                int result = obj.getInt("code");
                                if (result == 0) {
                                    _context.refresh();
                                }
                            } catch (Exception e) {
                                ToastUtils.showLong(MobSDK.getContext(), "后台返回结果" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });
            viewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same flow as accept, but it uses the refuse URL template with the same two
                    // arguments.
                    final ContactsModel m = (ContactsModel) v.getTag();

                    String url = String.format(UrlConstant.CONTACT_APPLY_REFUSE, m.getId(), ReaderApplication.getInstace().getAccountInfo().getMember().getUserName());
                    OkHttpUtils.get().url(url).build().execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            Loger.i("error", e.toString());
                            ToastUtils.showLong(MobSDK.getContext(), "后台错误：" + e.toString());
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            try {
                                if (TextUtils.isEmpty(response)) {
                                    return;
                                }
                                JSONObject obj = new JSONObject(response);
                                // The reject response is judged by its "status" field. A value of
                                // 0 shows a success toast and then refreshes the activity.
                                int result = obj.getInt("status");
                                if (result == 0) {
                                    ToastUtils.showLong(_context, "拒绝成功！");
                                    _context.refresh();
                                }
                            } catch (Exception e) {
                                ToastUtils.showLong(MobSDK.getContext(), "后台返回结果" + e.getMessage());
                                e.printStackTrace();
                            }
                        }
                    });
                }
            });

            // Storing the holder on the view lets the else branch reuse it without repeating the
            // findViewById lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs on both branches, so a recycled row always shows the item at this position
        // and its buttons carry that item.
        viewHolder.setData(getItem(position));

        return convertView;
    }

    public class ViewHolder {
        public ImageView imgIcon;
        public TextView textUserName;
        public TextView textRemark;
        public TextView btnAccept;
        public TextView btnReject;

        /**
         * Shows the nickname and remark, and tags both buttons with the model so the shared
         * listeners know which request was clicked.
         */
        public void setData(ContactsModel m) {
            String headurl = ReaderApplication.getInstace().getString(R.string.file_server_address) + "readersns//user/images/head/%s.png";
            headurl = String.format(headurl, m.getUserName());
            textUserName.setText(m.getNickName());
            textRemark.setText(m.getRemark());
            btnAccept.setTag(m);
            btnReject.setTag(m);
        }
    }

    /**
     * Same layout and holder as getView, but the buttons call DataManager synchronously inside an
     * AsyncTask instead of sending the HTTP requests here.
     */
    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_apply_contact, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHolder.textUserName = (TextView) convertView.findViewById(R.id.textUserName);
            viewHolder.textRemark = (TextView) convertView.findViewById(R.id.textRemark);
            viewHolder.btnAccept = (TextView) convertView.findViewById(R.id.btnAccept);
            viewHolder.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                    ContactsModel m = (ContactsModel) v.getTag();
                    // doInBackground runs acceptFriend off the UI thread, and onPostExecute runs
                    // on the UI thread. Only a false result gives feedback (a retry toast); on
                    // success nothing in the list changes here.
                    new AsyncTask<ContactsModel, String, Boolean>() {
                        @Override
                        protected Boolean doInBackground(ContactsModel... contactsModels) {
                            return DataManager.acceptFriend(contactsModels[0]);
                        }

                        @Override
                        protected void onPostExecute(Boolean success) {
                            if(!success){
                                Toast.makeText(_context,"失败，请稍后重试",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute(m);
                }
            });

            // btnReject is looked up after the accept listener is set. Both are assigned before
            // setData tags them, so the order does not matter.
            viewHolder.btnReject = (TextView) convertView.findViewById(R.id.btnReject);
            viewHolder.btnReject.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ContactsModel m = (ContactsModel) v.getTag();
                    new AsyncTask<ContactsModel, String, Boolean>() {
                        @Override
                        protected Boolean doInBackground(ContactsModel... contactsModels) {
                            // Same pattern as accept, using refuseFriend and the same failure
                            // toast.
                            return DataManager.refuseFriend(contactsModels[0]);
                        }

                        @Override
                        protected void onPostExecute(Boolean success) {
                            if(!success){
                                Toast.makeText(_context,"失败，请稍后重试",Toast.LENGTH_SHORT).show();
                            }
                        }
                    }.execute(m);
                }
            });
            // The holder is stored on the view here too, so the else branch can reuse it.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        viewHolder.setData(getItem(position));

        return convertView;
    }
}
