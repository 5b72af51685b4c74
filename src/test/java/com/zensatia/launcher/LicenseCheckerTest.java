package com.zensatia.launcher;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LicenseCheckerTest {

  @Test
  public void base64RoundTripsAndRefusesTextThatIsNotBase64() throws Exception {
    byte[] data = {0, 1, 'a', (byte) 0xff, 127};
    assertArrayEquals(data, Base64Coder.decode(Base64Coder.encode(data)));
    try {
      Base64Coder.decode("ab*c");
      fail();
    } catch (LauncherException expected) {
    }
  }

  @Test
  public void xorEncodeCyclesTheKeyButGivesNothingForADigitsOnlyPayload() throws Exception {
    assertEquals("", LicenseChecker.xorEncode("0123456789", "key"));
    assertArrayEquals(new byte[] {'a' ^ 1, 'b' ^ 2, 'c' ^ 1, 'd' ^ 2, 'e' ^ 1},
        Base64Coder.decode(LicenseChecker.xorEncode("abcde", "\u0001\u0002")));
  }

  @Test
  public void verifyLicenseRefusesEmptyFieldsAndABadSignatureAndStoresNothing() {
    Context context = RuntimeEnvironment.getApplication();
    LicenseChecker checker = new LicenseChecker(context);
    assertFalse(checker.verifyLicense("", "c2ln", true));
    assertFalse(checker.verifyLicense("0|1|com.zensatia.launcher.plus|1|user|2", "", true));
    assertFalse(checker.verifyLicense(null, null, true));
    assertFalse(checker.verifyLicense("0|1|com.zensatia.launcher.plus|1|user|2", "c2ln", true));
    assertTrue(context.getSharedPreferences("data", Context.MODE_PRIVATE).getAll().isEmpty());
  }
}
