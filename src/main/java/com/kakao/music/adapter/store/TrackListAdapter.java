/*
 * Base adapter that feeds a ListView from a JSONArray of track objects, drawing each row as a
 * StoreItemView in one of two modes. Mode 0 is play mode: the subclass binds icons or ranks, and
 * only the selected row also shows playback progress. Elapsed time is worked out from the play
 * state and start time kept in TrackBaseAdapter. Any other mode is add mode, showing check state.
 * After the mode-specific bind, getView applies the track length and a disabled look shared by
 * both modes. Rows are recycled, so each field is reset or set again on every call.
 */
package com.kakao.music.adapter.store;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.kakao.music.api.Track;
import com.kakao.music.utils.MiscUtils;
import com.kakao.music.utils.MiscUtils.TYPE_ADULT;
import com.kakao.music.utils.StoreMusicPlayer;
import com.kakao.music.view.StoreItemView;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class TrackListAdapter extends TrackBaseAdapter {
    /**
     * Starts as an empty array, so counts and lookups work before any data is set.
     */
    protected JSONArray data = new JSONArray();
    /**
     * 0 is play mode and any other value is add mode; the field defaults to 0.
     */
    protected int mode;

    public interface ContextMenuOpenListener {
        public void onContextMenuOpen(int position);
    }

    protected Context context;
    protected ContextMenuOpenListener contextMenuOpenListener = null;
    protected StoreMusicPlayer musicPlayer = null;

    public TrackListAdapter(Context context) {
        this.context = context;
    }
    /**
     * 컨텍스트 메뉴 open 리스너 세팅하는 함수
     */
    public void setContextMenuOpenListener(ContextMenuOpenListener listener) {
        this.contextMenuOpenListener = listener;
    }
    /**
     * 음악플레이어 세팅하는 함수
     */
    public void setMusicPlayer(StoreMusicPlayer musicPlayer) {
        this.musicPlayer = musicPlayer;
    }

    /**
     * 조회된 데이터의 size을 return하는 함수
     */
    @Override
    public int getCount() {
        // A null array, which setDataArray allows, is treated as an empty list.
        return data == null ? 0 : data.length();
    }

    @Override
    public Object getItem(int position) {
        return getJsonItem(position);
    }

    /**
     * 조회된 데이터의 position으로 고유 아이디 return하는 함수
     */
    @Override
    public long getItemId(int position) {
        JSONObject json_item = data.optJSONObject(position);
        // Rows that are missing or not objects get id 0, and a row without "track_id" also gets 0.
        return json_item != null ? json_item.optLong("track_id") : 0;
    }

    /**
     * 아답터 모드 (재생, 곡추가) 타입 셋팅하는 함수
     */
    @Override
    public void setMode(int mode) {
        // The list is redrawn only when the mode really changes.
        if (this.mode != mode) {
            this.mode = mode;
            notifyDataSetChanged();
        }
    }
    /**
     * position의 곡정보 아이템 반환
     */
    @Override
    public JSONObject getJsonItem(int position) {
        return this.data.optJSONObject(position);
    }
    /**
     * 리스트뷰를 그리기위한 아답터 컨트롤
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // A recycled view is reused, so setViewInit below must clear what the previous row left on
        // it.
        if (view == null) {
            view = new StoreItemView(context);
        }
        StoreItemView storeView = (StoreItemView) view;
        JSONObject json_item = getJsonItem(position);
        // The position string is stored as a tag and later compared with getSelectedPosition to
        // find the playing row.
        storeView.setTagtoContextMenu("" + position);
        storeView.setTag("" + position);

        storeView.setViewInit();

        if (json_item == null) {
            // Out-of-range or non-object entries are hidden, not drawn empty.
            storeView.setVisible(StoreItemView.GONE);
        } else {
            if (this.mode == 0) {	// 음악 듣기 모드의 경우
                storeView.onModeChange(1);
                bindItemView(storeView, position, json_item);
                // Playback display needs a player and applies only to the row whose tag matches
                // the selected position.
                if(musicPlayer != null && ((String) storeView.getTag()).equals("" + getSelectedPosition())) {
                    int duration = 0;

                    if(getPlayState() == STORE_PLAY.PLAYING) {
                        // The player duration is cast to int, then divided by 1000.
                        storeView.playStoreMusicDuration((int)musicPlayer.getDuration() / 1000);

                        // 재생 시작 시간 설정이 안되어 있으면 시작
                        if(playStartTime == -1) {
                            // On the first draw while PLAYING, the start time is stamped and the
                            // elapsed time passed on stays 0.
                            playStartTime = System.currentTimeMillis();

                        }
                        else {
                            // Example: started at 10,000 ms and redrawn at 25,500 ms, giving
                            // (15,500)/1000 = 15 seconds.
                            duration = (int) (System.currentTimeMillis() - playStartTime) / 1000;
                        }
                    }
                    else {
                        // Any state other than PLAYING clears the start time, so the next PLAYING
                        // state counts again from zero.
                        playStartTime = -1;
                    }
                    storeView.playStoreMusic(getPlayState(), duration);
                }
            } else {		// 곡추가 모드의 경우
                storeView.onModeChange(2);
                bindCheckItemView(storeView, position, json_item);
            }

            String length = json_item.optString("len");
            if(!TextUtils.isEmpty(length)){
                // The literal text "null", which optString can return for a JSON null, is shown as
                // 00:00. An empty value skips the call, so the row keeps its reset value.
                if(length.equals("null")){
                    storeView.setTrackLength("00:00");
                }else{
                    storeView.setTrackLength(length);
                }
            }

            // The row is greyed out only when checkPlayable returns -99 and the user's adult type
            // is NOT_ADULT. Every other case re-enables it, which undoes the disabled look a
            // recycled view may carry.
            if(Track.checkPlayable(json_item) == -99 && MiscUtils.getAdultType(context) == TYPE_ADULT.NOT_ADULT){
                storeView.setDisableRow(true);
            }else{
                storeView.setDisableRow(false);
            }



        }
        return view;
    }
    /**
     * 재생 모드에서 아이템 정보 설정
     */
    protected abstract void bindItemView(StoreItemView storeView, int position, JSONObject json_item);
    /**
     * 곡추가 모드에서 체크 상태와 아이템 정보 설정
     */
    protected abstract void bindCheckItemView(StoreItemView storeView, int position, JSONObject json_item);
    /**
     * 데이터 셋팅
     */
    @Override
    public void setData(Object data) {
        // The argument must be a JSONArray or ClassCastException is thrown.
        setDataArray((JSONArray) data);
    }
    /**
     * 데이터 반환
     */
    @Override
    public Object getData() {
        return getDataArray();
    }
    /**
     * 데이터 반환 data
     */
    public JSONArray getDataArray() {
        return data;
    }
    /**
     * 데이터 셋팅 data
     */
    public void setDataArray(JSONArray data) {
        // Only the reference is replaced; notifyDataSetChanged is not called here.
        this.data = data;
    }
    /**
     * rank가 0인 item 개수를 return
     */
    protected int countRankZeroItems() {
        int count = 0;

        // Scans the whole array. Example: ranks [0, 0, 1, 2] give 2, so ranking in
        // StoreTrackListAdapter starts at the third row.
        for (int i = 0; i < data.length(); i++) {
            JSONObject json_item = data.optJSONObject(i);
            if (json_item == null)
                continue;

            // optInt returns 0 when "rank" is missing or not a number, so such rows are counted
            // too.
            int rank = json_item.optInt("rank");

            if (rank == 0)
                count++;
        }

        return count;
    }

}
