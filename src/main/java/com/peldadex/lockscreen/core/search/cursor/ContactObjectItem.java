/*
 * Plain holder, filled through setters, for one row of contact search results. Nothing is checked,
 * and each field stays null until it is set.
 */
package com.peldadex.lockscreen.core.search.cursor;

import com.peldadex.lockscreen.core.search.match.ChineseDigitsMatch;

/**
 * One phone number of a contact.
 */
public class ContactObjectItem extends ObjectItem {
	private String name;
	private String number;
	private String contactId;
	/**
	 * A ChineseDigitsMatch result for the name; null until set, since nothing here fills it.
	 */
	private ChineseDigitsMatch.ChineseDigitsMatchResult nameMatchResult;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getNumber() {
		return number;
	}
	public void setNumber(String number) {
		this.number = number;
	}
	public String getContactId() {
		return contactId;
	}
	public void setContactId(String contactId) {
		this.contactId = contactId;
	}
	public ChineseDigitsMatch.ChineseDigitsMatchResult getNameMatchResult() {
		return nameMatchResult;
	}
	public void setNameMatchResult(ChineseDigitsMatch.ChineseDigitsMatchResult nameMatchResult) {
		this.nameMatchResult = nameMatchResult;
	}
}
