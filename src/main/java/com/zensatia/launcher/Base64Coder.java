package com.zensatia.launcher;

import android.util.Base64;

/**
 * Base64 text for the licence strings. Line breaks are ignored; any other character outside the
 * Base64 alphabet, or a length that is not a multiple of 4, gives a LauncherException.
 */
public class Base64Coder {

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	public static byte[] decode(String text) throws LauncherException {
		String clean = text.replaceAll("\\s", "");
		if (clean.length() % 4 != 0 || !clean.matches("[A-Za-z0-9+/]*={0,2}")) {
			throw new LauncherException("Invalid Base64 text.");
		}
		return Base64.decode(clean, Base64.DEFAULT);
	}
}
