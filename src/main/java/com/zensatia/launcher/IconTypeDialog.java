/*
 * Offers EditIconActivity three icon sources in a list dialog: the default icon, a picture from a
 * content picker, or an icon pack. buildDialog fills an ArrayAdapter of labels and a list of keys
 * in the same order, and onClick maps the tapped index back to a key. The default-icon path writes
 * the activity's iconBitmap and pickIconButton directly. The other paths start an activity with a
 * request code or show the activity's managed dialog 2, and the activity handles the outcome.
 */
package com.zensatia.launcher;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.android.launcher3.AppInfo;
import com.android.launcher3.FolderInfo;
import com.android.launcher3.ShortcutInfo;
import com.android.launcher3.Utilities;

import java.util.ArrayList;
import java.util.List;

class IconTypeDialog implements DialogInterface.OnCancelListener, 
	DialogInterface.OnClickListener, DialogInterface.OnDismissListener, DialogInterface.OnShowListener {

	final EditIconActivity activity;
	private ArrayAdapter adapter;
	/**
	 * Keys parallel to the adapter rows. Index i of values names the choice shown at adapter
	 * position i.
	 */
	private List values;
	private String defaultIconKey;
	private String selectPictureKey;
	private String cropPictureKey;
	private String iconPackKey;

	IconTypeDialog(EditIconActivity act) {
		activity = act;
		
		defaultIconKey = "default_icon";
		selectPictureKey = "select_picture";
		cropPictureKey = "crop_picture";
		iconPackKey = "icon_pack";
	}
	
	Dialog buildDialog() {
		// Both lists are rebuilt on every call, so adapter positions and keys stay aligned. A
		// click before buildDialog would find values null.
		values = new ArrayList();
		adapter = new ArrayAdapter(activity, R.layout.add_list_item);
		adapter.add(activity.getString(R.string.default_icon));
		values.add(defaultIconKey);
		adapter.add(activity.getString(R.string.select_picture));
		values.add(selectPictureKey);
		adapter.add(activity.getString(R.string.icon_pack));
		values.add(iconPackKey);
		android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(activity);
		builder.setTitle(activity.getString(R.string.icon_type));
		builder.setAdapter(adapter, this);
		builder.setInverseBackgroundForced(false);
		android.support.v7.app.AlertDialog dialog = builder.create();
		dialog.setOnCancelListener(this);
		dialog.setOnDismissListener(this);
		dialog.setOnShowListener(this);
		return dialog;
	}
	
	public void onShow(DialogInterface dialog) {
	}

	public void onCancel(DialogInterface dialog) {
		handleCancel();
	}

	public void onDismiss(DialogInterface dialog) {
	}
	
	private void handleCancel() {
	}

	public void onClick(DialogInterface dialog, int which) {
		// Ignores indexes outside the key list, such as the negative ids of dialog buttons.
		if (which < 0 || which >= values.size()) {
			return;
		}
		String key = (String) values.get(which);

		if (defaultIconKey.equals(key)) {
			// Marks the default as chosen and the icon as dirty in the shared app model, then
			// updates the preview according to the item's type.
			activity.appModel.defaultIconSelected = true;
			activity.appModel.iconDirty = true;
			// Shortcuts to the launcher's own drawer or settings actions get the bundled drawable.
			// Other shortcuts fall back to the icon resource the activity holds, if there is one.
			if (activity.itemInfo instanceof ShortcutInfo) {
				ShortcutInfo shortcut = (ShortcutInfo) activity.itemInfo;
				if (ShortcutActions.isDrawer(shortcut.intent)) {
					activity.iconBitmap = Utilities.createIconBitmap(activity.getResources()
							.getDrawable(R.drawable.ic_drawer), activity);
					activity.pickIconButton
							.setImageBitmap(activity.iconBitmap);
				} else if (ShortcutActions.isSettings(shortcut.intent)) {
					activity.iconBitmap = Utilities.createIconBitmap(activity.getResources()
							.getDrawable(R.drawable.ic_settings), activity);
					activity.pickIconButton
							.setImageBitmap(activity.iconBitmap);
				} else if (activity.iconResource != null) {
					activity.shortcutIconResource = activity.iconResource;
					Resources resources = null;
					// A missing package leaves resources null and the preview unchanged. An
					// identifier of 0 means the resource name was not found, which also leaves the
					// preview as it is.
					try {
						resources = activity.packageManager
								.getResourcesForApplication(activity.shortcutIconResource
										.packageName);
					} catch (PackageManager.NameNotFoundException ex) {
					}
					if (resources != null) {
						int id = resources.getIdentifier(
								activity.shortcutIconResource.resourceName,
								null, null);
						if (id != 0) {
							activity.iconBitmap = Utilities.createIconBitmap(resources.getDrawable(id),
									activity);
							activity.pickIconButton
									.setImageBitmap(activity.iconBitmap);
						}
					}
				}
			} else if (activity.itemInfo instanceof AppInfo) {
				AppInfo appInfo = (AppInfo) activity.itemInfo;
				// A null default icon from the cache keeps the current preview.
				Bitmap defIcon = activity.appModel.getIconCache().loadDefaultIcon(appInfo.componentName);
				if (defIcon != null) {
					activity.iconBitmap = defIcon;
					activity.pickIconButton
							.setImageBitmap(activity.iconBitmap);   
				}

			} else if (activity.itemInfo instanceof FolderInfo) {
				FolderInfo folder = (FolderInfo) activity.itemInfo;
				// A folder has no single bitmap, so the activity redraws its folder preview
				// instead.
				activity.showFolderPreview(folder);
			}
		} else if (selectPictureKey.equals(key)) {
			// Request code 1 marks a picked picture. The crop request uses 2, and the icon pack
			// picker's launches use 3.
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

			try {

				activity.startActivityForResult(Intent.createChooser(intent,
						activity.getString(R.string.select_icon)),
						1);
			} catch (Exception ex) {
				// If starting the chooser throws, a short error toast is shown and the dialog
				// carries on.
				Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
			}
		} else if (cropPictureKey.equals(key)) {
			Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
			intent.setType("image/*");

			// The activity's icon size is used for both output dimensions and both aspect values,
			// so the crop is square at icon size. For example, an iconSize of 96 asks for a 96 by
			// 96 result.
			int crop = activity.iconSize;

			// Call the standard Crop action
			intent.putExtra("crop", "true");
			intent.putExtra("outputX", crop);
			intent.putExtra("outputY", crop);
			intent.putExtra("aspectX", crop);
			intent.putExtra("aspectY", crop);
			intent.putExtra("noFaceDetection", true);
			intent.putExtra("return-data", true);

			try {
				activity.startActivityForResult(intent,
						2);
			} catch (Exception ex) {

				Toast.makeText(activity, "Error", Toast.LENGTH_SHORT).show();
			}

		} else if (iconPackKey.equals(key)) {
			activity.showDialog(2);
		}
		handleCancel();
	}
}
