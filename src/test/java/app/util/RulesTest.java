/*
 * Pins the string results of ShortHashUtil, the proxy check in DeviceInfoUtil and the RSSI bands
 * of WifiHelper.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.wifi.WifiHelper;

/**
 * The rules that the device report, the checks and the Wi-Fi list rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    @Test
    public void hashTokenKeys() throws Exception {
        // The empty token maps to the fixed text "unkown", spelled as the code returns it.
        assertEquals("unkown", ShortHashUtil.hashToken(""));
        // Spaces and '-' are ignored, so " a-b " gives the same hash as "ab". The hash is always
        // 16 characters from 0-9 and a-z.
        assertEquals(ShortHashUtil.hashToken("ab"), ShortHashUtil.hashToken(" a-b "));
        assertTrue(ShortHashUtil.hashToken("device-1").matches("[0-9a-z]{16}"));
        assertEquals("1m", ShortHashUtil.encodeBase62(new byte[]{(byte) 0xFF}));
        // The cache is cleared so the keys below are assigned in a known order.
        ShortHashUtil.cache.clear();
        assertEquals(ShortHashUtil.uniqueKey("same"), ShortHashUtil.uniqueKey("same"));
        // "a-b" hashes as "ab" does, so it gets a key of its own, and keeps it.
        String ab = ShortHashUtil.uniqueKey("ab");
        // "ab" claims its hash first, so "a-b", which collides with it, is given a different key.
        // Repeated calls return that same key.
        assertNotEquals(ab, ShortHashUtil.uniqueKey("a-b"));
        assertEquals(ShortHashUtil.uniqueKey("a-b"), ShortHashUtil.uniqueKey("a-b"));
    }

    @Test
    public void proxyNeedsHostAndPort() {
        // Only a host with a nonzero port counts as a proxy. The finally block clears both
        // properties so that later tests are not affected.
        try {
            System.setProperty("http.proxyHost", "localhost");
            assertFalse(DeviceInfoUtil.isProxySet());
            System.setProperty("http.proxyPort", "0");
            assertFalse(DeviceInfoUtil.isProxySet());
            System.setProperty("http.proxyPort", "8888");
            assertTrue(DeviceInfoUtil.isProxySet());
        } finally {
            System.clearProperty("http.proxyHost");
            System.clearProperty("http.proxyPort");
        }
    }

    @Test
    public void signalQualityBounds() {
        // -54 is the weakest value in the top band. -55, -70 and -85 are each the first value of
        // the next band down.
        assertEquals("非常好", WifiHelper.rssiToQuality(-54));
        assertEquals("很好", WifiHelper.rssiToQuality(-55));
        assertEquals("良好", WifiHelper.rssiToQuality(-70));
        assertEquals("一般", WifiHelper.rssiToQuality(-85));
    }
}
