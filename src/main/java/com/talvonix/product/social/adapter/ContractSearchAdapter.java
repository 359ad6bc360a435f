/*
 * Shows contact search results in the same row layout as the friend-request list; getView and
 * makeView both delegate to getContractView. Each row loads the user's icon with Glide and shows
 * the nickname, falling back to the user name, plus the remark with a default text when it is
 * empty. The accept button is relabelled and wired to a confirmation dialog. On confirm, that
 * dialog runs DataManager.applyFriend on an AsyncTask and shows the returned string as a toast.
 * The model travels from setData to the click handler through the button's tag.
 */
package com.talvonix.product.social.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.talvonix.product.R;
import com.talvonix.product.book.bean.ContactsModel;
import com.talvonix.product.core.utils.DataManager;
import com.talvonix.product.shelf.adapter.AbstractEntityAdapter;
import com.talvonix.product.util.ScreenAdapter;
import com.talvonix.product.util.StringUtils;

import java.util.List;

public class ContractSearchAdapter extends AbstractEntityAdapter<ContactsModel> {
    /**
     * Plain Context, used for inflation, the dialog, Glide and toasts.
     */
    private Context _context;

    public ContractSearchAdapter(Context context, List<ContactsModel> models) {
        super(context, models);
        this._context = context;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // getView and makeView produce identical rows, so whichever one the base class calls gives
        // the same result.
        return getContractView(position, convertView, parent);
    }

    @Override
    protected View makeView(int position, View convertView, ViewGroup parent) {
        return getContractView(position, convertView, parent);
    }

    View getContractView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Row setup (lookups, padding, label, listener) runs only when a view is first inflated;
        // recycled views reuse the holder from their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(_context).inflate(R.layout.item_apply_contact, parent, false);
            viewHolder = new ViewHolder();

            viewHolder.imgIcon = (ImageView) convertView.findViewById(R.id.imgIcon);
            viewHolder.textUserName = (TextView) convertView.findViewById(R.id.textUserName);
            viewHolder.textRemark = (TextView) convertView.findViewById(R.id.textRemark);
            viewHolder.btnAccept = (TextView) convertView.findViewById(R.id.btnAccept);

            // The padding is 10 dp converted to pixels by ScreenAdapter and applied on all four
            // sides of the button.
            int p = ScreenAdapter.getInstance(_context).dip2px(_context, 10);
            viewHolder.btnAccept.setPadding(p, p, p, p);
            viewHolder.btnAccept.setText("申请好友");
            viewHolder.btnAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Declared final so the dialog's positive-button listener and the AsyncTask
                    // can capture the model that was clicked.
                    final ContactsModel m = (ContactsModel) v.getTag();
                    AlertDialog.Builder builder = new AlertDialog.Builder(_context);
                    builder.setMessage("是否确认申请" + m.getUserName() + "为好友?");
                    builder.setTitle("提示");
                    builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The dialog closes before the request starts. The result arrives
                            // later in a toast, with no other change to the row.
                            dialog.dismiss();
                            new AsyncTask<ContactsModel, String, String>() {
                                @Override
                                protected String doInBackground(ContactsModel... contactsModels) {
                                    return DataManager.applyFriend(contactsModels[0]);
                                }

                                @Override
                                protected void onPostExecute(String s) {
                                    // Whatever string applyFriend returns is shown as is, so its
                                    // wording comes entirely from DataManager.
                                    Toast.makeText(_context, s, Toast.LENGTH_SHORT).show();
                                }
                            }.execute(m);
                        }

                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.create().show();

                }
            });

            viewHolder.btnReject = (TextView) convertView.findViewById(R.id.btnReject);
            viewHolder.btnAccept.setVisibility(View.GONE);
            viewHolder.btnReject.setVisibility(View.GONE);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Binding runs for both new and recycled rows, so the tags and text always match the
        // current position.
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
         * Holds the model last bound to this row.
         */
        public ContactsModel m;

        public void setData(ContactsModel m) {
            String headurl = m.getUserIcon();
            // The placeholder drawable shows until Glide finishes loading the icon URL.
            Glide.with(_context).load(headurl).placeholder(R.drawable.index).into(imgIcon);
            // Only a null nickname falls back to the user name. An empty nickname is shown as
            // empty text.
            if(m.getNickName()!=null)
                textUserName.setText(m.getNickName());
            else
                textUserName.setText(m.getUserName());
            // A remark that StringUtils.isEmpty treats as empty shows a fixed "no profile" label
            // instead.
            if(StringUtils.isEmpty(m.getRemark()))
                textRemark.setText("个人简介：无");
            else
                textRemark.setText(m.getRemark());
            btnAccept.setTag(m);
            btnReject.setTag(m);
            this.m = m;
        }
    }
}
