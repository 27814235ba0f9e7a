/*
 * Turns a track search result into a play list and starts it. Blocked tracks are dropped, and a
 * long result led by one artist is narrowed to that artist. Shuffle is turned off in
 * PlaylistManager, and the tracks are shuffled in tiers before insertTrackStreamingBulkWithPlay. A
 * null or empty result, or one emptied by filtering, plays nothing.
 */
package app.player.task;

import com.kakao.music.model.ErrorMessage;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.model.dto.TrackSearchParentDto;
import com.kakao.music.model.dto.TrackSimpleDto;
import com.kakao.music.http.api.retrofit.ApiCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import app.navigation.Logger2;
import app.playlist.PlaylistManager;
import app.playlist.TrackListManager;

public final class TrackSearchCallback extends ApiCallback<TrackSearchParentDto> {
    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onError(ErrorMessage errorMessage) {
    }

    @Override // com.kakao.music.http.api.retrofit.ApiCallback
    public final void onSuccess(TrackSearchParentDto trackSearchParentDto) {
        List<TrackDto> resultList = trackSearchParentDto.getResultList();
        if (resultList == null || resultList.isEmpty()) {
            return;
        }
        CopyOnWriteArrayList copyOnWriteArrayList = new CopyOnWriteArrayList();
        Iterator<TrackDto> it = resultList.iterator();
        while (it.hasNext()) {
            TrackSimpleDto trackSimpleDto = it.next();
            if (!trackSimpleDto.isNeedToBlock()) {
                copyOnWriteArrayList.add(trackSimpleDto);
            }
        }
        try {
            // Above 10 tracks, pruning keys on the first artist of the first track. A different
            // artist at any of positions 0 to 5 stops the loop with nothing removed. Otherwise,
            // later tracks by other artists are removed, so 12 tracks whose first six share an
            // artist keep only that artist's tracks.
            if (copyOnWriteArrayList.size() > 10) {
                int i = 0;
                Long artistId = ((TrackDto) copyOnWriteArrayList.get(0)).getArtistList().get(0).getArtistId();
                // The copy-on-write iterator walks a snapshot, so removing inside the loop does
                // not disturb iteration.
                Iterator it2 = copyOnWriteArrayList.iterator();
                while (it2.hasNext()) {
                    TrackSimpleDto trackSimpleDto2 = (TrackDto) it2.next();
                    if (i <= 5 && !artistId.equals(trackSimpleDto2.getArtistList().get(0).getArtistId())) {
                        break;
                    } else if (!artistId.equals(trackSimpleDto2.getArtistList().get(0).getArtistId())) {
                        copyOnWriteArrayList.remove(trackSimpleDto2);
                    }
                    i++;
                }
            }
        } catch (Exception e) {
            // A failure, such as a track with an empty artist list, is logged, and the list is
            // used as far as it was pruned.
            Logger2.error(e);
        }
        if (copyOnWriteArrayList.isEmpty()) {
            return;
        }
        PlaylistManager.getInstance().shuffleList(false);
        ArrayList arrayList = new ArrayList();
        // Tiers keep the top results first: with 13 tracks, positions 0 to 4 are shuffled
        // together, then 5 to 9, then 10 to 12. Five or fewer tracks keep search order.
        if (copyOnWriteArrayList.size() > 5) {
            arrayList.addAll(copyOnWriteArrayList.subList(0, 5));
            Collections.shuffle(arrayList);
            int end = 10;
            if (copyOnWriteArrayList.size() <= 10) {
                end = copyOnWriteArrayList.size();
            }
            ArrayList arrayList2 = new ArrayList(copyOnWriteArrayList.subList(5, end));
            Collections.shuffle(arrayList2);
            arrayList.addAll(arrayList2);
            if (copyOnWriteArrayList.size() > 10) {
                ArrayList arrayList3 = new ArrayList(copyOnWriteArrayList.subList(10, copyOnWriteArrayList.size()));
                Collections.shuffle(arrayList3);
                arrayList.addAll(arrayList3);
            }
        } else {
            arrayList.addAll(copyOnWriteArrayList);
        }
        TrackListManager.insertTrackStreamingBulkWithPlay(null, arrayList);
    }
}
