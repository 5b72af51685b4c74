/*
 * Abstract icon pack that adds a display title and app icon to IconPack and gathers the drawable
 * resource ids a pack offers. The constructor picks a title and icon. For any package other than
 * an empty name or the launcher's own, it then calls the subclass's loadIconSet, which has
 * loadPackageInfo, addArrayIcons and addIcons available to fill an id list. Icon lists come from a
 * string array, from res/xml/drawable.xml, or from a drawable.xml asset, each tried in a fixed
 * order. An id is added only when it resolves and is not already present. filterByArrays narrows a
 * list of installed activities to the packages that ship such an array.
 */
package com.android.iconpack;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;

import com.zensatia.launcher.R;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public abstract class BaseIconPack extends IconPack {
    protected Context context;
    protected String packageName;
    protected String title;
    protected boolean isDefaultPackage;
    protected List iconIds = new ArrayList();
    protected int fallbackCount = 0;
    protected Drawable icon;

    protected BaseIconPack(Context context, String packageName) {
        super(context, packageName);

        this.context = context;
        this.packageName = packageName;
        title = packageName;
        // Default icon, kept until loadPackageInfo finds the pack's own application icon.
        icon = context.getResources().getDrawable(R.drawable.ic_launcher_home);
        // An empty name or the launcher's own package means the built-in theme, which has no icon
        // set to load.
        if (TextUtils.isEmpty(packageName) || "com.zensatia.launcher".equals(packageName)) {
            isDefaultPackage = true;
            title = context.getString(R.string.application_name);
        } else {
            isDefaultPackage = false;
            // loadIconSet runs here, during construction, after the fields above are set.
            loadIconSet();
        }
    }

    /**
     * The title comes from the pack's string resource named nameKey, or from the package's
     * application label when that string is missing or empty; the icon becomes the package's
     * application icon. If the package lookup throws, the icon stays the constructor's default.
     */
    protected void loadPackageInfo(String nameKey, String iconResource, String descResource, String appFilterId) {
        String name = getStringByName(nameKey);
        if (name != null) {
            title = name;
        }
        PackageManager manager = context.getPackageManager();
        try {
            ApplicationInfo appInfo = manager.getApplicationInfo(packageName, 0);
            if (TextUtils.isEmpty(name)) {
                title = manager.getApplicationLabel(appInfo).toString();
            }
            icon = manager.getApplicationIcon(appInfo);
        } catch (Exception e) {
        }
    }

    public String getTitle() {
        return title;
    }

    protected abstract void loadIconSet();

    /**
     * Ids are stored as Integer, and contains compares by value, so each drawable id appears once.
     * Names that don't resolve are dropped. The fallbackArrayName array is tried only when no
     * arrayName array exists.
     */
    public void addArrayIcons(List iconSet, String arrayName, String fallbackArrayName) {
        String[] names = getStringArrayByName(arrayName);
        if (names == null) {
            names = getStringArrayByName(fallbackArrayName);
        }
        if (names != null) {
            for (String name : names) {
                int id = getResourceId(name, "drawable");
                if (!((id == 0) || iconSet.contains(id))) {
                    iconSet.add(id);
                }
            }
        }
    }

    /**
     * The asset file is tried only when the XML resource left iconSet empty, so a list that
     * already held ids on entry never reaches the asset.
     */
    public void addIcons(List iconSet) {
        addIconsFromXml(iconSet);
        if (iconSet.isEmpty()) {
            addIconsFromDrawableXml(iconSet);
        }
    }

    /**
     * Reads the pack's res/xml/drawable.xml and adds the id of each item's drawable attribute in
     * document order, skipping names that don't resolve and ids already present. A parse error is
     * logged and stops the walk, but ids added before it are kept.
     */
    public void addIconsFromXml(List iconSet) {
        XmlResourceParser parser = null;
        int id = getResourceId("drawable", "xml");

        Resources res = getResources();
        if (res != null && id != 0) {
            try {
                parser = res.getXml(id);
                int event = parser.getEventType();

                while (event != XmlPullParser.END_DOCUMENT) {
                    if (event == XmlPullParser.START_TAG && parser.getName().equals("item")) {
                        int drawableId;

                        String drawable = parser.getAttributeValue(null, "drawable");
                        drawableId = getResourceId(drawable, "drawable");

                        if (!TextUtils.isEmpty(drawable) && drawableId != 0 && !iconSet.contains(drawableId)) {
                            iconSet.add(drawableId);
                        }
                    }
                    event = parser.next();
                }
            } catch (XmlPullParserException e) {
                Log.w("Theme", "Got exception parsing drawable.", e);
            } catch (IOException e2) {
                Log.w("Theme", "Got exception parsing drawable.", e2);
            } catch (RuntimeException e3) {
                Log.w("Theme", "Got exception parsing drawable.", e3);
            } finally {
                if (parser != null) {
                    try {
                        parser.close();
                    } catch (Exception e8) {
                    }
                }
            }
        }
    }

    /**
     * Fallback that parses the drawable.xml asset with SAX. Names are resolved only after the
     * whole file has parsed, so any error, including a missing asset, adds nothing and is
     * swallowed.
     */
    private void addIconsFromDrawableXml(List iconSet) {
        InputStream input = null;
        try {
            input = getAssets().open("drawable.xml");
            if (input != null) {
                // namespace-aware, as Android's default parser is, so the handler gets local names
                SAXParserFactory factory = SAXParserFactory.newInstance();
                factory.setNamespaceAware(true);
                XMLReader xmlReader = factory.newSAXParser().getXMLReader();
                // the file comes from a third-party package, so external entities stay unresolved
                try {
                    xmlReader.setFeature("http://xml.org/sax/features/external-general-entities", false);
                    xmlReader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                } catch (Exception e) {
                }
                DrawableXmlParser handler = new DrawableXmlParser();
                xmlReader.setContentHandler(handler);
                InputStreamReader isReader = new InputStreamReader(input, "UTF-8");
                xmlReader.parse(new InputSource(isReader));
                Iterator it = handler.getDrawableNames().iterator();
                while (it.hasNext()) {
                    int id = getResourceId((String) it.next(), "drawable");
                    if (id != 0 && !iconSet.contains(id)) {
                        iconSet.add(id);
                    }
                }
            }
        } catch (Exception e) {
        } finally {
            try {
                if (input != null) {
                    input.close();
                }
            } catch (IOException e) {
            }
        }
    }

    /**
     * Keeps, in their original order, the entries whose package defines an array resource named
     * key, or fallbackKey when key is absent. Each lookup goes through that package's own
     * Resources, and packages whose resources can't be loaded are dropped.
     */
    protected static List filterByArrays(PackageManager manager, List pkgList, String key,
                                         String fallbackKey) {
        List list = new ArrayList();
        for (ResolveInfo info : (List<ResolveInfo>) pkgList) {
            try {
                String pkgName = info.activityInfo.packageName;
                Resources apkResources = manager.getResourcesForApplication(pkgName);
                int id = apkResources.getIdentifier(key, "array", pkgName);
                if (id == 0) {
                    id = apkResources.getIdentifier(fallbackKey, "array", pkgName);
                }
                if (id != 0) {
                    list.add(info);
                }
            } catch (Exception e) {
            }
        }
        return list;
    }
}
