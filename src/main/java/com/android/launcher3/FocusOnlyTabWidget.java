/*
 * Tab widget that forwards focus it gains itself to whichever child tab is currently selected,
 * with helpers to find that tab and a tab's index.
 */
package com.android.launcher3;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabWidget;

/**
 * A TabWidget that passes the focus it receives on to the selected tab.
 */
public class FocusOnlyTabWidget extends TabWidget{
  public FocusOnlyTabWidget(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
  }

  public FocusOnlyTabWidget(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * Scans the tabs in order and returns the first selected one, or null if none is selected.
   */
  public View getSelectedTab() {
    int i = 0;
    int n = getTabCount();
    for(i = 0; i < n; ++i){
      View child = getChildTabViewAt(i);
      if(child.isSelected()){  return child;  }
    }
    return null;
  }

  /**
   * Compares by identity and returns -1 when the view is not one of the tabs.
   */
  public int getTabIndex(View tab){
    int i = 0;
    int n = getTabCount();
    for(i = 0; i < n; ++i){
      if(getChildTabViewAt(i) == tab) return i;
    }
    return -1;
  }

  @Override
  public void onFocusChange(View v, boolean hasFocus) {
    // Reacts only when the widget itself gains focus and has at least one tab.
    if(v == this && hasFocus && getTabCount() > 0){
      View selectedTab = getSelectedTab();
      selectedTab.requestFocus();
    }
  }
}
