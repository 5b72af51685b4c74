package com.zensatia.launcher.settings;

import android.preference.Preference;
import android.widget.Toast;

import com.zensatia.launcher.R;

class ResetClickListener implements Preference.OnPreferenceClickListener {
    final SubSettings settings;
    ResetClickListener(SubSettings settings_object){
        settings = settings_object;
    }

    @Override
    public boolean onPreferenceClick(Preference pref) {
        try {
            new android.support.v7.app.n(settings)
                    .a(R.string.reset_settings)
                    .b(R.string.reset_confirm)
                    .a(R.string.btn_yes, new ResetConfirmListener(this))
                    .b(R.string.btn_no, new ResetCancelListener(this))
                    .c();
            return true;
        } catch (Exception e) {
            Toast.makeText(settings, "Error", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

}
