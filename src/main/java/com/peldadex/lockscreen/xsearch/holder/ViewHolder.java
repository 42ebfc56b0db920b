/*
 * Caches the icon, name and number views of one list row.
 */
package com.peldadex.lockscreen.xsearch.holder;

import android.widget.ImageView;
import android.widget.TextView;

public class ViewHolder {

	public ImageView icon;
	public TextView name;
	public TextView number;
}
