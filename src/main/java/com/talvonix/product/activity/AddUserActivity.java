/*
 * Shows the add-user form layout and binds its views. The only action handled is the back icon,
 * which closes the screen.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;

public class AddUserActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.ed_user)
    EditText edUser;
    @Bind(R.id.bt_submit)
    Button btSubmit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_user);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.iv_back)
    @Override
    public void onClick(View v) {
        // Any id other than iv_back falls through the switch and does nothing.
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

}
