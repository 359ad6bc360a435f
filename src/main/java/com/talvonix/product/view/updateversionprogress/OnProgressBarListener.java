package com.talvonix.product.view.updateversionprogress;

/**
 * 进度条监听器
 */
public interface OnProgressBarListener {

	/**
	 * Receives the current value first and the upper bound second.
	 */
	void onProgressChange(int current, int max);
}
