/*
 * Lets the user change the label and icon of the launcher item held in the shared
 * LauncherAppState.editingItem, but only when the activity is started with ACTION_EDIT. onCreate
 * resolves that item and bindItem fills the label field and icon button according to its type:
 * shortcut, app or folder. The icon button opens managed dialog 1, and picks come back through
 * onActivityResult into iconBitmap. OK returns the label, intent and icon as shortcut extras with
 * RESULT_OK. Cancel clears editingItem and editingView in the shared state, and finishing any
 * other way reports RESULT_CANCELED.
 */
package com.zensatia.launcher;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.launcher3.AppInfo;
import com.android.launcher3.FolderIcon;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ItemInfo;
import com.android.launcher3.LauncherAppState;
import com.android.launcher3.LauncherUtils;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;

public class EditIconActivity extends android.support.v7.app.AppCompatActivity implements View.OnClickListener{

	ImageButton pickIconButton;
	private Button okButton;
	private Button cancelButton;
	private EditText labelEdit;

	Bitmap iconBitmap;
	ItemInfo itemInfo;

	LayoutInflater inflater;
	LauncherAppState appModel;

	int iconSize;

	PackageManager packageManager;
	
	boolean isTablet;
	private Intent shortcutIntent;
	Intent.ShortcutIconResource iconResource;
	Intent.ShortcutIconResource shortcutIconResource;
	boolean iconChanged = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set first so that leaving through back or cancel reports RESULT_CANCELED; only the OK
		// branch of onClick replaces it.
		setResult(RESULT_CANCELED);
		
		isTablet = getResources().getBoolean(R.bool.is_tablet);

		inflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		appModel = LauncherAppState.getInstance();
		// A pending refresh is moved into refreshAfterEdit and cleared, so the flag is consumed at
		// most once per edit session.
		if (appModel.getLauncherState().pendingRefresh) {
			appModel.getLauncherState().refreshAfterEdit = true;
			appModel.getLauncherState().pendingRefresh = false;
		}
		setContentView(R.layout.edit_icon);
		
		pickIconButton = (ImageButton) findViewById(R.id.pick_icon);
		pickIconButton.setOnClickListener(this);
		// Both buttons stay disabled until bindItem recognises the item, so with no item or an
		// unknown type only Cancel does anything.
		pickIconButton.setEnabled(false);
		
		okButton = (Button) findViewById(R.id.ok);
		okButton.setEnabled(false);
		okButton.setOnClickListener(this);
		
		cancelButton = (Button) findViewById(R.id.cancel);
		cancelButton.setOnClickListener(this);
		
		labelEdit = (EditText) findViewById(R.id.label);
		packageManager = getPackageManager();
		iconSize = appModel.getIconSize();
		itemInfo = resolveEditItem();
		bindItem(itemInfo);
	}
	
	/**
	 * Returns the shared editingItem only for an ACTION_EDIT intent; any other action, or no
	 * intent, gives null, and bindItem then returns at once.
	 */
	private ItemInfo resolveEditItem() {
		boolean isEditAction = false;
		Intent intent = getIntent();
		if (intent != null) {
			isEditAction = Intent.ACTION_EDIT.equals(intent.getAction());
		}
		if (isEditAction) {
			return appModel.editingItem;
		} else {
			return null;
		}
	}

	/**
	 * Resets customIconChanged before binding, so a flag left over from an earlier edit does not
	 * carry into this one. Each branch sets the label and enables the buttons; only shortcuts and
	 * apps set shortcutIntent.
	 */
	private void bindItem(ItemInfo item) {
		if (item == null) {
			return;
		}
		appModel.customIconChanged = false;
		if (item instanceof ShortcutInfo) {
			ShortcutInfo shortcutInfo = (ShortcutInfo) item;
			shortcutIntent = shortcutInfo.intent;
			labelEdit.setText(shortcutInfo.title);
			pickIconButton.setImageBitmap(shortcutInfo.getIcon(appModel.getIconCache()));
			pickIconButton.setEnabled(true);
			okButton.setEnabled(true);
			iconResource = shortcutInfo.getIconResource();
			// With no stored icon resource, one is built from the target activity's icon: its
			// package name plus the full resource name of its icon id. If the package or resource
			// can't be found, iconResource ends up null.
			if (iconResource == null) {
				ComponentName componentName = shortcutIntent.getComponent();
				if (componentName != null) {
					ActivityInfo activityInfo = null;
					try {
						activityInfo = packageManager.getActivityInfo(
								componentName, 0);
					} catch (PackageManager.NameNotFoundException ex) {
						// Ignore...
					}
					if (activityInfo != null) {
						iconResource = new Intent.ShortcutIconResource();
						iconResource.packageName = activityInfo.packageName;
						try {
							Resources resources = packageManager
									.getResourcesForApplication(iconResource.packageName);
							iconResource.resourceName = resources
									.getResourceName(activityInfo
											.getIconResource());
						} catch (PackageManager.NameNotFoundException nnfe) {
							iconResource = null;
						} catch (Resources.NotFoundException nfe) {
							iconResource = null;
						}
					}
				}
			}
		} else if (item instanceof AppInfo) {
			AppInfo appInfo = (AppInfo) item;
			shortcutIntent = appInfo.intent;
			labelEdit.setText(appInfo.title);
			// Apps show their cached bitmap, and iconBitmap stays null unless the user picks a new
			// icon.
			pickIconButton.setImageBitmap(appInfo.iconBitmap);
			pickIconButton.setEnabled(true);
			okButton.setEnabled(true);
		} else if (item instanceof FolderInfo) {
			FolderInfo folderInfo = (FolderInfo) item;
			// An existing custom folder icon is kept in iconBitmap, so pressing OK without a new
			// pick returns it unchanged.
			iconBitmap = folderInfo.getCustomIcon();
			if (iconBitmap != null) {
				pickIconButton.setImageBitmap(iconBitmap);
			} else {
				showFolderPreview(folderInfo);
			}
			labelEdit.setText(folderInfo.title);
			pickIconButton.setEnabled(true);
			okButton.setEnabled(true);
		}
	}

	/**
	 * Casts editingView to FolderIcon, so a folder can only be bound while that view is the
	 * folder's icon. The button is sized to 1.2 × the preview size (for example 100 becomes 120)
	 * with CENTER scaling so the preview is not stretched. iconBitmap is cleared so the preview
	 * itself is never returned as the icon.
	 */
	void showFolderPreview(FolderInfo folderInfo) {
		FolderIcon folderIcon = (FolderIcon) appModel.editingView;
		int size = folderIcon.getPreviewSize();
		pickIconButton.getLayoutParams().width = (int) (size * 1.2);
		pickIconButton.getLayoutParams().height = (int) (size * 1.2);
		pickIconButton.setScaleType(ImageView.ScaleType.CENTER);
		pickIconButton.setImageBitmap(folderIcon.getFolderPreview());
		iconBitmap = null;
	}
	
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1 carries an image URI, 2 a bitmap under "data", and 3 a bitmap under
		// "icon"; a result with no data changes nothing. Each successful pick sets the button back
		// to wrap content, undoing the preview sizing, and marks the icon as custom.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
			case 1:
				if (data != null) {
					iconBitmap = LauncherUtils.loadBitmap(this, data.getData());
					if (iconBitmap != null) {
						pickIconButton.setImageBitmap(iconBitmap);
						pickIconButton.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
						pickIconButton.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
						appModel.useIconResource = false;
						appModel.customIconChanged = true;
					}
				}
				break;
			case 2:
				iconBitmap = data.getParcelableExtra("data");
				if (iconBitmap != null) {
					// Only the "data" bitmap goes through Utilities.createIconBitmap; the other
					// two are shown as received.
					iconBitmap = Utilities.createIconBitmap(iconBitmap, this);
					pickIconButton.setImageBitmap(iconBitmap);
					pickIconButton.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
					pickIconButton.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
					appModel.useIconResource = false;
					appModel.customIconChanged = true;
				}
				break;
			case 3:
				if (data == null) {
					break;
				}
				iconBitmap = data.getParcelableExtra("icon");
				if (iconBitmap != null) {
					pickIconButton.setImageBitmap(iconBitmap);
					pickIconButton.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
					pickIconButton.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
					appModel.useIconResource = false;
					appModel.customIconChanged = true;
				}
				break;
			default:
				break;
			}
		}
	}
	
	/**
	 * Branches on which of the three buttons was clicked; any other view is ignored.
	 */
	public void onClick(View v) {
		if (v.equals(cancelButton)) {
			// Only Cancel clears the shared editing references; the OK path leaves them set.
			appModel.editingItem = null;
			appModel.editingView = null;
			finish();
		} else if (v.equals(okButton)) {
			// Packs the standard shortcut extras: the bound intent, the current label text, the
			// shortcutIconResource field, and iconBitmap, which is null unless a custom folder
			// icon existed or the user picked a new icon.
			Intent data = new Intent();
			
			data.putExtra(Intent.EXTRA_SHORTCUT_INTENT, shortcutIntent);
			data.putExtra(Intent.EXTRA_SHORTCUT_NAME, labelEdit.getText()
					.toString());
			data.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
					shortcutIconResource);
			data.putExtra(Intent.EXTRA_SHORTCUT_ICON, iconBitmap);
			
			setResult(RESULT_OK, data);
			finish();
		} else if (v.equals(pickIconButton)) {
			// The Activity caches a managed dialog after its first creation, so onCreateDialog
			// runs once per id.
			showDialog(1);
		}
	}
	
	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		// Id 1 is the icon-type chooser and id 2 the icon-pack picker; any other id yields null.
		switch (id) {
		case 1:
			dialog = new IconTypeDialog(this).buildDialog();
			break;
		case 2:
			dialog = new IconPackPickerDialog(this).buildDialog();
			break;
		}
		return dialog;
	}
}
