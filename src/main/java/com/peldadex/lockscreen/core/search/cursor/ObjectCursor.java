package com.peldadex.lockscreen.core.search.cursor;

/**
 * Position-based access: moveTo selects a row and getItem returns it.
 */
public abstract class ObjectCursor <T extends ObjectItem> {
	/**
	 * 获取当前Object.
	 * 
	 * @return Object.
	 */
	public abstract T getItem();
	
	/**
	 * 移动游标到某个位置.
	 * 
	 * @param position 移动至position的地方
	 * @return 移动成功返回true, 否则返回false
	 */
	public abstract boolean moveTo(int position);
	
	/**
	 * 获取当前条目数.
	 * 
	 * @return 当前条目数.
	 */
	public abstract int getCount();
}
