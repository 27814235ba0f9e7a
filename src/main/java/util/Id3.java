package util;

import java.util.HashMap;
import java.util.Map;

/** What an ID3v2 tag holds: its version and its frames by frame id, each read into its value. */
public final class Id3 {
    private Id3() {
    }

    public static final class Tag {
        public int majorVersion;
        /** Frame id to value: text frames give their text, lyrics frames ("SYLT", "XSYL") a list of LyricsInfo. */
        public final Map<String, Object> frames = new HashMap<>();
    }
}
