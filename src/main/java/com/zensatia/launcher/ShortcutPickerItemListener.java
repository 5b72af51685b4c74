package com.zensatia.launcher;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShortcutPickerItemListener implements AdapterView.OnItemClickListener {
    final ShortcutPicker shortcutPicker;

    ShortcutPickerItemListener(ShortcutPicker shortcutPicker) {
        this.shortcutPicker = shortcutPicker;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int position, long rowId) {
        // Returns the intent for the tapped position to the caller with RESULT_OK, then
        // closes the picker.
        Intent shortcutIntent = this.shortcutPicker.getShortcutIntent(position);
        this.shortcutPicker.setResult(Activity.RESULT_OK, shortcutIntent);
        this.shortcutPicker.finish();
    }
}
