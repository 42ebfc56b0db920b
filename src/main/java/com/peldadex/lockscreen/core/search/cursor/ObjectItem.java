/*
 * Common base type that every cursor's item parameter is bounded by.
 */
package com.peldadex.lockscreen.core.search.cursor;

public abstract class ObjectItem {

	public ObjectItem() {
		super();
	}

}
