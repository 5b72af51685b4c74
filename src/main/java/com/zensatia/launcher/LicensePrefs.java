/*
 * Stores license values under short keys in the private SharedPreferences file "data", using
 * PreferenceStore's committing setters. A null context leaves prefs null, so writes do nothing.
 */
package com.zensatia.launcher;

import android.content.Context;

public class LicensePrefs extends PreferenceStore {

    public LicensePrefs(Context ctx) {
        super(ctx);
        if (ctx != null) {
        	prefs = ctx.getSharedPreferences("data", Context.MODE_PRIVATE);
        }
    }
    
    public void setDeviceKey(String deviceKey) {
        putString("d", deviceKey);
    }

    public void setSignature(String signature) {
        putString("s", signature);
    }
    
    public void setLastCheck(long lastCheck) {
        putLong("lc",lastCheck);
    }

}
