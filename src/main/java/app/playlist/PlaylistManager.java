package app.playlist;

import com.kakao.music.database.MusicContentStore;
import com.kakao.music.model.dto.TrackDto;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import app.account.PreferenceStore;

/**
 * The play queue in memory: the tracks of the list type being played (1 BGM, 2 streaming), read
 * from the database in order-index order, and the position of the playing track. With shuffle on,
 * the current list is a shuffled copy and every index of the "current" methods counts in it;
 * addTrackList takes an order index (a position in the stored order) in either mode. The list
 * type, the playing order index and the shuffle flag are kept in PreferenceStore, so the queue
 * comes back after a restart (initialize).
 */
public class PlaylistManager {

    private static volatile PlaylistManager instance;

    private final ArrayList<TrackDto> trackList = new ArrayList<>();
    private final ArrayList<TrackDto> shuffledList = new ArrayList<>();
    private final Random random = new Random();

    private int currentListType;
    private int currentIndex;
    private boolean shuffle;

    private PlaylistManager() {
        currentListType = PreferenceStore.getInstance().getCurrentListType();
        shuffle = PreferenceStore.getInstance().isShuffle();
    }

    public static PlaylistManager getInstance() {
        if (instance == null) {
            synchronized (PlaylistManager.class) {
                if (instance == null) {
                    instance = new PlaylistManager();
                }
            }
        }
        return instance;
    }

    /** Loads the list played last, at the track played last. */
    public static void initialize() {
        PlaylistManager manager = getInstance();
        manager.addTrackList(manager.currentListType, PreferenceStore.getInstance().getCurrentIndex());
    }

    /**
     * Makes listType the current list, read again from the database, and moves to the track at
     * orderIndex (the first track when it is out of range). In shuffle mode a reload of the same
     * list keeps the shuffled order of the tracks it still holds.
     */
    public synchronized void addTrackList(int listType, int orderIndex) {
        boolean sameList = listType == currentListType && !trackList.isEmpty();
        trackList.clear();
        trackList.addAll(readList(listType));
        currentListType = listType;
        if (orderIndex < 0 || orderIndex >= trackList.size()) {
            orderIndex = 0;
        }
        if (shuffle) {
            TrackDto current = trackList.isEmpty() ? null : trackList.get(orderIndex);
            buildShuffledList(sameList, current);
            currentIndex = current == null ? 0 : indexOfId(shuffledList, current.getId());
        } else {
            shuffledList.clear();
            currentIndex = orderIndex;
        }
        save();
    }

    /**
     * Turns shuffle on or off. On: the playing track comes first and the rest follow in random
     * order. Off: the position goes back to the playing track's place in the stored order.
     */
    public synchronized void shuffleList(boolean shuffle) {
        TrackDto current = getCurrentTrackDto();
        this.shuffle = shuffle;
        PreferenceStore.getInstance().setShuffle(shuffle);
        if (shuffle) {
            buildShuffledList(false, current);
            currentIndex = current == null ? 0 : indexOfId(shuffledList, current.getId());
        } else {
            shuffledList.clear();
            currentIndex = current == null ? 0 : Math.max(0, indexOfId(trackList, current.getId()));
        }
        save();
    }

    /**
     * After the stored order changed (a row dragged from firstOrderIndex to lastOrderIndex), reads
     * the list again and keeps playing the track whose row id is playingId.
     */
    public synchronized void updateOrderIndex(int listType, int firstOrderIndex, int lastOrderIndex, long playingId) {
        if (listType != currentListType) {
            return;
        }
        trackList.clear();
        trackList.addAll(readList(listType));
        if (shuffle) {
            buildShuffledList(true, null);
        }
        int index = indexOfId(getCurrentTrackList0(), playingId);
        currentIndex = index < 0 ? 0 : index;
        save();
    }

    public synchronized void moveToTrack(int index) {
        if (index >= 0 && index < trackList.size()) {
            currentIndex = index;
            save();
        }
    }

    /**
     * position counts in listType's list as the caller shows it: in the shuffled order when
     * listType is the current list and shuffle is on, else in the stored order.
     */
    public synchronized void moveToTrack(int listType, int position) {
        if (listType == currentListType && !trackList.isEmpty()) {
            moveToTrack(position);
        } else {
            addTrackList(listType, position);
        }
    }

    /** Steps to the next track; after the last one the list starts again. */
    public synchronized void moveToNextTrack() {
        if (!trackList.isEmpty()) {
            currentIndex = (currentIndex + 1) % trackList.size();
            save();
        }
    }

    /** Steps to the previous track; before the first one comes the last. */
    public synchronized void moveToPrevTrack() {
        if (!trackList.isEmpty()) {
            currentIndex = (currentIndex - 1 + trackList.size()) % trackList.size();
            save();
        }
    }

    public synchronized TrackDto getCurrentTrackDto() {
        return trackAt(currentIndex);
    }

    public synchronized TrackDto getNextTrackDto() {
        return trackList.isEmpty() ? null : trackAt((currentIndex + 1) % trackList.size());
    }

    public synchronized TrackDto getPrevTrackDto() {
        return trackList.isEmpty() ? null : trackAt((currentIndex - 1 + trackList.size()) % trackList.size());
    }

    /** The database row id of the playing track, -1 when nothing is queued. */
    public synchronized long getCurrentTrackDto_ID() {
        TrackDto current = getCurrentTrackDto();
        return current == null ? -1L : current.getId();
    }

    /** The music track id of the playing track, 0 when nothing is queued. */
    public synchronized long getCurrentTrackId() {
        TrackDto current = getCurrentTrackDto();
        return current == null || current.getTrackId() == null ? 0L : current.getTrackId();
    }

    public synchronized int getCurrentIndex() {
        return currentIndex;
    }

    public synchronized int getCurrentListType() {
        return currentListType;
    }

    public synchronized int getCurrentTrackListSize() {
        return trackList.size();
    }

    public synchronized boolean isShuffle() {
        return shuffle;
    }

    /** The current list in playing order (shuffled when shuffle is on). */
    public synchronized List<TrackDto> getCurrentTrackList() {
        return new ArrayList<>(getCurrentTrackList0());
    }

    /** The current list in the stored order. */
    public synchronized List<TrackDto> getCurrentTrackListWithoutShuffle() {
        return new ArrayList<>(trackList);
    }

    /** The position in the shuffled order of the track whose row id is id (-1 if absent). */
    public synchronized int getShuffleOrderIndex(long id) {
        return indexOfId(shuffledList, id);
    }

    /** The playing track's position in the stored order. */
    public synchronized int getShuffleCurrentOrderIndex() {
        TrackDto current = getCurrentTrackDto();
        return current == null ? 0 : Math.max(0, indexOfId(trackList, current.getId()));
    }

    private static List<TrackDto> readList(int listType) {
        return MusicContentStore.getInstance().getTrackList("track_list_type =  ?", new String[] {String.valueOf(listType)});
    }

    private List<TrackDto> getCurrentTrackList0() {
        return shuffle ? shuffledList : trackList;
    }

    private TrackDto trackAt(int index) {
        List<TrackDto> list = getCurrentTrackList0();
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private static int indexOfId(List<TrackDto> list, long id) {
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getId() == id) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Fills shuffledList from trackList. keepOrder: tracks already shuffled keep their order and
     * new ones go to random places after the playing one. Else a fresh shuffle with first (if
     * given) at the front.
     */
    private void buildShuffledList(boolean keepOrder, TrackDto first) {
        Map<Long, TrackDto> byId = new HashMap<>();
        for (TrackDto track : trackList) {
            byId.put(track.getId(), track);
        }
        ArrayList<TrackDto> next = new ArrayList<>();
        if (keepOrder) {
            for (TrackDto old : shuffledList) {
                TrackDto track = byId.remove(old.getId());
                if (track != null) {
                    next.add(track);
                }
            }
        }
        ArrayList<TrackDto> rest = new ArrayList<>();
        for (TrackDto track : trackList) {
            if (byId.containsKey(track.getId())) {
                rest.add(track);
            }
        }
        Collections.shuffle(rest, random);
        if (first != null && !keepOrder && rest.remove(first)) {
            next.add(first);
        }
        int from = keepOrder && first != null ? indexOfId(next, first.getId()) + 1 : next.size();
        if (keepOrder && first == null) {
            from = Math.min(currentIndex + 1, next.size());
        }
        for (TrackDto track : rest) {
            next.add(from + random.nextInt(next.size() - from + 1), track);
        }
        shuffledList.clear();
        shuffledList.addAll(next);
    }

    private void save() {
        PreferenceStore.getInstance().setCurrentListType(currentListType);
        PreferenceStore.getInstance().setCurrentIndex(getShuffleCurrentOrderIndex());
    }
}
