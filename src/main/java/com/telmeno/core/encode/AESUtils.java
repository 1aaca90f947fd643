package com.telmeno.core.encode;

import android.util.Base64;

import com.syvetor.vipgift.AppConfig;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (CBC, PKCS5) of the device values the requests carry, Base64 without wraps; key and IV are the MD5 of
 * the app's product code.
 */
public class AESUtils {

    public static String encrypt(String content) throws Exception {
        byte[] digest = MessageDigest.getInstance("MD5").digest(AppConfig.productCode.getBytes(StandardCharsets.UTF_8));
        byte[] key = Arrays.copyOfRange(digest, 0, 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(key));
        byte[] encrypted = cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }
}
