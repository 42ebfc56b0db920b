/*
 * Merges two cursors into one index space by computing, for each position, which cursor and row it
 * maps to.
 */
package com.peldadex.lockscreen.core.search.cursor;

/**
 * 交替混合两个游标的条目, 较长游标多出的部分排在末尾.
 *
 */
public class OneByOneMixObjectCursor extends ObjectCursor<ObjectItem>{
	private ObjectCursor[] cursors; 
	/**
	 * Set by moveTo; getItem needs a successful moveTo first.
	 */
	private ObjectCursor currentCursor;
	
	@Override
	public ObjectItem getItem() {
		return currentCursor.getItem();
	}

	@Override
	public boolean moveTo(int position) {
		if(position < 0 || position >= getCount()) {
			return false;
		}
		
		ObjectCursor shortCursor;
		ObjectCursor longCursor;
		
		if(cursors[0].getCount() > cursors[1].getCount()) {
			shortCursor = cursors[1];
			longCursor = cursors[0];
		} else {
			shortCursor = cursors[0];
			longCursor = cursors[1];
		}
		
		// E.g. counts 2 and 5: position 3 gives second cursor row 1; position 4 is past the mixed
		// part and gives longer cursor row 4 - 2 = 2.
		if(position < shortCursor.getCount() * 2) {
			currentCursor = cursors[position % 2];
			currentCursor.moveTo(position / 2);
		} else {
			currentCursor = longCursor;
			currentCursor.moveTo(position - shortCursor.getCount());
		}
		
		return true;
	}

	@Override
	public int getCount() {
		return cursors[0].getCount() + cursors[1].getCount();
	}
	
	public OneByOneMixObjectCursor(ObjectCursor c1, ObjectCursor c2) {
		cursors = new ObjectCursor[2];
		cursors[0] = c1;
		cursors[1] = c2;
	}
}
