/*
 * Handles clicks on the per-track popup menu built by the row click listener. It parses the row
 * JSON into a Track, then switches on the chosen item id to toggle visibility, buy, gift, add to
 * an album, recommend, or open a list dialog. Every branch except the list-dialog one first logs a
 * sendGaEvent. The visibility toggle passes its result to MusicRoomFragment$1$3$1.
 */
package com.kakao.music.fragment;

import android.content.Intent;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;

import com.kakao.music.activity.StartFragmentActivity;
import com.kakao.music.api.PlayList;
import com.kakao.music.api.Track;
import com.tortara.android.framework.dialog.ListDialogFragment;

import org.json.JSONObject;

class MusicRoomFragment$1$3 implements PopupMenu.OnMenuItemClickListener {
    final MusicRoomFragment$1 clickListener;
    private final JSONObject itemJson;

    MusicRoomFragment$1$3(final MusicRoomFragment$1 clickListener, final JSONObject itemJson) {
        this.clickListener = clickListener;
        this.itemJson = itemJson;
    }

    @Override
    public boolean onMenuItemClick(final MenuItem menuItem) {
        // A null itemJson, or a row without a "track" object, falls through with no action.
        // parseTrack receives the whole row JSON here, not the nested track object.
        if (this.itemJson != null && this.itemJson.optJSONObject("track") != null) {
            final Track track = PlayList.parseTrack(this.itemJson);
            if (track != null) {
                switch (menuItem.getItemId()) {
                    // This id is the visibility item that the row listener adds at run time for
                    // the owner. The progress dialog shown here is dismissed by
                    // MusicRoomFragment$1$3$1 when checkUserAlbumTrackStatus calls it back.
                    case 2131099726: {
                        this.clickListener.fragment.showProgressDialog();
                        this.clickListener.fragment.sendGaEvent("뮤직룸", "음악", "컨텍스트 메뉴 -  공개/비공개");
                        this.clickListener.fragment.checkUserAlbumTrackStatus(this.clickListener.fragment.getUserInfo(), track, new MusicRoomFragment$1$3$1(this, track, this.itemJson));
                        break;
                    }
                    case 2131100342: {
                        this.clickListener.fragment.sendGaEvent("뮤직룸", "음악", "컨텍스트 메뉴 -  구입");
                        this.clickListener.fragment.sendTrackIfAllowed(track);
                        break;
                    }
                    case 2131100343: {
                        this.clickListener.fragment.sendGaEvent("뮤직룸", "음악", "컨텍스트 메뉴 -  곡 선물");
                        this.clickListener.fragment.openTrackList(null, this.clickListener.fragment.wrapTrackInList(track));
                        break;
                    }
                    case 2131100345: {
                        this.clickListener.fragment.sendGaEvent("뮤직룸", "음악", "컨텍스트 메뉴 -  앨범에 추가");
                        final Intent intent = new Intent(this.clickListener.fragment.getActivity(), StartFragmentActivity.class);
                        // The track id travels as a string extra. The activity's result returns to
                        // the fragment under request code 3002.
                        intent.putExtra("track", String.valueOf(track.trackId));
                        intent.putExtra("key_fragment", 1300);
                        this.clickListener.fragment.startActivityForResult(intent, 3002);
                        break;
                    }
                    case 2131100344: {
                        this.clickListener.fragment.sendGaEvent("뮤직룸", "음악", "컨텍스트 메뉴 -  곡 추천");
                        this.clickListener.fragment.openStartFragmentTrack(track, null);
                        break;
                    }
                    case 2131100346: {
                        // The track is stored on the fragment before the dialog opens, because the
                        // dialog built below carries only a title, items, request code 1007 and a
                        // matching tag, not the track.
                        this.clickListener.fragment.selectedTrack = track;
                        ((ListDialogFragment.ListDialogBuilder)((ListDialogFragment.ListDialogBuilder)((ListDialogFragment.ListDialogBuilder)ListDialogFragment.createBuilder(this.clickListener.fragment.getAppContext(), this.clickListener.fragment.getActivity().getSupportFragmentManager()).setTitle(this.clickListener.fragment.getString(2131427656)).setItems(this.clickListener.fragment.getStringArray(2131558414)).setRequestCode(1007)).setTag(String.valueOf(1007))).setCancelable(true)).show();
                        break;
                    }
                }
            }
        }
        // Returns false in every case, handled items included, so the click is never reported as
        // consumed.
        return false;
    }
}
