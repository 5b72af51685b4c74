package com.zensatia.launcher.settings;

import android.content.DialogInterface;

import com.zensatia.launcher.R;

import java.util.List;

class ShortcutRestoreItemListener implements DialogInterface.OnClickListener {
    final ShortcutRestoreClickListener owner;
    private final List backups;

    ShortcutRestoreItemListener(ShortcutRestoreClickListener sortcutrestoreclicklistener,List list){
        owner = sortcutrestoreclicklistener;
        backups = list;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String name = (String) backups.get(which);
        new android.support.v7.app.n(owner.settings)
                .a(R.string.restore_shortcuts)
                .b(R.string.restore_confirm)
                .a(R.string.btn_yes, new ShortcutRestoreConfirmListener(this, name))
                .b(R.string.btn_no, new ShortcutRestoreCancelListener(this))
                .c();
    }

}
