/*
 * Image view that builds its held-down outline state after each draw through a HoloOutlineHelper;
 * invalidateHolo discards that state so it can be built again.
 */
package com.android.launcher3;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

public class HolographicImageView extends ImageView {

  private final HoloOutlineHelper holoEffect;

  public HolographicImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    holoEffect = new HoloOutlineHelper(context);
  }

  public HolographicImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HolographicImageView(Context context) {
    this(context, null);
  }

  public void invalidateHolo(){
    holoEffect.invalidatePressedStates(this);
  }

  @Override
  protected void onDraw(Canvas canvas){
    super.onDraw(canvas);
    // Generated after the normal draw, so the outline is built from the current image.
    holoEffect.generatePressedStates(this);
  }
}
