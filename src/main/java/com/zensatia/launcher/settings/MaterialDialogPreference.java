/*
 * Adds no behaviour to DialogPreference. It only passes the context and XML attributes through,
 * giving its subclasses a shared base type.
 */
package com.zensatia.launcher.settings;

import android.content.Context;
import android.preference.DialogPreference;
import android.util.AttributeSet;

/**
 * The dialog preference that SeekBarPreference and GridPickerPreference build on.
 */
public class MaterialDialogPreference extends DialogPreference {

	public MaterialDialogPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
