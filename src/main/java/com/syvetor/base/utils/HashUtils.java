/*
 * Computes message digests of a whole file or of a string and returns them as hexadecimal text.
 * digestFile memory-maps the file read-only and formats the digest through BigInteger.
 * digestString hashes the string's bytes and renders each byte with toHex, which reads two entries
 * of the shared hexDigits table per byte. Both methods catch any failure, print the stack trace
 * and return null.
 */
package com.syvetor.base.utils;

import com.syvetor.vipgift.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;

public class HashUtils {

    /**
	 * @Description 把byte[]数组转换为十六进制字符串
	 * @param bArray
	 * @return
	 */
	public static String toHex(byte[] bArray) {
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < bArray.length; i++) {
			sb.append(byteToHex(bArray[i]));
		}
		return sb.toString();
	}

	/**
	 * @Description 把字节转换为16进制字符
	 * @param bByte
	 * @return
	 */
	private static String byteToHex(byte bByte) {
		// A Java byte is signed (-128..127), so negative values are shifted by 256 into 0..255;
		// for example -1 becomes 255.
		int iRet = bByte;
		if (iRet < 0) {
			iRet += 256;
		}
		// The high nibble picks the first character and the low nibble the second, so 0x3A (58)
		// gives indexes 3 and 10, and every byte yields exactly two entries.
		int iD1 = iRet / 16;
		int iD2 = iRet % 16;
		return hexDigits[iD1] + hexDigits[iD2];
	}

	/**
	 * Indexed by nibble value 0..15 in byteToHex, so it must hold exactly sixteen entries.
	 */
	private static final String[] hexDigits = { StringDecoder.decode(new byte[]{}, new byte[]{}),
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
			StringDecoder.decode(new byte[]{}, new byte[]{}) };

	public static String digestFile(File file) {
		String h = null;
		FileInputStream in = null;
		try {
			in = new FileInputStream(file);
			FileChannel ch = in.getChannel();
			// The mapping runs from offset 0 to the file's current length, so the digest covers
			// the file as it is sized at this moment.
			MappedByteBuffer byteBuffer = ch.map(FileChannel.MapMode.READ_ONLY,
					0, file.length());
			MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{},
					new byte[]{}));
			md.update(byteBuffer);
			// Signum 1 makes the digest a non-negative number, so the formatted text never carries
			// a minus sign.
			BigInteger bi = new BigInteger(1, md.digest());
			// BigInteger drops leading zero bytes, so the width of twice the digest length pads
			// them back; a 16-byte digest gives the format "%032x".
			h = String.format("%0" + md.getDigestLength() * 2 + "x", bi);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (null != in)
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
		}
		return h;
	}

	public static String digestString(String str) {
		byte[] btInput = null;
		String strDis = null;
		try {
			// getBytes() uses the platform default charset, so the same text can hash differently
			// where that default differs.
			btInput = new String(str).getBytes();
			MessageDigest md = MessageDigest.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
			md.update(btInput);
			byte[] digest = md.digest();
			strDis = toHex(digest);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return strDis;
	}
}
