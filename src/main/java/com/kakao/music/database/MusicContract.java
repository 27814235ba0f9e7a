package com.kakao.music.database;

import android.net.Uri;

/**
 * Content URIs of the app's own database (DatabaseHelper), served by MusicContentProvider. Each
 * table is one path under the authority, named after the table.
 */
public final class MusicContract {

    public static final String AUTHORITY = "com.kakao.music.provider";

    static final Uri BASE_URI = Uri.parse("content://" + AUTHORITY);

    private MusicContract() {
    }

    /** The play queues (streaming, BGM, listen history), one row a track. */
    public static final class Track {
        static final String TABLE = "JuliaTrackItemTable";
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TABLE).build();
    }

    /** The queue table of older versions, read once by the migration. */
    public static final class OldTrack {
        static final String TABLE = "TrackItemTable";
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TABLE).build();
    }

    public static final class NewBadge {
        static final String TABLE = "NewBadgeTable";
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TABLE).build();
    }

    public static final class SearchHistory {
        static final String TABLE = "HistoryKeywordTable";
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TABLE).build();
    }

    public static final class KeyValueStore {
        static final String TABLE = "KeyValueStoreTable";
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TABLE).build();
    }

    public static final class ListStore {
        static final String TABLE = "ListStoreTable";
        public static final Uri CONTENT_URI = BASE_URI.buildUpon().appendPath(TABLE).build();
    }
}
