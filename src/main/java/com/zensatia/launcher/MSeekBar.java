/*
 * SeekBar that, below LOLLIPOP, replaces its thumb and track with tinted copies of bundled
 * drawables. Colours come from the theme's colorControlNormal and colorControlActivated. On
 * LOLLIPOP and later it keeps the platform look. Every constructor calls applyTinting after super,
 * so the tint applies however the view is created.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class MSeekBar extends SeekBar {

	/**
	 * A negative attribute means that state must be absent. Only STATE_DISABLED, STATE_PRESSED and
	 * EMPTY_STATE are used here.
	 */
	static final int[] STATE_DISABLED = { -android.R.attr.state_enabled };
	static final int[] STATE_FOCUSED = { android.R.attr.state_focused };
	static final int[] STATE_ACTIVATED = { android.R.attr.state_activated };
	static final int[] STATE_PRESSED = { android.R.attr.state_pressed };
	static final int[] STATE_CHECKED = { android.R.attr.state_checked };
	static final int[] STATE_SELECTED = { android.R.attr.state_selected };
	static final int[] STATE_UNPRESSED_UNFOCUSED = {
			-android.R.attr.state_pressed, -android.R.attr.state_focused };
	static final int[] EMPTY_STATE = {};

	public MSeekBar(Context context) {
		super(context);
		applyTinting();
	}

	public MSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		applyTinting();
	}

	public MSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		applyTinting();
	}

	public MSeekBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		applyTinting();
	}

	private void applyTinting() {
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// thumb
			Drawable thumbDrawable = DrawableCompat.wrap(
					getResources().getDrawable(R.drawable.scrubber_control_material_anim).mutate());
			// mutate() gives this view its own drawable state, so tinting does not change other
			// users of the same resource.
			DrawableCompat.setTintList(thumbDrawable, getMThumbTintList());
			this.setThumb(thumbDrawable);
			
			// track
			LayerDrawable trackDrawable = (LayerDrawable) 
					((LayerDrawable) getResources().getDrawable(
							R.drawable.scrubber_progress_horizontal_material)).mutate();
			// The background and secondary-progress layers get the faded normal colour; the
			// progress layer gets the activated colour.
			DrawableCompat.setTintList(
					DrawableCompat.wrap(trackDrawable
					.findDrawableByLayerId(android.R.id.background)), getMBackgroundTintList());
			
			DrawableCompat.setTintList(
					DrawableCompat.wrap(trackDrawable
					.findDrawableByLayerId(android.R.id.secondaryProgress)), getMSecondaryProgressTintList());
			
			DrawableCompat.setTintList(
					DrawableCompat.wrap(trackDrawable
					.findDrawableByLayerId(android.R.id.progress)), getMProgressTintList());
			
			setProgressDrawable(trackDrawable);
			// The same layer drawable also serves as the indeterminate drawable.
			setIndeterminateDrawable(trackDrawable);
		}
	}
	
	private ColorStateList getMThumbTintList(){
		// ColorStateList uses the first spec that matches, so disabled is checked before pressed.
		// EMPTY_STATE is last because it matches every state.
		int[][] states = new int[3][];
		int[] colors = new int[3];
		states[0] = STATE_DISABLED;
		colors[0] = getDisabledThemeAttrColor(getContext(), R.attr.colorControlNormal);
		states[1] = STATE_PRESSED;
		colors[1] = getThemeAttrColor(getContext(), R.attr.colorControlActivated);
		states[2] = EMPTY_STATE;
		colors[2] = getThemeAttrColor(getContext(), R.attr.colorControlActivated);
		return new ColorStateList(states, colors);
	}
	
	private ColorStateList getMBackgroundTintList(){
		int[][] states = new int[1][];
		int[] colors = new int[1];
		states[0] = EMPTY_STATE;
		colors[0] = getDisabledThemeAttrColor(getContext(), R.attr.colorControlNormal);
		return new ColorStateList(states, colors);
	}
	
	private ColorStateList getMSecondaryProgressTintList(){
		int[][] states = new int[1][];
		int[] colors = new int[1];
		states[0] = EMPTY_STATE;
		colors[0] = getDisabledThemeAttrColor(getContext(), R.attr.colorControlNormal);
		return new ColorStateList(states, colors);
	}
	
	private ColorStateList getMProgressTintList(){
		int[][] states = new int[1][];
		int[] colors = new int[1];
		states[0] = EMPTY_STATE;
		colors[0] = getThemeAttrColor(getContext(), R.attr.colorControlActivated);
		return new ColorStateList(states, colors);
	}

	/** The theme's colour for attr. */
	private static int getThemeAttrColor(Context context, int attr) {
		TypedArray a = context.obtainStyledAttributes(new int[] { attr });
		try {
			// A missing theme attribute gives colour 0, which is fully transparent.
			return a.getColor(0, 0);
		} finally {
			a.recycle();
		}
	}

	/** The theme's colour for attr, faded by the theme's disabledAlpha. */
	private static int getDisabledThemeAttrColor(Context context, int attr) {
		TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.disabledAlpha });
		float alpha = a.getFloat(0, 0.5f);
		a.recycle();
		int color = getThemeAttrColor(context, attr);
		// Keeps the RGB and scales the alpha by disabledAlpha, which defaults to 0.5. For example,
		// alpha 255 × 0.5 = 127.5, rounds to 128, and becomes 0x80 in the top byte.
		return (color & 0x00ffffff) | (Math.round(Color.alpha(color) * alpha) << 24);
	}
}
