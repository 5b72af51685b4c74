package com.zensatia.launcher;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

class ShortcutPickerItemListener implements AdapterView.OnItemClickListener {
    final ShortcutPicker shortcutPicker;

    ShortcutPickerItemListener(ShortcutPicker shortcutPicker) {
        this.shortcutPicker = shortcutPicker;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView adapterView, View view, int which, long rowId) {
        // Returns the intent for the tapped position to the caller with RESULT_OK (-1), then
        // closes the picker.
        Intent shortcutIntent = this.shortcutPicker.getShortcutIntent(which);
        this.shortcutPicker.setResult(-1, shortcutIntent);
        this.shortcutPicker.finish();
    }
}
