// Part of the stand-in for the Bugs stream-cache cipher library (not served): the cipher its
// streams share.
package com.tortara.android.bugs.nwcrypt;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.math.BigInteger;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * A cache file is a 16-byte random IV followed by the content under AES/CTR with this install's
 * own key (made once, kept in the app's private preferences). CTR lets a reader start at any byte.
 */
final class NWCipher {

    static final int IV_LENGTH = 16;

    private NWCipher() {
    }

    static synchronized byte[] key(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("nwcrypt", Context.MODE_PRIVATE);
        String stored = prefs.getString("key", null);
        if (stored != null) {
            return Base64.decode(stored, Base64.NO_WRAP);
        }
        byte[] key = new byte[16];
        new SecureRandom().nextBytes(key);
        prefs.edit().putString("key", Base64.encodeToString(key, Base64.NO_WRAP)).commit();
        return key;
    }

    static byte[] newIv() {
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        return iv;
    }

    /** A cipher positioned at the given byte of the content (its whole 16-byte block skipped to it). */
    static Cipher at(byte[] key, byte[] iv, long position, int mode) throws GeneralSecurityException {
        BigInteger counter = new BigInteger(1, iv).add(BigInteger.valueOf(position / 16));
        byte[] c = counter.toByteArray();
        byte[] block = new byte[16];
        for (int i = 0; i < 16 && i < c.length; i++) {
            block[15 - i] = c[c.length - 1 - i];
        }
        Cipher cipher = Cipher.getInstance("AES/CTR/NoPadding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(block));
        int skip = (int) (position % 16);
        if (skip > 0) {
            cipher.update(new byte[skip]);
        }
        return cipher;
    }
}
