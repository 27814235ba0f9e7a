/*
 * Decrypts hex-encoded AES ciphertext in CBC mode with PKCS5 padding, using a key and IV supplied
 * by the caller. decodeText turns the hex into bytes with hexStringToByteArray, decrypts them and
 * builds a String with the platform default charset. On a failure it does not throw; it returns
 * "error: decode err " followed by the exception text.
 */
package com.tortara.android.nwcrypt.otp;

import android.text.TextUtils;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class NWCryptTool {

	private final String TAG = NWCryptTool.class.getSimpleName();

	/**
	 * 복호화 하기
	 * @param iv
	 * @param keys
	 * @param src
	 * @return
	 */
	public String decodeText(byte[] iv, byte[] keys, String src) {
		String result = "";
		IvParameterSpec ivSepc = null;
		SecretKeySpec keySpec = null;
		String errMessage = "";

		// These specs are built before the try block, so a null IV or a null or empty key throws
		// to the caller instead of becoming the error string.
		ivSepc = new IvParameterSpec(iv);
		keySpec = new SecretKeySpec(keys, "AES");
		try {
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
			cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSepc);
			byte[] dst = cipher.doFinal(hexStringToByteArray(src));
			result = new String(dst);

		} catch (NoSuchAlgorithmException e) {
			errMessage = e.toString();
			result = "";
		} catch (NoSuchPaddingException e) {
			errMessage = e.toString();
			result = "";
		} catch (InvalidKeyException e) {
			errMessage = e.toString();
			result = "";
		} catch (InvalidAlgorithmParameterException e) {
			errMessage = e.toString();
			result = "";
		} catch (IllegalBlockSizeException e) {
			errMessage = e.toString();
			result = "";
		} catch (BadPaddingException e) {
			errMessage = e.toString();
			result = "";
		} catch (Exception e) {
			errMessage = e.toString();
			result = "";
		}

		// An empty decryption result is treated like a failure, so empty plaintext also comes back
		// as the error string, with nothing after the prefix.
		if (TextUtils.isEmpty(result)) {
			result = "error: decode err " + errMessage;
		}
		return result;
	}

	/**
	 * Convert the input string to byte array.
	 *
	 * @param str String message.
	 * @return Array with converted message.
	 */
	private byte[] hexStringToByteArray(String str) {
		int len = str.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			// Each pair of hex digits becomes one byte, with the high digit shifted left four
			// bits, e.g. "1f" gives (1 << 4) + 15 = 31. An odd-length string makes charAt(i + 1)
			// run past the end and throw, which decodeText's catch turns into the error string.
			data[i / 2] = (byte) ((Character.digit(str.charAt(i), 16) << 4) + Character.digit(str.charAt(i + 1), 16));
		}
		return data;
	}
}
