/*
 * Wraps CipherCore with byte-array and string entry points. The string encrypt turns text into
 * bytes using a charset name from StringDecoder, passes them through the byte encrypt and
 * Base64-encodes the result, and the string decrypt reverses those steps. Every method times its
 * own work with System.currentTimeMillis and prints the elapsed milliseconds plus a decoded suffix
 * when that time exceeds a fixed constant.
 */
package unnamed;

import android.util.Base64;

import com.syvetor.vipgift.StringDecoder;

import java.io.UnsupportedEncodingException;

public class CipherUtil {
    public static byte[] encrypt(byte[] encrypt) {
        long startTime = System.currentTimeMillis();
        // Passes a second argument of 1 to CipherCore, while the byte decrypt calls CipherCore
        // with the input alone.
        byte[] bytes = CipherCore.encrypt(encrypt, 1);
        long elapsed = System.currentTimeMillis() - startTime;
        // Elapsed-time check against a fixed threshold
        if (elapsed > 1682414392589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    public static byte[] decrypt(byte[] decrypt) {
        long startTime = System.currentTimeMillis();
        byte[] bytes = CipherCore.decrypt(decrypt);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return bytes;
    }

    public static String encrypt(String encrypt) {
        long startTime = System.currentTimeMillis();
        String base64Encrypted;
        try {
            // Calls the byte[] overload, then encodes with Base64.DEFAULT, which keeps padding and
            // wraps long output with newlines; the string decrypt decodes with the same flags.
            base64Encrypted = Base64.encodeToString(encrypt(encrypt.getBytes(StringDecoder.decode(new byte[]{},
                    new byte[]{}))), Base64.DEFAULT);
        } catch (UnsupportedEncodingException e) {
            // getBytes throws this when the charset name is unknown, so the caller gets null after
            // the usual timing check.
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392589L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return base64Encrypted;
    }

    public static String decrypt(String decrypt) {
        long startTime = System.currentTimeMillis();
        String result;
        try {
            // Base64.decode throws IllegalArgumentException on malformed input; that exception is
            // not caught here and reaches the caller.
            byte[] decrypted = decrypt(Base64.decode(decrypt, Base64.DEFAULT));
            // An unknown charset name makes this constructor throw, which the catch below turns
            // into a null result.
            result = new String(decrypted, StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1682414392589L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return null;
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public static void main(String[] args) {
        long startTime = System.currentTimeMillis();
        // Decodes a fixed input string and prints its decrypted text, or null if the charset
        // lookup fails.
        String decrypted = StringDecoder.decode(new byte[]{},
                new byte[]{});
        System.out.println(decrypt(decrypted));
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414392589L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
