/*
 * Wraps a stream that interleaves audio with metadata blocks and passes on only the audio bytes.
 * The read method counts bytes down from metaInterval, and each time the count hits zero it
 * consumes one metadata block before returning the next audio byte. Each block is a length byte
 * times 16, then key='value'; pairs padded with zeros, and the listener receives the StreamTitle
 * value.
 */
package com.kakao.music.service.stream;

import com.kakao.music.utils.Log;

import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;

public class ShoutCastInputStream extends InputStream {

    private static String TAG = ShoutCastInputStream.class.getSimpleName();

    private int metaInterval;
    /**
     * Audio bytes left before the next metadata block; at zero, read consumes a block first.
     */
    private int bytesUntilMeta;

    private Socket socket;

    private InputStream inputStream;

    private ShoutCastListener listener;

    public interface ShoutCastListener {
        void onMetadata(String meta);
    }

    /**
     * A length byte of 0 means no metadata at this point, and nothing is reported.
     */
    private void readMetadata() throws IOException {
        int metaSize = this.inputStream.read();
        if (metaSize > 0) {
            // The length counts 16-byte units, so a byte of 2 means a 32-byte block.
            metaSize *= 16;
            byte[] metaBuffer = new byte[metaSize];
            int totalRead = 0;
            int toRead = metaSize;

            while (toRead > 0) {
                int read = this.inputStream.read(metaBuffer, totalRead, toRead);
                if (read < 0) {
                    // Stream ended mid-block: the partial block is dropped and the listener is not
                    // called.
                    return;
                }
                toRead -= read;
                totalRead += read;
            }

            // Strips the zero padding so it does not end up in the last value.
            while (metaSize > 0 && metaBuffer[metaSize - 1] == 0) {
                metaSize--;
            }

            String meta = new String(metaBuffer, 0, metaSize, "KSC5601");
            meta = new String(meta.getBytes(), "UTF-8");

            Log.debug(TAG, "meta: " + meta);

            Map<String, String> result = new HashMap<String, String>();
            // "StreamTitle='A';StreamUrl='';" yields StreamTitle=A and StreamUrl empty; parsing
            // stops at the first pair missing its "='" or "';".
            while (meta.length() > 0) {
                int ipos = meta.indexOf("='");
                if (ipos < 0) {
                    break;
                }

                String key = meta.substring(0, ipos);
                meta = meta.substring(ipos + 2);
                ipos = meta.indexOf("';");
                if (ipos < 0) {
                    break;
                }

                String value = meta.substring(0, ipos);
                meta = meta.substring(ipos + 2);
                result.put(key, value);
            }

            if (!result.isEmpty()) {
                String value = result.get("StreamTitle");
                if (listener != null) {
                    // May pass null when the block had pairs but no StreamTitle.
                    listener.onMetadata(value);
                }
            }
        }
    }

    /**
     * Only this single-byte read is overridden; InputStream's bulk reads call it once per byte, so
     * they also skip metadata.
     */
    @Override
    public int read() throws IOException {
        if (this.inputStream == null) {
            return -1;
        }

        if (this.bytesUntilMeta == 0) {
            readMetadata();
            this.bytesUntilMeta = this.metaInterval;
        }
        this.bytesUntilMeta--;

        return this.inputStream.read();
    }

    /**
     * Closes the socket and the stream in separate try blocks, so a failure on one does not stop
     * the other.
     */
    @Override
    public void close() {
        try {
            if (this.socket != null) {
                this.socket.close();
            }
        } catch (Exception e) {
            Log.info(TAG, "close error " + e.getMessage());
        }
        try {
            if (this.inputStream != null) {
                this.inputStream.close();
            }
        } catch (Exception e) {
            Log.info(TAG, "close error " + e.getMessage());
        }
    }
}
