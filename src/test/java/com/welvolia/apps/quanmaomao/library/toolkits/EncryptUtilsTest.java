/*
 * Checks EncryptUtils: a generated key is 16 bytes in the printable range 32 to 125, encode
 * followed by decode gives back a UTF-8 payload, and input that is too short decodes to null.
 */
package com.welvolia.apps.quanmaomao.library.toolkits;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

// Robolectric's runner too, so that libencrypt loads into the one sandbox all tests share
@RunWith(RobolectricTestRunner.class)
public class EncryptUtilsTest {
    @Test
    public void generatedKeyIsSixteenPrintableBytes() {
        byte[] key = EncryptUtils.generateKey();
        assertEquals(16, key.length);
        for (byte b : key) {
            assertTrue(b >= 32 && b <= 125);
        }
    }

    @Test
    public void decodeReversesEncode() {
        byte[] data = "{\"user\":\"猫\",\"amount\":\"12.50\",\"page\":1}".getBytes(UTF_8);
        byte[] encoded = EncryptUtils.encode("http://localhost:8080/cash/list", data);
        // The output is a 16-byte prefix plus a body as long as the input, here the bytes of a
        // JSON string with a multi-byte character.
        assertEquals(16 + data.length, encoded.length);
        assertFalse(Arrays.equals(data, Arrays.copyOfRange(encoded, 16, encoded.length)));
        assertArrayEquals(data, EncryptUtils.decode(encoded));
        // Input of 5 bytes, shorter than the 16-byte prefix every encoded array has, gives null
        // rather than an exception.
        assertNull(EncryptUtils.decode(new byte[5]));
    }
}
