package com.zensatia.launcher;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.android.service.helper.ServiceHelper;

/**
 * SettingsActivity's connection to the outside helper service (a stand-in in stubs/): it keeps
 * the service's client while connected.
 */
class BindingConnection implements ServiceConnection {
    final SettingsActivity activity;

    BindingConnection(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        if (service instanceof ServiceHelper) {
            activity.helper = (ServiceHelper) service;
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        activity.helper = null;
    }
}
