/*
 * Receives the result of the public/private toggle chosen from the owner's track menu. On a
 * non-null JSON result it shows a toast and flips the open flag of that row in the music adapter.
 */
package com.kakao.music.fragment;

import com.kakao.music.api.Track;
import com.kakao.music.task.base.BaseAsyncTask;

import org.json.JSONObject;

class MusicRoomFragment$1$3$1 implements BaseAsyncTask.OnPostExecuteListener {
    final MusicRoomFragment$1$3 menuListener;
    private final JSONObject info;
    private final Track track;

    MusicRoomFragment$1$3$1(final MusicRoomFragment$1$3 menuListener, final Track track, final JSONObject info) {
        this.menuListener = menuListener;
        this.track = track;
        this.info = info;
    }

    @Override
    public void onPostExecute(final Object o) {
        this.handleLikeResult((JSONObject)o);
    }

    public void handleLikeResult(final JSONObject jsonObject) {
        // When the fragment no longer has an app context, all work is skipped, including
        // dismissing the progress dialog.
        if (this.menuListener.clickListener.fragment.getAppContext() != null) {
            this.menuListener.clickListener.fragment.dismissProgressDialog();
            if (jsonObject != null) {
                // The track was parsed before the toggle, so isOpen still holds the old state. An
                // open track (isOpen true) is therefore reported with "비공개" and stored in the
                // adapter as not open.
                this.menuListener.clickListener.fragment.showToast("곡이 " + (this.track.isOpen ? "비공개" : "공개") + " 되었습니다.");
                this.menuListener.clickListener.fragment.musicAdapter.updateOpenState(this.info, !this.track.isOpen);
            }
        }
    }
}
