/*
 * Encrypts strings into Base64 text and back with AES, and also offers a SHA-256 hex helper. The
 * constructor derives a 256-bit key from the class's password and salt through a PBE key factory.
 * It then sets up one encrypting and one decrypting CBC cipher that share this key and the fixed
 * IV. encrypt and decrypt reuse those two Cipher objects on every call. The nested Base64Coder
 * builds its alphabet and reverse table once in a static block and handles the text form in both
 * directions.
 */
package app.security;

import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {

    public static final String DEFAULT_CIPHER_ALGORITHM = "AES/CBC/PKCS5Padding";

    public static final String DEFAULT_KEYGEN_ALGORITHM = "PBEWITHSHAAND256BITAES-CBC-BC";

    public static final byte[] salt = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

    public static final byte[] iv = {
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00,
            (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00, (byte) 0x00};

    public static final char[] password = {
            'C', 'H', 'A', 'N', 'G', 'E', '_', 'M', 'E' };

    /**
     * Initialized once. doFinal returns a Cipher to its initialized state, so every encrypt call
     * starts again with the same key and IV, and equal plaintexts give equal ciphertexts.
     */
    public final Cipher encryptor;

    public final Cipher decryptor;

    public AesCipher() {
        try {
            // The key is derived with an iteration count of 2 and a length of 256 bits. If no
            // provider offers the key algorithm, getInstance throws a GeneralSecurityException,
            // which is caught below.
            final Key key = SecretKeyFactory.getInstance(DEFAULT_KEYGEN_ALGORITHM)
                    .generateSecret(new PBEKeySpec(password, salt, 2, 256));

            // The derived key bytes are rewrapped as a plain AES key spec so the AES/CBC cipher
            // accepts them.
            final SecretKeySpec keySpec2 = new SecretKeySpec(key.getEncoded(), "AES");

            encryptor = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            encryptor.init(Cipher.ENCRYPT_MODE, keySpec2, new IvParameterSpec(iv));

            decryptor = Cipher.getInstance(DEFAULT_CIPHER_ALGORITHM);
            decryptor.init(Cipher.DECRYPT_MODE, keySpec2, new IvParameterSpec(iv));
        } catch (final GeneralSecurityException e) {
            // Any setup failure becomes an unchecked exception, so construction either produces
            // both ciphers ready to use or throws.
            throw new RuntimeException(e);
        }
    }


    /**
     * SHA-256 해시를 대문자 16진수 문자열로 반환
     */
    public static String encryptSHA256(String str) throws NoSuchAlgorithmException {
        MessageDigest sh = MessageDigest.getInstance("SHA-256");
        sh.update(str.getBytes());
        byte byteData[] = sh.digest();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Hex digits are not zero-padded: byte 0x0A adds "A" while 0xFF adds "FF", so the
            // result is up to 64 characters long. Stored "sid" values depend on this exact form.
            sb.append(Integer.toHexString((byteData[i] & 0xFF)).toUpperCase());
        }
        return sb.toString();
    }


    /**
     * 복호화
     */
    public String decrypt(final String ciphered) {
        // A null input passes through as null instead of failing.
        if (ciphered == null) {
            return null;
        }
        try {
            final byte[] decoded = Base64Coder.decode(ciphered);
            // A wrong key, corrupted data or a bad Base64 length all end up as a RuntimeException
            // from the catch below.
            final byte[] decrypted = decryptor.doFinal(decoded);
            return new String(decrypted, "UTF-8");
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 암호화
     */
    public String encrypt(final String plain) {
        if (plain == null) {
            return null;
        }
        try {
            // UTF-8 is used on both sides of the round trip, so non-ASCII text survives it.
            final byte[] encrypted = encryptor.doFinal(plain.getBytes("UTF-8"));
            final char[] encoded = Base64Coder.encode(encrypted);
            return new String(encoded);
        } catch (final Exception e) {
            throw new RuntimeException(e);
        }
    }



    /**
     * Standard Base64 alphabet, with '=' padding to a multiple of four characters.
     */
    public static final class Base64Coder {
        public static final char[] alphabet = new char[64];

        /**
         * Covers the 128 ASCII codes; -1 marks every character outside the alphabet.
         */
        public static final byte[] decodeTable = new byte[128];

        static {
            int i = 0;
            for (char c = 'A'; c <= 'Z'; c = (char) (c + 1)) {
                alphabet[i++] = c;
            }
            for (char c = 'a'; c <= 'z'; c = (char) (c + 1)) {
                alphabet[i++] = c;
            }
            for (char c = '0'; c <= '9'; c = (char) (c + 1)) {
                alphabet[i++] = c;
            }
            alphabet[i++] = '+';
            alphabet[i++] = '/';

            for (int j = 0; j < decodeTable.length; j++) {
                decodeTable[j] = -1;
            }
            for (int j = 0; j < 64; j++) {
                // Indexed by character code: 'A' (65) maps to 0 and '/' (47) maps to 63.
                decodeTable[alphabet[j]] = (byte) j;
            }
        }

        public static byte[] decode(final String data) {
            return decode(data.toCharArray());
        }

        public static char[] encode(final byte[] data) {
            return encode(data, 0, data.length);
        }

        public static byte[] decode(final char[] data) {
            return decode(data, 0, data.length);
        }

        public static char[] encode(final byte[] data, final int off, final int len) {
            // 패딩 없이 필요한 출력 문자 수
            final int oDataLen = (len * 4 + 2) / 3;
            // The output is rounded up to whole groups of four. For len 4, oDataLen is (16+2)/3 =
            // 6 and out has (4+2)/3*4 = 8 slots, so slots 6 and 7 become '='.
            final char[] out = new char[(len + 2) / 3 * 4];
            final int end = off + len;
            int i = off;
            int index = 0;
            while (i < end) {
                // Bytes missing from the last group are read as 0, so val is always defined; which
                // slots become padding is decided by oDataLen alone.
                final int val = ((i < end) ? data[i++] & 255 : 0) << 16 |
                        ((i < end) ? data[i++] & 255 : 0) << 8 |
                        ((i < end) ? data[i++] & 255 : 0);
                out[index++] = alphabet[val >> 18 & 63];
                out[index++] = alphabet[val >> 12 & 63];
                // For len 1, oDataLen is 2, so slots 0 and 1 carry data and slots 2 and 3 are '='.
                out[index] = index < oDataLen ? alphabet[val >> 6 & 63] : '=';
                index++;
                out[index] = index < oDataLen ? alphabet[val & 63] : '=';
                index++;
            }
            return out;
        }

        public static byte[] decode(final char[] data, final int off, int len) {
            // Only padded input is accepted; a length such as 5 is rejected.
            if (len % 4 != 0) {
                throw new IllegalArgumentException("Length of Base64 encoded input string is not a multiple of 4.");
            }
            // Trailing '=' characters are dropped before sizing the output. For example, "QQ=="
            // shrinks to length 2, giving olen 2*3/4 = 1.
            while (len > 0 && data[off + len - 1] == '=') {
                len--;
            }
            final int olen = len * 3 / 4;
            final byte[] out = new byte[olen];
            final int end = off + len;
            int i = off;
            int index = 0;
            while (i < end) {
                int i0 = data[i++];
                int i1 = data[i++];
                // Positions cut off by the stripped padding read as 'A', which is value 0, so they
                // add nothing.
                int i2 = (i < end) ? data[i++] : 'A';
                int i3 = (i < end) ? data[i++] : 'A';
                // Characters above 127 would index past decodeTable, so they are rejected before
                // the lookup.
                if (i0 > 127 || i1 > 127 || i2 > 127 || i3 > 127) {
                    throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
                }
                i0 = decodeTable[i0];
                i1 = decodeTable[i1];
                i2 = decodeTable[i2];
                i3 = decodeTable[i3];
                if (i0 < 0 || i1 < 0 || i2 < 0 || i3 < 0) {
                    throw new IllegalArgumentException("Illegal character in Base64 encoded data.");
                }
                // Four 6-bit values are packed into three bytes: o0 takes all of i0 and the top 2
                // bits of i1, and so on down the group.
                final int o0 = i0 << 2 | i1 >>> 4;
                final int o1 = (i1 & 0xF) << 4 | i2 >>> 2;
                final int o2 = (i2 & 0x3) << 6 | i3;
                out[index++] = (byte) o0;
                // Bytes that come only from padding positions are dropped once index reaches olen.
                if (index < olen) {
                    out[index++] = (byte) o1;
                }
                if (index < olen) {
                    out[index++] = (byte) o2;
                }
            }
            return out;
        }
    }



}
