/*
 * Filters a cursor of installed apps by matching each app name against a string constraint with
 * ChineseDigitsMatch, keeping matched rows and storing the match result on the item.
 */
package com.peldadex.lockscreen.core.search.cursor;

import com.peldadex.lockscreen.core.search.match.ChineseDigitsMatch;

public class AppFiltedObjectCursor extends FilteredObjectCursor<AppObjectItem, String>{
	private ObjectCursor<AppObjectItem> cursor;
	
	public AppFiltedObjectCursor(ObjectCursor<AppObjectItem> cursor) {
		super(cursor);
		this.cursor = cursor;
	}

	@Override
	boolean skipRow(ObjectCursor<AppObjectItem> cursor, String constraint) {
		AppObjectItem item = this.cursor.getItem();
		
		String name = item.getName();
		ChineseDigitsMatch.ChineseDigitsMatchResult result = ChineseDigitsMatch.match(name, constraint);
		
		if(result.isMatched()) {
			// A result is stored only on a match; unmatched items keep any earlier result.
			item.setNameMatchResult(result);
			return false;
		} else {
			return true;
		}
	}

}
