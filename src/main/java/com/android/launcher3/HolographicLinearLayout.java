/*
 * Linear layout whose icon child gets held-down outline states from a HoloOutlineHelper and
 * follows the layout's drawable state. The icon's id comes from a styled attribute, and the icon
 * is looked up on first draw.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.zensatia.launcher.PreferenceStyleables;

public class HolographicLinearLayout extends LinearLayout {
  private final HoloOutlineHelper holoEffect;
  private int iconResId;
  private ImageView iconView;

  public HolographicLinearLayout(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    TypedArray a = context.obtainStyledAttributes(attrs, PreferenceStyleables.HolographicLinearLayout, defStyle, 0);
    // Index 0 of the HolographicLinearLayout styleable; -1 when the attribute is absent.
    iconResId = a.getResourceId(0, -1);
    a.recycle();
    // A ViewGroup skips onDraw by default; without this the icon lookup and outline generation in
    // onDraw would never run.
    setWillNotDraw(false);
    holoEffect = new HoloOutlineHelper(context);
  }

  public HolographicLinearLayout(Context context) {
    this(context, null);
  }

  public HolographicLinearLayout(Context context, AttributeSet attrs){
    this(context, attrs, 0);
  }

  /**
   * Pushes the layout's drawable state into the icon's StateListDrawable, so the icon shows
   * pressed when the layout is pressed. This does nothing until onDraw has found iconView.
   */
  @Override
  protected void drawableStateChanged(){
    super.drawableStateChanged();
    if(null != iconView){
      Drawable drawable = iconView.getDrawable();
      if(drawable instanceof StateListDrawable){
        StateListDrawable listDrawable = (StateListDrawable) drawable;
        listDrawable.setState(getDrawableState());
      }
    }
  }

  /**
   * invalidate forces onDraw, which regenerates the outline states just discarded.
   */
  void invalidateHoloIcon(){
    holoEffect.invalidatePressedStates(iconView);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas){
    super.onDraw(canvas);
    if(null == iconView){
      // Looked up lazily on first draw, when the children are in place.
      iconView = (ImageView) findViewById(iconResId);
    }
    holoEffect.generatePressedStates(iconView);
  }
}
