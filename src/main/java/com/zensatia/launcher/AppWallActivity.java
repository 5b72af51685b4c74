package com.zensatia.launcher;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.android.launcher3.LauncherAppState;

import java.util.List;
import java.util.UUID;

/**
 * The app wall ("Hot apps"): lists the promoted apps that the ad service returns, with their icons;
 * a tap on a row opens that app.
 */
public class AppWallActivity extends android.support.v7.app.AppCompatActivity
		implements AdapterView.OnItemClickListener {

	List apps;
	com.android.evlara.AdClient adClient;
	TextView emptyView;
	ListView listView;
	LayoutInflater inflater;
	ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_wall);
		emptyView = (TextView) findViewById(R.id.app_wall_empty);
		listView = (ListView) findViewById(R.id.app_wall_list);
		listView.setOnItemClickListener(this);
		inflater = getLayoutInflater();
		imageLoader = new ImageLoader(this, this);
		LauncherAppState app = LauncherAppState.getInstance();
		adClient = new com.android.evlara.AdClient(this, app.adAppId, app.adAppSecret,
				UUID.randomUUID().toString().replace("-", ""), app.adHolder.adConfig);
		new AppWallLoadTask(this).execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		((com.android.evlara.Ad) apps.get(position)).open(this);
	}

	@Override
	protected void onDestroy() {
		imageLoader.loaderThread.interrupt();
		super.onDestroy();
	}
}
