package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class ShortcutRestoreConfirmListener implements DialogInterface.OnClickListener {
    final ShortcutRestoreItemListener owner;
    private final String name;
    ShortcutRestoreConfirmListener(ShortcutRestoreItemListener shortcutresoteitemlistener,String string){
        owner = shortcutresoteitemlistener;
        name = string;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new BackupTask(owner.owner.settings).execute(new String[]{"data", "restore", name});
    }

}
