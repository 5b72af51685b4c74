package com.zensatia.launcher;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * SeekBar that tints its own thumb and track below Lollipop; on Lollipop and later the platform
 * drawables are left as they are.
 */
public class MSeekBar extends SeekBar {

	/**
	 * A negative attribute means the state must be absent.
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
		// Runs from every constructor.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			// thumb
			Drawable thumbDrawable = android.support.v4.b.a.a.c(
					getResources().getDrawable(R.drawable.scrubber_control_material_anim).mutate());
			android.support.v4.b.a.a.a(thumbDrawable, getMThumbTintList());
			this.setThumb(thumbDrawable);
			
			// track
			LayerDrawable trackDrawable = (LayerDrawable) 
					((LayerDrawable) getResources().getDrawable(
							R.drawable.scrubber_progress_horizontal_material)).mutate();
			android.support.v4.b.a.a.a(
					android.support.v4.b.a.a.c(trackDrawable
					.findDrawableByLayerId(android.R.id.background)), getMBackgroundTintList());
			
			android.support.v4.b.a.a.a(
					android.support.v4.b.a.a.c(trackDrawable
					.findDrawableByLayerId(android.R.id.secondaryProgress)), getMSecondaryProgressTintList());
			
			android.support.v4.b.a.a.a(
					android.support.v4.b.a.a.c(trackDrawable
					.findDrawableByLayerId(android.R.id.progress)), getMProgressTintList());
			
			setProgressDrawable(trackDrawable);
			// The same layered drawable is used as the indeterminate drawable.
			setIndeterminateDrawable(trackDrawable);
		}
	}
	
	/**
	 * ColorStateList uses the first entry that matches, so disabled and pressed must come before
	 * EMPTY_STATE, which matches any state.
	 */
	private ColorStateList getMThumbTintList(){
		int[][] states = new int[3][];
		int[] colors = new int[3];
		states[0] = STATE_DISABLED;
		colors[0] = android.support.v7.internal.widget.ak.c(getContext(), R.attr.colorControlNormal);
		states[1] = STATE_PRESSED;
		colors[1] = android.support.v7.internal.widget.ak.a(getContext(), R.attr.colorControlActivated);
		states[2] = EMPTY_STATE;
		colors[2] = android.support.v7.internal.widget.ak.a(getContext(), R.attr.colorControlActivated);
		return new ColorStateList(states, colors);
	}
	
	/**
	 * Background and secondary progress use colorControlNormal; progress uses
	 * colorControlActivated.
	 */
	private ColorStateList getMBackgroundTintList(){
		int[][] states = new int[1][];
		int[] colors = new int[1];
		states[0] = EMPTY_STATE;
		colors[0] = android.support.v7.internal.widget.ak.c(getContext(), R.attr.colorControlNormal);
		return new ColorStateList(states, colors);
	}
	
	private ColorStateList getMSecondaryProgressTintList(){
		int[][] states = new int[1][];
		int[] colors = new int[1];
		states[0] = EMPTY_STATE;
		colors[0] = android.support.v7.internal.widget.ak.c(getContext(), R.attr.colorControlNormal);
		return new ColorStateList(states, colors);
	}
	
	private ColorStateList getMProgressTintList(){
		int[][] states = new int[1][];
		int[] colors = new int[1];
		states[0] = EMPTY_STATE;
		colors[0] = android.support.v7.internal.widget.ak.a(getContext(), R.attr.colorControlActivated);
		return new ColorStateList(states, colors);
	}
}
