/*
 * Popup type codes: set a new password, or check the stored one.
 */
package com.peldadex.lockscreen.popup;

public interface PassPupupConstants {

	public int PASS_SET = 0;
	public int PASS_ACCESS = 1;

}
