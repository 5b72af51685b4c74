/*
 * Service that keeps itself in the foreground with a minimum-priority notification, whose tap
 * opens Settings. Both start callbacks go to handleIntent, which has an empty body. onStartCommand
 * returns START_STICKY, so the system restarts the service after killing it. Binding is not
 * supported.
 */
package com.zensatia.launcher;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Build;
import android.os.IBinder;

import com.android.launcher3.NotificationUtils;
import com.zensatia.launcher.settings.Settings;

public class LauncherService extends Service {

	@Override
	public void onCreate() {
		super.onCreate();
		showForegroundNotification();
	}

	private void showForegroundNotification() {
		Notification notification = new Notification();
		// Below JELLY_BEAN_MR2 the bare Notification, with no title, text or icon, is what gets
		// posted.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.setClass(this, Settings.class);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					intent, PendingIntent.FLAG_UPDATE_CURRENT);
			notification = new Notification.Builder(this)
					.setAutoCancel(false)
					.setContentTitle(getString(R.string.running_title))
					.setContentText(getString(R.string.running_summary))
					.setContentIntent(pendingIntent)
					.setSmallIcon(R.drawable.ic_menu_home).getNotification();
			notification.when = 0;
			notification.tickerText = getString(R.string.running_title);
			NotificationUtils.setPriority(notification, Notification.PRIORITY_MIN);
		}
		// Overwrites any flags the builder set and marks the notification as belonging to a
		// foreground service.
		notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
		startForeground(1, notification);
	}

	/**
	 * onStartCommand is overridden without calling super, so it does not also reach onStart;
	 * handleIntent runs once per start.
	 */
	@Override
	public void onStart(Intent intent, int startId) {
		handleIntent(intent, startId);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		handleIntent(intent, startId);
		return START_STICKY;
	}

	private void handleIntent(Intent intent, int startId) {
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onDestroy() {
	}

}
