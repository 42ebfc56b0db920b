/*
 * Filters a cursor of contacts by matching each display name against a string constraint with
 * ChineseDigitsMatch, storing the match result on each kept item.
 */
package com.peldadex.lockscreen.core.search.cursor;

import com.peldadex.lockscreen.core.search.match.ChineseDigitsMatch;

public class ContactFilteredObjectCursor extends FilteredObjectCursor<ContactObjectItem,String>{
	private ObjectCursor<ContactObjectItem> cursor;
	
	public ContactFilteredObjectCursor(ObjectCursor<ContactObjectItem> cursor) {
		super(cursor);
		this.cursor = cursor;
	}

	@Override
	boolean skipRow(ObjectCursor<ContactObjectItem> cursor, String constraint) {
		// this.cursor is the inner cursor, which filter has already moved to the row under test.
		ContactObjectItem item = this.cursor.getItem();
		
		String name = item.getName();
		ChineseDigitsMatch.ChineseDigitsMatchResult result = ChineseDigitsMatch.match(name, constraint);
		
		if(result.isMatched()) {
			item.setNameMatchResult(result);
			return false;
		} else {
			return true;
		}
	}
	
}
