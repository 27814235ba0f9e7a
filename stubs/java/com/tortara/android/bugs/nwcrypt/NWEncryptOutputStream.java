// Stand-in for the Bugs stream-cache cipher library's encrypting writer (the library is not
// served): only the members the old player's stream server calls.
package com.tortara.android.bugs.nwcrypt;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Writes content into a cache file that NWDecryptInputStream reads back. */
public class NWEncryptOutputStream extends OutputStream {

    private final FileOutputStream out;
    private final Cipher cipher;

    public NWEncryptOutputStream(Context context, String path) throws IOException {
        out = new FileOutputStream(path);
        byte[] iv = NWCipher.newIv();
        out.write(iv);
        try {
            cipher = NWCipher.at(NWCipher.key(context), iv, 0, Cipher.ENCRYPT_MODE);
        } catch (GeneralSecurityException e) {
            out.close();
            throw new IOException(e);
        }
    }

    @Override
    public void write(int b) throws IOException {
        write(new byte[]{(byte) b}, 0, 1);
    }

    @Override
    public void write(byte[] b, int off, int len) throws IOException {
        out.write(cipher.update(b, off, len));
    }

    @Override
    public void close() throws IOException {
        out.close();
    }
}
