/*
 * Hashes a string with a named MessageDigest algorithm and returns the digest as lowercase hex.
 */
package com.kakao.tv.player.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncryptUtills {

    public static String encrypt(String originalString, String algorithm) {
        if (originalString == null)
            return null;
        try {
            MessageDigest md5Digest = MessageDigest.getInstance(algorithm);

            md5Digest.reset();
            // getBytes uses the platform default charset, so non-ASCII input is hashed in that
            // encoding.
            md5Digest.update(originalString.getBytes());

            byte[] md5Hash = md5Digest.digest();

            StringBuffer hexString = new StringBuffer();
            for (byte hash : md5Hash) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading one to
                // keep a zero pad: byte 0x0a gives 266, then "10a", then "0a".
                hexString.append(Integer.toString((hash & 0xff) + 0x100, 16).substring(1));
            }

            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            PlayerLog.e(e.getMessage(), e);
            // An unknown algorithm name is logged and rethrown as an unchecked exception.
            throw new RuntimeException(e);
        }
    }
}
