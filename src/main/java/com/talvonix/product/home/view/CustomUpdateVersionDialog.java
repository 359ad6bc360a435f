/*
 * Update prompt dialog built through a fluent Builder: the setters only store texts, a content
 * view and click listeners, and create() inflates the dialog layout, fills it from those values
 * and sizes the window. A button without text is hidden, and a button with text but no listener is
 * shown but does nothing. Each listener receives the dialog and a button code, so closing the
 * dialog is left to the listener. create() also keeps the inflated views in builder fields, which
 * getImg_checkbox reads back.
 */
package com.talvonix.product.home.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.product.R;

public class CustomUpdateVersionDialog extends Dialog {
	public CustomUpdateVersionDialog(Context context) {
		super(context);
	}

	public CustomUpdateVersionDialog(Context context, int theme) {
		super(context, theme);
	}

	/**
	 * Holds settings until create(); the view fields are filled only by create() and refer to the
	 * most recently created dialog.
	 */
	public static class Builder {
		private View contentView;
		private String positiveButtonText;
		private String negativeButtonText;
		private String message;
		private String title;
		private TextView messageTextView;
		private TextView titleTextView;
		private LinearLayout content;
		private OnClickListener positiveButtonClickListener;
		private OnClickListener negativeButtonClickListener;
		private OnClickListener closeButtonClickListener;
		private Context mContext;
		private ImageView close;
		private TextView positiveTextView;
		private TextView negativeTextView;
		private ImageView img_checkbox;

		public Builder(Context context) {
			this.mContext = context;
		}

		public Builder setMessage(String message) {
			this.message = message;
			return this;
		}
		public Builder setMessage(int message) {
			// The resource must hold plain text for the cast of getText's result to String to
			// succeed; the same holds for the other resource id setters.
			this.message = (String) mContext.getText(message);
			return this;
		}
		public Builder setTitle(int title) {
			this.title = (String) mContext.getText(title);
			return this;
		}
		public Builder setTitle(String title) {
			this.title = title;
			return this;
		}
		public Builder setContentView(View v) {
			this.contentView = v;
			return this;
		}

		/**
		 * Set the positive button resource and its listener
		 */
		public Builder setPositiveButton(int positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = (String) mContext.getText(positiveButtonText);
			this.positiveButtonClickListener = listener;
			return this;
		}

		public Builder setPositiveButton(String positiveButtonText,
				DialogInterface.OnClickListener listener) {
			this.positiveButtonText = positiveButtonText;
			this.positiveButtonClickListener = listener;
			return this;
		}
		public Builder setNegativeButton(int negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = (String) mContext.getText(negativeButtonText);
			this.negativeButtonClickListener = listener;
			return this;
		}
		public Builder setNegativeButton(String negativeButtonText,
				DialogInterface.OnClickListener listener) {
			this.negativeButtonText = negativeButtonText;
			this.negativeButtonClickListener = listener;
			return this;
		}
		//关闭按钮点击监听器
		public Builder setCloseButtonClickListener(				DialogInterface.OnClickListener listener){
			this.closeButtonClickListener=  listener;
			return this;
		}

		/**
		 * Returns null until create() has run, then the checkbox image of the last dialog created.
		 */
		public ImageView getImg_checkbox() {
			return img_checkbox;
		}

		/**
		 * Each call inflates a fresh layout and builds a new dialog but does not show it.
		 */
		public CustomUpdateVersionDialog create() {
			LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// The click handlers below capture this reference, so listeners are given this dialog
			// as their DialogInterface.
			final CustomUpdateVersionDialog dialog = new CustomUpdateVersionDialog(mContext, R.style.MyUpdateVersionDialog);
			View mView = mLayoutInflater.inflate(R.layout.dialog_updateversion_layout_xz, null);
			titleTextView= (TextView) mView.findViewById(R.id.title);
			content = (LinearLayout) mView.findViewById(R.id.content);
			messageTextView = (TextView) mView.findViewById(R.id.message);
			img_checkbox=(ImageView) mView.findViewById(R.id.img_checkbox);
			positiveTextView= (TextView) mView.findViewById(R.id.positiveButton);
			negativeTextView=  (TextView) mView.findViewById(R.id.negativeButton);
			close=(ImageView) mView.findViewById(R.id.close);
			// With no title set, setText(null) leaves the title empty.
			titleTextView.setText(title);
			if (positiveButtonText != null) {
				positiveTextView.setText(positiveButtonText);
				  if(positiveButtonClickListener!=null){
					  positiveTextView.setOnClickListener(new View.OnClickListener() {
						  @Override
						  public void onClick(View v) {
							  positiveButtonClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
						  }
					  });
				  }
			} else {
				positiveTextView.setVisibility(View.GONE);
			}
			if (negativeButtonText != null) {
				negativeTextView.setText(negativeButtonText);
				if(negativeButtonClickListener!=null){
					negativeTextView.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							negativeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			} else {
				negativeTextView.setVisibility(View.GONE);
			}
			// The close icon is optional in the layout; a tap on it is reported as
			// BUTTON_NEGATIVE, the same code the negative button sends, so a listener shared by
			// both cannot tell them apart.
			if(close!=null){
				if(closeButtonClickListener!=null){
					close.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							closeButtonClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
						}
					});
				}
			}

			// A message takes precedence: a content view replaces the children of the content area
			// only when no message was set, and is ignored otherwise.
			if (message != null) {
				messageTextView.setText(message);
			} else if (contentView != null) {
				content.removeAllViews();
				content.addView(contentView, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
			}
			dialog.setContentView(mView);
			//调整dialog背景大小
			Window dialogWindow = dialog.getWindow();
			WindowManager m = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE); // 获取屏幕宽、高用
			Display d = m.getDefaultDisplay(); // 为获取屏幕宽、高
			WindowManager.LayoutParams p = dialogWindow.getAttributes(); // 获取对话框当前的参数值
			// Width is 80% of the display width in pixels; example: a 1080 px wide display gives
			// an 864 px wide dialog, with height following the content.
			p.width = (int) (d.getWidth() * 0.8); // 宽度设置为屏幕的0.8
			p.height = ViewGroup.LayoutParams.WRAP_CONTENT; // 高度自适应内容
			dialogWindow.setAttributes(p);

			return dialog;
		}
	}
}
