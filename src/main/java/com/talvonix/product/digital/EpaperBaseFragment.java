/*
 * Shows or hides an error layout found inside mainView. showError looks the layout up and shows
 * it, and showContent hides the layout showError last found.
 */
package com.talvonix.product.digital;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.talvonix.product.R;

public class EpaperBaseFragment extends BaseFragment {

    public LinearLayout errorView;
    public View mainView;
    public Button mBtnRefresh;
    public void showError() {
        // mainView must be set before this runs. Until showError has been called, errorView stays
        // null and showContent does nothing.
        LinearLayout error =  mainView.findViewById(R.id.layout_error);
        errorView=error;
        if(errorView!=null){
                errorView.setVisibility(View.VISIBLE);
        }
    }
    public void showContent(){
        if(errorView!=null){
                errorView.setVisibility(View.GONE);
        }
    }

}
