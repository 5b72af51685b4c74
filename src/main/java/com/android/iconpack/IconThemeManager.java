/*
 * Supplies the launcher's theming: the label typeface and, from the chosen icon pack, per-app
 * icons, the back, mask and upon layers, the icon scale, an optional shader and the all-apps
 * button icon. The style and pack names are read once from settings in the constructor. An
 * IconPack is built only when a pack name is set; without one, the icon getters return null and
 * the scale is 1.0. refreshIconIndex moves the pack's shared index, which the back, mask and upon
 * getters read.
 */
package com.android.iconpack;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.TextView;

import com.android.launcher3.DeviceCompat;
import com.android.launcher3.IconUtils;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherItem;
import com.zensatia.launcher.R;
import com.zensatia.launcher.ShortcutActions;

public class IconThemeManager {

    private Context context;
    private Resources resources;

    public String iconStyle;
    public String iconPackage;
    private IconPack iconPack = null;
    /**
     * True for the apex, adw and go styles, and for the default style with the launcher's own
     * package; only then is the appfilter component map consulted.
     */
    private boolean useBuiltinIcons = false;

    private ShaderEffect shaderEffect = null;
    private boolean shaderLoaded = false;

    private Typeface typeface = null;

    /**
     * Scaled mask bitmap, kept after the first successful getIconBitmap call.
     */
    private Bitmap cachedBitmap = null;

    private LauncherAppState iconCache;

    public IconThemeManager(Context context, LauncherAppState iconCache) {
        this.context = context;
        this.resources = context.getResources();
        this.iconCache = iconCache;
        iconStyle = this.iconCache.getIconSettings().getIconStyle();
        iconPackage = this.iconCache.getIconSettings().getIconPackage();
        if (!TextUtils.isEmpty(iconPackage)) {
            iconPack = new IconPack(context, iconPackage);
            if ("apex_icons".equals(iconStyle) || "adw_icons".equals(iconStyle)
                    || "go_icons".equals(iconStyle)
                    || ("default".equals(iconStyle) && "com.zensatia.launcher".equals(iconPackage))) {
                useBuiltinIcons = true;
            }
        }
        // Without font-family support the typeface stays null and applyTypeface does nothing.
        if (!DeviceCompat.supportsFontFamilies()) {
            return;
        }
        try {
            // Styles 1, 2 and 3 pick light, condensed and thin faces; style 3 also needs thin-font
            // support, and any other value keeps the default face.
            if (1 == this.iconCache.getTextSettings().typefaceStyle) {
                typeface = Typeface.create("sans-serif-light", Typeface.NORMAL);
            } else if (2 == this.iconCache.getTextSettings().typefaceStyle) {
                typeface = Typeface.create("sans-serif-condensed", Typeface.NORMAL);
            } else if (3 == this.iconCache.getTextSettings().typefaceStyle && DeviceCompat.supportsThinFont()) {
                typeface = Typeface.create("sans-serif-thin", Typeface.NORMAL);
            }
        } catch (Exception e) {
        }
    }

    public void applyTypeface(TextView tv) {
        if (typeface != null && tv != null)
            tv.setTypeface(typeface);
    }

    public String getIconStyle() {
        return iconStyle;
    }

    /**
     * Tries the component match first, then the drawable named after the activity. The appfilter
     * is loaded by getComponentIcon, so when useBuiltinIcons is false this path never loads it.
     */
    public Drawable getIconForApp(ResolveInfo info, int density) {

        Drawable drawable = null;
        if (iconPack != null) {
            if (useBuiltinIcons) {
                drawable = this.iconPack.getComponentIcon(info, density);
            }
            if (drawable == null) {
                drawable = this.iconPack.getAppIcon(info, density);
            }
        }
        return drawable;
    }

    public void refreshIconIndex() {
        if (iconPack != null) {
            iconPack.rotateIndex();
        }
    }

    public Drawable getIconBackDrawable() {
        return iconPack != null ? iconPack.getIconBack() : null;
    }

    /**
     * The first mask found is cached, so later calls return it whatever iconSize they pass and
     * ignore later rotations. It is scaled to an iconSize square and the unscaled bitmap is
     * recycled. With no mask, the result is null and the next call tries again.
     */
    public Bitmap getIconBitmap(int iconSize) {
        if (cachedBitmap != null) {
            return cachedBitmap;
        }

        if (iconPack == null) {
            return null;
        }
        Drawable iconmask = iconPack.getIconMask();
        if (iconmask != null) {
            cachedBitmap = IconUtils.toBitmap(iconmask);
            if (cachedBitmap.getHeight() != iconSize || cachedBitmap.getWidth() != iconSize) {
                final Bitmap tmp = Bitmap.createScaledBitmap(cachedBitmap, iconSize, iconSize, true);
                cachedBitmap.recycle();
                cachedBitmap = tmp;
            }
            return cachedBitmap;
        }
        return null;
    }

    public Drawable getIconUponDrawable() {
        return iconPack != null ? iconPack.getIconUpon() : null;
    }

    public float getIconScale() {
        return iconPack != null ? iconPack.getScaleFactor() : 1.0f;
    }

    /**
     * Looks for the pack's res/xml/shader resource at most once, since shaderLoaded stops later
     * calls from searching again when it is missing. Returns true when a shader effect already
     * exists or was just built.
     */
    public boolean loadShader() {
        if (shaderEffect != null) {
            return true;
        }
        if (iconPack != null && !shaderLoaded) {
            shaderLoaded = true;
            int id = iconPack.getResourceId("shader", "xml");
            if (id != 0) {
                XmlResourceParser parser = iconPack.getResources().getXml(id);
                shaderEffect = ShaderFactory.createShader(context, parser);
                return true;
            }
        }
        return false;
    }

    public Bitmap applyShader(Bitmap bitmap) {
        return shaderEffect != null ? ShaderFactory.applyShader(bitmap, shaderEffect) : bitmap;
    }

    /**
     * Only the drawer shortcut gets an icon, and other items give null. The pack's
     * all_apps_button_icon at device density takes precedence over the launcher's built-in
     * drawable.
     */
    public Drawable getAllAppsIcon(LauncherItem iconInfo) {
        if (ShortcutActions.isDrawer(iconInfo.action)) {
            Drawable drawable = null;
            if (iconPack != null) {
                String name = "all_apps_button_icon";
                drawable = iconPack.getDrawableByName(name);
            }
            if (drawable == null) {
                drawable = resources.getDrawable(R.drawable.all_apps_button_icon);
            }
            if (drawable != null)
                IconUtils.prepareIcon(drawable);
            return drawable;
        }
        return null;
    }

}
