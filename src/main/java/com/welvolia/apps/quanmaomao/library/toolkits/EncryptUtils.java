/*
 * Wraps native encode and decode routines, whose library loads when the class first initialises,
 * and makes random 16-byte keys from a SecureRandom.
 */
package com.welvolia.apps.quanmaomao.library.toolkits;

import java.security.SecureRandom;
import java.util.Random;

public final class EncryptUtils {
    static {
        System.loadLibrary("encrypt");
    }

    public static native byte[] encode(String url, byte[] data);

    public static native byte[] decode(byte[] data);

    // 16 random bytes in the printable ASCII range 32..125
    public static byte[] generateKey() {
        byte[] k = new byte[16];
        Random r = new SecureRandom();
        for (int i = 0; i < 16; i++) {
            k[i] = (byte) (r.nextInt(94) + 32);
        }
        return k;
    }
}
