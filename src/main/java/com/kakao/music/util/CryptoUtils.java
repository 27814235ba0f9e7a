/*
 * Encrypts and decrypts three kinds of data with AES. Stored strings use hex text under AES/ECB
 * with the key from resolveKey. Fixed-size stream buffers use AES/CBC with a PBKDF2 stream key and
 * an IV cut from the session seed. Share payloads and track ids use AES/CBC with keys built from a
 * constant or from the member id. Both PBKDF2 keys are derived once and then kept in static
 * fields, so the preference values and session seed they read must be in place before the first
 * call. Most methods catch exceptions, log them through Logger2, and return "" or null, or leave
 * the output buffer as it was.
 */
package com.kakao.music.util;

import android.text.TextUtils;
import android.util.Base64;
import android.util.Pair;

import com.kakao.music.MusicApplication;
import com.kakao.music.R;

import app.navigation.Logger2;
import app.navigation.SessionState;
import app.image.HttpClientProvider;
import app.account.PreferenceStore;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.ByteString;

public class CryptoUtils {
    /**
     * PBKDF2 output size in bits, so each derived AES key is 32 bytes.
     */
    public static int KEY_LENGTH = 256;
    /**
     * Any len passed to encryptByte or decryptByte must be a multiple of this value, or the call
     * does nothing.
     */
    public static int AES_BLOCK_LENGTH = 16;
    /**
     * The UTF-8 bytes of this string are the AES key for encrypt(byte[]) and decrypt(byte[]), so
     * it must encode to 16, 24 or 32 bytes.
     */
    public static String URL_SHARE_KEY = "XXXXXXXXXXXXXXXX";

    /**
     * Cached derived keys that last for the whole process. Once a key is set, later derivations
     * ignore their arguments, so a new password or seed has no effect until the field is cleared.
     */
    public static byte[] cachedKey;
    public static byte[] cachedStreamKey;

    /**
     * The key length picks the AES variant. A wrong key or corrupted input makes doFinal throw
     * instead of returning garbage.
     */
    public static byte[] decryptAes(byte[] key, byte[] text) throws Exception {
        SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, skeySpec);
        return cipher.doFinal(text);
    }

    /**
     * Picks the key for stored strings. With the new-key flag set, it derives a PBKDF2 key from
     * the raw encryption key salted with the session seed; otherwise it Base64-decodes the legacy
     * key.
     */
    public static byte[] resolveKey() throws Exception {
        byte[] key;

        if (PreferenceStore.getInstance().isUseNewKey()) {
            key = generateNewKey(PreferenceStore.getInstance().getRawEncryptionKey().toCharArray(), SessionState.getInstance().getSeed().getBytes());
        } else {
            if(!TextUtils.isEmpty(PreferenceStore.getInstance().getRawkey())) {
                key = Base64.decode(PreferenceStore.getInstance().getRawkey(), 0);
            } else {
                // The flag is saved before deriving, so this fallback runs at most once. After
                // that the first branch is taken even if a legacy key is stored later.
                PreferenceStore.getInstance().setUseNewKey(true);
                key = generateNewKey(PreferenceStore.getInstance().getRawEncryptionKey().toCharArray(), SessionState.getInstance().getSeed().getBytes());
            }
        }
        return key;
    }

    public static void certTest(final String domain) {
        OkHttpClient.Builder mOkHttpClientBuilder = new OkHttpClient.Builder();
        Request request;

        try {
            Pair<SSLSocketFactory, X509TrustManager> sslPairIF = HttpClientProvider.createSSLSocketFactory();
            mOkHttpClientBuilder.sslSocketFactory(sslPairIF.first, sslPairIF.second);

            request = new Request.Builder()
                    .url("https://" + domain)
                    .build();
            mOkHttpClientBuilder.build().newCall(request).enqueue(new Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    Logger2.e("#### certHashFromDomain / " + domain + " / onFailure : " +  e);
                }

                @Override
                public void onResponse(Call call, Response response) throws IOException {
                    Logger2.e("#### certHashFromDomain / " + domain + " / onResponse : " +  response);
                    // Closing releases the connection; the body is never read.
                    response.close();
                }
            });
        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Opens data made by encrypt(byte[]), which must use the same constant key and fixed IV.
     */
    public static byte[] decrypt(byte[] cipherBytes) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] rawKey = URL_SHARE_KEY.getBytes("UTF-8");
        byte[] iv = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        IvParameterSpec ips = new IvParameterSpec(iv);

        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.DECRYPT_MODE, skeySpec, ips);

        byte[] original = cipher.doFinal(cipherBytes);

        return original;
    }

    /**
     * Decrypts the first len bytes of cipherBytes into outBytes from offset 0, using the stream
     * key and the session seed as IV. If len is not a multiple of 16, it returns at once and
     * leaves outBytes unchanged. Cipher errors are only logged, so callers cannot tell a skipped
     * buffer from a decrypted one.
     */
    public static void decryptByte(byte[] cipherBytes, int len, byte[] outBytes){
        try {
            if (len % AES_BLOCK_LENGTH != 0) {
                return;
            }

            String iv = SessionState.getInstance().getSeed();

            SecretKeySpec skeySpec = new SecretKeySpec(generateStreamKey(), "AES");
            // An 8192-byte buffer uses NoPadding, so the output length equals len; any other
            // length, for example 4096, uses ZeroBytePadding.
            Cipher cipher = Cipher.getInstance(len==8192 ? "AES/CBC/NoPadding" : "AES/CBC/ZeroBytePadding");
            // The seed needs at least 16 characters, each one byte in UTF-8, to give exactly 16 IV
            // bytes. A shorter seed makes substring throw, and the error is logged.
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, new IvParameterSpec(iv.substring(0, 16).getBytes("UTF-8")));

            // outBytes must hold at least len bytes, or doFinal throws and the error is only
            // logged.
            cipher.doFinal(cipherBytes, 0, len, outBytes);

        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * PKCS5 padding always adds 1 to 16 bytes, so a 20-byte input gives 32 bytes and a 16-byte
     * input gives 32 bytes.
     */
    public static byte[] encrypt(byte[] bytes) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
        byte[] rawKey = URL_SHARE_KEY.getBytes("UTF-8");
        byte[] iv = new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
        IvParameterSpec ips = new IvParameterSpec(iv);

        SecretKeySpec skeySpec = new SecretKeySpec(rawKey, "AES");

        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");

        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ips);

        byte[] encrypted = cipher.doFinal(bytes);

        return encrypted;
    }

    /**
     * Mirrors decryptByte: same length check, key, IV and padding choice.
     */
    public static void encryptByte(byte[] plainBytes, int len, byte[] outBytes) {
        try {
            if (len % AES_BLOCK_LENGTH != 0) {
                return;
            }

            String iv = SessionState.getInstance().getSeed();

            SecretKeySpec skeySpec = new SecretKeySpec(generateStreamKey(), "AES");
            Cipher cipher = Cipher.getInstance(len==8192 ? "AES/CBC/NoPadding" : "AES/CBC/ZeroBytePadding");

            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new IvParameterSpec(iv.substring(0, 16).getBytes("UTF-8")));

            cipher.doFinal(plainBytes, 0, len, outBytes);

        } catch (Exception e) {
            Logger2.e(e);
        }
    }

    /**
     * Encrypts the decimal text of trackId with AES-256-CBC keyed by the member id. It returns the
     * result Base64-encoded and then passed through encodeUrl, or "" on any error.
     */
    public static String encryptTrackId(long trackId) {
        try {
            String userId = String.valueOf(PreferenceStore.getInstance().getMemberId());
            String initVector = ResourceUtils.getString(R.string.init_vector);

            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            byte[] key = new byte[32];
            byte[] iv = new byte[16];

            // The key and IV are truncated or zero-padded to 32 and 16 bytes. For example, member
            // id 12345 fills key bytes 0 to 4 and leaves 27 zero bytes.
            int keyLength = userId.getBytes("UTF-8").length <= key.length ? userId.getBytes("UTF-8").length : key.length;
            int ivLength = initVector.getBytes("UTF-8").length <= iv.length ? initVector.getBytes("UTF-8").length : iv.length;

            System.arraycopy(userId.getBytes("UTF-8"), 0, key, 0, keyLength);
            System.arraycopy(initVector.getBytes("UTF-8"), 0, iv, 0, ivLength);

            SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);

            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
            byte[] encrypted = cipher.doFinal(String.valueOf(trackId).getBytes("UTF-8"));
            // Flag 0 is Base64.DEFAULT, which ends the text with a newline; that newline goes on
            // to encodeUrl.
            String urlEnc = Base64.encodeToString(encrypted, 0);

            return TextFormatUtils.encodeUrl(urlEnc);

        } catch (Exception e) {
            Logger2.e(e);
        }
        return "";
    }

    /**
     * Runs PBKDF2 with HMAC-SHA1, 1000 iterations and 256-bit output. The result is stored in
     * cachedKey, so only the first call's password and salt count.
     */
    public static byte[] generateNewKey(char[] encryptionKey, byte[] salt) throws NoSuchAlgorithmException, InvalidKeySpecException
    {
        byte[] key;

        if(cachedKey != null && cachedKey.length > 0) {
            key = cachedKey;
        } else {
            // Derive the key
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec spec = new PBEKeySpec(encryptionKey, salt, 1000, KEY_LENGTH);
            SecretKey secretKey = factory.generateSecret(spec);
            key = secretKey.getEncoded();

            cachedKey = key;
        }
        return key;
    }

    /**
     * Same derivation as generateNewKey, but the password comes from getEncryptionKey rather than
     * the raw key, and the result is cached separately in cachedStreamKey. The seed is turned into
     * salt bytes with the platform charset.
     */
    public static byte[] generateStreamKey() throws NoSuchAlgorithmException, InvalidKeySpecException {
        byte[] key;

        if(cachedStreamKey != null && cachedStreamKey.length > 0) {
            key = cachedStreamKey;
        } else {
            char[] password = PreferenceStore.getInstance().getEncryptionKey().toCharArray();
            byte[] salt = SessionState.getInstance().getSeed().getBytes();
            SecretKeyFactory factory = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1");
            PBEKeySpec spec = new PBEKeySpec(password, salt, 1000, KEY_LENGTH);
            SecretKey secretKey = factory.generateSecret(spec);
            key = secretKey.getEncoded();

            cachedStreamKey = key;
        }
        return key;
    }

    /**
     * Parses an X.509 certificate from a raw resource and returns the Base64 SHA-256 hash of its
     * encoded public key, or null if parsing fails. The stream is closed in finally either way.
     */
    public static String getCertSHA256Hash(int certResourceId)
    {
    	InputStream inputStream = MusicApplication.getInstance().getResources().openRawResource(certResourceId);
    	String hasdata = null;
    	try {
    	    CertificateFactory cf = CertificateFactory.getInstance("X.509");
    	    X509Certificate cert = (X509Certificate)cf.generateCertificate(inputStream);

    	    ByteString.of(cert.getPublicKey().getEncoded()).sha256();
    	    hasdata = ByteString.of(cert.getPublicKey().getEncoded()).sha256().base64();

    	    Logger2.e("#### getCertSHA256Hash : " + hasdata);
    	} catch (Exception e) {
    		Logger2.e(e);
    	} finally {
    		try {
    			inputStream.close();
    		} catch (IOException e) {
    			Logger2.e(e);
    		}
    	}
    	return hasdata;
    }

    /**
     * Reads hex pairs into bytes and ignores an odd trailing character; a non-hex pair throws
     * NumberFormatException. Example: "0AFF" gives {10, -1}, because 255 narrows to -1.
     */
    public static byte[] toByte(String src) {
        byte[] result = new byte[src.length() / 2];
        for(int i=0; i<result.length; i++) {
            result[i] = Integer.valueOf(src.substring(i*2, i*2+2), 16).byteValue();
        }
        return result;
    }

    /**
     * Writes two upper-case hex characters per byte, high nibble first. Masking handles negative
     * bytes, so -1 becomes "FF".
     */
    public static String toHex(byte[] raw) {
        if (raw == null) {
            return "";
        }
        final String HEXES = "0123456789ABCDEF";
        final StringBuffer hex = new StringBuffer(2 * raw.length);
        for (int i = 0; i < raw.length; i++) {
            hex.append(HEXES.charAt((raw[i] & 0xF0) >> 4)).append(
                    HEXES.charAt((raw[i] & 0x0F)));
        }
        return hex.toString();
    }

    /**
     * Inverse of encrypt(String): it hex-decodes the text, decrypts it under ECB with resolveKey's
     * key, and decodes the bytes with the platform charset. Empty input or any failure returns "".
     * Calling resolveKey may also switch on the new-key flag.
     */
    public static String decrypt(String encryptedString) {
        if(!TextUtils.isEmpty(encryptedString)) {
            try {
                byte[] key = CryptoUtils.resolveKey();
                byte[] encrypedBytes = toByte(encryptedString.toString());
                byte[] decrypted = decryptAes(key, encrypedBytes);

                return new String(decrypted);
            } catch (IllegalBlockSizeException e) {
                Logger2.e(e);
            } catch (BadPaddingException e) {
                Logger2.e(e);
            } catch (Exception e) {
                Logger2.e(e);
            }
        }
        return "";
    }

    /**
     * Encrypts the platform-charset bytes and returns upper-case hex. For example, a 5-byte input
     * gives one 16-byte block, which is 32 hex characters.
     */
    public static String encrypt(String rawString) {
        if(TextUtils.isEmpty(rawString)) {
            return "";
        }

        try {
            byte[] key = CryptoUtils.resolveKey();
            byte[] byteText = rawString.toString().getBytes();

            SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec);

            return toHex(cipher.doFinal(byteText));

        } catch (IllegalBlockSizeException e) {
            Logger2.e(e);
        }  catch (Exception e) {
            Logger2.e(e);
        }
        return "";
    }

}
