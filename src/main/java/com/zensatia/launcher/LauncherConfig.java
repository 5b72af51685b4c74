/*
 * Holds two mutable static settings, a flag defaulting to false and a delay in milliseconds
 * defaulting to 400.
 */
package com.zensatia.launcher;

public class LauncherConfig {

	public static boolean enabled = false;
	
	public static long delayMillis = 400;
}
