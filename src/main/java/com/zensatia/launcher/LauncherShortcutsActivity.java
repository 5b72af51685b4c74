package com.zensatia.launcher;

import android.os.Bundle;
import android.widget.ListAdapter;
import android.widget.ListView;

public class LauncherShortcutsActivity extends android.support.v7.app.AppCompatActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setResult(RESULT_CANCELED);

		setContentView(R.layout.list_content_simple);
		// The adapter comes from ShortcutActions, and the click listener gets that same adapter to
		// resolve clicked rows. The result is set to cancelled before the list is built.
		ListView list = (ListView) findViewById(android.R.id.list);
		ShortcutActions actions = new ShortcutActions(this);
		ListAdapter adapter = actions.createAdapter();
		list.setAdapter(adapter);
		list.setOnItemClickListener(new ShortcutClickListener(this, adapter));
	}
}
