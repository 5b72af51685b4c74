package com.android.settings.dashboard;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

/**
 * One tile of the dashboard, as read from res/xml/dashboard_categories.xml.
 */
public class DashboardTile {
    public long id = -1;
    public int titleRes;
    public CharSequence title;
    public int summaryRes;
    public CharSequence summary;
    public int iconRes;
    public String launchTarget;
    public Bundle launchExtras;
    public Intent intent;

    public CharSequence getTitle(Resources res) {
        return titleRes != 0 ? res.getText(titleRes) : title;
    }

    public CharSequence getSummary(Resources res) {
        return summaryRes != 0 ? res.getText(summaryRes) : summary;
    }
}
