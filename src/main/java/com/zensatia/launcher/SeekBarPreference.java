/*
 * A dialog preference that edits an integer with a seek bar whose range is shifted by an offset:
 * the bar runs from 0 to max minus offset, and the shown and stored value is progress plus offset.
 * The default, max and offset come from android-namespace XML attributes, currentValue follows the
 * bar, and the value is persisted and reported only when the dialog closes positively.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.zensatia.launcher.settings.MaterialDialogPreference;

public class SeekBarPreference extends MaterialDialogPreference implements SeekBar.OnSeekBarChangeListener {

	private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

	private SeekBar seekBar;
    private TextView valueText;

	private Context context;
	
	private String dialogMessage;
	
	private int maxValue;
	private int currentValue = 0;
	private int defaultValue;
	private int offset = 0;

	public SeekBarPreference(Context context, AttributeSet attrs) {
		super(context,attrs); 
		this.context = context;

		dialogMessage = attrs.getAttributeValue(SeekBarPreference.ANDROID_NS, "dialogMessage");
		if(dialogMessage == null) dialogMessage = "";

		// defaultValue must be a reference to a string resource holding an integer, which is
		// parsed here.
		defaultValue = Integer.valueOf(context.getString(attrs.getAttributeResourceValue(SeekBarPreference.ANDROID_NS, "defaultValue", 0)));
		// max is 100 when the attribute is absent.
		maxValue = attrs.getAttributeIntValue(SeekBarPreference.ANDROID_NS,"max",100);
		
		// The "text" attribute holds the offset added to the seek bar progress
		String offsetText = attrs.getAttributeValue(SeekBarPreference.ANDROID_NS,"text");
		
		if(offsetText!=null) {
			try {
				// Text that is not an integer leaves the offset at 0.
				offset = Integer.valueOf(offsetText);
			} catch(Exception e) {}
		}
		
		currentValue = defaultValue;
	}

	@Override 
	protected View onCreateDialogView() {
		LinearLayout.LayoutParams params;
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setPadding(15,6,15,6);

        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		
        valueText = new TextView(context);
        valueText.setGravity(Gravity.CENTER_HORIZONTAL);
        valueText.setTextSize(20);
        valueText.setPadding(0,0,0,6);
        layout.addView(valueText, params);
		
		seekBar = new MSeekBar(context);
		seekBar.setOnSeekBarChangeListener(this);
		
	        layout.addView(seekBar, params);
		// Example: max 100 and offset 10 give a bar from 0 to 90; a stored 35 sets progress 25.
		seekBar.setMax(maxValue - offset);
		if (shouldPersist()) {
			currentValue = getPersistedInt(defaultValue);
		} 
		seekBar.setProgress(currentValue - offset);
		// Called directly so the label is filled even when setProgress triggers no change
		// callback; valueText must already exist, which is why it is created above.
		onProgressChanged(seekBar,currentValue - offset,false);
		return layout;
	}
	
	@Override 
    protected void onBindDialogView(View v) {
		super.onBindDialogView(v);
		// Reapplied on every bind so a reopened dialog shows currentValue.
		seekBar.setMax(maxValue - offset);
		seekBar.setProgress(currentValue - offset);
	}
	
	@Override 
	protected void onSetInitialValue(boolean restore, Object defaultValue) { 
		super.onSetInitialValue(restore, defaultValue);
	    if(restore) {
	    	if (shouldPersist()) {
	    		currentValue = getPersistedInt(this.defaultValue);
	    	} else {
	    		currentValue = this.defaultValue;
	    	}	    	
	    } else {
	    	// Without restore, the framework-supplied default object is used, so it must be an
	    	// Integer.
	    	currentValue=(Integer)defaultValue;
	    }
	} 
	
	@Override
	protected void onDialogClosed(boolean positiveResult) {
		super.onDialogClosed(positiveResult);

	    if(positiveResult) {
	    	// Only a positive close stores and reports the value; progress 25 with offset 10
	    	// becomes 35. Persisting happens before the change listener is called, and the
	    	// listener's return value is ignored.
	    	int newValue = seekBar.getProgress() + offset;
	    	
	    	if(shouldPersist()) {
	    		persistInt(newValue);
	    	}
	    	
	    	callChangeListener(newValue);
	    }
	}

	public void onProgressChanged(SeekBar seek, int newValue, boolean fromTouch) {
        String t = String.valueOf(newValue + offset);
        // The message is appended with no separator, so 35 and "%" display as "35%".
        valueText.setText(t + dialogMessage);
	    currentValue = newValue + offset;
	}

	public void onStartTrackingTouch(SeekBar seek) {}
	public void onStopTrackingTouch(SeekBar seek) {}
}
