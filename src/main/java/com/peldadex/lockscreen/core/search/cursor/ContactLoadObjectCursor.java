/*
 * Copies every phone entry from the contacts provider into an array of contact items, most
 * recently contacted first, then closes the provider cursor so later reads stay in memory.
 */
package com.peldadex.lockscreen.core.search.cursor;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;

public class ContactLoadObjectCursor extends ObjectCursor<ContactObjectItem> {
	private ContactObjectItem[] data;
	/**
	 * Defaults to zero, so getItem before any moveTo returns the first entry.
	 */
	private int position;
	
	public ContactLoadObjectCursor(Activity activity) {
		Uri PHONES_CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
		String[] PHONES_PROJECTION = new String[] {
				Phone.CONTACT_ID, Phone.DISPLAY_NAME,
				Phone.NUMBER, Phone._ID};

		// Rows are phone numbers, not contacts, so a contact with two numbers yields two items
		// sharing one contact id.
		Cursor phoneCursor = activity.getContentResolver().query(PHONES_CONTENT_URI,
				PHONES_PROJECTION, null, null, ContactsContract.CommonDataKinds.Phone.LAST_TIME_CONTACTED + " DESC");

		int displayNameIndex = phoneCursor.getColumnIndex(Phone.DISPLAY_NAME);
		int phoneNumberIndex = phoneCursor.getColumnIndex(Phone.NUMBER);
		int contactIdIndex = phoneCursor.getColumnIndex(Phone.CONTACT_ID);
		
		// The array size is fixed from the row count; an empty result gives an empty cursor.
		data = new ContactObjectItem[phoneCursor.getCount()];
		for(int i=0;i<phoneCursor.getCount();i++){
			phoneCursor.moveToPosition(i);
			String phoneName = phoneCursor.getString(displayNameIndex);
			String phoneNumber = phoneCursor.getString(phoneNumberIndex);
			String contactId = phoneCursor.getString(contactIdIndex);
			
			data[i] = new ContactObjectItem();
			data[i].setName(phoneName);
			data[i].setNumber(phoneNumber);
			data[i].setContactId(contactId);
		}
		phoneCursor.close();
	}
	@Override
	public ContactObjectItem getItem() {
		return data[position];
	}

	@Override
	public boolean moveTo(int position) {
		if(position >= 0 && position <data.length) {
			this.position = position;
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int getCount() {
		return data.length;
	}

}
