package com.zensatia.launcher.settings;

import android.content.DialogInterface;

class ShortcutRestoreCancelListener implements DialogInterface.OnClickListener {
    final ShortcutRestoreItemListener owner;
    ShortcutRestoreCancelListener(ShortcutRestoreItemListener shortcutresoteitemlistener){
        owner = shortcutresoteitemlistener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }

}
