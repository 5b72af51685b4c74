/*
 * Runnable that finishes the given desktop locked dialog when run.
 */
package com.zensatia.launcher;

class FinishDialogRunnable implements Runnable {
	
	final DesktopLockedDialog dialog;

	FinishDialogRunnable(final DesktopLockedDialog parent) {
		dialog = parent;
	}
	
    public void run() {
        dialog.finish();
    } 
}
