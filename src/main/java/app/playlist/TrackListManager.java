/*
 * Keeps stored track lists, keyed by an integer list type, in MusicContentStore, and keeps
 * PlaylistManager and playback in step with them. enqueueTracks wraps each insert request in an
 * InsertJob and puts it on a static queue. processQueue drains that queue one job at a time: it
 * caps the streaming list (type 2) at 1000 tracks, shifts existing order indices to make room,
 * batch-inserts the tracks, reloads the playlist and may start playback. The queue and the running
 * flag are shared by all callers and are only read or changed while holding the queue's monitor.
 * The delete helpers remove rows, renumber order indices and re-point the current playlist; list
 * type 100 never posts PlayListUpdateEvent.
 */
package app.playlist;

import android.content.Context;
import android.database.Cursor;

import androidx.fragment.app.Fragment;

import com.kakao.music.MusicApplication;
import com.kakao.music.database.MusicContentStore;
import com.kakao.music.database.MusicContract;
import com.kakao.music.model.MusicroomProfile;
import com.kakao.music.model.dto.BgmTrackDto;
import com.kakao.music.model.dto.MemberSimpleDto;
import com.kakao.music.model.dto.TrackDto;
import com.kakao.music.util.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import app.account.PreferenceStore;
import app.base.BaseFragment;
import app.event.EmptyMarkerChi;
import app.event.EventBusHolder;
import app.event.PlayListUpdateEvent;
import executor.BackgroundExecutor;
import androidx.loader.content.CursorLoader;
import app.navigation.Analytics;
import app.navigation.Logger2;
import app.navigation.SessionState;
import app.player.task.PlaybackManager;

public class TrackListManager {

    /**
     * Pending insert jobs in arrival order. Every read or write of this queue and of running
     * happens inside synchronized (queue).
     */
    public static final LinkedList<InsertJob> queue = new LinkedList<>();
    /**
     * True while a processQueue chain is draining the queue. enqueueTracks starts processing only
     * when this is false, so at most one chain runs at a time.
     */
    public static boolean running = false;

    public static void processQueue() {
        InsertJob job;
        // The job is polled and the flag is set under one lock, so enqueueTracks cannot see
        // running as false after this job has been taken.
        synchronized (queue) {
            running = true;
            job = queue.poll();
        }
        // The cast holds for jobs built by enqueueTracks, which always stores an ArrayList.
        // tempList is the same object as the job's list, so removals made through the job's list
        // also shrink tempList.
        ArrayList<TrackDto> tempList     = (ArrayList<TrackDto>) job.getTrackDtoList();
        int                 insertType   = job.getInsertType();
        int                 listType     = job.getListType();


        // A streaming batch of 1000 or more tracks replaces the whole stored list. For example,
        // with 1200 new tracks the loop removes indices 1199 down to 1000, leaving exactly 1000.
        if ( 2 == listType  && tempList.size() >= 1000 ) {
            deleteAllStreamingTrack();

            // The loop runs backwards so that each removal does not shift the indices still to be
            // removed.
            for ( int i = tempList.size() - 1; i >= 1000; i-- ) {
                job.getTrackDtoList().remove(i);
            }
        }

        // The ID is read before any rows are deleted or renumbered, so the playing track can be
        // found again afterwards.
        long playingMusicTrackDtoID = PlaylistManager.getInstance().getCurrentTrackDto_ID();

        // For type 2 this may delete stored tracks so that the stored count plus the new tracks
        // stays within 1000.
        checkStreamingListMaxSize(playingMusicTrackDtoID, insertType, listType, tempList.size());

        // This is the append position, which case 2 keeps unchanged.
        long orderIndex = MusicContentStore.getInstance().getLatestNextOrderIndex(listType);

        switch (insertType) {
            case 0: // 맨 앞에 삽입
            {
                // Existing rows are renumbered, passing -1 and the count of new tracks, so that
                // the new tracks can take order indices 0 through size-1.
                MusicContentStore.getInstance().resetOrderIndex(listType, -1, tempList.size());
                orderIndex = 0;
                break;
            }
            case 1: // 현재 재생중인 곡 다음에 삽입
            {
                // Only the list PlaylistManager has loaded has a "current" track. For any other
                // list, orderIndex stays at the append position, so this case behaves like case 2.
                if(listType == PlaylistManager.getInstance().getCurrentListType())
                {
                    // If the loaded list is empty, the insert starts at 0.
                    if(PlaylistManager.getInstance().getCurrentTrackListSize() > 0)
                        orderIndex = MusicContentStore.getInstance().getTrackDtoOrderIndex(playingMusicTrackDtoID) + 1;
                    else
                        orderIndex = 0;

                    // For example, with the playing track at index 4 and 3 new tracks, orderIndex
                    // becomes 5 and resetOrderIndex receives 4 and 8. The loop below then gives
                    // the new tracks indices 5, 6 and 7.
                    MusicContentStore.getInstance().resetOrderIndex(listType, (int) orderIndex - 1, (int) orderIndex + tempList.size());
                }
                break;
            }
            case 2: // 맨 뒤에 삽입
            {
                break;
            }
        }


        // This replaces the provisional 0-based indices set in enqueueTracks with consecutive
        // indices starting at the position chosen above.
        for (TrackDto trackDto : tempList) {
            trackDto.setListType(listType);
            trackDto.setOrderIndex(orderIndex);
            orderIndex++;
        }


        MusicContentStore.getInstance().applyBatchTrackInsert(tempList);

        // The BGM list (type 1) is always reloaded at the job's withPlayingIndex. Playback is
        // restarted only when withPlay is set.
        if ( 1 == listType ) {
            PlaylistManager.getInstance().addTrackList(listType, job.getWithPlayingIndex());
            if (job.isWithPlay()) {
                PlaybackManager.getInstance().resetPlayPosition();
                PlaybackManager.getInstance().startPlayingToHandler();
            }
        }
        else {
            // Other lists are reloaded only when playback is requested or the list is the one
            // PlaylistManager has loaded.
            if (job.isWithPlay() || listType == PlaylistManager.getInstance().getCurrentListType()) {
                if (job.isWithPlay()) {
                    // Playback starts from the first inserted track's new order index.
                    PlaylistManager.getInstance().addTrackList(listType, (int) tempList.get(0).getOrderIndex());
                    PlaybackManager.getInstance().resetPlayPosition();
                    PlaybackManager.getInstance().startPlayingToHandler();
                }
                else {
                    // Without playback, the playing track stays selected at its shifted order
                    // index.
                    PlaylistManager.getInstance().addTrackList(listType, (int) MusicContentStore.getInstance().getTrackDtoOrderIndex(playingMusicTrackDtoID));
                }
            }
        }

        //다음 삽입 작업 있는지 체크
        boolean hasNext;
        // The check and the clearing of running happen under one lock. A job added after this
        // point therefore finds running false and starts its own chain, so no job is left waiting.
        synchronized (queue) {
            hasNext = queue.size() > 0;
            if (!hasNext)
                running = false;
        }
        if(hasNext)
        {
            // Remaining jobs are handled by recursion on the same thread, one stack frame per job.
            // The log line and the event below run only after the nested calls return.
            processQueue();
            Logger2.e("insert 추가작업 시작 남은작업 : " + queue.size());
        }
        else
        {
            Logger2.e("insert 모든 작업 끝");
        }

        if ( 100 != listType ) {
            Logger2.e("onUpdatePlayList : 1");
            EventBusHolder.getInstance().post(new PlayListUpdateEvent());
        }
    }

    /**
     * Null or empty input is ignored. The job is built and queued while holding the queue's
     * monitor. If no chain is running, inMemory picks between running processQueue on the calling
     * thread and handing the work to BackgroundExecutor.
     */
    public static void enqueueTracks(int insertType, int listType, boolean withPlay, int withPlayingIndex, List<TrackDto> trackDtoList, boolean inMemory)
    {
        if(trackDtoList == null || trackDtoList.isEmpty())
            return;

        synchronized (queue) {
            // Null entries are skipped. The indices set here are provisional, because processQueue
            // assigns the final ones.
            ArrayList<TrackDto> tempList = new ArrayList<>();
            long orderIndex = 0;
            for (TrackDto dto : trackDtoList) {
                if (dto != null) {
                    dto.setListType(listType);
                    dto.setOrderIndex(orderIndex);
                    orderIndex++;

                    tempList.add(dto);
                }
            }

            InsertJob job = new InsertJob();
            job.setTrackDtoList(tempList);

            job.setListType(listType);
            job.setInsertType(insertType);
            job.setWithPlay(withPlay);
            job.setWithPlayingIndex(withPlayingIndex);

            queue.offer(job);

            if(!running)
            {
                if (inMemory) {
                    // This runs the whole chain on the calling thread while it still holds the
                    // queue's monitor. Java monitors are reentrant, so processQueue's own
                    // synchronized blocks proceed, and other threads calling enqueueTracks wait
                    // until the chain finishes.
                    processQueue();
                }
                else {
                    BackgroundExecutor.execute(new QueueProcessor());

                }
                Logger2.e("insert 작업시작 / listType : " + listType);

                HashMap<String, String> properties = new HashMap<>();
                // Analytics are recorded only by the call that starts a chain. Jobs queued while a
                // chain is running are not tracked.
                if(listType == 2)
                {
                    properties.put("cur_page", SessionState.getInstance().getLastEventPage());
                    // The streaming_type property is "paid" when the streaming-ticket preference
                    // is set and "free" otherwise.
                    properties.put("streaming_type", (PreferenceStore.getInstance().getUseStreamingTicket() == true) ? "paid" : "free");
                    Analytics.getTracker().trackEvent("감상하기_스토어").page(MusicApplication.getInstance().getCurrentPageName()).customProps(properties).track();
                }
                else if(listType == 1)
                {
                    properties.put("cur_page", SessionState.getInstance().getLastEventPage());
                    Analytics.getTracker().trackEvent("감상하기_뮤직룸").page(MusicApplication.getInstance().getCurrentPageName()).customProps(properties).track();
                }

                // Both the BGM and streaming inserts reset this session flag to false.
                if(listType == 1 || listType == 2)
                        SessionState.getInstance().setIsCloseTorbeTroAlert(false);
            }
            else
            {
                Logger2.e("insert 작업중");
            }
        }
    }

    /**
     * Plain holder for one insert request. The fields are public and also have accessors.
     */
    public static class InsertJob {
        public int insertType;
        public int listType;

        /**
         * processQueue reads this index only for list type 1.
         */
        public int withPlayingIndex;
        public boolean withPlay;

        public List<TrackDto> trackDtoList;

        public int getInsertType() {
            return insertType;
        }

        public int getListType() {
            return listType;
        }

        public List<TrackDto> getTrackDtoList() {
            return trackDtoList;
        }

        public int getWithPlayingIndex() {
            return withPlayingIndex;
        }

        public boolean isWithPlay() {
            return withPlay;
        }

        public void setInsertType(int insertType) {
            this.insertType = insertType;
        }

        public void setListType(int listType) {
            this.listType = listType;
        }

        public void setTrackDtoList(List<TrackDto> trackDtoList) {
            this.trackDtoList = trackDtoList;
        }

        public void setWithPlay(boolean withPlay) {
            this.withPlay = withPlay;
        }

        public void setWithPlayingIndex(int withPlayingIndex) {
            this.withPlayingIndex = withPlayingIndex;
        }
    }

    // 스트리밍 리스트가 현재 차있는 만큼 + 신규로 추가할 갯수를 계산하여
    // max곡수를 넘긴다면, 삽입타입에 따라서
    // 현재 곡을 기준으로 삭제해준다
    public static void checkStreamingListMaxSize(long playingMusicTrackDtoID, int insertType, int listType, int size) {
        // Only the streaming list (type 2) has a size cap.
        if (2 == listType) {
            int currentSize = MusicContentStore.getInstance().getTrackListSize(listType);
            int newTotalSize = currentSize + size;

            // For example, 950 stored tracks plus 80 new ones gives 1030, so deleteTotalCount is
            // 30.
            if (newTotalSize > 1000) {
                int deleteTotalCount = newTotalSize - 1000;
                ArrayList<TrackDto> willDeletedTrackList = new ArrayList<>();

                // Every query below excludes rows at this order index, so the playing track is
                // never chosen for deletion.
                long currentOrderIndex = MusicContentStore.getInstance().getTrackDtoOrderIndex(playingMusicTrackDtoID);

                String[] selectionArgs = {String.valueOf(listType), String.valueOf(currentOrderIndex)};

                switch (insertType) {
                    case 0:
                        willDeletedTrackList =
                            MusicContentStore.getInstance().getTrackList(
                                "track_list_type =  ? and track_order_index != ?",
                                        selectionArgs,
                                        deleteTotalCount,
                                        true);
                        break;
                    case 1:
                        if (newTotalSize <= 1000) {
                            int currentPlayIndex = (int) currentOrderIndex + 1;
                            int nextCount = currentSize - currentPlayIndex;

                            if (nextCount >= size) { //현재 재생중인 곡 뒤에 삽입하는만큼 이후 곡이 있을때
                                willDeletedTrackList =
                                    MusicContentStore.getInstance().getTrackList(
                                        "track_list_type =  ? and track_order_index != ?",
                                            selectionArgs,
                                            size,
                                            true);
                            } else { //현재 재생중인 곡 뒤에 삽입하는 직접 삭제 대상 리스트
                                int diffCount = currentSize - (int) (currentOrderIndex + 1);
                                willDeletedTrackList =
                                    MusicContentStore.getInstance().getTrackList(
                                        "track_list_type =  ? and track_order_index != ?",
                                            selectionArgs,
                                            diffCount,
                                            true);

                                willDeletedTrackList.addAll(MusicContentStore.getInstance().getTrackList(
                                    "track_list_type =  ? and track_order_index != ?",
                                        selectionArgs,
                                        (size - diffCount),
                                        false));
                            }
                        } else if ((int) currentOrderIndex + 1 + size <= 1000) { //직접 삭제 대상이 현재 재생중인 곡 앞에 몰빵으로 이루어졌을때
                            // This case applies when the playing track's position plus the new
                            // tracks still fits within 1000. For example, with the playing track
                            // at index 599 and 300 new tracks, 600 + 300 = 900, so
                            // deleteTotalCount rows are selected with the last argument set to
                            // true.
                            willDeletedTrackList =
                                MusicContentStore.getInstance().getTrackList(
                                    "track_list_type =  ? and track_order_index != ?",
                                        selectionArgs,
                                        deleteTotalCount,
                                        true);
                        } else { //직접 삭제 대상이 현재 재생중인 곡 앞, 뒤에 나눠져서 존재할때
                            // Here diffCount is the number of tracks after the playing one. For
                            // example, with 990 stored, the playing track at 899 and 200 new, the
                            // total is 1190 and deleteTotalCount is 190. diffCount is 90, and the
                            // second query takes the other 100 with the last argument set to
                            // false.
                            int diffCount = currentSize - (int) (currentOrderIndex + 1);
                            willDeletedTrackList =
                                MusicContentStore.getInstance().getTrackList(
                                    "track_list_type =  ? and track_order_index != ?",
                                        selectionArgs,
                                        diffCount,
                                        true);

                            willDeletedTrackList.addAll(
                                MusicContentStore.getInstance().getTrackList(
                                    "track_list_type =  ? and track_order_index != ?",
                                        selectionArgs,
                                        (deleteTotalCount - diffCount),
                                        false));
                        }
                        break;
                    case 2:
                        willDeletedTrackList =
                            MusicContentStore.getInstance().getTrackList(
                                "track_list_type =  ? and track_order_index != ?",
                                selectionArgs,
                                deleteTotalCount,
                                false);
                        break;
                }

                for (TrackDto dto : willDeletedTrackList) {
                    Logger2.e("삭제대상 트랙 : " + dto.getOrderIndex() + ", " + dto.getName());
                }

                // deleteTrack also renumbers the remaining rows and reloads the playlist if this
                // list is the current one.
                TrackListManager.deleteTrack(willDeletedTrackList);
            }
        }
    }

    public static void deleteAllBGMTrack() {
        deleteTracksByListType(1);
    }

    /**
     * Both history list types are cleared, but only type 101 posts an update event.
     */
    public static void deleteAllListenHistory() {
        deleteTracksByListType(101);
        deleteTracksByListType(100);
    }

    public static void deleteAllStreamingTrack() {
        deleteTracksByListType(2);
    }

    /**
     * Deletes the given rows by ID, renumbers from the lowest deleted order index and re-points
     * the current playlist. Every entry is treated as having the first entry's list type. It
     * returns true only when the list is current and the playing track was among those deleted;
     * empty input returns false and touches nothing.
     */
    public static boolean deleteTrack(ArrayList<TrackDto> trackDtoList) {
        if(trackDtoList.isEmpty())
            return false;

        int listType = 0;
        long orderIndex = -1;
        // Whether this is the current list is decided from the first entry alone.
        boolean isCurrentList = (trackDtoList.get(0).getListType() == PlaylistManager.getInstance().getCurrentListType());
        boolean isCurrentId = false;
        int repeatType = PreferenceStore.getInstance().getRepeatType();
        boolean isEndOfList = false;

        long playingMusicTrackDtoID = PlaylistManager.getInstance().getCurrentTrackDto_ID();
        int previousPlayIndex = PlaylistManager.getInstance().getCurrentIndex();
        int deletedCountPrevious = 0;

        StringBuilder deleteString = new StringBuilder();
        for (TrackDto dto : trackDtoList) {
            if(isCurrentList && !isCurrentId && playingMusicTrackDtoID == dto.getId())
            {
                isCurrentId = true;
            }

            // This counts deleted tracks that lie in front of PlaylistManager's current index. The
            // count is used below to shift the play position back.
            if(dto.getOrderIndex() < previousPlayIndex)
                deletedCountPrevious++;


            if (deleteString.length() == 0) {
                listType = dto.getListType();
            }
            else {
                deleteString.append(", ");
            }
            deleteString.append(dto.getId());

            // This keeps the minimum whatever the input order. For example, order indices 7, 3 and
            // 5 leave 3.
            if(orderIndex == -1 || orderIndex > dto.getOrderIndex()) // 삭제대상 min값으로 셋팅 순서가 섞여도 min값이면 일단 사용
                orderIndex = (int) dto.getOrderIndex();
        }
        // For example, IDs 12 and 40 give "_id IN (12, 40)".
        String deleteStatement = "_id IN (" + deleteString.toString() + ")";



        MusicContentStore.getInstance().applyBatchTrackDelete(deleteStatement, null);
        // Rows are renumbered starting from the lowest deleted index, which closes the gaps left
        // by the deletion.
        MusicContentStore.getInstance().resetOrderIndex(listType, (int)orderIndex);


        if(isCurrentList)
        {
            // Without shuffle, the play position moves back by the number of deleted tracks in
            // front of it. For example, index 5 with 2 such deletions becomes 3. If the result is
            // past the remaining size, it wraps to 0 and the end of the list is marked.
            if(!PlaylistManager.getInstance().isShuffle()) {
                int currentListSize = MusicContentStore.getInstance().getTrackListSize(listType);
                int moveIndex = previousPlayIndex - deletedCountPrevious;
                if (moveIndex >= currentListSize) {
                    isEndOfList = true;
                    moveIndex = 0;
                }
                PlaylistManager.getInstance().addTrackList(listType, moveIndex);
            }
            else {
                // With shuffle, the playing track's new order index is looked up. If the lookup
                // gives -1 or below, 0 is used.
                int moveIndex = (int) MusicContentStore.getInstance().getTrackDtoOrderIndex(playingMusicTrackDtoID);
                if(moveIndex <= -1)
                    moveIndex = 0;

                PlaylistManager.getInstance().addTrackList(listType, moveIndex);
            }
        }

        // EmptyMarkerChi is posted when the playing track was deleted under repeat type 3, or when
        // the position wrapped at the end under repeat type 1.
        if((isCurrentId && repeatType == 3) || (repeatType == 1 && isEndOfList) ) {
            EventBusHolder.getInstance().post(new EmptyMarkerChi());
        }

        if ( 100 != listType ) {
            Logger2.e("onUpdatePlayList : 3");
            EventBusHolder.getInstance().post(new PlayListUpdateEvent());
        }
        return (isCurrentList && isCurrentId);
    }

    public static ArrayList<TrackDto> getOldTrackList(int i) {
        String[] selectionArgs = {String.valueOf(i)};
        return MusicContentStore.getInstance().getOldTrackList("track_list_type =  ?", selectionArgs);
    }

    public static TrackDto getTrackDto(Cursor cursor) {
        return MusicContentStore.getInstance().getTrackDto(cursor);
    }

    public static ArrayList<TrackDto> getTrackList(int listType) {
        String[] selectionArgs = {String.valueOf(listType)};
        return MusicContentStore.getInstance().getTrackList("track_list_type =  ?", selectionArgs);
    }

    /**
     * The list type is formatted into the selection with %d, so no selection arguments are needed.
     * Rows come back in ascending order index.
     */
    public static CursorLoader getTrackListCursorLoader(Context context,int listType) {
        String selection = String.format("%s=%d", "track_list_type", listType);
        return new CursorLoader(
                context,
                MusicContract.Track.CONTENT_URI,
                MusicContentStore.PROJECTION_TRACK,
                selection,
                null,
                "track_order_index asc"
        );
    }

    /**
     * A single track is inserted at the front (insert type 0) without playback, using the
     * non-inMemory path.
     */
    public static void insertListenHistory(TrackDto trackDto, int listType) {
        ArrayList<TrackDto> tempList = new ArrayList<>();
        tempList.add(trackDto);
        enqueueTracks(0, listType, false, -1, tempList, false);
    }

    /**
     * 기존 BGM 트랙을 삭제하고 뮤직룸 정보를 저장한 뒤 BGM 트랙을 추가하고 재생
     *
     * @param memberSimpleDto
     * @param bgmDtoList
     */
    public static void insertTrackBGMBulkWithPlay(MemberSimpleDto memberSimpleDto, List<BgmTrackDto> bgmDtoList, long playBtId) {
        // Delegates with lastBtId set to 0.
        insertTrackBGMBulkWithPlay(0, memberSimpleDto, bgmDtoList, playBtId);
    }

    public static void insertTrackBGMMigration(List<TrackDto> trackDtoList) {
        // inMemory is true, so the insert runs on the calling thread unless a chain is already
        // running.
        enqueueTracks(0, 1, false, 0, trackDtoList, true);
    }

    public static void insertTrackStreamingBulk(ArrayList<TrackDto> trackDtoList) {
        // The insert position comes from the user's preference, and no playback is started.
        enqueueTracks(PreferenceStore.getInstance().getInsertTrackAt(), 2, false, -1, trackDtoList, false);
    }

    public static void insertTrackStreamingBulkWithPlay(Fragment fragment, TrackDto trackDto) {
        ArrayList<TrackDto> trackDtoList = new ArrayList<>();
        trackDtoList.add(trackDto);
        insertTrackStreamingBulkWithPlay(fragment, trackDtoList);
    }

    public static void insertTrackStreamingMigration(List<TrackDto> trackDtoList) {
        // Same as insertTrackStreamingBulk, but with inMemory set to true.
        enqueueTracks(PreferenceStore.getInstance().getInsertTrackAt(), 2, false, -1, trackDtoList, true);
    }

    /**
     * Empty input does nothing. The list type is taken from the first entry, and the playing
     * track's ID is passed to the store's range update.
     */
    public static void updateOrderIndex(ArrayList<TrackDto> trackListAll, int startIndex, int endIndex) {
        if(!trackListAll.isEmpty())
        {
            int listType = trackListAll.get(0).getListType();

            long playingMusicTrackDtoID = PlaylistManager.getInstance().getCurrentTrackDto_ID();
            MusicContentStore.getInstance().applyBatchTrackUpdate(trackListAll, startIndex, endIndex, playingMusicTrackDtoID);

            if ( 100 != listType ) {
                Logger2.e("onUpdatePlayList : 4");
                EventBusHolder.getInstance().post(new PlayListUpdateEvent());
            }
        }
    }

    /**
     * Converts BGM entries to tracks, filling in room-member fields, and finds where playBtId
     * falls among them. It then replaces the stored BGM list and queues the new tracks with
     * playback.
     */
    public static void insertTrackBGMBulkWithPlay(long lastBtId, MemberSimpleDto memberSimpleDto, List<BgmTrackDto> bgmDtoList, long playBtId) {
        if (bgmDtoList == null || bgmDtoList.isEmpty() || memberSimpleDto == null) {
            Logger2.e("BGM 리스트 추가 실패 . member : " + memberSimpleDto + ", bgmTrackDtoListList : " + bgmDtoList);
            return;
        }

        ArrayList<TrackDto> trackDtoList = new ArrayList<>();

        // This counts only kept entries, so btIdPosition is an index into trackDtoList rather than
        // into bgmDtoList.
        int playPosition = 0;
        int btIdPosition = -1;

        for (BgmTrackDto bgmDto : bgmDtoList) {
            if (bgmDto == null || bgmDto.getBtId() == null || bgmDto.getTrack() == null) {
                continue;
            }

            // Only the first entry matching playBtId is recorded.
            if ( 0 > btIdPosition && playBtId == bgmDto.getBtId() ) {
                btIdPosition = playPosition;
            }

            TrackDto trackDto = bgmDto.getTrack();
            trackDto.setBtId(bgmDto.getBtId());
            trackDto.setMrId(memberSimpleDto.getMrId());
            trackDto.setNickName(memberSimpleDto.getNickName());

            // A missing or zero MraId falls back to the member's default.
            if(trackDto.getMraId() == null || trackDto.getMraId() == 0) {
                trackDto.setMraId(memberSimpleDto.getDefaultMraId());
            }

            trackDtoList.add(trackDto);
            playPosition++;
        }

        // 재생할 트랙의 위치
        playPosition = 0 <= playBtId ? btIdPosition : 0;

        // After the assignment above, playPosition is btIdPosition when playBtId is 0 or more,
        // else 0. For example, a playBtId found at the third kept entry gives 2. A positive
        // playBtId that was not found stops playback and returns before the stored BGM list is
        // touched.
        if ( 0 < playBtId && 0 > btIdPosition ) {
            ToastUtils.showInBottom(MusicApplication.getInstance(), "뮤직룸 주인의 요청에 따라 접근할 수 없습니다.");
            PlaybackManager.getInstance().stopPlayingByUser();
            return;
        }

        // The old BGM rows are deleted immediately, while the new insert is only queued.
        deleteAllBGMTrack();

        //musicroom db저장
        MusicroomProfile musicroomProfile = new MusicroomProfile();
        musicroomProfile.setMrId(memberSimpleDto.getMrId());
        musicroomProfile.setMraId(lastBtId);
        // The count is the size of bgmDtoList as passed in, including entries skipped above.
        musicroomProfile.setMusicCount(bgmDtoList.size());
        musicroomProfile.setNickName(memberSimpleDto.getNickName());
        musicroomProfile.setProfileImageUrl(memberSimpleDto.getImageUrl());
        MusicContentStore.getInstance().insertKeyValueStore(musicroomProfile);
        // The tracks go at the front of list type 1 with playback, starting at playPosition.
        enqueueTracks(0, 1, true, playPosition, trackDtoList, false);
    }

    /**
     * Both bounds are inclusive.
     */
    public static ArrayList<TrackDto> getTrackList(int listType, int start, int last) {
        String[] selectionArgs = {String.valueOf(listType), String.valueOf(start), String.valueOf(last)};
        return MusicContentStore.getInstance().getTrackList("track_list_type =  ? and track_order_index >= ? and track_order_index <= ?", selectionArgs);
    }

    /** 스트리밍 trackDtoList삽입후 조건에 따라 재생
     *
     * @param fragment
     * @param trackDtoList
     */
    public static void insertTrackStreamingBulkWithPlay(Fragment fragment, List<TrackDto> trackDtoList) {
        insertTrackStreamingBulkWithPlay(fragment, trackDtoList, false);
    }

    /**
     * When the fragment is a BaseFragment, it records the play event first. If the clean-playlist
     * preference is set, the stored streaming list is cleared at once, before the queued insert
     * runs. The tracks are then queued with playback at the preferred insert position.
     */
    public static void insertTrackStreamingBulkWithPlay(Fragment fragment, List<TrackDto> trackDtoList, boolean playAll) {
        if (fragment != null && fragment instanceof BaseFragment) {
            HashMap<String, Object> attrs = new HashMap<>();
            attrs.put("유입", ((BaseFragment) fragment).getCurrentPageName());
            attrs.put("스타일", (playAll) ? "전체 듣기" : "특정 곡 선택");
            ((BaseFragment) fragment).addEvent("곡 재생", attrs);
        }
        int insertPosition = PreferenceStore.getInstance().getInsertTrackAt();

        if (PreferenceStore.getInstance().isPlayListClean()) {
            deleteAllStreamingTrack();
        }

        enqueueTracks(insertPosition, 2, true, -1, trackDtoList, false);
    }

    public static void deleteTracksByListType(int listType) {
        String[] selectionArgs = {String.valueOf(listType)};
        // The rows are deleted at once, not through the insert queue.
        MusicContentStore.getInstance().applyBatchTrackDelete("track_list_type =  ?", selectionArgs);
        if ( 100 != listType ) {
            Logger2.e("onUpdatePlayList : 2");
            EventBusHolder.getInstance().post(new PlayListUpdateEvent());
        }
    }
}
