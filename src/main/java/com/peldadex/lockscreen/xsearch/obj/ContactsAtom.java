/*
 * Represents a contact in search results: both the phone number and the name are indexed, and
 * getIntent calls the number. match follows AppAtom's steps but edits the weights map directly.
 * equals treats contacts with the same name and number as equal.
 */
package com.peldadex.lockscreen.xsearch.obj;

import android.content.Intent;
import android.net.Uri;

import com.peldadex.lockscreen.xsearch.filter.Weight;
import com.peldadex.lockscreen.xsearch.match.Index;
import com.peldadex.lockscreen.xsearch.match.MatchHelper;

import java.util.ArrayList;

import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

public class ContactsAtom extends Atom {

	private String photoId = null;
	private String number;
	private String contactId;

	public ContactsAtom() {

	}

	@Override
	public boolean equals(Object o) {
		boolean flag = true;
		if (o != this) {
			if (o instanceof ContactsAtom) {
				ContactsAtom atom = (ContactsAtom) o;
				// Only name and number are compared; photo and contact IDs are ignored.
				if (!this.getName().equals(atom.getName())
						|| !this.getNumber().equals(atom.getNumber())) {
					flag = false;
				}
			} else {
				flag = false;
			}
		} else {
			return flag;
		}
		return flag;
	}

	public String getContactId() {
		return contactId;
	}

	/*
	 * 对外提供的联系人默认动作
	 */
	@Override
	public Intent getIntent() {
		// ACTION_CALL starts the call directly rather than opening the dialer.
		Intent i = new Intent(Intent.ACTION_CALL);
		Uri data = Uri.parse("tel:" + number);
		i.setData(data);
		return i;
	}

	public String getNumber() {
		return number;
	}

	public String getPhotoId() {
		return photoId;
	}

	/*
	 * 初始化此model的匹配索引对象 (联系人Atom模型只有号码和姓名两部分可配备匹配准则)
	 */
	@Override
	public void initMatchIndexes() {
		matchIndexes = new ArrayList<Index>();
		try {
			// The number index is tried first with default weight 1, so a query hitting both is
			// reported as a number hit. A null number yields a null Index, which match skips.
			matchIndexes.add(Index.create(number,1));
			matchIndexes.add(Index.create(getName(),0));
		} catch (BadHanyuPinyinOutputFormatCombination e) {
			e.printStackTrace();
		}
	}

	@Override
	public Index match(String query) {
		// A blank query returns before the old Match weight is removed, so the previous score
		// remains.
		if (query == null || query.trim().length() == 0) {
			return null;
		}
		weights.remove(Weight.Type.Match);
		//遍历Atom模型的所有可用的Index对象,当发现有匹配的Index时则返回,并初始化MatchedIndex,
		for (Index index : matchIndexes) {
			if (index == null) {
				continue;
			}
			index.reset();
			if (MatchHelper.match(index, query)) {
				setMatchedIndex(index);
				weights.put(Weight.Type.Match, index);
				return index;
			}
		}
		return null;
	}

	public void setContactId(String contactId) {
		this.contactId = contactId;
	}

	public void setNumber(String number) {
		this.number = number;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}
}
