/*
 * Lets the user pick one app from the launcher's all-apps list and returns it to the caller as a
 * result. The caller names the keys it wants through the key extras; the result echoes each key
 * together with the chosen app's title, component string or intent URI. A tap selects the row,
 * checks its radio button and finishes at once, while leaving through the home button keeps the
 * cancelled result set in onCreate.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.android.launcher3.AppInfo;
import com.android.launcher3.IconCache;
import com.android.launcher3.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

public class SelectAppActivity extends android.support.v7.app.AppCompatActivity implements AdapterView.OnItemClickListener {
	/**
	 * Extra names used both for the caller's input keys and for the returned key and value pairs.
	 */
	public static String extraAppNameKey = "extra_app_name_key";
	public static String extraAppNameValue = "extra_app_name_value";
	public static String extraAppIntentKey = "extra_app_intent_key";
	public static String extraAppIntentValue = "extra_app_intent_value";

    public static String extraAppComponentKey = "extra_app_component_key";
    public static String extraAppComponentValue = "extra_app_component_value";

    LayoutInflater inflater;
	IconCache iconCache;
    List apps;
    private ListView listView;
	private AppListAdapter adapter;
	
	private String selectedAppNameKey = null;
	private String selectedAppNameValue = null;
	private String selectedIntentKey = null;
	private String selectedIntentValue = null;
    private String selectedComponentKey = null;
    String selectedComponentValue = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Cancelled is the result until returnResult replaces it.
		setResult(RESULT_CANCELED);
		
		Intent i = getIntent();
		if(i==null) finish();

		setContentView(R.layout.list_content_simple);
		
		selectedAppNameKey = i.getStringExtra(extraAppNameKey);
		selectedAppNameValue = i.getStringExtra(extraAppNameValue);
		selectedIntentKey = i.getStringExtra(extraAppIntentKey);
		selectedIntentValue = i.getStringExtra(extraAppIntentValue);
        selectedComponentKey = i.getStringExtra(extraAppComponentKey);
        selectedComponentValue = i.getStringExtra(extraAppComponentValue);

		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		
		LauncherAppState app = LauncherAppState.getInstance();
		iconCache = app.getIconCache();
        // Copied into a new list so later changes to the model's list do not shift the positions
        // used by clicks.
        apps = new ArrayList(app.getModel().allAppsList.data);

        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listView = (ListView) findViewById(android.R.id.list);
		adapter = new AppListAdapter(this);
        listView.setAdapter(adapter);
        listView.setItemsCanFocus(true);
        listView.setOnItemClickListener(this);
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		boolean result = true;
		
		switch (item.getItemId()) {
    		case android.R.id.home: {
    			finish();
    			break;
    		}
			default: {
				result = super.onOptionsItemSelected(item);
			}
		}
		
		return result;
	}

	@Override
	public void onItemClick(AdapterView l, View v, int position, long id) {
		// Positions outside the copied app list are ignored.
		if (position >= 0 && position < apps.size()) {
			selectApp(position);
			RadioButton radioButton = (RadioButton) v.findViewById(R.id.app_checked);
			radioButton.setChecked(true);

            returnResult();
		}
	}
	
	/**
	 * Resets the chosen values and unchecks every row, both in the adapter's state map and in the
	 * radio buttons of the row views currently attached to the list.
	 */
	private void clearSelection() {
		selectedAppNameValue = null;
        selectedComponentValue = null;
		selectedIntentValue = null;

        for (int i = 0; i < listView.getCount(); ++i) {
            if (i < adapter.checkedStates.size()) {
                adapter.checkedStates.put(i, false);
            }
            // getChildAt only reaches attached row views, so indexes past the child count are
            // skipped to avoid a null view.
            if (i < listView.getChildCount()) {
                View view = listView.getChildAt(i);
                RadioButton radioButton = (RadioButton) view.findViewById(R.id.app_checked);
                radioButton.setChecked(false);
            }
        }
    }
	
	private void selectApp(int position) {
		clearSelection();
        AppInfo info = (AppInfo) apps.get(position);
		selectedAppNameValue = String.valueOf(info.title);
        adapter.checkedStates.put(position, true);

        selectedComponentValue = info.getComponentString();
		if(info.intent!=null) {
			// The intent is stored as a URI string; an app with no intent gets an empty string
			// rather than null.
			selectedIntentValue = (info.intent).toURI();
		} else {
			selectedIntentValue= "";
		}
	}

	private void returnResult() {
		Intent i = new Intent();

        // The name pair is included only when the caller supplied a non-empty name key.
        if (TextUtils.isEmpty(selectedAppNameKey)) {
		} else {
			i.putExtra(extraAppNameKey, selectedAppNameKey);
			i.putExtra(extraAppNameValue, selectedAppNameValue);
		}

        // The component pair is always included, even when the caller sent no component key, in
        // which case the key is null.
        i.putExtra(extraAppComponentKey, selectedComponentKey);
        i.putExtra(extraAppComponentValue, selectedComponentValue);

		// Example: a caller that sent only extra_app_intent_key gets back that key and the intent
		// URI, a component pair whose key is null, and no name pair.
		if (!TextUtils.isEmpty(selectedIntentKey)) {
			i.putExtra(extraAppIntentKey, selectedIntentKey);
			i.putExtra(extraAppIntentValue, selectedIntentValue);
		}

		setResult(RESULT_OK, i);

		finish();
	}
}
