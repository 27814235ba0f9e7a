package util;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * What Id3Reader finds in an ID3v2 tag.
 */
public final class Id3 {

    private Id3() {
    }

    /**
     * One tag. frames maps each frame id to its content: a String for text frames (T...), a list
     * of com.kakao.melonid3.LyricsInfo for synchronized lyrics (SYLT and its experimental name
     * XSYL), the raw bytes for any other frame.
     */
    public static final class Tag {
        public int majorVersion;
        public final Map<String, Object> frames = new LinkedHashMap<>();
    }
}
