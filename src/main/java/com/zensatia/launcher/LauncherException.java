/*
 * A checked exception type that may carry a message.
 */
package com.zensatia.launcher;

public class LauncherException extends Exception {

	public LauncherException() {
		super();
	}
	
	public LauncherException(final String message) {
		super(message);
	}
}
