package com.zensatia.launcher;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * Tells that the desktop is locked (the lock_desktop setting); closes by itself after a short
 * delay, or at once on a long press.
 */
public class DesktopLockedDialog extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.desktop_locked);
		findViewById(R.id.desktop_locked_message).setOnLongClickListener(new LongClickFinishListener(this));
		new Handler().postDelayed(new FinishDialogRunnable(this), 2000);
	}
}
