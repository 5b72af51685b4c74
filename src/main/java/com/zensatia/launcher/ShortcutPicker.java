/*
 * Lists shortcut choices for a caller and turns the chosen row into a launch intent. The list
 * starts with the name and icon pairs passed in the launching intent, in their given order,
 * followed by every activity matching the target intent, sorted by display name. The target intent
 * is the EXTRA_INTENT passed in, or a MAIN intent with the DEFAULT category when none is given.
 */
package com.zensatia.launcher;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShortcutPicker extends android.support.v7.app.AppCompatActivity {

    private ShortcutPickerAdapter adapter;
    private Intent targetIntent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cancelled stays the result unless a later step sets another.
        setResult(RESULT_CANCELED);

        Intent intent = getIntent();

        setContentView(R.layout.list_content_simple);

        Parcelable extra = intent.getParcelableExtra(Intent.EXTRA_INTENT);
        // An extra that is missing or is not an Intent falls back to the default query below.
        if (extra instanceof Intent) {
            targetIntent = (Intent) extra;
        } else {
            targetIntent = new Intent(Intent.ACTION_MAIN, null);
            targetIntent.addCategory(Intent.CATEGORY_DEFAULT);
        }

        if(intent.hasExtra(Intent.EXTRA_TITLE)) {
        	setTitle(intent.getStringExtra(Intent.EXTRA_TITLE));
        }

        List shortcutList = loadShortcuts();
        adapter = new ShortcutPickerAdapter(this, shortcutList);
        
        ListView listView = (ListView) findViewById(android.R.id.list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new ShortcutPickerItemListener(this));
    }

    /**
     * Converts the adapter row at position into a launch intent built against targetIntent, so
     * targetIntent must be set before any row is picked.
     */
    protected Intent getShortcutIntent(int position) {
    	ShortcutPickerItem item = (ShortcutPickerItem) adapter.getItem(position);
        return item.toLaunchIntent(targetIntent);
    }

    protected List loadShortcuts() {
        PackageManager packageManager = getPackageManager();
        List shortcutList = new ArrayList();

        Intent intent = getIntent();

        ArrayList<String> shortcutNames = intent.getStringArrayListExtra(Intent.EXTRA_SHORTCUT_NAME);
        ArrayList<Intent.ShortcutIconResource> shortcutIcons = intent.getParcelableArrayListExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE);

        // Caller-supplied entries are used only when both lists are present and equal in length; a
        // size mismatch skips all of them rather than pairing part of them.
        if (shortcutNames != null && shortcutIcons != null && shortcutNames.size() == shortcutIcons.size()) {
            for (int i = 0; i < shortcutNames.size(); i++) {
                String name = shortcutNames.get(i);
                Drawable icon = null;

                try {
                    Intent.ShortcutIconResource iconResource = (Intent.ShortcutIconResource) shortcutIcons.get(i);

                    // Icons come from the resources of the package named in each icon resource.
                    Resources resources = packageManager.getResourcesForApplication(iconResource.packageName);

                    // Resolves the icon by its full resource name. An unknown package or resource
                    // name leaves the icon null, and the entry is still added.
                    int id = resources.getIdentifier(iconResource.resourceName, null, null);
                    icon = resources.getDrawable(id);
                } catch (PackageManager.NameNotFoundException | Resources.NotFoundException e) {}

                ShortcutPickerItem item = new ShortcutPickerItem(this, name, icon);
                shortcutList.add(item);
            }
        }

        if (targetIntent != null) {
            addActivityShortcuts(targetIntent, shortcutList);
        }

        return shortcutList;
    }

    protected void addActivityShortcuts(Intent intent, List shortcutList) {
        PackageManager packageManager = getPackageManager();
        // With flags 0, no match restriction such as MATCH_DEFAULT_ONLY is applied.
        List activityList = packageManager.queryIntentActivities(intent, 0);
        // Sorted by each activity's loaded label, so these rows appear alphabetically after the
        // caller's entries.
        Collections.sort(activityList, new ResolveInfo.DisplayNameComparator(packageManager));
        int count = activityList.size();

        for (int i = 0; i < count; i++) {
            ResolveInfo resolveInfo = (ResolveInfo) activityList.get(i);
            ShortcutPickerItem item = new ShortcutPickerItem(this, packageManager, resolveInfo);
            shortcutList.add(item);
        }
    }
}
