// Stand-in for the Bugs stream-cache cipher library's decrypting reader (the library is not
// served): only the members the old player's stream server calls.
package com.tortara.android.bugs.nwcrypt;

import android.content.Context;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;

/** Reads a cache file written by NWEncryptOutputStream back as plain content. */
public class NWDecryptInputStream extends NWInputStream {

    private final RandomAccessFile file;
    private final byte[] key;
    private final byte[] iv = new byte[NWCipher.IV_LENGTH];
    private Cipher cipher;

    public NWDecryptInputStream(Context context, String path) throws IOException {
        file = new RandomAccessFile(path, "r");
        file.readFully(iv);
        key = NWCipher.key(context);
        seek(0);
    }

    @Override
    public long getLength() {
        try {
            return file.length() - NWCipher.IV_LENGTH;
        } catch (IOException e) {
            return 0;
        }
    }

    @Override
    public void seek(long position) {
        try {
            file.seek(NWCipher.IV_LENGTH + position);
            cipher = NWCipher.at(key, iv, position, Cipher.DECRYPT_MODE);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (GeneralSecurityException e) {
            throw new UncheckedIOException(new IOException(e));
        }
    }

    @Override
    public int read() throws IOException {
        byte[] one = new byte[1];
        return read(one, 0, 1) < 0 ? -1 : one[0] & 0xff;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        byte[] buf = new byte[len];
        int n = file.read(buf, 0, len);
        if (n <= 0) {
            return -1;
        }
        byte[] plain = cipher.update(buf, 0, n);
        System.arraycopy(plain, 0, b, off, plain.length);
        return plain.length;
    }

    @Override
    public void close() throws IOException {
        file.close();
    }
}
