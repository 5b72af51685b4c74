package com.zensatia.launcher;

/**
 * Attribute arrays for obtainStyledAttributes, each sorted by attribute id.
 */
public class PreferenceStyleables {
	/** IconListPreference's icon array (index 0). */
	public static final int[] IconListPreference = { R.attr.entryIcons };
	/** A dashboard category or tile: 0 icon, 1 id, 2 title, 3 summary, 4 fragment. */
	public static final int[] sPreferenceHeader = {
		android.R.attr.icon, android.R.attr.id, android.R.attr.title, android.R.attr.summary,
		android.R.attr.fragment,
	};
}
