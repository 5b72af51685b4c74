/*
 * Persists an int colour through the Preference store. A click opens a dialog that lists COLORS by
 * hex code, and the index of the chosen row picks the entry that setColor stores once the change
 * listener agrees.
 */
package com.android.colorpicker;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;
import android.preference.Preference;

/**
 * A Preference that stores an int colour. A click offers a palette; setColor(int) sets the colour.
 */
public class ColorPickerPreference extends Preference implements DialogInterface.OnClickListener {
	private static final int[] COLORS = { Color.WHITE, Color.BLACK, 0xFFE53935, 0xFF3F51B5,
			0xFFFF4081, 0xFF4CAF50, Color.GRAY };

	public ColorPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setColor(int color) {
		// When the change listener rejects the value, nothing is stored and no change is notified.
		if (callChangeListener(color)) {
			persistInt(color);
			notifyChanged();
		}
	}

	@Override
	protected void onClick() {
		String[] names = new String[COLORS.length];
		for (int i = 0; i < COLORS.length; i++) {
			// Masking with 0xFFFFFF drops the alpha byte, so Color.WHITE shows as #FFFFFF; the row
			// order matches COLORS, so `which` maps back to the same colour.
			names[i] = String.format("#%06X", COLORS[i] & 0xFFFFFF);
		}
		new AlertDialog.Builder(getContext()).setTitle(getTitle()).setItems(names, this).show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		setColor(COLORS[which]);
	}
}
