/*
 * Parses the tag header, then walks the frames in the tag body and stores each one by id as a
 * String, a list of timed lyric lines or raw bytes. read drives the walk and content picks how
 * each frame is decoded. lyrics and text share a one-element int array as a moving cursor, so each
 * text call continues where the previous one stopped. Sizes are syncsafe in the tag header and in
 * version 4 frame headers, and plain big-endian in version 3 frame headers.
 */
package util;

import com.kakao.melonid3.LyricsInfo;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the ID3v2 tag (versions 2.3 and 2.4) at the start of a file, as the timed-lyrics files
 * (.slf) carry them. Synchronized lyrics frames are laid out as ID3's SYLT: text encoding,
 * language, time stamp format, content type, descriptor, then (text, 32-bit time) pairs; times in
 * milliseconds.
 */
public class Id3Reader {

    /** The file's tag, or null when the file starts with none. */
    public Id3.Tag read(File file) throws IOException {
        // try-with-resources closes the stream on every return and exception; a file shorter than
        // 10 bytes makes readFully throw EOFException.
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] header = new byte[10];
            in.readFully(header);
            if (header[0] != 'I' || header[1] != 'D' || header[2] != '3') {
                return null;
            }
            Id3.Tag tag = new Id3.Tag();
            tag.majorVersion = header[3];
            // The size at bytes 6 to 9 counts only the body after the 10-byte header.
            byte[] body = new byte[syncsafe(header, 6)];
            in.readFully(body);
            int pos = 0;
            // Each frame needs a 10-byte header, and a zero byte where an id would start is
            // padding, so either case ends the walk.
            while (pos + 10 <= body.length && body[pos] != 0) {
                String id = new String(body, pos, 4, StandardCharsets.ISO_8859_1);
                int size = tag.majorVersion >= 4 ? syncsafe(body, pos + 4) : int32(body, pos + 4);
                pos += 10;
                // A negative size or one running past the body stops the walk; frames read so far
                // are kept.
                if (size < 0 || pos + size > body.length) {
                    break;
                }
                // A repeated id replaces the earlier value but keeps the map position of its first
                // occurrence.
                tag.frames.put(id, content(id, body, pos, size));
                pos += size;
            }
            return tag;
        }
    }

    private static Object content(String id, byte[] b, int off, int len) {
        if (id.equals("SYLT") || id.equals("XSYL")) {
            return lyrics(b, off, len);
        }
        // The first byte of a text frame is its encoding and the string follows it; an empty T
        // frame falls through to raw bytes.
        if (id.charAt(0) == 'T' && len > 0) {
            int[] p = {off + 1};
            return text(b, p, off + len, b[off]);
        }
        byte[] raw = new byte[len];
        System.arraycopy(b, off, raw, 0, len);
        return raw;
    }

    private static ArrayList<LyricsInfo> lyrics(byte[] b, int off, int len) {
        ArrayList<LyricsInfo> lines = new ArrayList<>();
        int end = off + len;
        // Six bytes are needed for encoding, 3-byte language, time stamp format and content type;
        // anything shorter yields an empty list.
        if (len < 6) {
            return lines;
        }
        int encoding = b[off];
        // The cursor skips those six bytes, and the descriptor string after them is read and
        // dropped.
        int[] p = {off + 6};
        text(b, p, end, encoding); // content descriptor
        while (p[0] < end) {
            String line = text(b, p, end, encoding);
            // A text with no 4-byte time after it ends the list.
            if (p[0] + 4 > end) {
                break;
            }
            // Masking to an unsigned value keeps times above 2^31 - 1 ms from turning negative.
            lines.add(new LyricsInfo(int32(b, p[0]) & 0xFFFFFFFFL, line));
            p[0] += 4;
        }
        return lines;
    }

    /** A terminated string at p[0]; p[0] moves past its terminator. */
    private static String text(byte[] b, int[] p, int end, int encoding) {
        // Encodings 1 and 2 are UTF-16: bytes are copied in pairs and only two zero bytes end the
        // string. Every other encoding stops at one zero byte.
        boolean wide = encoding == 1 || encoding == 2;
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = p[0];
        while (i < end) {
            if (!wide && b[i] == 0) {
                i += 1;
                break;
            }
            // Because the cursor moves two bytes at a time, only aligned pairs are tested, so a
            // zero byte inside a character is not taken as the end.
            if (wide && i + 1 < end && b[i] == 0 && b[i + 1] == 0) {
                i += 2;
                break;
            }
            out.write(b[i]);
            i++;
            if (wide && i < end) {
                out.write(b[i]);
                i++;
            }
        }
        // With no terminator the cursor stops at end, which also ends the lyrics loop.
        p[0] = i;
        return new String(out.toByteArray(), charset(encoding));
    }

    private static Charset charset(int encoding) {
        switch (encoding) {
            case 1: return StandardCharsets.UTF_16;
            case 2: return StandardCharsets.UTF_16BE;
            case 3: return StandardCharsets.UTF_8;
            default: return StandardCharsets.ISO_8859_1;
        }
    }

    /**
     * Each byte gives 7 bits: bytes 00 00 02 01 give 2 << 7 | 1 = 257.
     */
    private static int syncsafe(byte[] b, int off) {
        return (b[off] & 0x7F) << 21 | (b[off + 1] & 0x7F) << 14 | (b[off + 2] & 0x7F) << 7 | (b[off + 3] & 0x7F);
    }

    /**
     * Plain big-endian; a first byte of 0x80 or more gives a negative int, which read rejects as a
     * frame size.
     */
    private static int int32(byte[] b, int off) {
        return (b[off] & 0xFF) << 24 | (b[off + 1] & 0xFF) << 16 | (b[off + 2] & 0xFF) << 8 | (b[off + 3] & 0xFF);
    }
}
