/*
 * Turns data into hex digest strings. fileMd5 hashes a whole file through a read-only memory map.
 * md5 hashes a string's bytes and converts the digest with bytesToHex, which looks up two nibble
 * strings per byte in the shared hexChars table. Each hashing method asks MessageDigest for an
 * algorithm named by a decoded string, and both catch and print every exception instead of
 * throwing.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class FileHashUtils {

    /**
     * Indexed by nibble values 0 to 15 in byteToHex, so it must keep exactly sixteen entries.
     */
    private static final String[] hexChars = new String[] {
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{}),
            StringDecoder.decode(new byte[]{}, new byte[]{})};

    public static String fileMd5(File file) {
        long startTime = System.currentTimeMillis();
        String md5 = null;
        FileInputStream fileInputStream = null;
        try {
            fileInputStream = new FileInputStream(file);
            // Maps the file from offset 0 to the length read just now, so the digest covers the
            // whole file without first copying it into a byte array.
            MappedByteBuffer mapBuffer = fileInputStream.getChannel().map(
                    FileChannel.MapMode.READ_ONLY, 0, file.length());
            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            md.update(mapBuffer);
            // Signum 1 makes the digest read as a positive number, so a first byte of 0x80 or more
            // does not produce a minus sign.
            BigInteger bi = new BigInteger(1, md.digest());
            // The width is twice the digest length. For example, a 16-byte digest gives the
            // pattern %032x, so digests that begin with zero bytes keep their leading zeros.
            md5 = String.format("%0" + md.getDigestLength() * 2 + "x", bi);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                // Closing in finally releases the stream whether hashing succeeded or failed. On
                // any failure md5 is still null when it is returned.
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return md5;
    }

    public static String md5(String input) {
        long startTime = System.currentTimeMillis();
        String hash = null;
        // A null input makes the String copy throw, which the catch below absorbs, so the method
        // then returns null.
        try {
            // on failure after this point the copied input is returned
            hash = new String(input);

            MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // getBytes() uses the platform default charset, so the same text can hash differently
            // where that default differs.
            byte[] digest = md.digest(hash.getBytes());
            hash = bytesToHex(digest);

        } catch (Exception e) {
            e.printStackTrace();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hash;
    }

    public static String bytesToHex(byte[] tmp) {
        long startTime = System.currentTimeMillis();
        String s = null;
        StringBuffer sb = new StringBuffer();
        // Appends two table strings per byte in array order. An empty array gives an empty string,
        // and a null array throws out of this method because nothing here catches it.
        for (int i = 0; i < tmp.length; i++) {

            sb.append(byteToHex(tmp[i]));
        }
        s = sb.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return s;
    }

    private static String byteToHex(byte b) {
        int n = b;
        long startTime = System.currentTimeMillis();
        // Widening to int keeps the sign, so bytes 0x80 to 0xFF arrive as -128 to -1. Adding 256
        // maps them to 128 to 255; for example, -1 becomes 255.
        if (n < 0) {
            n = 256 + n;
        }
        // Splits the value into high and low nibbles. For example, 255 gives d1 = 15 and d2 = 15,
        // and 10 gives 0 and 10, so both indexes stay within 0 to 15.
        int d1 = n / 16;
        int d2 = n % 16;
        String hex = hexChars[d1] + hexChars[d2];
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1682414393353L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return hex;
    }

}
