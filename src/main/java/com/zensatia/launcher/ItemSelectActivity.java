/*
 * Runs a screen that lists every app in the launcher model with a check box and lets the user
 * toggle any number of them. On save, it hands the checked keys and apps to a subclass. onCreate
 * loads the app list and the subclass's saved selection, builds checkStates from them, then
 * attaches an ItemSelectAdapter that reads checkStates to draw each row. Row clicks and check box
 * clicks both go through toggleItem. The Save menu item collects checked items in list order
 * before finishing.
 */
package com.zensatia.launcher;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.ListView;

import com.android.launcher3.AppInfo;
import com.android.launcher3.IconCache;
import com.android.launcher3.LauncherAppState;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Set;
import java.util.TreeSet;

/**
 * Base for multi-select app lists: subclasses supply the initially selected packages and receive
 * the confirmed set. Check state is keyed by each item's getKey().
 */
public abstract class ItemSelectActivity
        extends AppCompatActivity
        implements AdapterView.OnItemClickListener {

    /**
     * Keys the subclass reports as selected. They are matched exactly against getKey(), unlike the
     * case-insensitive match in AppListAdapter.
     */
    protected Set selectedPackages;
    protected LauncherPreferences prefs;
    protected LauncherAppState launcherApp;
    protected ArrayList items;
    LayoutInflater inflater;
    IconCache iconCache;
    protected ListView listView;
    private ItemSelectAdapter adapter;
    /**
     * Maps each item's getKey() to a Boolean. The adapter reads it to draw rows, and toggleItem
     * and saveSelection use it as well.
     */
    HashMap checkStates = new HashMap();

    /**
     * Hook run first in onCreate, before the list view is looked up, so whatever a subclass
     * prepares here is in place by then.
     */
    protected void initContent() {}

    protected ListView getListView() {
        return findListView();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initContent();

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        launcherApp = LauncherAppState.getInstance();
        prefs = launcherApp.getSettingsStore();
        iconCache = launcherApp.getIconCache();
        // A copy, so the adapter works on this screen's own list of the model's apps.
        items = new ArrayList(launcherApp.getModel().allAppsList.data);
        selectedPackages = loadSelectedPackages();
        // Needs selectedPackages from the line above. Both must be ready before the adapter is
        // created, since getView unboxes checkStates entries.
        loadCheckStates();

        inflater = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        listView = getListView();

        // Created last because getView uses inflater, iconCache and checkStates, all set above.
        adapter = new ItemSelectAdapter(this);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(this);
    }

    protected ListView findListView() {
        // Looks up android.R.id.list once and caches it in listView.
        if (listView == null)
            listView = (ListView) findViewById(android.R.id.list);
        return listView;
    }

    protected abstract Set loadSelectedPackages();

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Item ids 1 and 2 are matched in onOptionsItemSelected: Cancel finishes without saving,
        // and Save saves and then finishes.
        menu.add(Menu.NONE, 1, Menu.NONE, R.string.btn_cancel)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        menu.add(Menu.NONE, 2, Menu.NONE, R.string.btn_save)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM | MenuItem.SHOW_AS_ACTION_WITH_TEXT);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean ret;

        switch (item.getItemId()) {
            case 1:
                finish();
                ret = true;
                break;
            case 2:
                saveSelection();
                finish();
                ret = true;
                break;
            // The action bar's up arrow, enabled in onCreate, also leaves without saving.
            case android.R.id.home:
                finish();
                ret = true;
                break;
            default:
                ret = super.onOptionsItemSelected(item);
                break;
        }

        return ret;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Ignores positions outside items, so toggleItem never indexes past the list.
        if ((position < 0) || (position >= items.size()))
            return;
        toggleItem(view, position);
    }

    /**
     * Every item gets an entry first, so unboxing in toggleItem, getView and saveSelection never
     * finds a missing key. Items with the same getKey() share one entry.
     */
    private void loadCheckStates() {
        for (Object item : this.items) {
            AppInfo appInfo = (AppInfo) item;
            checkStates.put(appInfo.getKey(), false);
        }

        if (selectedPackages.size() == 0) {
            return;
        }

        // Matching is an exact, case-sensitive equals. Keys in selectedPackages with no matching
        // item are ignored.
        for (Object item : items) {
            AppInfo appInfo = (AppInfo) item;
            for (Object pack : selectedPackages) {
                String packName = (String) pack;
                if (packName.equals(appInfo.getKey())) {
                    checkStates.put(appInfo.getKey(), true);
                    break;
                }
            }
        }
    }

    void toggleItem(View view, int position) {
        AppInfo item = (AppInfo) this.items.get(position);
        String key = item.getKey();

        // Flips the shared entry, so every item with the same key changes together.
        checkStates.put(key, !(Boolean) checkStates.get(key));

        // view is a whole row when called from onItemClick, or the check box itself when called
        // from CheckBoxClickListener. findViewById also matches a view's own id, so both cases
        // find the box.
        CheckBox checkBox = (CheckBox) view.findViewById(R.id.app_checked);
        checkBox.setChecked((Boolean) checkStates.get(key));
    }

    private void saveSelection() {
        // The TreeSet sorts and deduplicates keys. selectedApps keeps every checked item in list
        // order, so it can hold several apps that share one key.
        Set selectedPacks = new TreeSet();
        ArrayList selectedApps = new ArrayList();

        for (Object item : items) {
            AppInfo appInfo = (AppInfo) item;
            String packageName = appInfo.getKey();
            boolean checkedState = (boolean) checkStates.get(packageName);

            if (checkedState) {
                selectedPacks.add(packageName);
                selectedApps.add(appInfo);
            }
        }

        onSelectionConfirmed(selectedPacks, selectedApps);
    }

    protected abstract void onSelectionConfirmed(Set selectedPacks, ArrayList selectedApps);

}
