/*
 * Dialog preference that chooses grid rows and columns with two seek bars over minValue..maxValue.
 * The value is stored as two ints under key + "_rows" and key + "_columns", plus a string such as
 * "4 x 5" under the key itself. The default comes from android:defaultValue in that same "R x C"
 * form.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zensatia.launcher.settings.MaterialDialogPreference;

public class GridPickerPreference extends MaterialDialogPreference implements SeekBar.OnSeekBarChangeListener{

	private int rows = 0;
	private int columns = 0;
	private int maxValue = 0;
	private int minValue = 0;
	private String defaultValue;
	
	private SeekBar rowsSeekBar;
	private SeekBar columnsSeekBar;
	private TextView rowsDescText;
	private TextView columnsDescText;
	
	public GridPickerPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		String ns = "http://schemas.android.com/apk/res/android";
		// defaultValue is read as a resource reference and resolved with getString, so it must
		// point to a string resource.
		int defId = attrs.getAttributeResourceValue(ns, "defaultValue", 0);
		defaultValue = context.getString(defId);
		parseDefaultValue();
		
		maxValue = Integer.valueOf(
				context.getString(attrs.getAttributeResourceValue(ns, "max", 100)));
		// The minimum comes from the android:text string resource; if it is missing or not a
		// number, minValue stays 0.
		try {
			minValue = Integer.valueOf(
					context.getString(attrs.getAttributeResourceValue(ns, "text", 0)));
		}catch(Exception e) { }
		
		setDialogLayoutResource(R.layout.gridpicker_preference);
	}
	
	@Override
	protected void onBindDialogView(View view) {
		super.onBindDialogView(view);
		rowsDescText = (TextView) view.findViewById(R.id.desc_rows);
		columnsDescText = (TextView) view.findViewById(R.id.desc_columns);
		rowsSeekBar = (SeekBar) view.findViewById(R.id.seekbar_rows);
		columnsSeekBar = (SeekBar) view.findViewById(R.id.seekbar_columns);
		rowsSeekBar.setOnSeekBarChangeListener(this);
		// Seek bars run from 0 and are offset by minValue. For example, with min 3 and max 8 the
		// maximum progress is 5, and 4 rows is progress 1.
		rowsSeekBar.setMax(maxValue - minValue);
		columnsSeekBar.setOnSeekBarChangeListener(this);
		columnsSeekBar.setMax(maxValue - minValue);
		
		// restore
		rowsSeekBar.setProgress(rows - minValue);
		// Called directly so the labels are filled even when setProgress leaves progress unchanged
		// and the listener does not fire.
		onProgressChanged(rowsSeekBar, rows - minValue, true);
		columnsSeekBar.setProgress(columns - minValue);
		onProgressChanged(columnsSeekBar, columns - minValue, true);
	}

	@Override
	protected void onSetInitialValue(boolean restoreValue, Object defaultValue) {
		super.onSetInitialValue(restoreValue, defaultValue);
		if (restoreValue) {
			// Restores from the two int keys, falling back to minValue for each.
			rows = getSharedPreferences().getInt(getKey() + "_rows", minValue);
			columns = getSharedPreferences().getInt(getKey() + "_columns",
					minValue);
		} else {
			parseDefaultValue();
		}
	}
	
	/**
	 * Splits on 'x' and trims, so "4 x 5" gives rows 4 and columns 5; a string without an 'x' has
	 * no second part.
	 */
	private void parseDefaultValue(){
		String[] nums = defaultValue.split("x");
		rows = Integer.valueOf(nums[0].trim());
		columns = Integer.valueOf(nums[1].trim());
	}

	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);
		if (positiveResult) {
			rows = rowsSeekBar.getProgress() + minValue;
			columns = columnsSeekBar.getProgress() + minValue;
			
			// Builds the same "R x C" form that parseDefaultValue reads.
			String data = String.valueOf(rows) + " x " + String.valueOf(columns);
			// The ints and the string are written only when persisting is on and the change
			// listener accepts the new value.
			if (shouldPersist() && callChangeListener(data)) {
				SharedPreferences.Editor editor = getEditor();
				editor.putInt(getKey() + "_rows", rows);
				editor.putInt(getKey() + "_columns", columns);
				editor.commit();
				persistString(data);
			}
		}
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Any seek bar other than the rows one updates the columns label.
		if (rowsSeekBar == seekBar) {
			rowsDescText.setText(getContext().getString(R.string.grid_rows)+" " + (minValue + progress));
		} else {
			columnsDescText.setText(getContext().getString(R.string.grid_columns)+" " + (minValue + progress));
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
	
}
