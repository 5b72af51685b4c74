package com.zensatia.launcher;

import android.text.TextUtils;

import java.util.regex.Pattern;

/**
 * The signed licence payload: "responseCode|nonce|packageName|versionCode|userId|timestamp",
 * optionally followed by ":" and extras.
 */
public class LicenseData {
	public String packageName;
	public String userId;

	public static LicenseData parse(String data) {
		int extras = data.indexOf(':');
		String[] fields = TextUtils.split(extras == -1 ? data : data.substring(0, extras),
				Pattern.quote("|"));
		if (fields.length < 6) {
			throw new IllegalArgumentException("Wrong number of fields.");
		}
		LicenseData licenseData = new LicenseData();
		licenseData.packageName = fields[2];
		licenseData.userId = fields[4];
		return licenseData;
	}
}
