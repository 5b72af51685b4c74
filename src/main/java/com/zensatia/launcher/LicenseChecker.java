/*
 * Decides whether the pro add-on is present and checks signed license strings. The constructor
 * sets licensed by comparing the first signing certificate of this app with that of
 * com.zensatia.launcher.plus, and recheck repeats the same comparison. verifyLicense checks a
 * SHA1withRSA signature over the given text, using a public key that is Base64-decoded and
 * XOR-unmasked with the pro_name string. It then parses the text, checks its package and user id,
 * and can store a masked copy through LicensePrefs, which clearLicense resets.
 */
package com.zensatia.launcher;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;

public class LicenseChecker {
	public LicensePrefs prefs;
	private Context context;
	public boolean licensed = false;

	public LicenseChecker(Context context) {
		this.context = context;
		this.prefs = new LicensePrefs(context);
		this.licensed = checkSignatureMatch();
	}

	/**
	 * Any exception, such as the plus package not being installed, gives false. Otherwise the two
	 * first certificates must match as character strings.
	 */
	private boolean checkSignatureMatch() {
		boolean result = false;
		try
		{
			PackageManager pm = this.context.getPackageManager();
			PackageInfo appPackage = pm.getPackageInfo(this.context.getPackageName(), PackageManager.GET_SIGNATURES);
			PackageInfo proPackage = pm.getPackageInfo("com.zensatia.launcher.plus", PackageManager.GET_SIGNATURES);
			result = appPackage.signatures[0].toCharsString().equals(proPackage.signatures[0].toCharsString());
		} catch (Exception ignored)
		{
		}
		return result;
	}
	
	/**
	 * Returns a fresh signature comparison without updating the licensed field.
	 */
	public boolean recheck(boolean forceClear) {
		return checkSignatureMatch();
	}
	
	public void clearLicense() {
        prefs.setDeviceKey("");
        prefs.setSignature("");
        prefs.setLastCheck(0);
	}
	
	/**
	 * userId is the whole signed text: it is verified first and then parsed by LicenseData. Any
	 * failed step returns false, and storing happens only after every check has passed.
	 */
	public boolean verifyLicense(String userId, String signature, boolean storeLicense) {
		try {
			if (TextUtils.isEmpty(userId) || TextUtils.isEmpty(signature)
					|| !verifySignature(getPublicKeyString(), userId, signature)) {
				Log.e("License", "License signature verification failed.");
				return false;
			}
			LicenseData licenseData;
			try
			{
				licenseData = LicenseData.parse(userId);
			} catch (IllegalArgumentException e)
			{
				Log.e("License", "Could not parse License data.");
				return false;
			}
			
			// The parsed license must name the plus package and carry a non-empty user id.
			if (!licenseData.packageName.equals("com.zensatia.launcher.plus")) {
				Log.e("License", "Package name doesn't match.");
				return false;
			}
			if (TextUtils.isEmpty(licenseData.userId)) {
				Log.e("License", "User identifier is empty.");
				return false;
			}
			
			if (storeLicense) {
				// The stored device key is the signed text XOR-masked with a per-device seed,
				// which ties it to this device's Android ID.
				prefs.setDeviceKey(xorEncode(userId, getDeviceSeed()));
				prefs.setSignature(signature);
			}
			return true;
		} catch (Exception e) {
			Log.e("License", "Unknown License error.");
		}
		
		return false;
	}
	
	/**
	 * Concatenates the application name with the device's Android ID, so the seed changes if
	 * either one changes.
	 */
	private String getDeviceSeed() {
        String androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		return context.getString(R.string.application_name) + androidID;
	}
	
	// XOR-masked, Base64-encoded RSA public key
	static private String ENCODED_PUBLIC_KEY = "ASYlLiAaLj5iKwoEBggBIktXYC40IgkpLS0mMy4hGA0sPCchKwI5YxE9MDJ/Kz1ZJBwGIHAcVk1WGzFcGBN7FEMqOF80NTgFJD4XKFhGKwgjATsPHQMQOhsdLTouIj01bzoARVw6PlMUZwctTTc2AwoPGQE3GHUKWTxcOlArIXETHw8EAhw1Ij41J0VGGzkRGClRFRBsET0sMAQ5QyUBGzoAYQISOwFVEFcwRhU6FDY0KyYCOxMcHkEFMBA0WywBEW4fBRMqNjtfJyYUODgLKgsPPDIqNzlxJCpBISYWXTwzEz8ldg8qJxwKAzQ7bhkvJwA+PR8GWjdARHd+FwYgJgwxM00eOTNDHAMOCyBIWSEUPxg/GxAmABoYJyQMRjwlBD8ePggFSCIuQAAoIFMHRREZBiB5Jy5VGSMVCGcVAgEDTAxWJGY3Li0FJSgnNUISW19BfQlNJiwyFT5ZYlwwRCE6FCBfX1Y1cSImAi8AIiMWeR8ZLzsGBwcBIDYlPHA8FQInJyk0M2I=";

	/**
	 * Unmasks the key text with the pro_name string. xorDecode returns null if Base64 decoding
	 * fails.
	 */
	private String getPublicKeyString() {
		return xorDecode(ENCODED_PUBLIC_KEY, context.getString(R.string.pro_name));
	}
	
	/**
	 * Input made only of digits returns an empty string. Other input has each byte XORed with the
	 * key bytes repeated cyclically, and the result is Base64-encoded. Example: with a 3-byte key,
	 * data bytes 0, 1, 2 and 3 use key bytes 0, 1, 2 and 0.
	 */
	public static String xorEncode(String data, String key) {
		if (!TextUtils.isDigitsOnly(data)) {
			byte[] dataBytes = data.getBytes();
			byte[] keyBytes = key.getBytes();
			int keyCounter = 0;
			for (int i = 0; i < dataBytes.length; i++) {
				dataBytes[i] = ((byte)(dataBytes[i] ^ keyBytes[keyCounter]));

				keyCounter++;
				if (keyCounter == keyBytes.length)
					keyCounter = 0;
			}
			return Base64Coder.encode(dataBytes);
		}
		return "";
	}

	/**
	 * Reverses the masking: it Base64-decodes, applies the same cyclic XOR, and builds a String
	 * with the platform default charset. A decode failure returns null.
	 */
	private String xorDecode(String base64Data, String key) {
		byte[] dataBytes;
		try {
			dataBytes = Base64Coder.decode(base64Data);
		} catch (LauncherException e) {
			return null;
		}

		byte[] keyBytes = key.getBytes();
		int keyCounter = 0;
		for (int i = 0; i < dataBytes.length; i++) {
			dataBytes[i] = ((byte)(dataBytes[i] ^ keyBytes[keyCounter]));

			keyCounter++;
			if (keyCounter == keyBytes.length)
				keyCounter = 0;
		}
		return new String(dataBytes);
	}
	
	/**
	 * An invalid key gives false without a log entry. A missing algorithm or a signature engine
	 * error is rethrown as RuntimeException. Base64 and other failures are logged and give false.
	 */
	private boolean verifySignature(String base64PublicKey, String signedData, String base64Signature) {
		boolean verified = false;
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(parsePublicKey(base64PublicKey));
			sig.update(signedData.getBytes());
			if (sig.verify(Base64Coder.decode(base64Signature))) {
				verified = true;
			}
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeyException e) {
		} catch (SignatureException e) {
			throw new RuntimeException(e);
		} catch (LauncherException e) {
			Log.e("License", "Could not Base64-decode signature.");
		} catch (Exception e) {
			Log.e("License", "Could not verify signature.");
		}
		return verified;
	}

	/**
	 * Expects Base64 text of an X.509-encoded RSA public key. Bad encodings or key specs surface
	 * as IllegalArgumentException.
	 */
	private PublicKey parsePublicKey(String encodedPublicKey) {
		try {
			byte[] decodedKey = Base64Coder.decode(encodedPublicKey);
			KeyFactory keyFactory = KeyFactory.getInstance("RSA");
			return keyFactory.generatePublic(new X509EncodedKeySpec(decodedKey));
		} catch (NoSuchAlgorithmException e) {
			throw new RuntimeException(e);
		} catch (InvalidKeySpecException e) {
			Log.e("License", "Could not decode from Base64.");
			throw new IllegalArgumentException(e);
		} catch (LauncherException e) {
			Log.e("License", "Invalid key specification.");
			throw new IllegalArgumentException(e);
		}
	}
}
