/*
 * List adapter that shows each ShortcutPickerItem as one row of text with its icon at the start,
 * reusing recycled rows from the list view.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ShortcutPickerAdapter extends BaseAdapter {
    public ShortcutPickerAdapter(Context context, List list) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = list;
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return this.items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View listItem;
        TextView textView;
        ShortcutPickerItem shortcutItem;

        listItem = view;
        if (view == null) {
            // Rows are inflated only when the list has no recycled view to reuse.
            listItem = this.inflater.inflate(R.layout.add_list_item, viewGroup, false);
        }
        shortcutItem = (ShortcutPickerItem) getItem(position);
        // The layout's root must be a TextView and each list entry a ShortcutPickerItem, or these
        // casts throw ClassCastException.
        textView = (TextView) listItem;
        textView.setText(shortcutItem.label);
        textView.setCompoundDrawablesWithIntrinsicBounds(shortcutItem.icon, null, null, null);
        return listItem;
    }

    private final LayoutInflater inflater;
    private final List items;
}
