/*
 * Hosts the launcher's settings screens, showing either the dashboard or a single preference
 * fragment in the main_content container. onCreate checks whether the intent targets the Settings
 * class. If it does, it loads DashboardSummary. If not, it takes the fragment name, arguments and
 * title from ":settings:" extras. The dashboard data comes from getCategories, which parses the
 * dashboard_categories XML once into a cached list of DashboardCategory objects holding
 * DashboardTile entries. Some tiles are left out depending on launcher state. Both fragment
 * helpers commit and then run pending transactions at once, so the new fragment is attached before
 * they return.
 */
package com.zensatia.launcher.settings;

import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.transition.TransitionManager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.util.Xml;
import android.view.MenuItem;
import android.view.ViewGroup;

import com.android.launcher3.LauncherAppState;
import com.android.settings.dashboard.DashboardCategory;
import com.android.settings.dashboard.DashboardTile;
import com.zensatia.launcher.PreferenceStyleables;
import com.zensatia.launcher.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SettingsHostActivity extends android.support.v7.app.AppCompatActivity {

    /**
     * This is the main_content container; it is also the scene root for the delayed transition in
     * the fragment helpers.
     */
    private ViewGroup contentView;
    private boolean isDashboard;
    private String fragmentClassName;
    /**
     * Cached categories, filled by loadCategories and returned directly to callers of
     * getCategories.
     */
    private ArrayList categories = new ArrayList();
    /**
     * A value above zero means the title comes from this resource; otherwise title is used.
     */
    private int titleResId;
    private CharSequence title;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readMetadata();
        Intent intent = getIntent();
        // Dashboard mode is chosen only when the launching component is exactly the Settings
        // class; any other component opens the preference layout.
        this.isDashboard = intent.getComponent().getClassName().equals(Settings.class.getName());
        setContentView(this.isDashboard ? R.layout.settings_main_dashboard : R.layout.settings_main_prefs);
        this.contentView = (ViewGroup) findViewById(R.id.main_content);
        if (!this.isDashboard) {
            this.actionBar = getSupportActionBar();
            if (this.actionBar != null) {
                this.actionBar.setDisplayHomeAsUpEnabled(true);
                this.actionBar.setHomeButtonEnabled(true);
            }
            // A resource id extra above zero wins. For example, a missing extra gives -1, so the
            // code falls through to the title string extra and then to the activity's own title.
            int titleRes = intent.getIntExtra(":settings:show_fragment_title_resid", -1);
            if (titleRes > 0) {
                this.title = null;
                this.titleResId = titleRes;
                setTitle(this.titleResId);
            } else {
                this.titleResId = -1;
                CharSequence titleText = intent.getStringExtra(":settings:show_fragment_title");
                if (titleText == null) {
                    titleText = getTitle();
                }
                this.title = titleText;
                setTitle(this.title);
            }
            // The fragment is not added to the back stack, so Back from this first fragment leaves
            // the activity.
            showFragment(intent.getStringExtra(":settings:show_fragment"), intent.getBundleExtra(":settings:show_fragment_args"), true, false, this.titleResId, this.title, false);
            return;
        }
        // The dashboard always takes its title from settings_button_text; title stays null here.
        this.titleResId = R.string.settings_button_text;
        replaceFragment(com.android.settings.dashboard.DashboardSummary.class.getName(), null, false, this.titleResId, this.title, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The home/up button behaves like Back. The item still goes on to the superclass, which
        // decides the return value.
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    /**
     * Reads the FRAGMENT_CLASS meta-data of this activity's manifest entry. If the entry cannot be
     * found, only a debug log line is written and fragmentClassName stays null.
     */
    private void readMetadata() {
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (activityInfo != null && activityInfo.metaData != null) {
                this.fragmentClassName = activityInfo.metaData.getString("com.android.settings.FRAGMENT_CLASS");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Settings", "Cannot get Metadata for: " + getComponentName().toString());
        }
    }

    /**
     * Returns true for every name, so in this class showFragment never reaches its exception; a
     * subclass can override it to restrict fragment names.
     */
    protected boolean isValidFragment(String fragmentName) {
        return true;
    }

    /**
     * Replaces the content with a new instance of fragmentName. If validate is true,
     * isValidFragment must accept the name, or IllegalArgumentException is thrown. The title
     * resource, if above zero, is used before the title text.
     */
    private Fragment showFragment(String fragmentName, Bundle args, boolean validate, boolean addToBackStack, int titleRes, CharSequence titleText, boolean withTransition) {
        if (!validate || isValidFragment(fragmentName)) {
            Fragment fragment = Fragment.instantiate(this, fragmentName, args);
            FragmentTransaction transaction = getFragmentManager().beginTransaction();
            transaction.replace(R.id.main_content, fragment);
            // The animated change only happens on Lollipop and later, and only when withTransition
            // is set.
            if (withTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TransitionManager.beginDelayedTransition(this.contentView);
            }
            if (addToBackStack) {
                transaction.addToBackStack(":settings:prefs");
            }
            if (titleRes > 0) {
                transaction.setBreadCrumbTitle(titleRes);
            } else if (titleText != null) {
                transaction.setBreadCrumbTitle(titleText);
            }
            // commitAllowingStateLoss does not throw when the activity state has already been
            // saved, but that transaction may not survive a restore. executePendingTransactions
            // then runs it at once, so the returned fragment is attached.
            transaction.commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            return fragment;
        }
        throw new IllegalArgumentException("Invalid fragment for this activity: " + fragmentName);
    }

    /**
     * Does the same as showFragment, minus the isValidFragment check; onCreate uses it for the
     * dashboard.
     */
    private Fragment replaceFragment(String fragmentName, Bundle args, boolean addToBackStack, int titleRes, CharSequence titleText, boolean withTransition) {
        Fragment fragment = Fragment.instantiate(this, fragmentName, args);
        FragmentTransaction transaction = getFragmentManager().beginTransaction();
        transaction.replace(R.id.main_content, fragment);
        if (withTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.beginDelayedTransition(this.contentView);
        }
        if (addToBackStack) {
            transaction.addToBackStack(":settings:prefs");
        }
        if (titleRes > 0) {
            transaction.setBreadCrumbTitle(titleRes);
        } else if (titleText != null) {
            transaction.setBreadCrumbTitle(titleText);
        }
        transaction.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        return fragment;
    }

    /**
     * Parses only when forced or when the cache is empty. If the XML yields no categories, every
     * call parses the file again.
     */
    public List getCategories(boolean forceReload) {
        if (forceReload || this.categories.size() == 0) {
            loadCategories(this.categories);
        }
        return this.categories;
    }

    private void loadCategories(List list) {
        // Clearing first keeps a forced reload from duplicating the existing entries.
        list.clear();
        parseCategories(R.xml.dashboard_categories, list);
    }

    private void parseCategories(int resource, List list) {
        XmlResourceParser xml = null;
        try {
            xml = getResources().getXml(resource);
            AttributeSet attrs = Xml.asAttributeSet(xml);
            int next;
            do {
                next = xml.next();
            } while (next != XmlPullParser.END_DOCUMENT && next != XmlPullParser.START_TAG);
            String name = xml.getName();
            if (!"dashboard-categories".equals(name)) {
                throw new RuntimeException("XML document must start with <preference-categories> tag; found" + name + " at " + xml.getPositionDescription());
            }
            Bundle bundle = null;
            // The root's depth marks where this element ends; an END_TAG back at this depth closes
            // the document's categories and returns.
            int depth = xml.getDepth();
            while (true) {
                int event = xml.next();
                if (event == XmlPullParser.END_DOCUMENT || (event == XmlPullParser.END_TAG && xml.getDepth() <= depth)) {
                    return;
                } else if (!(event == XmlPullParser.END_TAG || event == XmlPullParser.TEXT)) {
                    if ("dashboard-category".equals(xml.getName())) {
                        DashboardCategory dashboardCategory = new DashboardCategory();
                        // Attribute indexes in this styleable: 0 is the icon, 1 the id, 2 the
                        // title, 3 the summary and 4 the launch target.
                        TypedArray attributes = obtainStyledAttributes(attrs, PreferenceStyleables.sPreferenceHeader);
                        dashboardCategory.id = attributes.getResourceId(1, -1);
                        TypedValue value = attributes.peekValue(2);
                        // A string attribute that refers to a resource sets titleRes; a literal
                        // string sets title. For example, "@string/x" gives a titleRes, while
                        // "Display" gives title "Display".
                        if (!(value == null || value.type != TypedValue.TYPE_STRING)) {
                            if (value.resourceId != 0) {
                                dashboardCategory.titleRes = value.resourceId;
                            } else {
                                dashboardCategory.title = value.string;
                            }
                        }
                        attributes.recycle();
                        // This inner loop reads the children of one category and stops at that
                        // category's end tag.
                        int categoryDepth = xml.getDepth();
                        while (true) {
                            int categoryEvent = xml.next();
                            if (categoryEvent == XmlPullParser.END_DOCUMENT || (categoryEvent == XmlPullParser.END_TAG && xml.getDepth() <= categoryDepth)) {
                                break;
                            } else if (!(categoryEvent == XmlPullParser.END_TAG || categoryEvent == XmlPullParser.TEXT)) {
                                if (xml.getName().equals("dashboard-tile")) {
                                    DashboardTile dashboardTile = new DashboardTile();
                                    // Each tile reads the same styleable as its category, from the
                                    // tile's own attributes.
                                    attributes = obtainStyledAttributes(attrs, PreferenceStyleables.sPreferenceHeader);
                                    dashboardTile.id = attributes.getResourceId(1, -1);
                                    value = attributes.peekValue(2);
                                    if (!(value == null || value.type != TypedValue.TYPE_STRING)) {
                                        if (value.resourceId != 0) {
                                            dashboardTile.titleRes = value.resourceId;
                                        } else {
                                            dashboardTile.title = value.string;
                                        }
                                    }
                                    value = attributes.peekValue(3);
                                    if (!(value == null || value.type != TypedValue.TYPE_STRING)) {
                                        if (value.resourceId != 0) {
                                            dashboardTile.summaryRes = value.resourceId;
                                        } else {
                                            dashboardTile.summary = value.string;
                                        }
                                    }
                                    // A missing icon gives 0 and a missing id gives -1.
                                    dashboardTile.iconRes = attributes.getResourceId(0, 0);
                                    dashboardTile.launchTarget = attributes.getString(4);
                                    attributes.recycle();
                                    // The extras bundle is created lazily. An empty bundle is kept
                                    // and reused for the next tile, and only a bundle that
                                    // received extras is handed over and replaced.
                                    if (bundle == null) {
                                        bundle = new Bundle();
                                    }
                                    // Reads the tile's children: extra and intent elements are
                                    // handled, and anything else is skipped.
                                    int tileDepth = xml.getDepth();
                                    while (true) {
                                        int tileEvent = xml.next();
                                        if (tileEvent == XmlPullParser.END_DOCUMENT || (tileEvent == XmlPullParser.END_TAG && xml.getDepth() <= tileDepth)) {
                                            break;
                                        } else if (!(tileEvent == XmlPullParser.END_TAG || tileEvent == XmlPullParser.TEXT)) {
                                            String tagName = xml.getName();
                                            if (tagName.equals("extra")) {
                                                // The extra element's attributes are added to the
                                                // shared bundle; XmlSkipper.skip is then applied to
                                                // the element, as for unknown tags.
                                                getResources().parseBundleExtra("extra", attrs, bundle);
                                                XmlSkipper.skip(xml);
                                            } else if (tagName.equals("intent")) {
                                                // Intent.parseIntent reads the whole intent element
                                                // itself, so no skip follows it.
                                                dashboardTile.intent = Intent.parseIntent(getResources(), xml, attrs);
                                            } else {
                                                XmlSkipper.skip(xml);
                                            }
                                        }
                                    }
                                    // The tile takes ownership of a non-empty bundle; setting
                                    // bundle to null makes the next tile start a fresh one.
                                    if (bundle.size() > 0) {
                                        dashboardTile.launchExtras = bundle;
                                        bundle = null;
                                    }
                                    // Some tiles are only shown depending on the launcher state
                                    if ((dashboardTile.id == 2131361997L && LauncherAppState.getInstance().pro) || (dashboardTile.id == 2131361998L && LauncherAppState.getInstance().pro)
                                            || (dashboardTile.id == 2131361993L && !LauncherAppState.getInstance().pro)) {
                                        continue;
                                    }
                                    // While the settings store reports the app wall disabled, the
                                    // app wall tile is dropped. continue moves to the next child,
                                    // so addTile is never reached for it.
                                    if (dashboardTile.id == R.id.dashboard_app_wall && !LauncherAppState.getInstance().getSettingsStore().isAppWallEnabled()) {
                                        continue;
                                    }
                                    dashboardCategory.addTile(dashboardTile);
                                } else {
                                    XmlSkipper.skip(xml);
                                }
                            }
                        }
                        // The category is added even if every tile was filtered out, so it can be
                        // empty.
                        list.add(dashboardCategory);
                    } else {
                        XmlSkipper.skip(xml);
                    }
                }
            }
        } catch (XmlPullParserException e) {
            // Parser errors become unchecked exceptions; the finally block closes the parser on
            // every path, including the normal return.
            throw new RuntimeException("Error parsing categories", e);
        } catch (IOException e) {
            throw new RuntimeException("Error parsing categories", e);
        } finally {
            if (xml != null) {
                xml.close();
            }
        }
    }
}
