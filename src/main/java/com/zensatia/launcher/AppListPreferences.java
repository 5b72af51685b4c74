/*
 * Typed getters and setters over the private SharedPreferences file "ChildViews", storing a
 * per-child long index and four string values; a missing key reads back as 0 or an empty string.
 */
package com.zensatia.launcher;

import android.content.Context;

public class AppListPreferences extends PreferenceStore {

	public AppListPreferences(Context context) {
		super(context);
		// With a null context, prefs is not assigned here.
		if(context != null) {
			prefs = context.getSharedPreferences("ChildViews", Context.MODE_PRIVATE);
		}
	}

	public long getIconIndex(final long childId) {
		// Keys are built as "i_" plus the id, so child 5 uses key "i_5".
		return getLong("i_" + childId, 0L);
	}

	public void setIconIndex(final long childId, final long index) {
		putLong("i_" + childId, index);
	}

	public String getAppList() {
		return getString("app_list", "");
	}

	public void setAppList(String value) {
		putString("app_list", value);
	}
    public String getAppListUsername() {
		return getString("app_list_username", "");
	}

	public void setAppListUsername(String value) {
		putString("app_list_username", value);
	}
	
	public String getAppListNum() {
		return getString("app_list_num", "");
	}

	public void setAppListNum(String value) {
		putString("app_list_num", value);
	}

	public String getAppListNumS() {
		return getString("app_list_num_s", "");
	}

	public void setAppListNumS(String value) {
		putString("app_list_num_s", value);
	}

}
