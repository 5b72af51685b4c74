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

    private ViewGroup contentView;
    private boolean isDashboard;
    private String fragmentClassName;
    private ArrayList categories = new ArrayList();
    private int titleResId;
    private CharSequence title;
    private ActionBar actionBar;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        readMetadata();
        Intent intent = getIntent();
        this.isDashboard = intent.getComponent().getClassName().equals(Settings.class.getName());
        setContentView(this.isDashboard ? R.layout.settings_main_dashboard : R.layout.settings_main_prefs);
        this.contentView = (ViewGroup) findViewById(R.id.main_content);
        if (!this.isDashboard) {
            this.actionBar = getSupportActionBar();
            if (this.actionBar != null) {
                this.actionBar.setDisplayHomeAsUpEnabled(true);
                this.actionBar.setHomeButtonEnabled(true);
            }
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
            showFragment(intent.getStringExtra(":settings:show_fragment"), intent.getBundleExtra(":settings:show_fragment_args"), true, false, this.titleResId, this.title, false);
            return;
        }
        this.titleResId = R.string.settings_button_text;
        replaceFragment(com.android.settings.dashboard.DashboardSummary.class.getName(), null, false, this.titleResId, this.title, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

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

    protected boolean isValidFragment(String fragmentName) {
        return true;
    }

    private Fragment showFragment(String fragmentName, Bundle args, boolean validate, boolean addToBackStack, int titleRes, CharSequence titleText, boolean withTransition) {
        if (!validate || isValidFragment(fragmentName)) {
            Fragment instantiate = Fragment.instantiate(this, fragmentName, args);
            FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.main_content, instantiate);
            if (withTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                TransitionManager.beginDelayedTransition(this.contentView);
            }
            if (addToBackStack) {
                beginTransaction.addToBackStack(":settings:prefs");
            }
            if (titleRes > 0) {
                beginTransaction.setBreadCrumbTitle(titleRes);
            } else if (titleText != null) {
                beginTransaction.setBreadCrumbTitle(titleText);
            }
            beginTransaction.commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            return instantiate;
        }
        throw new IllegalArgumentException("Invalid fragment for this activity: " + fragmentName);
    }

    private Fragment replaceFragment(String fragmentName, Bundle args, boolean addToBackStack, int titleRes, CharSequence titleText, boolean withTransition) {
        Fragment instantiate = Fragment.instantiate(this, fragmentName, args);
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.main_content, instantiate);
        if (withTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            TransitionManager.beginDelayedTransition(this.contentView);
        }
        if (addToBackStack) {
            beginTransaction.addToBackStack(":settings:prefs");
        }
        if (titleRes > 0) {
            beginTransaction.setBreadCrumbTitle(titleRes);
        } else if (titleText != null) {
            beginTransaction.setBreadCrumbTitle(titleText);
        }
        beginTransaction.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        return instantiate;
    }

    public List getCategories(boolean forceReload) {
        if (forceReload || this.categories.size() == 0) {
            loadCategories(this.categories);
        }
        return this.categories;
    }

    private void loadCategories(List list) {
        list.clear();
        parseCategories(R.xml.dashboard_categories, list);
    }

    private void parseCategories(int resource, List list) {
        XmlResourceParser xml = null;
        try {
            xml = getResources().getXml(resource);
            AttributeSet asAttributeSet = Xml.asAttributeSet(xml);
            int next;
            do {
                next = xml.next();
            } while (next != XmlPullParser.END_DOCUMENT && next != XmlPullParser.START_TAG);
            String name = xml.getName();
            if (!"dashboard-categories".equals(name)) {
                throw new RuntimeException("XML document must start with <preference-categories> tag; found" + name + " at " + xml.getPositionDescription());
            }
            Bundle bundle = null;
            int depth = xml.getDepth();
            while (true) {
                int next2 = xml.next();
                if (next2 == XmlPullParser.END_DOCUMENT || (next2 == XmlPullParser.END_TAG && xml.getDepth() <= depth)) {
                    return;
                } else if (!(next2 == XmlPullParser.END_TAG || next2 == XmlPullParser.TEXT)) {
                    if ("dashboard-category".equals(xml.getName())) {
                        DashboardCategory dashboardCategory = new DashboardCategory();
                        TypedArray obtainStyledAttributes = obtainStyledAttributes(asAttributeSet, PreferenceStyleables.sPreferenceHeader);
                        dashboardCategory.id = obtainStyledAttributes.getResourceId(1, -1);
                        TypedValue peekValue = obtainStyledAttributes.peekValue(2);
                        if (!(peekValue == null || peekValue.type != TypedValue.TYPE_STRING)) {
                            if (peekValue.resourceId != 0) {
                                dashboardCategory.titleRes = peekValue.resourceId;
                            } else {
                                dashboardCategory.title = peekValue.string;
                            }
                        }
                        obtainStyledAttributes.recycle();
                        int depth2 = xml.getDepth();
                        while (true) {
                            int next3 = xml.next();
                            if (next3 == XmlPullParser.END_DOCUMENT || (next3 == XmlPullParser.END_TAG && xml.getDepth() <= depth2)) {
                                break;
                            } else if (!(next3 == XmlPullParser.END_TAG || next3 == XmlPullParser.TEXT)) {
                                if (xml.getName().equals("dashboard-tile")) {
                                    DashboardTile dashboardTile = new DashboardTile();
                                    obtainStyledAttributes = obtainStyledAttributes(asAttributeSet, PreferenceStyleables.sPreferenceHeader);
                                    dashboardTile.id = obtainStyledAttributes.getResourceId(1, -1);
                                    peekValue = obtainStyledAttributes.peekValue(2);
                                    if (!(peekValue == null || peekValue.type != TypedValue.TYPE_STRING)) {
                                        if (peekValue.resourceId != 0) {
                                            dashboardTile.titleRes = peekValue.resourceId;
                                        } else {
                                            dashboardTile.title = peekValue.string;
                                        }
                                    }
                                    peekValue = obtainStyledAttributes.peekValue(3);
                                    if (!(peekValue == null || peekValue.type != TypedValue.TYPE_STRING)) {
                                        if (peekValue.resourceId != 0) {
                                            dashboardTile.summaryRes = peekValue.resourceId;
                                        } else {
                                            dashboardTile.summary = peekValue.string;
                                        }
                                    }
                                    dashboardTile.iconRes = obtainStyledAttributes.getResourceId(0, 0);
                                    dashboardTile.launchTarget = obtainStyledAttributes.getString(4);
                                    obtainStyledAttributes.recycle();
                                    if (bundle == null) {
                                        bundle = new Bundle();
                                    }
                                    int depth3 = xml.getDepth();
                                    while (true) {
                                        int next4 = xml.next();
                                        if (next4 == XmlPullParser.END_DOCUMENT || (next4 == XmlPullParser.END_TAG && xml.getDepth() <= depth3)) {
                                            break;
                                        } else if (!(next4 == XmlPullParser.END_TAG || next4 == XmlPullParser.TEXT)) {
                                            String tagName = xml.getName();
                                            if (tagName.equals("extra")) {
                                                getResources().parseBundleExtra("extra", asAttributeSet, bundle);
                                                XmlSkipper.skip(xml);
                                            } else if (tagName.equals("intent")) {
                                                dashboardTile.intent = Intent.parseIntent(getResources(), xml, asAttributeSet);
                                            } else {
                                                XmlSkipper.skip(xml);
                                            }
                                        }
                                    }
                                    if (bundle.size() > 0) {
                                        dashboardTile.launchExtras = bundle;
                                        bundle = null;
                                    }
                                    // Some tiles are only shown depending on the launcher state
                                    if ((dashboardTile.id == 2131361997L && LauncherAppState.getInstance().pro) || (dashboardTile.id == 2131361998L && LauncherAppState.getInstance().pro)
                                            || (dashboardTile.id == 2131361993L && !LauncherAppState.getInstance().pro)) {
                                        continue;
                                    }
                                    if (dashboardTile.id == R.id.dashboard_app_wall && !LauncherAppState.getInstance().getSettingsStore().isAppWallEnabled()) {
                                        continue;
                                    }
                                    dashboardCategory.addTile(dashboardTile);
                                } else {
                                    XmlSkipper.skip(xml);
                                }
                            }
                        }
                        list.add(dashboardCategory);
                    } else {
                        XmlSkipper.skip(xml);
                    }
                }
            }
        } catch (XmlPullParserException e) {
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
