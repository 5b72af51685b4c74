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
        int intExtra;
        this.isDashboard = intent.getComponent().getClassName().equals(Settings.class.getName());
        setContentView(this.isDashboard ? R.layout.settings_main_dashboard : R.layout.settings_main_prefs);
        this.contentView = (ViewGroup) findViewById(R.id.main_content);
        if (!this.isDashboard) {
            this.actionBar = getSupportActionBar();
            if (this.actionBar != null) {
                this.actionBar.setDisplayHomeAsUpEnabled(true);
                this.actionBar.setHomeButtonEnabled(true);
            }
            intExtra = intent.getIntExtra(":settings:show_fragment_title_resid", -1);
            if (intExtra > 0) {
                this.title = null;
                this.titleResId = intExtra;
                setTitle(this.titleResId);
            } else {
                this.titleResId = -1;
                CharSequence stringExtra = intent.getStringExtra(":settings:show_fragment_title");
                if (stringExtra == null) {
                    stringExtra = getTitle();
                }
                this.title = stringExtra;
                setTitle(this.title);
            }
            showFragment(intent.getStringExtra(":settings:show_fragment"), intent.getBundleExtra(":settings:show_fragment_args"), true, false, this.titleResId, this.title, false);
            return;
        }
        intExtra = R.string.settings_button_text;
        this.titleResId = intExtra;
        replaceFragment(com.android.settings.dashboard.b.class.getName(), null, false, this.titleResId, this.title, false);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    private void readMetadata() {
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), 128);
            if (activityInfo != null && activityInfo.metaData != null) {
                this.fragmentClassName = activityInfo.metaData.getString("com.android.settings.FRAGMENT_CLASS");
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.d("Settings", "Cannot get Metadata for: " + getComponentName().toString());
        }
    }

    protected boolean isValidFragment(String str) {
        return true;
    }

    private Fragment showFragment(String str, Bundle bundle, boolean z, boolean z2, int i, CharSequence charSequence, boolean z3) {
        if (!z || isValidFragment(str)) {
            Fragment instantiate = Fragment.instantiate(this, str, bundle);
            FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
            beginTransaction.replace(R.id.main_content, instantiate);
            if (z3 && Build.VERSION.SDK_INT >= 21) {
                TransitionManager.beginDelayedTransition(this.contentView);
            }
            if (z2) {
                beginTransaction.addToBackStack(":settings:prefs");
            }
            if (i > 0) {
                beginTransaction.setBreadCrumbTitle(i);
            } else if (charSequence != null) {
                beginTransaction.setBreadCrumbTitle(charSequence);
            }
            beginTransaction.commitAllowingStateLoss();
            getFragmentManager().executePendingTransactions();
            return instantiate;
        }
        throw new IllegalArgumentException("Invalid fragment for this activity: " + str);
    }

    private Fragment replaceFragment(String str, Bundle bundle, boolean z, int i, CharSequence charSequence, boolean z2) {
        Fragment instantiate = Fragment.instantiate(this, str, bundle);
        FragmentTransaction beginTransaction = getFragmentManager().beginTransaction();
        beginTransaction.replace(R.id.main_content, instantiate);
        if (z2 && Build.VERSION.SDK_INT >= 21) {
            TransitionManager.beginDelayedTransition(this.contentView);
        }
        if (z) {
            beginTransaction.addToBackStack(":settings:prefs");
        }
        if (i > 0) {
            beginTransaction.setBreadCrumbTitle(i);
        } else if (charSequence != null) {
            beginTransaction.setBreadCrumbTitle(charSequence);
        }
        beginTransaction.commitAllowingStateLoss();
        getFragmentManager().executePendingTransactions();
        return instantiate;
    }

    public List getCategories(boolean z) {
        if (z || this.categories.size() == 0) {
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
            } while (next != 1 && next != 2);
            String name = xml.getName();
            if (!"dashboard-categories".equals(name)) {
                throw new RuntimeException("XML document must start with <preference-categories> tag; found" + name + " at " + xml.getPositionDescription());
            }
            Bundle bundle = null;
            int depth = xml.getDepth();
            while (true) {
                int next2 = xml.next();
                if (next2 == 1 || (next2 == 3 && xml.getDepth() <= depth)) {
                    return;
                } else if (!(next2 == 3 || next2 == 4)) {
                    if ("dashboard-category".equals(xml.getName())) {
                        DashboardCategory dashboardCategory = new DashboardCategory();
                        TypedArray obtainStyledAttributes = obtainStyledAttributes(asAttributeSet, PreferenceStyleables.sPreferenceHeader);
                        dashboardCategory.id = obtainStyledAttributes.getResourceId(1, -1);
                        TypedValue peekValue = obtainStyledAttributes.peekValue(2);
                        if (!(peekValue == null || peekValue.type != 3)) {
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
                            if (next3 == 1 || (next3 == 3 && xml.getDepth() <= depth2)) {
                                break;
                            } else if (!(next3 == 3 || next3 == 4)) {
                                if (xml.getName().equals("dashboard-tile")) {
                                    DashboardTile dashboardTile = new DashboardTile();
                                    obtainStyledAttributes = obtainStyledAttributes(asAttributeSet, PreferenceStyleables.sPreferenceHeader);
                                    dashboardTile.id = obtainStyledAttributes.getResourceId(1, -1);
                                    peekValue = obtainStyledAttributes.peekValue(2);
                                    if (!(peekValue == null || peekValue.type != 3)) {
                                        if (peekValue.resourceId != 0) {
                                            dashboardTile.titleRes = peekValue.resourceId;
                                        } else {
                                            dashboardTile.title = peekValue.string;
                                        }
                                    }
                                    peekValue = obtainStyledAttributes.peekValue(3);
                                    if (!(peekValue == null || peekValue.type != 3)) {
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
                                        if (next4 == 1 || (next4 == 3 && xml.getDepth() <= depth3)) {
                                            break;
                                        } else if (!(next4 == 3 || next4 == 4)) {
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
                                    if (dashboardTile.id == 2131361997L && !LauncherAppState.getInstance().getSettingsStore().isAppWallEnabled()) {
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
