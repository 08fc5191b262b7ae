package com.tormeren.clock.app;

/**
 * Item被点击事件监听
 * 
 */

public interface ItemInterfaceListener {
	/**
	 * 
	 * @param position 被点击的item position
	 */
	void selectPosition(int position);
}
