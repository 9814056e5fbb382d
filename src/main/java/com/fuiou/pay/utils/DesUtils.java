/*
 * encryptDES and decryptDES both build their cipher through cipher(), so both derive the same
 * 8-byte key from the same string. Encryption hides its errors behind an empty result, while
 * decryption throws them.
 */
package com.fuiou.pay.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/** DES (ECB, PKCS5 padding) keyed by the first 8 bytes of the order token; cipher text travels as upper-case hex. */
public final class DesUtils {
    public static Cipher cipher(int mode, String key) throws Exception {
        byte[] keyBytes = new byte[8];
        byte[] raw = (key == null ? "" : key).getBytes(StandardCharsets.UTF_8);
        // Key text longer than 8 UTF-8 bytes is cut to its first 8; shorter text leaves the
        // remaining bytes zero, and null counts as empty.
        System.arraycopy(raw, 0, keyBytes, 0, Math.min(8, raw.length));
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(keyBytes)));
        return cipher;
    }

    public static String encryptDES(String data, String key) {
        try {
            byte[] out = cipher(Cipher.ENCRYPT_MODE, key).doFinal(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : out) {
                // Two hex digits per byte, so one 8-byte block gives 16 characters.
                hex.append(String.format("%02X", b));
            }
            return hex.toString();
        } catch (Exception e) {
            LogUtils.e("encryptDES: " + e);
            // Failures are logged and returned as an empty string rather than thrown.
            return "";
        }
    }

    public static String decryptDES(String hex, String key) throws Exception {
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // Reads two characters per byte, so an odd trailing character is ignored.
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return new String(cipher(Cipher.DECRYPT_MODE, key).doFinal(data), StandardCharsets.UTF_8);
    }
}
