package com.talvonix.product.util;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Scales sizes from a 640-pixel design width to the device's screen, reading the display once.
 * getInstance creates the single instance with the first context it gets; later contexts are
 * ignored. The width used is the screen's shorter side, so e.g. a 1080-wide screen gives rate
 * 1.6875, and ComputeWidth(100) returns 168.75.
 */
public final class ScreenAdapter {
	private ScreenAdapter() {
	}

	private static ScreenAdapter adapter;
	private static WindowManager manager;

	private ScreenAdapter(final Context cxt) {
		initialize(cxt);
	}

	private int deviceWidth = 0;
	private int deviceHeight = 0;
	private int screenOrintation = 1;
	private int defaultWidth = 640; // 默认设计宽度
	private float widthRate = 0;

	public static ScreenAdapter getInstance(final Context cxt) {
		if (adapter == null) {
			adapter = new ScreenAdapter(cxt);
		}
		return adapter;
	}

	private void initialize(final Context cxt) {
		DisplayMetrics dm = new DisplayMetrics();
		if (manager == null && cxt != null) {
			manager = (WindowManager) cxt.getSystemService(Context.WINDOW_SERVICE);
		}

		// With no context or window service, sizes stay 0 and widthRate stays 0, so ComputeWidth
		// returns its inputs unchanged.
		if (manager == null) {
			return;
		}

		deviceWidth = dm.widthPixels;
		manager.getDefaultDisplay().getMetrics(dm);
		// Width and height are stored as the short and long sides, whatever the current
		// orientation.
		deviceWidth = ((dm.widthPixels) < (dm.heightPixels)) ? (dm.widthPixels) : (dm.heightPixels);
		deviceHeight = ((dm.widthPixels) < (dm.heightPixels)) ? (dm.heightPixels) : (dm.widthPixels);
		// 1 表示竖屏，0 表示横屏
		screenOrintation = ((dm.widthPixels) < (dm.heightPixels)) ? 1
				: 0;

		widthRate = (((float) deviceWidth) / ((float) defaultWidth));
	}

	/**
	 * 计算可适应宽度
	 */
	public Number ComputeWidth(Number width) {
		if (widthRate < 0) {
			return width;
		}

		Number newwidth = width.floatValue() * widthRate;
		// A non-positive product, from rate 0 or a zero or negative input, returns the original
		// value instead.
		return (newwidth.floatValue() > 0) ? newwidth : width;
	}

	/**
	 * 计算可适应宽度
	 */
	public int ComputeWidth(int width) {
		int newWidth = ComputeWidth((Integer) width).intValue();
		// A zero result becomes 1 pixel: an input of 0 passes through as 0 and is bumped to 1.
		return newWidth == 0 ? 1 : newWidth;
	}

	/**
	 * 计算可适应坐标点
	 */
	public android.graphics.Point ComputePoint(android.graphics.Point point) {
		return new android.graphics.Point(ComputeWidth((Integer) point.x).intValue(),
				ComputeWidth((Integer) point.y).intValue());
	}

	/**
	 * 计算可适应字号
	 */
	public Number computeFontSize(Number width) {
		return ComputeWidth(width);
	}

	public int getDeviceWidth() {
		return deviceWidth;
	}

	public int getDeviceHeight() {
		return deviceHeight;
	}

	public int getScreenOrintation() {
		return screenOrintation;
	}

	/**
	 * 根据比例获取适应宽度
	 */
	public float getWidthByRate(float rate) {
		if (rate <= 0) {
			return 0;
		}

		return (deviceWidth * rate);
	}

	/**
	 * 根据百分比获取适应宽度,参数为整数百分比
	 */
	public float getWidthByRate(int rate) {
		if (rate <= 0) {
			return 0;
		}

		// The rate is a whole percentage: 50 on a 1080-pixel width gives 540.
		return (deviceWidth * (((float) rate) / 100));
	}

	public int dip2px(Context context, float dipValue) {
		if (context == null)
			return 0;
		final float scale = context.getResources().getDisplayMetrics().density;
		// Truncates, while px2dip rounds: at density 2.75, 10 dip gives 27 px, and 27 px gives
		// back 10 dip.
		return (int) (dipValue * scale);
	}

	public int px2dip(Context context, float pxValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		return (int) (pxValue / scale + 0.5f);
	}
}
