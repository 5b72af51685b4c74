/*
 * Drop target that appears during a drag only when the drag comes from AppsCustomizePagedView and
 * the item is not a folder. While hovered it cross-fades its transition drawable and switches to
 * the hover text colour. Dropping an AppInfo starts an edit of that item, and acceptDrop still
 * returns false.
 */
package com.android.launcher3;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.zensatia.launcher.R;

public class EditDropTarget extends ButtonDropTarget {

  private ColorStateList textColors;

  private TransitionDrawable transitionDrawable;


  public EditDropTarget(Context context, AttributeSet attrs) {
      this(context, attrs, 0);
  }

  public EditDropTarget(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();

    // Keeps the original colours so drag start and drag exit can undo the hover tint.
    this.textColors = this.getTextColors();
    hoverColor = this.getResources().getColor(R.color.edit_target_hover_tint);
    transitionDrawable = (TransitionDrawable) this.getCurrentDrawable();
    if(null != transitionDrawable){
      transitionDrawable.setCrossFadeEnabled(true);
    }

    // Orientation 2 is Configuration.ORIENTATION_LANDSCAPE; on non-large landscape screens the
    // label is cleared and only the drawable shows.
    int n = this.getResources().getConfiguration().orientation;
    if(n == 2 && !LauncherAppState.getInstance().isScreenLarge())
    {
      this.setText("");
    }
  }

  private boolean canEditItem(DragSource dragSource, Object itemInfo){
    if(dragSource instanceof AppsCustomizePagedView && !(itemInfo instanceof FolderInfo)){
          return true;
    }else{
          return false;
    }
  }

  /**
   * Starts editing from within acceptDrop for AppInfo items. It clears deferDragViewCleanup and
   * returns false, reporting the drop as not accepted.
   */
  @Override
  public boolean acceptDrop(DragObject dragObject) {
    if(dragObject.dragInfo instanceof AppInfo){
      launcher.startEdit(launcher.getEditContext().editTarget, (ItemInfo)dragObject.dragInfo);
    }
    dragObject.deferDragViewCleanup = false;
    return false;
  }

  @Override
  public void onDragStart(DragSource dragSource, Object itemInfo, int dragAction) {
      final boolean canMove = canEditItem(dragSource, itemInfo);
      active = canMove;

      transitionDrawable.resetTransition();
      setTextColor(textColors);

      // Shows or hides the whole parent container rather than just this button, depending on
      // whether the dragged item can be edited.
      ViewGroup parent = (ViewGroup) getParent();
      parent.setVisibility(canMove ? View.VISIBLE : View.GONE);

  }

  @Override
  public void onDragEnd() {
      super.onDragEnd();
      active = false;
  }

  @Override
  public void onDragEnter(DragObject dragObject) {
    super.onDragEnter(dragObject);
    transitionDrawable.startTransition(transitionDuration);
    setTextColor(hoverColor);
  }

  @Override
  public void onDragExit(DragObject dragObject) {
    super.onDragExit(dragObject);
    // After a completed drag the hover look is left in place; it is reset only when the drag
    // merely leaves the target.
    if(!dragObject.dragComplete){
      transitionDrawable.resetTransition();
      setTextColor(textColors);
    }

  }

}
