/*
 * Folder-name text field that, when the back key reaches it before the input method, tells its
 * Folder or DrawerFolder that name editing is done.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

public class FolderEditText extends EditText {
  private View folderView;

  public FolderEditText(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public FolderEditText(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public FolderEditText(Context context) {
    super(context);
  }

  public void setFolder(View folder) {
    folderView = folder;
  }

  @Override
  public boolean onKeyPreIme(int keyCode, KeyEvent event) {
    // Uses the event's own key code rather than the keyCode parameter.
    int keyCode2 = event.getKeyCode();
    if (keyCode2 == KeyEvent.KEYCODE_BACK) {
      if (folderView instanceof Folder) {
        ((Folder) folderView).doneEditingFolderName(true);
      } else if(folderView instanceof DrawerFolder) {
        ((DrawerFolder) folderView).doneEditingFolderName(true);
      }
    }
    // Always passes the event on, so the input method still sees the back key after the folder is
    // notified.
    return super.onKeyPreIme(keyCode, event);
  }
}
