/*
 * Reads an installed icon pack's resources through the package manager and turns names into
 * drawables. An app is themed either by a drawable named after its activity class or by the
 * component-to-drawable map from the pack's appfilter. That map is loaded lazily on the first
 * getComponentIcon call, and the same load fills the back, mask and upon lists and the scale
 * factor. The appfilter is read from res/xml first and from the appfilter.xml asset only if that
 * fails; the asset path goes through AppFilterParser, which writes back into this object's fields.
 * A single currentIndex, moved at random by rotateIndex, picks matching entries from the three
 * lists.
 */
package com.android.iconpack;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class IconPack {

    /**
     * Null when the package's resources could not be loaded; every lookup below then yields 0 or
     * null.
     */
    private Resources resources;
    private AssetManager assets;
    private String packageName;
    /**
     * Length of the longest of the three lists, set by loadAppFilter; rotateIndex draws below it.
     */
    private int iconCount = 0;
    /**
     * Shared by getIconBack, getIconMask and getIconUpon, so one rotation picks entries at the
     * same position in each list.
     */
    private int currentIndex = 0;
    List iconBacks = new ArrayList();
    List iconMasks = new ArrayList();
    List iconUpons = new ArrayList();
    /**
     * Null until loadAppFilter runs; getComponentIcon treats null as the cue to load.
     */
    HashMap componentDrawables;
    float scaleFactor = 1.0f;

    public IconPack(Context context, String packageName) {
        PackageManager manager = context.getPackageManager();
        this.packageName = packageName;
        try {
            resources = manager.getResourcesForApplication(this.packageName);
            assets = resources.getAssets();
        } catch (Exception e) {
            resources = null;
            assets = null;
        }
    }

    public Resources getResources() {
        return resources;
    }

    protected AssetManager getAssets() {
        return assets;
    }

    /**
     * Returns 0 for missing resources, an empty name, a name the pack doesn't define, or a lookup
     * that throws, so callers only test for 0.
     */
    protected int getResourceId(String name, String type) {
        if (resources == null || TextUtils.isEmpty(name)) {
            return 0;
        }
        int id = 0;
        try {
            id = resources.getIdentifier(name, type, packageName);
        } catch (Exception e) {
        }
        return id;
    }

    public String getStringByName(String name) {
        String value = null;
        if (resources != null) {
            try {
                int id = getResourceId(name, "string");
                if (id != 0) {
                    value = resources.getString(id);
                }
            } catch (Exception e) {
            }
        }
        return value;
    }

    public String[] getStringArrayByName(String name) {
        String[] value = null;
        if (resources != null) {
            try {
                int id = getResourceId(name, "array");
                if (id != 0) {
                    value = resources.getStringArray(id);
                }
            } catch (Exception ex) {
            }
        }
        return value;
    }

    /**
     * Uses the device's own density, and gives null when the pack's resources are unavailable.
     */
    public Drawable getDrawableByName(String name) {
        return resources == null ? null
                : getDrawableByName(name, getResources().getDisplayMetrics().densityDpi);
    }

    public Drawable getDrawableByName(String name, int density) {
        int id = getResourceId(name, "drawable");
        return getDrawableById(id, density);
    }

    /**
     * At the device density the plain getDrawable is used; any other density asks for that
     * density's variant. Errors, including StackOverflowError, give null.
     */
    public Drawable getDrawableById(int id, int density) {
        Drawable image = null;
        try {
            if ((resources != null) && (id != 0)) {
                if (density == getResources().getDisplayMetrics().densityDpi) {
                    image = resources.getDrawable(id);
                } else {
                    image = resources.getDrawableForDensity(id, density);
                }
            }
        } catch (Exception | StackOverflowError e) {
        }
        return image;
    }

    public Drawable getAppIcon(ResolveInfo info, int density) {
        if (info == null || info.activityInfo == null || info.activityInfo.name == null) {
            return null;
        }
        // The drawable name is the activity class name, lowercased, with dots turned into
        // underscores: com.example.MainActivity becomes com_example_mainactivity.
        String name = info.activityInfo.name.toLowerCase(Locale.US).replace(".", "_");
        return getDrawableByName(name, density);
    }

    /**
     * The first call loads the appfilter at its own density, and the back, mask and upon drawables
     * keep that density afterwards. Keys take the form ComponentInfo{package/class} and must match
     * the component attribute text exactly.
     */
    protected Drawable getComponentIcon(ResolveInfo info, int density) {
        if (componentDrawables == null) {
            loadAppFilter(density);
        }
        if (info == null || info.activityInfo == null || info.activityInfo.name == null || info.activityInfo.packageName == null) {
            return null;
        }
        String componentName = "ComponentInfo{" + info.activityInfo.packageName + "/" + info.activityInfo.name + "}";

        if (componentDrawables.containsKey(componentName)) {
            return getDrawableByName((String) componentDrawables.get(componentName), density);
        }
        return null;
    }

    /**
     * Does nothing until loadAppFilter has counted the lists, so before any component lookup the
     * index stays at 0.
     */
    protected void rotateIndex() {
        if (iconCount > 0) {
            currentIndex = randomIndex(iconCount);
        }
    }

    /**
     * When currentIndex is past this list's end, a random entry is taken instead. With three
     * backs, one mask and currentIndex 2, the back is entry 2 and the mask is entry 0, the only
     * value randomIndex(1) returns.
     */
    protected Drawable getIconBack() {
        int size = iconBacks.size();
        if (size > 0) {
            if (currentIndex < size) {
                return (Drawable) iconBacks.get(currentIndex);
            }
            return (Drawable) iconBacks.get(randomIndex(size));
        }
        return null;
    }

    protected Drawable getIconMask() {
        int size = iconMasks.size();
        if (size > 0) {
            if (currentIndex < size) {
                return (Drawable) iconMasks.get(currentIndex);
            }
            return (Drawable) iconMasks.get(randomIndex(size));
        }
        return null;
    }

    protected Drawable getIconUpon() {
        int size = iconUpons.size();
        if (size > 0) {
            if (currentIndex < size) {
                return (Drawable) iconUpons.get(currentIndex);
            }
            return (Drawable) iconUpons.get(randomIndex(size));
        }
        return null;
    }

    /**
     * Clamps the pack's factor to the range 0.4 to 1.5, so 0.2 gives 0.4 and 2.0 gives 1.5.
     */
    protected float getScaleFactor() {
        if (scaleFactor < 0.4f) {
            return 0.4f;
        }
        if (scaleFactor > 1.5f) {
            return 1.5f;
        }
        return scaleFactor;
    }

    /**
     * Uniform over 0 to length-1, and 0 for a non-positive length.
     */
    private int randomIndex(int length) {
        return (length <= 0) ? 0 : new SecureRandom().nextInt(length);
    }

    /**
     * The map is created before parsing so that either parser can fill it. The asset is tried only
     * when the XML resource is absent or its parse throws. Map entries put before such a throw
     * remain, while the SAX pass clears the drawable lists again when it starts.
     */
    protected void loadAppFilter(int density) {
        componentDrawables = new HashMap();
        if (!parseAppFilter(density)) {
            parseAppFilterWithSax(density);
        }

        // For example, 3 backs, 1 mask and 2 upons give an iconCount of 3.
        iconCount = Math.max(Math.max(iconBacks.size(), iconUpons.size()), iconMasks.size());
    }

    /**
     * Returns true only when the res/xml appfilter was read to its end. A missing resource returns
     * false with the lists untouched. A throw partway returns false with the lists cleared and
     * partly refilled.
     */
    private boolean parseAppFilter(int density) {
        int id = getResourceId("appfilter", "xml");
        if (resources == null || id == 0) {
            return false;
        }
        iconBacks.clear();
        iconMasks.clear();
        iconUpons.clear();
        XmlResourceParser parser = null;

        try {
            parser = resources.getXml(id);

            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG) {
                    String name = parser.getName();
                    if (name.equals("item")) {
                        String component = parser.getAttributeValue(null, "component");
                        String drawable = parser.getAttributeValue(null, "drawable");

                        if (!TextUtils.isEmpty(component) && !TextUtils.isEmpty(drawable)) {
                            componentDrawables.put(component, drawable);
                        }
                    } else if (name.equals("iconback")) {
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).startsWith("img")) {
                                addIconBack(parser.getAttributeValue(i), density);
                            }
                        }
                    } else if ("iconmask".equals(name)) {
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).startsWith("img")) {
                                addIconMask(parser.getAttributeValue(i), density);
                            }
                        }
                    } else if (name.equals("iconupon")) {
                        for (int i = 0; i < parser.getAttributeCount(); i++) {
                            if (parser.getAttributeName(i).startsWith("img")) {
                                addIconUpon(parser.getAttributeValue(i), density);
                            }
                        }
                    } else if (name.equals("scale")) {
                        try {
                            // An absent factor gives 1.0.
                            scaleFactor = parser.getAttributeFloatValue(null, "factor", 1.0f);
                        } catch (Exception e) {
                        }
                    }
                }
                event = parser.next();
            }
            return true;
        } catch (XmlPullParserException e) {
            Log.w("Theme", "Got exception parsing appfilter.", e);
        } catch (IOException e) {
            Log.w("Theme", "Got exception parsing appfilter.", e);
        } catch (RuntimeException e) {
            Log.w("Theme", "Got exception parsing appfilter.", e);
        } finally {
            if (parser != null) {
                try {
                    parser.close();
                } catch (Exception e) {
                }
            }
        }
        return false;
    }

    /**
     * Reads assets/appfilter.xml with SAX, handing this object to AppFilterParser to fill. Any
     * error is swallowed and keeps whatever the handler had already added.
     */
    private void parseAppFilterWithSax(int density) {
        InputStream input = null;
        if (assets != null) {
            try {
                input = assets.open("appfilter.xml");
                if (input != null) {
                    SAXParserFactory factory = SAXParserFactory.newInstance();
                    // namespace-aware, as Android's default parser is, so the handler gets local names
                    factory.setNamespaceAware(true);
                    SAXParser parser = factory.newSAXParser();
                    XMLReader reader = parser
                            .getXMLReader();
                    // the file comes from a third-party package, so external entities stay unresolved
                    try {
                        reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                        reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                    } catch (Exception e) {
                    }

                    AppFilterParser handler = new AppFilterParser(this, density);
                    reader.setContentHandler(handler);
                    InputStreamReader streamReader = new InputStreamReader(input, "UTF-8");
                    reader.parse(new InputSource(streamReader));
                }
            } catch (Exception e2) {
            } finally {
                try {
                    if (input != null) {
                        input.close();
                    }
                } catch (IOException e) {
                }
            }
        }
    }

    /**
     * Resolves the name in this pack and loads that drawable at the given density. Empty names,
     * unknown names and drawables that fail to load are skipped silently, and duplicates are
     * appended again. addIconMask and addIconUpon follow the same steps for their lists.
     */
    void addIconBack(String value, int density) {
        if (!TextUtils.isEmpty(value)) {
            int id = getResourceId(value, "drawable");
            if (id != 0) {
                Drawable drawable = getDrawableById(id, density);
                if (drawable != null) {
                    iconBacks.add(drawable);
                }
            }
        }
    }

    final void addIconMask(String value, int density) {
        if (!TextUtils.isEmpty(value)) {
            int id = getResourceId(value, "drawable");
            if (id != 0) {
                Drawable drawable = getDrawableById(id, density);
                if (drawable != null) {
                    iconMasks.add(drawable);
                }
            }
        }
    }

    final void addIconUpon(String value, int density) {
        if (!TextUtils.isEmpty(value)) {
            int id = getResourceId(value, "drawable");
            if (id != 0) {
                Drawable drawable = getDrawableById(id, density);
                if (drawable != null) {
                    iconUpons.add(drawable);
                }
            }
        }
    }
}
