/*
 * Encrypts text to a single-line Base64 string and decrypts such strings back to text. The cipher
 * and key algorithm names come from StringDecoder on every call. Both methods first pass the key
 * and IV through normalizeIv, so encrypt and decrypt must get the same secret and iv for a round
 * trip to work.
 */
package com.syvetor.base.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.syvetor.vipgift.StringDecoder;

public class AesCrypto {

    // Encrypts the content and returns it Base64 encoded without line wraps
    public static String encrypt(String content, String secret, String iv) throws Exception {
        // The key and IV are normalized the same way, so a 10-character iv gets 6 pad pieces
        // prepended and a 20-character iv keeps its first 16 characters.
        iv = normalizeIv(iv);
        secret = normalizeIv(secret);
        SecretKeySpec skeySpec = new SecretKeySpec(secret.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // The key and IV bytes use the platform default charset, while the content below is
        // encoded as UTF-8.
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return new String(Base64.encode(encrypted, Base64.NO_WRAP), StandardCharsets.UTF_8).trim();
    }

    // Decrypts Base64 encoded content
    public static String decrypt(String content, String secret, String iv) throws Exception {
        iv = normalizeIv(iv);
        secret = normalizeIv(secret);
        SecretKeySpec skeySpec = new SecretKeySpec(secret.getBytes(), StringDecoder.decode(new byte[]{}, new byte[]{}));
        Cipher cipher = Cipher.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
        cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.getBytes()));
        // Base64.DEFAULT accepts the unwrapped output of encrypt as well as wrapped input.
        byte[] decrypted = cipher.doFinal(Base64.decode(content, Base64.DEFAULT));
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    // Pads on the left up to 16 characters, or cuts to the first 16
    private static String normalizeIv(String iv) {
        // ivLen is the distance from 16: negative means too short, positive means too long, and
        // zero returns the input unchanged.
        int ivLen = iv.length() - 16;
        if (ivLen < 0) {
            StringBuilder ivBuilder = new StringBuilder("");
            for (int i = 0; i < -ivLen; i++) {
                // One decoded piece is prepended for each missing character, so a 12-character
                // input runs this loop 4 times.
                ivBuilder.append(StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            ivBuilder.append(iv);
            return ivBuilder.toString();
        } else if (ivLen > 0) {
            return iv.substring(0, 16);
        }
        return iv;
    }
}
