/*
 * Shows the password-reset layout and binds its views, with no listeners or other logic acting on
 * them.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;

public class ResetPassWordActivity extends BaseActivity {

    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.tv_book_name)
    TextView tvBookName;
    @Bind(R.id.tv_name)
    TextView tvName;
    @Bind(R.id.ed_yzm)
    EditText edYzm;
    @Bind(R.id.ed_new_pw)
    EditText edNewPw;
    @Bind(R.id.ed_cof_pw)
    EditText edCofPw;
    @Bind(R.id.tv_updata)
    TextView tvUpdata;

    @Override
    protected  void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_pass_word);
        // Binding after setContentView lets the binder find the views; this class attaches no
        // handlers to them.
        ButterKnife.bind(this);

    }
}
