package com.zensatia.launcher;

import com.android.service.helper.ServiceHelperListener;

/**
 * SettingsActivity's listener of the outside helper service (a stand-in in stubs/).
 */
class HelperCallback implements ServiceHelperListener {
    final SettingsActivity activity;

    HelperCallback(SettingsActivity activity) {
        this.activity = activity;
    }
}
