/*
 * Sets a notification's priority field in place on the given object.
 */
package com.android.launcher3;

import android.app.Notification;

/**
 * Notification helpers.
 */
public class NotificationUtils {
  public static void setPriority(Notification notification, int priority) {
    notification.priority = priority;
  }
}
