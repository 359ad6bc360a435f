/*
 * Shows the lead-reader screen from its layout and binds the back icon, whose clicks reach onClick
 * through the binder.
 */
package com.talvonix.product.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;

public class LeadReaderActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set by the binder during ButterKnife.bind in onCreate and cleared to null on unbind.
     */
    @Bind(R.id.iv_back)
    ImageView iv_back;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lead_reader);
        ButterKnife.bind(this);
    }

    @Override
    @OnClick(R.id.iv_back)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                break;
        }
    }
}
