/*
 * Hosts three login fragments in R.id.container and switches between them. onCreate creates all
 * three once, gives each a back-reference to this activity and shows LoginFragment first. The
 * public methods replace the container's content with the chosen instance, so the same fragment
 * objects, and any fields set on them, are reused on every switch.
 */
package com.talvonix.product.memberCenter.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.talvonix.product.R;
import com.talvonix.product.base.ui.BaseActivity;
import com.talvonix.product.memberCenter.mefragment.CardLoginFragment;
import com.talvonix.product.memberCenter.mefragment.LoginFragment;
import com.talvonix.product.memberCenter.mefragment.LoginPhoneFragment;

public class LoginActivity extends BaseActivity {
    String cardCode="";
    Fragment[] fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_frament);
        FragmentManager fm=getSupportFragmentManager();
        // Index 0 is the default login, 1 is phone login and 2 is card login; the switch methods
        // below rely on this order.
        fragments=new Fragment[3];
        fragments[0]=new LoginFragment();
        ((LoginFragment)fragments[0]).mActivity=this;
        fragments[1]=new LoginPhoneFragment();
        ((LoginPhoneFragment)fragments[1]).mActivity=this;
        fragments[2]=new CardLoginFragment();
        ((CardLoginFragment)fragments[2]).mActivity=this;
        fm.beginTransaction().add(R.id.container,fragments[0]).commit();

    }
    /**
     * The card code is stored on the phone fragment before it is shown. setLoging runs right after
     * commit, which only schedules the transaction, so the fragment may not be attached yet when
     * setLoging is called.
     */
    public void loginPhone(String cardCode){
        ((LoginPhoneFragment)fragments[1]).cardCode=cardCode;
        getSupportFragmentManager().beginTransaction().replace(R.id.container,fragments[1]).commit();
        ((LoginPhoneFragment)fragments[1]).setLoging();
    }
    public void loginCardCode(){
        getSupportFragmentManager().beginTransaction().replace(R.id.container,fragments[2]).commit();
        ((CardLoginFragment)fragments[2]).setLoging();
    }

    public void login(){
        getSupportFragmentManager().beginTransaction().replace(R.id.container,fragments[0]).commit();
    }
}
