/*
 * List preference whose dialog shows one drawable beside each entry. The constructor turns a
 * string array of icon paths into drawable ids by file name, and prepareDialogBuilder passes those
 * ids, the entries and the current selection to IconListAdapter.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.zensatia.launcher.settings.MListPreference;

public class IconListPreference extends MListPreference {

	private int[] iconResIds = null;

	Context context;
	
	public IconListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray attributes = context.obtainStyledAttributes(attrs,
				PreferenceStyleables.IconListPreference);
		// The icon array is the styleable's only attribute, at index 0.
		int iconArrayResId = attributes.getResourceId(0, -1);

		String[] iconArray = context.getResources().getStringArray(
				iconArrayResId);
		// Each path is cut to the text between the last '/' and the last '.', so
		// "res/drawable/ic_a.png" becomes "ic_a", then looked up as a drawable in this package.
		// Empty entries get id 0.
		iconResIds = new int[iconArray.length];
		for (int i = 0; i < iconArray.length; i++) {
			if (!TextUtils.isEmpty(iconArray[i])) {
				iconArray[i] = iconArray[i].substring(
						iconArray[i].lastIndexOf('/') + 1,
						iconArray[i].lastIndexOf('.'));
				iconResIds[i] = context.getResources().getIdentifier(
						iconArray[i], "drawable", context.getPackageName());
			} else {
				iconResIds[i] = 0;
			}
		}
		attributes.recycle();
	}

	@Override
	protected void prepareDialogBuilder(android.support.v7.app.AlertDialog.Builder builder) {
		// The current value is read from preferences, with "1" as the fallback, and mapped to its
		// index so the adapter can mark that row.
		int index = findIndexOfValue(getSharedPreferences().getString(getKey(), "1"));
		builder.setAdapter(new IconListAdapter(this, getContext(),
				R.layout.icon_listview_item, getEntries(), iconResIds, index),  this);
		super.prepareDialogBuilder(builder);
	}

	@Override
	protected android.support.v7.app.AlertDialog.Builder createDialogBuilder() {
		// The dialog builder uses the AppCompat alert dialog theme.
		return new android.support.v7.app.AlertDialog.Builder(getContext(), R.style.Theme_AppCompat_Dialog_Alert);
	}
}
