/*
 * Binds a GroupActivity's views to its fields with Butter Knife helpers. The constructor finds
 * each required view in the source hierarchy, stores it in the activity field, and sends clicks on
 * the back and add views to the activity's onClick through debounced listeners. unbind undoes this
 * and may run only once.
 */
package com.talvonix.product.social.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.talvonix.product.R;

public class GroupActivity_ViewBinding implements Unbinder {

    private GroupActivity target;

    /**
     * Kept so unbind can later remove the click listeners.
     */
    private View ivBackView;
    private View tvAddView;

    public GroupActivity_ViewBinding(GroupActivity activity) {
        // Searches from the window's decor view, so the activity's content view must already be
        // set.
        this(activity,activity.getWindow().getDecorView());
    }

    public GroupActivity_ViewBinding(final GroupActivity target, View source) {
        this.target = target;

        // Throws if the id is missing; the message string names the field and method for that
        // error.
        View view  = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onClick'");
        target.iv_back=Utils.castView(view,R.id.iv_back,"field 'iv_back'",ImageView.class);
        this.ivBackView=view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.titleTextView=Utils.findRequiredViewAsType(source,R.id.tv_book_name,"field 'titleTextView'",TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_add, "field 'addGroup' and method 'onClick'");
        target.addGroup = Utils.castView(view, R.id.tv_add, "field 'addGroup'", TextView.class);
        this.tvAddView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });

        target.fragment_container = Utils.findRequiredViewAsType(source,R.id.fragment_container,"field 'fragment_container'",FrameLayout.class);
    }


    @Override
    public void unbind() {
        GroupActivity activity = this.target;
        // A second unbind call fails here because target was already cleared.
        if(activity==null){
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target=null;
        activity.iv_back=null;
        activity.titleTextView=null;
        activity.addGroup=null;
        activity.fragment_container = null;
        // Removing the listeners drops the anonymous classes' references to the activity.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView=null;

        this.tvAddView.setOnClickListener(null);
        this.tvAddView=null;
    }
}
