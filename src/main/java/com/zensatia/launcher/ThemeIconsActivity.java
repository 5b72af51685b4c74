/*
 * Shows the icons of an icon pack, or of the app's own icon set, in a grid and returns the tapped
 * icon as a Bitmap result. onCreate reads the theme package, name and type from the intent, builds
 * the matching icon pack and starts a background task; loadIcons fills iconIds from the pack or
 * from the app's icon_pack array. The themeType value left by onCreate decides which branch
 * loadIcons takes.
 */
package com.zensatia.launcher;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.android.iconpack.AdwIconPack;
import com.android.iconpack.ApexIconPack;
import com.android.iconpack.BaseIconPack;
import com.android.iconpack.GoIconPack;
import com.android.iconpack.LpIconPack;
import com.android.launcher3.LauncherAppState;

import java.util.ArrayList;
import java.util.List;

public class ThemeIconsActivity extends android.support.v7.app.AppCompatActivity implements AdapterView.OnItemClickListener {

	private String themePackage;
	private String themeName;
	private String themeType;
	private BaseIconPack iconPack;
	
	Resources themeResources;
	
	GridView iconGrid;
	
	int iconDensity;
	
	/**
	 * Resource ids of the icons to show; loadIcons replaces the list each time it runs.
	 */
	List iconIds = new ArrayList();

    @Override
	public void onCreate(Bundle savedBundleState) {
		super.onCreate(savedBundleState);

		setContentView(R.layout.theme_icons);
		setResult(RESULT_CANCELED);

		Intent intent = getIntent();
		if(intent==null) finish();

		ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
		iconDensity = activityManager.getLauncherLargeIconDensity();
		
		themePackage = intent.getStringExtra("com.anddoes.launcher.THEME_PACKAGE_NAME");
		themeName = intent.getStringExtra("com.anddoes.launcher.THEME_NAME");
		themeType = intent.getStringExtra("com.anddoes.launcher.THEME_TYPE");

		// Any type other than "default", including a missing one, is read as an external icon
		// pack.
		if (!"default".equals(themeType)) {
			themeResources = null;
			try {
				themeResources = getPackageManager().getResourcesForApplication(themePackage);
			} catch (Exception e) {
			}
			
			if(themeResources==null) finish();
			
			if("apex_icons".equals(themeType)) {
				iconPack = new ApexIconPack(this, themePackage);
			}
			else if("adw_icons".equals(themeType)) {
				iconPack = new AdwIconPack(this, themePackage);
			}
			else if("lp_icons".equals(themeType)) {
				iconPack = new LpIconPack(this, themePackage);
			}
			else if("go_icons".equals(themeType)) {
				iconPack = new GoIconPack(this, themePackage);
			}
			else {
				// An unknown type is treated as an Apex pack, and the pack's own title replaces
				// the name passed in.
				themeType = "apex_icons";
				iconPack = new ApexIconPack(this, themePackage);
				themeName = iconPack.getTitle();
			}

			if (!TextUtils.isEmpty(themeName)) {
				setTitle(themeName);
			}
		} else {
			// An empty type marks the built-in set for loadIcons, which then reads this app's own
			// resources.
			themeType = "";
			themeResources = getResources();
			themePackage = getApplication().getPackageName();
		}

		int size = LauncherAppState.getInstance().getIconSize();	
		
		iconGrid = (GridView) findViewById(R.id.icon_grid);
		iconGrid.setNumColumns(GridView.AUTO_FIT);
		iconGrid.setColumnWidth(size);
		iconGrid.setStretchMode(GridView.NO_STRETCH);
		// Columns are as wide as one launcher icon and rows a third of that apart, so a size of 48
		// gives 16.
		iconGrid.setVerticalSpacing(size/3);
		
		iconGrid.setOnItemClickListener(this);
		
		// Load the icons in background
		ThemeIconsLoadTask loadTask = new ThemeIconsLoadTask(this);
		loadTask.execute();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Intent intent = new Intent();
		Bitmap icon = null;
		try {
			// A row that is not a Bitmap, or fails to load, leaves icon null, which returns a
			// cancelled result.
			icon = (Bitmap) parent.getAdapter().getItem(position);
		} catch(Exception e) {}

		if(icon!=null) {
			intent.putExtra("icon", icon);
			setResult(RESULT_OK, intent);
		} else {
			setResult(RESULT_CANCELED, intent);
		}
		finish();
	}

	final void loadIcons() {
		iconIds = new ArrayList();
		
		if(TextUtils.isEmpty(themeType)) {
			addIconResources(themeResources, themePackage, R.array.icon_pack);
		} 
		else if("apex_icons".equals(themeType)) {
			// Apex and ADW read the named arrays in this order, and Apex also adds the pack's icon
			// list; LP passes the same names in reverse order, and Go uses only the icon list.
			iconPack.addArrayIcons(iconIds, "icon_pack", "theme_iconpack");
			iconPack.addIcons(iconIds);
		}
		else if("adw_icons".equals(themeType)) {
			iconPack.addArrayIcons(iconIds, "icon_pack", "theme_iconpack");
		}
		else if("lp_icons".equals(themeType)) {
			iconPack.addArrayIcons(iconIds, "theme_iconpack", "icon_pack");
		}
		else if("go_icons".equals(themeType)) {
			iconPack.addIcons(iconIds);
		}
	}

	public void addIconResources(Resources res, String resPackageName, int arrayResId) {
		String[] iconNames = res.getStringArray(arrayResId);
		for (String iconName : iconNames) {
			int drawableId = res.getIdentifier(iconName, "drawable", resPackageName);
			// getIdentifier returns 0 for a name with no drawable, so such names are skipped.
			if (drawableId != 0) {
				iconIds.add(drawableId);
			}
		}
	}
	
}
