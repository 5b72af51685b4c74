/*
 * Replaces ListPreference's platform dialog with an appcompat one. showDialog resets the result to
 * negative, builds and shows the dialog, and makes the preference its dismiss listener. onClick
 * turns a row tap into a stored value.
 */
package com.zensatia.launcher.settings;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.preference.ListPreference;
import android.support.v7.app.AlertDialog;
import android.util.AttributeSet;

/**
 * A ListPreference whose dialog is an appcompat AlertDialog: createDialogBuilder makes the builder
 * and prepareDialogBuilder fills it. Tapping an entry stores its value and closes the dialog.
 */
public class MListPreference extends ListPreference {

	public MListPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Subclasses can override this to supply a different builder. showDialog always passes the
	 * builder through prepareDialogBuilder.
	 */
	protected AlertDialog.Builder createDialogBuilder() {
		return new AlertDialog.Builder(getContext());
	}

	/**
	 * The checked row comes from findIndexOfValue, which gives -1 when the current value matches
	 * no entry, so nothing is checked.
	 */
	protected void prepareDialogBuilder(AlertDialog.Builder builder) {
		builder.setTitle(getDialogTitle())
				.setSingleChoiceItems(getEntries(), findIndexOfValue(getValue()), this)
				.setNegativeButton(getNegativeButtonText(), this);
	}

	@Override
	protected void showDialog(Bundle state) {
		// Until an entry is tapped, the dialog counts as cancelled when it closes.
		super.onClick(null, DialogInterface.BUTTON_NEGATIVE);
		AlertDialog.Builder builder = createDialogBuilder();
		prepareDialogBuilder(builder);
		AlertDialog dialog = builder.create();
		// The preference itself handles the dismiss, so ListPreference's own dismiss handling
		// still runs.
		dialog.setOnDismissListener(this);
		dialog.show();
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		super.onClick(dialog, which);
		// Row taps give an index of 0 or more. The negative button gives a negative constant and
		// only reaches super.
		if (which >= 0) {
			String value = getEntryValues()[which].toString();
			// The value is stored only if the change listener accepts it, but the dialog closes
			// either way.
			if (callChangeListener(value)) {
				setValue(value);
			}
			dialog.dismiss();
		}
	}
}
