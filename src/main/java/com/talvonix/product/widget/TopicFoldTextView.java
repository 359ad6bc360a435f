/*
 * A collapsible text block. After setText, the first layout pass counts the lines. If there are
 * more than defaultLineCounts (2), the text is folded to two lines and the toggle label is shown.
 * Tapping the text or the label starts a background thread that sends one message every 20 ms to
 * mHander. The handler applies each message's count through setMaxLines, so the text grows or
 * shrinks one line at a time. realLineCounts, defaultLineCounts and isExp are shared between the
 * layout listener, the click listener and the worker threads. Only the first layout after
 * construction is measured, because isFirstLoad is never set back to true.
 */
package com.talvonix.product.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvonix.product.R;

public class TopicFoldTextView extends LinearLayout {
	
	
	View myView;
	FoldTextViewHolder mFoldTextViewHolder;//头部
	
	final int TEXT_OPEN = 1;//展开
	final int TEXT_CLOSE = 2;//收缩
	
	int realLineCounts = 0;//文章的真实lines

	int defaultLineCounts = 2;//折叠时所展示的行数
	
	int realHeight = 0;
	
	int foldHeight = 0;
	
	boolean isFirstLoad = true;
	
	boolean isExp = false;//是否展开？
	
	/**
	 * A Handler built without a Looper binds to the thread that creates the view. setMaxLines
	 * therefore runs there, not on the worker threads.
	 */
	Handler mHander = new Handler() {
		LayoutParams layoutParma;

		@Override
		public void handleMessage(Message msg) {
			// msg.obj carries the target max line count as a boxed Integer. Both cases apply it
			// the same way; what only labels the direction.
			int currentLines = (Integer) msg.obj;

			switch (msg.what) {
			case TEXT_OPEN:
				mFoldTextViewHolder.tvFold.setMaxLines(currentLines);
				break;
			case TEXT_CLOSE:
				mFoldTextViewHolder.tvFold.setMaxLines(currentLines);
				break;
			default:
				break;
			}
		}
	};

	public TopicFoldTextView(Context context) {
		super(context);
		init();
	}

	public TopicFoldTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public TopicFoldTextView(Context context, AttributeSet attrs,
                             int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	private void init() {
		
		LayoutInflater mLayoutInflater = (LayoutInflater) getContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
			LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT,
					LayoutParams.WRAP_CONTENT);
			// Inflating with a null parent and adding with explicit params makes the inflated
			// layout fill the width and wrap its height.
			myView = mLayoutInflater.inflate(R.layout.topic_foldtextview, null);
		
			addView(myView,params);
			mFoldTextViewHolder = new FoldTextViewHolder(this);


	}

	public void setText(String text) {
		
	
		mFoldTextViewHolder.tvFold.setText(text);
		
		 // This listener is never removed, so it fires on every layout pass. The isFirstLoad guard
		 // lets only the first pass do any work.
		 ViewTreeObserver vto = mFoldTextViewHolder.tvFold.getViewTreeObserver();   
        vto.addOnGlobalLayoutListener (new ViewTreeObserver.OnGlobalLayoutListener()
        { 
            public void onGlobalLayout() {
            	
            	if (!isFirstLoad) {
            		return;
            	}
            	
            	realLineCounts = mFoldTextViewHolder.tvFold.getLineCount();
            	realHeight = mFoldTextViewHolder.tvFold.getMeasuredHeight();
            	
            	
            	if (realLineCounts > defaultLineCounts) {
            		mFoldTextViewHolder.tvFold.setMaxLines(defaultLineCounts);
            		// measure(0, 0) passes UNSPECIFIED specs, so foldHeight is the height at two
            		// lines without parent limits.
            		mFoldTextViewHolder.tvFold.measure(0, 0);
            		
            		        		
            		foldHeight = mFoldTextViewHolder.tvFold.getMeasuredHeight();
            		
            		mFoldTextViewHolder.ivFold.setVisibility(View.VISIBLE);
            		mFoldTextViewHolder.tvFold.setOnClickListener(FoldOnclick);
            		mFoldTextViewHolder.ivFold.setOnClickListener(FoldOnclick);
            		isExp = false;
            	} else {
            		mFoldTextViewHolder.ivFold.setVisibility(View.GONE);
            		// Text that fits is treated as expanded and gets no click listener, so it can
            		// never be toggled.
            		isExp = true;
            	}
            	isFirstLoad = false;
            } 
        });
		
	}
	
	/**
	 * 点击事件
	 */
	OnClickListener FoldOnclick = new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			
			// Collapse example with realLineCounts 5: i runs 5, 4, 3 and sends 4, 3, 2, ending at
			// the two-line fold. Expand sends 3, 4, 5.
			if (isExp) {
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						for (int i = realLineCounts; i > defaultLineCounts; i--) {
							Message opmsg = Message.obtain();
							opmsg.what = TEXT_CLOSE;
							opmsg.obj = i - 1;
							mHander.sendMessage(opmsg);
                           try {
								Thread.sleep(20);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						
					}
				}).start();;;;
				// The label and isExp change at once, before the posted steps finish, which takes
				// about 20 ms per line.
				mFoldTextViewHolder.ivFold.setText("展开");
				isExp = false;
			} else {
				new Thread(new Runnable() {
					
					@Override
					public void run() {
						for (int i = defaultLineCounts; i < realLineCounts; i++) {
							Message opmsg = Message.obtain();
							opmsg.what = TEXT_OPEN;
							opmsg.obj = i + 1;
							mHander.sendMessage(opmsg);
                           try {
								Thread.sleep(20);
							} catch (InterruptedException e) {
								e.printStackTrace();
							}
						}
						
					}
				}).start();
				mFoldTextViewHolder.ivFold.setText("展开");
				isExp = true;
			}
			
		}
	};

	/**
	 * 装饰topic头部的view——holder
	 */
	static class FoldTextViewHolder {
		TextView tvFold;
		TextView ivFold;
		
		/**
		 * view is the TopicFoldTextView itself, and findViewById searches its inflated child.
		 */
		public FoldTextViewHolder(View view) {
			tvFold = (TextView) view.findViewById(R.id.tvFold);
			ivFold = (TextView) view.findViewById(R.id.ivFold);
		}
	}
	
}
