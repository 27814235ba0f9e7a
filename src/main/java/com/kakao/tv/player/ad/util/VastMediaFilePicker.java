/*
 * Picks one VAST media file for playback by first removing entries with no URL from the caller's
 * list. A single remaining entry is returned as is. Two or more are sorted in place, with the
 * nearest pixel area to the screen first. The screen area is captured once at construction from
 * the display metrics.
 */
package com.kakao.tv.player.ad.util;

import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.kakao.tv.player.ad.model.VastMediaFile;
import com.kakao.tv.player.utils.PlayerLog;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

public class VastMediaFilePicker {
    /**
     * Width times height in pixels, for example 1080x1920 gives 2,073,600; a rotation swaps the
     * two sides but leaves the product unchanged.
     */
    public final int screenArea;

    public VastMediaFilePicker(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        this.screenArea = metrics.widthPixels * metrics.heightPixels;
    }

    /**
     * Mutates the passed list: blank-URL entries are removed, and with two or more left it is also
     * reordered. Returns null for a null list or when no entry has a URL.
     */
    public VastMediaFile pickMediaFile(List<VastMediaFile> mediaFiles) {
        if(mediaFiles != null) {
            Iterator iterator = mediaFiles.iterator();

            while(iterator.hasNext()) {
                VastMediaFile mediaFile = (VastMediaFile)iterator.next();
                if(TextUtils.isEmpty(mediaFile.getUrl())) {
                    PlayerLog.e("VastMediaFilePicker", "validateMediaFiles error : mediafile url empty");
                    // Removing through the iterator rather than the list avoids a
                    // ConcurrentModificationException during the loop; the list must support
                    // removal.
                    iterator.remove();
                }
            }

            if(mediaFiles.size() != 0) {
                return mediaFiles.size() == 1?mediaFiles.get(0): this.pickMediaFileBestFitToScreen(mediaFiles);
            } else {
                return null;
            }
        } else {
            return null;
        }
    }

    public String pickMediaFileUrl(List<VastMediaFile> mediaFiles) {
        VastMediaFile mediaFile = this.pickMediaFile(mediaFiles);
        return mediaFile == null ? null : mediaFile.getUrl();
    }

    private VastMediaFile pickMediaFileBestFitToScreen(List<VastMediaFile> mediaFiles) {
        // Sorts the whole list with AreaComparator, so the first element is the one with the
        // smallest area distance and, on a tie, the lowest bitrate.
        Collections.sort(mediaFiles, new VastMediaFilePicker.AreaComparator());
        return mediaFiles.get(0);
    }

    public class AreaComparator implements Comparator<VastMediaFile> {
        public int compare(VastMediaFile o1, VastMediaFile o2) {
            int area1 = o1.getWidth() * o1.getHeight();
            int area2 = o2.getWidth() * o2.getHeight();
            // Distance is an absolute difference, so a file larger and one smaller than the screen
            // can tie; with a screen of 2,073,600, a 1280x720 file (921,600) is 1,152,000 away
            // while a 1920x1080 file is 0 away and sorts first.
            int dist1 = Math.abs(area1 - VastMediaFilePicker.this.screenArea);
            int dist2 = Math.abs(area2 - VastMediaFilePicker.this.screenArea);
            // On equal distance the difference is negative when o1 has the lower bitrate, so lower
            // bitrates come first.
            return dist1 == dist2?o1.getBitrate() - o2.getBitrate():(dist1 < dist2?-1:1);
        }
    }
}
