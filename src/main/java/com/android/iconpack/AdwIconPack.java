/*
 * Names the resources theme_title, theme_icon, theme_description and appfilter, which loadIconSet
 * passes to the inherited loadPackageInfo for this package.
 */
package com.android.iconpack;

import android.content.Context;

/**
 * An Adw icon pack: its title and icon come from the pack's package.
 */
public class AdwIconPack extends BaseIconPack {
    public AdwIconPack(Context context, String packageName) {
        super(context, packageName);
    }

    @Override
    protected void loadIconSet() {
        loadPackageInfo("theme_title", "theme_icon", "theme_description", "appfilter");
    }
}
