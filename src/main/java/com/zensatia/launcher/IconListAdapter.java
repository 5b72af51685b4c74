/*
 * Builds the rows for an icon-choice preference. Each row shows an icon from a resource-id array
 * that runs parallel to the labels, plus a checkable label. The row whose position equals the
 * selected index is checked. When a row has no icon id and the owning preference is the
 * preview-background one, the row falls back to the background image URI that LauncherUtils
 * returns.
 */
package com.zensatia.launcher;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.android.launcher3.LauncherUtils;

class IconListAdapter extends ArrayAdapter {
    final IconListPreference preference;
    private int selectedIndex;
    private int[] iconResIds = null;

    public IconListAdapter(IconListPreference owner, Context context, int textViewResourceId, CharSequence[] objects, int[] icons, int selected) {
        super(context, textViewResourceId, objects);
        iconResIds = null;
        this.preference = owner;
        selectedIndex = 0;
        selectedIndex = selected;
        iconResIds = icons;
    }

    /**
     * Inflates a new row on every call and ignores convertView, so rows are never recycled.
     * getContext() must be an Activity, or the cast fails.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = ((Activity) getContext()).getLayoutInflater().inflate(R.layout.icon_listview_item, parent, false);
        ImageView imageView = (ImageView) view.findViewById(android.R.id.icon);
        // A zero id means no bundled drawable. iconResIds must be at least as long as the label
        // array, or this index throws.
        if (iconResIds[position] != 0) {
            imageView.setImageResource(iconResIds[position]);
        } else if (position > 0 && preference.getKey().equals(preference.context.getString(R.string.preview_background_key))) {
            Uri imageUri = LauncherUtils.getBackgroundImageUri(preference.context);
            if (imageUri != null) {
                imageView.setImageURI(imageUri);
            }
        }
        CheckedTextView textView = (CheckedTextView) view.findViewById(android.R.id.checkbox);
        textView.setText((CharSequence) getItem(position));
        // Only the selected row is checked. The others keep the inflated state, which holds
        // because rows are never reused.
        if (position == selectedIndex) {
            textView.setChecked(true);
        }
        return view;
    }
}
