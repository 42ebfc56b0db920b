/*
 * Maps the configured locale's country code to a flag: CN or TW give ENV_ZH, and every other
 * country gives ENV_EN.
 */
package com.peldadex.lockscreen.utils;

import android.content.Context;

public class LanguageUtil {

	/**
	 * China (CN, TW)
	 */
	public final static int ENV_ZH = 1000;

	/**
	 * other countries
	 */
	public final static int ENV_EN = 1001;

	public static int getLocalLanguage(Context context) {

		int flag;
		String countryLocal = context.getResources().getConfiguration().locale
				.getCountry();

		if (countryLocal.equals("CN") || countryLocal.equals("TW")) {

			flag = ENV_ZH;
		} else {

			flag = ENV_EN;
		}

		return flag;
	}

}
