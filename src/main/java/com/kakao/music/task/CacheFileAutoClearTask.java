/*
 * Trims the on-disk stream cache. clearCache first removes leftover temp files and expired tracks,
 * then counts the cached track files. When more than 200 exist, it deletes a batch of tracks
 * chosen through KakaoDbStreamCache, both from disk and from the database. It always returns true
 * and never records an exception.
 */
package com.kakao.music.task;

import android.content.Context;
import android.database.Cursor;

import com.kakao.music.api.KakaoDbStreamCache;
import com.kakao.music.exception.BugsApiException;
import com.kakao.music.task.base.BaseAsyncTask;
import com.kakao.music.utils.Log;
import com.kakao.music.utils.MiscUtils;

import java.io.File;

public class CacheFileAutoClearTask extends BaseAsyncTask {
    private BugsApiException exception;
    private KakaoDbStreamCache streamCache;
    private Context context;
    public CacheFileAutoClearTask(Context context, KakaoDbStreamCache streamCache) {
        this.context = context;
        this.streamCache = streamCache;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return clearCache((String[]) params);
    }


    protected Boolean clearCache(String... params) {

        // delete temp files
        MiscUtils.deleteFilesWithSuffix(MiscUtils.getDrmDirectory(), "nwitemp");
        MiscUtils.deleteFilesWithSuffix(MiscUtils.getTempDirectory(context), "temp");

        streamCache.deleteExpiredTracks();

        // The count of ".nwicache" files to keep. For example, 230 cached files give a gap of 30
        // and a delete count of 40, because 10 more than the gap are removed.
        int keepCacheSize = 200;
        int cachedSongCount = MiscUtils.countFilesWithSuffix(MiscUtils.getTempDirectory(context), "nwicache");
        int gap = cachedSongCount - keepCacheSize;
        Log.log("CacheFileAutoClearTask", "캐쉬를 정리한다. 캐쉬된 곡 수 " + cachedSongCount + " 삭제해야 할 곡 수 " + gap);
        if (gap > 0) {
            int deleteCount = gap + 10;
            // Called before any track ids are queried, so the selection uses the refreshed scores.
            streamCache.updateScores();

            // Files go first because deleteTrackFiles finds them through the track ids still in
            // the database. Deleting the rows first would leave no ids to locate those files.
            deleteTrackFiles("" + deleteCount);
            streamCache.deleteTracks("" + deleteCount, true);
        }

        return true;
    }

    private void deleteTrackFiles(String oldTrackIdCount) {
        Cursor c = streamCache.queryTrackIds(oldTrackIdCount, true);
        Log.log("CacheFileAutoClearTask", "삭제해야할 DB 의 track 수 " + oldTrackIdCount + " / " + c.getCount());
        while (c.moveToNext()) {
            long trackId = c.getLong(0);
            File file = MiscUtils.getTempFile(context, trackId, 0).getAbsoluteFile();
            if (file.exists()) {
                Log.log("CacheFileAutoClearTask", "delete file " + trackId + " / " + file.toString());
                file.delete();
            }
        }
        c.close();
    }

    @Override
    public Context getContext() {
        return context;
    }

    @Override
    public BugsApiException getException() {
        return exception;
    }
}
