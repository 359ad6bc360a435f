/*
 * Shows an NfLogoMaterialProgressDrawable and ties its animation to visibility: becoming visible
 * starts it and any other visibility stops it. The size is fixed at 30 pixels.
 */
package com.talvonix.product.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

public class NfProgressBar extends ImageView{
NfLogoMaterialProgressDrawable nf;

	/**
	 * defStyle is ignored, and construction goes through the two-argument constructor.
	 */
	public NfProgressBar(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}

	public NfProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		nf = new NfLogoMaterialProgressDrawable(context,this);
		nf.setAlpha(255);
		setImageDrawable(nf);
		setMaxHeight(30);
		setMaxWidth(30);
		setMinimumHeight(30);
		setMinimumWidth(30);
	}

	public void start(){
		nf.start();
	}
	
	@Override
	public void setVisibility(int visibility) {
		if(visibility == View.VISIBLE){
			nf.start();
		}else{
			nf.stop();
		}
		super.setVisibility(visibility);
	}
	
	public void stop(){
		nf.stop();
	} 
}
