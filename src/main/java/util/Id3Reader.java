package util;

import com.kakao.melonid3.LyricsInfo;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

/**
 * Reads the ID3v2 tag at the start of a file. Text frames (T...) are read as text; synchronised
 * lyrics frames ("SYLT", and the player's "XSYL" laid out the same way) as lines with their start
 * time in milliseconds. Other frames are skipped. A file without a tag gives null.
 */
public final class Id3Reader {

    public Id3.Tag read(File file) throws IOException {
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            byte[] header = new byte[10];
            in.readFully(header);
            if (header[0] != 'I' || header[1] != 'D' || header[2] != '3') {
                return null;
            }
            Id3.Tag tag = new Id3.Tag();
            tag.majorVersion = header[3];
            int size = synchsafe(header, 6);
            byte[] body = new byte[size];
            in.readFully(body);
            int pos = 0;
            while (pos + 10 <= size && body[pos] != 0) {
                String id = new String(body, pos, 4, StandardCharsets.ISO_8859_1);
                int frameSize = tag.majorVersion >= 4 ? synchsafe(body, pos + 4) : int32(body, pos + 4);
                int start = pos + 10;
                if (frameSize <= 0 || start + frameSize > size) {
                    break;
                }
                if (id.equals("SYLT") || id.equals("XSYL")) {
                    tag.frames.put(id, readLyrics(body, start, frameSize));
                } else if (id.charAt(0) == 'T') {
                    tag.frames.put(id, readText(body, start + 1, frameSize - 1, body[start]).trim());
                }
                pos = start + frameSize;
            }
            return tag;
        }
    }

    /** encoding(1) language(3) time format(1) content type(1) descriptor, then text + time(4) pairs. */
    private static ArrayList<LyricsInfo> readLyrics(byte[] b, int start, int length) {
        ArrayList<LyricsInfo> lines = new ArrayList<>();
        int encoding = b[start];
        int end = start + length;
        int pos = skipString(b, start + 6, end, encoding);
        while (pos < end) {
            int textEnd = stringEnd(b, pos, end, encoding);
            String text = readText(b, pos, textEnd - pos, encoding);
            pos = textEnd + (encoding == 1 || encoding == 2 ? 2 : 1);
            if (pos + 4 > end) {
                break;
            }
            lines.add(new LyricsInfo(int32(b, pos) & 0xffffffffL, text));
            pos += 4;
        }
        return lines;
    }

    private static int skipString(byte[] b, int pos, int end, int encoding) {
        return stringEnd(b, pos, end, encoding) + (encoding == 1 || encoding == 2 ? 2 : 1);
    }

    private static int stringEnd(byte[] b, int pos, int end, int encoding) {
        if (encoding == 1 || encoding == 2) {
            while (pos + 1 < end && !(b[pos] == 0 && b[pos + 1] == 0)) pos += 2;
        } else {
            while (pos < end && b[pos] != 0) pos++;
        }
        return pos;
    }

    private static String readText(byte[] b, int pos, int length, int encoding) {
        Charset charset = encoding == 1 ? StandardCharsets.UTF_16 : encoding == 2 ? StandardCharsets.UTF_16BE
                : encoding == 3 ? StandardCharsets.UTF_8 : StandardCharsets.ISO_8859_1;
        return new String(b, pos, Math.max(0, length), charset);
    }

    private static int synchsafe(byte[] b, int pos) {
        return (b[pos] & 0x7f) << 21 | (b[pos + 1] & 0x7f) << 14 | (b[pos + 2] & 0x7f) << 7 | (b[pos + 3] & 0x7f);
    }

    private static int int32(byte[] b, int pos) {
        return (b[pos] & 0xff) << 24 | (b[pos + 1] & 0xff) << 16 | (b[pos + 2] & 0xff) << 8 | (b[pos + 3] & 0xff);
    }
}
