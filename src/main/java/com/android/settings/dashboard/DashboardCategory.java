/*
 * Groups dashboard tiles under a title, given either as a string resource or as text.
 */
package com.android.settings.dashboard;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.List;

/**
 * A titled group of dashboard tiles.
 */
public class DashboardCategory {
    public long id = -1;
    public int titleRes;
    public CharSequence title;
    public List<DashboardTile> tiles = new ArrayList<DashboardTile>();

    public void addTile(DashboardTile tile) {
        tiles.add(tile);
    }

    public CharSequence getTitle(Resources res) {
        // A nonzero titleRes takes priority over the title text.
        return titleRes != 0 ? res.getText(titleRes) : title;
    }
}
